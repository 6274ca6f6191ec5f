/*
 * Loads category data and portal menus for the category screen and passes them to the view. Before
 * category results are delivered, each item's name is shortened and a title is taken from
 * bracketed text. The caller's index is passed back to the view unchanged. The portal request
 * reports only data or errors, and both subscriptions are added to mRxManage.
 */
package com.tordedex.smart.xinzhou.ui.main.presenter;

import android.util.Log;

import com.tordedex.smart.xinzhou.entity.CateInfo;
import com.tordedex.smart.xinzhou.entity.MenuEntity;
import com.tordedex.smart.xinzhou.ui.main.contract.KindCateContract;
import com.jaydenxiao.common.basebean.BaseResponse;
import com.jaydenxiao.common.baserx.RxSubscriber;

import java.util.List;

public class KindCatePresenter extends KindCateContract.Presenter {

    private final String TAG = "KindCatePresenter";
    @Override
    public void getKindCateDataRequest(Integer itemId, Integer functionId,
    		String functionCode,String lang, String clientType,Integer parentId,
    		String parentCode, Integer needChildren, final Integer index) {
        mRxManage.add(mModel.getKindCateData(itemId, functionId, functionCode, lang, clientType, parentId, 
        		parentCode, needChildren).subscribe(new RxSubscriber<BaseResponse<List<CateInfo>>>(mContext,false) {

            @Override
            public void onStart() {
                super.onStart();
                // The function id, as text, tags this request's loading state. The same tag is
                // used when loading stops successfully and when an error is reported.
                mView.showLoading(String.valueOf(functionId));
            }

            @Override
            protected void _onNext(BaseResponse<List<CateInfo>> listBaseResponse) {
                List<CateInfo> cateInfos = listBaseResponse.getDataList();
                // descTitle is overwritten on every pass, so the title sent to the view comes from
                // the last item's name. If the last name is null, the title sent is null.
                String descTitle = "";
                Log.i(TAG,"contentInfoBaseResponse=======" + listBaseResponse); 
                if (cateInfos != null && cateInfos.size() > 0) {
                    mView.stopLoading(String.valueOf(functionId));
                    for (CateInfo cateInfo: cateInfos){
                        String title = cateInfo.getName();
                        descTitle = title;
                        if (title != null){
                            // The text between 【 and 】 becomes the title; the name keeps only what follows "-"
                            if (title.contains("【") && title.contains("】")){
                                descTitle = title.substring(title.indexOf("【")+1, title.indexOf("】"));
                                Log.i(TAG,"title======" + descTitle); 
                            }
                            Log.i(TAG,"cateInfo=======" + cateInfo);
                            // Only a dash after the first character triggers the cut, and only the
                            // text after the first dash is kept. For example, "【A】B-C" is stored
                            // as "C", while "-C" stays as it is.
                            if (title.indexOf("-") > 0){
                                title = title.substring(title.indexOf("-")+1);
                            }
                        }
                        cateInfo.setName(title);
                    }
                    mView.returnKindCateData(index, descTitle, cateInfos);
                } else {
                    // Empty or missing data stops loading with the "NULL" tag instead of the
                    // function id. It also sends the fixed fallback title with a null list.
                    mView.stopLoading("NULL");
                    mView.returnKindCateData(index, "美丽乡村", null);
                }

            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message, String.valueOf(functionId));
            }
        })
        );

    }

	@Override
	public void getPortalDataRequest(Integer itemId, String parentCode) {
        mRxManage.add(mModel.getPortalData(itemId, parentCode).subscribe(new RxSubscriber<BaseResponse<List<MenuEntity>>>(mContext,false) {
            @Override
            protected void _onNext(BaseResponse<List<MenuEntity>> listBaseResponse) {
                // The list, possibly null, goes straight to the view without a size check. No
                // loading state is shown for this request.
                List<MenuEntity> menuEntities = listBaseResponse.getDataList();
                mView.returnPortalData(menuEntities);
            }

            @Override
            protected void _onError(String message) {
            	mView.showErrorTip(message,"");
            }
        }));

	}


}
