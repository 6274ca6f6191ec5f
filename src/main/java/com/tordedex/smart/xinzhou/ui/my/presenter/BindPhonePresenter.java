/*
 * Turns each BindPhoneContract request into a subscription on the matching Model Observable and
 * registers it with mRxManage. A successful response goes unchanged to the View's return callback
 * for that request. A failure message goes to showErrorTip. The three methods are independent, so
 * calling one again while an earlier call is still pending starts a second request.
 */
package com.tordedex.smart.xinzhou.ui.my.presenter;

import com.tordedex.smart.xinzhou.ui.my.contract.BindPhoneContract;
import com.jaydenxiao.common.basebean.BaseResponse;
import com.jaydenxiao.common.baserx.RxSubscriber;

public class BindPhonePresenter extends BindPhoneContract.Presenter {
    @Override
    public void getSendVerifyCodeRequest(String phone) {
        // RxSubscriber splits the stream into _onNext and _onError. Only the message string
        // reaches _onError, so the View never sees the underlying exception.
        mRxManage.add(mModel.sendVerifyCode(phone).subscribe(new RxSubscriber<BaseResponse>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse baseResponse) {
                mView.returnSendVerifyCode(baseResponse);
            }

            @Override
            protected void _onError(String message) {
                // The message is passed with an empty second argument, the same way as in every
                // other error path of this presenter.
                mView.showErrorTip(message, "");

            }
        }));
    }

    @Override
    public void getVerifyPhoneCodeRequest(String phone, String code) {
        // The phone and code go to the Model unchecked. An empty code still results in a request.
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
    public void getUpdateUserInfoRequest(Integer userId, String nickName, String phone, String idCard, String tvUniqueId) {
        // The update response is forwarded as it is. Deciding whether the update worked is left to
        // the View.
        mRxManage.add(mModel.updateUserInfo(userId, nickName, phone, idCard, tvUniqueId).subscribe(new RxSubscriber<BaseResponse>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse baseResponse) {
                mView.returnUpdateUserInfo(baseResponse);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message, "");
            }
        }));
    }
}
