/*
 * Passthroughs to MaterialColors: getColor resolves a theme color attribute and returns
 * defaultValue when the theme lacks it, and layer draws overlayColor at overlayAlpha over
 * backgroundColor.
 */
package view;

import android.content.Context;

import com.google.android.material.color.MaterialColors;

public final class ViewUtils {
    public static int getColor(Context context, int colorAttributeResId, int defaultValue) {
        return MaterialColors.getColor(context, colorAttributeResId, defaultValue);
    }

    public static int layer(int backgroundColor, int overlayColor, float overlayAlpha) {
        return MaterialColors.layer(backgroundColor, overlayColor, overlayAlpha);
    }
}
