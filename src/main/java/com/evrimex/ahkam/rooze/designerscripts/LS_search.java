/*
 * Places a screen's views from its width and height in pixels, after scaling them all. The one
 * static method reads and writes views through the name-keyed map. Many views are placed from the
 * final bounds of views set earlier, so the statements must keep their order. The layout has a
 * full-width header strip, a panel reaching half the height with a search box and option rows, two
 * views filling the lower half, and four buttons on each side of img_logo. Each name must be
 * present in the map, or get(...).vw throws a NullPointerException.
 */
package com.evrimex.ahkam.rooze.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_search
{
		static public void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
{
// The rate is set before scaleAll so the scaling pass uses it. The lines below overwrite what they
// set, but a property they never set keeps its scaled value, such as img_logo's width or
// lbltitle's top.
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// Only the left is set, so the title is centered with its scaled width: width 1000 and title width
// 300 give left 350.
views.get("lbltitle").vw.setLeft((int)((0.5*width) - ((views.get("lbltitle").vw.getWidth())/2)));
views.get("pnl_background").vw.setLeft((int)0d);
views.get("pnl_background").vw.setWidth((int)((1d*width)-(0)));
views.get("pnl_background").vw.setTop((int)0d);
views.get("pnl_background").vw.setHeight((int)((1d*height)-(0)));
views.get("pnl2").vw.setLeft((int)0d);
views.get("pnl2").vw.setWidth((int)((1d*width)-(0)));
views.get("pnl2").vw.setTop((int)0d);
// The header strip takes 17.5% of the height, 350 when the height is 2000, and pnls is placed
// against it.
views.get("pnl2").vw.setHeight((int)((0.175*height)-(0)));
views.get("pnls").vw.setLeft((int)((0.01*width)));
views.get("pnls").vw.setWidth((int)(((0.99*width))-((0.01*width))));
// The panel starts 1% of the height below the header. With a height of 2000, the header ends at
// 350, so the top is 370 and the height is 1000 - 370 = 630.
views.get("pnls").vw.setTop((int)((views.get("pnl2").vw.getTop()) + (views.get("pnl2").vw.getHeight()) + (0.01*height)));
views.get("pnls").vw.setHeight((int)(((0.5*height))-(((views.get("pnl2").vw.getTop()) + (views.get("pnl2").vw.getHeight()) + (0.01*height)))));
views.get("etsearch").vw.setLeft((int)((0.05*width)));
views.get("etsearch").vw.setWidth((int)(((0.95*width))-((0.05*width))));
views.get("etsearch").vw.setTop((int)((0.05*height)));
// The box runs from 5% to 11% of the height, 100 to 220 when the height is 2000.
views.get("etsearch").vw.setHeight((int)(((0.11*height))-((0.05*height))));
views.get("img_logo").vw.setTop((int)((0.07*height)));
views.get("img_logo").vw.setLeft((int)((0.5*width) - ((views.get("img_logo").vw.getWidth())/2)));
views.get("tbintitle").vw.setWidth((int)((0.05*width)));
// The height copies the width, so the width must be set first; width 1000 gives a 50 by 50 square.
views.get("tbintitle").vw.setHeight((int)((views.get("tbintitle").vw.getWidth())));
// The right edge sits at 90% of the width: 900 - 50 = 850.
views.get("tbintitle").vw.setLeft((int)((0.9*width) - ((views.get("tbintitle").vw.getWidth()))));
// The top is 5 times scale below the search box; with scale 2 that is 220 + 10 = 230. The tbintext
// and tballwords rows copy this top.
views.get("tbintitle").vw.setTop((int)((views.get("etsearch").vw.getTop()) + (views.get("etsearch").vw.getHeight()) + (5*scale)));
LayoutBuilder.scaleView(views.get("lblintitle"));
views.get("lblintitle").vw.setTop((int)((views.get("tbintitle").vw.getTop()) - (0.01*height)));
views.get("lblintitle").vw.setHeight((int)((0.05*height)));
views.get("lblintitle").vw.setWidth((int)((0.25*width)));
// The label ends 1% of the width left of its box. Its width is set first because the left reads
// it: 850 - 10 - 250 = 590.
views.get("lblintitle").vw.setLeft((int)((views.get("tbintitle").vw.getLeft()) - (0.01*width) - (views.get("lblintitle").vw.getWidth())));
views.get("tbintext").vw.setWidth((int)((views.get("tbintitle").vw.getWidth())));
views.get("tbintext").vw.setHeight((int)((views.get("tbintitle").vw.getHeight())));
views.get("tbintext").vw.setLeft((int)((0.5*width)));
views.get("tbintext").vw.setTop((int)((views.get("tbintitle").vw.getTop())));
views.get("tballwords").vw.setWidth((int)((views.get("tbintitle").vw.getWidth())));
views.get("tballwords").vw.setHeight((int)((views.get("tbintitle").vw.getHeight())));
// Centered on 30% of the width: 300 - 25 = 275, so lblallwords gets left 275 - 10 - 250 = 15.
views.get("tballwords").vw.setLeft((int)((0.3*width) - ((views.get("tballwords").vw.getWidth())/2)));
views.get("tballwords").vw.setTop((int)((views.get("tbintitle").vw.getTop())));
LayoutBuilder.scaleView(views.get("lblallwords"));
views.get("lblallwords").vw.setTop((int)((views.get("tbintitle").vw.getTop()) - (0.01*height)));
views.get("lblallwords").vw.setHeight((int)((0.05*height)));
views.get("lblallwords").vw.setWidth((int)((0.25*width)));
views.get("lblallwords").vw.setLeft((int)((views.get("tballwords").vw.getLeft()) - (0.01*width) - (views.get("lblallwords").vw.getWidth())));
LayoutBuilder.scaleView(views.get("lblintext"));
views.get("lblintext").vw.setTop((int)((views.get("tbintitle").vw.getTop()) - (0.01*height)));
views.get("lblintext").vw.setHeight((int)((0.05*height)));
views.get("lblintext").vw.setWidth((int)((0.25*width)));
views.get("lblintext").vw.setLeft((int)((views.get("tbintext").vw.getLeft()) - (0.01*width) - (views.get("lblintext").vw.getWidth())));
views.get("lblspgroup").vw.setHeight((int)((0.04*height)));
views.get("lblspgroup").vw.setWidth((int)((0.22*width)));
// The right edge sits 5% of the width past tbintitle's right edge: 850 + 50 + 50 - 220 = 730.
views.get("lblspgroup").vw.setLeft((int)((views.get("tbintitle").vw.getLeft()) + (views.get("tbintitle").vw.getWidth()) + (0.05*width) - (views.get("lblspgroup").vw.getWidth())));
// The top is 1% of the height below lblintitle: 210 + 100 + 20 = 330. spgroups takes the same top.
views.get("lblspgroup").vw.setTop((int)((views.get("lblintitle").vw.getTop()) + (views.get("lblintitle").vw.getHeight()) + (0.01*height)));
views.get("spgroups").vw.setLeft((int)((0.05*width)));
views.get("spgroups").vw.setWidth((int)(((0.95*width))-((0.05*width))));
views.get("spgroups").vw.setTop((int)((views.get("lblintitle").vw.getTop()) + (views.get("lblintitle").vw.getHeight()) + (0.01*height)));
views.get("spgroups").vw.setHeight((int)((0.06*height)));
views.get("spgroups").vw.setWidth((int)((0.68*width)));
// Width 680 from the line above stays, and the right edge meets the label's left: 730 - 680 = 50.
views.get("spgroups").vw.setLeft((int)((views.get("lblspgroup").vw.getLeft()) - (views.get("spgroups").vw.getWidth())));
views.get("btnsearch").vw.setWidth((int)((0.2*width)));
views.get("btnsearch").vw.setLeft((int)((0.5*width) - ((views.get("btnsearch").vw.getWidth())/2)));
views.get("btnsearch").vw.setHeight((int)((0.06*height)));
views.get("btnsearch").vw.setTop((int)((views.get("spgroups").vw.getTop()) + (views.get("spgroups").vw.getHeight()) + (0.01*height)));
views.get("scroll1").vw.setLeft((int)0d);
views.get("scroll1").vw.setWidth((int)((1d*width)-(0)));
// scroll1 and lv get the same bounds, from the bottom of pnls to the bottom of the screen: top
// 1000 and height 1000 when the height is 2000.
views.get("scroll1").vw.setTop((int)((views.get("pnls").vw.getTop()) + (views.get("pnls").vw.getHeight())));
views.get("scroll1").vw.setHeight((int)((1d*height)-(((views.get("pnls").vw.getTop()) + (views.get("pnls").vw.getHeight())))));
views.get("lv").vw.setLeft((int)0d);
views.get("lv").vw.setWidth((int)((1d*width)-(0)));
views.get("lv").vw.setTop((int)((views.get("pnls").vw.getTop()) + (views.get("pnls").vw.getHeight())));
views.get("lv").vw.setHeight((int)((1d*height)-(((views.get("pnls").vw.getTop()) + (views.get("pnls").vw.getHeight())))));
views.get("btnsettings").vw.setTop((int)((0.1*height)));
views.get("btnsettings").vw.setWidth((int)((0.1*width)));
// The height uses the width, not the height, giving 100 by 85 for width 1000. The other three
// buttons copy this size.
views.get("btnsettings").vw.setHeight((int)((0.085*width)));
// The buttons mirror around the logo. With logo left 400 and width 200, btnsettings is at 270,
// btnmail at 400 - 100 - 50 - 100 = 150, btnsearchs at 630 and btnfavorites at 750, leaving 20
// between each pair.
views.get("btnsettings").vw.setLeft((int)((views.get("img_logo").vw.getLeft()) - (0.03*width) - (views.get("btnsettings").vw.getWidth())));
views.get("btnmail").vw.setTop((int)((views.get("btnsettings").vw.getTop())));
views.get("btnmail").vw.setWidth((int)((views.get("btnsettings").vw.getWidth())));
views.get("btnmail").vw.setHeight((int)((views.get("btnsettings").vw.getHeight())));
views.get("btnmail").vw.setLeft((int)((views.get("img_logo").vw.getLeft()) - (views.get("btnsettings").vw.getWidth()) - (0.05*width) - (views.get("btnmail").vw.getWidth())));
views.get("btnsearchs").vw.setTop((int)((views.get("btnsettings").vw.getTop())));
views.get("btnsearchs").vw.setWidth((int)((views.get("btnsettings").vw.getWidth())));
views.get("btnsearchs").vw.setHeight((int)((views.get("btnsettings").vw.getHeight())));
views.get("btnsearchs").vw.setLeft((int)((views.get("img_logo").vw.getLeft()) + (views.get("img_logo").vw.getWidth()) + (0.03*width)));
views.get("btnfavorites").vw.setTop((int)((views.get("btnsettings").vw.getTop())));
views.get("btnfavorites").vw.setWidth((int)((views.get("btnsettings").vw.getWidth())));
views.get("btnfavorites").vw.setHeight((int)((views.get("btnsettings").vw.getHeight())));
views.get("btnfavorites").vw.setLeft((int)((views.get("img_logo").vw.getLeft()) + (views.get("img_logo").vw.getWidth()) + (views.get("btnsearchs").vw.getWidth()) + (0.05*width)));
views.get("pload").vw.setLeft((int)((0.5*width) - ((views.get("pload").vw.getWidth())/2)));
// Centered on 70% of the height with its scaled size: 1400 minus half of pload's height.
views.get("pload").vw.setTop((int)((0.7*height) - ((views.get("pload").vw.getHeight())/2)));
}
}
