/*
 * Operations on stored blacklist numbers: single and bulk insert, delete, and reads as a list or
 * as an observable list.
 */
package app.blacklist.data;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface BlacklistDao {
    void insert(BlacklistEntry entry);

    LiveData<List<BlacklistEntry>> getAllLive();

    void insertAll(List<BlacklistEntry> entries);

    void delete(BlacklistEntry entry);
    List<BlacklistEntry> getAll();
}
