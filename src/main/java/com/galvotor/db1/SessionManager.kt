package com.galvotor.db1

import android.content.Context
import android.content.Intent
import com.galvotor.api.Galvotor
import com.galvotor.api.Session
import com.galvotor.api.dto.ConferenceDto
import com.galvotor.api.dto.UserDTO
import com.galvotor.db.prefs.ConferencePrefs
import com.galvotor.db.prefs.PrefsManager

/**
 * Owns the current session: the app's account and the conference it is on. The session is rebuilt from the
 * account (its user data and its GalvotorDatabase) when the process starts again.
 */
class SessionManager(private val context: Context, private val databaseModule: DatabaseModule) {
    val accountManager = GalvotorAccountManager(context)

    private var currentSession: Session? = null

    companion object {
        // the user has an id and is a member of the conference
        fun isAuthorized(conference: ConferenceDto, user: UserDTO): Boolean =
                user.id != null && user.conferenceIds?.contains(conference.id) == true
    }

    @Synchronized
    fun session(): Session? {
        // A null restore is not cached, so every call tries again until an account with a stored
        // conference exists.
        if (currentSession == null) {
            currentSession = restoreSession()
        }
        return currentSession
    }

    // Replaces the account with this user's and starts a new session on the conference; the home conference is kept
    @Synchronized
    fun login(user: UserDTO, conference: ConferenceDto): Session {
        // Without a session, the conference also becomes the app conference.
        val appConference = session()?.appConference ?: conference
        val account = accountManager.replaceAccount(user, conference.id, appConference.id)
        val conferenceDao = databaseModule.provideGalvotorDatabase(account).conferenceDao()
        conferenceDao.save(appConference)
        // Saved after the app conference, so when both have one id the row holds this copy.
        conferenceDao.save(conference)
        storeTheme(conference)

        return Session(account, conference, appConference).also { currentSession = it }
    }

    // Moves the session to another conference (without a session yet, starts an anonymous one on it)
    @Synchronized
    fun setConference(conference: ConferenceDto) {
        val session = session()
        if (session == null) {
            login(UserDTO.anonymousUser(), conference)
            return
        }
        // Saved before the account stores the new id, so restoreSession never meets that id
        // without its row.
        databaseModule.provideGalvotorDatabase(session.account).conferenceDao().save(conference)
        accountManager.setConferenceId(conference.id)
        storeTheme(conference)
        currentSession = session.copy(conference = conference)
    }

    fun setExhibitor(exhibitorId: Long?) = accountManager.setExhibitorId(exhibitorId)

    // only one account at a time: a user can be added while nobody, or the anonymous account, is signed in
    fun canAddAccount(): Boolean = accountManager.isAnonymousUser()

    // Stops the service, removes the account and ends the session. isWarned (the user was told already) changes
    // nothing here: the API has no sign-out call.
    @Synchronized
    fun logout(isWarned: Boolean, serviceClass: Class<*>) {
        context.stopService(Intent(context, serviceClass))
        accountManager.removeAccount()
        currentSession = null
    }

    private fun restoreSession(): Session? {
        val account = accountManager.getAccount() ?: return null
        val conferenceDao = databaseModule.provideGalvotorDatabase(account).conferenceDao()
        // No account, no conference id, or no stored row for it means no session.
        val conference = accountManager.getConferenceId()?.let { conferenceDao.findById(it) }?.dto() ?: return null
        // A missing app conference falls back to the current one.
        val appConference = accountManager.getAppConferenceId()?.let { conferenceDao.findById(it) }?.dto() ?: conference

        return Session(account, conference, appConference)
    }

    // Theme.findSettings reads the conference's theme from its prefs
    private fun storeTheme(conference: ConferenceDto) {
        // Null when the conference has no theme settings, and that null is what the prefs receive.
        val settings = conference.theme?.settings?.let { Galvotor.GSON.toJson(it) }
        ConferencePrefs.setThemeSettings(PrefsManager(context, conference.id), settings)
    }
}
