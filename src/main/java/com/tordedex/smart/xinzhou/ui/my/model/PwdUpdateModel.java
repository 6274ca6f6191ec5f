/*
 * Sends the password-change request through the shared Api client and returns an Observable. The
 * presenter subscribes to that Observable, and nothing runs until it does.
 */
package com.tordedex.smart.xinzhou.ui.my.model;

import com.tordedex.smart.xinzhou.api.Api;
import com.tordedex.smart.xinzhou.app.AppApplication;
import com.tordedex.smart.xinzhou.ui.my.contract.PwdUpdateContract;
import com.jaydenxiao.common.basebean.BaseResponse;
import com.jaydenxiao.common.baserx.RxSchedulers;

import rx.Observable;
import rx.functions.Func1;

public class PwdUpdateModel implements PwdUpdateContract.Model {

    @Override
    public Observable<BaseResponse> changePassword(String tvUniqueId, String currentPassword, String newPassword, String newPasswordConfirmation) {
        // Api.getDefault gets the application context and a fixed base address. The map step
        // passes each response through unchanged. compose then applies the shared io_main
        // transformer from RxSchedulers.
        return Api.getDefault(AppApplication.getAppContext(), "http://203.0.113.1:8888").changePassword(tvUniqueId, currentPassword, newPassword, newPasswordConfirmation)
                .map(new Func1<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse call(BaseResponse baseResponse) {
                        return baseResponse;
                    }
                }).compose(RxSchedulers.<BaseResponse>io_main());
    }
}
