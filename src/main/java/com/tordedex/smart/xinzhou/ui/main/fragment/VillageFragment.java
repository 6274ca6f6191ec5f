/*
 * Shows the village screen in one of three states: a login prompt when no password is stored, a
 * main category list for the user's area, or an expandable list of cities with their villages. For
 * a logged-in user, initView wires the adapters and listeners and asks the presenter for the main
 * list. The switch icon asks for cities; that reply creates one empty child slot per city and then
 * requests children only for cities whose code starts with the stored four-character area prefix.
 * Replies come back through returnKindCateData, which fills either the main list or a city slot.
 * Tapping a village makes its sub-list the main list and caches its title, which onResume and the
 * back icon restore.
 */
package com.tordedex.smart.xinzhou.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.irecyclerview.IRecyclerView;
import com.google.gson.Gson;
import com.tordedex.smart.xinzhou.R;
import com.tordedex.smart.xinzhou.app.AppConfig;
import com.tordedex.smart.xinzhou.entity.CateInfo;
import com.tordedex.smart.xinzhou.entity.MenuEntity;
import com.tordedex.smart.xinzhou.ui.adapter.ExpandableAdapter;
import com.tordedex.smart.xinzhou.ui.adapter.KindCateRecyclerAdapter;
import com.tordedex.smart.xinzhou.ui.login.activity.LoginActivity;
import com.tordedex.smart.xinzhou.ui.main.contract.KindCateContract;
import com.tordedex.smart.xinzhou.ui.main.model.KindCateModel;
import com.tordedex.smart.xinzhou.ui.main.presenter.KindCatePresenter;
import com.tordedex.smart.xinzhou.ui.web.activity.AllWebActivity;
import com.tordedex.smart.xinzhou.ui.web.js.SystemScript;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonwidget.LoadingTip;

import java.util.ArrayList;
import java.util.List;

/**
 * 美丽乡村
 */
public class VillageFragment extends BaseFragment<KindCatePresenter, KindCateModel> implements KindCateContract.View, View.OnClickListener {
    private static final String TAG = "VillageFragment";
    @Bind(R.id.im_back)
    ImageView backImg;
    @Bind(R.id.tv_title)
    TextView titleView;
    @Bind(R.id.im_switch)
    ImageView im_switch;
    @Bind(R.id.kind_cate_loadedTip)
    LoadingTip kind_cate_loadedTip;
    @Bind(R.id.ir_kind_cate)
    IRecyclerView ir_kind_cate;
    @Bind(R.id.rl_unlogin)
    RelativeLayout rl_unlogin;
    @Bind(R.id.rl_qf)
    RelativeLayout rl_qf;
    @Bind(R.id.ll_login)
    LinearLayout ll_login;
    @Bind(R.id.btn_go_login)
    Button btnGoLogin;
    @Bind(R.id.ll_village_list)
    LinearLayout ll_village_list;
    @Bind(R.id.ex_list)
    ExpandableListView exlist;

