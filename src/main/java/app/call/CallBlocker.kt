/*
 * Decides whether the call from one phone number should be ended and, if so, ends it, optionally
 * posts a notification and records the call in the block log. Everything happens inside run(),
 * synchronously on whichever thread executes this Runnable: two database list reads, preference
 * checks, a contacts lookup and the call-ending system call. Only the block-log write is handed to
 * a separate single-thread executor. The blacklist is read first and always wins; the whitelist
 * then overrides every preference switch.
 */
package app.call

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.provider.ContactsContract.PhoneLookup
import android.telecom.TelecomManager
import android.telephony.PhoneNumberUtils
import com.ralnezo.callblocker.R
import com.ralnezo.callblocker.database.Database
import com.ralnezo.callblocker.ui.activities.HomeActivity
import common.PhoneNumberMatcher
import app.core.PreferenceStore
import app.core.ValidationUtils
import app.callblock.data.BlockLog
import app.repositories.BlockLogAction
import app.repositories.BlockLogRepository
import java.util.Calendar
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import androidx.core.app.NotificationCompat

open class CallBlocker(context: Context, @JvmField val phoneNumber: String) : Runnable {
    @JvmField
    val appContext: Context = context.applicationContext
    @JvmField
    val prefs: PreferenceStore = PreferenceStore.getInstance(context)
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    override fun run() {
        val ctx = appContext

        // Check if number is in blacklist
        val inBlacklist = Database.getInstance(ctx).blacklistDao().getAll().any {
            PhoneNumberUtils.compare(it.number, phoneNumber)
        }

        // Branches are tried in order, so a number present in both lists is blocked, while a
        // whitelisted number escapes even when the block-all switch is on.
        val shouldBlock = when {
            inBlacklist -> true
            Database.getInstance(ctx).whitelistDao().getAll().any { PhoneNumberUtils.compare(it.number, phoneNumber) } -> false
            prefs.getBoolean("CALL_BLOCK_ALL_CALLS_SWITCH") -> true
            // isNotInContacts() also returns true when the contacts query is denied, so this
            // switch blocks every number while contacts cannot be read.
            prefs.getBoolean("CALL_BLOCK_UNKNOWN_NUMBER_SWITCH") && isNotInContacts() -> true
            prefs.getBoolean("CALL_BLOCK_PRIVATE_NUMBER_SWITCH") && ValidationUtils.isInvalidNumber(phoneNumber) -> true
            else -> false
        }

        if (shouldBlock) {
            // End the call
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ValidationUtils.trackEvent(logTag, "Trying to break call for Pie and higher with TelecomManager.")
                val telecomManager = ctx.getSystemService(Context.TELECOM_SERVICE) as TelecomManager?
                try {
                    // A failure here, such as a missing permission, is caught and logged, and the
                    // notification and log steps below still run.
                    telecomManager?.endCall()
                    ValidationUtils.trackEvent(logTag, "Invoked 'endCall' on TelecomManager.")
                } catch (e: Exception) {
                    ValidationUtils.trackEvent(logTag, "Could not end call. Check stdout for more info.")
                    e.printStackTrace()
                }
            } else {
                ValidationUtils.trackEvent(logTag, "Trying to break call for Nougat and lower with TelephonyManager.")
                try {
                    // Reflection chain: look up the "phone" binder through the service manager
                    // classes, then wrap it with asInterface from ITelephony's first public nested
                    // class and invoke endCall on that proxy. Any missing class or method lands in
                    // the catch below.
                    val telephonyService = Class.forName("com.android.internal.telephony.ITelephony")
                    val psiClass = telephonyService.classes[0]
                    val serviceManager = Class.forName("android.os.ServiceManager")
                    val serviceManagerNative = Class.forName("android.os.ServiceManagerNative")
                    val getService = serviceManager.getMethod("getService", String::class.java)
                    val tempInterfaceMethod = serviceManagerNative.getMethod("asInterface", IBinder::class.java)
                    val ibinder = getService.invoke(
                        tempInterfaceMethod.invoke(
                            null, Binder().apply { attachInterface(null, "fake") }
                        ), "phone"
                    ) as IBinder?
                    val asInterface = psiClass.getMethod("asInterface", IBinder::class.java)
                    val telephonyServiceObj = asInterface.invoke(null, ibinder)
                    val endCallMethod = telephonyService.getMethod("endCall")
                    endCallMethod.invoke(telephonyServiceObj)
                    ValidationUtils.trackEvent(logTag, "Invoked 'endCall' on TelephonyService.")
                } catch (e: Exception) {
                    ValidationUtils.trackEvent(logTag, "Could not end call. Check stdout for more info.")
                    e.printStackTrace()
                }
            }

            // Notification
            if (prefs.getBoolean("NOTIFICATION_SWITCH")) {
                val prefStore = PreferenceStore.getInstance(ctx)
                val notificationManager =
                    ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Caller text shown in the notification: the private-numbers string for invalid
                // numbers, else the contact's display name if one is found, else the raw number.
                var notificationCallerName = phoneNumber
                if (ValidationUtils.isInvalidNumber(notificationCallerName)) {
                    notificationCallerName = ctx.getString(R.string.private_numbers)
                } else {
                    var cursor: Cursor? = null
                    try {
                        cursor = ctx.contentResolver.query(
                            Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(notificationCallerName)),
                            arrayOf(PhoneLookup.DISPLAY_NAME),
                            null, null, null
                        )
                        if (cursor != null && cursor.moveToFirst()) {
                            notificationCallerName =
                                cursor.getString(cursor.getColumnIndexOrThrow(PhoneLookup.DISPLAY_NAME))
                        }
                    } catch (e: SecurityException) {
                    } finally {
                        cursor?.close()
                    }
                }
                // Running total of blocked calls kept in preferences, e.g. a stored 2 gives a
                // title for 3 calls. It is saved only after the notification is posted.
                val count = prefStore.getInt("CALL_BLOCKED_NOTIFICATION_COUNT") + 1
                val notificationTitle = PhoneNumberMatcher.formatPlural(ctx, R.plurals.call_blocked_count, count)
                val notificationIntent = Intent(ctx, HomeActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    putExtra("clb_const_6", "open_history_fragment")
                }
                // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with the
                // same request code. FLAG_IMMUTABLE is required for apps targeting Android 12 and
                // later.
                val pendingIntent = PendingIntent.getActivity(ctx, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channelName = ctx.getString(R.string.call_blocker)
                    // Creating a channel that already exists does not reset its importance, so
                    // this can safely run on every blocked call.
                    notificationManager.createNotificationChannel(
                        NotificationChannel(
                            "channel_id_CALL_BLOCKER", channelName, NotificationManager.IMPORTANCE_LOW
                        )
                    )
                }
                val notificationBuilder = NotificationCompat.Builder(ctx, "channel_id_CALL_BLOCKER").apply {
                    setContentIntent(pendingIntent)
                    setContentTitle(notificationTitle)
                    setTicker(notificationTitle)
                    setContentText(notificationCallerName)
                    setSmallIcon(R.drawable.ic_call_blocker)
                    setColor(androidx.core.content.ContextCompat.getColor(ctx, R.color.ic_launcher_background))
                    setWhen(System.currentTimeMillis())
                    setPriority(NotificationCompat.PRIORITY_LOW)
                    setAutoCancel(true)
                }
                val notif = notificationBuilder.build()
                // The fixed id 0 replaces the previous notification, so the user sees one
                // notification carrying the cumulative count.
                notificationManager.notify(0, notif)
                prefStore.put("CALL_BLOCKED_NOTIFICATION_COUNT", count)
            }

            // Record the blocked call
            val time = Calendar.getInstance().time.time
            // The current time in epoch milliseconds is stored together with the number.
            val actionRunnable = BlockLogAction(
                BlockLogRepository(ctx),
                BlockLog(phoneNumber, time),
                0
            )
            // shutdown() still lets the submitted write finish; the thread then ends instead of
            // lingering.
            Executors.newSingleThreadExecutor().apply { execute(actionRunnable); shutdown() }
        }
    }

    /**
     * Returns false only when the lookup finds at least one contact row. A null cursor, an empty
     * result or a SecurityException all count as not in contacts. The cursor is closed in every
     * case.
     */
    private fun isNotInContacts(): Boolean {
        var cursor: Cursor? = null
        try {
            cursor = appContext.contentResolver.query(
                Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber)),
                arrayOf(PhoneLookup.DISPLAY_NAME),
                null, null, null
            )
            if (cursor != null) {
                if (cursor.moveToFirst()) return false
            }
        } catch (ignored: SecurityException) {
        } finally {
            cursor?.close()
        }
        return true
    }

    companion object {
        @JvmField
        val logTag: String = CallBlocker::class.java.simpleName
    }
}
