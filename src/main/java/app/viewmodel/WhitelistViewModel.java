package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.ralnezo.callblocker.database.Database;

import kotlin.Lazy;
import kotlin.LazyKt;

import presenters.ContactsPresenter;

/**
 * The whitelist screen's state: the list repository and the stored entries, queried on first use.
 */
public final class WhitelistViewModel extends AndroidViewModel {
    public final ContactsPresenter repository;
    public final Lazy whitelist;

    public WhitelistViewModel(Application application) {
        super(application);
        repository = new ContactsPresenter(Database.Companion.getInstance(application).whitelistDao());
        // The query is built on the first read of whitelist, not here. repository.dao is the
        // WhitelistDao it was given above.
        whitelist = LazyKt.lazy(() -> ((app.whitelist.data.WhitelistDao) repository.dao).getAllLive());
    }
}
