/*
 * After scaling every view, gives imgsplash and backsplash the same full-screen bounds, with left
 * and top 0 and the screen's width and height, so the two coincide exactly; a name missing from
 * the map throws a NullPointerException.
 */
package com.evrimex.ahkam.rooze.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_splash
{
		static public void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale)
{
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("imgsplash").vw.setLeft((int)0d);
views.get("imgsplash").vw.setWidth((int)((1d*width)-(0)));
views.get("imgsplash").vw.setTop((int)0d);
views.get("imgsplash").vw.setHeight((int)((1d*height)-(0)));
views.get("backsplash").vw.setLeft((int)0d);
views.get("backsplash").vw.setWidth((int)((1d*width)-(0)));
views.get("backsplash").vw.setTop((int)0d);
views.get("backsplash").vw.setHeight((int)((1d*height)-(0)));
}
}
