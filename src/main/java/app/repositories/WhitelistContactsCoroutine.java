/*
 * Coroutine body that turns stored whitelist entries into contact rows for display. It takes the
 * entries through ListExtensions.reversed, pulls out one number per entry, and hands the numbers
 * to ContactsFilter.mergeContacts, which fills in name and picture from matching device contacts.
 * create and invoke each build a fresh instance that carries the same items and context. invoke
 * runs the body at once, because it contains no suspension points.
 */
package app.repositories;

import android.content.Context;

import collections.IterableExtensions;
import collections.ListExtensions;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import utils.ViewUtils;
import app.whitelist.data.WhitelistEntry;

@DebugMetadata(
        c = "com.ralnezo.callblocker.repositories.ContactsPresenter$whitelistContacts$2",
        f = "ContactsPresenter.kt",
        l = {},
        m = "invokeSuspend"
)
public final class WhitelistContactsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Context context;
   public final List<WhitelistEntry> items;

    @Override
    public final Object invokeSuspend(Object result) {
        ViewUtils.throwOnFailure(result);
        Iterable entries = ListExtensions.reversed(this.items);
        // Presized to the entry count, with 10 as the fallback passed to collectionSizeOrDefault.
        ArrayList numbers = new ArrayList<>(IterableExtensions.collectionSizeOrDefault(entries, 10));

        for (WhitelistEntry entry : (Iterable<WhitelistEntry>) entries) {
            numbers.add(entry.number);
        }

        // mergeContacts makes one Contact per number, duplicates included, so each entry yields
        // exactly one row.
        return ContactsFilter.mergeContacts(ContactsFilter.INSTANCE, this.context, numbers);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Carries items and context into a new instance bound to the given completion; the value
        // argument is not used.
        return (Continuation<Unit>) (Continuation) new WhitelistContactsCoroutine(this.items, this.context, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Runs the new instance's body directly with Unit as the resume value and returns the
        // merged list synchronously.
        return new WhitelistContactsCoroutine(this.items, this.context, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    public WhitelistContactsCoroutine(List<WhitelistEntry> items, Context context, Continuation<? super WhitelistContactsCoroutine> completion) {
        super(2, (Continuation) completion);
        this.items = items;
        this.context = context;
    }
}
