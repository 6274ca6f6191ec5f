/*
 * Contract for the notice and banner screen that HomeFragment implements. The presenter has two
 * requests, each matched to one model method and one view callback. Both callbacks deliver a list
 * of ContentInfo, so the view can tell the answers apart only by which callback is called.
 */
package com.tordedex.smart.xinzhou.ui.main.contract;

import com.tordedex.smart.xinzhou.entity.ContentInfo;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jaydenxiao.common.basebean.BaseResponse;

import java.util.List;

import rx.Observable;

public interface NoticeContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * pageNum selects the page, and pageSize sets how many entries it holds.
         */
        public abstract void getContentInfoDataRequest(Integer itemId, String lang, String clientType, Integer pageSize, Integer pageNum);

        /**
         * Banner content is looked up by functionCode, and the view receives it through
         * returnItemContentData.
         */
        public abstract void getItemContentDataRequest(Integer itemId, String functionCode, String clientType);
    }

    interface View extends BaseView {
        void returnContentInfoData(List<ContentInfo> contentInfos);

        void returnItemContentData(List<ContentInfo> contentInfos);
    }

    interface Model extends BaseModel {
        /**
         * Keeps the argument order of getContentInfoDataRequest, with pageSize before pageNum;
         * HomeFragment passes 4 and 1.
         */
        Observable<BaseResponse<List<ContentInfo>>> getContentInfoData(Integer itemId, String lang, String clientType, Integer pageSize, Integer pageNum);

        /**
         * Backs getItemContentDataRequest; the name differs but the three arguments keep their
         * order.
         */
        Observable<BaseResponse<List<ContentInfo>>> itemContent(Integer itemId, String functionCode, String clientType);
    }
}
