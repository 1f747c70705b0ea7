package app.fragments.loaders;

import android.content.Context;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import app.core.PermissionUtils;
import utils.ViewUtils;

import com.ralnezo.callblocker.R;
import com.ralnezo.callblocker.ui.fragments.SettingsFragment;

import kotlin.reflect.KProperty;

/**
 * Used both as the result callback of the contacts permission request and as an observer; either
 * path can only turn the switch on.
 */
public final class PermissionCallback implements ActivityResultCallback, Observer {

    public final SettingsFragment fragment;

    /**
     * The int argument is not stored or read.
     */
    public PermissionCallback(SettingsFragment fragment, int i) {
        this.fragment = fragment;
    }

    // ActivityResultCallback
    @Override
    public final void onActivityResult(Object obj) {
        SettingsFragment fragment = this.fragment;
        // Unboxing in the if below throws NullPointerException on a null result.
        Boolean isGranted = (Boolean) obj;

        KProperty[] properties = SettingsFragment.$$delegatedProperties;

        if (isGranted) {
            // El usuario otorgó el permiso, actualiza el switch
            fragment.getBinding().cbBlockUnknownNumber.setChecked(true);
        } else {
            // El usuario no otorgó el permiso, verifica si se negó permanentemente
            PermissionUtils permissionUtils = PermissionUtils.instance;
            // A permanent denial gets a dialog; a plain denial only gets a toast.
            if (PermissionUtils.isPermanentlyDenied(fragment, "android.permission.READ_CONTACTS")) {
                // El usuario se negó permanentemente, muestra un aviso informativo
                String permissionName = fragment.getString(R.string.contacts);
                ViewUtils.showPermissionDialog(fragment, "android.permission.READ_CONTACTS", permissionName).getPermissionResult().observe(fragment, new PermissionCallback(fragment, 1));
            } else {
                // El usuario simplemente se negó, muestra un toast
                Context context = fragment.requireContext();
                Toast.makeText(context, fragment.getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onChanged(Object obj) {
        SettingsFragment fragment = this.fragment;
        Boolean isPermissionGranted = (Boolean) obj;

        KProperty[] properties = SettingsFragment.$$delegatedProperties;

        // False is ignored, so this never unchecks the switch.
        if (isPermissionGranted) {
            // Enable the switch since permission is granted
            fragment.getBinding().cbBlockUnknownNumber.setChecked(true);
        }
    }
}
