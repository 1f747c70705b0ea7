package app.blocklist.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ralnezo.callblocker.R;
import com.ralnezo.callblocker.ui.activities.AddListActivity;

/**
 * Asks where the numbers to add come from, contacts or the call log, and opens the selection
 * screen for the list named by this dialog's tag.
 */
public final class InsertNumberDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Item 0 sends source clb_const_8 and any other index sends clb_const_9. The tag is passed
        // on as clb_const_in_in, so show this dialog with the list's name as its tag.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.add_numbers_from)
                .setItems(R.array.number_sources, (dialog, which) -> startActivity(
                        new Intent(requireContext(), AddListActivity.class)
                                .putExtra("clb_const_7", which == 0 ? "clb_const_8" : "clb_const_9")
                                .putExtra("clb_const_in_in", getTag())))
                .create();
    }
}
