package com.galvotor.config;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.galvotor.api.ApiConfig;
import com.galvotor.api.Galvotor;
import com.galvotor.api.GalvotorService;
import com.galvotor.api.Session;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.application.GalvotorApplication;
import com.galvotor.db.DbHelper;
import com.galvotor.db.prefs.ConferencePrefs;
import com.galvotor.db.prefs.GlobalPrefs;
import com.galvotor.db.prefs.PrefsManager;
import com.galvotor.db1.GalvotorAccountManager;
import com.galvotor.db1.SessionManager;
import com.galvotor.util.AndroidCalendarHelper;
import com.galvotor.util.InvalidAppStateException;
import com.galvotor.util.MyScheduleAlarmHelper;

import java.io.File;

/**
 * What every screen and service asks about the session it works in: the account and user, the conference, its
 * prefs, database and API, the translated labels, and the switches of the account's syncing.
 * new Config(context) follows the SessionManager's current session; new Config(context, session) a given one.
 */
public class Config {
    // the API host that knows every conference; a conference's host is <subdomain>.conference-host.example
    public static final String ROOT_HOST = "conference-host.example";

    /**
     * This is the sync authority whose automatic syncs setupSync and disableSync switch on and
     * off.
     */
    private static final String SYNC_AUTHORITY = "com.clubhouse.events.contentproviders.ConferenceProvider";
    // the query parameters ConferenceProvider.isValidUri checks (ConferenceProvider.DB_NAME_PARAM, SESSION_ID_PARAM)
    private static final String DB_NAME_PARAM = "db_name";
    private static final String SESSION_ID_PARAM = "session_id";
    // account user data
    private static final String FCM_REGISTRATION_ID = "fcm_registration_id";
    private static final String FIRST_SYNC_COMPLETE = "first_sync_complete_"; // + conference id: "true" once done
    private static final String NOTIFICATION_SYNC_STATUS = "notification_sync_status";
    private static final String NOTIFICATION_SYNC_STATUS_RESET = "2";

    private final Context mContext;
    private final SessionManager mSessionManager;
    private Session mSession;
    private PrefsManager mPrefsManager;
    private DbHelper mDbHelper;
    private String mCachedSessionId;
    private UserDTO mUser;

    public Config(Context context) {
        this(context, null);
    }

    // a null session means the current one
    public Config(Context context, Session session) {
        mContext = context;
        // The application context must be a GalvotorApplication, or this cast throws.
        mSessionManager = ((GalvotorApplication) context.getApplicationContext()).appComponent.getSessionManager();
        mSession = session;
    }

    public Context getContext() {
        return mContext;
    }

    public ContentResolver getContentResolver() {
        return mContext.getContentResolver();
    }

    public File getFilesDir() {
        return mContext.getFilesDir();
    }

    public AppInfo getAppInfo() {
        return new AppInfo(mContext);
    }

    public boolean isBrandedApp() {
        return getAppInfo().isBrandedApp();
    }

    public SessionManager getSessionManager() {
        return mSessionManager;
    }

    private GalvotorAccountManager accountManager() {
        return mSessionManager.getAccountManager();
    }

    // Session

    public Session getCurrentSession() {
        if (mSession == null) {
            // The session is kept once found. When the manager has none, it is asked again on the
            // next call.
            mSession = mSessionManager.session();
        }

        return mSession;
    }

    // Forgets what this Config read of the session, e.g. after the SessionManager switched conference
    public void invalidateSession() {
        // Everything cached here derives from the session, so all of it is dropped together. A
        // Config made with a given session follows the current session from now on.
        mSession = null;
        mPrefsManager = null;
        mDbHelper = null;
        mCachedSessionId = null;
        mUser = null;
    }

    // Creates or replaces the account and starts the session of this user on this conference
    public void login(UserDTO user, ConferenceDto conference) {
        // The caches are cleared first, so no user, database or prefs of the previous session
        // carry over into the new one.
        invalidateSession();
        mSession = mSessionManager.login(user, conference);
    }

    public boolean canAddAnonymousAccount() {
        // This is true only while the device has no account at all.
        return accountManager().getAccount() == null;
    }

    public boolean canAddAccount() {
        return mSessionManager.canAddAccount();
    }

    public Account getAccount() {
        Session session = getCurrentSession();

        return session != null ? session.getAccount() : null;
    }

    public Account getAccountWithError() {
        Account account = getAccount();
        if (account == null) {
            throw new InvalidAppStateException("No account");
        }

        return account;
    }

