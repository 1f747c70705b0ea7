package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.ralnezo.callblocker.database.Database;

import kotlin.Lazy;
import kotlin.LazyKt;

import presenters.ContactsPresenter;

/**
 * The blacklist screen's state: the list repository and the stored entries, queried on first use.
 */
public final class BlacklistViewModel extends AndroidViewModel {
    public final ContactsPresenter repository;
    public final Lazy blacklist;

    public BlacklistViewModel(Application application) {
        super(application);
        repository = new ContactsPresenter(Database.Companion.getInstance(application).blacklistDao());
        // The query is built on the first read of blacklist, not here. repository.dao is the
        // BlacklistDao it was given above.
        blacklist = LazyKt.lazy(() -> ((app.blacklist.data.BlacklistDao) repository.dao).getAllLive());
    }
}
