/*
 * Holds the block-log DAO from the shared Database instance, together with a lazily built live
 * query over all block-log records.
 */
package app.repositories;

import android.content.Context;

import app.callblock.data.BlockLogDao;
import com.ralnezo.callblocker.database.Database;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import utils.ContactImageLoader;

public final class BlockLogRepository {
    public final BlockLogDao dao;
    public final Lazy blockLogEntries;

    public BlockLogRepository(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        // dao must be assigned before the provider below can run, because the provider reads it
        // through the enclosing instance.
        this.dao = Database.Companion.getInstance(context).blockLogDao();
        // Queries the block log entries only on first access
        final class BlockLogsProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // Returns the DAO's live query. Callers get this through blockLogEntries rather
                // than by calling getAllLive themselves.
                return BlockLogRepository.this.dao.getAllLive();
            }

            public BlockLogsProvider() {
                super(0);
            }
        }
        this.blockLogEntries = ContactImageLoader.lazy(new BlockLogsProvider());
    }
}
