/*
 * Coroutine body that turns block-log records into ContactLog rows for display. For each record it
 * scans the device contacts for the first one whose number matches the logged number and takes
 * that contact's name and picture. When nothing matches, the row shows the number as the name and
 * has no picture. Record order is kept, and each record yields exactly one row. create and invoke
 * each make a fresh instance with the same items and context, and invoke runs the body at once.
 */
package app.repositories;

import android.content.Context;
import android.net.Uri;

import app.callblock.data.BlockLog;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import utils.PhoneNumberMatcher;
import utils.ViewUtils;

@DebugMetadata(
        c = "com.ralnezo.callblocker.repositories.ContactsPresenter$callLogContacts$2",
        f = "ContactsPresenter.kt",
        l = {},
        m = "invokeSuspend"
)
public final class CallLogContactsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Context context;
   public final List<BlockLog> items;

    @Override
    public final Object invokeSuspend(Object result) {
        ViewUtils.throwOnFailure(result);
        ArrayList logs = new ArrayList<>();
        List<BlockLog> blockLogs = this.items;
        Context context = this.context;

        for (BlockLog blockLog : blockLogs) {
            String t_number = blockLog.phoneNumber;
            long t_log_date = blockLog.logDate;
            // Device contacts are read again for every record, so n records mean n contact
            // queries.
            Iterator iterator = ContactsReader.readContacts(context).iterator();

            // Look for the first device contact whose number matches the logged number
            while(true) {
                Contact matched;
                if (iterator.hasNext()) {
                    Contact f_contact = (Contact) iterator.next();
                    String name = f_contact.contactName;
                    String n_number = f_contact.contactNumber;
                    Uri imageUri = f_contact.contactImageUri;
                    // The comparison uses PhoneNumberMatcher rather than string equality, so
                    // differently formatted forms of a number can match.
                    if (!PhoneNumberMatcher.matches(context, t_number, n_number)) {
                        continue;
                    }

                    // The logged number is kept rather than the contact's own stored form, so the
                    // row shows the number that was logged.
                    matched = new Contact(name, t_number, imageUri);
                } else {
                    matched = null;
                }

                // Example: a record whose number has no device match becomes ContactLog(null,
                // number, number, date). The number fills the name slot because ContactLog rejects
                // a null name.
                logs.add(matched == null
                        ? new ContactLog(null, t_number, t_number, t_log_date)
                        : new ContactLog(matched.contactImageUri, matched.contactName, t_number, t_log_date));
                // Every pass that reaches this point adds exactly one row, so the inner loop ends
                // after one row per record.
                break;
            }
        }

        return logs;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CallLogContactsCoroutine(this.items, this.context, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return new CallLogContactsCoroutine(this.items, this.context, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
    }

    public CallLogContactsCoroutine(List<BlockLog> items, Context context, Continuation<? super CallLogContactsCoroutine> completion) {
        super(2, (Continuation) completion);
        this.items = items;
        this.context = context;
    }
}
