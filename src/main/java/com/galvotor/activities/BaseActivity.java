/*
 * Base for the app's activities, sharing lazily built Config, theme settings, router and icon
 * font. onCreate applies a per-conference theme before super.onCreate, then runs FilterChain. Only
 * when the filter passes does it register for an FCM token, start Gimbal if allowed, and call the
 * zOnCreate hook; onResume gates zOnResume the same way. An InvalidAppStateException from these
 * hooks marks the app state invalid and closes the app. It also holds search-title handling, a
 * logout flow with a progress dialog, and runtime permission requests that report to one stored
 * PermissionHandler.
 */
package com.galvotor.activities;

import android.Manifest;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.galvotor.R;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.ThemeDTO;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.application.GalvotorApplication;
import com.galvotor.asynctasks.LogoutTask;
import com.galvotor.asynctasks.RegisterForFCMTask;
import com.galvotor.config.Config;
import com.galvotor.db.models.Theme;
import com.galvotor.db.prefs.GlobalPrefs;
import com.galvotor.db1.SessionManager;
import com.galvotor.filters.Filter;
import com.galvotor.filters.FilterChain;
import com.galvotor.fragments.GenericProgressDialogFragment;
import com.galvotor.interfaces.LogoutCallbackHandler;
import com.galvotor.interfaces.PermissionHandler;
import com.galvotor.services.NotificationSyncService;
import com.galvotor.util.GimbalHelper;
import com.galvotor.util.InvalidAppStateException;
import com.galvotor.util.Log;
import com.galvotor.util.Router;
import com.galvotor.util.ToolbarUtils;
import com.galvotor.util.ZTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements LogoutCallbackHandler {
    private static final String TAG = "ActionBarActivity";
    /**
     * Fragment tag used to show the logout progress dialog and later find and dismiss it.
     */
    private static final String TAG_LOGOUT_PROGRESS_DIALOG = "logout_progress_dialog";

    /**
     * Boolean extra read by isHome; when true, back closes the app and the up arrow is not
     * enabled.
     */
    public static final String IS_HOME_KEY = "is_home";
    /**
     * Bundle key under which mFragmentArgs is saved in and restored from the instance state.
     */
    public static final String FRAGMENT_ARGS = "fragment_args";
    public static final String REDIRECT_TO = "redirect_to";

    /**
     * Request codes passed to ActivityCompat.requestPermissions; onRequestPermissionsResult treats
     * all four the same way.
     */
    private static final int CAMERA_PERMISSION = 1;
    private static final int CALENDAR_PERMISSION = 2;
    private static final int IMAGE_PICKER_PERMISSION = 3;
    private static final int GIMBAL_PERMISSION = 4;


    /**
     * Set when logout starts and cleared in onLogoutSuccess or onLogoutFailure.
     */
    private boolean mIsLogoutInProgress = false;

    private LogoutTask mLogoutTask;
    /**
     * WebView whose history the back key walks before normal back handling; see onKeyDown.
     */
    private WebView mWebView;

    /**
     * Kept across recreation through onSaveInstanceState and restoreState.
     */
    private Bundle mFragmentArgs = new Bundle();

    /**
     * Only one pending handler is held, so a new request that needs a prompt replaces an
     * unanswered earlier one.
     */
    private PermissionHandler mPermissionHandler;
    /**
     * Captured in onCreateOptionsMenu; until then setMenuItemVisibility does nothing.
     */
    private Menu mMenu;
    /**
     * Title shown when there is no search query; see setupTitleBar.
     */
    private String mDefaultTitle;
    private Config mConfig;
    private ThemeDTO.ThemeSettingsDTO themeSettings;
    private Router mRouter;
    private Typeface iconFont;

    public BaseActivity() {
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void setWebView(WebView mWebView) {
        this.mWebView = mWebView;
    }

    public Router getRouter() {
        // Created on first use and reused after that, unless setRouter replaces it.
        if (mRouter == null) {
            mRouter = new Router(this);
        }

        return mRouter;
    }

    public void setRouter(Router router) {
        mRouter = router;
    }

    public void setFragmentArgs(Bundle fragmentArgs) {
        mFragmentArgs = fragmentArgs;
    }

    public Bundle getFragmentArgs() {
        return mFragmentArgs;
    }

    public boolean canShowAccountPicker() {
        return false;
    }

    public String getDefaultTitle() {
        return mDefaultTitle;
    }

    public void setDefaultTitle(String defaultTitle) {
        // Unlike the int overload below, this also updates an existing action bar right away.
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setTitle(defaultTitle);
        }

        mDefaultTitle = defaultTitle;
    }

    public void setDefaultTitle(int defaultTitle) {
        // Only stores the resolved string; the action bar picks it up the next time the title is
        // set up.
        mDefaultTitle = getString(defaultTitle);
    }

    public String t(String key, int count) {
        return getConfig().t(key, count);
    }

    public String t(String key) {
        return getConfig().t(key);
    }

    public boolean isActionTypeEnabled(String actionType) {
        return getConfig().isActionTypeEnabled(actionType);
    }

    public Config getConfig() {
        // Built lazily from the application context; refreshConfig drops the cached instance so
        // the next call rebuilds it.
        if (mConfig == null) {
            mConfig = new Config(getApplicationContext());
        }

        return mConfig;
    }

    public ThemeDTO.ThemeSettingsDTO getThemeSettings() {
        // The result is cached only when non-null; a null result is looked up again on the next
        // call.
        if (themeSettings == null) {
            themeSettings = Theme.findSettings(getConfig().getPrefsManager());
        }

        return themeSettings;
    }

    public Typeface getIconFont() {
        // Loads the themed font from the files directory, for example fonts/font_7 when the icons
        // fontId is 7. If createFromFile throws, the bundled asset font is used instead. Returns
        // null while no theme settings exist.
        if (iconFont == null && getThemeSettings() != null) {
            File fontFile = new File(getConfig().getFilesDir(), "fonts/font_" + getThemeSettings().icons.fontId);

            try {
                iconFont = Typeface.createFromFile(fontFile);
            } catch (RuntimeException e) {
                iconFont = Typeface.createFromAsset(getAssets(), "fonts/z_icon_font.ttf");
            }
        }

        return iconFont;
    }

    public void setConfig(Config config) {
        mConfig = config;
    }

    public void refreshConfig() {
        // Clearing and then calling getConfig rebuilds the config at once instead of waiting for
        // the next access.
        mConfig = null;
        getConfig();
    }

    public boolean isLogoutInProgress() {
        return mIsLogoutInProgress;
    }

    public List<Class<? extends Filter>> getFiltersToSkip() {
        return new ArrayList<>();
    }

    public boolean isFilterable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theming
        Long conferenceId = getConfig().getConferenceId();

        // setTheme has to come before super.onCreate so the style is in place before the window
        // and views are built. For conference id 42 it looks up the style conference_42_theme;
        // getIdentifier returns 0 when that style does not exist, which keeps the default theme.
        if (conferenceId != null) {
            int resId = getResources().getIdentifier(
                    "conference_" + conferenceId + "_theme", "style", getPackageName());

            if (resId != 0) {
                setTheme(resId);
            }
        }

        // End theming
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so fragment args saved before recreation replace the fresh
        // empty bundle.
        restoreState(savedInstanceState);
        setupStatusBar();

        Log.v(TAG, "Activity = " + getClass().getCanonicalName());

        // When the filter chain returns false, token registration, Gimbal start and zOnCreate are
        // all skipped for this creation.
        if (FilterChain.filter(this)) {
            try {
                // The token arrives asynchronously, so registration may run after zOnCreate. A
                // failed lookup is only logged and does not register.
                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "getInstanceId failed", task.getException());
                            return;
                        }
                        // Get new FCM registration token
                        String token = task.getResult().getToken();
                        RegisterForFCMTask registerForFCMTask = new RegisterForFCMTask(getConfig(), token);
                        registerForFCMTask.execute();
                    }
                });


                // Gimbal starts only when the app info enables it and both location permissions
                // are already granted; no permission prompt is shown here.
                if(getConfig().getAppInfo().isGimbalEnabled()&& checkGimbalPermissions()){
                    GimbalHelper.Companion.startGimbal();
                }
                // Subclasses put their setup here rather than in onCreate, so it only runs once
                // the filter chain has passed.
                zOnCreate(savedInstanceState);
            } catch (InvalidAppStateException e) {
                // The invalid state is written to global prefs before closeApp restarts
                // MainActivity and finishes this activity.
                GlobalPrefs.setAppStateInvalid(getConfig().getPrefsManager(), true);

                Log.e(TAG, e.toString(), e);
                closeApp();
            }
        }
    }

    public void zOnCreate(Bundle savedInstanceState) {
        // Override
    }

    public void setupStatusBar() {
        // Status bar colouring needs API 21 or later, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each layout set through this overload gets its toolbar wired up right after inflation.
        setupActionBar();
    }

    public void setupActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Layouts with no view of id toolbar leave the action bar as it is.
        if (toolbar != null) {
            setSupportActionBar(toolbar);

            ActionBar bar = getSupportActionBar();
            if (bar != null) {
                bar.setHomeButtonEnabled(true);
                bar.setDisplayShowTitleEnabled(true);

                // Home activities keep the home button enabled but show no up arrow.
                if (!isHome()) {
                    bar.setDisplayHomeAsUpEnabled(true);
                }
            }
        }
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        if (toolbar != null) {
            // The toolbar colours are applied before it is handed to the support library.
            toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_background_color));
            toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_text_color));
        }

        super.setSupportActionBar(toolbar);
    }

    public void syncNotifications() {
        // Enqueues sync work only when the config says it is required, passing the current
        // conference id.
        if (getConfig().isNotificationSyncRequired()) {
            Intent syncNotifications = new Intent(this, NotificationSyncService.class);
            syncNotifications.putExtra("conference_id", getConfig().getConferenceId());

            NotificationSyncService.enqueueWork(this, syncNotifications);
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A fresh start passes null and keeps the empty bundle. A saved state without this key
            // makes getBundle return null.
            mFragmentArgs = savedInstanceState.getBundle(FRAGMENT_ARGS);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBundle(FRAGMENT_ARGS, mFragmentArgs);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent has to be stored first, because handleIntent and getSearchQuery read
        // getIntent().
        setIntent(intent);
        handleIntent();
    }

    public void trackScreen() {
        ZTracker.getInstance(getConfig()).trackScreen(getScreenName());
    }

    public void trackScreen(String screenName) {
        ZTracker.getInstance(getConfig()).trackScreen(screenName);
    }

    public String getScreenName() {
        // Default screen name used by trackScreen(), for example "BeaconBenefitsActivity".
        return getClass().getSimpleName();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Same gating and error handling as in onCreate, applied on every resume.
        if (FilterChain.filter(this)) {
            try {
                zOnResume();
            } catch (InvalidAppStateException e) {
                GlobalPrefs.setAppStateInvalid(getConfig().getPrefsManager(), true);

                Log.e(TAG, e.toString(), e);
                closeApp();
            }
        }
    }



    public void zOnResume() {
        // Override

        // Tint the toolbar once it has been laid out
        final Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            // Posting defers the tint until the toolbar has been laid out. Overrides should call
            // super to keep this tint.
            toolbar.post(new Runnable() {
                @Override
                public void run() {
                    ToolbarUtils.colorizeToolbar(toolbar, getResources().getColor(R.color.toolbar_text_color), BaseActivity.this);
                }
            });
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean isCreated = super.onCreateOptionsMenu(menu);

        // Kept so that setMenuItemVisibility can reach items after the menu is built.
        mMenu = menu;

        // Titles are reapplied on every menu creation, so the search query or default title shows
        // again after the menu is rebuilt.
        setupTitleBar();

        return isCreated;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            Log.v(TAG, "Home pressed");
            // This branch returns nothing itself, so the home item also goes on to the superclass
            // handler.
            onUpPressed();
        }
        else if (itemId == R.id.menu_search) {
            onSearchRequested();
            return true;
        }
        else if (itemId == R.id.menu_clear_search) {
            clearSearch(getCurrentFragmentTag());
            return true;
        }
        else if (itemId == R.id.menu_logout) {
            logout();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public String getCurrentFragmentTag() {
        // Override if you want your activity to work with search
        return null;
    }

    public Fragment getFragment(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    public Fragment getFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    public void handleIntent() {
        String action = getIntent().getAction();

        // Only a search intent with a non-empty query triggers onSearchQueryUpdated; any other
        // action is ignored.
        if (Intent.ACTION_SEARCH.equals(action)) {
            if (!TextUtils.isEmpty(getSearchQuery()))
            {
                onSearchQueryUpdated();
            }
        }
    }

    public String getSearchQuery() {
        Intent intent = getIntent();

        // Returns null when there is no intent or no query extra.
        if (intent != null) {
            return intent.getStringExtra(SearchManager.QUERY);
        }

        return null;
    }

    public void onSearchQueryUpdated() {
        // Override if you want to do something on search
    }

    public void onSearchQueryCleared() {
        // Override if you want to do something when a search is cleared
    }

    public void setupActionBarForSearch() {
        String query = getSearchQuery();

        // A query of keynote sets the title 'keynote' and shows the clear-search item. An empty
        // query restores the default title, or the activity's current title when no default is
        // set, and hides that item.
        if (!TextUtils.isEmpty(query)) {
            Log.v(TAG, "Query = " + query);

            setTitle("'" + query + "'");

            setMenuItemVisibility(R.id.menu_clear_search, true);
        }
        else {
            if (TextUtils.isEmpty(getDefaultTitle())) {
                setTitle(getTitle().toString());
            }
            else {
                setTitle(getDefaultTitle());
            }

            setMenuItemVisibility(R.id.menu_clear_search, false);
        }
    }

    public void setupTitleBar() {
        // Same title logic as setupActionBarForSearch but leaves the clear-search item alone;
        // called from onCreateOptionsMenu.
        String query = getSearchQuery();

        if (!TextUtils.isEmpty(query)) {
            setTitle("'" + query + "'");
        }
        else {
            if (TextUtils.isEmpty(getDefaultTitle())) {
                setTitle(getTitle().toString());
            }
            else {
                setTitle(getDefaultTitle());
            }
        }
    }

    public void clearSearch(String currentFragmentTag) {
        // Does nothing when no query is present.
        if (!TextUtils.isEmpty(getSearchQuery())) {
            // Removing the extra makes getSearchQuery return null afterwards, so the title setup
            // below falls back to the default title.
            getIntent().removeExtra(SearchManager.QUERY);
            setupActionBarForSearch();
            onSearchQueryCleared();
        }
    }

    public boolean isHome() {
        Intent intent = getIntent();
        // Logs the intent on every call, and isHome is called from several UI paths.
        Log.v(TAG, getClass().getName() + ", intent = " + intent);

        if (intent != null) {
            return intent.getBooleanExtra(IS_HOME_KEY, false);
        }

        return false;
    }

    public void setMenuItemVisibility(int id, boolean isVisible) {
        if (mMenu != null) {
            MenuItem item = mMenu.findItem(id);

            if (item != null) {
                item.setVisible(isVisible);
            }
        }
    }

    public void logout() {
        logout(getConfig().t(R.string.actions_user_logging_out));
    }

    public void logout(String logoutMessage) {
        logout(logoutMessage, false);
    }

    public void logout(String logoutMessage, boolean isWarned) {
        // Notification sync is stopped before the logout task starts.
        stopSyncingNotifications();

        mIsLogoutInProgress = true;

        // This two-argument call makes the dialog cancelable.
        showProgressDialog(TAG_LOGOUT_PROGRESS_DIALOG, logoutMessage);

        // This activity is passed as the callback handler; onLogoutSuccess and onLogoutFailure
        // below clear the task and the in-progress flag.
        mLogoutTask = new LogoutTask(this, isWarned);
        mLogoutTask.execute();
    }

    public void stopSyncingNotifications() {
        Intent syncNotificationsIntent = new Intent(this, NotificationSyncService.class);
        syncNotificationsIntent.putExtra("conference_id", getConfig().getConferenceId());

        stopService(syncNotificationsIntent);
    }

    public void showProgressDialog(String tag, String message) {
        showProgressDialog(tag, message, true);
    }

    public void showProgressDialog(String tag, String message, boolean isCancelable) {
        // The cancelable flag is passed both to the fragment factory and to setCancelable on the
        // created dialog.
        DialogFragment d = GenericProgressDialogFragment.newInstance(message, isCancelable);
        d.setCancelable(isCancelable);
        d.show(getSupportFragmentManager(), tag);
    }

    public void hideDialog(String tag) {
        DialogFragment d = (DialogFragment) getFragmentByTag(tag);

        if (d != null) {
            // dismissAllowingStateLoss lets the dialog close even after the activity's state has
            // been saved, for example when logout ends while in the background.
            d.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onLogoutSuccess() {
        mLogoutTask = null;

        hideDialog(TAG_LOGOUT_PROGRESS_DIALOG);

        // goRoot finishes this activity, so the flag is reset only after the navigation has been
        // started.
        goRoot();

        mIsLogoutInProgress = false;
    }

    @Override
    public void onLogoutFailure() {
        mLogoutTask = null;
        mIsLogoutInProgress = false;

        hideDialog(TAG_LOGOUT_PROGRESS_DIALOG);

        Toast.makeText(this, getConfig().t(R.string.actions_user_logout_failed),
                Toast.LENGTH_SHORT).show();
    }

    public boolean isBrandedApp() {
        return getConfig().isBrandedApp();
    }

    public ConferenceDto getConference() {
        return getConfig().getConference();
    }

    public void goRoot() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so MainActivity starts as
        // its only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void closeApp() {
        Intent intent = new Intent(this, MainActivity.class);
        // Same navigation as goRoot, but with a close_app extra for MainActivity to read.
        intent.putExtra("close_app", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Home activities close the whole app on back instead of returning to a previous screen.
        if (isHome()) {
            closeApp();
        } else {
            super.onBackPressed();
        }
    }

    public void onUpPressed() {
        // On a home activity the up action does nothing.
        if (!isHome()) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first steps through the WebView's history. Normal back handling runs only when
            // there is no WebView or it cannot go back.
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    public void launchLoginActivity() {
        getRouter().showLogin();
    }

    public void requestGimbalPermissions(PermissionHandler permissionHandler) {
        requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, GIMBAL_PERMISSION, permissionHandler);
    }

    public boolean checkGimbalPermissions(){
        return checkPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION});
    }

    public void requestCameraPermission(PermissionHandler permissionHandler) {
        requestPermission(Manifest.permission.CAMERA, CAMERA_PERMISSION, permissionHandler);
    }

    public void requestCalendarPermission(PermissionHandler permissionHandler) {
        requestPermissions(new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                CALENDAR_PERMISSION, permissionHandler);
    }

    public void requestImagePickerPermission(PermissionHandler permissionHandler) {
        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE},
                IMAGE_PICKER_PERMISSION, permissionHandler);
    }

    public void requestPermission(String permission, int requestId,
                                  PermissionHandler permissionHandler) {
        requestPermissions(new String[]{permission}, requestId, permissionHandler);
    }

    public boolean checkPermissions(String[] permissions) {
        // Stops at the first permission that is not granted. An empty array returns true.
        for (String permission : permissions)
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        return true;
    }


    public void requestPermissions(String[] permissions, int requestId,
                                   PermissionHandler permissionHandler) {
        // Check for permissions
        List<String> neededPermissions = new ArrayList<>();

        // Only permissions not yet granted are requested; for example, if coarse location is
        // already granted, only fine location is asked for.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                neededPermissions.add(permission);
            }
        }

        if (!neededPermissions.isEmpty()) {
            // The handler is kept until onRequestPermissionsResult reports the outcome for one of
            // the known request codes.
            mPermissionHandler = permissionHandler;
            ActivityCompat.requestPermissions(this,
                    StringUtils.toArray(neededPermissions),
                    requestId);
        }
        else {
            // When everything is already granted, no dialog is shown and the handler is called at
            // once on this thread.
            mPermissionHandler = null;

            permissionHandler.onPermissionGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case CAMERA_PERMISSION:
            case CALENDAR_PERMISSION:
            case IMAGE_PICKER_PERMISSION:
            case GIMBAL_PERMISSION:
                boolean isPermissionDenied = false;

                // A single denial marks the whole request as denied; with coarse granted and fine
                // denied, onPermissionDenied is called.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        isPermissionDenied = true;
                    }
                }

                // An empty result array, as when the request is interrupted, also counts as
                // denied.
                if (grantResults.length > 0
                        && !isPermissionDenied) {
                    if (mPermissionHandler != null) {
                        mPermissionHandler.onPermissionGranted();
                    }
                } else {
                    if (mPermissionHandler != null) {
                        mPermissionHandler.onPermissionDenied();
                    }
                }

                break;
        }
    }

    @Override
    public SessionManager sessionManager() {
        // The cast requires the application object to be a GalvotorApplication.
        return ((GalvotorApplication) getApplication()).appComponent.getSessionManager();
    }

    public void showSortOptionsDialog() {
        // Override
    }
}
