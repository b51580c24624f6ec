/*
 * Places the menu screen's views: a full-screen background, a header strip over the top 17.5%, sv
 * filling everything below that strip, and a logo in the strip with two buttons on each side.
 * img_porsesh is pinned to the left edge and sized from both screen dimensions.
 */
package com.evrimex.ahkam.rooze.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_menu{

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> _views, int _width, int _height, float _scale) {
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(_views);
_views.get("pnl_background").vw.setLeft((int)(0));
_views.get("pnl_background").vw.setWidth((int)((1d)*_width -0));
_views.get("pnl_background").vw.setTop((int)(0));
_views.get("pnl_background").vw.setHeight((int)((1d)*_height -0));
_views.get("pnl2").vw.setLeft((int)(0));
_views.get("pnl2").vw.setWidth((int)((1d)*_width -0));
_views.get("pnl2").vw.setTop((int)(0));
_views.get("pnl2").vw.setHeight((int)((0.175d)*_height -0));
_views.get("img_porsesh").vw.setLeft((int)(0));
_views.get("img_porsesh").vw.setWidth((int)((0.23d)*_width -0));
// img_porsesh's top equals the screen width and its bottom is 85% of the height. With _width 1000
// and _height 2000 it spans 1000 to 1700, so its height is 700 and its width 230.
_views.get("img_porsesh").vw.setTop((int)(1d*_width));
_views.get("img_porsesh").vw.setHeight((int)((0.85d)*_height -1d*_width));
_views.get("sv").vw.setLeft((int)(0));
_views.get("sv").vw.setWidth((int)((1d)*_width -0));
// sv starts at pnl2's bottom edge, read after pnl2 is set, and its height is what remains of the
// screen. At _height 2000 that is top 350 and height 1650.
_views.get("sv").vw.setTop((int)((_views.get("pnl2").vw.getTop()+_views.get("pnl2").vw.getHeight())));
_views.get("sv").vw.setHeight((int)((1d)*_height -(_views.get("pnl2").vw.getTop()+_views.get("pnl2").vw.getHeight())));
_views.get("img_logo").vw.setTop((int)((0.07d)*_height));
// The logo is centered on its scaled width, and only its top and left are set here. Every button's
// left below is computed from this left, so this line must come first.
_views.get("img_logo").vw.setLeft((int)((0.5d)*_width -_views.get("img_logo").vw.getWidth() / 2));
_views.get("btnsettings").vw.setTop((int)((0.1d)*_height));
_views.get("btnsettings").vw.setWidth((int)((0.1d)*_width));
_views.get("btnsettings").vw.setHeight((int)((0.085d)*_width));
_views.get("btnsettings").vw.setLeft((int)((_views.get("img_logo").vw.getLeft())-((0.03d)*_width+_views.get("btnsettings").vw.getWidth())));
_views.get("btnmail").vw.setTop((int)((_views.get("btnsettings").vw.getTop())));
_views.get("btnmail").vw.setWidth((int)((_views.get("btnsettings").vw.getWidth())));
_views.get("btnmail").vw.setHeight((int)((_views.get("btnsettings").vw.getHeight())));
_views.get("btnmail").vw.setLeft((int)((_views.get("img_logo").vw.getLeft())-(_views.get("btnsettings").vw.getWidth()+(0.05d)*_width +_views.get("btnmail").vw.getWidth())));
_views.get("btnsearch").vw.setTop((int)((_views.get("btnsettings").vw.getTop())));
_views.get("btnsearch").vw.setWidth((int)((_views.get("btnsettings").vw.getWidth())));
_views.get("btnsearch").vw.setHeight((int)((_views.get("btnsettings").vw.getHeight())));
_views.get("btnsearch").vw.setLeft((int)((_views.get("img_logo").vw.getLeft())+(_views.get("img_logo").vw.getWidth()+(0.03d)*_width)));
_views.get("btnfavorites").vw.setTop((int)((_views.get("btnsettings").vw.getTop())));
_views.get("btnfavorites").vw.setWidth((int)((_views.get("btnsettings").vw.getWidth())));
_views.get("btnfavorites").vw.setHeight((int)((_views.get("btnsettings").vw.getHeight())));
_views.get("btnfavorites").vw.setLeft((int)((_views.get("img_logo").vw.getLeft()+_views.get("img_logo").vw.getWidth())+(_views.get("btnsearch").vw.getWidth()+(0.05d)*_width)));
}
}
