package app.core;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.m_2;

import app.blocklist.ui.AutoStartConfirmListener;

import com.ralnezo.callblocker.R;

/**
 * Dialog asking the user to allow auto-start. Every time it is created the show count is increased.
 */
public final class AutoStartDialog extends m_2 {
    public static final int REQUEST_CODE = 0;

    @Override
    public Dialog e0(Bundle bundle) {
        PreferenceStore companion = PreferenceStore.Companion.getInstance(U());
        // With no stored count, getInt gives -1, so the first showing stores 0, not 1.
        companion.put("auto_start_dialog_show_count", Integer.valueOf(companion.getInt("auto_start_dialog_show_count") + 1));
        n3.b_2 builder = new n3.b_2(U());
        AlertController.b_2 titleParams = builder.a;
        titleParams.d = titleParams.a.getText(R.string.alert);
        AlertController.b_2 messageParams = builder.a;
        messageParams.f = messageParams.a.getText(R.string.dialog_msg_auto_start_msg);
        AutoStartConfirmListener confirmListener = new AutoStartConfirmListener(companion, this);
        AlertController.b_2 buttonParams = builder.a;
        buttonParams.g = buttonParams.a.getText(android.R.string.ok);
        builder.a.h = confirmListener;
        // Cancel only dismisses; the OK button's listener gets the store and this dialog.
        builder.b(android.R.string.cancel, null);
        return builder.a();
    }
}
