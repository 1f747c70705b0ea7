/*
 * Same passthrough to PhoneNumberUtils.compare: true when the two numbers count as the same number
 * despite differing formatting.
 */
package utils;

import android.content.Context;
import android.telephony.PhoneNumberUtils;

public final class PhoneNumberMatcher {
    public static boolean matches(Context context, String number, String otherNumber) {
        return PhoneNumberUtils.compare(context, number, otherNumber);
    }
}
