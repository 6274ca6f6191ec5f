package com.tordedex.smart.xinzhou.api;

import com.jaydenxiao.common.basebean.BaseResponse;
import com.tordedex.smart.xinzhou.entity.CateInfo;
import com.tordedex.smart.xinzhou.entity.ContentInfo;
import com.tordedex.smart.xinzhou.entity.KindsInfo;
import com.tordedex.smart.xinzhou.entity.LoginUser;
import com.tordedex.smart.xinzhou.entity.MenuEntity;
import com.tordedex.smart.xinzhou.entity.User;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The server's calls. A parameter given as null is left out of the request.
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseResponse<LoginUser>> login(@Field("username") String username, @Field("password") String password);

    @GET("user/getUserByStb")
    Observable<BaseResponse<User>> getUserByStb(@Query("tvUniqueId") String tvUniqueId);

    @FormUrlEncoded
    @POST("user/sendVerifyCode")
    Observable<BaseResponse> sendVerifyCode(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("user/verifyPhoneCode")
    Observable<BaseResponse> verifyPhoneCode(@Field("phone") String phone, @Field("code") String code);

    @FormUrlEncoded
    @POST("user/register")
    Observable<BaseResponse> register(@Field("tvUniqueId") String tvUniqueId, @Field("idCard") String idCard,
                                      @Field("nickname") String nickname, @Field("photo") String photo,
                                      @Field("mobile") String mobile, @Field("password") String password,
                                      @Field("verifyCode") String verifyCode);

    @FormUrlEncoded
    @POST("user/forgetPassword")
    Observable<BaseResponse> forgetPassword(@Field("phone") String phone, @Field("newPwd") String newPwd,
                                            @Field("verifyCode") String verifyCode);

    @FormUrlEncoded
    @POST("user/changePassword")
    Observable<BaseResponse> changePassword(@Field("tvUniqueId") String tvUniqueId,
                                            @Field("currentPassword") String currentPassword,
                                            @Field("newPassword") String newPassword,
                                            @Field("newPasswordConfirmation") String newPasswordConfirmation);

    @FormUrlEncoded
    @POST("user/updateUserInfo")
    Observable<BaseResponse> updateUserInfo(@Field("userId") Integer userId, @Field("nickName") String nickName,
                                            @Field("phone") String phone, @Field("idCard") String idCard,
                                            @Field("tvUniqueId") String tvUniqueId);

    @GET("menu/listMenuByCode")
    Observable<BaseResponse<List<MenuEntity>>> listMenuByCode(@Query("itemId") Integer itemId, @Query("lang") String lang,
                                                              @Query("menuCode") String menuCode,
                                                              @Query("clientType") String clientType,
                                                              @Query("limitNum") Integer limitNum);

    @GET("kinds/cate")
    Observable<BaseResponse<List<CateInfo>>> kindsCate(@Query("itemId") Integer itemId, @Query("functionId") Integer functionId,
                                                       @Query("functionCode") String functionCode, @Query("lang") String lang,
                                                       @Query("clientType") String clientType, @Query("parentId") Integer parentId,
                                                       @Query("parentCode") String parentCode,
                                                       @Query("needChildren") Integer needChildren);

    @GET("portal")
    Observable<BaseResponse<List<MenuEntity>>> portal(@Query("itemId") Integer itemId, @Query("parentCode") String parentCode);

    @GET("item/notice")
    Observable<BaseResponse<List<ContentInfo>>> itemNotice(@Query("itemId") Integer itemId, @Query("lang") String lang,
                                                           @Query("clientType") String clientType,
                                                           @Query("pageSize") Integer pageSize,
                                                           @Query("pageNum") Integer pageNum);

    @GET("item/content")
    Observable<BaseResponse<List<ContentInfo>>> itemContent(@Query("itemId") Integer itemId,
                                                            @Query("functionCode") String functionCode,
                                                            @Query("clientType") String clientType);

    @GET("kinds")
    Observable<BaseResponse<List<KindsInfo>>> kinds(@Query("itemId") Integer itemId, @Query("lang") String lang,
                                                    @Query("clientType") String clientType, @Query("keyword") String keyword);
}
