/*
 * Defines the three roles of the search feature. The view receives result lists. The model returns
 * an RxJava Observable of a wrapped KindsInfo list for a keyword. The abstract presenter ties a
 * View to a Model and exposes the single request method.
 */
package com.tordedex.smart.xinzhou.ui.search.contract;

import com.tordedex.smart.xinzhou.entity.KindsInfo;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jaydenxiao.common.basebean.BaseResponse;

import java.util.List;

import rx.Observable;

/**
 *  搜索联系类
 */
public interface SearchContract {

    interface View extends BaseView {
        /**
         *  返回搜索到的条目
         * @param kindInfos
         */
        void returnKindInfoData(List<KindsInfo> kindInfos);
    }

    interface Model extends BaseModel {
        /**
         *  按关键词获取条目
         * @param ITEMID          栏目ID
         * @param LANG
         * @param CLIENTKIND    客户端类型
         * @param KEYWORD       搜索关键词
         * @return
         */
        Observable<BaseResponse<List<KindsInfo>>> kinds(Integer ITEMID, String LANG, String CLIENTKIND,String KEYWORD);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * The four arguments pass straight through to Model.kinds in the same order.
         */
        public abstract void getKindInfoDataRequest(Integer ITEMID,String LANG,String CLIENTKIND,String KEYWORD);
    }
}
