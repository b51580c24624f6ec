/*
 * Arranges the views of this layout for a screen of _width by _height pixels. A header strip
 * covers the top 17.5%, with the title and logo centered in it and two buttons on each side of the
 * logo. Below the strip, pnl_root fills the rest and pnl_header is inset inside it, holding the
 * web view wv. Sizes are read back from views set earlier, so the setters depend on their order.
 */
package com.evrimex.ahkam.rooze.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_lyt_send_porsesh{

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> _views, int _width, int _height, float _scale) {
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(_views);
_views.get("pnl2").vw.setLeft((int)(0));
_views.get("pnl2").vw.setWidth((int)((1d)*_width -0));
_views.get("pnl2").vw.setTop((int)(0));
_views.get("pnl2").vw.setHeight((int)((0.175d)*_height -0));
// Centering subtracts half of the title's current width, and the int division drops any odd pixel.
// With _width 1000 and a 301-wide label, left becomes 500-150=350.
_views.get("lbltitle").vw.setLeft((int)((0.5d)*_width -_views.get("lbltitle").vw.getWidth() / 2));
_views.get("img_logo").vw.setTop((int)((0.07d)*_height));
_views.get("img_logo").vw.setLeft((int)((0.5d)*_width -_views.get("img_logo").vw.getWidth() / 2));
_views.get("pnl_root").vw.setLeft((int)((0.01d)*_width));
_views.get("pnl_root").vw.setWidth((int)((0.99d)*_width -(0.01d)*_width));
_views.get("pnl_root").vw.setTop((int)((_views.get("pnl2").vw.getHeight())));
_views.get("pnl_root").vw.setHeight((int)((1d)*_height -(_views.get("pnl2").vw.getHeight())));
_views.get("pnl_header").vw.setLeft((int)((0.02d)*_width));
_views.get("pnl_header").vw.setWidth((int)((0.98d)*_width -(0.02d)*_width));
_views.get("pnl_header").vw.setTop((int)((_views.get("pnl2").vw.getHeight()+(0.01d)*_height)));
_views.get("pnl_header").vw.setHeight((int)((0.99d)*_height -(_views.get("pnl2").vw.getHeight()+(0.01d)*_height)));
_views.get("wv").vw.setLeft((int)((0.02d)*_width));
_views.get("wv").vw.setWidth((int)((_views.get("pnl_header").vw.getWidth())-(0.02d)*_width -(0.02d)*_width));
_views.get("wv").vw.setTop((int)((0.02d)*_height));
// wv is sized from pnl_header and must follow it. With _width 1000 and _height 2000 it gets left
// 20, top 40, width 920 and height 1530.
_views.get("wv").vw.setHeight((int)((_views.get("pnl_header").vw.getHeight())-(0.02d)*_height -(0.02d)*_height));
_views.get("btnsettings").vw.setTop((int)((0.1d)*_height));
_views.get("btnsettings").vw.setWidth((int)((0.1d)*_width));
// The height is 8.5% of the width, not of the height, so the buttons keep the same proportions at
// any screen height. At _width 1000 they are 100x85.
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
