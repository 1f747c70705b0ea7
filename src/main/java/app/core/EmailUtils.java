/*
 * Opens the user's email app with a feedback draft, and can append a device report to the body.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.ralnezo.callblocker.R;

public final class EmailUtils {
    public static final void sendFeedbackEmail(Context context, String subject, boolean includeDeviceInfo) {
        String[] strArr = {"support@feedback.example"};
        // SENDTO with a bare mailto: URI limits the choice to email apps. The recipient goes in
        // EXTRA_EMAIL as an array, as that extra requires.
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", strArr);
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        if (includeDeviceInfo) {
            String string = context.getString(R.string.email_delete_msg);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.email_delete_msg)");
            StringBuilder sb = new StringBuilder();
            sb.append("Manufacturer - " + Build.MANUFACTURER);
            sb.append("\n");
            sb.append("Model - " + Build.MODEL);
            sb.append("\n");
            sb.append("Android Version - " + Build.VERSION.RELEASE);
            sb.append("\n");
            sb.append("App Version - 1.4.0");
            sb.append("\n");
            sb.append("--------------------------------------------------\n\n");
            StringBuilder sb2 = new StringBuilder();
            // Leading blank lines leave room for the user's message above the first separator. The
            // localized note and then the device block from sb follow.
            sb2.append("\n\n\n\n\n--------------------------------------------------\n");
            sb2.append(string);
            sb2.append("\n");
            sb2.append("--------------------------------------------------\n");
            sb2.append(sb);
            String sb3 = sb2.toString();
            Intrinsics.checkNotNullExpressionValue(sb3, "StringBuilder()\n        \u2026)\n            .toString()");
            intent.putExtra("android.intent.extra.TEXT", sb3);
        }
        try {
            // startActivity throws when no activity handles the intent. The failure is then logged
            // and a long toast (duration 1) is shown instead.
            context.startActivity(intent);
        } catch (Exception e2) {
            e2.printStackTrace();
            Toast.makeText(context, "There is no email app installed.", 1).show();
        }
    }
}
