/*
 * Runs the two login requests for the view. Each method subscribes to the model's observable,
 * keeps the subscription in mRxManage, and routes a response to the matching view callback or an
 * error message to showErrorTip. mModel, mView, mContext and mRxManage come from BasePresenter, so
 * they must be set before either method is called.
 */
package com.tordedex.smart.xinzhou.ui.login.presenter;

import com.tordedex.smart.xinzhou.entity.LoginUser;
import com.tordedex.smart.xinzhou.entity.User;
import com.tordedex.smart.xinzhou.ui.login.contract.LoginContract;
import com.jaydenxiao.common.basebean.BaseResponse;
import com.jaydenxiao.common.baserx.RxSubscriber;

public class LoginPresenter extends LoginContract.Presenter {

    @Override
    public void loginResponseRequest(String username, String password) {
        // Subscribing is what starts the request. The subscription goes into mRxManage, which both
        // methods share.
        mRxManage.add(mModel.login(username, password).subscribe(new RxSubscriber<BaseResponse<LoginUser>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<LoginUser> loginUserBaseResponse) {
                // The presenter does not look inside the response, so the view decides how to
                // treat its result code.
                mView.returnLoginResponse(loginUserBaseResponse);
            }

            @Override
            protected void _onError(String message) {
                // Both requests pass an empty second argument to showErrorTip.
                mView.showErrorTip(message, "");
            }
        }));
    }

    @Override
    public void getUserByStbRequest(String tvUniqueId) {
        mRxManage.add(mModel.getUserByStb(tvUniqueId).subscribe(new RxSubscriber<BaseResponse<User>>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse<User> userBaseResponse) {
                mView.returnUserByStbResponse(userBaseResponse);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message, "");
            }
        }));
    }
}
