/*
 * Implements the registration Model by calling the application's Api service for each of the three
 * requests, all with the application context and the same fixed base URL. Each method builds its
 * Api call's Observable and passes the chain through RxSchedulers.io_main() before returning it,
 * so callers only need to subscribe.
 */
package com.tordedex.smart.xinzhou.ui.enroll.model;

import com.tordedex.smart.xinzhou.api.Api;
import com.tordedex.smart.xinzhou.app.AppApplication;
import com.tordedex.smart.xinzhou.entity.User;
import com.tordedex.smart.xinzhou.ui.enroll.contract.EnrollContract;
import com.jaydenxiao.common.basebean.BaseResponse;
import com.jaydenxiao.common.baserx.RxSchedulers;

import rx.Observable;
import rx.functions.Func1;

/**
 * 注册Model实现
 */
public class EnrollModel implements EnrollContract.Model {

    /**
     * Sends the mobile number so the server can issue a verification code; the BaseResponse
     * carries only the result and has no typed payload.
     */
    @Override
    public Observable<BaseResponse> sendVerifyCode(String mobile) {
        return Api.getDefault(AppApplication.getAppContext(), "http://203.0.113.10:8888")
                .sendVerifyCode(mobile).
                        map(new Func1<BaseResponse, BaseResponse>() {
                            @Override
                            public BaseResponse call(BaseResponse baseResponse) {
                                return baseResponse;
                            }
                        }).compose(RxSchedulers.io_main());
    }

    /**
     * Passes all seven registration fields to the Api in the order they are declared. Swapping two
     * String arguments would still compile but send the wrong values.
     */
    @Override
    public Observable<BaseResponse> register(String tvUniqueId, String idCard, String nickname, String photo, String mobile, String password, String verifyCode) {
        return Api.getDefault(AppApplication.getAppContext(), "http://203.0.113.10:8888")
                .register(tvUniqueId, idCard, nickname, photo, mobile, password, verifyCode).
                        map(new Func1<BaseResponse, BaseResponse>() {
                            @Override
                            public BaseResponse call(BaseResponse baseResponse) {
                                return baseResponse;
                            }
                        }).compose(RxSchedulers.io_main());
    }

    /**
     * Looks up the user bound to a set-top-box id. io_main gets an explicit type argument so the
     * composed Observable stays BaseResponse<User> rather than a raw type.
     */
    @Override
    public Observable<BaseResponse<User>> getUserByStb(String tvUniqueId) {
        return Api.getDefault(AppApplication.getAppContext(), "http://203.0.113.10:8888")
                .getUserByStb(tvUniqueId).
                        map(new Func1<BaseResponse<User>, BaseResponse<User>>() {
                            @Override
                            public BaseResponse<User> call(BaseResponse<User> userBaseResponse) {
                                return userBaseResponse;
                            }
                        }).compose(RxSchedulers.<BaseResponse<User>>io_main());
    }
}
