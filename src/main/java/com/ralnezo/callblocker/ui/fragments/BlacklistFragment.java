/*
 * Lists blacklisted contacts, filters them live from a search box, and opens a bottom sheet for a
 * contact the adapter reports for removal. The view model lives in this fragment's own
 * ViewModelStore through the owner and store producers, and its blacklist LiveData is observed for
 * the view's lifetime. Search text goes through filter, which builds a new list from the blacklist
 * field and submits it to the adapter.
 */
package com.ralnezo.callblocker.ui.fragments;

import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts.ClickListener;
import app.contacts.BlacklistAdapter;

import com.ralnezo.callblocker.R;
import com.ralnezo.callblocker.utils.FragmentViewBindingDelegate;

import common.ContactImageLoader;
import common.FragmentViewBindingKt;
import common.ViewUtils;

import app.ui.binding.FragmentBlacklistBinding;

import app.blocklist.ui.ContactBottomSheet;

import app.core.EmptyStateObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import app.repositories.Contact;

import app.navigation.ListenerAdapter;

import app.viewmodel.BlacklistViewModel;

public final class BlacklistFragment extends Fragment implements BlacklistAdapter.BlacklistListener {

    public static final KProperty[] bindingProperties = {new PropertyReference1Impl(BlacklistFragment.class, "binding", "getBinding()Lcom/ralnezo/callblocker/databinding/FragmentBlacklistBinding;", 0)};
    /**
     * Created once in the constructor with this fragment as listener, so adapter callbacks reach
     * onContactRemove; each new view reattaches the same adapter.
     */
    public final BlacklistAdapter adapter;
    public final Lazy viewModel$delegate;
    public final FragmentViewBindingDelegate binding;
    /**
     * Full, unfiltered list that filter searches; it starts empty, so filtering before any data
     * arrives shows nothing.
     */
    public List<Contact> blacklist;

    public BlacklistFragment() {
        super(R.layout.fragment_blacklist);
        BlacklistFragment$OwnerProducer blacklistFragment = new BlacklistFragment$OwnerProducer(this);
        // With no factory producer the default factory builds the view model, and the store comes
        // from this fragment itself through the owner producer.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(BlacklistViewModel.class), new BlacklistFragment$StoreProducer(blacklistFragment), null);
        this.binding = FragmentViewBindingKt.viewBinding(this, BlacklistFragment$Binder.INSTANCE);
        this.adapter = new BlacklistAdapter(this);
        this.blacklist = (List) EmptyList.INSTANCE;
    }

    private final BlacklistViewModel getViewModel() {
        return (BlacklistViewModel) viewModel$delegate.getValue();
    }

    public final FragmentBlacklistBinding getBinding2() {
        return (FragmentBlacklistBinding) binding.getValue(this, bindingProperties[0]);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = getBinding2().rvBlacklist;
        // Orientation 1 is vertical, and false keeps items in top-to-bottom order.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        recyclerView.setHasFixedSize(true);
        BlacklistAdapter blacklistAdapter = this.adapter;
        recyclerView.setAdapter(blacklistAdapter);
        TextView textView = getBinding2().tvBlacklistEmptyView;
        blacklistAdapter.registerAdapterDataObserver(new EmptyStateObserver(recyclerView, textView));
        ((LiveData) (getViewModel().blacklist.getValue())).observe(getViewLifecycleOwner(), new ListenerAdapter(this));
        getBinding2().btnAddToBlacklist.setOnClickListener(new ClickListener(this));
        AppCompatEditText appCompatEditText = getBinding2().etSearchBlacklist;
        appCompatEditText.getBackground().setAlpha(30);
        appCompatEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Filtering runs after every edit, always over the full blacklist rather than the
                // previous result.
                BlacklistFragment.this.filter(String.valueOf(editable));
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });
    }

    // Shows only the contacts whose name or normalized number matches the search text.
    private final void filter(String text) {
        // Locale.ROOT keeps case folding independent of the device language.
        String lowerCase = text.toLowerCase(Locale.ROOT);
        ArrayList<Contact> arrayList = new ArrayList<>();
        for (Contact contact : this.blacklist) {
            String name = contact.contactName.toLowerCase(Locale.ROOT);
            // normalizeNumber strips formatting, so "+1 (555) 010-0100" becomes "+15550100100" and
            // a query of "5550" matches it.
            String number = PhoneNumberUtils.normalizeNumber(contact.contactNumber);
            // A contact stays when either its name or number contains the query; an empty query is
            // contained in every string, so clearing the box shows the whole list.
            if (!StringsKt.contains(name, lowerCase, false) && !StringsKt.contains(number, lowerCase, false)) {
                continue;
            }
            arrayList.add(contact);
        }
        this.adapter.submitList(arrayList);
    }

    @Override
    public void onContactRemove(Contact contact) {
        // Name, number and image URI travel under fixed keys; String.valueOf gives the text "null"
        // when the contact has no image URI.
        Pair[] pairArr = new Pair[3];
        pairArr[0] = new Pair("clb_const_dcd_4", contact.contactName);
        pairArr[1] = new Pair("clb_const_dcd_5", contact.contactNumber);
        pairArr[2] = new Pair("clb_const_dcd_6", String.valueOf(contact.contactImageUri));
        ContactBottomSheet contactBottomSheet = new ContactBottomSheet();
        Bundle arguments = ContactImageLoader.bundleOf(pairArr);
        contactBottomSheet.setArguments(arguments);
        ViewUtils.showDialog(contactBottomSheet, this, "clb_const_dcd_1");
    }
}
