/*
 * Describes the password-change exchange. The Model issues one request keyed by the TV unique id,
 * carrying the current password, the new one and its confirmation. The Presenter subscribes to
 * that request, and the View receives the response through returnChangePassword.
 */
package com.tordedex.smart.xinzhou.ui.my.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jaydenxiao.common.basebean.BaseResponse;

import rx.Observable;

public interface PwdUpdateContract {

    interface Model extends BaseModel {
        Observable<BaseResponse> changePassword(String tvUniqueId, String currentPassword, String newPassword, String newPasswordConfirmation);
    }

    interface View extends BaseView {
        void returnChangePassword(BaseResponse baseResponse);

    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void getChangePasswordRequest(String tvUniqueId, String currentPassword, String newPassword, String newPasswordConfirmation);
    }
}
