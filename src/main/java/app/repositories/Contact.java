/*
 * Mutable value type for a contact row that holds a name, a number, an optional image URI and a
 * flagged marker. equals, hashCode and toString use the name, number and image only, so two
 * contacts that differ only in flagged compare equal.
 */
package app.repositories;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class Contact {
    /**
     * Not set by the constructor, so it starts false; equals and hashCode ignore it.
     */
    public boolean flagged;
    /**
     * Non-null at construction but reassignable: mergeContacts overwrites name and image in place.
     * Changing these fields while the object is a key in a HashSet or HashMap changes its hash.
     */
    public String contactName;
    public String contactNumber;
    public Uri contactImageUri;

    public Contact(String contactName, String contactNumber, Uri contactImageUri) {
        super();
        Intrinsics.checkNotNullParameter(contactName, "contactName");
        Intrinsics.checkNotNullParameter(contactNumber, "contactNumber");
        this.contactName = contactName;
        this.contactNumber = contactNumber;
        this.contactImageUri = contactImageUri;
    }

   @Override
   public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Contact)) {
            return false;
        } else {
            Contact that = (Contact)other;
            if (!Intrinsics.areEqual(this.contactName, that.contactName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.contactNumber, that.contactNumber)) {
                return false;
            } else if (!Intrinsics.areEqual(this.contactImageUri, that.contactImageUri)) {
                return false;
            } else {
                return true;
            }
        }
    }

   @Override
   public int hashCode() {
        int result = this.contactName.hashCode();
        result = result * 31 + this.contactNumber.hashCode();
        // A null image contributes 0, so hashing never dereferences a missing URI.
        result = result * 31 + (this.contactImageUri == null ? 0 : this.contactImageUri.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Contact(contactName=" + this.contactName + ", contactNumber=" + this.contactNumber + ", contactImageUri=" + this.contactImageUri + ")";
    }
}
