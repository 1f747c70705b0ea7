/*
 * Turns blacklist entries into Contact models on Dispatchers.Default, then stores the list on the
 * fragment and submits it to the adapter. The object is itself the suspend block for a coroutine
 * builder, and invoke ignores its scope and runs load.
 */
package app.fragments.loaders

import app.blacklist.data.BlacklistEntry
import app.repositories.BlacklistContactsCoroutine
import com.ralnezo.callblocker.ui.fragments.BlacklistFragment
import app.repositories.Contact
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadBlacklistCoroutine(private val fragment: BlacklistFragment, private val blacklist: List<BlacklistEntry>, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // requireContext throws when the fragment is detached, so load must start while it is
        // attached.
        val context = fragment.requireContext()
        val contactModels = withContext(Dispatchers.Default) {
            BlacklistContactsCoroutine(blacklist, context, null).invoke(this, null) as List<Contact>
        }
        // withContext resumes on the caller's dispatcher, so the fragment and adapter are updated
        // there.
        fragment.blacklist = contactModels
        fragment.adapter.submitList(fragment.blacklist)
    }
}
