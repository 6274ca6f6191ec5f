package com.tordedex.smart.xinzhou;

import static com.tordedex.smart.xinzhou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tordedex.smart.xinzhou.entity.KindsInfo;
import com.tordedex.smart.xinzhou.ui.main.activity.MainActivity;
import com.tordedex.smart.xinzhou.ui.media.activity.JCPalyerActivity;
import com.tordedex.smart.xinzhou.ui.web.activity.AllWebActivity;
import com.tordedex.smart.xinzhou.ui.web.js.SystemScript;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/** The Amusement tab and the video player it opens. */
@RunWith(RobolectricTestRunner.class)
public class AmusementTest {
    @Rule
    public final TestSupport.Server server = new TestSupport.Server();
    private MainActivity activity;
    private RecyclerView menu;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) activity.findViewById(R.id.rb_amusement)).performClick();
        menu = activity.getSupportFragmentManager().findFragmentByTag("tab2").getView().findViewById(R.id.ir_ams);
        waitFor(() -> menu.getAdapter().getItemCount() == 6);
    }

    private View row(int position) {
        menu.scrollToPosition(position);
        waitFor(() -> menu.findViewHolderForAdapterPosition(position) != null);
        return menu.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private Intent clickItem(int position, int cover) {
        row(position).findViewById(cover).performClick();
        return TestSupport.started(activity);
    }

    @Test
    public void menuRowsOpenListsVideosAndDetails() {
        View first = row(0);
        assertEquals("宣传视频  >", text(first, R.id.tv_title));
        assertEquals("魅力新洲宣传片", text(first, R.id.it_tv_name_0));
        assertEquals("新冲村人居环境整治纪实", text(first, R.id.it_tv_name_1));

        String[] names = {"宣传视频", "广场舞", "地方戏", "致富经", "幼儿教育", "特色新农村"};
        String[] pages = {"adverVideoList", "adverVideoList", "adverVideoList", "adverVideoList", "babyEdu", "newContry"};
        for (int i = 0; i < 6; i++) {
            Intent list = clickItem(i, R.id.tv_title);
            assertEquals(AllWebActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(names[i], list.getStringExtra("TITLE"));
            assertEquals(101 + i, list.getIntExtra("FUNCTIONID", -1));
            assertEquals("file:///android_asset/xz/pages/culture/" + pages[i] + ".html", list.getStringExtra("URL"));
        }

        Intent video = clickItem(0, R.id.it_cover_0);
        assertEquals(JCPalyerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("魅力新洲宣传片", ((KindsInfo) video.getSerializableExtra("VIDEO")).getName());

        Intent detail = clickItem(3, R.id.it_cover_1);
        assertEquals(AllWebActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("详情", detail.getStringExtra("TITLE"));
        assertEquals("file:///android_asset/xz/pages/messDetail.html", detail.getStringExtra("URL"));
        KindsInfo article = new Gson().fromJson(new SystemScript(activity).getContent(), KindsInfo.class);
        assertEquals("莲藕种植技术要点", article.getName());
        assertEquals(1, article.getMediaType());
    }

    @Test
    public void playerPlaysTheItemsVideoAndBackCloses() {
        Intent video = clickItem(1, R.id.it_cover_1);
        JCPalyerActivity player = Robolectric.buildActivity(JCPalyerActivity.class, video).setup().get();
        JCVideoPlayerStandard view = player.findViewById(R.id.jc_player);
        assertEquals(server.get().url() + "/files/video/gcw2.mp4", view.url);
        assertEquals("广场舞《小苹果》分解教学", view.titleTextView.getText().toString());
        assertNotEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, view.currentState);
        assertEquals("广场舞《小苹果》分解教学", text(player.getWindow().getDecorView(), R.id.video_title));
        assertEquals("2025-02-28 ", text(player.getWindow().getDecorView(), R.id.video_time));
        player.findViewById(R.id.im_back).performClick();
        assertTrue(player.isFinishing());

        JCPalyerActivity again = Robolectric.buildActivity(JCPalyerActivity.class, video).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