    private KindCateRecyclerAdapter kindCateRecyclerAdapter;
    private ExpandableAdapter expandableAdapter;
    /**
     * Last title shown on the main list, set by a reply or by a village tap; while it is empty,
     * the default title stays.
     */
    String cacheTitle = "";
    /**
     * Holds one child list per entry in citys, in the same order. returnKindCateData replaces
     * slots by index, so this list's size must match citys before any reply arrives.
     */
    private List<List<CateInfo>> villageList = new ArrayList<>();
    /**
     * City groups from the latest portal reply; onGroupClick indexes into it by group position.
     */
    private List<MenuEntity> citys = new ArrayList<>();
    private String areaCode = "";//区域编码前四位

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_village;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        backImg.setVisibility(View.GONE);
        kindCateRecyclerAdapter = new KindCateRecyclerAdapter(getActivity());
        kindCateRecyclerAdapter.setOnItemClickListener(new KindCateRecyclerAdapter.OnNoticeItemClickListener() {
            @Override
            public void onNoticeClick(int position, CateInfo cateInfo) {
                Gson gson = new Gson();
                String name = cateInfo.getName();
                // Keeps only the last four characters; for example, a seven-character name keeps
                // characters 4 to 7. The shortened name is written back into the CateInfo object
                // passed in, before that object is serialized.
                if (name.length() > 4) {
                    name = name.substring(name.length() - 4);
                    cateInfo.setName(name);
                }
                String msg = gson.toJson(cateInfo);
                // The item reaches the web page only through SystemScript, because the asset URL
                // itself carries no item data.
                SystemScript.setContent(msg);
                Log.i(TAG, "onNoticeClick::::" + msg);
                AllWebActivity.startAction(VillageFragment.this.getActivity(), "美丽乡村", "file:///android_asset/xz/pages/beautyList.html");
            }
        });
        // Both overrides return false, so the IRecyclerView never scrolls by itself in either
        // direction.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        expandableAdapter = new ExpandableAdapter(getActivity());
        exlist.setAdapter(expandableAdapter);
        ir_kind_cate.setLayoutManager(layoutManager);
        ir_kind_cate.setAdapter(kindCateRecyclerAdapter);
        btnGoLogin.setOnClickListener(this);
        backImg.setOnClickListener(this);
        exlist.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                // With areaCode "1409", a group whose code starts with "1409" returns false and
                // expands by default; any other group returns true, which consumes the click.
                // getCode() must have at least four characters here.
                MenuEntity menuEntity = citys.get(groupPosition);
                Log.i(TAG, "name:" + menuEntity.getName());
                // only the group matching the user's area may be expanded
                return !areaCode.equals(menuEntity.getCode().substring(0, 4));
            }
        });
        exlist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPos, int childPos, long id) {
                // Reads villageList at the same group and child positions that the adapter shows,
                // so it depends on setChildData having been given this same villageList.
                CateInfo cateInfo = villageList.get(groupPos).get(childPos);
                expandableAdapter.setBindCode(cateInfo.getAreaCode());
                expandableAdapter.notifyDataSetChanged();
                List<CateInfo> cateInfos = cateInfo.getSubList();
                String title = cateInfo.getName();
                // Keeps only the text between the first 【 and the first 】, so "A【B】C" becomes "B".
                // A null name, or one lacking either bracket, is shown unchanged.
                if (title != null) {
                    if (title.contains("【") && title.contains("】"))
                        title = title.substring(title.indexOf("【") + 1, title.indexOf("】"));
                }
                titleView.setText(title);
                cacheTitle = title;
                Log.i(TAG, "OnChildClick==========" + title);
                kindCateRecyclerAdapter.setData(cateInfos);
                // Switches back to the main list view, which now shows the tapped village's
                // sub-list; returning false leaves the click unconsumed.
                im_switch.setVisibility(View.VISIBLE);
                ll_login.setVisibility(View.VISIBLE);
                backImg.setVisibility(View.GONE);
                ll_village_list.setVisibility(View.GONE);
                return false;
            }
        });

        // Cuts the stored code to its first four characters, so "140902" becomes "1409"; codes of
        // four or fewer characters are kept whole.
        areaCode = AppConfig.getInstance().getString("area_code", "");
        if(!"".equals(areaCode) && areaCode.length() > 4){
            areaCode = areaCode.substring(0, 4);
        }

        titleView.setText("美丽乡村");
        // An empty stored password is treated as logged out: only the login prompt shows and
        // nothing is requested. Otherwise the main list is shown and requested.
        String pwd = AppConfig.getInstance().getString("user_password", "");
        if ("".equals(pwd)) {
            rl_qf.setVisibility(View.GONE);
            ll_login.setVisibility(View.GONE);
            rl_unlogin.setVisibility(View.VISIBLE);
            im_switch.setVisibility(View.GONE);
            ll_village_list.setVisibility(View.GONE);
        } else {
            rl_qf.setVisibility(View.GONE);
            ll_login.setVisibility(View.VISIBLE);
            rl_unlogin.setVisibility(View.GONE);
            im_switch.setVisibility(View.VISIBLE);
            backImg.setVisibility(View.GONE);
            ll_village_list.setVisibility(View.GONE);
            im_switch.setOnClickListener(this);
            // Requests the main list with -1 as the last argument, the value that
            // returnKindCateData treats as the main list. Both the four-character prefix and the
            // full stored code are passed.
            mPresenter.getKindCateDataRequest(65, null, areaCode, "Zh", "0",null, AppConfig.getInstance().getString("area_code", ""),0,-1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats initView's visibility choice on every resume, so the city list is always hidden
        // on return and the cached title comes back when one exists. The im_switch listener is set
        // here too, which covers a user who logged in after initView ran.
        String pwd = AppConfig.getInstance().getString("user_password", "");
        if ("".equals(pwd)) {
            rl_qf.setVisibility(View.GONE);
            ll_login.setVisibility(View.GONE);
            rl_unlogin.setVisibility(View.VISIBLE);
            im_switch.setVisibility(View.GONE);
            ll_village_list.setVisibility(View.GONE);
            titleView.setText("美丽乡村");
        } else {
            rl_qf.setVisibility(View.GONE);
            ll_login.setVisibility(View.VISIBLE);
            rl_unlogin.setVisibility(View.GONE);
            im_switch.setVisibility(View.VISIBLE);
            backImg.setVisibility(View.GONE);
            ll_village_list.setVisibility(View.GONE);
            im_switch.setOnClickListener(this);
            if (!"".equals(cacheTitle)) {
                titleView.setText(cacheTitle);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading(String msg) {
        // The literal message "NULL" marks an empty result and shows the empty state; any other
        // message, including null, marks loading as finished.
        if ("NULL".equals(msg))
            kind_cate_loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        else
            kind_cate_loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String msg, String code) {
        // Only changes the tip text; the loading status stays as it was.
        kind_cate_loadedTip.setTips(msg);
    }

    @Override
    public void returnKindCateData(Integer index, String title, List<CateInfo> cateInfos) {
        // A null or empty list is ignored, so the view keeps its previous data.
        if (null != cateInfos && cateInfos.size() > 0) {
            // An index of -1 replaces the main list and its title; any other index fills that
            // city's slot and passes all slots to the expandable adapter again.
            if(index == -1) {
                titleView.setText(title);
                cacheTitle = title;
                kindCateRecyclerAdapter.setData(cateInfos);
            } else {
                // returnPortalData holds one entry per group, so the reply replaces its group's
                // entry in whatever order the replies arrive.
                villageList.set(index, cateInfos);
                Log.i(TAG, "returnKindCateData::::index=" + index);
                expandableAdapter.setChildData(villageList);
            }
        }
    }

    @Override
    public void returnPortalData(List<MenuEntity> menuEntities) {
        Log.i(TAG, "returnPortalData:::" + menuEntities);
        // A null or empty reply leaves the previous cities and slots in place.
        if (null != menuEntities && menuEntities.size() > 0) {
            citys = menuEntities;
            // Slots are rebuilt before any child request goes out, so each villageList.set in
            // returnKindCateData finds a slot at its index.
            villageList.clear();
            for (int i = 0; i < citys.size(); i++) {
                villageList.add(new ArrayList<CateInfo>());
            }
            expandableAdapter.setGroupData(citys);
            // Requests children only for cities whose code prefix equals areaCode, passing the
            // city's position i as the last argument; every other city keeps an empty slot. Each
            // getCode() must have at least four characters.
            for (int i = 0; i < citys.size(); i++) {
                MenuEntity menuEntity = citys.get(i);
                String code = menuEntity.getCode().substring(0,4);
                if(null != code && !"".equals(code)) {
                    if (code.equals(areaCode)) {
                        Log.i(TAG, "i=" + i);
                        mPresenter.getKindCateDataRequest(65, null, menuEntity.getFunctionCode(), "Zh", "0", null, null, null, i);
                    }
                }
            }

        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.im_back:
                // The back icon leaves the city list for the main list, restoring the cached title
                // if there is one.
                if (!"".equals(cacheTitle)) {
                    titleView.setText(cacheTitle);
                }
                im_switch.setVisibility(View.VISIBLE);
                ll_login.setVisibility(View.VISIBLE);
                backImg.setVisibility(View.GONE);
                ll_village_list.setVisibility(View.GONE);
                break;
            case R.id.btn_go_login:
                LoginActivity.startAction(getActivity());
                break;
            case R.id.im_switch:
                // From the main view ll_login is visible, so a tap takes the else branch: it opens
                // the city list and re-requests cities, which clears and refills every slot each
                // time.
                if (ll_login.getVisibility() == View.GONE) {
                    ll_login.setVisibility(View.VISIBLE);
                    ll_village_list.setVisibility(View.GONE);
                } else {
                    backImg.setVisibility(View.VISIBLE);
                    titleView.setText("乡村列表");
                    ll_login.setVisibility(View.GONE);
                    im_switch.setVisibility(View.GONE);
                    ll_village_list.setVisibility(View.VISIBLE);
                    mPresenter.getPortalDataRequest(65, "mlxc");
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only logs the cached title; this fragment adds nothing of its own state to outState.
        super.onSaveInstanceState(outState);
        Log.i(TAG, "onSaveInstanceState:::" + cacheTitle);
    }
}
