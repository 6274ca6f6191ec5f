/*
 * Home screen with a banner, a grid of shortcut buttons and a short notice list. initPresenter
 * prepares the default banner images, wires up the presenter and builds a confirm dialog. initView
 * sets up the list, the banner, click handling and tall-screen sizing, then sends two presenter
 * requests. Their answers arrive in returnContentInfoData for the list and returnItemContentData
 * for the banner. The banner answer fills contentInfos, which OnBannerClick reads. onResume
 * refreshes the header label from stored login data, and onClick checks that label to decide
 * whether a tap needs login first.
 */
package com.tordedex.smart.xinzhou.ui.main.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.irecyclerview.IRecyclerView;
import com.google.gson.Gson;
import com.tordedex.smart.xinzhou.R;
import com.tordedex.smart.xinzhou.app.AppConfig;
import com.tordedex.smart.xinzhou.app.AppConstant;
import com.tordedex.smart.xinzhou.entity.ContentInfo;
import com.tordedex.smart.xinzhou.ui.adapter.NoticeRecyclerAdapter;
import com.tordedex.smart.xinzhou.ui.iactive.activity.IactiveLoginActivity;
import com.tordedex.smart.xinzhou.ui.login.activity.LoginActivity;
import com.tordedex.smart.xinzhou.ui.main.contract.NoticeContract;
import com.tordedex.smart.xinzhou.ui.main.model.NoticeModel;
import com.tordedex.smart.xinzhou.ui.main.presenter.NoticePresenter;
import com.tordedex.smart.xinzhou.ui.search.activity.SearchActivity;
import com.tordedex.smart.xinzhou.ui.web.activity.AllWebActivity;
import com.tordedex.smart.xinzhou.ui.web.js.SystemScript;
import com.tordedex.smart.xinzhou.ui.widget.BannerWidget;
import com.tordedex.smart.xinzhou.ui.widget.CommomDialog;
import com.tordedex.smart.xinzhou.utils.MyUtils;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<NoticePresenter, NoticeModel> implements OnBannerListener, NoticeContract.View, View.OnClickListener {
    private String TAG = "HomeFragment";
    @Bind(R.id.tv_country)
    TextView tv_country;
    @Bind(R.id.tv_more_msg)
    TextView msgMore;
    @Bind(R.id.btn_news)
    Button newsBtn;
    @Bind(R.id.btn_service)
    Button servBtn;
    @Bind(R.id.btn_safe)
    Button safeBtn;
    @Bind(R.id.btn_board)
    Button boardBtn;
    @Bind(R.id.btn_phone)
    Button phoneBtn;
    @Bind(R.id.btn_meeting)
    Button meetingBtn;

    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    @Bind(R.id.ir_msg)
    IRecyclerView ir_msg;
    @Bind(R.id.msg_loadedTip)
    LoadingTip msgLoad;

    @Bind(R.id.home_banner)
    Banner homeBanner;
    @Bind(R.id.gl)
    GridLayout gridLayout;
    /**
     * Three copies of one drawable, shown as the banner until returnItemContentData replaces them.
     */
    private int[] Images = {R.mipmap.home_banner_1, R.mipmap.home_banner_1, R.mipmap.home_banner_1};
    private NoticeRecyclerAdapter noticeRecyclerAdapter;
    /**
     * Boxed copy of Images in list form, built in initData and passed to
     * BannerWidget.setIntBanner.
     */
    private List<Integer> defaultBannerImages;
    /**
     * Rebuilt on each non-empty banner answer, with one image per slide.
     */
    private List<String> homeBannerImages;

    /**
     * Null until a non-empty banner answer arrives; while it is null, OnBannerClick does nothing.
     */
    private List<ContentInfo> contentInfos;

    /**
     * One dialog shared by the phone button; its title and text are set just before each show.
     */
    private CommomDialog commomDialog;

    /**
     * Set in initData and used for the notice list's layout manager.
     */
    private Context context;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    public void initPresenter() {
        // initData runs first, so defaultBannerImages and context exist before initView needs
        // them.
        initData();
        mPresenter.setVM(this, mModel);
        // Either button dismisses the dialog; only a confirm opens the download page in the in-app
        // web activity.
        commomDialog = new CommomDialog(getActivity(), R.style.dialog, "", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                if (confirm) {
                    AllWebActivity.startAction(getActivity(), "", "https://im.qq.com/download/");
                }
            }
        });
        // With the cancel button shown, a cancel tap reaches the listener with confirm set to
        // false and only dismisses.
        commomDialog.isShowCancelBtn(true);
    }

    private void initData() {
        // Reads getActivity, so this needs the fragment to be attached.
        context = getActivity();
        defaultBannerImages = new ArrayList<>();
        for (int i = 0; i < Images.length; i++) {
            defaultBannerImages.add(Images[i]);
        }
    }

    @Override
    protected void initView() {
        homeBanner.setOnBannerListener(this);

        noticeRecyclerAdapter = new NoticeRecyclerAdapter(getActivity());
        // A notice tap turns its entry into JSON and stores it through SystemScript.setContent,
        // then opens the local detail page. OnBannerClick uses the same hand-off.
        noticeRecyclerAdapter.setOnItemClickListener(new NoticeRecyclerAdapter.OnNoticeItemClickListener() {
            @Override
            public void onNoticeClick(int position, ContentInfo contentInfo) {
                Gson gson = new Gson();
                String jsonStr = gson.toJson(contentInfo);
                SystemScript.setContent(jsonStr);
                AllWebActivity.startAction(getActivity(), "详情", "", "file:///android_asset/xz/pages/messDetail.html");
            }
        });
        // Both overrides return false, so the notice list cannot scroll on its own.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        ir_msg.setLayoutManager(layoutManager);
        ir_msg.setAdapter(noticeRecyclerAdapter);

        // Starts with the local default images; a later banner answer swaps in images from the
        // server.
        BannerWidget.setIntBanner(homeBanner, defaultBannerImages);

        // Every listener routes to onClick, which switches on the view id.
        tv_country.setOnClickListener(this);
        msgMore.setOnClickListener(this);
        newsBtn.setOnClickListener(this);
        servBtn.setOnClickListener(this);
        safeBtn.setOnClickListener(this);
        boardBtn.setOnClickListener(this);
        phoneBtn.setOnClickListener(this);
        meetingBtn.setOnClickListener(this);
        ll_search.setOnClickListener(this);

        ViewGroup.LayoutParams bannerParams = homeBanner.getLayoutParams();
        ViewGroup.LayoutParams gridLayoutParams = gridLayout.getLayoutParams();
        Display display = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕高度
        int height = display.getHeight();
        Log.i(TAG, "height:" + height);
        // Screens taller than 2040 pixels get a 180 dp banner and a 260 dp grid, plus other button
        // backgrounds. For example, a height of 2160 takes this branch and 1920 keeps the layout's
        // own sizes.
        if (height > 2040) {
            bannerParams.height = MyUtils.dp2px(getActivity(), 180);
            homeBanner.setLayoutParams(bannerParams);
            gridLayoutParams.height = MyUtils.dp2px(getActivity(), 260);
            gridLayout.setLayoutParams(gridLayoutParams);

            // Context.getDrawable(int) exists only from API 21, so older devices keep the original
            // backgrounds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                newsBtn.setBackground(getActivity().getDrawable(R.mipmap.ic_news_bg));
                servBtn.setBackground(getActivity().getDrawable(R.mipmap.ic_service_bg));
                safeBtn.setBackground(getActivity().getDrawable(R.mipmap.ic_safe_bg));
                boardBtn.setBackground(getActivity().getDrawable(R.mipmap.ic_board_bg));
                phoneBtn.setBackground(getActivity().getDrawable(R.mipmap.ic_phone_qq_bg));
                meetingBtn.setBackground(getActivity().getDrawable(R.mipmap.ic_meeting_bg));

            }
        }

        // Asks for page 1 holding 4 notices; the first three arguments are itemId, lang and
        // clientType.
        mPresenter.getContentInfoDataRequest(65, "zh", "2", 4, 1);
        // Banner content is fetched with the function code firstPageAd.
        mPresenter.getItemContentDataRequest(65, "firstPageAd", "2");
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty stored password counts as logged out, and the header shows the login label.
        // Otherwise it shows the stored room name, or a fixed fallback when none is saved. This
        // runs on every resume, so coming back from LoginActivity updates the label.
        String pwd = AppConfig.getInstance().getString("user_password", "");
        if ("".equals(pwd)) {
            tv_country.setText("登录");
        } else {
            String roomName = AppConfig.getInstance().getString(AppConstant.ROOM_NAME, "新冲村");
            tv_country.setText(roomName);
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // position indexes contentInfos, which holds only entries that had an image, in the same
        // order as homeBannerImages, so each slide lines up with its entry. Taps on the default
        // slides do nothing, because contentInfos is still null then.
        if (contentInfos != null) {
            Gson gson = new Gson();
            ContentInfo contentInfo = contentInfos.get(position);
            String content = gson.toJson(contentInfo);
            // Same JSON hand-off as a notice tap, opening the same detail page.
            SystemScript.setContent(content);
            AllWebActivity.startAction(getActivity(), "详情", "", "file:///android_asset/xz/pages/messDetail.html");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ll_search:
                SearchActivity.startAction(getActivity());
                break;
            case R.id.tv_country:
                // The header label doubles as the login state. A tap opens LoginActivity only when
                // the label shows the login text; otherwise the tap does nothing.
                String str = tv_country.getText().toString();
                if ("登录".equals(str)) {
                    LoginActivity.startAction(getActivity());
                }
                break;
            case R.id.tv_more_msg:
                AllWebActivity.startAction(getActivity(), "消息通知", "file:///android_asset/xz/pages/messList.html");
                break;
            case R.id.btn_news:
                AllWebActivity.startAction(getActivity(), "新闻咨询", "file:///android_asset/xz/pages/newsInfor.html");
                break;
            case R.id.btn_service:
                AllWebActivity.startAction(getActivity(), "便民服务", "file:///android_asset/xz/pages/convenient.html");
                break;
            case R.id.btn_safe:
                String st = tv_country.getText().toString();
                // Same label check as tv_country: a logged-out user goes to login, and the break
                // skips the page.
                if ("登录".equals(st)) {
                    LoginActivity.startAction(getActivity());
                    break;
                }
                AllWebActivity.startAction(getActivity(), "平安家园", "file:///android_asset/xz/pages/peaceHome.html");
                break;

            case R.id.btn_board:
                AllWebActivity.startAction(getActivity(), "智能广播", "file:///android_asset/xz/pages/IntelBroadCast.html");
                break;
            case R.id.btn_phone:
                boolean falg = MyUtils.startApp(getActivity(), "com.tencent.mobileqq");
                // On a false result, the shared dialog gets its title and text and is shown. Its
                // confirm then opens the download page set up in initPresenter.
                if (!falg) {
                    commomDialog.setTitle("提示");
                    commomDialog.setContent("未安装此应用,点击确定进行下载");
                    commomDialog.show();
                }
                break;
            case R.id.btn_meeting:
                IactiveLoginActivity.startAction(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading(String tag) {
        msgLoad.setLoadingTip(LoadingTip.LoadStatus.loading);
    }

    @Override
    public void stopLoading(String tag) {
        // "NULL" shows the empty state, and any other tag, null included, marks loading as
        // finished.
        if ("NULL".equals(tag)) {
            msgLoad.setLoadingTip(LoadingTip.LoadStatus.empty);
        } else {
            msgLoad.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    @Override
    public void showErrorTip(String msg, String tag) {
        // Only the tip text is set; the load status is left unchanged.
        msgLoad.setTips(msg);
    }

    @Override
    public void returnContentInfoData(List<ContentInfo> contentInfos) {
        Log.i(TAG, "returnContentInfoData:::::" + contentInfos);
        // A null or empty answer leaves the notices already shown in place.
        if (contentInfos != null && contentInfos.size() > 0) {
            noticeRecyclerAdapter.setData(contentInfos);
        }
    }

    @Override
    public void returnItemContentData(List<ContentInfo> contentInfos) {
        // A null or empty answer leaves the current banner and contentInfos untouched.
        if (contentInfos != null && contentInfos.size() > 0) {
            // Keeps the entries in slide order so that OnBannerClick can find the entry behind a
            // slide.
            this.contentInfos = new ArrayList<>();
            homeBannerImages = new ArrayList<>();
            for (ContentInfo contentInfo : contentInfos) {
                List<String> imageList = contentInfo.getImages();
                // Entries without images are left out of both lists. For example, with three
                // entries where the second has no image, the banner shows two slides and slide 1
                // maps to the third entry.
                if (imageList != null && imageList.size() > 0) {
                    // Only the first image of each entry becomes a slide.
                    homeBannerImages.add(imageList.get(0));
                    this.contentInfos.add(contentInfo);
                }
            }
            // Called even when no entry had an image; the banner then gets an empty list, and
            // contentInfos is empty but not null.
            BannerWidget.setStringBanner(homeBanner, homeBannerImages);
        }
    }
}
