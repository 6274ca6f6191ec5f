/*
 * Provides two network reads for the category screen, each returned as an RxJava Observable. The
 * first gets category data filtered by item, function, language, client type and parent. The
 * second gets portal menu entries under a parent code. Both go through the same Api client and
 * fixed base address, pass each response on unchanged, and apply the shared io_main transformer,
 * so callers only subscribe and read the BaseResponse.
 */
package com.tordedex.smart.xinzhou.ui.main.model;

import com.tordedex.smart.xinzhou.api.Api;
import com.tordedex.smart.xinzhou.app.AppApplication;
import com.tordedex.smart.xinzhou.entity.CateInfo;
import com.tordedex.smart.xinzhou.entity.MenuEntity;
import com.tordedex.smart.xinzhou.ui.main.contract.KindCateContract;
import com.jaydenxiao.common.basebean.BaseResponse;
import com.jaydenxiao.common.baserx.RxSchedulers;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class KindCateModel implements KindCateContract.Model{



    @Override
    public Observable<BaseResponse<List<CateInfo>>> getKindCateData(Integer itemId,
                                                                    Integer functionId,
                                                                    String functionCode,
                                                                    String lang, String clientType,
                                                                    Integer parentId,
                                                                    String parentCode,
                                                                    Integer needChildren) {

        // All eight arguments go to kindsCate in the same order they arrive, so the two parameter
        // lists must stay aligned when either changes. Both parentId and parentCode are sent
        // together.
        return Api.getDefault(AppApplication.getAppContext(), "http://203.0.113.10:8888")
                .kindsCate(itemId,functionId, functionCode, lang, clientType,parentId, parentCode, needChildren)
                .map(new Func1<BaseResponse<List<CateInfo>>, BaseResponse<List<CateInfo>>>() {
                    @Override
                    public BaseResponse<List<CateInfo>> call(BaseResponse<List<CateInfo>> listBaseResponse) {
                        return listBaseResponse;
                    }
                })
                .compose(RxSchedulers.<BaseResponse<List<CateInfo>>>io_main());
    }

    @Override
    public Observable<BaseResponse<List<MenuEntity>>> getPortalData(Integer itemId, String parentCode) {
        // Follows the same pipeline as getKindCateData, but for portal menu entries, and sends
        // only the item id and parent code.
        return Api.getDefault(AppApplication.getAppContext(), "http://203.0.113.10:8888")
                .portal(itemId, parentCode)
                .map(new Func1<BaseResponse<List<MenuEntity>>, BaseResponse<List<MenuEntity>>>() {
                    @Override
                    public BaseResponse<List<MenuEntity>> call(BaseResponse<List<MenuEntity>> listBaseResponse) {
                        return listBaseResponse;
                    }
                })
                .compose(RxSchedulers.<BaseResponse<List<MenuEntity>>>io_main());
    }
}