    // the id of the session, made at login; buildUri adds it to every URI and ConferenceProvider checks it
    public String getCachedSessionId() {
        if (mCachedSessionId == null) {
            // Cached like the session. A null id is fetched again on every call.
            mCachedSessionId = accountManager().getSessionId();
        }

        return mCachedSessionId;
    }

    public void setUserData(String key, String value) {
        accountManager().setUserData(key, value);
    }

    public String getEmail() {
        return accountManager().getEmail();
    }

    public UserDTO getUser() {
        if (mUser == null) {
            mUser = accountManager().getUser();
        }

        return mUser;
    }

    public Long getUserId() {
        UserDTO user = getUser();

        // This is null when no user is stored, and getDbName then uses "anonymous".
        return user != null ? user.id : null;
    }

    public boolean isAnonymousUser() {
        return accountManager().isAnonymousUser();
    }

    // the user may enter the session's conference
    public boolean isAuthorized() {
        ConferenceDto conference = getConference();
        UserDTO user = getUser();

        return conference != null && user != null && SessionManager.Companion.isAuthorized(conference, user);
    }

    // the exhibitor the user acts for, or null
    public Long getExhibitorId() {
        return accountManager().getExhibitorId();
    }

    public void setFCMRegistrationId(String registrationId) {
        setUserData(FCM_REGISTRATION_ID, registrationId);
    }

    // Conference

    public ConferenceDto getConference() {
        Session session = getCurrentSession();

        return session != null ? session.getConference() : null;
    }

    public Long getConferenceId() {
        ConferenceDto conference = getConference();

        return conference != null ? conference.getId() : null;
    }

    public String getSubdomain() {
        ConferenceDto conference = getConference();

        return conference != null ? conference.getSubdomain() : null;
    }

    public String getGaTrackingId() {
        ConferenceDto conference = getConference();

        // Never null: it is an empty string when there is no conference or no tracking id.
        return conference != null && conference.getGaTrackingId() != null ? conference.getGaTrackingId() : "";
    }

    public PrefsManager getPrefsManager() {
        if (mPrefsManager == null) {
            // The prefs are keyed by conference id and kept until invalidateSession.
            mPrefsManager = new PrefsManager(mContext, getConferenceId());
        }

        return mPrefsManager;
    }

    public boolean isActionTypeEnabled(String actionType) {
        // An action type counts as enabled unless the conference prefs list it as disabled, so
        // unknown types are enabled.
        return !ConferencePrefs.getDisabledActionTypes(getPrefsManager()).contains(actionType);
    }

    // Translations: the conference's text for a string resource, else the resource

    public String t(int resId) {
        // The translation is looked up under the resource's entry name, e.g.
        // R.string.actions_user_login under "actions_user_login".
        String translation = ConferencePrefs.getTranslation(getPrefsManager(),
                mContext.getResources().getResourceEntryName(resId));

        return translation != null ? translation : mContext.getString(resId);
    }

    // key as the server names it ("qr_code.my"): the string resource of that name with '_' for '.' ("qr_code_my")
    public String t(String key) {
        String text = lookup(key);

        // Falls back to the key itself, so a missing text shows as e.g. "qr_code.my" instead of
        // failing.
        return text != null ? text : key;
    }

    // The int means two things to the two callers: Router passes a fallback resource (t("qr_code.my",
    // R.string.qr_code_my)), BaseActivity.t(key, count) a count that no caller uses (there are no plural
    // resources). So it is the fallback: used when neither a translation nor a resource answers to key.
    public String t(String key, int fallbackResId) {
        String text = lookup(key);

        return text != null ? text : t(fallbackResId);
    }

    private String lookup(String key) {
        String name = key.replace('.', '_');
        String translation = ConferencePrefs.getTranslation(getPrefsManager(), name);
        if (translation != null) {
            return translation;
        }
        // getIdentifier returns 0 when no string resource has that name.
        int resId = mContext.getResources().getIdentifier(name, "string", mContext.getPackageName());

        return resId != 0 ? mContext.getString(resId) : null;
    }

    // Conference database

    // null without a conference
    public String getDbName() {
        Long conferenceId = getConferenceId();
        if (conferenceId == null) {
            return null;
        }
        Long userId = getUserId();

        // Conference 42 with user 7 gives "conference_42_7.db", and with no user
        // "conference_42_anonymous.db". So each user has a separate database per conference.
        return "conference_" + conferenceId + "_" + (userId != null ? userId : "anonymous") + ".db";
    }

