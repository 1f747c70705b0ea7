/*
 * Persists WhitelistEntry rows in the whitelist table through Room, matching rows on their number.
 * The write methods share the insertion and deletion adapters built in the constructor; each runs
 * in one transaction and must be called off the main thread. Both read paths map rows the same
 * way. getAllLive returns LiveData that reruns on every change to the table, while getAll runs the
 * query once and returns a plain list.
 */
package app.whitelist.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class WhitelistDaoImpl implements WhitelistDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<WhitelistEntry> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<WhitelistEntry> deletionAdapter;

    public WhitelistDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // With INSERT OR REPLACE, inserting a number whose key already exists overwrites that row
        // instead of failing on the conflict.
        this.insertionAdapter = new EntityInsertionAdapter<WhitelistEntry>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `whitelist` (`number`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WhitelistEntry value) {
                if (value.number == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.number);
                }

            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<WhitelistEntry>(__db) {
            @Override
            public String createQuery() {
                // Deletion matches on number only, which is the single column bound below.
                return "DELETE FROM `whitelist` WHERE `number` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WhitelistEntry value) {
                if (value.number == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.number);
                }

            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public void insert(WhitelistEntry entry) {
        // Room throws here when called on the main thread (unless the database allows it) or from
        // within a suspending transaction.
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.insertionAdapter.insert(entry);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAll(List<WhitelistEntry> entries) {
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // The whole list is written inside one transaction: either every entry is stored or,
            // if one insert throws, none are. An empty list commits nothing.
            this.insertionAdapter.insert(entries);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(WhitelistEntry entry) {
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.deletionAdapter.handle(entry);
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only once setTransactionSuccessful has run, so an exception
            // from handle rolls the delete back.
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<List<WhitelistEntry>> getAllLive() {
        // There is no ORDER BY, so rows arrive in whatever order SQLite returns them.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM whitelist", 0);
        // Observers get a fresh list each time Room's invalidation tracker reports a write to the
        // whitelist table. Every rerun executes the same acquired query.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"whitelist"}, false, new Callable<List<WhitelistEntry>>() {
            @Override
            public List<WhitelistEntry> call() throws Exception {
                Cursor _cursor = DBUtil.query(WhitelistDaoImpl.this.database, _statement, false, null);

                try {
                    int _cntNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    List<WhitelistEntry> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpNumber;
                        if (_cursor.isNull(_cntNumber)) {
                            _tmpNumber = null;
                        } else {
                            _tmpNumber = _cursor.getString(_cntNumber);
                        }

                        WhitelistEntry _item = new WhitelistEntry(_tmpNumber);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The shared query returns to Room's pool only once this callable is finalized,
                // because every rerun needs it.
                _statement.release();
            }
        });
    }

    @Override
    public List<WhitelistEntry> getAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM whitelist", 0);
        // This is a blocking read that throws on the main thread. Unlike getAllLive, it returns
        // one snapshot and does not track later changes.
        this.database.assertNotMainThread();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            // The number column is looked up by name and throws if absent. The list is pre-sized
            // to the cursor's row count.
            int _cntNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            List<WhitelistEntry> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpNumber;
                if (_cursor.isNull(_cntNumber)) {
                    _tmpNumber = null;
                } else {
                    _tmpNumber = _cursor.getString(_cntNumber);
                }

                WhitelistEntry _item = new WhitelistEntry(_tmpNumber);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The query is released right after the cursor closes, because this statement serves a
            // single read.
            _statement.release();
        }
    }
}
