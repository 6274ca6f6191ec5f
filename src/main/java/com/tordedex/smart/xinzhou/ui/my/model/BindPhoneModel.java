/*
 * Supplies BindPhoneContract.Model's three phone-binding calls: sending a verification code,
 * checking a code, and updating the user's profile fields. Each builds its request on the shared
 * Api client against one fixed base, passes the BaseResponse through an identity map, and applies
 * RxSchedulers.io_main.
 */
package com.tordedex.smart.xinzhou.ui.my.model;

import com.tordedex.smart.xinzhou.api.Api;
import com.tordedex.smart.xinzhou.app.AppApplication;
import com.tordedex.smart.xinzhou.ui.my.contract.BindPhoneContract;
import com.jaydenxiao.common.basebean.BaseResponse;
import com.jaydenxiao.common.baserx.RxSchedulers;

import rx.Observable;
import rx.functions.Func1;

public class BindPhoneModel implements BindPhoneContract.Model {
    @Override
    public Observable<BaseResponse> sendVerifyCode(String phone) {
        // BaseResponse is used as a raw type here, so callers get only its common fields and no
        // typed payload.
        return Api.getDefault(AppApplication.getAppContext(), "http://203.0.113.1:8888").sendVerifyCode(phone)
                .map(new Func1<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse call(BaseResponse baseResponse) {
                        return baseResponse;
                    }
                }).compose(RxSchedulers.<BaseResponse>io_main());
    }

    @Override
    public Observable<BaseResponse> verifyPhoneCode(String phone, String code) {
        // The phone and code are forwarded exactly as given; this class does no format check on
        // either.
        return Api.getDefault(AppApplication.getAppContext(), "http://203.0.113.1:8888").verifyPhoneCode(phone, code)
                .map(new Func1<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse call(BaseResponse baseResponse) {
                        return baseResponse;
                    }
                }).compose(RxSchedulers.<BaseResponse>io_main());
    }

    @Override
    public Observable<BaseResponse> updateUserInfo(Integer userId, String nickName, String phone, String idCard, String tvUniqueId) {
        // All five values reach Api.updateUserInfo in this order. userId is a boxed Integer, so a
        // null is passed on as is.
        return Api.getDefault(AppApplication.getAppContext(), "http://203.0.113.1:8888").updateUserInfo(userId, nickName, phone, idCard, tvUniqueId)
                .map(new Func1<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse call(BaseResponse baseResponse) {
                        return baseResponse;
                    }
                }).compose(RxSchedulers.<BaseResponse>io_main());
    }
}