    public DbHelper getDbHelper() {
        // This stays null without a conference. Once made, the helper is kept until
        // invalidateSession, even if the user id changes.
        if (mDbHelper == null && getDbName() != null) {
            mDbHelper = new DbHelper(mContext, getDbName());
        }

        return mDbHelper;
    }

    // Adds what ConferenceProvider needs to accept a URI: the database name and the session id
    public Uri buildUri(Uri uri) {
        Uri.Builder builder = uri.buildUpon();
        String dbName = getDbName();
        if (dbName != null) {
            builder.appendQueryParameter(DB_NAME_PARAM, dbName);
        }
        // Without an account, no session id is looked up, and the parameter is still added but
        // empty.
        String sessionId = getAccount() != null ? getCachedSessionId() : null;
        builder.appendQueryParameter(SESSION_ID_PARAM, sessionId != null ? sessionId : "");

        return builder.build();
    }

    // API

    // null without a conference
    public AppConfig getAppConfig() {
        ConferenceDto conference = getConference();
        if (conference == null) {
            return null;
        }
        // An explicit host wins. Otherwise the subdomain "berlin" gives
        // "berlin.conference-host.example".
        String host = !TextUtils.isEmpty(conference.getHost()) ? conference.getHost() : conference.getSubdomain() + "." + ROOT_HOST;
        // The account's token goes into this config's API calls.
        ApiConfig apiConfig = new ApiConfig(GlobalPrefs.getApiUrlTemplate(getPrefsManager()), host, accountManager().getToken());

        return new AppConfig(apiConfig, getDbHelper());
    }

    // an anonymous client for that host
    public Galvotor galvotorClientForHost(String host) {
        return Galvotor.getInstance(new ApiConfig(GlobalPrefs.getApiUrlTemplate(getPrefsManager()), host, null));
    }

    public GalvotorService anonymousRootGalvotorService() {
        return galvotorClientForHost(ROOT_HOST).getService();
    }

    // App state

    // the app was set up by another version (or not at all yet)
    public boolean isUpgradePending() {
        // Any difference counts as pending, including a missing stored version before the first
        // setup.
        return !getAppInfo().getVersionCode().equals(GlobalPrefs.getAppVersion(getPrefsManager()));
    }

    public boolean isInvalid() {
        return GlobalPrefs.isAppStateInvalid(getPrefsManager());
    }

    // Syncing

    public boolean isFirstSyncComplete(Long conferenceId) {
        // The key is per conference, e.g. "first_sync_complete_42". parseBoolean reads a missing
        // value as false, so a new conference requires a first sync.
        return Boolean.parseBoolean(accountManager().getUserData(FIRST_SYNC_COMPLETE + conferenceId));
    }

    public boolean isFirstSyncRequired(Long conferenceId) {
        return !isFirstSyncComplete(conferenceId);
    }

    // set by ConferenceSync after the first sync (type 1) of the conference succeeded
    public void setFirstSyncComplete(Long conferenceId) {
        setUserData(FIRST_SYNC_COMPLETE + conferenceId, "true");
    }

    // whether my schedule is copied into the device calendar
    public AndroidCalendarHelper getCalendarHelper() {
        return new AndroidCalendarHelper(getPrefsManager());
    }

    // the alarms at the start and finish of my events
    public MyScheduleAlarmHelper getMyScheduleAlarmHelper() {
        return new MyScheduleAlarmHelper(this);
    }

    // NotificationSyncService must run for a signed-in user until it has synced: the status is unset before the
    // first run and "2" after a reset_sync_status push
    public boolean isNotificationSyncRequired() {
        String status = accountManager().getUserData(NOTIFICATION_SYNC_STATUS);

        return !isAnonymousUser() && (status == null || NOTIFICATION_SYNC_STATUS_RESET.equals(status));
    }

    // The account syncs again by itself (its periodic syncs are set up by SetupPeriodicSyncStep)
    public void setupSync() {
        Account account = getAccount();
        if (account != null) {
            // Both calls are skipped when there is no account.
            ContentResolver.setIsSyncable(account, SYNC_AUTHORITY, 1);
            ContentResolver.setSyncAutomatically(account, SYNC_AUTHORITY, true);
        }
    }

    // No more automatic or periodic syncs of the account; the running one is cancelled
    public void disableSync() {
        Account account = getAccount();
        if (account != null) {
            ContentResolver.setSyncAutomatically(account, SYNC_AUTHORITY, false);
            // Only the automatic flag is cleared. The account stays marked syncable.
            ContentResolver.cancelSync(account, SYNC_AUTHORITY);
        }
    }
}
