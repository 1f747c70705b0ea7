/*
 * Provides one click listener class for four screens. Each constructor stores a type code and the
 * object that was clicked on, and onClick switches on that code and casts the target back to the
 * matching class. A contact row forwards the click to its checkbox, and the splash screen records
 * the terms agreement and then requests permissions. The blacklist and whitelist screens open the
 * insert-number dialog under different tags.
 */
package app.contacts

import android.view.View
import app.blocklist.ui.InsertNumberDialog
import common.ViewUtils
import app.core.PermissionUtils
import com.ralnezo.callblocker.ui.activities.SplashScreenActivity
import com.ralnezo.callblocker.ui.fragments.BlacklistFragment
import com.ralnezo.callblocker.ui.fragments.WhitelistFragment

class ClickListener : View.OnClickListener {
    /**
     * Set only by the constructors: 0 for a contact row, 1 for the splash screen, 2 for the
     * blacklist screen, 3 for the whitelist screen.
     */
    @JvmField
    val type: Int
    @JvmField
    val target: Any
    constructor(splashScreenActivity: SplashScreenActivity) {
        type = 1
        target = splashScreenActivity
    }

    constructor(blacklistFragment: BlacklistFragment) {
        type = 2
        target = blacklistFragment
    }

    constructor(whitelistFragment: WhitelistFragment) {
        type = 3
        target = whitelistFragment
    }

    constructor(contactViewHolder: ContactListAdapter.ContactViewHolder) {
        type = 0
        target = contactViewHolder
    }

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val holder = target as ContactListAdapter.ContactViewHolder
                // Clicking anywhere on the row toggles the checkbox and runs the checkbox's own
                // click handling.
                holder.checkBox.performClick()
            }
            1 -> {
                val activity = target as SplashScreenActivity
                // The agreement is saved before the permission request is launched.
                activity.appPrefs.put("IS_TERM_AGREED", true)
                activity.permissionLauncher.launch(PermissionUtils.requiredPermissions.toTypedArray<String>(), null)
            }
            2 -> {
                val fragment = target as BlacklistFragment
                ViewUtils.showDialog(InsertNumberDialog(), fragment, "DIALOG_INSERT_IN_BLACKLIST")
            }
            else -> {
                val fragment = target as WhitelistFragment
                ViewUtils.showDialog(InsertNumberDialog(), fragment, "DIALOG_INSERT_IN_WHITELIST")
            }
        }
    }
}
