/*
 * Holds one whitelisted phone number. The constructor throws on null, but the public field itself
 * stays mutable afterwards.
 */
package app.whitelist.data;

import kotlin.jvm.internal.Intrinsics;

public final class WhitelistEntry {

    public String number;

    public WhitelistEntry(String number) {
        Intrinsics.checkNotNullParameter(number, "number");
        this.number = number;
    }

}
