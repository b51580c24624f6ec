/*
 * Positions the content screen's views for a screen of _width by _height pixels. It sets a
 * full-screen background, a header strip over the top 17.5%, and a content panel whose web view
 * sits three scaled units inside it. It also builds the same row of four buttons around a centered
 * logo. menupanel is never positioned here, so the heights that subtract it use the size scaling
 * gave it.
 */
package com.evrimex.ahkam.rooze.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_content{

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
_views.get("pnlwvcontent").vw.setLeft((int)((0.01d)*_height));
_views.get("pnlwvcontent").vw.setWidth((int)((0.99d)*_width -(0.01d)*_height));
_views.get("pnlwvcontent").vw.setTop((int)(1d*_scale));
// The panel ends at 82% of the height, minus menupanel's height and one scaled unit. With _height
// 2000, a menupanel height of 100 and _scale 2, that is 1640-100-2=1538.
_views.get("pnlwvcontent").vw.setHeight((int)((0.82d)*_height -_views.get("menupanel").vw.getHeight()-1d*_scale));
_views.get("wvcontent").vw.setLeft((int)(3d*_scale));
// wvcontent reads pnlwvcontent's final size, so it must come after it. Each side loses 3*_scale,
// which is 6 pixels at _scale 2.
_views.get("wvcontent").vw.setWidth((int)((_views.get("pnlwvcontent").vw.getWidth())-3d*_scale -3d*_scale));
_views.get("wvcontent").vw.setTop((int)(3d*_scale));
_views.get("wvcontent").vw.setHeight((int)((_views.get("pnlwvcontent").vw.getHeight())-3d*_scale -3d*_scale));
_views.get("pnl_header").vw.setTop((int)((_views.get("pnl2").vw.getHeight()+1d*_scale)));
_views.get("pnl_header").vw.setHeight((int)((1d)*_height -_views.get("menupanel").vw.getHeight()-(_views.get("pnl2").vw.getHeight()+1d*_scale)));
_views.get("img_logo").vw.setTop((int)((0.07d)*_height));
_views.get("img_logo").vw.setLeft((int)((0.5d)*_width -_views.get("img_logo").vw.getWidth() / 2));
_views.get("btnsettings").vw.setTop((int)((0.1d)*_height));
_views.get("btnsettings").vw.setWidth((int)((0.1d)*_width));
_views.get("btnsettings").vw.setHeight((int)((0.085d)*_width));
// The button row is built outward from the logo. With _width 1000 and a 200-wide logo at left 400:
// btnsettings gets 400-(30+100)=270, btnmail 400-(100+50+100)=150, btnsearch 400+200+30=630 and
// btnfavorites 600+100+50=750. That leaves a symmetric row with 20-pixel gaps between each pair of
// outer buttons.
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
_views.get("pnl_root").vw.setLeft((int)((0.5d)*_width -_views.get("pnl_root").vw.getWidth() / 2));
}
}
