/*
 * Matches contact rows by phone number and treats a row as unchanged only when the whole Contact
 * is equal, so a name or flag change rebinds it.
 */
package app.contacts;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;
import app.repositories.Contact;

public final class ContactDiffCallback extends DiffUtil.ItemCallback {

    @Override
    public boolean areContentsTheSame(Object o, Object o2) {
        return Intrinsics.areEqual((Contact) o, (Contact) o2);
    }

    @Override
    public boolean areItemsTheSame(Object o, Object o2) {
        return Intrinsics.areEqual(((Contact) o).contactNumber, ((Contact) o2).contactNumber);
    }

}
