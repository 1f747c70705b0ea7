/*
 * Declares insertion, deletion and an observable listing of block log records for a persistence
 * layer to implement.
 */
package app.callblock.data;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface BlockLogDao {
    void insert(BlockLog log);

    LiveData<List<BlockLog>> getAllLive();

    void delete(BlockLog log);

}
