/*
 * Static helpers for Java callers: passthroughs to Kotlin's Result check and closeFinally, a
 * builder for a drawable's resource uri, and a launcher for the permission dialog.
 */
package utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.blocklist.ui.PermissionRequestFragment;

import java.io.Closeable;

import kotlin.ResultKt;
import kotlin.io.CloseableKt;

public final class ViewUtils {
    public static void throwOnFailure(Object result) {
        // Throws the exception that a failed Result holds; a successful value passes through
        // without effect.
        ResultKt.throwOnFailure(result);
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        // Closes the resource; when cause is not null, an exception thrown by close is added to
        // cause as suppressed.
        CloseableKt.closeFinally(closeable, cause);
    }

    /**
     * The android.resource uri of a drawable, for views that load images by uri.
     */
    public static Uri getDrawableUri(Context context, int resId) {
        Resources resources = context.getResources();
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(resources.getResourcePackageName(resId))
                .appendPath(resources.getResourceTypeName(resId))
                .appendPath(resources.getResourceEntryName(resId))
                .build();
    }

    /**
     * Shows the dialog that explains the permission by its name and leads to the app's settings.
     */
    public static PermissionRequestFragment showPermissionDialog(Fragment fragment, String permission, String permissionName) {
        PermissionRequestFragment dialog = new PermissionRequestFragment();
        Bundle arguments = new Bundle();
        arguments.putString("permission", permission);
        arguments.putString("permission_name", permissionName);
        dialog.setArguments(arguments);
        // Arguments are attached before showing, so the dialog finds both strings under permission
        // and permission_name; the dialog is returned so the caller can keep a reference.
        common.ViewUtils.showDialog(dialog, fragment, "permission_request");
        return dialog;
    }
}
