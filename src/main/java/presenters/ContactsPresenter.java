package presenters;

import app.blacklist.data.BlacklistDao;
import app.blacklist.data.BlacklistEntry;
import app.repositories.BlacklistAction;
import app.repositories.WhitelistAction;
import app.whitelist.data.WhitelistDao;
import app.whitelist.data.WhitelistEntry;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Repository of one number list: the blacklist or the whitelist, by the dao it is made with.
 * Writes run one after another on a background thread, never on the main thread.
 */
public final class ContactsPresenter {
    /**
     * One thread for every instance and for the screens that share it, so writes run in submission
     * order.
     */
    public static final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Either a BlacklistDao or a WhitelistDao, fixed by whichever constructor was used.
     */
    public final Object dao;

    public ContactsPresenter(BlacklistDao dao) {
        this.dao = dao;
    }

    public ContactsPresenter(WhitelistDao dao) {
        this.dao = dao;
    }

    /**
     * Adds the entries in one transaction; they are BlacklistEntry or WhitelistEntry as the dao.
     */
    public void insert(List entries) {
        executor.execute(() -> {
            // Any dao that is not a BlacklistDao is treated as a WhitelistDao.
            if (dao instanceof BlacklistDao) {
                ((BlacklistDao) dao).insertAll(entries);
            } else {
                ((WhitelistDao) dao).insertAll(entries);
            }
        });
    }

    public void delete(BlacklistEntry entry) {
        executor.execute(new BlacklistAction(this, entry, 1));
    }

    public void delete(WhitelistEntry entry) {
        executor.execute(new WhitelistAction(this, entry, 1));
    }
}
