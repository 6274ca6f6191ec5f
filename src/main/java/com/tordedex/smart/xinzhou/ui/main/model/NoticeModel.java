/*
 * Provides network reads for the notice screen, each returned as an RxJava Observable of a
 * BaseResponse holding ContentInfo items. One is a paged notice list and the other is the content
 * for a function code. Both ask the shared Api client for the fixed base address, pass each
 * response on unchanged and apply the io_main transformer. Subscription and result handling are
 * left to the presenter.
 */
package com.tordedex.smart.xinzhou.ui.main.model;

import com.tordedex.smart.xinzhou.api.Api;
import com.tordedex.smart.xinzhou.app.AppApplication;
import com.tordedex.smart.xinzhou.entity.ContentInfo;
import com.tordedex.smart.xinzhou.ui.main.contract.NoticeContract;
import com.jaydenxiao.common.basebean.BaseResponse;
import com.jaydenxiao.common.baserx.RxSchedulers;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class NoticeModel implements NoticeContract.Model{



    @Override
    public Observable<BaseResponse<List<ContentInfo>>> getContentInfoData(Integer itemId,
                                                                          String lang, String clientType,
                                                                          Integer pageSize, Integer pageNum){

        // pageSize and pageNum are forwarded to itemNotice as given. No paging bounds are checked
        // here, so the caller is responsible for supplying usable values.
        return Api.getDefault(AppApplication.getAppContext(), "http://203.0.113.10:8888")
                .itemNotice(itemId,lang, clientType, pageSize,pageNum)
                .map(new Func1<BaseResponse<List<ContentInfo>>, BaseResponse<List<ContentInfo>>>() {
                    @Override
                    public BaseResponse<List<ContentInfo>> call(BaseResponse<List<ContentInfo>> listBaseResponse) {
                        return listBaseResponse;
                    }
                })
                .compose(RxSchedulers.<BaseResponse<List<ContentInfo>>>io_main());
    }


    @Override
    public Observable<BaseResponse<List<ContentInfo>>> itemContent(Integer itemId, String functionCode, String clientType) {
        // Unlike the notice list, this request carries no language or paging values. It sends only
        // the item id, function code and client type.
        return Api.getDefault(AppApplication.getAppContext(), "http://203.0.113.10:8888")
                .itemContent(itemId,functionCode, clientType)
                .map(new Func1<BaseResponse<List<ContentInfo>>, BaseResponse<List<ContentInfo>>>() {
                    @Override
                    public BaseResponse<List<ContentInfo>> call(BaseResponse<List<ContentInfo>> listBaseResponse) {
                        return listBaseResponse;
                    }
                })
                .compose(RxSchedulers.<BaseResponse<List<ContentInfo>>>io_main());
    }

}
