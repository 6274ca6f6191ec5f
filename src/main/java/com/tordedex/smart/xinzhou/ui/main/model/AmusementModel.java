/*
 * Fetches the menu list for a menu code as an RxJava Observable for the amusement screen's
 * presenter. The request goes through the shared Api client. Each response is passed on unchanged,
 * and the shared io_main transformer is applied before the caller subscribes.
 */
package com.tordedex.smart.xinzhou.ui.main.model;

import com.tordedex.smart.xinzhou.api.Api;
import com.tordedex.smart.xinzhou.app.AppApplication;
import com.tordedex.smart.xinzhou.entity.MenuEntity;
import com.tordedex.smart.xinzhou.ui.main.contract.AmusementContract;
import com.jaydenxiao.common.basebean.BaseResponse;
import com.jaydenxiao.common.baserx.RxSchedulers;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class AmusementModel implements AmusementContract.Model {


    @Override
    public Observable<BaseResponse<List<MenuEntity>>> listMenuByCode(Integer itemId,
                                                                     String lang, String menuCode,
                                                                     String clientType, Integer limitNum) {

        // Asks Api.getDefault for a client on every call, using the application context and a
        // fixed base address. All five arguments are forwarded in the same order to
        // listMenuByCode.
        return Api.getDefault(AppApplication.getAppContext(), "http://203.0.113.10:8888")
                .listMenuByCode(itemId, lang, menuCode, clientType, limitNum)
                .map(new Func1<BaseResponse<List<MenuEntity>>, BaseResponse<List<MenuEntity>>>() {
                    @Override
                    public BaseResponse<List<MenuEntity>> call(BaseResponse<List<MenuEntity>> listBaseResponse) {
                        return listBaseResponse;
                    }
                })
                .compose(RxSchedulers.<BaseResponse<List<MenuEntity>>>io_main());
    }
}
