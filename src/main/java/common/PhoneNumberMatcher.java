package common;

import android.content.Context;

public final class PhoneNumberMatcher {
    /**
     * The plural text for count, with count as its format argument.
     */
    public static String formatPlural(Context context, int pluralsId, int count) {
        // The count is passed twice: once to pick the plural form (one versus other), and once to
        // fill the format's number.
        return context.getResources().getQuantityString(pluralsId, count, count);
    }
}
