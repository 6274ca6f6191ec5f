/*
 * Shows one video item passed in by startAction. It reads the item from the intent extra "VIDEO",
 * fills the title and time text, and prepares the player with the item's URL and name. Playback
 * starts on each resume and all players are released on each pause, and back presses go to the
 * player library first.
 */
package com.tordedex.smart.xinzhou.ui.media.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.tordedex.smart.xinzhou.R;
import com.tordedex.smart.xinzhou.entity.KindsInfo;
import com.jaydenxiao.common.base.BaseActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class JCPalyerActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.im_back)
    ImageView back_img;

    @Bind(R.id.jc_player)
    JCVideoPlayerStandard player; //播放器
    @Bind(R.id.video_title)
    TextView videoTitle; //视频标题
    @Bind(R.id.video_time)
    TextView videoTime; //视频时间
    private KindsInfo kindsInfo;
    private final String TAG = "JCPalyerActivity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_jcpalyer;
    }


    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Needs the "VIDEO" extra that startAction puts in, because the following calls read
        // kindsInfo with no null check.
        kindsInfo = (KindsInfo) getIntent().getSerializableExtra("VIDEO");
        Log.i(TAG, "kindsInfo:::" + kindsInfo.toString());
        mTitle.setText("详情");
        videoTitle.setText(kindsInfo.getName());
        String time = kindsInfo.getCreateTime();
        // Keeps the first 11 characters of a longer time string, so a 19-character timestamp
        // becomes its first 11; strings of 10 or 11 characters are shown whole.
        if (null != time && time.length() > 10){
            time = time.substring(0, 11);
        }
        videoTime.setText(time);
        back_img.setOnClickListener(this);

        // A null URL becomes empty so replace cannot throw, and the host rewrite only changes the
        // URL when that host text appears in it.
        String videoUrl = kindsInfo.getVideoUrl() == null ? "" : kindsInfo.getVideoUrl();
        videoUrl = videoUrl.replace("10.247.44.35", "203.0.113.1");
        //初始化播放器
        player.setUp(videoUrl, JCVideoPlayer.SCREEN_LAYOUT_NORMAL,
                TextUtils.isEmpty(kindsInfo.getName()) ? "" : kindsInfo.getName());
        //初始化后，隐藏缩略图
        player.thumbImageView.setVisibility(View.GONE);

    }


    @Override
    protected void onResume() {
        super.onResume();
        //播放器开始自动播放的方法
        player.startVideo();
    }

    @Override
    public void onPause() {
        //释放所有播放器
        JCVideoPlayer.releaseAllVideos();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // When the player library reports that it handled the back press, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }

    public static void startAction(Activity context, KindsInfo info) {
        Intent intent = new Intent(context, JCPalyerActivity.class);
        intent.putExtra("VIDEO", info);
        context.startActivity(intent);
    }
}
