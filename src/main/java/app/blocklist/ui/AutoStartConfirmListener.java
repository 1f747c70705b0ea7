package app.blocklist.ui;

import android.content.DialogInterface;
import android.content.Intent;

import app.core.AutoStartDialog;
import app.core.AutoStartSettings;
import app.core.PreferenceStore;

import java.util.List;

/**
 * OK of the auto-start dialog: opens the first of the brand's auto-start screens that this device
 * can show.
 */
public final class AutoStartConfirmListener implements DialogInterface.OnClickListener {
    public final AutoStartDialog dialog;

    /**
     * The store argument is not stored or read.
     */
    public AutoStartConfirmListener(PreferenceStore store, AutoStartDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Intents are tried in list order, and the first that the package manager can resolve is
        // started. If none resolves, nothing happens.
        for (Intent intent : (List<Intent>) AutoStartSettings.autoStartComponents.getValue()) {
            if (intent.resolveActivity(dialog.requireContext().getPackageManager()) != null) {
                dialog.startActivity(intent);
                return;
            }
        }
    }
}
