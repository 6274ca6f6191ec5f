/*
 * Robolectric tests of AllWebActivity and of the SystemScript object its WebView exposes to page
 * scripts under the name "System". Most tests tap a MainActivity button and build the page from
 * the intent that tap starts, so the page gets the same extras as in the app; one builds the
 * intent by hand. The WebView is reached as the first child of webView_FrameLayout, and the bridge
 * through the shadow's record of registered JavaScript interfaces. Bridge methods are called
 * directly, as a page script would, and the main looper is idled where their effect is posted to
 * the UI thread.
 */
package com.tordedex.smart.xinzhou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordedex.smart.xinzhou.app.AppConstant;
import com.tordedex.smart.xinzhou.entity.KindsInfo;
import com.tordedex.smart.xinzhou.ui.main.activity.MainActivity;
import com.tordedex.smart.xinzhou.ui.web.activity.AllWebActivity;
import com.tordedex.smart.xinzhou.ui.web.js.SystemScript;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Scanner;

/** Pages in AllWebActivity and what they ask of the System bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    private static android.webkit.WebView web(AllWebActivity page) {
        // The cast assumes that the WebView is the first child of webView_FrameLayout.
        return (android.webkit.WebView) ((ViewGroup) page.findViewById(R.id.webView_FrameLayout)).getChildAt(0);
    }

    private static SystemScript system(AllWebActivity page) {
        // The shadow returns the object registered under "System", the name page scripts call.
        return (SystemScript) shadowOf(web(page)).getJavascriptInterface("System");
    }

    @Test
    public void servicePageUsesTheBridgeForUserTitleDialogCallPlayerAndClose() {
        TestSupport.storeLogin();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_service).performClick();
        // The page is built from the intent the service button started, so it loads the convenient
        // page.
        ActivityController<AllWebActivity> controller = Robolectric.buildActivity(AllWebActivity.class, TestSupport.started(home)).setup();
        AllWebActivity page = controller.get();
        assertEquals("file:///android_asset/xz/pages/convenient.html", shadowOf(web(page)).getLastLoadedUrl());
        SystemScript system = system(page);
        // server_url must give the rule's server URL, and USER_ID the id of the stored login.
        assertEquals(server.get().url(), system.getUserInfoStr("server_url"));
        assertEquals(1, system.getUserInfoInt(AppConstant.USER_ID));

        View bar = page.findViewById(R.id.title_LinearLayout);
        system.showWebTitle("true", "便民服务");
        // showWebTitle acts through the main looper; idling runs that work before the bar is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("便民服务", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        system.showWebTitle("false", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, bar.getVisibility());
        system.showWebTitle("true", "便民服务");
        shadowOf(Looper.getMainLooper()).idle();
        // After the bar was shown again, a pause and resume must leave it GONE.
        controller.pause().resume();
        assertEquals(View.GONE, bar.getVisibility());

        system.showWebDialog("true", "网络连接失败,请检查网络");
        // The dialog text is read without idling the looper.
        assertEquals("网络连接失败,请检查网络", TestSupport.dialogContent());
        system.call("027-89351234");
        Intent dial = TestSupport.started(page);
        // call must open the dialer with a tel: URI rather than place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:027-89351234", dial.getDataString());
        // The JSON form is decoded into a KindsInfo passed to the next activity as the
        // serializable extra "VIDEO".
        system.openJCPlayer("{\"name\":\"早间新闻广播\",\"videoUrl\":\"http://h/v.mp4\",\"mediaType\":0}");
        assertEquals("http://h/v.mp4", ((KindsInfo) TestSupport.started(page).getSerializableExtra("VIDEO")).getVideoUrl());
        // The four-argument form builds that KindsInfo from its name and video URL.
        system.openJCVideoPlayer("春耕农事提醒", "2025-03-01 09:00:00", "", "http://h/w.mp4");
        KindsInfo video = (KindsInfo) TestSupport.started(page).getSerializableExtra("VIDEO");
        assertEquals("春耕农事提醒", video.getName());
        assertEquals("http://h/w.mp4", video.getVideoUrl());
        // finshWebView, spelled so, must finish the activity.
        system.finshWebView();
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageResizesItsWebViewInDp() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_news).performClick();
        AllWebActivity page = Robolectric.buildActivity(AllWebActivity.class, TestSupport.started(home)).setup().get();
        View webView = page.findViewById(R.id.webView_FrameLayout);
        system(page).resize(240);
        shadowOf(Looper.getMainLooper()).idle();
        // The argument is in dp: at a density of 1.5, 240 becomes a height of 360 px after
        // rounding.
        assertEquals(Math.round(240 * page.getResources().getDisplayMetrics().density), webView.getHeight());
    }

    @Test
    public void culturePageGetsItsTitleAndFunctionId() throws Exception {
        String url = "file:///android_asset/xz/pages/culture/babyEdu.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllWebActivity.class)
                .putExtra("TITLE", "幼儿教育").putExtra("FUNCTIONID", 105).putExtra("URL", url);
        AllWebActivity page = Robolectric.buildActivity(AllWebActivity.class, intent).setup().get();
        assertEquals(url, shadowOf(web(page)).getLastLoadedUrl());
        // getContent returns the TITLE extra, and getFunctionId the int FUNCTIONID 105 as the
        // string "105".
        assertEquals("幼儿教育", system(page).getContent());
        assertEquals("105", system(page).getFunctionId());
        // The \A delimiter makes next() return the whole asset, which must call culture(.
        String html = new Scanner(page.getAssets().open("xz/pages/culture/babyEdu.html"), "UTF-8").useDelimiter("\\A").next();
        assertTrue(html.contains("culture("));
    }

    @Test
    public void outsideLinkOpensInTheBrowserAndOwnPagesStay() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_news).performClick();
        AllWebActivity page = Robolectric.buildActivity(AllWebActivity.class, TestSupport.started(home)).setup().get();
        android.webkit.WebView web = web(page);
        String news = "file:///android_asset/xz/pages/newsInfor.html";
        // An outside URL is taken over: the WebView stays on the news page and a VIEW intent hands
        // the link to a browser.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/news"));
        assertEquals(news, shadowOf(web).getLastLoadedUrl());
        Intent browser = TestSupport.started(page);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/news", browser.getDataString());

        String detail = "file:///android_asset/xz/pages/messDetail.html";
        // An asset page is also taken over, but loaded into the same WebView, and no activity is
        // started, so started gives null.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, detail));
        assertEquals(detail, shadowOf(web).getLastLoadedUrl());
        assertNull(TestSupport.started(page));
    }

    @Test
    public void broadcastPageKeepsItsWebViewWhenLeftAndReturnedTo() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_board).performClick();
        ActivityController<AllWebActivity> controller = Robolectric.buildActivity(AllWebActivity.class, TestSupport.started(home)).setup();
        android.webkit.WebView web = web(controller.get());
        assertEquals("file:///android_asset/xz/pages/IntelBroadCast.html", shadowOf(web).getLastLoadedUrl());
        // Leaving and returning must not destroy the WebView; only destroy() does.
        controller.pause().stop().restart().start().resume();
        assertFalse(shadowOf(web).wasDestroyCalled());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(web).wasDestroyCalled());
    }
}
