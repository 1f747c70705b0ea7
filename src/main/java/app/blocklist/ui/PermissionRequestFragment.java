package app.blocklist.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;

import app.navigation.ListenerAdapter;

import com.ralnezo.callblocker.R;

import java.util.Collections;
import java.util.List;

/**
 * Explains a permission the user has denied for good and opens the app's settings screen to grant
 * it; on return the permission is checked again and a grant is posted to getPermissionResult().
 */
public final class PermissionRequestFragment extends DialogFragment {
    /**
     * This stays empty until onCreateDialog fills it with the one permission from the arguments.
     */
    public List<String> permission = Collections.emptyList();
    private final MutableLiveData<Boolean> permissionResult = new MutableLiveData<>();
    /**
     * It is registered at construction, because the result API requires registration before the
     * fragment starts.
     */
    private final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ListenerAdapter(this));

    public MutableLiveData<Boolean> getPermissionResult() {
        return permissionResult;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This reads the "permission" and "permission_name" arguments; requireArguments throws if
        // none were set.
        permission = Collections.singletonList(requireArguments().getString("permission"));
        // A null listener still creates the button, which onStart looks up and rewires.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.permission_required)
                .setMessage(getString(R.string.permission_required_msg, requireArguments().getString("permission_name")))
                .setPositiveButton(R.string.open_settings, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * The button exists only once the dialog is shown, which is why it is wired here and not in
     * onCreateDialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Set here so that the dialog stays open until the user comes back from the settings.
        ((AlertDialog) requireDialog()).getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(v -> settingsLauncher.launch(
                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().getPackageName(), null))));
    }
}
