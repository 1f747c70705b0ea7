package app.fragments.loaders

import app.blacklist.data.BlacklistEntry
import app.repositories.BlacklistContactsCoroutine
import com.ralnezo.callblocker.ui.fragments.BlacklistFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadBlacklistCoroutine(private val fragment: BlacklistFragment, private val blacklist: List<BlacklistEntry>) {
    suspend fun load() {
        val context = fragment.U()
        // Contact models are built on Dispatchers.Default; the fragment fields and adapter are
        // updated after returning to the caller's context.
        val contactModels = withContext(Dispatchers.Default) {
            BlacklistContactsCoroutine(blacklist, context).load()
        }
        fragment.blacklist = contactModels
        fragment.adapter.updateList(fragment.blacklist)
    }
}
