/*
 * Builds the theme list from localized strings on each call. It resolves a theme id, including the
 * stored current_theme setting, to one of its entries.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.ralnezo.callblocker.R;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Lists the available themes and looks up the current one.
 */
public final class ThemeRepository {
    public static final ThemeRepository INSTANCE = null;
    public static final MutableLiveData<AppTheme> themesLiveData = new MutableLiveData<>();

    public static final AppTheme findThemeById(Context context, int themeId) {
        Object obj;
        // A linear scan for the first entry with a matching id. For id 2, which no entry has, the
        // loop ends with null.
        ArrayList<AppTheme> themes = getThemes(context);
        Iterator<AppTheme> it = themes.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((AppTheme) obj).id == themeId) {
                break;
            }
        }
        AppTheme appTheme = (AppTheme) obj;
        // Unknown ids fall back to the first theme
        return appTheme != null ? appTheme : CollectionsKt.first(themes);
    }

    public static final AppTheme getCurrentTheme(Context context) {
        // With nothing stored, the default is 5, the system default entry. An id that is no longer
        // listed resolves to Light through findThemeById.
        return findThemeById(context, PreferenceStore.Companion.getInstance(context).getInt("current_theme"));
    }

    public static final ArrayList<AppTheme> getThemes(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A new list is made on each call. The ids are 0, 1, 3, 4 and 5, with no 2, and order
        // matters because the first entry is the fallback.
        ArrayList<AppTheme> arrayList = new ArrayList<>();
        String string = context.getString(R.string.light);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.light)");
        arrayList.add(new AppTheme(0, string, R.style.Theme_Light));
        String string2 = context.getString(R.string.dark);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.dark)");
        arrayList.add(new AppTheme(1, string2, R.style.Theme_Dark));
        String string3 = context.getString(R.string.cherry);
        Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.cherry)");
        arrayList.add(new AppTheme(3, string3, R.style.Theme_Cherry));
        String string4 = context.getString(R.string.nighthawk);
        Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.nighthawk)");
        arrayList.add(new AppTheme(4, string4, R.style.Theme_Midnight));
        String string5 = context.getString(R.string.system_default);
        Intrinsics.checkNotNullExpressionValue(string5, "context.getString(R.string.system_default)");
        // The system default entry reuses the Light style resource; only its id and name differ
        // from the first entry.
        arrayList.add(new AppTheme(5, string5, R.style.Theme_Light));
        return arrayList;
    }
}
