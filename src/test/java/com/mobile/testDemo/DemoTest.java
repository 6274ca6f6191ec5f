/*
 * Drives the demo screens under Robolectric, starting each one from the DemosActivity menu or from
 * its launcher entry. The tests click through each screen's buttons and assert on view visibility,
 * texts and files written under external storage. Helpers check started intents, answer the camera
 * picker, list saved files and record the texts a TextView shows, while waitFor is handed each
 * condition to wait on during background work. Several tests run worker threads and sleep, then
 * check that output stops once a screen stops or goes away.
 */
package com.mobile.testDemo;

import static com.tordedex.smart.xinzhou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tordedex.smart.xinzhou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The camera-SDK demo screens, on the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DemoTest {
    /**
     * Builds a new menu on each call and checks that the clicked button started an intent for
     * screen. It then builds screen from that same intent so extras set by the menu reach it. A
     * click that starts nothing fails on the null intent.
     */
    private static <T extends Activity> T open(int button, Class<T> screen) {
        DemosActivity menu = Robolectric.buildActivity(DemosActivity.class).setup().get();
        menu.findViewById(button).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Finds screen among this package's launcher entries, as a launcher lists them, and starts it from there. */
    private static <T extends Activity> T launch(Class<T> screen) {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app, so an entry with the same class name in another
        // package does not count.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<String> entries = new ArrayList<>();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(main, 0)) {
            entries.add(info.activityInfo.name);
        }
        // On failure the message lists every launcher entry found.
        assertTrue(entries.toString(), entries.contains(screen.getName()));
        Intent intent = new Intent(main).setClassName(context, screen.getName());
        // This confirms the explicit intent resolves to that same activity before the test builds
        // it.
        assertEquals(screen.getName(), context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the camera list the player asked for, checks the other mode's entry does nothing, picks entry. */
    private static String pick(Activity player, int mode, int entry) {
        // The player must have asked for CameraListActivity with a request code equal to mode; the
        // tests use 0 for the live player and 1 for playback.
        ShadowActivity.IntentForResult asked = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(CameraListActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(mode, asked.requestCode);
        CameraListActivity list = Robolectric.buildActivity(CameraListActivity.class, asked.intent).setup().get();
        // The other mode's entry is clicked first, getPlatfromPlayback for mode 0 and
        // get_camera_info for mode 1, and the list must stay open after that click.
        list.findViewById(mode == 0 ? R.id.getPlatfromPlayback : R.id.get_camera_info).performClick();
        assertFalse(list.isFinishing());
        list.findViewById(entry).performClick();
        assertTrue(list.isFinishing());
        Intent data = shadowOf(list).getResultIntent();
        // Feeds the list's result code and data back to the player as its activity result, then
        // returns the CameraInfo extra so the tests can check the chosen address.
        shadowOf(player).receiveResult(asked.intent, shadowOf(list).getResultCode(), data);
        return data.getStringExtra("CameraInfo");
    }

    private static File[] files(String folder) {
        // listFiles returns null for a folder that does not exist, and that is turned into an
        // empty array so length checks read 0.
        File[] files = new File(Environment.getExternalStorageDirectory(), "MobileDemo/" + folder).listFiles();
        return files == null ? new File[0] : files;
    }

    /** Opens the live player on the fixed camera and waits until it plays. */
    private static LivePlayerActivity playLive() {
        LivePlayerActivity live = open(R.id.play_for_uri_live, LivePlayerActivity.class);
        live.findViewById(R.id.button_add_camera).performClick();
        pick(live, 0, R.id.get_camera_info);
        SurfaceView surface = live.findViewById(R.id.liveView);
        // surfaceCreated is called by hand on every registered callback so the player sees a ready
        // surface.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        SwitchButton play = live.findViewById(R.id.button_play);
        // The player counts as playing once play is both selected and enabled again.
        waitFor(() -> play.isSelected() && play.isEnabled());
        return live;
    }

    /** Collects the texts set on view from now on. */
    private static List<String> watch(TextView view) {
        List<String> shown = new ArrayList<>();
        // afterTextChanged runs once per text change, so each setText on the view adds one entry.
        view.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        return shown;
    }

    private static void back(Activity screen) {
        // A down event followed by an up event makes one full back press.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Asserts that nothing more is shown on a watched view. */
    private static void stays(List<String> shown) throws InterruptedException {
        // The first idle runs updates that were already queued so they count in before. Any text
        // posted during the 1.5 s sleep then runs in the second idle and changes the size.
        shadowOf(Looper.getMainLooper()).idle();
        int before = shown.size();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown.toString(), before, shown.size());
    }

    private static int background(View view) {
        // This returns the resource id that Robolectric recorded for the view's background
        // drawable.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void menuOpensEachPlayer() {
        // Each open call builds its own menu, so these three checks are independent.
        assertNotNull(open(R.id.play_for_uri_live, LivePlayerActivity.class));
        assertNotNull(open(R.id.play_for_uri_vod_player, VodPlayerActivity.class));
        assertNotNull(open(R.id.play_for_uri_file_player, FilePlayerActivity.class));
    }

    @Test
    public void livePlayerPlaysPickedCameraWithCaptureRecordAudioAndStop() throws Exception {
        LivePlayerActivity live = open(R.id.play_for_uri_live, LivePlayerActivity.class);
        View add = live.findViewById(R.id.button_add_camera);
        add.performClick();
        // The add button hides itself as soon as it asks for the picker.
        assertEquals(View.INVISIBLE, add.getVisibility());
        // The first pick is checked only against an address pattern with a numeric userid. The
        // second click on add picks get_camera_info, whose exact address is checked next.
        assertTrue(pick(live, 0, R.id.dgetCameraInfoDirect)
                .matches("hik://10\\.20\\.53\\.67:8000/live/userid=\\d+&channelNo=36&streamType=1"));
        add.performClick();
        assertEquals("rtsp://10.64.49.35:554/hc8://10.99.101.79:8000:0:1:admin:12345?", pick(live, 0, R.id.get_camera_info));
        // The progress view shows once a camera is picked and is gone once playback has started.
        assertEquals(View.VISIBLE, live.findViewById(R.id.progressstart).getVisibility());
        SurfaceView surface = live.findViewById(R.id.liveView);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        SwitchButton play = live.findViewById(R.id.button_play);
        waitFor(() -> play.isSelected() && play.isEnabled());
        assertEquals(View.GONE, live.findViewById(R.id.progressstart).getVisibility());

        live.findViewById(R.id.button_capture).performClick();
        // Each capture writes one jpg named mlh followed by a number that may carry a minus sign,
        // and the folder must hold just this one file.
        assertEquals(1, files("Picture").length);
        assertTrue(files("Picture")[0].getName().matches("mlh-?\\d+\\.jpg"));
        live.findViewById(R.id.button_record).performClick();
        File video = files("Video")[0];
        assertTrue(video.getName().matches("mlhRecord-?\\d+\\.mp4"));
        // Recording counts as running once the mp4 passes 2048 bytes. After the second record
        // click its size must stay the same for 500 ms.
        waitFor(() -> video.length() > 2048);
        live.findViewById(R.id.button_record).performClick();
        long recorded = video.length();
        Thread.sleep(500);
        assertEquals(recorded, video.length());

        SwitchButton audio = live.findViewById(R.id.button_audio);
        audio.performClick();
        // Each click toggles audio's selected state. The third click leaves audio on before play
        // is stopped, so the next checks can show that stopping turns it off.
        assertTrue(audio.isSelected());
        audio.performClick();
        assertFalse(audio.isSelected());
        audio.performClick();
        play.performClick();
        // Play is disabled while the stop runs and is enabled again when the stop ends; by then
        // audio is off and add shows again.
        assertFalse(play.isEnabled());
        waitFor(() -> !play.isSelected() && play.isEnabled());
        assertFalse(audio.isSelected());
        assertEquals(View.VISIBLE, add.getVisibility());
        // Restarting with the same camera needs no new pick.
        play.performClick();
        waitFor(() -> play.isSelected() && play.isEnabled());
        play.performClick();
        waitFor(() -> !play.isSelected() && play.isEnabled());
    }

    @Test
    public void livePlayWithoutCameraFailsBackToAddCamera() {
        LivePlayerActivity live = open(R.id.play_for_uri_live, LivePlayerActivity.class);
        SwitchButton play = live.findViewById(R.id.button_play);
        play.performClick();
        // Without a camera, the start attempt ends with play enabled but not selected, add shown
        // and the progress view gone.
        waitFor(play::isEnabled);
        assertFalse(play.isSelected());
        assertEquals(View.VISIBLE, live.findViewById(R.id.button_add_camera).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.progressstart).getVisibility());
    }

    @Test
    public void vodPlaysPickedRecordingFromItsStartTime() {
        VodPlayerActivity vod = open(R.id.play_for_uri_vod_player, VodPlayerActivity.class);
        TextView time = vod.findViewById(R.id.vod_time_tv);
        SwitchButton play = vod.findViewById(R.id.button_vod_play);
        View camera = vod.findViewById(R.id.button_vod_camera);
        play.performClick();
        // A play click with no camera leaves play enabled and asks for a camera through the time
        // label.
        assertTrue(play.isEnabled());
        assertEquals(vod.getString(R.string.demo_vod_pick_camera), time.getText().toString());

        camera.performClick();
        // Mode 1 opens the playback list. This pick gives a time-bounded address, and the time
        // label jumps to the recording's start.
        assertTrue(pick(vod, 1, R.id.dgetPlaybackCameraInfo).matches("hik://10\\.20\\.53\\.67:8000/vodbytime/userid\\.mp4"
                + "\\?userid=\\d+&channelNo=36&streamType=1&startTime=\\d+&endTime=\\d+"));
        assertEquals("2014-11-04 10:00:00", time.getText().toString());
        waitFor(() -> play.isSelected() && play.isEnabled());
        // The camera button is disabled during playback and is enabled again only after play is
        // stopped.
        assertFalse(camera.isEnabled());
        // The clock must move into seconds 1 to 9 past the start, which shows that playback
        // advances.
        waitFor(() -> time.getText().toString().matches("2014-11-04 10:00:0[1-9]"));
        play.performClick();
        waitFor(() -> !play.isSelected() && camera.isEnabled());

        camera.performClick();
        // A second recording from another entry starts from its own time.
        assertTrue(pick(vod, 1, R.id.getPlatfromPlayback).startsWith("rtsp://10.64.49.34:6454/pcnvr://"));
        assertEquals("2012-12-12 15:10:00", time.getText().toString());
        waitFor(() -> play.isSelected() && play.isEnabled());
        play.performClick();
        waitFor(() -> !play.isSelected() && camera.isEnabled());
    }

    @Test
    public void filePlayerPlaysPausesSeeksAndEndsTheClip() throws Exception {
        FilePlayerActivity file = open(R.id.play_for_uri_file_player, FilePlayerActivity.class);
        View start = file.findViewById(R.id.start_playback_btn), pause = file.findViewById(R.id.pause_btn);
        View voice = file.findViewById(R.id.voice_iv);
        TextView played = file.findViewById(R.id.file_is_finished_time_tv), length = file.findViewById(R.id.file_is_finished_tv);
        SeekBar bar = file.findViewById(R.id.playSeekBar);
        start.performClick();
        // The clip lasts 10 seconds: the length label reads 00:00:10 and the seek bar's max is 10,
        // so progress counts whole seconds.
        assertEquals("00:00:10", length.getText().toString());
        assertEquals(10, bar.getMax());
        assertEquals(View.INVISIBLE, start.getVisibility());
        assertEquals(View.VISIBLE, pause.getVisibility());
        waitFor(() -> bar.getProgress() >= 1);
        // The played label shows the same progress as two-digit seconds, so progress 3 reads
        // 00:00:03.
        assertEquals(String.format("00:00:%02d", bar.getProgress()), played.getText().toString());

        voice.performClick();
        // The first voice click switches the background to the action-bar drawable and the second
        // click switches it back to the share-pack drawable.
        assertEquals(org.videolan.R.drawable.abc_action_bar_item_background_material, background(voice));
        voice.performClick();
        assertEquals(org.videolan.R.drawable.abc_ab_share_pack_mtrl_alpha, background(voice));
        file.findViewById(R.id.capture_iv).performClick();
        // File-player captures are named with 17 digits followed by tester, unlike the names the
        // live player uses.
        assertTrue(files("Picture")[0].getName().matches("\\d{17}tester\\.jpg"));

        pause.performClick();
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.INVISIBLE, pause.getVisibility());
        // While the clip is paused, a voice click leaves the background unchanged.
        voice.performClick();
        assertEquals(org.videolan.R.drawable.abc_ab_share_pack_mtrl_alpha, background(voice));
        start.performClick();
        assertEquals(View.VISIBLE, pause.getVisibility());
        // Four slow clicks change the speed during playback; the test checks only what happens
        // afterwards.
        for (int i = 0; i < 4; i++) {
            file.findViewById(R.id.slow_iv).performClick();
        }
        pause.performClick();

        bar.setProgress(5);
        // Calling the seek listener methods directly mimics a drag that ends at 5 s, after which
        // pause shows again.
        file.onStartTrackingTouch(bar);
        file.onStopTrackingTouch(bar);
        assertEquals(View.VISIBLE, pause.getVisibility());
        waitFor(() -> "00:00:05".equals(played.getText().toString()));
        // The label must still read 00:00:05 after 3 s and a looper idle.
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:00:05", played.getText().toString());
        // Eight fast clicks carry the clip to its end, which resets the labels, the progress and
        // the buttons to the stopped state.
        for (int i = 0; i < 8; i++) {
            file.findViewById(R.id.fast_iv).performClick();
        }
        waitFor(() -> start.getVisibility() == View.VISIBLE && "00:00:00".equals(length.getText().toString()));
        assertEquals("00:00:00", played.getText().toString());
        assertEquals(0, bar.getProgress());
        assertEquals(View.INVISIBLE, pause.getVisibility());

        start.performClick();
        assertEquals("00:00:10", length.getText().toString());
        // stop_iv resets the length label at once, so no wait is needed.
        file.findViewById(R.id.stop_iv).performClick();
        assertEquals("00:00:00", length.getText().toString());
        assertEquals(View.VISIBLE, start.getVisibility());
    }

    @Test
    public void pNetSdkShowsEachPacketUntilStopped() throws Exception {
        PNetSDKActivity screen = launch(PNetSDKActivity.class);
        TextView info = screen.findViewById(R.id.package_info_tv);
        List<String> shown = watch(info);
        // Location is clicked before start, and start is clicked twice; at least three packet
        // texts must still appear.
        screen.findViewById(R.id.button_location).performClick();
        screen.findViewById(R.id.button_start).performClick();
        screen.findViewById(R.id.button_start).performClick();
        waitFor(() -> shown.size() >= 3);
        // Each text has four lines: a label, the packet number, a label and the size. The first
        // packet's size is 40.
        assertTrue(shown.get(0).matches("PackageNo: \n\\d+\nPackageSize: \n40"));
        long last = 0;
        // Packet numbers may repeat but never decrease across all the texts shown.
        for (String text : shown) {
            String[] parts = text.split("\n");
            assertTrue(Long.parseLong(parts[1]) >= last);
            last = Long.parseLong(parts[1]);
        }
        int located = shown.size();
        screen.findViewById(R.id.button_location).performClick();
        // After a second location click, at least one of the later packets must report size 40.
        waitFor(() -> shown.subList(located, shown.size()).stream().anyMatch(text -> text.endsWith("\n40")));

        screen.findViewById(R.id.button_stop).performClick();
        // After stop and an idle, no new text may appear for 300 ms, and a later start must
        // produce more.
        shadowOf(Looper.getMainLooper()).idle();
        int stopped = shown.size();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stopped, shown.size());
        screen.findViewById(R.id.button_start).performClick();
        waitFor(() -> shown.size() > stopped);
        screen.findViewById(R.id.button_stop).performClick();
    }

    @Test
    public void dNetSdkScreenOpensWithItsEngine() throws Exception {
        DNetSDKActivity screen = launch(DNetSDKActivity.class);
        // The screen's content view is a single TextView showing the demo_dnetsdk string.
        View content = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(screen.getString(R.string.demo_dnetsdk), ((TextView) content).getText().toString());
        // Reflection reads the private engine field, which must already be set once the screen is
        // set up.
        java.lang.reflect.Field engine = DNetSDKActivity.class.getDeclaredField("mNetSDKEngine");
        engine.setAccessible(true);
        assertNotNull(engine.get(screen));
    }

    @Test
    public void liveRotationStopsRecordingAndTheNextLaunchKeepsEarlierFiles() throws Exception {
        LivePlayerActivity live = playLive();
        live.findViewById(R.id.button_capture).performClick();
        live.findViewById(R.id.button_record).performClick();
        File video = files("Video")[0];
        waitFor(() -> video.length() > 2048);
        // recreate simulates a rotation. The old player must stop by itself, and the video's size
        // must stay the same 500 ms later.
        live.recreate();
        SwitchButton play = live.findViewById(R.id.button_play);
        waitFor(() -> !play.isSelected());
        long recorded = video.length();
        Thread.sleep(500);
        assertEquals(recorded, video.length());

        // A second session adds new files next to the first, so each folder must hold two files.
        live = playLive();
        live.findViewById(R.id.button_capture).performClick();
        live.findViewById(R.id.button_record).performClick();
        live.findViewById(R.id.button_record).performClick();
        assertEquals(2, files("Picture").length);
        assertEquals(2, files("Video").length);
    }

    @Test
    public void liveBackRightAfterPlayStillStops() {
        // The start and stop workers race, so the screen gets a few rounds.
        for (int i = 0; i < 5; i++) {
            LivePlayerActivity live = open(R.id.play_for_uri_live, LivePlayerActivity.class);
            SwitchButton play = live.findViewById(R.id.button_play);
            // Back follows the play click at once so the stop can overlap the start. Each round
            // must still end with play enabled.
            play.performClick();
            back(live);
            waitFor(play::isEnabled);
        }
    }

    @Test
    public void fileStoppedStaysStoppedOverASurfaceChangeAndBackEndsTheClock() throws Exception {
        FilePlayerActivity file = open(R.id.play_for_uri_file_player, FilePlayerActivity.class);
        View start = file.findViewById(R.id.start_playback_btn), pause = file.findViewById(R.id.pause_btn);
        start.performClick();
        file.findViewById(R.id.stop_iv).performClick();
        SurfaceView surface = file.findViewById(R.id.surfaceview);
        // Destroying and then recreating the surface after a stop must not restart playback.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(surface.getHolder());
            callback.surfaceCreated(surface.getHolder());
        }
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.INVISIBLE, pause.getVisibility());

        start.performClick();
        // Watching starts only after the restart, so only texts posted from here on count.
        List<String> shown = watch(file.findViewById(R.id.file_is_finished_time_tv));
        back(file);
        // Back must finish the screen, and stays then checks that the played-time clock posts
        // nothing more.
        assertTrue(file.isFinishing());
        stays(shown);
    }

    @Test
    public void pNetSdkStreamStopsWhenTheScreenGoes() throws Exception {
        PNetSDKActivity screen = launch(PNetSDKActivity.class);
        List<String> shown = watch(screen.findViewById(R.id.package_info_tv));
        screen.findViewById(R.id.button_start).performClick();
        waitFor(() -> shown.size() >= 2);
        // recreate destroys the screen that owns the watched view; stays then checks that no more
        // packet text reaches that view.
        screen.recreate();
        stays(shown);
    }
}
