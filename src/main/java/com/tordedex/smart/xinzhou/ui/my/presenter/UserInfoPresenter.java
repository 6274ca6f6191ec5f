/*
 * Runs the two UserInfoContract requests. Each subscribes to the Model Observable, registers the
 * subscription with mRxManage, and sends a success to its View callback or a failure message to
 * showErrorTip.
 */
package com.tordedex.smart.xinzhou.ui.my.presenter;

import com.tordedex.smart.xinzhou.entity.User;
import com.tordedex.smart.xinzhou.ui.my.contract.UserInfoContract;
import com.jaydenxiao.common.basebean.BaseResponse;
import com.jaydenxiao.common.baserx.RxSubscriber;

public class UserInfoPresenter extends UserInfoContract.Presenter {
    @Override
    public void getUpdateUserInfoRequest(Integer userId, String nickName, String phone, String idCard, String tvUniqueId) {
        // The five profile arguments are passed through in order. The untyped response goes to
        // returnUpdateUserInfo.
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

    @Override
    public void getUserByStbRequest(String tvUniqueId) {
        // The subscriber is typed as BaseResponse<User>, so the User payload reaches
        // returnUserByStbResponse without a cast.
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
