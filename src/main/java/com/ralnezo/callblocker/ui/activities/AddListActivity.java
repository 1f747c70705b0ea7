/*
 * Shows the contacts or call-log entries the user can pick, filters them by a search box, and
 * enables the add button once something is flagged. The intent extra "clb_const_7" picks which
 * list the primary view model feeds in. The extra "clb_const_in_in" picks the button label and is
 * handed to the click handler. The search watcher and the selection callback both read the
 * contacts field. The save-button LiveData drives the observer that is built from the same list
 * extra.
 */
package com.ralnezo.callblocker.ui.activities;

import app.contacts.ContactListAdapter;

import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;

import com.ralnezo.callblocker.R;

import app.navigation.ClickActions;
import app.navigation.ListenerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import app.repositories.Contact;

import observers.ContactsObserver;

import app.viewmodel.BlacklistViewModel;
import app.viewmodel.ContactsViewModel;
import app.viewmodel.WhitelistViewModel;

/**
 * Each view model lives in this activity's own store and is built by the default factory. None is
 * created until its lazy is first read.
 */
public final class AddListActivity extends BaseActivity implements ContactListAdapter.ContactListener {
    public static final int DEFAULT_VALUE = 0;
    public Button addToDbButton;
    public TextView counterView;
    public AppCompatEditText searchEditText;
    public RecyclerView contactRecycler;
    public final ContactListAdapter contactsAdapter = new ContactListAdapter();
    /**
     * Starts empty, so searching or changing the selection before data arrives gives an empty
     * result instead of failing.
     */
    public List<Contact> contacts = Collections.emptyList();
    public final Lazy primaryViewModelLazy;
    public final Lazy secondaryViewModelLazy;
    public final Lazy tertiaryViewModelLazy;

    public AddListActivity() {
        DefaultFactoryOne factoryOne = new DefaultFactoryOne(this);
        primaryViewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ContactsViewModel.class), new ViewModelStoreOne(this), factoryOne);
        DefaultFactoryTwo factoryTwo = new DefaultFactoryTwo(this);
        secondaryViewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(BlacklistViewModel.class), new ViewModelStoreTwo(this), factoryTwo);
        DefaultFactoryThree factoryThree = new DefaultFactoryThree(this);
        tertiaryViewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(WhitelistViewModel.class), new ViewModelStoreThree(this), factoryThree);
    }

    /**
     * Called by the adapter when a row's flag changes. The save button is activated exactly when
     * at least one contact is flagged. For example, three contacts with one flagged gives true,
     * and none flagged gives false.
     */
    @Override
    public void onSelectionChanged() {
        Collection<Contact> selected = new ArrayList<>();
        for (Contact contact : this.contacts) {
            if (contact.flagged) {
                selected.add(contact);
            }
        }
        getPrimaryViewModel().isSaveBtnActivated.setValue(!selected.isEmpty());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setTitle((int) R.string.select_contact);
        View counter = findViewById(R.id.tv_list_counter);
        this.counterView = (TextView) counter;
        View searchField = findViewById(R.id.et_search_contacts);
        AppCompatEditText appCompatEditText = (AppCompatEditText) searchField;
        appCompatEditText.getBackground().setAlpha(30);
        appCompatEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                AddListActivity activity = AddListActivity.this;
                // The whole list is filtered again on every edit, so deleting characters widens
                // the results again. An empty query matches everything, because every string
                // contains "".
                String query = String.valueOf(editable).toLowerCase(Locale.ROOT);
                ArrayList<Contact> filtered = new ArrayList<>();
                // Keep contacts whose name or normalized number contains the query
                for (Contact contact : activity.contacts) {
                    // Only the name is lowercased. The number is compared after normalizing, so a
                    // query of "555" matches a stored "(555) 12-34" once it becomes "5551234".
                    String number = PhoneNumberUtils.normalizeNumber(contact.contactNumber);
                    String name = contact.contactName.toLowerCase(Locale.ROOT);
                    if (name.contains(query) || number.contains(query)) {
                        filtered.add(contact);
                    }
                }
                activity.contactsAdapter.differ.submitList(filtered);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
        });
        this.searchEditText = (AppCompatEditText) searchField;
        View recycler = findViewById(R.id.recycler_view_contact);
        RecyclerView recyclerView = (RecyclerView) recycler;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(this.contactsAdapter);
        this.contactRecycler = (RecyclerView) recycler;
        // This extra is required: without it the activity fails here. Its value picks the source
        // list below, where "clb_const_8" means contacts and anything else means the call log.
        String stringExtra = getIntent().getStringExtra("clb_const_7");
        Objects.requireNonNull(stringExtra);
        ContactListAdapter adapter = this.contactsAdapter;
        // Rows can report selection changes through this listener only once it is set, before any
        // list is submitted.
        adapter.listener = this;
        // The listener is set before the contacts observer is attached.
        adapter.notifyDataSetChanged();
        getPrimaryViewModel().isSaveBtnActivated.observe(this, new ContactsObserver(this, stringExtra));
        ContactsViewModel primaryViewModel = getPrimaryViewModel();
        Objects.requireNonNull(primaryViewModel);
        (Objects.equals(stringExtra, "clb_const_8") ? primaryViewModel.filteredContacts : primaryViewModel.filteredCallLog).observe(this, new ListenerAdapter(this));
        View addButton = findViewById(R.id.btn_add_to_db);
        Button button = (Button) addButton;
        // This value may be absent. Only the whitelist value changes the label, and the value is
        // passed as-is to the click handler, which decides where selections are saved.
        String insertTarget = getIntent().getStringExtra("clb_const_in_in");
        if (Objects.equals(insertTarget, "DIALOG_INSERT_IN_WHITELIST")) {
            button.setText(R.string.add_to_whitelist);
        }
        button.setOnClickListener(new ClickActions(this, insertTarget));
        this.addToDbButton = (Button) addButton;
    }

    /**
     * The toolbar's Up arrow closes the screen, back to the list it was opened from.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * The first call creates the contacts view model through its lazy. Later calls return the same
     * instance.
     */
    public final ContactsViewModel getPrimaryViewModel() {
        return (ContactsViewModel) primaryViewModelLazy.getValue();
    }
}
