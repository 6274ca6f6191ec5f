package com.tordedex.smart.xinzhou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.tordedex.smart.xinzhou.app.AppConfig;
import com.tordedex.smart.xinzhou.hikvision.AudioVideoActivity;
import com.tordedex.smart.xinzhou.ui.main.activity.MainActivity;
import com.tordedex.smart.xinzhou.ui.web.activity.AllWebActivity;
import com.tordedex.smart.xinzhou.ui.web.js.SystemScript;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** A camera opened from the peace-home page, and its live preview. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    private static final String CAMERA = "42011711001310000001";
    private static final String RTSP = "rtsp://127.0.0.1:554/openUrl/";
    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    private static AllWebActivity peaceHome() {
        TestSupport.storeLogin();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_safe).performClick();
        return Robolectric.buildActivity(AllWebActivity.class, TestSupport.started(home)).setup().get();
    }

    private static SystemScript system(AllWebActivity page) {
        View web = ((ViewGroup) page.findViewById(R.id.webView_FrameLayout)).getChildAt(0);
        return (SystemScript) shadowOf((android.webkit.WebView) web).getJavascriptInterface("System");
    }

    private static ShadowMediaPlayer.MediaInfo playable(String camera) {
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(60000, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("rtsp://admin:YOUR_CAMERA_PASSWORD@127.0.0.1:554/openUrl/" + camera), info);
        return info;
    }

    private static void toast(String text) {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cameraCodeFromThePageOpensTheGatewaysAddress() {
        AllWebActivity page = peaceHome();
        system(page).openWebPlayer(CAMERA);
        TestSupport.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent intent = TestSupport.started(page);
        assertEquals(AudioVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(RTSP + CAMERA, intent.getStringExtra("URL"));
    }

    @Test
    public void addressesWithoutAPreviewShowTheFailure() {
        AllWebActivity page = peaceHome();
        SystemScript system = system(page);
        system.openWebPlayer("");
        assertEquals("视频地址错误", ShadowToast.getTextOfLatestToast());
        system.openWebPlayer("42011711001319999999");
        assertEquals("获取播放地址失败,请重试", TestSupport.dialogContent());
        TestSupport.latestDialog().dismiss();
        AppConfig.getInstance().setString("server_url", "http://127.0.0.1:1");
        system.openWebPlayer(CAMERA);
        assertEquals("获取播放地址失败,请重试", TestSupport.dialogContent());
        assertNull(TestSupport.started(page));
    }

    @Test
    public void previewPlaysOnResumeAndStopsOnPause() {
        playable("4201171100");
        AllWebActivity page = peaceHome();
        system(page).openWebPlayer(RTSP + "4201171100");
        ActivityController<AudioVideoActivity> controller = Robolectric.buildActivity(AudioVideoActivity.class, TestSupport.started(page)).setup();
        toast("播放成功");
        assertTrue(ShadowToast.showedToast("启动取流成功"));
        assertEquals(View.GONE, controller.get().findViewById(R.id.liveProgressBar).getVisibility());
        controller.pause();
        toast("停止成功");
        controller.resume();
        toast("播放成功");
    }

    @Test
    public void unplayableAddressesShowTheirFailure() {
        Intent intent = new Intent().putExtra("URL", RTSP + "none");
        Robolectric.buildActivity(AudioVideoActivity.class, intent).setup();
        toast("开启播放库失败");
        assertFalse(ShadowToast.showedToast("启动取流成功"));

        playable(CAMERA).scheduleErrorAtOffset(10, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        Robolectric.buildActivity(AudioVideoActivity.class, new Intent().putExtra("URL", RTSP + CAMERA)).setup();
        TestSupport.waitFor(() -> ShadowToast.showedToast("播放成功"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        toast("停止成功");
        assertTrue(ShadowToast.showedToast("播放失败"));
    }
}
