/*
 * Builds the two user requests, profile update and lookup by TV unique id, on the shared Api
 * client. Both requests are shaped the same way: an unchanged pass-through map, then the io_main
 * transformer. The presenter subscribes to the result.
 */
package com.tordedex.smart.xinzhou.ui.my.model;

import com.tordedex.smart.xinzhou.api.Api;
import com.tordedex.smart.xinzhou.app.AppApplication;
import com.tordedex.smart.xinzhou.entity.User;
import com.tordedex.smart.xinzhou.ui.my.contract.UserInfoContract;
import com.jaydenxiao.common.basebean.BaseResponse;
import com.jaydenxiao.common.baserx.RxSchedulers;

import rx.Observable;
import rx.functions.Func1;

public class UserInfoModel implements UserInfoContract.Model {
    @Override
    public Observable<BaseResponse> updateUserInfo(Integer userId, String nickName, String phone, String idCard, String tvUniqueId) {
        // All five arguments go to the Api call in the same order they arrive, so a caller that
        // swaps phone and idCard sends them swapped. Null values are forwarded as they are.
        return Api.getDefault(AppApplication.getAppContext(), "http://203.0.113.1:8888").updateUserInfo(
                userId,
                nickName,
                phone,
                idCard,
                tvUniqueId)
                .map(new Func1<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse call(BaseResponse baseResponse) {
                        return baseResponse;
                    }
                }).compose(RxSchedulers.<BaseResponse>io_main());
    }

    @Override
    public Observable<BaseResponse<User>> getUserByStb(String tvUniqueId) {
        // Keeps the User type parameter through the map and the transformer, so the presenter
        // receives a BaseResponse<User> without a cast.
        return Api.getDefault(AppApplication.getAppContext(),"http://203.0.113.1:8888").getUserByStb(tvUniqueId)
                .map(new Func1<BaseResponse<User>, BaseResponse<User>>() {
                    @Override
                    public BaseResponse<User> call(BaseResponse<User> userBaseResponse) {
                        return userBaseResponse;
                    }
                }).compose(RxSchedulers.<BaseResponse<User>>io_main());
    }
}
