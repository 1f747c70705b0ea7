/*
 * Builds the auto-start prompt. Its OK button goes to AutoStartConfirmListener with the shared
 * PreferenceStore, and its Cancel button only dismisses the dialog.
 */
package app.core;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.blocklist.ui.AutoStartConfirmListener;

import com.ralnezo.callblocker.R;

/**
 * Dialog asking the user to allow auto-start. Every time it is created the show count is increased.
 */
public final class AutoStartDialog extends DialogFragment {
    public static final int REQUEST_CODE = 0;

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        PreferenceStore companion = PreferenceStore.Companion.getInstance(requireContext());
        // The count key has no entry in DefaultPreferences, so getInt returns -1 before the first
        // write; the first dialog stores 0, the second 1, and so on. The counter rises on every
        // onCreateDialog call, not on OK.
        companion.put("auto_start_dialog_show_count", Integer.valueOf(companion.getInt("auto_start_dialog_show_count") + 1));
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setTitle(R.string.alert);
        builder.setMessage(R.string.dialog_msg_auto_start_msg);
        AutoStartConfirmListener confirmListener = new AutoStartConfirmListener(companion, this);
        builder.setPositiveButton(android.R.string.ok, confirmListener);
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }
}
