/*
 * Implements the registration Presenter by subscribing to each Model Observable and forwarding the
 * emitted response to the View callback of the same name. mModel, mView, mContext and mRxManage
 * come from BasePresenter, so setVM must have run before any request method is called. Every
 * subscription is added to mRxManage. Failures reach the View through showErrorTip, with the
 * message and an empty code.
 */
package com.tordedex.smart.xinzhou.ui.enroll.presenter;

import com.tordedex.smart.xinzhou.entity.User;
import com.tordedex.smart.xinzhou.ui.enroll.contract.EnrollContract;
import com.jaydenxiao.common.basebean.BaseResponse;
import com.jaydenxiao.common.baserx.RxSubscriber;

public class EnrollPresenter extends EnrollContract.Presenter {

    @Override
    public void sendVerifyCodeRequest(String mobile) {
        mRxManage.add(mModel.sendVerifyCode(mobile).subscribe(new RxSubscriber<BaseResponse>(mContext, false) {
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

    /**
     * The registration result is passed on unchanged; the View decides from the BaseResponse
     * whether registration succeeded.
     */
    @Override
    public void registerRequest(String tvUniqueId, String idCard, String nickname, String photo, String mobile, String password, String verifyCode) {
        mRxManage.add(mModel.register(tvUniqueId, idCard, nickname, photo, mobile, password, verifyCode)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        mView.returnRegisterResponse(baseResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message, "");
                    }
                }));
    }

    /**
     * Fetches the user bound to the set-top-box id. The response is forwarded even when its data
     * is null, which leaves that case to the View.
     */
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
