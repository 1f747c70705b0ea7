package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.repositories.FilteredCallLogCoroutine;
import app.repositories.FilteredContactsCoroutine;

import java.util.List;

import kotlin.jvm.functions.Function2;

import presenters.ContactsPresenter;

/**
 * State of the add-to-list screen: the numbers it offers, from the device contacts
 * (filteredContacts, source "clb_const_8") or from the call log (filteredCallLog), each without
 * the numbers already on a list and read in the background once first observed; and whether the
 * Add button is active.
 */
public final class ContactsViewModel extends AndroidViewModel {
    /**
     * This starts false, so Add is off until something sets it.
     */
    public final MutableLiveData<Boolean> isSaveBtnActivated = new MutableLiveData<>(false);
    public final LiveData<List> filteredContacts;
    public final LiveData<List> filteredCallLog;

    public ContactsViewModel(Application application) {
        super(application);
        filteredContacts = load(new FilteredContactsCoroutine(application, null));
        filteredCallLog = load(new FilteredCallLogCoroutine(application, null));
    }

    private static LiveData<List> load(Function2 source) {
        return new MutableLiveData<List>() {
            // It is set on the first activation and never cleared, so each source is read at most
            // once per view model.
            private boolean loading;

            @Override
            protected void onActive() {
                if (!loading) {
                    loading = true;
                    // postValue is used because this runs on the executor thread; both null
                    // arguments go straight to the source function.
                    ContactsPresenter.executor.execute(() -> postValue((List) source.invoke(null, null)));
                }
            }
        };
    }
}
