/*
 * Ties the login screen's MVP parts together. The Model returns observables for the password login
 * and the user lookup by tvUniqueId, the abstract Presenter issues those two requests, and the
 * View receives each raw BaseResponse through a matching return method. Each presenter request
 * pairs with one model call and one view callback.
 */
package com.tordedex.smart.xinzhou.ui.login.contract;

import com.tordedex.smart.xinzhou.entity.LoginUser;
import com.tordedex.smart.xinzhou.entity.User;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jaydenxiao.common.basebean.BaseResponse;

import rx.Observable;

public interface LoginContract {

    interface Model extends BaseModel {
        Observable<BaseResponse<LoginUser>> login(String username, String password);//登录

        Observable<BaseResponse<User>> getUserByStb(String tvUniqueId);//根据机顶盒获取用户信息
    }

    interface View extends BaseView {
        void returnLoginResponse(BaseResponse<LoginUser> loginResponse);

        void returnUserByStbResponse(BaseResponse<User> userResponse);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loginResponseRequest(String username, String password);//登录

        public abstract void getUserByStbRequest(String tvUniqueId);//根据机顶盒获取用户信息
    }
}
