/*
 * Immutable row that pairs a display name, a number and an optional image URI with the time of a
 * block-log record. equals and hashCode cover all four fields, so two logs for the same contact at
 * different times are distinct.
 */
package app.repositories;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class ContactLog {
    public final Uri contactImageUri;
    public final String contactName;
    public final String contactNumber;
    /**
     * Copied from BlockLog.logDate by CallLogContactsCoroutine, in whatever unit that field uses.
     */
    public final long logDate;

    public ContactLog(Uri contactImageUri, String contactName, String contactNumber, long logDate) {
        super();
        // Only the image may be null. For that reason, a log with no matching contact reuses the
        // number as its name.
        Intrinsics.checkNotNullParameter(contactName, "contactName");
        Intrinsics.checkNotNullParameter(contactNumber, "contactNumber");
        this.contactImageUri = contactImageUri;
        this.contactName = contactName;
        this.contactNumber = contactNumber;
        this.logDate = logDate;
    }

   @Override
   public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ContactLog)) {
            return false;
        } else {
            ContactLog that = (ContactLog)other;
            if (!Intrinsics.areEqual(this.contactImageUri, that.contactImageUri)) {
                return false;
            } else if (!Intrinsics.areEqual(this.contactName, that.contactName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.contactNumber, that.contactNumber)) {
                return false;
            } else {
                return this.logDate == that.logDate;
            }
        }
    }

   @Override
   public int hashCode() {
        Uri imageUri = this.contactImageUri;
        int result = imageUri == null ? 0 : imageUri.hashCode();
        result = result * 31 + this.contactName.hashCode();
        result = result * 31 + this.contactNumber.hashCode();
        long date = this.logDate;
        // Folds the 64-bit date into 32 bits by XORing its high and low halves. Example:
        // 0x100000001 XOR 0x1 = 0x100000000, whose low 32 bits give 0.
        result = result * 31 + (int)(date ^ date >>> 32);
        return result;
    }

    @Override
    public String toString() {
        Uri imageUri = this.contactImageUri;
        String name = this.contactName;
        String number = this.contactNumber;
        long date = this.logDate;
        return "ContactLog(contactImageUri=" + imageUri + ", contactName=" + name + ", contactNumber=" + number + ", logDate=" + date + ")";
    }
}
