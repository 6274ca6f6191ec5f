/*
 * Drives the notice screen's two requests and passes their results to the view. The paged notice
 * list shows loading when the subscription starts, delivers the list, and then stops loading with
 * "NULL" when the list is null or empty. The item content request only delivers data or an error.
 * Both subscriptions go into mRxManage, and errors reach showErrorTip with a null tag.
 */
package com.tordedex.smart.xinzhou.ui.main.presenter;

import com.tordedex.smart.xinzhou.entity.ContentInfo;
import com.tordedex.smart.xinzhou.ui.main.contract.NoticeContract;
import com.jaydenxiao.common.basebean.BaseResponse;
import com.jaydenxiao.common.baserx.RxSubscriber;

import java.util.List;

public class NoticePresenter extends NoticeContract.Presenter {



    @Override
    public void getContentInfoDataRequest(Integer itemId, String lang,
                                       String clientType, Integer pageSize, Integer pageNum) {
        mRxManage.add(mModel.getContentInfoData(itemId, lang, clientType, pageSize, pageNum)
                .subscribe(new RxSubscriber<BaseResponse<List<ContentInfo>>>(mContext, false) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading("");
                    }

                    @Override
                    protected void _onNext(BaseResponse<List<ContentInfo>> contentInfoBaseResponse) {
                        List<ContentInfo> contentInfos = contentInfoBaseResponse.getDataList();

                        // Delivery happens before stopLoading, so the view receives the list, even
                        // a null or empty one, while its loading state is still on.
                        mView.returnContentInfoData(contentInfos);
                        if (contentInfos != null && contentInfos.size() > 0) {

                            mView.stopLoading("");
                        } else {
                            mView.stopLoading("NULL");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message, null);
                    }
                })

        );

    }

	@Override
	public void getItemContentDataRequest(Integer itemId, String functionCode, String clientType) {

        mRxManage.add(mModel.itemContent(itemId, functionCode, clientType)
                .subscribe(new RxSubscriber<BaseResponse<List<ContentInfo>>>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse<List<ContentInfo>> listBaseResponse) {
                        List<ContentInfo> contentInfos =  listBaseResponse.getDataList();
                        // The content list is passed on without a null or size check. No loading
                        // state is shown or stopped for this request.
                        mView.returnItemContentData(contentInfos);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message, null);
                    }
                })

        );

	}


}
