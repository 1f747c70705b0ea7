package app.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralnezo.callblocker.ui.activities.AddListActivity;

import app.blacklist.data.BlacklistEntry;
import app.contacts.CallLogAdapter;
import app.contacts.HistoryAdapter;
import app.repositories.Contact;
import app.repositories.ContactLog;
import app.viewmodel.BlacklistViewModel;
import app.viewmodel.WhitelistViewModel;
import app.whitelist.data.WhitelistEntry;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Set;

import x0.h_2;
import x0.l_2;
import x0.m_2;
import x0.n_2;
import x0.o_2;

/**
 * One listener serves four actions. The kind value picks the branch in onClick and fixes the
 * runtime types of target and argument, so each constructor must pair them exactly as onClick
 * casts them.
 */
public final class ClickActions implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object argument;

    public ClickActions(AddListActivity activity, String dialogTag) {
        this.kind = 3;
        this.target = activity;
        this.argument = dialogTag;
    }

    public ClickActions(CallLogAdapter.BlacklistViewHolder b, Contact contact) {
        this.kind = 1;
        this.target = b;
        this.argument = contact;
    }

    public ClickActions(HistoryAdapter adapter, ContactLog currentLog) {
        this.kind = 2;
        this.target = adapter;
        this.argument = currentLog;
    }

    public ClickActions(h_2 nc, AppBarConfiguration configuration) {
        this.kind = 0;
        this.target = nc;
        this.argument = configuration;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                h_2 navController = (h_2) target;
                AppBarConfiguration configuration = (AppBarConfiguration) argument;
                p0.c_2 openableLayout = configuration.drawerLayout;
                n_2 destination = navController.g();
                Set<Integer> topLevelDestinationIds = configuration.topLevelDestinationIds;
                // All three must hold: a drawer layout, a current destination, and a top-level id
                // matching one of the destinations n_2.h yields. Then openableLayout.a() runs
                // instead of any navigate-up handling.
                if (openableLayout != null && destination != null
                        && DestinationUtils.hasAnyDestination(destination, topLevelDestinationIds)) {
                    openableLayout.a();
                } else {
                    int backStackSize = navController.h();
                    boolean handled = false;
                    // A backStackSize of 1 is handled here without navController.n(). Larger
                    // stacks use n(), and its result decides whether the fallback runs.
                    if (backStackSize == 1) {
                        Activity activity = navController.b;
                        Bundle extras;
                        Intent intent;
                        if (activity != null && (intent = activity.getIntent()) != null) {
                            extras = intent.getExtras();
                        } else {
                            extras = null;
                        }
                        // With no deepLinkIds array in the launch intent, the target is the
                        // nearest ancestor graph. With one, the stored ids are replayed, but only
                        // while navController.f is set.
                        if ((extras == null ? null
                                : extras.getIntArray("android-support-nav:controller:deepLinkIds")) == null) {
                            // Walk up to the first parent graph whose start destination is not the child
                            n_2 child = navController.g();
                            o_2 parent = child.f;
                            // The loop reaches a null parent when every ancestor starts at its
                            // child. Nothing is launched then, handled stays false, and the
                            // fallback runs.
                            while (parent != null && parent.p == child.l) {
                                child = parent;
                                parent = child.f;
                            }
                            if (parent != null) {
                                Bundle bundle = new Bundle();
                                // The launching intent is forwarded only when it carries data. Any
                                // match found for it adds its values to the same bundle.
                                if (navController.b != null && navController.b.getIntent() != null
                                        && navController.b.getIntent().getData() != null) {
                                    bundle.putParcelable("android-support-nav:controller:deepLinkIntent",
                                            navController.b.getIntent());
                                    n_2.b_2 match = navController.c_4.i(new m_2(navController.b.getIntent()));
                                    if (match != null) {
                                        bundle.putAll(match.e.b(match.f));
                                    }
                                }
                                l_2 builder = new l_2(navController);
                                int parentId = parent.l;
                                // The list is cleared so that parentId is the only entry passed to
                                // the builder.
                                builder.d.clear();
                                builder.d.add(new l_2.a_2(parentId, null));
                                if (builder.c != null) {
                                    builder.c();
                                }
                                builder.b.putExtra("android-support-nav:controller:deepLinkExtras", bundle);
                                // The current activity is finished after the launch. handled
                                // becomes true even when b is null and nothing is finished.
                                builder.a().c();
                                if (navController.b != null) {
                                    navController.b.finish();
                                }
                                handled = true;
                            }
                        } else if (navController.f) {
                            // Started from a deep link: rebuild the synthetic back stack
                            Intent deepLinkIntent = navController.b.getIntent();
                            Bundle deepLinkExtras = deepLinkIntent.getExtras();
                            int[] deepLinkIds = deepLinkExtras.getIntArray("android-support-nav:controller:deepLinkIds");
                            ArrayList<Integer> ids = new ArrayList<>(deepLinkIds.length);
                            for (int id : deepLinkIds) {
                                ids.add(Integer.valueOf(id));
                            }
                            ArrayList deepLinkArgs = deepLinkExtras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
                            int firstId = ((Number) CollectionsKt.removeLast(ids)).intValue();
                            if (deepLinkArgs != null) {
                                Bundle firstArgs = (Bundle) CollectionsKt.removeLast(deepLinkArgs);
                            }
                            if (!ids.isEmpty()) {
                                n_2 firstDestination = navController.e(navController.i(), firstId);
                                int startId = firstDestination instanceof o_2 ? o_2.q((o_2) firstDestination).l : firstId;
                                n_2 current = navController.g();
                                // The stack is rebuilt only when the current destination has
                                // startId. Otherwise handled stays false and the fallback runs.
                                if (current != null && startId == current.l) {
                                    l_2 builder = new l_2(navController);
                                    Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("android-support-nav:controller:deepLinkIntent",
                                            deepLinkIntent));
                                    // Extras already stored under this key in the incoming intent
                                    // are merged, so they carry over into the new launch.
                                    Bundle previousExtras = deepLinkExtras.getBundle("android-support-nav:controller:deepLinkExtras");
                                    if (previousExtras != null) {
                                        bundle.putAll(previousExtras);
                                    }
                                    builder.b.putExtra("android-support-nav:controller:deepLinkExtras", bundle);
                                    int index = 0;
                                    for (Object o : ids) {
                                        int nextIndex = index + 1;
                                        if (index < 0) {
                                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                                            throw null;
                                        }
                                        int id = ((Number) o).intValue();
                                        // When deepLinkArgs is present it is read in step with
                                        // ids. A list shorter than ids throws
                                        // IndexOutOfBoundsException.
                                        Bundle args = deepLinkArgs == null ? null
                                                : (Bundle) deepLinkArgs.get(index);
                                        builder.d.add(new l_2.a_2(id, args));
                                        if (builder.c != null) {
                                            builder.c();
                                        }
                                        index = nextIndex;
                                    }
                                    builder.a().c();
                                    if (navController.b != null) {
                                        navController.b.finish();
                                    }
                                    handled = true;
                                }
                            }
                        }
                    } else {
                        handled = navController.n();
                    }
                    // The fallback runs only when no navigation happened and one is configured.
                    // Its boolean result is ignored.
                    if (!handled) {
                        if (configuration.navigateUpFallback != null) {
                            configuration.navigateUpFallback.navigateUp();
                        }
                    }
                }
            }
            break;
            case 1: {
                Contact contact = (Contact) argument;
                CallLogAdapter.BlacklistViewHolder b = (CallLogAdapter.BlacklistViewHolder) target;
                if(b.listener!=null){
                    b.listener.onContactRemove(contact);
                }
            }
            break;
            case 2: {
                HistoryAdapter adapter = (HistoryAdapter) target;
                ContactLog currentLog = (ContactLog) argument;
                if (adapter.listener != null) {
                    adapter.listener.onLogClick(currentLog);
                }
            }
            break;
            default: {
                AddListActivity activity = (AddListActivity) target;
                String dialogTag = (String) argument;
                ArrayList<Contact> selectedContacts = new ArrayList<>();
                for (Contact contact : activity.contacts) {
                    if (contact.selected) {
                        selectedContacts.add(contact);
                    }
                }
                // An unrecognised tag inserts nothing but still finishes the activity. An empty
                // selection passes an empty list to insert.
                if ("DIALOG_INSERT_IN_BLACKLIST".equals(dialogTag)) {
                    ArrayList<BlacklistEntry> entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedContacts, 10));
                    for (Contact contact : selectedContacts) {
                        entries.add(new BlacklistEntry(contact.number));
                    }
                    BlacklistViewModel viewModel = (BlacklistViewModel) activity.blacklistViewModel.getValue();
                    viewModel.repository.insert(entries);
                } else if ("DIALOG_INSERT_IN_WHITELIST".equals(dialogTag)) {
                    ArrayList<WhitelistEntry> entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedContacts, 10));
                    for (Contact contact : selectedContacts) {
                        entries.add(new WhitelistEntry(contact.number));
                    }
                    WhitelistViewModel viewModel = (WhitelistViewModel) activity.whitelistViewModel.getValue();
                    viewModel.repository.insert(entries);
                }
                activity.finish();
            }
            break;
        }
    }
}
