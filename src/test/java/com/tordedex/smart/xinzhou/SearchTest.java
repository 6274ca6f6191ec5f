/*
 * Drives the search screen under Robolectric against a stub server that the rule starts fresh for
 * each test. Each test enters from the home search bar and submits a keyword with the done action.
 * It then runs the main looper until results or the empty tip show, and checks the highlighting,
 * what tapped rows open, and how a search with no match hides earlier results.
 */
package com.tordedex.smart.xinzhou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tordedex.smart.xinzhou.entity.KindsInfo;
import com.tordedex.smart.xinzhou.ui.main.activity.MainActivity;
import com.tordedex.smart.xinzhou.ui.search.activity.SearchActivity;
import com.tordedex.smart.xinzhou.ui.web.js.SystemScript;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search from the Home search bar. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    private static SearchActivity search(String keyword) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.ll_search).performClick();
        // The search screen is built from the intent that the tap on the home bar started, so it
        // receives that intent's extras.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, TestSupport.started(home)).setup().get();
        EditText field = activity.findViewById(R.id.et_search);
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return activity;
    }

    @Test
    public void keywordListsMatchesColouredAndOpensThem() throws Exception {
        SearchActivity activity = search("舞");
        RecyclerView list = activity.findViewById(R.id.ir_search);
        // Results arrive through requests that answer on the main looper, so waitFor idles the
        // looper until three rows are bound and fails after ten seconds.
        TestSupport.waitFor(() -> list.getChildCount() == 3);
        TextView video = list.getChildAt(0).findViewById(R.id.it_name);
        assertEquals("广场舞《最炫民族风》", video.getText().toString());
        Spanned name = (Spanned) video.getText();
        ForegroundColorSpan[] spans = name.getSpans(0, name.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Color.parseColor("#3ac436"), spans[0].getForegroundColor());
        // The span covers only the keyword, which is the character at index 2 of the name, so it
        // starts at 2 and ends at 3.
        assertEquals(2, name.getSpanStart(spans[0]));
        assertEquals(3, name.getSpanEnd(spans[0]));

        video.performClick();
        // started consumes the next started intent, so each call sees what the latest click
        // opened.
        KindsInfo played = (KindsInfo) TestSupport.started(activity).getSerializableExtra("VIDEO");
        assertEquals(server.get().url() + "/files/video/gcw1.mp4", played.getVideoUrl());
        list.getChildAt(2).findViewById(R.id.it_name).performClick();
        assertEquals("file:///android_asset/xz/pages/messDetail.html", TestSupport.started(activity).getStringExtra("URL"));
        // The detail URL carries no item, so the item's name is checked in SystemScript's content
        // instead.
        assertEquals("广场舞健身小常识", new JSONObject(new SystemScript(activity).getContent()).getString("name"));
    }

    @Test
    public void keywordWithoutMatchCoversTheOldResultsWithTheEmptyTip() {
        SearchActivity activity = search("村");
        RecyclerView list = activity.findViewById(R.id.ir_search);
        ViewGroup tip = activity.findViewById(R.id.search_loadedTip);
        // Waiting for rows and for a hidden tip ensures the first search has finished before the
        // second one is sent.
        TestSupport.waitFor(() -> list.getChildCount() > 0 && tip.getVisibility() == View.GONE);
        EditText field = activity.findViewById(R.id.et_search);
        field.setText("高铁站");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestSupport.waitFor(() -> "暂无数据".equals(((TextView) tip.getChildAt(1)).getText().toString()));
        assertSame(list.getParent(), tip.getParent());
        // As the last child of the list's parent, the tip is drawn after the list. With equal
        // height and clickable set, it covers the stale rows and takes their taps.
        assertEquals(((ViewGroup) tip.getParent()).getChildCount() - 1, ((ViewGroup) tip.getParent()).indexOfChild(tip));
        assertEquals(list.getHeight(), tip.getHeight());
        assertTrue(tip.isShown() && tip.isClickable());
        assertEquals(0, list.getAdapter().getItemCount());

        field.setText("舞");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestSupport.waitFor(() -> tip.getVisibility() == View.GONE);
        assertEquals("广场舞《最炫民族风》", ((TextView) list.getChildAt(0).findViewById(R.id.it_name)).getText().toString());
    }
}
