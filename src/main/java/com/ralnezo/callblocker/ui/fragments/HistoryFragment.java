/*
 * Shows the block log in a vertical RecyclerView through CallLogAdapter and narrows it with a
 * search box. onViewCreated wires the list, creates the repository and observes its LiveData with
 * the view's lifecycle, so that observer stops when the view goes. Every edit of the search box
 * calls filter, which scans contactLogs and submits a new list to the adapter. A tapped row
 * reaches openLogDetail through CallLogListener, and a confirmed delete is queued on
 * ContactsPresenter's single-thread executor, so it runs after any write queued there before it.
 */
package com.ralnezo.callblocker.ui.fragments;

import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callblock.data.BlockLog;
import app.contacts.CallLogAdapter;
import app.core.EmptyStateObserver;
import app.navigation.ListenerAdapter;
import app.repositories.BlockLogAction;
import app.repositories.BlockLogRepository;
import app.repositories.ContactLog;
import app.ui.binding.SearchBinding;

import com.ralnezo.callblocker.R;
import com.ralnezo.callblocker.utils.FragmentViewBindingDelegate;

import common.FragmentViewBindingKt;
import common.SearchTextWatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import presenters.ContactsPresenter;

/**
 * Lists the blocked calls, newest first, with a live search box; tapping a call offers to delete
 * its log.
 */
public final class HistoryFragment extends Fragment implements CallLogAdapter.CallLogListener {
    public final CallLogAdapter logAdapter = new CallLogAdapter();
    public final FragmentViewBindingDelegate bindingDelegate = FragmentViewBindingKt.viewBinding(this, HistoryFragment$Binder.INSTANCE);
    /**
     * Full list that filter searches; it starts as an empty immutable list, so a search before any
     * data arrives shows nothing instead of failing.
     */
    public List<ContactLog> contactLogs = Collections.emptyList();
    /**
     * Null until onViewCreated runs; the delete in openLogDetail passes it to BlockLogAction.
     */
    public BlockLogRepository repository;

    public HistoryFragment() {
        // Passing the layout to Fragment's constructor lets Fragment inflate it, so the binding
        // delegate only has to bind the view that already exists.
        super(R.layout.fragment_history);
    }

    public final SearchBinding getBinding() {
        // The delegate ignores the property argument, so null is passed; it can throw
        // IllegalStateException once the view is destroyed.
        return (SearchBinding) bindingDelegate.getValue(this, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = getBinding().itemList;
        // Orientation 1 is vertical, and false keeps the list in normal order.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        recyclerView.setHasFixedSize(true);
        // Set before the adapter is attached, so row taps reach openLogDetail.
        logAdapter.listener = this;
        recyclerView.setAdapter(logAdapter);
        logAdapter.registerAdapterDataObserver(new EmptyStateObserver(recyclerView, getBinding().emptyText));
        repository = new BlockLogRepository(requireContext());
        ((LiveData) repository.blockLogEntries.getValue()).observe(getViewLifecycleOwner(), new ListenerAdapter(this));
        // Drawable alpha runs from 0 to 255, so 30 leaves the search box background about 12
        // percent opaque.
        getBinding().inputField.getBackground().setAlpha(30);
        getBinding().inputField.addTextChangedListener(new SearchTextWatcher(this::filter));
    }

    // Shows only the calls whose name or normalized number contains the search text.
    private void filter(String text) {
        String query = text.toLowerCase(Locale.ROOT);
        ArrayList<ContactLog> filtered = new ArrayList<>();
        for (ContactLog log : contactLogs) {
            // An empty query matches every row, since every string contains the empty string.
            // Numbers are compared after normalizeNumber removes spaces and punctuation, so a
            // stored 600 111 222 matches the query 6001.
            if (log.contactName.toLowerCase(Locale.ROOT).contains(query)
                    || PhoneNumberUtils.normalizeNumber(log.contactNumber).contains(query)) {
                filtered.add(log);
            }
        }
        logAdapter.submitList(filtered);
    }

    @Override
    public void openLogDetail(ContactLog contactLog) {
        // Delete builds a BlockLog from the row's number and date and runs it on the shared
        // executor, off the main thread; Cancel has no listener and only closes the dialog.
        new AlertDialog.Builder(requireContext())
                .setTitle(contactLog.contactName)
                .setMessage(R.string.delete_log_msg)
                .setPositiveButton(R.string.delete, (dialog, which) -> ContactsPresenter.executor.execute(
                        new BlockLogAction(repository, new BlockLog(contactLog.contactNumber, contactLog.logDate), 1)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
