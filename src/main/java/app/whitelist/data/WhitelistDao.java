/*
 * Declares single and bulk insertion, deletion, and both observable and one-off listing of
 * whitelist entries for a persistence layer to implement.
 */
package app.whitelist.data;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface WhitelistDao {
    void insert(WhitelistEntry entry);

    LiveData<List<WhitelistEntry>> getAllLive();

    void insertAll(List<WhitelistEntry> entries);

    void delete(WhitelistEntry entry);

    List<WhitelistEntry> getAll();
}
