package app.drawable;

import androidx.core.content.res.ResourcesCompat;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import compat.DrawableSupport;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

public final class ThemedDrawables {
    /**
     * Cleared once the compat loader class is missing, so every later call in the process goes
     * straight to the plain resources lookup.
     */
    public static volatile boolean vectorsEnabled = true;

    /**
     * Loads the drawable for the resource ID.
     * <br>If <var>theme</var> is given, <var>themeContext</var> is wrapped with it before loading.
     * Falls back to a plain resources lookup when the compat loader is unavailable or the
     * resource is not found.
     */
    public static Drawable loadDrawable(Context drawableContext, Context themeContext, int resId, Resources.Theme theme) {
        try {
            if (vectorsEnabled) {
                return DrawableSupport.getDrawable(theme != null ? new ContextThemeWrapper(themeContext, theme) : themeContext, resId);
            }
        } catch (NoClassDefFoundError e) {
            vectorsEnabled = false;
        } catch (IllegalStateException e) {
            // Rethrown when both contexts share a package; only another package's context falls
            // back to the helper loader.
            if (drawableContext.getPackageName().equals(themeContext.getPackageName())) throw e;
            return ContextCompat.getDrawable(themeContext, resId);
        } catch (Resources.NotFoundException e) {
            // ignore
        }
        // An explicit theme wins over the theme context's own theme.
        Resources.Theme drawableTheme = theme == null ? themeContext.getTheme() : theme;
        Resources resources = themeContext.getResources();
        return ResourcesCompat.getDrawable(resources, resId, drawableTheme);
    }
}
