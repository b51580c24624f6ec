/*
 * Checks that each layout's script places its views where the script's formulas put them,
 * recomputed from the content area's width w, height h and density. show delegates to
 * LayoutExample.show and stores the Screen and its w and h in fields that every helper reads, so
 * each test must call show first. Expected values are cast to int, matching the truncation in the
 * views' integer bounds, so comparisons are exact rather than within a tolerance. The class-level
 * qualifiers fix a 360dp by 640dp screen at xhdpi.
 */
package com.evrimex.ahkam.rooze.designerscripts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.view.View;

import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapper;

import com.evrimex.ahkam.rooze.R;
import com.evrimex.ahkam.rooze.designerscripts.LayoutExample.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each screen's script places its views, checked against the script's arithmetic. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LayoutTest {
    private Screen s;
    private int w;
    private int h;

    private void show(String name) throws Exception {
        s = LayoutExample.show(name);
        w = s.width;
        h = s.height;
    }

    /**
     * Throws NullPointerException if collect found no view with that id.
     */
    private ViewWrapper v(String id) {
        return s.views.get(id).vw;
    }

    /**
     * Each expected double is truncated toward zero by its int cast, and all four bounds are
     * compared at once, with the id as the message so that a failure names the view.
     */
    private void assertAt(String id, double left, double top, double width, double height) {
        ViewWrapper view = v(id);
        assertArrayEquals(id, new int[] {(int) left, (int) top, (int) width, (int) height},
                new int[] {view.getLeft(), view.getTop(), view.getWidth(), view.getHeight()});
    }

    /** The header: pnl2 across the top, img_logo centred, two buttons on each side of it. */
    private void assertHeader(String searchButton) {
        // The header is 17.5% of the height; for example, if h were 1200 it would be 210 px tall.
        assertAt("pnl2", 0, 0, w, 0.175 * h);
        ViewWrapper logo = v("img_logo");
        // The logo is centred: half the width minus half its own width, with that half taken by
        // integer division.
        assertEquals((int) (0.5 * w - logo.getWidth() / 2), logo.getLeft());
        assertEquals((int) (0.07 * h), logo.getTop());
        // Both button sides are derived from the width. With w = 720, bw = 72 and bh = 61 (0.085 ×
        // 720 = 61.2, truncated).
        int bw = (int) (0.1 * w);
        int bh = (int) (0.085 * w);
        int top = (int) (0.1 * h);
        // Settings sits 3% of w to the left of the logo. Mail sits a further button width plus 5%
        // of w beyond that. The right side mirrors this with the search and favorites buttons.
        assertAt("btnsettings", logo.getLeft() - (0.03 * w + bw), top, bw, bh);
        assertAt("btnmail", logo.getLeft() - (bw + 0.05 * w + bw), top, bw, bh);
        // Passed in because the search layout names this button btnsearchs.
        assertAt(searchButton, logo.getLeft() + (logo.getWidth() + 0.03 * w), top, bw, bh);
        assertAt("btnfavorites", (logo.getLeft() + logo.getWidth()) + (bw + 0.05 * w), top, bw, bh);
    }

    @Test
    public void about() throws Exception {
        show("about");
        assertHeader("btnsearch");
        // The expression evaluates (720 + 1280) / 2.0 = 1000, then 1000 / 800 − 1 = 0.25, then 1 +
        // 0.3 × 0.25 = 1.075, then 80 × 2 × 1.075 = 172 px.
        assertEquals((int) (80 * 2 * (1 + 0.3 * ((720 + 1280) / 2.0 / 800 - 1))), v("img_logo").getWidth());
        int header = v("pnl2").getHeight();
        // pnl_root starts right under the header, spans 1% to 99% of the width and fills to the
        // bottom.
        assertAt("pnl_root", 0.01 * w, header, 0.99 * w - 0.01 * w, h - header);
        assertAt("pnl_header", 0.02 * w, header + 0.01 * h, 0.98 * w - 0.02 * w, 0.99 * h - (header + 0.01 * h));
        // Bounds are relative to pnl_header, so the 2% margins come off both sides of the parent's
        // width and height.
        assertAt("wvabout", 0.02 * w, 0.02 * h, v("pnl_header").getWidth() - 0.02 * w - 0.02 * w,
                v("pnl_header").getHeight() - 0.02 * h - 0.02 * h);
        // The activity's view found by resource id must share the wrapper's left, top and width.
        View button = s.activity.findViewById(R.id.btnsettings);
        assertArrayEquals(new int[] {v("btnsettings").getLeft(), v("btnsettings").getTop(), v("btnsettings").getWidth()},
                new int[] {button.getLeft(), button.getTop(), button.getWidth()});
    }

    @Test
    public void sendQuestion() throws Exception {
        show("lyt_send_porsesh");
        assertHeader("btnsearch");
        // The web view is inset 2% of w and 2% of h on every side, which is why 4% comes off each
        // dimension.
        assertAt("wv", 0.02 * w, 0.02 * h, v("pnl_header").getWidth() - 0.04 * w, v("pnl_header").getHeight() - 0.04 * h);
    }

    @Test
    public void content() throws Exception {
        show("content");
        assertHeader("btnsearch");
        int menu = v("menupanel").getHeight();
        // The left inset and the width offset use 1% of the height. The top is one density unit,
        // s.scale pixels, which is 2 px at xhdpi.
        assertAt("pnlwvcontent", 0.01 * h, s.scale, 0.99 * w - 0.01 * h, 0.82 * h - menu - s.scale);
        // A 3-unit inset on each side, which is 6 px at xhdpi and 12 px off each dimension.
        assertAt("wvcontent", 3 * s.scale, 3 * s.scale, v("pnlwvcontent").getWidth() - 6 * s.scale,
                v("pnlwvcontent").getHeight() - 6 * s.scale);
        // pnl_header fills from one density unit below pnl2 down to where menupanel's height
        // begins.
        assertEquals((int) (h - menu - (v("pnl2").getHeight() + s.scale)), v("pnl_header").getHeight());
        assertEquals((int) (0.5 * w - v("pnl_root").getWidth() / 2), v("pnl_root").getLeft());
    }

    @Test
    public void favorites() throws Exception {
        show("favorites");
        assertHeader("btnsearch");
        int below = v("pnl2").getHeight();
        // scroll1 starts one density unit below the header, while lv starts exactly at it.
        assertAt("scroll1", 0, below + s.scale, w, h - (below + s.scale));
        assertAt("lv", 0, below, w, h - below);
        assertEquals((int) (v("img_logo").getTop() + v("img_logo").getHeight() + 0.01 * h), v("pnl_null").getTop());
    }

    @Test
    public void menu() throws Exception {
        show("menu");
        assertHeader("btnsearch");
        // The top equals the width w, and the height runs from there to 85% of the height.
        assertAt("img_porsesh", 0, w, 0.23 * w, 0.85 * h - w);
        assertAt("sv", 0, v("pnl2").getHeight(), w, h - v("pnl2").getHeight());
    }

    @Test
    public void listItem() throws Exception {
        show("pnllist");
        assertEquals((int) (0.02 * w), v("pnl_root").getLeft());
        assertEquals((int) (0.98 * w - 0.02 * w), v("pnl_root").getWidth());
        assertEquals((int) (v("pnl_root").getWidth() - 0.02 * w), v("lbl_title").getWidth());
    }

    @Test
    public void search() throws Exception {
        show("search");
        assertHeader("btnsearchs");
        ViewWrapper text = v("etsearch");
        int box = (int) (0.05 * w);
        // boxTop is kept as a double. assertAt truncates it, which gives the same result as the
        // explicit int cast used for tbintext because the value is positive.
        double boxTop = text.getTop() + text.getHeight() + 5 * s.scale;
        // With w = 720, box is 36 px and tbintitle's left is 648 − 36 = 612.
        assertAt("tbintitle", 0.9 * w - box, boxTop, box, box);
        assertAt("tbintext", 0.5 * w, (int) boxTop, box, box);
        // lblintitle is 25% of w wide and ends 1% of w before tbintitle. It is raised 1% of h
        // above the boxes.
        assertAt("lblintitle", v("tbintitle").getLeft() - 0.01 * w - (int) (0.25 * w), (int) boxTop - 0.01 * h, 0.25 * w, 0.05 * h);
        // spgroups' right edge touches lblspgroup's left edge.
        assertEquals(v("lblspgroup").getLeft() - v("spgroups").getWidth(), v("spgroups").getLeft());
        assertEquals(v("pnls").getTop() + v("pnls").getHeight(), v("lv").getTop());
        // pload is centred vertically on the line at 70% of the height.
        assertEquals((int) (0.7 * h - v("pload").getHeight() / 2), v("pload").getTop());
    }

    @Test
    public void settingsRowsStack() throws Exception {
        show("settings");
        assertHeader("btnsearch");
        ViewWrapper panel = v("panel1");
        assertEquals((int) (v("pnl2").getHeight() + 0.05 * h), panel.getTop());
        assertEquals((int) (panel.getWidth() / 2d - v("label1").getWidth() / 2), v("label1").getLeft());
        // Each row is 5% of h. The first row begins 1% of h below panel1's bottom.
        int row = (int) (0.05 * h);
        int top = (int) (panel.getTop() + panel.getHeight() + 0.01 * h);
        for (int i = 1; i <= 6; i++) {
            // Labels are half the width wide and centred. With w = 720, each left is 360 − 180 =
            // 180, and row i is (i − 1) rows down.
            assertAt("lblfont" + i, 0.5 * w - (int) (0.5 * w) / 2, top + (i - 1) * row, 0.5 * w, row);
            // Each tb sits 1% of w past the label's right edge. With w = 720 that is 180 + 360 +
            // 7.2, so 547.
            assertEquals("tb" + i, (int) (0.5 * w - (int) (0.5 * w) / 2 + (int) (0.5 * w) + 0.01 * w), v("tb" + i).getLeft());
        }
        assertEquals((int) (top + 0.015 * h), v("tb1").getTop());
        assertEquals((int) (0.05 * w), v("tb4").getHeight());
        assertEquals(-2, v("fontsize").getHeight());
        assertEquals(v("btn_fontcolor").getWidth(), v("btn_fontcolor").getHeight());
    }

    @Test
    public void splash() throws Exception {
        show("splash");
        assertAt("imgsplash", 0, 0, w, h);
        assertAt("backsplash", 0, 0, w, h);
    }
}
