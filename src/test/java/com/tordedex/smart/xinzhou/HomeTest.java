package com.tordedex.smart.xinzhou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tordedex.smart.xinzhou.ui.iactive.activity.IactiveLoginActivity;
import com.tordedex.smart.xinzhou.ui.login.activity.LoginActivity;
import com.tordedex.smart.xinzhou.ui.main.activity.MainActivity;
import com.tordedex.smart.xinzhou.ui.web.activity.AllWebActivity;
import com.tordedex.smart.xinzhou.ui.web.js.SystemScript;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.Scanner;

/** The Home tab's notices, banner, shortcuts, QQ and meeting buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final String DETAIL = "file:///android_asset/xz/pages/messDetail.html";
    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void firstFourNoticesShowAndOpenTheirDetail() throws Exception {
        MainActivity activity = home();
        RecyclerView list = activity.findViewById(R.id.ir_msg);
        TestSupport.waitFor(() -> list.getChildCount() == 4);
        String[] titles = {"电视信号升级通知", "免费健康体检通知", "村民代表大会召开通知", "春耕化肥补贴申报通知"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(list.getChildAt(i), R.id.tv_notice_title));
        }
        assertEquals("2025-03-07 09:30:00", text(list.getChildAt(0), R.id.tv_notice_time));
        assertEquals(View.GONE, activity.findViewById(R.id.msg_loadedTip).getVisibility());

        list.getChildAt(1).performClick();
        AllWebActivity page = Robolectric.buildActivity(AllWebActivity.class, TestSupport.started(activity)).setup().get();
        android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) page.findViewById(R.id.webView_FrameLayout)).getChildAt(0);
        assertEquals(DETAIL, shadowOf(web).getLastLoadedUrl());
        SystemScript system = (SystemScript) shadowOf(web).getJavascriptInterface("System");
        assertEquals(titles[1], new JSONObject(system.getContent()).getString("title"));
    }

    @Test
    public void noNoticesShowTheEmptyTipAndDefaultSlidesOpenNothing() throws Exception {
        HttpServer empty = TestSupport.listServer("", "");
        try {
            MainActivity activity = home();
            ViewGroup tip = activity.findViewById(R.id.msg_loadedTip);
            TestSupport.waitFor(() -> "暂无数据".equals(((TextView) tip.getChildAt(1)).getText().toString()));
            assertEquals(View.VISIBLE, tip.getVisibility());
            ((ViewGroup) activity.findViewById(R.id.home_banner)).getChildAt(0).performClick();
            assertNull(TestSupport.started(activity));
        } finally {
            empty.stop(0);
        }
    }

    @Test
    public void bannerHasOneSlidePerServerEntryAndOpensIt() throws Exception {
        MainActivity activity = home();
        View slide = ((ViewGroup) activity.findViewById(R.id.home_banner)).getChildAt(0);
        TestSupport.waitFor(() -> {
            slide.performClick();
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        SystemScript system = new SystemScript(activity);
        for (int id : new int[] {801, 802, 803, 801}) {
            assertEquals(DETAIL, TestSupport.started(activity).getStringExtra("URL"));
            assertEquals(id, new JSONObject(system.getContent()).getInt("id"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            slide.performClick();
        }
    }

    @Test
    public void loggedInShortcutsOpenTheirPagesAndTheLabelShowsTheRoom() throws Exception {
        TestSupport.storeLogin();
        MainActivity activity = home();
        TextView country = activity.findViewById(R.id.tv_country);
        assertEquals("新冲村", country.getText().toString());
        country.performClick();
        assertNull(TestSupport.started(activity));
        int[] buttons = {R.id.btn_news, R.id.btn_service, R.id.btn_safe, R.id.btn_board, R.id.tv_more_msg};
        String[] pages = {"newsInfor", "convenient", "peaceHome", "IntelBroadCast", "messList"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent intent = TestSupport.started(activity);
            assertEquals("file:///android_asset/xz/pages/" + pages[i] + ".html", intent.getStringExtra("URL"));
            String html = new Scanner(activity.getAssets().open("xz/pages/" + pages[i] + ".html"), "UTF-8").useDelimiter("\\A").next();
            assertTrue(html.contains("<title>" + intent.getStringExtra("TITLE") + "</title>"));
        }
    }

    @Test
    public void loggedOutLabelAndSafeHomeOpenLoginOnly() {
        MainActivity activity = home();
        assertEquals("登录", ((TextView) activity.findViewById(R.id.tv_country)).getText().toString());
        for (int id : new int[] {R.id.tv_country, R.id.btn_safe}) {
            activity.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), TestSupport.started(activity).getComponent().getClassName());
            assertNull(TestSupport.started(activity));
        }
    }

    @Test
    public void qqButtonOffersTheDownloadUntilQqIsInstalled() {
        MainActivity activity = home();
        activity.findViewById(R.id.btn_phone).performClick();
        assertEquals("未安装此应用,点击确定进行下载", TestSupport.dialogContent());
        TestSupport.latestDialog().findViewById(R.id.tv_dialog_submit).performClick();
        assertFalse(TestSupport.latestDialog().isShowing());
        assertEquals("https://im.qq.com/download/", TestSupport.started(activity).getStringExtra("URL"));

        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(qq);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(qq, launcher);
        activity.findViewById(R.id.btn_phone).performClick();
        assertEquals(qq, TestSupport.started(activity).getComponent());
        assertFalse(TestSupport.latestDialog().isShowing());
    }

    @Test
    public void meetingButtonOpensTheMeetingScreen() {
        MainActivity activity = home();
        activity.findViewById(R.id.btn_meeting).performClick();
        Intent intent = TestSupport.started(activity);
        assertEquals(IactiveLoginActivity.class.getName(), intent.getComponent().getClassName());
        IactiveLoginActivity meeting = Robolectric.buildActivity(IactiveLoginActivity.class, intent).setup().get();
        assertEquals("视频会议", ((TextView) meeting.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void slideOpensItsOwnEntryWhenAnEarlierEntryHasNoImage() throws Exception {
        HttpServer ads = TestSupport.listServer("item/content", "{\"id\":901,\"title\":\"停水通知\"},{\"id\":902,\"title\":\"春季植树\",\"images\":[\"/files/ad.png\"]}");
        try {
            MainActivity activity = home();
            View slide = ((ViewGroup) activity.findViewById(R.id.home_banner)).getChildAt(0);
            TestSupport.waitFor(() -> {
                slide.performClick();
                return shadowOf(activity).peekNextStartedActivity() != null;
            });
            assertEquals(DETAIL, TestSupport.started(activity).getStringExtra("URL"));
            assertEquals(902, new JSONObject(new SystemScript(activity).getContent()).getInt("id"));
        } finally {
            ads.stop(0);
        }
    }
}
