/*
 * Displays one listed contact's name, number and photo from the fragment arguments. Its remove
 * button deletes that number through the list view model of the parent fragment, then closes the
 * sheet.
 */
package app.blocklist.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.blacklist.data.BlacklistEntry;
import app.viewmodel.BlacklistViewModel;
import app.viewmodel.WhitelistViewModel;
import app.whitelist.data.WhitelistEntry;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ralnezo.callblocker.R;
import com.ralnezo.callblocker.ui.fragments.WhitelistFragment;

import util.ContactImageLoader;

/**
 * Shows a listed contact (arguments "clb_const_dcd_4/5/6": name, number, photo uri) and removes
 * its number from the list of the screen that opened it.
 */
public final class ContactBottomSheet extends BottomSheetDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_contact_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Captured by the remove handler below, so the number deleted is the one shown.
        String number = requireArguments().getString("clb_const_dcd_5");
        String photo = requireArguments().getString("clb_const_dcd_6");
        ((TextView) view.findViewById(R.id.tv_sheet_name)).setText(requireArguments().getString("clb_const_dcd_4"));
        ((TextView) view.findViewById(R.id.tv_sheet_number)).setText(number);
        // A photo argument equal to the string "null" gives the loader a null uri; any other value
        // is parsed.
        ContactImageLoader.load(view.findViewById(R.id.iv_sheet_image), "null".equals(photo) ? null : Uri.parse(photo));
        view.findViewById(R.id.btn_sheet_remove).setOnClickListener(v -> {
            // Only a WhitelistFragment parent deletes from the whitelist; every other parent
            // deletes from the blacklist.
            if (getParentFragment() instanceof WhitelistFragment) {
                // Keyed to the parent fragment, the provider returns that screen's own view model,
                // so the deletion goes through the repository that screen uses.
                new ViewModelProvider(getParentFragment()).get(WhitelistViewModel.class).repository.delete(new WhitelistEntry(number));
            } else {
                new ViewModelProvider(getParentFragment()).get(BlacklistViewModel.class).repository.delete(new BlacklistEntry(number));
            }
            // Closes once delete has been called on the repository.
            dismiss();
        });
    }
}
