package app.fragments.loaders

import app.repositories.WhitelistContactsCoroutine
import app.whitelist.data.WhitelistEntry
import com.ralnezo.callblocker.ui.fragments.WhitelistFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadWhitelistCoroutine(private val fragment: WhitelistFragment, private val whitelist: List<WhitelistEntry>) {
    suspend fun load() {
        val context = fragment.U()
        // Contact models are built on Dispatchers.Default; the fragment fields and adapter are
        // updated after returning to the caller's context.
        val contactModels = withContext(Dispatchers.Default) {
            WhitelistContactsCoroutine(whitelist, context).load()
        }
        fragment.whitelist = contactModels
        fragment.adapter.updateList(fragment.whitelist)
    }
}
