/*
 * Shows a list of menu entries. initView sets the header, attaches an adapter to the recycler view
 * and asks the presenter for the menu. The presenter reports back through the loading callbacks
 * and returnListMenuByCode, which fills the adapter. The request goes through mPresenter, which
 * gets this view and the model in initPresenter.
 */
package com.tordedex.smart.xinzhou.ui.main.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.irecyclerview.IRecyclerView;
import com.tordedex.smart.xinzhou.R;
import com.tordedex.smart.xinzhou.entity.MenuEntity;
import com.tordedex.smart.xinzhou.ui.adapter.AmusementRecyclerAdapter;
import com.tordedex.smart.xinzhou.ui.main.contract.AmusementContract;
import com.tordedex.smart.xinzhou.ui.main.model.AmusementModel;
import com.tordedex.smart.xinzhou.ui.main.presenter.AmusementPresenter;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import java.util.List;

public class AmusementFragment extends BaseFragment<AmusementPresenter,AmusementModel> implements AmusementContract.View {
    private final String TAG="AmusementFragment";
    private AmusementRecyclerAdapter amusementRecyclerAdapter;
    @Bind(R.id.im_back)
    ImageView backView;
    @Bind(R.id.tv_title)
    TextView titleView;
    @Bind(R.id.ir_ams)
    IRecyclerView ir_ams;
    @Bind(R.id.ams_loadedTip)
    LoadingTip amsLoad;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_amusement;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    protected void initView() {
        backView.setVisibility(View.GONE);
        titleView.setText("文化娱乐");

        // The adapter is attached before the request is sent, so returnListMenuByCode always has
        // an adapter to fill.
        amusementRecyclerAdapter=new AmusementRecyclerAdapter(getActivity());
        ir_ams.setAdapter(amusementRecyclerAdapter);
        ir_ams.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The arguments fill itemId, lang, menuCode, clientType and limitNum, in that order.
        mPresenter.getListMenuByCodeRequest(65,"zh","wenhuayule","2",2);
    }

    @Override
    public void showLoading(String tag) {
        amsLoad.setLoadingTip(LoadingTip.LoadStatus.loading);
    }

    @Override
    public void stopLoading(String tag) {
        // A tag of "NULL" shows the empty state, and any other tag, null included, marks loading
        // as finished. The literal is on the left, so a null tag does not throw.
        if("NULL".equals(tag)){
            amsLoad.setLoadingTip(LoadingTip.LoadStatus.empty);
        }else {
            amsLoad.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    @Override
    public void showErrorTip(String msg,String tag) {
        // Only the tip text changes; the load status stays as it was.
        amsLoad.setTips(msg);
    }

    @Override
    public void returnListMenuByCode(List<MenuEntity> menuEntityList) {
        // A null or empty list is ignored, so the adapter keeps what it showed before. The empty
        // state comes only from stopLoading.
        if(menuEntityList!=null&&menuEntityList.size()>0){
            amusementRecyclerAdapter.setData(menuEntityList);
            Log.i(TAG,"returnListMenuByCode:::"+menuEntityList.toString());
        }
    }
}
