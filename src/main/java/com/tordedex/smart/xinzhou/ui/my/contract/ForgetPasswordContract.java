/*
 * Defines the password-reset flow as matching Model, View and Presenter pieces. It covers three
 * steps: sending a code to a phone, checking that code, and submitting the new password. Each
 * Presenter method mirrors one Model call and hands its response to the View callback for the same
 * step.
 */
package com.tordedex.smart.xinzhou.ui.my.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jaydenxiao.common.basebean.BaseResponse;

import rx.Observable;

public interface ForgetPasswordContract {

    interface Model extends BaseModel {
        Observable<BaseResponse> sendVerifyCode(String phone);
        Observable<BaseResponse> verifyPhoneCode(String phone, String code);
        /**
         * The verification code is passed again together with the new password.
         */
        Observable<BaseResponse> forgetPassword(String phone, String newPwd, String verifyCode);
    }


    interface View extends BaseView {
        void returnSendVerifyCodeResponse(BaseResponse baseResponse);
        void returnVerifyPhoneCode(BaseResponse baseResponse);
        void returnForgetPasswordResponse(BaseResponse baseResponse);

    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void sendVerifyCodeRequest(String phone);
        public abstract void getVerifyPhoneCodeRequest(String phone, String code);
        public abstract void forgetPasswordRequest(String phone, String newPwd, String verifyCode);
    }
}
