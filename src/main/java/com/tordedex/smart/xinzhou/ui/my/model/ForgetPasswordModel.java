/*
 * Supplies ForgetPasswordContract.Model's password-reset calls: sending a code to a phone,
 * checking it, and submitting the new password together with the code. Each wraps the matching Api
 * call on one fixed base, keeps the response unchanged through an identity map, and applies
 * RxSchedulers.io_main. The first two calls build the same requests as BindPhoneModel does.
 */
package com.tordedex.smart.xinzhou.ui.my.model;

import com.tordedex.smart.xinzhou.api.Api;
import com.tordedex.smart.xinzhou.app.AppApplication;
import com.tordedex.smart.xinzhou.ui.my.contract.ForgetPasswordContract;
import com.jaydenxiao.common.basebean.BaseResponse;
import com.jaydenxiao.common.baserx.RxSchedulers;

import rx.Observable;
import rx.functions.Func1;

public class ForgetPasswordModel implements ForgetPasswordContract.Model {
    @Override
    public Observable<BaseResponse> sendVerifyCode(String phone) {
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
        return Api.getDefault(AppApplication.getAppContext(), "http://203.0.113.1:8888").verifyPhoneCode(phone, code)
                .map(new Func1<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse call(BaseResponse baseResponse) {
                        return baseResponse;
                    }
                }).compose(RxSchedulers.<BaseResponse>io_main());
    }

    @Override
    public Observable<BaseResponse> forgetPassword(String phone, String newPwd, String verifyCode) {
        // The three strings go to Api.forgetPassword in the order phone, newPwd, verifyCode.
        // Swapping two of them still compiles but sends the wrong fields.
        return Api.getDefault(AppApplication.getAppContext(), "http://203.0.113.1:8888").forgetPassword(phone, newPwd, verifyCode)
                .map(new Func1<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse call(BaseResponse baseResponse) {
                        return baseResponse;
                    }
                }).compose(RxSchedulers.<BaseResponse>io_main());
    }
}
