/*
 * Menu screen whose onClick opens one of three player activities, chosen by the id of the clicked
 * view. Each is started with a plain Intent that carries no extras. onCreate sets the layout but
 * registers no listener itself, so the views must be wired to this activity elsewhere, such as in
 * the layout.
 */
package com.mobile.testDemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tordedex.smart.xinzhou.R;

public class DemosActivity extends Activity implements View.OnClickListener {

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demos);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_for_uri_live:
                goToLive();
                break;
            case R.id.play_for_uri_vod_player:
                goToVodPlayer();
                break;
            case R.id.play_for_uri_file_player:
                goToFilePlayer();
                break;
            // Clicks on any other view are ignored.
            default:
                break;
        }
    }
    
    private void goToLive() {
        Intent aIntent = new Intent(this, LivePlayerActivity.class);
        startActivity(aIntent);
    }
    
    private void goToVodPlayer() {
        Intent aIntent = new Intent(this, VodPlayerActivity.class);
        startActivity(aIntent);
    }
    
    private void goToFilePlayer() {
        Intent aIntent = new Intent(this, FilePlayerActivity.class);
        startActivity(aIntent);
    }
}
