/*
 * Declares the registration screen's model-view-presenter contract. The Model returns Observables
 * for sending a verification code, registering, and fetching the user bound to a set-top-box id.
 * The Presenter has a matching request method for each of these, and the View gets each result
 * through a return callback of the matching name. A presenter is expected to call one Model method
 * and pass the emitted BaseResponse to the matching View callback.
 */
package com.tordedex.smart.xinzhou.ui.enroll.contract;

import com.tordedex.smart.xinzhou.entity.User;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jaydenxiao.common.basebean.BaseResponse;

import rx.Observable;

public interface EnrollContract {

    interface Model extends BaseModel {
        Observable<BaseResponse> sendVerifyCode(String mobile);//发送验证码

        Observable<BaseResponse> register(String tvUniqueId, String idCard, String nickname, String photo, String mobile, String password, String verifyCode);//注册

        Observable<BaseResponse<User>> getUserByStb(String tvUniqueId);//根据机顶盒获取用户信息
    }

    interface View extends BaseView {
        void returnSendVerifyCodeResponse(BaseResponse baseResponse);

        void returnRegisterResponse(BaseResponse baseResponse);

        void returnUserByStbResponse(BaseResponse<User> userResponse);
    }

    abstract class Presenter extends BasePresenter<EnrollContract.View, EnrollContract.Model> {
        public abstract void sendVerifyCodeRequest(String mobile);//发送验证码

        public abstract void registerRequest(String tvUniqueId, String idCard, String nickname, String photo, String mobile, String password, String verifyCode);//注册

        public abstract void getUserByStbRequest(String tvUniqueId);//根据机顶盒获取用户信息
    }
}
