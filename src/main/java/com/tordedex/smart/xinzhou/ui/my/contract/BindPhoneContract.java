/*
 * Declares the Model, View and Presenter contract for the phone-binding flow. The Model returns
 * one Observable per server call, the Presenter subscribes to it, and the View receives each
 * result through a matching return callback. Each of the three requests pairs one Model method
 * with one Presenter method and one View callback.
 */
package com.tordedex.smart.xinzhou.ui.my.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jaydenxiao.common.basebean.BaseResponse;

import rx.Observable;

public interface BindPhoneContract {

    interface Model extends BaseModel {
        Observable<BaseResponse> sendVerifyCode(String phone);
        Observable<BaseResponse> verifyPhoneCode(String phone, String code);
        Observable<BaseResponse> updateUserInfo(Integer userId, String nickName, String phone, String idCard, String tvUniqueId);
    }

    /**
     * Each callback gets the raw BaseResponse, so reading its status is left to the View.
     */
    interface View extends BaseView {
        void returnSendVerifyCode(BaseResponse baseResponse);
        void returnVerifyPhoneCode(BaseResponse baseResponse);
        void returnUpdateUserInfo(BaseResponse baseResponse);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void getSendVerifyCodeRequest(String phone);
        public abstract void getVerifyPhoneCodeRequest(String phone, String code);
        public abstract void getUpdateUserInfoRequest(Integer userId, String nickName, String phone, String idCard, String tvUniqueId);
    }
}
