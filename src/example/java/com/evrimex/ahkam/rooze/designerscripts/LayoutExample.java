/*
 * Shows a named layout in a Robolectric activity and collects every descendant view that has an id
 * into a map keyed by its resource entry name. It then calls the matching LS_<name>.LS_general by
 * reflection with that map and with the content area's pixel width, height and density, and reads
 * back each view's bounds. LayoutTest reuses show and reads the Screen it returns. The main looper
 * is idled twice: once before the content size is read and once after the script, so that reads of
 * width and bounds run after any queued main-thread work.
 */
package com.evrimex.ahkam.rooze.designerscripts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The layouts' start: does the B4A runtime's part for a layout. It shows the layout in an activity,
 * maps its views by id name, runs LS_NAME.LS_general with the activity's width, height and density,
 * and prints where each view ends up.
 * Run: mvn test -Dtest=LayoutExample [-Dlayout=NAME] [-Dqualifiers=w411dp-h891dp-xxhdpi]
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutExample {
    /**
     * Used when no layout property is given. Each name must match both a layout resource and an
     * LS_ class in this package.
     */
    static final String[] LAYOUTS = {"about", "content", "favorites", "lyt_send_porsesh", "menu", "pnllist",
            "search", "settings", "splash"};

    /** A layout as its script placed it. */
    public static class Screen {
        public Activity activity;
        /**
         * LinkedHashMap keeps the depth-first order in which collect finds views, so printing
         * follows the layout tree. The script receives this same map and looks views up by id
         * name.
         */
        public final LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        /**
         * Width and height are in pixels and are read from android.R.id.content. Scale is the
         * display density, for example 2.0 at xhdpi, where 360dp becomes 720 px.
         */
        public int width;
        public int height;
        public float scale;
    }

    public static Screen show(String name) throws Exception {
        Screen screen = new Screen();
        // setup() takes the activity through create, start and resume before a content view is
        // set.
        screen.activity = Robolectric.buildActivity(Activity.class).setup().get();
        screen.activity.setContentView(screen.activity.getResources().getIdentifier(name, "layout",
                screen.activity.getPackageName()));
        // Runs pending main-thread work before getWidth and getHeight are read below.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = screen.activity.findViewById(android.R.id.content);
        collect(content, screen.views);
        screen.width = content.getWidth();
        screen.height = content.getHeight();
        screen.scale = screen.activity.getResources().getDisplayMetrics().density;
        // The class name is this package plus "LS_" plus the layout name, and the static method is
        // invoked with a null target. A missing class throws ClassNotFoundException, and an
        // exception inside the script arrives wrapped in InvocationTargetException.
        Class.forName(LayoutExample.class.getPackage().getName() + ".LS_" + name)
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, screen.views, screen.width, screen.height, screen.scale);
        // Lets main-thread work queued while the script ran finish before callers read getLeft and
        // the other bounds.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Depth-first, pre-order walk. A view without an id is skipped but its children are still
     * visited. A later view with the same entry name replaces the earlier value but keeps the
     * key's first position in the map.
     */
    private static void collect(ViewGroup parent, LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child.getId() != View.NO_ID) {
                views.put(child.getResources().getResourceEntryName(child.getId()), new ViewWrapperAndAnchor(child));
            }
            if (child instanceof ViewGroup) {
                collect((ViewGroup) child, views);
            }
        }
    }

    @Test
    public void run() throws Exception {
        String qualifiers = System.getProperty("qualifiers", "w360dp-h640dp-xhdpi");
        // Must run before show builds the activity, so that the activity takes this size and
        // density.
        RuntimeEnvironment.setQualifiers(qualifiers);
        String layout = System.getProperty("layout");
        // A null layout property means every name in LAYOUTS, in array order.
        for (String name : layout == null ? LAYOUTS : new String[] {layout}) {
            Screen screen = show(name);
            System.out.printf("%s on %s: %dx%d px, scale %.2f%n", name, qualifiers, screen.width, screen.height, screen.scale);
            screen.views.forEach((id, view) -> System.out.printf("  %-14s left %5d  top %5d  width %5d  height %5d%n",
                    id, view.vw.getLeft(), view.vw.getTop(), view.vw.getWidth(), view.vw.getHeight()));
        }
    }
}
