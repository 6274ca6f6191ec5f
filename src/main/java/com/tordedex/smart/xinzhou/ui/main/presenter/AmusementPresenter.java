/*
 * Runs the menu-by-code request for the amusement screen and turns its result into view calls.
 * Loading is shown when the subscription starts. On success the list goes to the view first and
 * then loading stops, with "NULL" marking an empty or missing list. Errors go to showErrorTip with
 * a null tag, and the subscription is kept in mRxManage.
 */
package com.tordedex.smart.xinzhou.ui.main.presenter;

import com.tordedex.smart.xinzhou.entity.MenuEntity;
import com.tordedex.smart.xinzhou.ui.main.contract.AmusementContract;
import com.jaydenxiao.common.basebean.BaseResponse;
import com.jaydenxiao.common.baserx.RxSubscriber;

import java.util.List;

public class AmusementPresenter extends AmusementContract.Presenter {

    @Override
    public void getListMenuByCodeRequest(Integer itemId, String lang,
                                         String menuCode, String clientType, Integer limitNum) {
        mRxManage.add(mModel.listMenuByCode(itemId, lang, menuCode, clientType, limitNum)
                .subscribe(new RxSubscriber<BaseResponse<List<MenuEntity>>>(mContext, false) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading("");
                    }

                    @Override
                    protected void _onNext(BaseResponse<List<MenuEntity>> menuEntityBaseResponse) {
                        List<MenuEntity> menuEntities = menuEntityBaseResponse.getDataList();
                        // The list is handed over even when it is null or empty, so
                        // returnListMenuByCode has to accept both cases.
                        mView.returnListMenuByCode(menuEntities);
                            if (menuEntities != null && menuEntities.size() > 0) {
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


}
