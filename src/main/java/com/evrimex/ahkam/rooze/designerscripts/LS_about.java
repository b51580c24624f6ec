/*
 * Lays out the about screen for a screen of _width by _height pixels. After the LayoutBuilder
 * scaling pass, it places a header strip over the top 17.5% of the screen and centers the title
 * and logo in it, with two buttons on each side of the logo. Below the strip it fills the area
 * with pnl_root and an inset pnl_header that holds the web view wvabout. Later lines read sizes
 * set by earlier ones, so the order of the setters matters.
 */
package com.evrimex.ahkam.rooze.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_about{

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> _views, int _width, int _height, float _scale) {
// Scaling runs before the explicit setters so that they override it. Sizes that are only read
// here, such as the widths of lbltitle and img_logo, keep the values scaling leaves.
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(_views);
_views.get("pnl2").vw.setLeft((int)(0));
_views.get("pnl2").vw.setWidth((int)((1d)*_width -0));
_views.get("pnl2").vw.setTop((int)(0));
_views.get("pnl2").vw.setHeight((int)((0.175d)*_height -0));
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
// pnl_header runs from 1% of the height below pnl2 down to 99% of the height. At 1000x2000 its top
// is 350+20=370 and its height is 1980-370=1610.
_views.get("pnl_header").vw.setHeight((int)((0.99d)*_height -(_views.get("pnl2").vw.getHeight()+(0.01d)*_height)));
_views.get("wvabout").vw.setLeft((int)((0.02d)*_width));
// Both wvabout sizes are read from pnl_header, so these lines must follow its setters. At
// 1000x2000 the 2% margins give a width of 960-40=920 and a height of 1610-80=1530.
_views.get("wvabout").vw.setWidth((int)((_views.get("pnl_header").vw.getWidth())-(0.02d)*_width -(0.02d)*_width));
_views.get("wvabout").vw.setTop((int)((0.02d)*_height));
_views.get("wvabout").vw.setHeight((int)((_views.get("pnl_header").vw.getHeight())-(0.02d)*_height -(0.02d)*_height));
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
