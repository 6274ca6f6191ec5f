/*
 * Search screen in a presenter/model setup. The user types a keyword and presses the keyboard
 * action, and the activity asks SearchPresenter for matching KindsInfo items. The presenter pushes
 * results back through returnKindInfoData and the showLoading, stopLoading and showErrorTip
 * callbacks, which drive the LoadingTip. Tapping a result opens the player for media type 0, or
 * otherwise opens the bundled detail page in AllWebActivity with the item passed as JSON through
 * SystemScript. The adapter is shared state that receives both the keyword and the result list.
 */
package com.tordedex.smart.xinzhou.ui.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.irecyclerview.IRecyclerView;
import com.google.gson.Gson;
import com.tordedex.smart.xinzhou.R;
import com.tordedex.smart.xinzhou.entity.KindsInfo;
import com.tordedex.smart.xinzhou.ui.adapter.SearchRecyclerAdapter;
import com.tordedex.smart.xinzhou.ui.media.activity.JCPalyerActivity;
import com.tordedex.smart.xinzhou.ui.search.contract.SearchContract;
import com.tordedex.smart.xinzhou.ui.search.model.SearchModel;
import com.tordedex.smart.xinzhou.ui.search.presenter.SearchPresenter;
import com.tordedex.smart.xinzhou.ui.web.activity.AllWebActivity;
import com.tordedex.smart.xinzhou.ui.web.js.SystemScript;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import java.util.List;

/**
 *  搜索条目
 */
public class SearchActivity extends BaseActivity<SearchPresenter, SearchModel> implements SearchContract.View, View.OnClickListener {
    private static final String TAG="SearchActivity";
    @Bind(R.id.im_back)
    ImageView im_back;                                          //返回
    @Bind(R.id.et_search)
    EditText et_search;                                         //搜索关键词
    @Bind(R.id.search_loadedTip)
    LoadingTip search_loadedTip;                                //加载布局
    @Bind(R.id.ir_search)
    IRecyclerView ir_search;                                    //数据显示列表
    private SearchRecyclerAdapter searchRecyclerAdapter;        //适配器

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model; this must happen before
        // getKindInfoDataRequest, which uses both.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        im_back.setOnClickListener(this);
        searchRecyclerAdapter = new SearchRecyclerAdapter(this);
        searchRecyclerAdapter.setOnItemClickListener(new SearchRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, KindsInfo kindsInfo) {                //视频播放或详情界面
                Gson gson = new Gson();
                int mediaType = kindsInfo.getMediaType();
                // Only media type 0 goes to the player; every other value, unknown ones included,
                // falls through to the web detail page.
                if (mediaType == 0) {//视频播放
                    JCPalyerActivity.startAction(SearchActivity.this, kindsInfo);
                } else {                                    //详情界面
                    // The item travels through the static SystemScript.setContent rather than the
                    // intent, whose content extra is left empty, so it is set before the detail
                    // activity starts.
                    String s = gson.toJson(kindsInfo);
                    SystemScript.setContent(s);
                    AllWebActivity.startAction(SearchActivity.this, "详情", "", "file:///android_asset/xz/pages/messDetail.html");
                }
            }
        });
        ir_search.setLayoutManager(new LinearLayoutManager(this));
        ir_search.setAdapter(searchRecyclerAdapter);

        // The action key is set to Done, and the listener below treats both Done and IME_NULL (the
        // Enter key) as submit.
        et_search.setImeOptions(EditorInfo.IME_ACTION_DONE);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // True is returned for every action, not only for submit, so the editor's default
                // handling never runs; an empty keyword is still sent as a request.
                if(actionId == EditorInfo.IME_NULL||actionId == EditorInfo.IME_ACTION_DONE){//键盘搜索
                    String key = et_search.getText().toString();
                    Log.i(TAG,"key>>>>>>"+key);
                    // The adapter gets the keyword before the request, so it already holds it when
                    // the results arrive.
                    searchRecyclerAdapter.setKeyWord(key);
                    // ITEMID 65, LANG "Zh" and CLIENTKIND "2" are fixed here; only the keyword
                    // changes between searches.
                    mPresenter.getKindInfoDataRequest(65, "Zh", "2", key);
                }
                return true;
            }


        });


    }

    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void showLoading(String title) {
        search_loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
    }

    @Override
    public void stopLoading(String title) {
        // The presenter passes "NULL" when the result list is null or empty, which selects the
        // empty state; any other title selects finish.
        if("NULL".equals(title))
            search_loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        else
            search_loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String msg,String title) {
        // Only the tip text is set; the title argument is ignored.
        search_loadedTip.setTips(msg);
    }

    @Override
    public void returnKindInfoData(List<KindsInfo> kindInfos) {
        Log.i(TAG,"kindInfos>>>>>"+kindInfos);
        // A null list leaves the adapter's previous results in place, while stopLoading still
        // shows the empty state.
        if (kindInfos != null) {
            searchRecyclerAdapter.setData(kindInfos);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.im_back://返回
                finish();
                break;
        }
    }


}
