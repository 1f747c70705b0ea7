/*
 * Runnable that inserts one block-log record through the repository's DAO when mode is 0 and
 * deletes it for any other mode. The repository and the record are null-checked when run()
 * executes, not when the action is built.
 */
package app.repositories;

import app.callblock.data.BlockLog;
import kotlin.jvm.internal.Intrinsics;

public final class BlockLogAction implements Runnable {
    public final BlockLogRepository repository;
    public final BlockLog blockLog;
    /**
     * 0 inserts, and every other value deletes.
     */
    public final int mode;

    @Override
    public void run() {
        int currentMode = this.mode;
        BlockLogRepository owner;
        BlockLog entry;
        switch(currentMode) {
        case 0:
            owner = this.repository;
            entry = this.blockLog;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            Intrinsics.checkNotNullParameter(entry, "$blockLog");
            // Uses the DAO that the repository took from the shared Database at construction.
            owner.dao.insert(entry);
            break;
        default:
            owner = this.repository;
            entry = this.blockLog;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            Intrinsics.checkNotNullParameter(entry, "$blockLog");
            owner.dao.delete(entry);
        }

    }

    public BlockLogAction(BlockLogRepository repository, BlockLog blockLog, int mode) {
        super();
        this.mode = mode;
        this.repository = repository;
        this.blockLog = blockLog;
    }
}
