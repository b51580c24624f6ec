/*
 * Sizes pnl_root to span 2% to 98% of the width and makes lbl_title 2% of the width narrower than
 * it. At _width 1000 those widths are 960 and 940.
 */
package com.evrimex.ahkam.rooze.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_pnllist{

public static void LS_general(java.util.LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> _views, int _width, int _height, float _scale) {
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(_views);
_views.get("pnl_root").vw.setLeft((int)((0.02d)*_width));
_views.get("pnl_root").vw.setWidth((int)((0.98d)*_width -(0.02d)*_width));
_views.get("lbl_title").vw.setWidth((int)((_views.get("pnl_root").vw.getWidth())-0.02d*_width));
}
}
