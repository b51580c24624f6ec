/*
 * Places a screen's views from its width and height in pixels, after scaling them all. Below a
 * full-width header strip it stacks, from top to bottom: panel1, six touching label rows each with
 * a small box to its right, panel2, seekval with fontsize over it, panel3 and a square button. It
 * ends with four buttons mirrored around img_logo. Each view is placed from the final bounds of
 * views set before it, so the statements must keep their order. Each name must be present in the
 * map, or get(...).vw throws a NullPointerException.
 */
package com.evrimex.ahkam.rooze.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_settings
{
		static public void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
{
LayoutBuilder.setScaleRate(0.3);
// The lines below give panel1, panel2, panel3 and seekval no height, and give img_logo and label1
// to label3 no width, so those keep their scaled values.
LayoutBuilder.scaleAll(views);
views.get("pnl_background").vw.setLeft((int)0d);
views.get("pnl_background").vw.setWidth((int)((1d*width)-(0)));
views.get("pnl_background").vw.setTop((int)0d);
views.get("pnl_background").vw.setHeight((int)((1d*height)-(0)));
views.get("pnl2").vw.setLeft((int)0d);
views.get("pnl2").vw.setWidth((int)((1d*width)-(0)));
views.get("pnl2").vw.setTop((int)0d);
// The header strip takes 17.5% of the height, 350 when the height is 2000, so panel1's top is 350
// + 100 = 450.
views.get("pnl2").vw.setHeight((int)((0.175*height)-(0)));
views.get("img_logo").vw.setTop((int)((0.07*height)));
views.get("img_logo").vw.setLeft((int)((0.5*width) - ((views.get("img_logo").vw.getWidth())/2)));
views.get("panel1").vw.setLeft((int)((0.065*width)));
views.get("panel1").vw.setWidth((int)(((0.935*width))-((0.065*width))));
// panel1 gets a left, width and top, but no height. Its height stays whatever scaleAll produced,
// and lblfont1's top builds on it.
views.get("panel1").vw.setTop((int)((views.get("pnl2").vw.getTop()) + (views.get("pnl2").vw.getHeight()) + (0.05*height)));
// label1 is centered with half of panel1's width, not half of the screen. That gives a position
// inside the panel, as label1 is a child of panel1.
views.get("label1").vw.setLeft((int)((views.get("panel1").vw.getWidth() / 2d) - ((views.get("label1").vw.getWidth())/2)));
LayoutBuilder.scaleView(views.get("lblfont1"));
LayoutBuilder.scaleView(views.get("lblfont2"));
LayoutBuilder.scaleView(views.get("lblfont3"));
LayoutBuilder.scaleView(views.get("lblfont4"));
LayoutBuilder.scaleView(views.get("lblfont5"));
LayoutBuilder.scaleView(views.get("lblfont6"));
views.get("lblfont1").vw.setWidth((int)((0.5*width)));
// With height 2000 and a scaled panel1 height of 80: 450 + 80 + 20 = 550.
views.get("lblfont1").vw.setTop((int)((views.get("panel1").vw.getTop()) + (views.get("panel1").vw.getHeight()) + (0.01*height)));
// The width is set before the left because centering reads it: width 1000 gives width 500 and left
// 250.
views.get("lblfont1").vw.setLeft((int)((0.5*width) - ((views.get("lblfont1").vw.getWidth())/2)));
views.get("lblfont1").vw.setHeight((int)((0.05*height)));
views.get("lblfont2").vw.setWidth((int)((views.get("lblfont1").vw.getWidth())));
views.get("lblfont2").vw.setLeft((int)((0.5*width) - ((views.get("lblfont2").vw.getWidth())/2)));
views.get("lblfont2").vw.setHeight((int)((views.get("lblfont1").vw.getHeight())));
// The rows touch with no gap. Each top is the row above's top plus its height, so the rows must be
// set in order. With 100-pixel rows, lblfont6 runs from 1050 to 1150.
views.get("lblfont2").vw.setTop((int)((views.get("lblfont1").vw.getTop()) + (views.get("lblfont1").vw.getHeight())));
views.get("lblfont3").vw.setWidth((int)((views.get("lblfont1").vw.getWidth())));
views.get("lblfont3").vw.setHeight((int)((views.get("lblfont1").vw.getHeight())));
views.get("lblfont3").vw.setTop((int)((views.get("lblfont2").vw.getTop()) + (views.get("lblfont2").vw.getHeight())));
views.get("lblfont3").vw.setLeft((int)((0.5*width) - ((views.get("lblfont3").vw.getWidth())/2)));
views.get("lblfont4").vw.setWidth((int)((views.get("lblfont1").vw.getWidth())));
views.get("lblfont4").vw.setHeight((int)((views.get("lblfont1").vw.getHeight())));
views.get("lblfont4").vw.setTop((int)((views.get("lblfont3").vw.getTop()) + (views.get("lblfont3").vw.getHeight())));
views.get("lblfont4").vw.setLeft((int)((0.5*width) - ((views.get("lblfont4").vw.getWidth())/2)));
views.get("lblfont5").vw.setWidth((int)((views.get("lblfont1").vw.getWidth())));
views.get("lblfont5").vw.setHeight((int)((views.get("lblfont1").vw.getHeight())));
views.get("lblfont5").vw.setTop((int)((views.get("lblfont4").vw.getTop()) + (views.get("lblfont4").vw.getHeight())));
views.get("lblfont5").vw.setLeft((int)((0.5*width) - ((views.get("lblfont5").vw.getWidth())/2)));
views.get("lblfont6").vw.setWidth((int)((views.get("lblfont1").vw.getWidth())));
views.get("lblfont6").vw.setHeight((int)((views.get("lblfont1").vw.getHeight())));
views.get("lblfont6").vw.setTop((int)((views.get("lblfont5").vw.getTop()) + (views.get("lblfont5").vw.getHeight())));
views.get("lblfont6").vw.setLeft((int)((0.5*width) - ((views.get("lblfont6").vw.getWidth())/2)));
views.get("tb1").vw.setWidth((int)((0.05*width)));
views.get("tb1").vw.setHeight((int)((0.03*height)));
views.get("tb6").vw.setWidth((int)((0.05*width)));
views.get("tb6").vw.setHeight((int)((0.03*height)));
views.get("tb2").vw.setWidth((int)((0.05*width)));
views.get("tb3").vw.setWidth((int)((0.05*width)));
views.get("tb5").vw.setWidth((int)((0.05*width)));
views.get("tb4").vw.setWidth((int)((0.05*width)));
// All six boxes are 50 wide for width 1000. tb4's height is 5% of the width, 50, while the other
// five get 3% of the height, 60 when the height is 2000.
views.get("tb4").vw.setHeight((int)((0.05*width)));
views.get("tb2").vw.setHeight((int)((0.03*height)));
views.get("tb3").vw.setHeight((int)((0.03*height)));
views.get("tb5").vw.setHeight((int)((0.03*height)));
// Each box starts 1% of the width right of its label's right edge: 250 + 500 + 10 = 760.
views.get("tb1").vw.setLeft((int)((views.get("lblfont1").vw.getLeft()) + (views.get("lblfont1").vw.getWidth()) + (0.01*width)));
// tb1 is pushed down 1.5% of the height, 550 + 30 = 580. tb2 to tb6 are pushed down 1%, as in 650
// + 20 = 670 for tb2.
views.get("tb1").vw.setTop((int)((views.get("lblfont1").vw.getTop()) + (0.015*height)));
views.get("tb2").vw.setLeft((int)((views.get("lblfont2").vw.getLeft()) + (views.get("lblfont2").vw.getWidth()) + (0.01*width)));
views.get("tb3").vw.setLeft((int)((views.get("lblfont3").vw.getLeft()) + (views.get("lblfont3").vw.getWidth()) + (0.01*width)));
views.get("tb4").vw.setLeft((int)((views.get("lblfont4").vw.getLeft()) + (views.get("lblfont4").vw.getWidth()) + (0.01*width)));
views.get("tb5").vw.setLeft((int)((views.get("lblfont5").vw.getLeft()) + (views.get("lblfont5").vw.getWidth()) + (0.01*width)));
views.get("tb6").vw.setLeft((int)((views.get("lblfont6").vw.getLeft()) + (views.get("lblfont6").vw.getWidth()) + (0.01*width)));
views.get("tb2").vw.setTop((int)((views.get("lblfont2").vw.getTop()) + (0.01*height)));
views.get("tb3").vw.setTop((int)((views.get("lblfont3").vw.getTop()) + (0.01*height)));
views.get("tb4").vw.setTop((int)((views.get("lblfont4").vw.getTop()) + (0.01*height)));
views.get("tb5").vw.setTop((int)((views.get("lblfont5").vw.getTop()) + (0.01*height)));
views.get("tb6").vw.setTop((int)((views.get("lblfont6").vw.getTop()) + (0.01*height)));
views.get("panel2").vw.setLeft((int)((0.065*width)));
views.get("panel2").vw.setWidth((int)(((0.935*width))-((0.065*width))));
// The top is 1% of the height below the last font row: 1150 + 20 = 1170.
views.get("panel2").vw.setTop((int)((views.get("lblfont6").vw.getTop()) + (views.get("lblfont6").vw.getHeight()) + (0.01*height)));
views.get("label2").vw.setLeft((int)((views.get("panel2").vw.getWidth() / 2d) - ((views.get("label2").vw.getWidth())/2)));
views.get("seekval").vw.setTop((int)((views.get("panel2").vw.getTop()) + (views.get("panel2").vw.getHeight()) + (0.01*height)));
views.get("seekval").vw.setLeft((int)0d);
// seekval spans the full width just below panel2. Its height comes from scaling, and panel3 is
// placed below its bottom.
views.get("seekval").vw.setWidth((int)((1d*width)));
LayoutBuilder.scaleView(views.get("fontsize"));
// fontsize takes the same top as seekval, so the two overlap, with fontsize centered across the
// width.
views.get("fontsize").vw.setTop((int)((views.get("panel2").vw.getTop()) + (views.get("panel2").vw.getHeight()) + (0.01*height)));
views.get("fontsize").vw.setLeft((int)((0.5*width) - ((views.get("fontsize").vw.getWidth())/2)));
// -2 equals the value of Android's ViewGroup.LayoutParams.WRAP_CONTENT constant, not a size in
// pixels.
views.get("fontsize").vw.setHeight(-2);
views.get("panel3").vw.setLeft((int)((0.065*width)));
views.get("panel3").vw.setWidth((int)(((0.935*width))-((0.065*width))));
views.get("panel3").vw.setTop((int)((views.get("seekval").vw.getTop()) + (views.get("seekval").vw.getHeight()) + (0.01*height)));
views.get("label3").vw.setLeft((int)((0.5*width) - ((views.get("label3").vw.getWidth())/2)));
views.get("btn_fontcolor").vw.setTop((int)((views.get("panel3").vw.getTop()) + (views.get("panel3").vw.getHeight()) + (0.01*height)));
views.get("btn_fontcolor").vw.setWidth((int)((0.1*width)));
// The height copies the width, so the button is a 100 by 100 square for width 1000, and its left
// is 500 - 50 = 450.
views.get("btn_fontcolor").vw.setHeight((int)((views.get("btn_fontcolor").vw.getWidth())));
views.get("btn_fontcolor").vw.setLeft((int)((0.5*width) - ((views.get("btn_fontcolor").vw.getWidth())/2)));
views.get("btnsettings").vw.setTop((int)((0.1*height)));
views.get("btnsettings").vw.setWidth((int)((0.1*width)));
views.get("btnsettings").vw.setHeight((int)((0.085*width)));
// With logo left 400 and width 200, btnsettings is at 400 - 30 - 100 = 270 and btnmail at 400 -
// 100 - 50 - 100 = 150.
views.get("btnsettings").vw.setLeft((int)((views.get("img_logo").vw.getLeft()) - (0.03*width) - (views.get("btnsettings").vw.getWidth())));
views.get("btnmail").vw.setTop((int)((views.get("btnsettings").vw.getTop())));
views.get("btnmail").vw.setWidth((int)((views.get("btnsettings").vw.getWidth())));
views.get("btnmail").vw.setHeight((int)((views.get("btnsettings").vw.getHeight())));
views.get("btnmail").vw.setLeft((int)((views.get("img_logo").vw.getLeft()) - (views.get("btnsettings").vw.getWidth()) - (0.05*width) - (views.get("btnmail").vw.getWidth())));
views.get("btnsearch").vw.setTop((int)((views.get("btnsettings").vw.getTop())));
views.get("btnsearch").vw.setWidth((int)((views.get("btnsettings").vw.getWidth())));
views.get("btnsearch").vw.setHeight((int)((views.get("btnsettings").vw.getHeight())));
// btnsearch starts 3% of the width right of the logo, at 630, and btnfavorites at 400 + 200 + 100
// + 50 = 750, leaving 20 between them.
views.get("btnsearch").vw.setLeft((int)((views.get("img_logo").vw.getLeft()) + (views.get("img_logo").vw.getWidth()) + (0.03*width)));
views.get("btnfavorites").vw.setTop((int)((views.get("btnsettings").vw.getTop())));
views.get("btnfavorites").vw.setWidth((int)((views.get("btnsettings").vw.getWidth())));
views.get("btnfavorites").vw.setHeight((int)((views.get("btnsettings").vw.getHeight())));
views.get("btnfavorites").vw.setLeft((int)((views.get("img_logo").vw.getLeft()) + (views.get("img_logo").vw.getWidth()) + (views.get("btnsearch").vw.getWidth()) + (0.05*width)));
}
}
