/*
 * Hosts four tab fragments in one container and switches between them from a RadioGroup. On
 * recreation, fragments the FragmentManager restored under the tags tab0 to tab3 replace the fresh
 * array entries, so the show/hide loop acts on the instances that are actually attached.
 * Permission results that reach the activity are passed on to all four fragments.
 */
package com.tordedex.smart.xinzhou.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.tordedex.smart.xinzhou.R;
import com.tordedex.smart.xinzhou.ui.main.fragment.AmusementFragment;
import com.tordedex.smart.xinzhou.ui.main.fragment.HomeFragment;
import com.tordedex.smart.xinzhou.ui.main.fragment.MyFragment;
import com.tordedex.smart.xinzhou.ui.main.fragment.VillageFragment;
import com.jaydenxiao.common.base.BaseActivity;

/**
 * 主界面：首页、美丽乡村、文化娱乐、我的 四个标签。四个Fragment一直保留，切换标签只是显示/隐藏。
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * TAB_IDS and fragments are parallel arrays: index i in each names the same tab, so reordering
     * one without the other shows the wrong page.
     */
    private static final int[] TAB_IDS = {R.id.rb_home, R.id.rb_village, R.id.rb_amusement, R.id.rb_my};
    /**
     * Each activity instance creates fresh fragments here; initView swaps in the restored ones
     * when they exist.
     */
    private Fragment[] fragments = {new HomeFragment(), new VillageFragment(), new AmusementFragment(), new MyFragment()};

    /**
     * CLEAR_TOP closes the screens above and creates a fresh MainActivity, so the tabs load again
     * after a login or logout.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // 界面重建时沿用系统恢复的Fragment
            Fragment restored = fm.findFragmentByTag("tab" + i);
            if (restored != null) {
                fragments[i] = restored;
            } else {
                // Only fragments that are not already attached get added, so a recreated activity
                // does not stack a second copy over a restored one.
                ft.add(R.id.fl_content, fragments[i], "tab" + i);
            }
        }
        // Transactions run in commit order, so the show/hide transaction that check may trigger
        // below acts on fragments this one has already added.
        ft.commit();
        RadioGroup tabs = (RadioGroup) findViewById(R.id.rg_tabs);
        // The listener is attached before check so that a change made by check goes through
        // onCheckedChanged.
        tabs.setOnCheckedChangeListener(this);
        tabs.check(R.id.rb_home);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Example: if checkedId is rb_amusement, it matches index 2, so fragment 2 is shown
            // and fragments 0, 1 and 3 are hidden in one transaction.
            if (TAB_IDS[i] == checkedId) {
                ft.show(fragments[i]);
            } else {
                ft.hide(fragments[i]);
            }
        }
        ft.commit();
    }

    /**
     * Fragments ask for permissions through this activity (MyFragment: CALL_PHONE, code 1), so the
     * result is handed on to them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every fragment receives every result whatever its request code, so each fragment must
        // ignore codes it did not ask for.
        for (Fragment fragment : fragments) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
