/*
 * Lays out the favorites screen as a full-screen background and a header strip over the top 17.5%.
 * Below the strip, scroll1 and lv both fill the width down to the screen's bottom. A logo with two
 * buttons on each side sits in the strip. pnl_null is placed below the logo but keeps the height
 * scaling gave it, since none is set here.
 */
package com.evrimex.ahkam.rooze.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_favorites{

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
_views.get("scroll1").vw.setLeft((int)(0));
_views.get("scroll1").vw.setWidth((int)((1d)*_width -0));
// pnl2's top plus its height is its bottom edge, and scroll1 starts one scaled unit below it. With
// _height 2000 and _scale 2, scroll1 gets top 352 and height 1648, while lv starts at 350 with
// height 1650.
_views.get("scroll1").vw.setTop((int)((_views.get("pnl2").vw.getTop()+_views.get("pnl2").vw.getHeight()+1d*_scale)));
_views.get("scroll1").vw.setHeight((int)((1d)*_height -(_views.get("pnl2").vw.getTop()+_views.get("pnl2").vw.getHeight()+1d*_scale)));
_views.get("lv").vw.setLeft((int)(0));
_views.get("lv").vw.setWidth((int)((1d)*_width -0));
_views.get("lv").vw.setTop((int)((_views.get("pnl2").vw.getTop()+_views.get("pnl2").vw.getHeight())));
_views.get("lv").vw.setHeight((int)((1d)*_height -(_views.get("pnl2").vw.getTop()+_views.get("pnl2").vw.getHeight())));
_views.get("img_logo").vw.setTop((int)((0.07d)*_height));
_views.get("img_logo").vw.setLeft((int)((0.5d)*_width -_views.get("img_logo").vw.getWidth() / 2));
_views.get("pnl_null").vw.setLeft((int)((0.02d)*_width));
_views.get("pnl_null").vw.setWidth((int)((0.98d)*_width -(0.02d)*_width));
// pnl_null's top depends on img_logo's top, set earlier, and on the logo's height from scaling. At
// _height 2000 with a 300-high logo it is 140+300+20=460.
_views.get("pnl_null").vw.setTop((int)((_views.get("img_logo").vw.getTop()+_views.get("img_logo").vw.getHeight()+(0.01d)*_height)));
_views.get("btnsettings").vw.setTop((int)((0.1d)*_height));
_views.get("btnsettings").vw.setWidth((int)((0.1d)*_width));
_views.get("btnsettings").vw.setHeight((int)((0.085d)*_width));
_views.get("btnsettings").vw.setLeft((int)((_views.get("img_logo").vw.getLeft())-((0.03d)*_width+_views.get("btnsettings").vw.getWidth())));
_views.get("btnmail").vw.setTop((int)((_views.get("btnsettings").vw.getTop())));
_views.get("btnmail").vw.setWidth((int)((_views.get("btnsettings").vw.getWidth())));
_views.get("btnmail").vw.setHeight((int)((_views.get("btnsettings").vw.getHeight())));
// btnmail's left uses btnmail's own width, so the width setter above, which copies it from
// btnsettings, has to run first.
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
