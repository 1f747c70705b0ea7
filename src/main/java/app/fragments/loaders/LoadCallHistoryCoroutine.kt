/*
 * Builds ContactLog models from blocked-call logs on Dispatchers.Default, then stores them on the
 * history fragment, submits them to its adapter and rewrites the search field hint. The object is
 * the suspend block for a coroutine builder, and invoke runs load.
 */
package app.fragments.loaders

import app.callblock.data.BlockLog
import app.repositories.CallLogContactsCoroutine
import com.ralnezo.callblocker.R
import com.ralnezo.callblocker.ui.fragments.HistoryFragment
import app.repositories.ContactLog
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadCallHistoryCoroutine(private val fragment: HistoryFragment, private val callLogs: List<BlockLog>, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val context = fragment.requireContext()
        val contactModels = withContext(Dispatchers.Default) {
            // The result is cast to List<ContactLog>, so the repository call must return that
            // type.
            CallLogContactsCoroutine(callLogs, context, null).invoke(this, null) as List<ContactLog>
        }
        fragment.contactLogs = contactModels
        fragment.logAdapter.submitList(fragment.contactLogs)
        val count = fragment.contactLogs.size
        // With no logs the hint is the plain search string; with, say, 3 logs the plural form for
        // 3 is chosen and 3 is passed as its format argument.
        val hint = if (count == 0) {
            fragment.getString(R.string.search)
        } else {
            fragment.resources.getQuantityString(R.plurals.search_in, count, count)
        }
        fragment.binding.inputField.hint = hint
    }
}
