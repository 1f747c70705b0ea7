/*
 * Java entry to androidx bundleOf, turning key and value pairs into a Bundle.
 */
package common;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

public final class ContactImageLoader {
    public static Bundle bundleOf(Pair... pairs) {
        return BundleKt.bundleOf(pairs);
    }
}
