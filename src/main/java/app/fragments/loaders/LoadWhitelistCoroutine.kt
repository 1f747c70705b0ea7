/*
 * Turns whitelist entries into Contact models on Dispatchers.Default, then stores the list on the
 * whitelist fragment and submits it to the adapter. The object is the suspend block for a
 * coroutine builder, and invoke ignores its scope and runs load.
 */
package app.fragments.loaders

import app.repositories.WhitelistContactsCoroutine
import app.whitelist.data.WhitelistEntry
import com.ralnezo.callblocker.ui.fragments.WhitelistFragment
import app.repositories.Contact
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadWhitelistCoroutine(private val fragment: WhitelistFragment, private val whitelist: List<WhitelistEntry>, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // requireContext throws if the fragment is detached, so load must start while it is
        // attached.
        val context = fragment.requireContext()
        val contactModels = withContext(Dispatchers.Default) {
            WhitelistContactsCoroutine(whitelist, context, null).invoke(this, null) as List<Contact>
        }
        fragment.whitelist = contactModels
        fragment.adapter.submitList(fragment.whitelist)
    }
}
