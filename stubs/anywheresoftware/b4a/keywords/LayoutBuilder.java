/*
 * Stand-in for the B4A runtime's LayoutBuilder: what the designer scripts call. Views sit in
 * AbsoluteLayouts; a wrapper reads and writes a view's layout params in pixels. Scaling follows
 * B4A's AutoScale rule: factor = 1 + rate * ((width + height in dip) / (320 + 480) - 1).
 */
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsoluteLayout;

import java.util.LinkedHashMap;

public class LayoutBuilder {
    private static double scaleRate;

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        for (ViewWrapperAndAnchor view : views.values()) {
            scaleView(view);
        }
    }

    public static void scaleView(ViewWrapperAndAnchor view) {
        DisplayMetrics dm = view.vw.view.getResources().getDisplayMetrics();
        double factor = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / dm.density / (320 + 480) - 1);
        ViewWrapper vw = view.vw;
        vw.setLeft((int) (vw.getLeft() * factor));
        vw.setTop((int) (vw.getTop() * factor));
        if (vw.getWidth() >= 0) {
            vw.setWidth((int) (vw.getWidth() * factor));
        }
        if (vw.getHeight() >= 0) {
            vw.setHeight((int) (vw.getHeight() * factor));
        }
    }

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper vw;

        public ViewWrapperAndAnchor(View view) {
            vw = new ViewWrapper(view);
        }
    }

    /** A view's position and size as its AbsoluteLayout params hold them. */
    public static class ViewWrapper {
        final View view;

        ViewWrapper(View view) {
            this.view = view;
        }

        private AbsoluteLayout.LayoutParams params() {
            return (AbsoluteLayout.LayoutParams) view.getLayoutParams();
        }

        public int getLeft() {
            return params().x;
        }

        public int getTop() {
            return params().y;
        }

        public int getWidth() {
            return params().width;
        }

        public int getHeight() {
            return params().height;
        }

        public void setLeft(int left) {
            AbsoluteLayout.LayoutParams p = params();
            p.x = left;
            view.setLayoutParams(p);
        }

        public void setTop(int top) {
            AbsoluteLayout.LayoutParams p = params();
            p.y = top;
            view.setLayoutParams(p);
        }

        public void setWidth(int width) {
            AbsoluteLayout.LayoutParams p = params();
            p.width = width;
            view.setLayoutParams(p);
        }

        public void setHeight(int height) {
            AbsoluteLayout.LayoutParams p = params();
            p.height = height;
            view.setLayoutParams(p);
        }
    }
}
