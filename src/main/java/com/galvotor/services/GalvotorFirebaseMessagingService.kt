/*
 * Handles push messages from Firebase Cloud Messaging. Each data message carries a conference id,
 * and may also carry a user id, a resource URI and alert text. processMessage drops a message
 * whose conference id is missing or zero, or whose user id does not match the stored user. It then
 * matches the resource path against the is...Uri prefix tests, which leads to a sync request for
 * that conference, a local meeting cancel or a Config change. If alert text is present, it picks a
 * screen intent through Router, again by path, and posts it through sendNotification. Token
 * refreshes go through onNewToken, which registers the token with the server and stores it only
 * when that succeeds.
 */
package com.galvotor.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.NotificationCompat
import android.text.TextUtils

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.galvotor.R
import com.galvotor.activities.MainActivity
import com.galvotor.api.Session
import com.galvotor.api.Galvotor
import com.galvotor.api.dto.SnsEndpointDTO
import com.galvotor.application.GalvotorApplication
import com.galvotor.config.AppComponent
import com.galvotor.config.Config
import com.galvotor.db.models.Meeting
import com.galvotor.syncadapters.BaseSyncAdapter
import com.galvotor.syncadapters.ConferenceSync
import com.galvotor.util.Router

import timber.log.Timber

class GalvotorFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Keys read from the message's data map in processMessage. Any of them may be absent, and the
     * lookup then yields null.
     */
    val RESOURCE = "r"

    val ALERT = "alert"

    val USER_ID = "user_id"

    val CONFERENCE_ID = "conference_id"

    /**
     * Resolved on every access by casting the service's Application, so it throws
     * ClassCastException if the application is not a GalvotorApplication.
     */
    val appComponent: AppComponent
        get() = (application as GalvotorApplication).appComponent

    /**
     * Reassigned from getSystemService at the start of each sendNotification call, so it stays
     * null until the first notification is posted.
     */
    private var mNotificationManager: NotificationManager? = null

    /**
     * Finds the conference in the database of the current session's account and returns
     * session.copy with that conference's dto in place. Returns null when the conference is not
     * stored locally. Throws if the session manager holds no session.
     */
    fun getSessionForConferenceId(conferenceId: Long): Session? {
        val databaseModule = appComponent.databaseModule
        val session = appComponent.sessionManager.session()!!

        val conference = databaseModule.provideGalvotorDatabase(session.account)
                .conferenceDao()
                .findById(conferenceId)
        if (conference != null)
            return session.copy(conference = conference.dto())
        return null
    }

    /**
     * Each test matches only a path prefix, so host, query and later segments are ignored. For
     * example, "/meeting/rsvp/12" satisfies both isMyScheduleUri and isMeetingsUri, and
     * "/actions/disabled" satisfies both isDisabledActionTypesUri and isActionsUri, so callers
     * must test the longer prefix first. A URI with no path makes path!! throw.
     */
    fun isCoreSyncUri(uri: Uri) = uri.path!!.startsWith("/core")
    fun isBannersUri(uri: Uri) = uri.path!!.startsWith("/admin/banner")
    fun isMapsUri(uri: Uri) = uri.path!!.startsWith("/map")
    fun isLocationsUri(uri: Uri) = uri.path!!.startsWith("/admin/feature")
    fun isMyExhibitorsUri(uri: Uri) = uri.path!!.startsWith("/role/exhibitors")
    fun isMyScheduleUri(uri: Uri) = uri.path!!.startsWith("/meeting/rsvp")
    fun isNotificationsUri(uri: Uri) = uri.path!!.startsWith("/notification/myfeed")
    fun isTranslationsUri(uri: Uri) = uri.path!!.startsWith("/admin/translation")
    fun isActionsUri(uri: Uri) = uri.path!!.startsWith("/actions")
    fun isDisabledActionTypesUri(uri: Uri) = uri.path!!.startsWith("/actions/disabled")
    fun isMessagesUri(uri: Uri) = uri.path!!.startsWith("/message")
    /**
     * True only for a "/meeting/member..." path whose method query parameter is exactly "delete".
     * For example, "/meeting/member/-42?method=delete" matches, while the same path without the
     * parameter falls through to isMeetingsUri.
     */
    fun isMeetingDeleteUri(uri: Uri): Boolean {
        val method = uri.getQueryParameter("method")
        return uri.path!!.startsWith("/meeting/member") && !TextUtils.isEmpty(method) && method == "delete"
    }
    fun isMeetingsUri(uri: Uri) = uri.path!!.startsWith("/meeting")
    fun isMyContactsUri(uri: Uri) = uri.path!!.startsWith("/role/contacts")
    fun isLeadsUri(uri: Uri) = uri.path!!.startsWith("/role/leads")
    fun isUserProfileUri(uri: Uri) = uri.path!!.startsWith("/user/member")
    fun isUpdateNotificationsUri(uri: Uri) = uri.path!!.startsWith("/notification/updates")
    fun isDeleteNotificationsUri(uri: Uri) = uri.path!!.startsWith("/notification/deletes")
    fun isMyNotificationsUri(uri: Uri) = uri.path!!.startsWith("/notification/mine_summarized")
    fun isResetSyncStatusUri(uri: Uri) = uri.path!!.startsWith("/reset_sync_status")
    fun isDisableSyncUri(uri: Uri) = uri.path!!.startsWith("/disable_sync")
    fun isEnableSyncUri(uri: Uri) = uri.path!!.startsWith("/enable_sync")

    /**
     * Posts the message as a notification that opens intent when tapped. The id is used both as
     * the PendingIntent request code and as the notification id. A later call with the same id
     * therefore replaces the shown notification and, through FLAG_UPDATE_CURRENT, the extras of
     * its pending intent.
     */
    private fun sendNotification(notificationId: Int, msg: String, intent: Intent) {
        mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val builder =
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                val notificationChannelId = "galvotor_pushes"
                val notificationChannel = NotificationChannel(notificationChannelId, "Galvotor Push Notifications", NotificationManager.IMPORTANCE_DEFAULT)
                mNotificationManager!!.createNotificationChannel(notificationChannel)
                NotificationCompat.Builder(this, notificationChannel.id)
            } else {
                NotificationCompat.Builder(this)
            }
        builder.setSmallIcon(R.drawable.ic_stat_action_info)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.icon))
            .setContentTitle(getString(R.string.app_name))
        // BigTextStyle lets a long message expand to its full length, while the content text is
        // what the collapsed row shows.
        val bigText = NotificationCompat.BigTextStyle()
        bigText.bigText(msg)
        builder.setStyle(bigText)
        builder.setContentText(msg)

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        builder.setSound(defaultSoundUri)

        // Tapping the notification removes it from the tray.
        builder.setAutoCancel(true)
        builder.setContentIntent(pendingIntent)

        mNotificationManager!!.notify(notificationId, builder.build())
    }

    /**
     * Only messages with a data payload are processed. The !! on the message and its sender run
     * outside the try below, so a null there is not caught by it.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        Timber.d("From: ${remoteMessage!!.from!!}")

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Timber.d("Message data payload: " + remoteMessage.data)

            // Any exception in processMessage is logged here, for example a non-numeric conference
            // id or a resource without a path. The message is then dropped and no notification is
            // shown.
            try {
                processMessage(remoteMessage)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    fun processMessage(remoteMessage: RemoteMessage) {
        val alert = remoteMessage.data[ALERT]
        val resource = remoteMessage.data[RESOURCE]
        val userId = remoteMessage.data[USER_ID]
        val conferenceIdStr = remoteMessage.data[CONFERENCE_ID]

        // -1 marks an absent or empty conference_id. Both -1 and 0 end processing, so no sync runs
        // and no notification is posted. A non-numeric value throws instead.
        var conferenceId: Long = -1
        if (!TextUtils.isEmpty(conferenceIdStr))
            conferenceId = java.lang.Long.valueOf(conferenceIdStr!!)

        if (conferenceId == -1L || conferenceId == 0L)
            return

        // messages addressed to another user are ignored
        if (!TextUtils.isEmpty(userId)) {
            // For example, a user_id of "15" passes only when the stored user id is 15. When no
            // user id is stored, every message that names a user is dropped.
            val config = Config(applicationContext)
            val configUserId = config.getUserId()

            if (configUserId == null || configUserId.toString() != userId) {
                return
            }
        }

        // Created before the resource step because the notification step below also uses it.
        val router = Router(applicationContext)

        if (!TextUtils.isEmpty(resource)) {
            Timber.v("Resource = $resource")
            val uri = Uri.parse(resource)

            // The resource is acted on only when the conference is stored locally and its first
            // sync is done. Otherwise this block is skipped and only the alert step runs.
            val session = getSessionForConferenceId(conferenceId)
            if (session != null) {
                val conference = session.conference

                Timber.v("Conference ID = ${conference.id}")

                val config = Config(applicationContext, session)

                if (!config.isFirstSyncRequired(conference.id)) {
                    val account = config.account
                    // Every sync request carries the conference id and is flagged as manual. The
                    // matching branch below adds the sync type.
                    val settingsBundle = Bundle()

                    settingsBundle.putLong(BaseSyncAdapter.CONFERENCE_ID_KEY, conference.id.toLong())

                    settingsBundle.putBoolean(BaseSyncAdapter.MANUAL_SYNC_KEY, true)

                    // Branches are tested in order and only the first match acts, which settles
                    // the prefix overlaps. "/meeting/member?method=delete" is caught before
                    // isMeetingsUri. "/meeting/rsvp" gets 400 before the general "/meeting" check
                    // would give 800. "/actions/disabled" gets 1100 before isActionsUri. A path
                    // matching none of the branches does nothing.
                    if (isMeetingDeleteUri(uri)) {
                        // the meeting id is the negated last path segment
                        val meetingId = -1 * java.lang.Long.valueOf(uri.lastPathSegment!!)
                        // A failed cancel is only logged, and the alert below is still shown.
                        try {
                            Meeting.cancel(config.dbHelper, meetingId)
                        } catch (e: Exception) {
                            Timber.e(e.toString(), e)
                        }

                    } else if (isMessagesUri(uri)) {
                        settingsBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 700)
                        ContentResolver.requestSync(account, "com.clubhouse.events.contentproviders.ConferenceProvider", settingsBundle)
                    } else if (isMyContactsUri(uri) || isUserProfileUri(uri)) {
                        settingsBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 500)
                        ContentResolver.requestSync(account, "com.clubhouse.events.contentproviders.ConferenceProvider", settingsBundle)
                    } else if (isMyScheduleUri(uri)) {
                        settingsBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 400)
                        ContentResolver.requestSync(account, "com.clubhouse.events.contentproviders.ConferenceProvider", settingsBundle)
                    } else if (isMeetingsUri(uri)) {
                        settingsBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 800)
                        ContentResolver.requestSync(account, "com.clubhouse.events.contentproviders.ConferenceProvider", settingsBundle)
                    } else if (isCoreSyncUri(uri)) {
                        settingsBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, ConferenceSync.CORE_SYNC_TYPE)
                        ContentResolver.requestSync(account, "com.clubhouse.events.contentproviders.ConferenceProvider", settingsBundle)
                    } else if (isNotificationsUri(uri)) {
                        settingsBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 900)
                        ContentResolver.requestSync(account, "com.clubhouse.events.contentproviders.ConferenceProvider", settingsBundle)
                    } else if (isMapsUri(uri)) {
                        settingsBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 600)
                        ContentResolver.requestSync(account, "com.clubhouse.events.contentproviders.ConferenceProvider", settingsBundle)
                    } else if (isBannersUri(uri)) {
                        settingsBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 1200)
                        ContentResolver.requestSync(account, "com.clubhouse.events.contentproviders.ConferenceProvider", settingsBundle)
                    } else if (isTranslationsUri(uri)) {
                        settingsBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 1000)
                        ContentResolver.requestSync(account, "com.clubhouse.events.contentproviders.ConferenceProvider", settingsBundle)
                    } else if (isDisabledActionTypesUri(uri)) {
                        settingsBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 1100)
                        ContentResolver.requestSync(account, "com.clubhouse.events.contentproviders.ConferenceProvider", settingsBundle)
                    } else if (isLocationsUri(uri)) {
                        settingsBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 601)
                        ContentResolver.requestSync(account, "com.clubhouse.events.contentproviders.ConferenceProvider", settingsBundle)
                    } else if (isMyExhibitorsUri(uri)) {
                        settingsBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 301)
                        ContentResolver.requestSync(account, "com.clubhouse.events.contentproviders.ConferenceProvider", settingsBundle)
                    } else if (isUpdateNotificationsUri(uri)) {
                        Timber.v("Sending request for notifications")
                        settingsBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 1400)
                        ContentResolver.requestSync(account, "com.clubhouse.events.contentproviders.ConferenceProvider", settingsBundle)
                    } else if (isDeleteNotificationsUri(uri)) {
                        settingsBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 1500)
                        ContentResolver.requestSync(account, "com.clubhouse.events.contentproviders.ConferenceProvider", settingsBundle)
                    } else if (isMyNotificationsUri(uri)) {
                        settingsBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, 1300)
                        ContentResolver.requestSync(account, "com.clubhouse.events.contentproviders.ConferenceProvider", settingsBundle)
                    } else if (isActionsUri(uri)) {
                        settingsBundle.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, ConferenceSync.ACTIONS_SYNC_TYPE)
                        ContentResolver.requestSync(account, "com.clubhouse.events.contentproviders.ConferenceProvider", settingsBundle)
                    } else if (isDisableSyncUri(uri)) {
                        // The last three branches change sync settings in Config instead of
                        // requesting a sync.
                        config.disableSync()
                    } else if (isEnableSyncUri(uri)) {
                        config.setupSync()
                    } else if (isResetSyncStatusUri(uri)) {
                        // Both user-data values are stored as strings, with the timestamp set back
                        // to "0".
                        config.setUserData("notification_sync_status", 2.toString())
                        config.setUserData("notification_sync_timestamp", "0")
                    }
                }
            }
        }

        Timber.v("Alert = $alert")
        // The notification is posted whenever alert text exists, whether or not the resource was
        // acted on above.
        if (!alert.isNullOrEmpty()) {
            // Without a resource, the id comes from the alert text, so repeats of the same text
            // replace each other. With a resource, the resource string's hash is used instead, so
            // pushes about the same resource share one notification.
            var notificationId = alert.hashCode()

            // Build Intent to display notification.

            // navigation to the messaging - convert it to a Uri / intent
            var intent = router.homeIntent
            // The home screen is the default target. It stays the target when the resource is
            // empty, or when a local conference exists but the user is not authorized.
            val alertResource = resource
            if (!TextUtils.isEmpty(alertResource)) {
                val uri = Uri.parse(resource)

                notificationId = resource!!.hashCode()

                // Looked up again here, and unlike the sync step this path also runs when the
                // first sync is still required.
                val session = getSessionForConferenceId(conferenceId)

                if (session != null) {
                    val conference = session.conference

                    val config = Config(applicationContext, session)
                    // Authorized requires all three: an account, a non-anonymous user and Config's
                    // isAuthorized flag.
                    var authorized = (config.account != null)
                    authorized = authorized && !config.isAnonymousUser()
                    authorized = authorized && config.isAuthorized

                    // When the conference still needs its first sync, it becomes the session
                    // manager's current conference. The app then opens at MainActivity in a new
                    // task instead of at the resource's screen.
                    if (authorized && config.isFirstSyncRequired(conference.id)) {
                        config.sessionManager.setConference(conference)

                        intent = Intent(Intent.ACTION_MAIN)
                        intent.setClass(applicationContext, MainActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    } else if (authorized) {
                        // Same prefix order as the sync step: the delete check comes before the
                        // general meetings check, and "/meeting/rsvp" here opens the meetings
                        // list.
                        if (isMeetingDeleteUri(uri)) {
                            // For "/meeting/member/-42?method=delete" the id is 42. If that
                            // meeting still exists locally its screen opens; otherwise the
                            // meetings list opens.
                            val meetingId = -1 * java.lang.Long.valueOf(uri.lastPathSegment!!)

                            if (Meeting.exists(config.dbHelper, meetingId)) {
                                intent = router.getMeetingIntent(meetingId)
                            } else {
                                intent = router.meetingsIntent
                            }
                        } else if (isMessagesUri(uri)) {
                            intent = router.inboxIntent
                        } else if (isMyContactsUri(uri)) {
                            intent = router.myContactsIntent
                        } else if (isMeetingsUri(uri)) {
                            intent = router.meetingsIntent
                        } else if (isUserProfileUri(uri)) {
                            // The last path segment is read as the user id, so "/user/member/88"
                            // opens user 88. A non-numeric segment throws, and no notification is
                            // posted.
                            intent = router.getUserIntent(java.lang.Long.valueOf(uri.lastPathSegment!!))
                        } else {
                            // Any other resource is handed to Router as a link, with the resource
                            // passed as both arguments.
                            intent = router.getLinkIntent(alertResource, alertResource)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    }
                } else {
                    // Without a local conference the resource opens as a link, and no
                    // authorization check is made.
                    intent = router.getLinkIntent(alertResource, alertResource)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }

            sendNotification(notificationId, alert, intent)
        }
    }

    /**
     * Called with each new token. Registration runs directly inside this callback.
     */
    override fun onNewToken(token: String?) {
        Timber.d("Refreshed token")

        sendRegistrationToServer(token)
    }

    /**
     * Registers the token as an SNS endpoint and stores it in the config.
     *
     * @param token The new token.
     */
    private fun sendRegistrationToServer(token: String?) {
        val config = Config(this)

        if (token == null || token.isBlank()) {
            return
        }

        // Anonymous users get no endpoint, and the token is not stored.
        if (!config.isAnonymousUser()) {
            // appConfig!! throws if Config holds no app configuration.
            val galvotor = Galvotor.getInstance(config.appConfig!!.apiConfig)
            // an error answers no body: the token is not registered, and not kept
            val response = galvotor.service.createSnsEndpoint(token).body() ?: return
            Timber.v("Got sns_endpoint arn = " + response.arn)
            // The token is saved only after the server has returned an endpoint, so a failed
            // registration leaves the previously stored value in place.
            config.setFCMRegistrationId(token)
        }
    }
}
