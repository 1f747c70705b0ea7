/*
 * One blacklisted phone number; the constructor throws on a null number.
 */
package app.blacklist.data;

import kotlin.jvm.internal.Intrinsics;

public final class BlacklistEntry {

    public String number;

    public BlacklistEntry(String number) {
        Intrinsics.checkNotNullParameter(number, "number");
        this.number = number;
    }

}
