/*
 * Defines the three roles of the menu screen. The presenter asks the model for a menu list, and
 * the model answers with an Rx Observable of a wrapped response. The list then reaches the view
 * through returnListMenuByCode.
 */
package com.tordedex.smart.xinzhou.ui.main.contract;

import com.tordedex.smart.xinzhou.entity.MenuEntity;
import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.jaydenxiao.common.basebean.BaseResponse;

import java.util.List;

import rx.Observable;

public interface AmusementContract {
    /**
     * 调用model层，从服务器请求数据
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Takes the same five arguments, in the same order, as Model.listMenuByCode.
         */
        public abstract void getListMenuByCodeRequest(Integer itemId, String lang, String menuCode, String clientType, Integer limitNum);
    }

    /**
     * 更新视图UI
     */
    interface View extends BaseView {
        void returnListMenuByCode(List<MenuEntity> menuEntityList);

    }

    interface Model extends BaseModel {
        Observable<BaseResponse<List<MenuEntity>>> listMenuByCode(Integer itemId, String lang, String menuCode, String clientType, Integer limitNum);
    }
}
