/*
 * Shows the whitelist in a vertical RecyclerView through BlacklistAdapter, fed by a
 * WhitelistViewModel whose LiveData is observed with the view's lifecycle. Every search edit calls
 * filter, which scans whitelist and submits a new list to the adapter. A contact's remove action
 * reaches onContactRemove through BlacklistListener and opens ContactBottomSheet with that
 * contact's name, number and image uri as arguments, shown as a child of this fragment.
 */
package com.ralnezo.callblocker.ui.fragments;

import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.blocklist.ui.ContactBottomSheet;
import app.contacts.BlacklistAdapter;
import app.contacts.ClickListener;
import app.core.EmptyStateObserver;
import app.navigation.ListenerAdapter;
import app.repositories.Contact;
import app.ui.binding.EditListBinding;
import app.viewmodel.WhitelistViewModel;

import com.ralnezo.callblocker.R;
import com.ralnezo.callblocker.utils.FragmentViewBindingDelegate;

import common.FragmentViewBindingKt;
import common.SearchTextWatcher;
import common.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import androidx.core.os.BundleKt;
import kotlin.Pair;

/**
 * Lists whitelisted contacts with a live search box, like the blacklist screen, and opens the
 * remove sheet for a chosen contact.
 */
public final class WhitelistFragment extends Fragment implements BlacklistAdapter.BlacklistListener {
    /**
     * Gets this fragment as its listener at construction, so the listener is in place before any
     * view exists.
     */
    public final BlacklistAdapter adapter = new BlacklistAdapter(this);
    public final FragmentViewBindingDelegate binding = FragmentViewBindingKt.viewBinding(this, WhitelistFragment$Binder.INSTANCE);
    /**
     * Full list that filter searches; it is empty until filled, so an early search shows nothing.
     */
    public List<Contact> whitelist = Collections.emptyList();

    public WhitelistFragment() {
        super(R.layout.fragment_whitelist);
    }

    public final EditListBinding getBinding() {
        // Cached per view by the delegate and rebuilt after the view is recreated.
        return (EditListBinding) binding.getValue(this, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = getBinding().listView;
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new EmptyStateObserver(recyclerView, getBinding().statusText));
        // Scoped to this fragment, so the same ViewModel and its data survive view recreation and
        // configuration changes.
        WhitelistViewModel viewModel = new ViewModelProvider(this).get(WhitelistViewModel.class);
        ((LiveData) viewModel.whitelist.getValue()).observe(getViewLifecycleOwner(), new ListenerAdapter(this));
        getBinding().saveButton.setOnClickListener(new ClickListener(this));
        // Background alpha 30 out of 255 leaves the search box about 12 percent opaque.
        getBinding().nameField.getBackground().setAlpha(30);
        getBinding().nameField.addTextChangedListener(new SearchTextWatcher(this::filter));
    }

    // Shows only the contacts whose name or normalized number contains the search text.
    private void filter(String text) {
        String query = text.toLowerCase(Locale.ROOT);
        ArrayList<Contact> filtered = new ArrayList<>();
        for (Contact contact : whitelist) {
            if (contact.contactName.toLowerCase(Locale.ROOT).contains(query)
                    || PhoneNumberUtils.normalizeNumber(contact.contactNumber).contains(query)) {
                filtered.add(contact);
            }
        }
        adapter.submitList(filtered);
    }

    @Override
    public void onContactRemove(Contact contact) {
        ContactBottomSheet contactBottomSheet = new ContactBottomSheet();
        contactBottomSheet.setArguments(BundleKt.bundleOf(
                new Pair("clb_const_dcd_4", contact.contactName),
                new Pair("clb_const_dcd_5", contact.contactNumber),
                new Pair("clb_const_dcd_6", String.valueOf(contact.contactImageUri))));
        ViewUtils.showDialog(contactBottomSheet, this, "clb_const_dcd_1");
    }
}
