/*
 * Builds the list of phone permissions for the running API level, and checks whether permissions
 * are granted, from either a Context or a Fragment.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Build;

import androidx.fragment.app.Fragment;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PermissionUtils {
    public static final PermissionUtils instance = null;
    public static final List<String> requiredPermissions;

    static {
        // Built once, at class load. API 28 or later yields four entries, API 26 or 27 three, and
        // older levels two.
        ArrayList arrayList = new ArrayList();
        arrayList.add("android.permission.READ_PHONE_STATE");
        arrayList.add("android.permission.CALL_PHONE");
        if (Build.VERSION.SDK_INT >= 26) {
            arrayList.add("android.permission.ANSWER_PHONE_CALLS");
        }
        // From API 28 on, the ringing broadcast carries the caller's number only to apps that may
        // read the call log.
        if (Build.VERSION.SDK_INT >= 28) {
            arrayList.add("android.permission.READ_CALL_LOG");
        }
        requiredPermissions = CollectionsKt.toList(arrayList);
    }

    public static final boolean hasAllPermissions(Context context, List<String> list) {
        Intrinsics.checkNotNullParameter(list, "permissions");
        Iterable<String> iterable = list;
        // An empty list returns true. Below API 23 every permission counts as granted, since
        // checks run only on 23 and up; 0 is PERMISSION_GRANTED.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            for (String permission : iterable) {
                if (Build.VERSION.SDK_INT >= 23 && androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    public static final boolean isGranted(Fragment fragment, String str) {
        Context context = fragment.getContext();
        // The fragment must be attached, or this null check throws.
        Intrinsics.checkNotNull(context);
        return Build.VERSION.SDK_INT < 23 || androidx.core.content.ContextCompat.checkSelfPermission(context, str) == 0;
    }

    public static final boolean isPermanentlyDenied(Fragment fragment, String str) {
        // shouldShowRequestPermissionRationale is also false before the first request. This result
        // therefore means a permanent denial only after a request was refused.
        return !fragment.shouldShowRequestPermissionRationale(str);
    }
}
