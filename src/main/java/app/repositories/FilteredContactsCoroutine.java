/*
 * Coroutine body that returns the device contacts, one per normalized number and sorted by name,
 * minus any whose number matches a blacklisted or whitelisted number. create and invoke each build
 * a fresh instance with the same context. invoke runs the body immediately because the body has no
 * suspension points.
 */
package app.repositories;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import utils.ViewUtils;

@DebugMetadata(
        c = "com.ralnezo.callblocker.repositories.ContactsPresenter$filteredContacts$2",
        f = "ContactsPresenter.kt",
        l = {},
        m = "invokeSuspend"
)
public final class FilteredContactsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Context context;

    @Override
    public final Object invokeSuspend(Object result) {
        ViewUtils.throwOnFailure(result);
        ContactsFilter filter = ContactsFilter.INSTANCE;
        Context context = this.context;
        // Contacts are read first and the database lists second. Without the contacts permission
        // the contact list is empty, so the result is empty too.
        return ContactsFilter.removeBlockedContacts(filter, context, ContactsReader.readContacts(context));
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The value argument is not used; only context carries over to the new instance.
        return (Continuation<Unit>) (Continuation) new FilteredContactsCoroutine(this.context, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return new FilteredContactsCoroutine(this.context, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    public FilteredContactsCoroutine(Context context, Continuation<? super FilteredContactsCoroutine> completion) {
        super(2, (Continuation) completion);
        this.context = context;
    }
}
