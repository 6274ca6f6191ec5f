package com.tordedex.smart.xinzhou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.tordedex.smart.xinzhou.ui.main.activity.MainActivity;
import com.tordedex.smart.xinzhou.ui.main.fragment.AmusementFragment;
import com.tordedex.smart.xinzhou.ui.main.fragment.HomeFragment;
import com.tordedex.smart.xinzhou.ui.main.fragment.MyFragment;
import com.tordedex.smart.xinzhou.ui.main.fragment.VillageFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher's four tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    @Test
    public void eachTabShowsItsFragmentOnly() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.rb_home, R.id.rb_village, R.id.rb_amusement, R.id.rb_my};
        Class<?>[] shown = {HomeFragment.class, VillageFragment.class, AmusementFragment.class, MyFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) activity.findViewById(tabs[i])).performClick();
            activity.getSupportFragmentManager().executePendingTransactions();
            int visible = 0;
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    visible++;
                    assertEquals(shown[i], fragment.getClass());
                }
            }
            assertEquals(1, visible);
        }
        assertEquals(4, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_my)).isChecked());
    }
}
