/*
 * Value type pairing a phone number with a long timestamp. Equality, hashing and the text form are
 * all built from both fields, so two logs match only when the number and the date are equal.
 */
package app.callblock.data;

import kotlin.jvm.internal.Intrinsics;

public final class BlockLog {

    public final String phoneNumber;

    public final long logDate;

    public BlockLog(String phoneNumber, long logDate) {
        // Throws if the number is null, so every other method can dereference phoneNumber without
        // a check.
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        this.phoneNumber = phoneNumber;
        this.logDate = logDate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BlockLog)) {
            return false;
        }
        BlockLog blockLog = (BlockLog) obj;
        return Intrinsics.areEqual(this.phoneNumber, blockLog.phoneNumber) && this.logDate == blockLog.logDate;
    }

    @Override
    public int hashCode() {
        // The result is 31 times the number's hash plus the timestamp folded to an int. For
        // example, logDate 5 folds to 5 because its high 32 bits are zero. The hash uses the same
        // two fields as equals, which keeps the two methods consistent.
        int hashCode = this.phoneNumber.hashCode() * 31;
        long date = this.logDate;
        return hashCode + ((int) (date ^ (date >>> 32)));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BlockLog(phoneNumber=");
        sb.append(this.phoneNumber);
        sb.append(", logDate=");
        sb.append(this.logDate);
        sb.append(')');
        return sb.toString();
    }
}
