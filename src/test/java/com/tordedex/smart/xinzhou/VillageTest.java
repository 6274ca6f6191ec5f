/*
 * Robolectric tests of the Village tab of MainActivity, run against the test server that the JUnit
 * rule starts for each test. Each test calls open() first, sometimes after storing a login or an
 * area code. open() builds a fresh activity, switches to the tab and keeps the tab's root view,
 * which the helpers then search. Rows are filled in some time after the activity starts, so the
 * tests poll child counts with waitFor before reading them. openCategory checks the page intent
 * that a category tap starts and decodes, via Gson, the JSON that SystemScript hands that page.
 */
package com.tordedex.smart.xinzhou;

import static com.tordedex.smart.xinzhou.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.tordedex.smart.xinzhou.app.AppConfig;
import com.tordedex.smart.xinzhou.entity.CateInfo;
import com.tordedex.smart.xinzhou.ui.login.activity.LoginActivity;
import com.tordedex.smart.xinzhou.ui.main.activity.MainActivity;
import com.tordedex.smart.xinzhou.ui.web.activity.AllWebActivity;
import com.tordedex.smart.xinzhou.ui.web.js.SystemScript;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The Village tab. */
@RunWith(RobolectricTestRunner.class)
public class VillageTest {
    /**
     * JUnit runs the TestSupport server around every test; the rows and ids asserted below are
     * expected from it.
     */
    @Rule
    public final TestSupport.Server server = new TestSupport.Server();
    /**
     * Both fields are set only by open(), so every test must call it before the helpers, which
     * read tab.
     */
    private MainActivity activity;
    private View tab;

