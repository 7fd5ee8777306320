/*
 * Looks up resource ids by name at runtime in the calling context's own package, with one method
 * per resource type, all through Resources.getIdentifier.
 */
package com.solvovan.health.yhlibrary.utils;

import android.content.Context;

public class ResourceUtil {

	public static int getLayoutId(Context context, String layoutName) {
		// getIdentifier returns 0 when no resource of that name and type exists, so callers should
		// check for 0 before using the id.
		return context.getResources().getIdentifier(layoutName, "layout",
				context.getPackageName());
	}

	public static int getStringId(Context context, String stringName) {
		return context.getResources().getIdentifier(stringName, "string",
				context.getPackageName());
	}

	public static int getDrawableId(Context context, String drawableName) {
		return context.getResources().getIdentifier(drawableName, "drawable",
				context.getPackageName());
	}

	public static int getStyleId(Context context, String styleName) {
		return context.getResources().getIdentifier(styleName, "style",
				context.getPackageName());
	}

	public static int getId(Context context, String IDName) {
		return context.getResources().getIdentifier(IDName, "id",
				context.getPackageName());
	}

	public static int getColorId(Context context, String coloerName) {
		return context.getResources().getIdentifier(coloerName, "color",
				context.getPackageName());
	}

}
