/*
 * Runs the search request and turns its outcome into view callbacks. Start shows loading; success
 * delivers the list and then an empty or finished state; failure shows an error tip. The
 * subscription is added to mRxManage so it is tracked alongside the presenter's other
 * subscriptions.
 */
package com.tordedex.smart.xinzhou.ui.search.presenter;

import com.tordedex.smart.xinzhou.entity.KindsInfo;
import com.tordedex.smart.xinzhou.ui.search.contract.SearchContract;
import com.jaydenxiao.common.basebean.BaseResponse;
import com.jaydenxiao.common.baserx.RxSubscriber;

import java.util.List;

public class SearchPresenter extends SearchContract.Presenter {

    @Override
    public void getKindInfoDataRequest(Integer ITEMID,String LANG,String CLIENTKIND,String KEYWORD){
        mRxManage.add(mModel.kinds(ITEMID,LANG,CLIENTKIND,KEYWORD)
                .subscribe(new RxSubscriber<BaseResponse<List<KindsInfo>>>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading("");
                    }
                    @Override
                    protected void _onNext(BaseResponse<List<KindsInfo>> listBaseResponse) {
                        List<KindsInfo> kindsInfos = listBaseResponse.getDataList();
                        // The list is handed over before stopLoading; a null or empty list
                        // produces the "NULL" marker, which SearchActivity.stopLoading maps to the
                        // empty state.
                        mView.returnKindInfoData(kindsInfos);
                        if(kindsInfos!=null&&kindsInfos.size()>0)
                            mView.stopLoading("");
                        else
                            mView.stopLoading("NULL");
                    }

                    @Override
                    protected void _onError(String message) {
                     mView.showErrorTip(message,null);
                    }
                })
        );
    }


}
