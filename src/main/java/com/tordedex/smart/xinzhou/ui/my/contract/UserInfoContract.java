/*
 * Couples two user requests through Model, Presenter and View: updating the profile fields, and
 * fetching the user tied to a TV unique id. Only the fetch has its response typed with a User
 * payload; the update's response stays untyped.
 */
package com.tordedex.smart.xinzhou.ui.my.contract;

import com.tordedex.smart.xinzhou.entity.User;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jaydenxiao.common.basebean.BaseResponse;

import rx.Observable;

public interface UserInfoContract {

    interface Model extends BaseModel {
        Observable<BaseResponse> updateUserInfo(Integer userId, String nickName, String phone, String idCard, String tvUniqueId);
        /**
         * Looks a user up by the same tvUniqueId value that updateUserInfo sends as its last
         * argument.
         */
        Observable<BaseResponse<User>> getUserByStb(String tvUniqueId);

    }

    interface View extends BaseView {
        void returnUpdateUserInfo(BaseResponse baseResponse);
        void returnUserByStbResponse(BaseResponse<User> baseResponse);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void getUpdateUserInfoRequest(Integer userId, String nickName, String phone, String idCard, String tvUniqueId);

        public abstract void getUserByStbRequest(String tvUniqueId);
    }
}
