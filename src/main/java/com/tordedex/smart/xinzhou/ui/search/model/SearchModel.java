/*
 * Sends the keyword search through the shared Api client at a fixed server base address. It
 * returns the response Observable with the RxSchedulers.io_main() transformer applied, and the
 * presenter subscribes to it.
 */
package com.tordedex.smart.xinzhou.ui.search.model;

import com.tordedex.smart.xinzhou.api.Api;
import com.tordedex.smart.xinzhou.app.AppApplication;
import com.tordedex.smart.xinzhou.entity.KindsInfo;
import com.tordedex.smart.xinzhou.ui.search.contract.SearchContract;
import com.jaydenxiao.common.basebean.BaseResponse;
import com.jaydenxiao.common.baserx.RxSchedulers;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SearchModel implements SearchContract.Model {
    /**
     * 按关键词获取条目
     * @param itemId        栏目ID
     * @param lang
     * @param clientKind    客户端类型
     * @param KEYWORD       搜索关键词
     * @return
     */
    @Override
    public Observable<BaseResponse<List<KindsInfo>>> kinds(Integer itemId, String lang, String clientKind,String KEYWORD) {
        return Api.getDefault(AppApplication.getAppContext(),"http://203.0.113.10:8888")
                .kinds(itemId,lang,clientKind,KEYWORD)
                .map(new Func1<BaseResponse<List<KindsInfo>>, BaseResponse<List<KindsInfo>>>() {
                    @Override
                    public BaseResponse<List<KindsInfo>> call(BaseResponse<List<KindsInfo>> listBaseResponse) {
                        return listBaseResponse;
                    }
                })
                .compose(RxSchedulers.<BaseResponse<List<KindsInfo>>>io_main());

    }
}
