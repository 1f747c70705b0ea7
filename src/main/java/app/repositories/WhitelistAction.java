/*
 * Runnable that applies one whitelist change through the presenter's DAO: mode 0 inserts the entry
 * and any other mode deletes it. The presenter and entry are null-checked only when run()
 * executes, not at construction, so a null argument fails later with a NullPointerException.
 */
package app.repositories;

import kotlin.jvm.internal.Intrinsics;
import presenters.ContactsPresenter;
import app.whitelist.data.WhitelistDao;
import app.whitelist.data.WhitelistEntry;

public final class WhitelistAction implements Runnable {
    public final ContactsPresenter presenter;
    public final WhitelistEntry whitelist;
    /**
     * Selects the operation: 0 means insert, and every other value, negatives included, means
     * delete.
     */
    public final int mode;

    @Override
    public void run() {
        int currentMode = this.mode;
        ContactsPresenter owner;
        WhitelistEntry entry;
        switch(currentMode) {
        case 0:
            owner = this.presenter;
            entry = this.whitelist;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            Intrinsics.checkNotNullParameter(entry, "$whitelist");
            ((WhitelistDao)owner.dao).insert(entry);
            break;
        default:
            owner = this.presenter;
            entry = this.whitelist;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            Intrinsics.checkNotNullParameter(entry, "$whitelist");
            ((WhitelistDao)owner.dao).delete(entry);
        }

    }

    public WhitelistAction(ContactsPresenter presenter, WhitelistEntry whitelist, int mode) {
        super();
        this.mode = mode;
        this.presenter = presenter;
        this.whitelist = whitelist;
    }
}