    private void open() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) activity.findViewById(R.id.rb_village)).performClick();
        // The village fragment is looked up by its tag "tab1" after the radio click, and only its
        // view tree is searched.
        tab = activity.getSupportFragmentManager().findFragmentByTag("tab1").getView();
    }

    private int visibility(int id) {
        return tab.findViewById(id).getVisibility();
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * getChildCount counts laid-out rows, so the loop waits until exactly count rows exist; row
     * indices used afterwards are screen positions.
     */
    private RecyclerView categories(int count) {
        RecyclerView list = tab.findViewById(R.id.ir_kind_cate);
        waitFor(() -> list.getChildCount() == count);
        return list;
    }

    /** Taps the category row and gives the category the page gets. */
    private CateInfo openCategory(RecyclerView list, int row) {
        list.getChildAt(row).performClick();
        // TestSupport.started gives the intent the activity started last; the tap must open
        // AllWebActivity on the beauty list page.
        Intent page = TestSupport.started(activity);
        assertEquals(AllWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("美丽乡村", page.getStringExtra("TITLE"));
        assertEquals("file:///android_asset/xz/pages/beautyList.html", page.getStringExtra("URL"));
        // A SystemScript built on the same activity returns the content the tap left for the page;
        // decoding it as CateInfo lets tests check the id, name, area code and sub-list.
        return new Gson().fromJson(new SystemScript(activity).getContent(), CateInfo.class);
    }

    @Test
    public void loggedOutOffersLogin() {
        // No login is stored, so the tab must show the login prompt and hide both the village
        // panel and the switch icon.
        open();
        assertEquals(View.VISIBLE, visibility(R.id.rl_unlogin));
        assertEquals(View.GONE, visibility(R.id.ll_login));
        assertEquals(View.GONE, visibility(R.id.im_switch));
        // The prompt's button must start LoginActivity.
        tab.findViewById(R.id.btn_go_login).performClick();
        assertEquals(LoginActivity.class.getName(), TestSupport.started(activity).getComponent().getClassName());
    }

    @Test
    public void areaCategoriesOpenTheirPage() {
        // With a stored login the tab shows the village 新冲村 and its three categories instead of
        // the prompt.
        TestSupport.storeLogin();
        open();
        assertEquals(View.GONE, visibility(R.id.rl_unlogin));
        RecyclerView list = categories(3);
        assertEquals("新冲村", text(tab, R.id.tv_title));
        String[] names = {"村务公开", "特色产业", "村容村貌"};
        int[] icons = {R.mipmap.ic_village_info, R.mipmap.ic_safe_village, R.mipmap.ic_huin_info};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(names[i], text(row, R.id.pe_text));
            ImageView icon = row.findViewById(R.id.pe_icon);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            // The separator shows under each row except the last; with three rows only index 2 has
            // it GONE.
            assertEquals(i == 2 ? View.GONE : View.VISIBLE, row.findViewById(R.id.pe_split).getVisibility());
        }
        // Row 1 is the second category; its decoded CateInfo must carry id 112, the village's area
        // code and two sub-entries.
        CateInfo picked = openCategory(list, 1);
        assertEquals(112, (int) picked.getId());
        assertEquals("特色产业", picked.getName());
        assertEquals("420117110201", picked.getAreaCode());
        assertEquals(2, picked.getSubList().size());
    }

    @Test
    public void switchListsVillagesOfOwnAreaAndPicksOne() {
        TestSupport.storeLogin();
        open();
        categories(3);
        // The switch icon swaps the category panel for the village list, retitles the bar and
        // shows the back arrow.
        tab.findViewById(R.id.im_switch).performClick();
        assertEquals("乡村列表", text(tab, R.id.tv_title));
        assertEquals(View.VISIBLE, visibility(R.id.ll_village_list));
        assertEquals(View.GONE, visibility(R.id.ll_login));
        assertEquals(View.VISIBLE, visibility(R.id.im_back));
        ExpandableListView villages = tab.findViewById(R.id.ex_list);
        // Two group rows, one per town, appear before any group is expanded.
        waitFor(() -> villages.getChildCount() == 2);
        assertEquals("新洲区", text(villages.getChildAt(0), R.id.tv_group_name));
        assertEquals("麻城市", text(villages.getChildAt(1), R.id.tv_group_name));
        // Tapping the second town must not expand it; only the first town opens for the stored
        // login.
        villages.performItemClick(villages.getChildAt(1), 1, 1);
        assertFalse(villages.isGroupExpanded(1));
        villages.performItemClick(villages.getChildAt(0), 0, 0);
        assertTrue(villages.isGroupExpanded(0));
        // With group 0 expanded the flat positions are 0 for the first town, 1 to 3 for its
        // villages and 4 for the second town, five rows in all.
        waitFor(() -> villages.getChildCount() == 5);
        String[] names = {"新冲村", "问津村", "凤凰村"};
        for (int i = 0; i < 3; i++) {
            View row = villages.getChildAt(i + 1);
            assertEquals(names[i], text(row, R.id.tv_child_name));
            // The indicator marks only the village now shown, the first child, which matches the
            // title 新冲村.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.iv_child_indicator).getVisibility());
        }

        // The item behind position 2 keeps its name in brackets, while its row text shows the
        // plain name.
        assertEquals("【问津村】", ((CateInfo) villages.getItemAtPosition(2)).getName());
        // Picking a village closes the list, retitles the tab and reloads its categories, which
        // here are two.
        villages.performItemClick(villages.getChildAt(2), 2, 2);
        assertEquals("问津村", text(tab, R.id.tv_title));
        assertEquals(View.VISIBLE, visibility(R.id.ll_login));
        assertEquals(View.GONE, visibility(R.id.ll_village_list));
        RecyclerView list = categories(2);
        assertEquals("村务公开", text(list.getChildAt(0), R.id.pe_text));
        assertEquals("乡风文明", text(list.getChildAt(1), R.id.pe_text));
        CateInfo picked = openCategory(list, 1);
        // The second category of 问津村 must decode with id 122.
        assertEquals(122, (int) picked.getId());
        assertEquals("乡风文明", picked.getName());

        tab.findViewById(R.id.im_switch).performClick();
        // On reopening, the indicator moves to position 2, the village just picked, and the
        // earlier one at position 1 is hidden.
        waitFor(() -> villages.getChildCount() == 5
                && villages.getChildAt(2).findViewById(R.id.iv_child_indicator).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, villages.getChildAt(1).findViewById(R.id.iv_child_indicator).getVisibility());
        // Back returns to the category panel and keeps the picked village as the title.
        tab.findViewById(R.id.im_back).performClick();
        assertEquals("问津村", text(tab, R.id.tv_title));
        assertEquals(View.VISIBLE, visibility(R.id.ll_login));
    }

    @Test
    public void switchListsTheVillagesOfTheSecondTownAndBearsNoStoredAreaCode() {
        TestSupport.storeLogin();
        // The stored area code is one that the second town accepts, so tapping group 1 must expand
        // it.
        AppConfig.getInstance().setString("area_code", "421181105201");
        open();
        tab.findViewById(R.id.im_switch).performClick();
        ExpandableListView villages = tab.findViewById(R.id.ex_list);
        waitFor(() -> villages.getChildCount() == 2);
        villages.performItemClick(villages.getChildAt(1), 1, 1);
        // Three rows: the two towns at positions 0 and 1, then the single village 桃林村 at position
        // 2.
        waitFor(() -> villages.getChildCount() == 3);
        assertEquals("桃林村", text(villages.getChildAt(2), R.id.tv_child_name));

        // With an empty area code and a fresh activity, even the first town must stay collapsed.
        AppConfig.getInstance().setString("area_code", "");
        open();
        tab.findViewById(R.id.im_switch).performClick();
        ExpandableListView groups = tab.findViewById(R.id.ex_list);
        waitFor(() -> groups.getChildCount() == 2);
        assertEquals("新洲区", text(groups.getChildAt(0), R.id.tv_group_name));
        groups.performItemClick(groups.getChildAt(0), 0, 0);
        assertFalse(groups.isGroupExpanded(0));
    }

    @Test
    public void categoryWithAShortNameIsShownWhole() throws Exception {
        // A second local server answers kinds/cate with one category whose served name carries a
        // bracketed village and a prefix joined by '-'.
        HttpServer cate = TestSupport.listServer("kinds/cate", "{\"id\":114,\"name\":\"【新冲村】美丽乡村-党建\"}");
        try {
            TestSupport.storeLogin();
            open();
            // Only the segment after the '-', 党建, is expected in the row.
            assertEquals("党建", text(categories(1).getChildAt(0), R.id.pe_text));
        } finally {
            // Stopped in finally so the listener goes away even when an assertion fails.
            cate.stop(0);
        }
    }
}
