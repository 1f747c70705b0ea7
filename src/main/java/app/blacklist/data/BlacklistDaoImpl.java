/*
 * Runs the blacklist operations against the Room database through prepared SQL. Writes go through
 * insertion and deletion adapters, each inside its own transaction, while reads map every row of
 * the blacklist table to a BlacklistEntry. Every method except getAllLive must run off the main
 * thread; getAllLive's query runs once its LiveData is observed and runs again after the table
 * changes.
 */
package app.blacklist.data;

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

public final class BlacklistDaoImpl implements BlacklistDao {
    /**
     * Shared by the adapters and queries: transactions, thread checks and the invalidation tracker
     * all come from it.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<BlacklistEntry> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<BlacklistEntry> deletionAdapter;

    public BlacklistDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // The number is the table's primary key, so INSERT OR REPLACE turns adding an already
        // listed number into a replacement of its row, and each number is stored at most once.
        this.insertionAdapter = new EntityInsertionAdapter<BlacklistEntry>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `blacklist` (`number`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BlacklistEntry value) {
                // Parameter 1 is the only placeholder; a null number is bound as SQL NULL instead
                // of being passed to bindString.
                if (value.number == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.number);
                }

            }
        };
        // Deletion matches on the number alone; an entry whose number is not stored deletes no
        // rows and raises nothing.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<BlacklistEntry>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `blacklist` WHERE `number` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BlacklistEntry value) {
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
    public void insert(BlacklistEntry entry) {
        // Room throws here if the call is on the main thread or inside a suspending transaction,
        // so callers must use a background thread.
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        // endTransaction in finally commits only when setTransactionSuccessful was reached; if the
        // insert throws, the transaction is rolled back and the exception propagates to the
        // caller.
        try {
            this.insertionAdapter.insert(entry);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAll(List<BlacklistEntry> entries) {
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // All entries go in one transaction, so a failure on any one of them rolls back the
            // whole batch.
            this.insertionAdapter.insert(entries);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(BlacklistEntry entry) {
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.deletionAdapter.handle(entry);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<List<BlacklistEntry>> getAllLive() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM blacklist", 0);
        // The LiveData watches the blacklist table through the invalidation tracker and runs this
        // callable again, off the main thread, whenever a write touches that table, such as insert
        // or delete above; false means the query runs outside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"blacklist"}, false, new Callable<List<BlacklistEntry>>() {
            @Override
            public List<BlacklistEntry> call() throws Exception {
                Cursor _cursor = DBUtil.query(BlacklistDaoImpl.this.database, _statement, false, null);

                try {
                    // Finds the column by name and throws if the result has no number column.
                    int _cntNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
                    // Sized to the row count; an empty table gives an empty list, never null.
                    List<BlacklistEntry> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpNumber;
                        if (_cursor.isNull(_cntNumber)) {
                            _tmpNumber = null;
                        } else {
                            _tmpNumber = _cursor.getString(_cntNumber);
                        }

                        BlacklistEntry _item = new BlacklistEntry(_tmpNumber);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The same statement serves every rerun of the query, so it is released only when this
            // callable is finalized, not after each call.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<BlacklistEntry> getAll() {
        // Unlike getAllLive, this queries once and synchronously, and releases the statement in
        // the finally block right after the cursor is closed.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM blacklist", 0);
        this.database.assertNotMainThread();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);

        try {
            int _cntNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            List<BlacklistEntry> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpNumber;
                if (_cursor.isNull(_cntNumber)) {
                    _tmpNumber = null;
                } else {
                    _tmpNumber = _cursor.getString(_cntNumber);
                }

                BlacklistEntry _item = new BlacklistEntry(_tmpNumber);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
