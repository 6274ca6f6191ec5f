/*
 * Subscribes to the password-change Observable, forwarding a successful response to
 * returnChangePassword and a failure message to showErrorTip.
 */
package com.tordedex.smart.xinzhou.ui.my.presenter;

import com.tordedex.smart.xinzhou.ui.my.contract.PwdUpdateContract;
import com.jaydenxiao.common.basebean.BaseResponse;
import com.jaydenxiao.common.baserx.RxSubscriber;

public class PwdUpdatePresenter extends PwdUpdateContract.Presenter {
    @Override
    public void getChangePasswordRequest(String tvUniqueId, String currentPassword, String newPassword, String newPasswordConfirmation) {
        // The two new-password strings are sent as given, so any check that they match has to
        // happen before this call or on the server.
        mRxManage.add(mModel.changePassword(tvUniqueId, currentPassword, newPassword, newPasswordConfirmation).subscribe(new RxSubscriber<BaseResponse>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse baseResponse) {
                mView.returnChangePassword(baseResponse);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message, "");
            }
        }));
    }
}
