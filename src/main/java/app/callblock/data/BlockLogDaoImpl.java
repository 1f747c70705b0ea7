/*
 * Stores, lists and deletes BlockLog rows in call_block_log_table through a Room database. The
 * constructor builds two statement adapters that insert and delete reuse, and each write runs in
 * its own transaction off the main thread. Reading is exposed as LiveData that reruns one prepared
 * query whenever the invalidation tracker reports a change to that table.
 */
package app.callblock.data;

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

public final class BlockLogDaoImpl implements BlockLogDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<BlockLog> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<BlockLog> deletionAdapter;

    public BlockLogDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // With INSERT OR REPLACE, a row that clashes with an existing key replaces it rather than
        // failing. bind fills placeholder 1 with the number and placeholder 2 with the date.
        this.insertionAdapter = new EntityInsertionAdapter<BlockLog>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `call_block_log_table` (`phoneNumber`,`logDate`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BlockLog value) {
                if (value.phoneNumber == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.phoneNumber);
                }

                statement.bindLong(2, value.logDate);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<BlockLog>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on logDate alone, so this statement removes every row in the
                // table with that timestamp, whatever its number.
                return "DELETE FROM `call_block_log_table` WHERE `logDate` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BlockLog value) {
                statement.bindLong(1, value.logDate);
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public void insert(BlockLog log) {
        // Room throws here when called on the main thread (unless the database allows it) or
        // inside a suspending transaction.
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.insertionAdapter.insert(log);
            this.database.setTransactionSuccessful();
        } finally {
            // Running endTransaction in finally commits only if setTransactionSuccessful was
            // reached. If the insert throws, the change is rolled back.
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<List<BlockLog>> getAllLive() {
        // Rows come back newest first and capped at 200, so older rows stay in the table but never
        // reach observers.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM call_block_log_table ORDER BY logDate DESC LIMIT 200", 0);
        // While observed, the LiveData reruns the callable each time Room reports a write to
        // call_block_log_table. The false flag means the read is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"call_block_log_table"}, false, new Callable<List<BlockLog>>() {
            @Override
            public List<BlockLog> call() throws Exception {
                Cursor _cursor = DBUtil.query(BlockLogDaoImpl.this.database, _statement, false, null);

                try {
                    // Column indices are looked up by name and throw if a column is missing, so
                    // the mapping does not depend on column order.
                    int _cntPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
                    int _cntLogDate = CursorUtil.getColumnIndexOrThrow(_cursor, "logDate");
                    List<BlockLog> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpPhoneNumber;
                        if (_cursor.isNull(_cntPhoneNumber)) {
                            _tmpPhoneNumber = null;
                        } else {
                            _tmpPhoneNumber = _cursor.getString(_cntPhoneNumber);
                        }

                        long _tmpLogDate = _cursor.getLong(_cntLogDate);
                        BlockLog _item = new BlockLog(_tmpPhoneNumber, _tmpLogDate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The acquired query goes back to Room's pool only when this callable is
                // finalized, because every rerun reuses it.
                _statement.release();
            }
        });
    }

    @Override
    public void delete(BlockLog log) {
        this.database.assertNotMainThread();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.deletionAdapter.handle(log);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
