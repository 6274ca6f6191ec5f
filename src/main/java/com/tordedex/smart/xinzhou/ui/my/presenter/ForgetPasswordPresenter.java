/*
 * Runs the password-reset steps by subscribing to the matching ForgetPasswordContract.Model call
 * and registering each subscription with mRxManage. Each success goes to its own View callback,
 * and any failure message goes to showErrorTip with an empty second argument. The presenter checks
 * no inputs and enforces no order between steps, so the View must call them in sequence.
 */
package com.tordedex.smart.xinzhou.ui.my.presenter;

import com.tordedex.smart.xinzhou.ui.my.contract.ForgetPasswordContract;
import com.jaydenxiao.common.basebean.BaseResponse;
import com.jaydenxiao.common.baserx.RxSubscriber;

public class ForgetPasswordPresenter extends ForgetPasswordContract.Presenter {
    @Override
    public void sendVerifyCodeRequest(String phone) {
        // Success goes to returnSendVerifyCodeResponse, whose name differs from the BindPhone
        // counterpart.
        mRxManage.add(mModel.sendVerifyCode(phone).subscribe(new RxSubscriber<BaseResponse>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse baseResponse) {
                mView.returnSendVerifyCodeResponse(baseResponse);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message, "");
            }
        }));
    }

    @Override
    public void getVerifyPhoneCodeRequest(String phone, String code) {
        // The result of the code check is delivered as it is.
        mRxManage.add(mModel.verifyPhoneCode(phone, code).subscribe(new RxSubscriber<BaseResponse>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse baseResponse) {
                mView.returnVerifyPhoneCode(baseResponse);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message, "");
            }
        }));
    }

    @Override
    public void forgetPasswordRequest(String phone, String newPwd, String verifyCode) {
        // The new password and code are sent exactly as given, so the caller must validate them
        // first.
        mRxManage.add(mModel.forgetPassword(phone, newPwd, verifyCode).subscribe(new RxSubscriber<BaseResponse>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse baseResponse) {
                mView.returnForgetPasswordResponse(baseResponse);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message, "");
            }
        }));
    }
}
