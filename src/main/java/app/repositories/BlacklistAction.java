/*
 * Runnable that applies one blacklist change through the presenter's DAO: mode 0 inserts the entry
 * and any other mode deletes it. The presenter and entry are null-checked only when run()
 * executes, not at construction, so a null argument fails later with a NullPointerException.
 */
package app.repositories;

import app.blacklist.data.BlacklistDao;
import app.blacklist.data.BlacklistEntry;
import kotlin.jvm.internal.Intrinsics;
import presenters.ContactsPresenter;

public final class BlacklistAction implements Runnable {
    public final ContactsPresenter presenter;
    public final BlacklistEntry blacklist;
    /**
     * Selects the operation: 0 means insert, and every other value, negatives included, means
     * delete.
     */
    public final int mode;

    @Override
    public void run() {
        int currentMode = this.mode;
        ContactsPresenter owner;
        BlacklistEntry entry;
        switch(currentMode) {
        case 0:
            owner = this.presenter;
            entry = this.blacklist;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            Intrinsics.checkNotNullParameter(entry, "$blacklist");
            ((BlacklistDao)owner.dao).insert(entry);
            break;
        default:
            owner = this.presenter;
            entry = this.blacklist;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            Intrinsics.checkNotNullParameter(entry, "$blacklist");
            ((BlacklistDao)owner.dao).delete(entry);
        }

    }

    public BlacklistAction(ContactsPresenter presenter, BlacklistEntry blacklist, int mode) {
        super();
        this.mode = mode;
        this.presenter = presenter;
        this.blacklist = blacklist;
    }
}
