/*
 * Contract for a category screen. The presenter has two requests, each paired with one model
 * method that returns an Observable of a BaseResponse list and with one view callback. The
 * category request carries a ninth argument, index, which Model.getKindCateData lacks. So index
 * can only reach returnKindCateData if the presenter keeps it itself rather than getting it from
 * the model.
 */
package com.tordedex.smart.xinzhou.ui.main.contract;

import com.tordedex.smart.xinzhou.entity.CateInfo;
import com.tordedex.smart.xinzhou.entity.MenuEntity;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jaydenxiao.common.basebean.BaseResponse;

import java.util.List;

import rx.Observable;

public interface KindCateContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Takes the eight arguments of Model.getKindCateData, in the same order, plus index as the
         * last one.
         */
        public abstract void getKindCateDataRequest(Integer itemId, Integer functionId, String functionCode, String lang, String clientType, Integer parentId, String parentCode, Integer needChildren, Integer index);

        public abstract void getPortalDataRequest(Integer itemId, String parentCode);
    }

    interface View extends BaseView {
        /**
         * index and title come back with the list so the view knows which request the data
         * answers.
         */
        void returnKindCateData(Integer index, String title, List<CateInfo> cateInfos);

        /**
         * Answers getPortalDataRequest, which needs only itemId and parentCode.
         */
        void returnPortalData(List<MenuEntity> menuEntityList);
    }

    interface Model extends BaseModel {
        Observable<BaseResponse<List<CateInfo>>> getKindCateData(Integer itemId, Integer functionId,
                                                                 String functionCode, String lang, String clientType, Integer parentId,
                                                                 String parentCode, Integer needChildren);
        Observable<BaseResponse<List<MenuEntity>>> getPortalData(Integer itemId, String parentCode);
    }
}
