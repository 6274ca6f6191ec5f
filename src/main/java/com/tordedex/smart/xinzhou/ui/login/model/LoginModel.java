/*
 * Builds the two LoginContract.Model requests on the shared Api client. Each passes its
 * BaseResponse through unchanged and applies RxSchedulers.io_main for threading. Both methods use
 * the same fixed server base, so a host change has to be made in both calls.
 */
package com.tordedex.smart.xinzhou.ui.login.model;

import com.tordedex.smart.xinzhou.api.Api;
import com.tordedex.smart.xinzhou.app.AppApplication;
import com.tordedex.smart.xinzhou.entity.LoginUser;
import com.tordedex.smart.xinzhou.entity.User;
import com.tordedex.smart.xinzhou.ui.login.contract.LoginContract;
import com.jaydenxiao.common.basebean.BaseResponse;
import com.jaydenxiao.common.baserx.RxSchedulers;

import rx.Observable;
import rx.functions.Func1;

/**
 * 登录Model实现
 */
public class LoginModel implements LoginContract.Model {

    @Override
    public Observable<BaseResponse<LoginUser>> login(String username, String password) {
        // The map here is an identity step: it returns the response it receives, so the items and
        // errors are exactly those of the Api call.
        return Api.getDefault(AppApplication.getAppContext(), "http://203.0.113.10:8888")
                .login(username, password).
                        map(new Func1<BaseResponse<LoginUser>, BaseResponse<LoginUser>>() {
                            @Override
                            public BaseResponse<LoginUser> call(BaseResponse<LoginUser> loginUserBaseResponse) {
                                return loginUserBaseResponse;
                            }
                        }).compose(RxSchedulers.<BaseResponse<LoginUser>>io_main());
    }

    @Override
    public Observable<BaseResponse<User>> getUserByStb(String tvUniqueId) {
        // Same shape as login: the result goes through an identity map and then io_main, with the
        // set-top-box id passed on as given.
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
