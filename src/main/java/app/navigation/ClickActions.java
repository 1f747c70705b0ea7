/*
 * Implements four click behaviours in one listener, chosen by kind, which each constructor sets
 * together with the objects it stores. These are navigate-up for a toolbar, removing a blacklisted
 * contact, opening a call-log detail, and saving the selected contacts into the blacklist or
 * whitelist. target and argument are stored as Object, and onClick casts them back according to
 * kind. The navigate-up path opens the drawer at top-level destinations. Otherwise it pops the
 * back stack, or, with one destination left, relaunches the task at a parent graph or replays a
 * deep link stack. When none of these handles the click, it calls the configuration's fallback.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.customview.widget.Openable;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import com.ralnezo.callblocker.ui.activities.AddListActivity;

import app.blacklist.data.BlacklistEntry;
import app.contacts.BlacklistAdapter;
import app.contacts.CallLogAdapter;
import app.repositories.Contact;
import app.repositories.ContactLog;
import app.viewmodel.BlacklistViewModel;
import app.viewmodel.WhitelistViewModel;
import app.whitelist.data.WhitelistEntry;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Set;


public final class ClickActions implements View.OnClickListener {

    /**
     * 0 is navigate-up, 1 is blacklist removal, 2 is call-log detail and 3 is add-to-list. onClick
     * treats any value other than 0 to 2 like 3.
     */
    public final int kind;
    /**
     * A NavController, view holder, CallLogAdapter or AddListActivity, matching kind.
     */
    public final Object target;
    /**
     * An AppBarConfiguration, Contact, ContactLog or dialog tag String, paired with target.
     */
    public final Object argument;

    /**
     * dialogTag picks the list the flagged contacts go into. Any other tag saves nothing, but the
     * activity is still finished.
     */
    public ClickActions(AddListActivity activity, String dialogTag) {
        this.kind = 3;
        this.target = activity;
        this.argument = dialogTag;
    }

    public ClickActions(BlacklistAdapter.BlacklistViewHolder b, Contact contact) {
        this.kind = 1;
        this.target = b;
        this.argument = contact;
    }

    public ClickActions(CallLogAdapter adapter, ContactLog currentLog) {
        this.kind = 2;
        this.target = adapter;
        this.argument = currentLog;
    }

    /**
     * Used as the toolbar navigation click: it opens the drawer or navigates up according to
     * configuration.
     */
    public ClickActions(NavController nc, AppBarConfiguration configuration) {
        this.kind = 0;
        this.target = nc;
        this.argument = configuration;
    }

    @Override
    public void onClick(View v) {
        // Each case casts target and argument back to the types stored by the constructor that set
        // this kind.
        switch (kind) {
            case 0: {
                NavController navController = (NavController) target;
                // Unwrapped through ContextWrapper layers, so it is null when the view is not
                // hosted in an Activity. The relaunch branches check it before calling finish().
                Activity hostActivity = activityOf(v.getContext());
                AppBarConfiguration configuration = (AppBarConfiguration) argument;
                Openable openableLayout = configuration.drawerLayout;
                // Null when the controller has no current destination, which skips the drawer and
                // goes to the navigate-up path.
                NavDestination destination = navController.getCurrentDestination();
                Set<Integer> topLevelDestinationIds = configuration.topLevelDestinationIds;
                // All three must hold: a drawer layout, a current destination, and a top-level id
                // matching the destination or one of its parents. Then openableLayout.open() runs
                // instead of any navigate-up handling.
                if (openableLayout != null && destination != null
                        && DestinationUtils.hasAnyDestination(destination, topLevelDestinationIds)) {
                    openableLayout.open();
                } else {
                    // Graph entries are not counted, so a stack of [root graph, home] gives 1 and
                    // takes the relaunch path instead of popping.
                    int backStackSize = destinationCountOnBackStack(navController);
                    boolean handled = false;
                    // A backStackSize of 1 is handled here without popping the back stack. Larger
                    // stacks use popBackStack(), and its result decides whether the fallback runs.
                    if (backStackSize == 1) {
                        Activity activity = hostActivity;
                        Bundle extras;
                        Intent intent;
                        // extras stays null without a host activity or intent, and that selects
                        // the parent-graph branch below.
                        if (activity != null && (intent = activity.getIntent()) != null) {
                            extras = intent.getExtras();
                        } else {
                            extras = null;
                        }
                        // With no deepLinkIds array in the launch intent, the target is the
                        // nearest ancestor graph. With one, the stored ids are replayed, but only
                        // while the controller's saved state marks the deep link handled.
                        if ((extras == null ? null
                                : extras.getIntArray("android-support-nav:controller:deepLinkIds")) == null) {
                            // Walk up to the first parent graph whose start destination is not the child
                            NavDestination child = navController.getCurrentDestination();
                            NavGraph parent = child.getParent();
                            // Example: current destination 7 is the start of nested graph 5, and 5
                            // is not the start of root graph 1. The loop climbs to child 5, stops
                            // at parent 1, and the link targets graph 1.
                            while (parent != null && parent.getStartDestination() == child.getId()) {
                                child = parent;
                                parent = child.getParent();
                            }
                            // If every ancestor starts with its child, parent ends up null,
                            // nothing is launched and handled stays false.
                            if (parent != null) {
                                Bundle bundle = new Bundle();
                                // The launching intent is forwarded only when it carries a data
                                // URI.
                                if (hostActivity != null && hostActivity.getIntent() != null
                                        && hostActivity.getIntent().getData() != null) {
                                    bundle.putParcelable("android-support-nav:controller:deepLinkIntent",
                                            hostActivity.getIntent());
                                }
                                // The builder works on this controller's graph. The new task
                                // starts at parentId and receives bundle as its arguments.
                                NavDeepLinkBuilder builder = navController.createDeepLink();
                                int parentId = parent.getId();
                                builder.setDestination(parentId);
                                builder.setArguments(bundle);
                                // The current activity is finished after the launch. handled
                                // becomes true even when hostActivity is null and nothing is finished.
                                builder.createTaskStackBuilder().startActivities();
                                if (hostActivity != null) {
                                    hostActivity.finish();
                                }
                                handled = true;
                            }
                        } else if (navController.saveState() != null && navController.saveState()
                                .getBoolean("android-support-nav:controller:deepLinkHandled")) {
                            // Started from a deep link: rebuild the synthetic back stack
                            Intent deepLinkIntent = hostActivity.getIntent();
                            Bundle deepLinkExtras = deepLinkIntent.getExtras();
                            // The stored ids are copied into a list so the last one can be
                            // removed.
                            int[] deepLinkIds = deepLinkExtras.getIntArray("android-support-nav:controller:deepLinkIds");
                            ArrayList<Integer> ids = new ArrayList<>(deepLinkIds.length);
                            for (int id : deepLinkIds) {
                                ids.add(Integer.valueOf(id));
                            }
                            ArrayList deepLinkArgs = deepLinkExtras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
                            // Removes and reads the last stored id. For example, ids [1, 5, 7]
                            // give firstId 7 and leave [1, 5]. If it was the only id, ids is now
                            // empty and nothing is relaunched.
                            int firstId = ((Number) CollectionsKt.removeLast(ids)).intValue();
                            if (deepLinkArgs != null) {
                                Bundle firstArgs = (Bundle) CollectionsKt.removeLast(deepLinkArgs);
                            }
                            if (!ids.isEmpty()) {
                                // The id is resolved as the graph itself or as a node found in it.
                                // A null lookup is not a NavGraph, so startId falls back to the
                                // id.
                                NavDestination firstDestination = firstId == navController.getGraph().getId() ? navController.getGraph() : navController.getGraph().findNode(firstId);
                                // When the id names a graph, that graph's start destination is
                                // compared with the current one.
                                int startId = firstDestination instanceof NavGraph ? ((NavGraph) firstDestination).getStartDestination() : firstId;
                                NavDestination current = navController.getCurrentDestination();
                                // The relaunch happens only while the current destination is that
                                // start. Otherwise handled stays false and the fallback runs.
                                if (current != null && startId == current.getId()) {
                                    NavDeepLinkBuilder builder = navController.createDeepLink();
                                    // The new stack's arguments carry the original deep link
                                    // intent, plus any extras stored with it.
                                    Bundle bundle = BundleKt.bundleOf(new kotlin.Pair<>("android-support-nav:controller:deepLinkIntent",
                                            deepLinkIntent));
                                    Bundle previousExtras = deepLinkExtras.getBundle("android-support-nav:controller:deepLinkExtras");
                                    if (previousExtras != null) {
                                        bundle.putAll(previousExtras);
                                    }
                                    builder.setArguments(bundle);
                                    int index = 0;
                                    for (Object o : ids) {
                                        int nextIndex = index + 1;
                                        // index only counts positions in deepLinkArgs. The
                                        // negative check catches int overflow past
                                        // Integer.MAX_VALUE items.
                                        if (index < 0) {
                                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                                            throw null;
                                        }
                                        int id = ((Number) o).intValue();
                                        Bundle args = deepLinkArgs == null ? null
                                                : (Bundle) deepLinkArgs.get(index);
                                        builder.setDestination(id);
                                        index = nextIndex;
                                    }
                                    builder.createTaskStackBuilder().startActivities();
                                    if (hostActivity != null) {
                                        hostActivity.finish();
                                    }
                                    handled = true;
                                }
                            }
                        }
                    } else {
                        // popBackStack returns false when nothing could be popped. This also
                        // covers an empty count of 0, and false triggers the fallback.
                        handled = navController.popBackStack();
                    }
                    if (!handled) {
                        // Without a fallback, an unhandled click does nothing.
                        if (configuration.navigateUpFallback != null) {
                            configuration.navigateUpFallback.navigateUp();
                        }
                    }
                }
            }
            break;
            case 1: {
                Contact contact = (Contact) argument;
                BlacklistAdapter.BlacklistViewHolder b = (BlacklistAdapter.BlacklistViewHolder) target;
                // Removal is left to the holder's listener, and with no listener set the click is
                // ignored.
                if(b.listener!=null){
                    b.listener.onContactRemove(contact);
                }
            }
            break;
            case 2: {
                CallLogAdapter adapter = (CallLogAdapter) target;
                ContactLog currentLog = (ContactLog) argument;
                // Opening the detail is left to the adapter's listener, and with none set nothing
                // happens.
                if (adapter.listener != null) {
                    adapter.listener.openLogDetail(currentLog);
                }
            }
            break;
            default: {
                AddListActivity activity = (AddListActivity) target;
                String dialogTag = (String) argument;
                // Keeps the activity's order. With no contacts flagged, an empty list is still
                // passed to insert.
                ArrayList<Contact> selectedContacts = new ArrayList<>();
                for (Contact contact : activity.contacts) {
                    if (contact.flagged) {
                        selectedContacts.add(contact);
                    }
                }
                if ("DIALOG_INSERT_IN_BLACKLIST".equals(dialogTag)) {
                    // collectionSizeOrDefault returns the real size for a collection, so the list
                    // is presized to the selection count. The 10 applies only to non-collections.
                    ArrayList<BlacklistEntry> entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedContacts, 10));
                    for (Contact contact : selectedContacts) {
                        // Only the phone number is kept, one entry per selected contact.
                        entries.add(new BlacklistEntry(contact.contactNumber));
                    }
                    // The blacklist view model comes from secondaryViewModelLazy and the whitelist
                    // one from tertiaryViewModelLazy.
                    BlacklistViewModel viewModel = (BlacklistViewModel) activity.secondaryViewModelLazy.getValue();
                    viewModel.repository.insert(entries);
                } else if ("DIALOG_INSERT_IN_WHITELIST".equals(dialogTag)) {
                    ArrayList<WhitelistEntry> entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedContacts, 10));
                    for (Contact contact : selectedContacts) {
                        entries.add(new WhitelistEntry(contact.contactNumber));
                    }
                    WhitelistViewModel viewModel = (WhitelistViewModel) activity.tertiaryViewModelLazy.getValue();
                    viewModel.repository.insert(entries);
                }
                // Runs for every tag, including unknown ones, so the screen always closes after
                // the click.
                activity.finish();
            }
            break;
        }
    }

    /**
     * The activity behind the clicked view's context, or null when there is none.
     */
    private static Activity activityOf(Context context) {
        // Unwraps nested wrappers, such as a theme wrapper around the activity, until it reaches
        // an Activity or a context that is not a wrapper.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // An application or service base context ends the loop as a non-Activity and gives null.
        return (Activity) (context instanceof Activity ? context : null);
    }

    /**
     * The number of destinations on the back stack, not counting the graphs that hold them.
     */
    private static int destinationCountOnBackStack(NavController navController) {
        int count = 0;
        // Example: a back stack of [root graph, list, detail] counts 2.
        for (NavBackStackEntry entry : navController.getBackStack()) {
            if (!(entry.getDestination() instanceof NavGraph)) {
                count++;
            }
        }
        return count;
    }
}
