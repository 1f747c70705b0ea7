/*
 * Bundles several single-method callbacks into one class. kind and the target that each method
 * casts back are both fixed by the constructor. Menu selection navigates through NavigationUI,
 * apply runs a stored SQL statement on a database, and the activity-result callback checks
 * permissions for PermissionRequestFragment. onChanged handles LiveData emissions: it starts a
 * loader coroutine for the blacklist, history or whitelist fragment, fills the add-list contact
 * screen, or registers a FragmentViewBindingDelegate observer on an emitted lifecycle owner.
 */
package app.navigation;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnezo.callblocker.R;
import com.ralnezo.callblocker.ui.activities.AddListActivity;
import com.ralnezo.callblocker.ui.fragments.BlacklistFragment;
import com.ralnezo.callblocker.ui.fragments.HistoryFragment;
import com.ralnezo.callblocker.ui.fragments.WhitelistFragment;
import com.ralnezo.callblocker.utils.FragmentViewBindingDelegate;
import com.ralnezo.callblocker.utils.FragmentViewBindingDelegate$1$viewLifecycleOwnerLiveDataObserver$1$1;

import java.util.List;

import app.blocklist.ui.PermissionRequestFragment;
import app.core.EmptyStateObserver;
import app.fragments.loaders.LoadBlacklistCoroutine;
import app.fragments.loaders.LoadCallHistoryCoroutine;
import app.fragments.loaders.LoadWhitelistCoroutine;
import app.repositories.Contact;

import com.google.android.material.navigation.NavigationBarView;

import common.PhoneNumberMatcher;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * kind picks the target type, but only onChanged switches on it. onActivityResult always casts target to
 * PermissionRequestFragment, so it must only be reached through the kind-3 constructor.
 */
public final class ListenerAdapter implements NavigationBarView.OnItemSelectedListener, Function, Observer, ActivityResultCallback {

    /**
     * 0 is navigation, 1 is SQL, 2 is AddListActivity, 3 is the permission fragment, 4 is
     * blacklist, 5 is history, 6 is whitelist and 7 is the binding delegate. onChanged has cases
     * for 2, 4, 5 and 6 and handles every other kind like 7.
     */
    public final int kind;
    public final Object target;

    public ListenerAdapter(NavController navController) {
        this.kind = 0;
        this.target = navController;
    }

    /** The statement that apply(Object) runs on the database it is given. */
    public ListenerAdapter(String sql) {
        this.kind = 1;
        this.target = sql;
    }

    public ListenerAdapter(PermissionRequestFragment p) {
        this.kind = 3;
        this.target = p;
    }

    public ListenerAdapter(AddListActivity addListActivity) {
        this.kind = 2;
        this.target = addListActivity;
    }

    public ListenerAdapter(BlacklistFragment blacklistFragment) {
        this.kind = 4;
        this.target = blacklistFragment;
    }

    public ListenerAdapter(HistoryFragment historyFragment) {
        this.kind = 5;
        this.target = historyFragment;
    }

    public ListenerAdapter(WhitelistFragment whitelistFragment) {
        this.kind = 6;
        this.target = whitelistFragment;
    }

    public ListenerAdapter(FragmentViewBindingDelegate f) {
        this.kind = 7;
        this.target = f;
    }

    @Override
    public boolean onNavigationItemSelected(android.view.MenuItem item) {
        // Returns whether NavigationUI could navigate to the destination behind the item's id. The
        // bar uses this result to decide whether to show the item as selected.
        return NavigationUI.onNavDestinationSelected(item, (NavController) target);
    }

    @Override
    public Object apply(Object o) {
        // The statement is run as given, with no bind arguments, and apply always returns null.
        String text = (String) target;
        ((SupportSQLiteDatabase) o).execSQL(text);
        return null;
    }

    @Override
    public void onActivityResult(Object o) {
        PermissionRequestFragment p = (PermissionRequestFragment) target;
        ActivityResult result = (ActivityResult) o;
        // With an empty permission list, the loop never runs and the result counts as granted.
        List<String> permissions = p.permission;
        // Granted when every permission is held, or always below API 23
        boolean granted = true;
        for (String name : permissions) {
            Context context = p.requireContext();
            // The check stops at the first permission that is not granted.
            if (Build.VERSION.SDK_INT >= 23 && androidx.core.content.ContextCompat.checkSelfPermission(context, name) != 0) {
                granted = false;
                break;
            }
        }
        // On success, true is posted to getPermissionResult before p.dismiss() runs. On denial, only a
        // toast appears and the result is never set.
        if (granted) {
            p.getPermissionResult().setValue(Boolean.TRUE);
            p.dismiss();
        } else {
            Toast.makeText(p.requireContext(), p.getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onChanged(Object o) {
        switch (kind) {
            default: {
                FragmentViewBindingDelegate f = (FragmentViewBindingDelegate) target;
                LifecycleOwner owner = (LifecycleOwner) o;
                // A null emission registers no observer.
                if (owner != null) {
                    owner.getLifecycle().addObserver(new FragmentViewBindingDelegate$1$viewLifecycleOwnerLiveDataObserver$1$1(f));
                }
            }
            break;
            case 6: {
                WhitelistFragment fragment = (WhitelistFragment) target;
                List whitelist = (List) o;
                // Each loader gets the fragment and the list exactly as emitted. The null is the
                // coroutine's continuation, which launch supplies.
                LoadWhitelistCoroutine coroutine = new LoadWhitelistCoroutine(fragment, whitelist, null);
                // Each list kind passes the emitted list to its own loader coroutine, started on
                // the fragment's lifecycleScope.
                BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment),
                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
            }
            break;
            case 5: {
                HistoryFragment fragment = (HistoryFragment) target;
                List logList = (List) o;
                LoadCallHistoryCoroutine coroutine = new LoadCallHistoryCoroutine(fragment, logList, null);
                BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment),
                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
            }
            break;
            case 4: {
                BlacklistFragment fragment = (BlacklistFragment) target;
                List list = (List) o;
                LoadBlacklistCoroutine coroutine = new LoadBlacklistCoroutine(fragment, list, null);
                BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment),
                        EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
            }
            break;
            case 2: {
                AddListActivity activity = (AddListActivity) target;
                List<Contact> contactList = (List<Contact>) o;
                // The list is stored first, so the add-to-list click reads the same contacts that
                // the adapter shows.
                activity.contacts = contactList;
                EditText editText = activity.searchEditText;
                int size = contactList.size();
                // For example, 0 contacts show the plain search hint, while 12 contacts show the
                // search_in plural formatted for 12.
                editText.setHint(size == 0 ? activity.getString(R.string.search)
                        : PhoneNumberMatcher.formatPlural(activity, R.plurals.search_in, size));

                View progressBar = activity.findViewById(R.id.progress_bar_contact_list);
                // The progress bar is hidden and the no-contact text is shown before submission.
                // That text is then handed, with the recycler, to EmptyStateObserver.
                progressBar.setVisibility(View.GONE);

                TextView textView = activity.findViewById(R.id.tv_no_contact_found);
                textView.setVisibility(View.VISIBLE);

                RecyclerView.Adapter adapter = activity.contactsAdapter;
                adapter.registerAdapterDataObserver(
                        new EmptyStateObserver(activity.contactRecycler, textView)
                );
                // The adapter's differ receives the same list object stored in activity.contacts.
                activity.contactsAdapter.differ.submitList(activity.contacts);
            }
            break;
        }
    }
}
