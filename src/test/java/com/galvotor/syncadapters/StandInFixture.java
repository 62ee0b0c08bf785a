/*
 * Starts a ConferenceServer from stubs/server/data.json, points the app's API URL template at it
 * and fetches conference 1 once. login signs a user in on that conference, either anonymously or
 * with email and password, and deletes that account's conference database so each test syncs into
 * an empty one. sync runs ConferenceSyncAdapter directly on a provider client. count and string
 * read the results back through ConferenceProvider with query parameters built by params; row
 * builds JSON rows for the server's saveRow.
 */
package com.galvotor.syncadapters;

import android.app.Application;
import android.content.ContentProviderClient;
import android.content.SyncResult;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.api.forms.LoginForm;
import com.galvotor.api.utils.AuthUtils;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.prefs.GlobalPrefs;
import com.galvotor.dbext.ConferenceSQLiteOpenHelper;
import com.galvotor.util.UriUtils;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import server.ConferenceServer;

import static org.junit.Assert.assertTrue;

/**
 * For tests of the sync: the conference server stand-in (stubs/server/data.json) with the app pointed at it,
 * sign-in on its conference 1 ("demo"), syncs through ConferenceSyncAdapter and queries through ConferenceProvider.
 */
public class StandInFixture {
    public final ConferenceServer server;
    public final Application app;
    /**
     * The conference record fetched in the constructor, reused by every login.
     */
    private final ConferenceDto mDemo;

    public StandInFixture() throws IOException {
        server = ConferenceServer.start(new File("stubs/server/data.json"));
        app = RuntimeEnvironment.getApplication();
        GlobalPrefs.setApiUrlTemplate(new Config(app).getPrefsManager(), server.getUrlTemplate());
        // Must come after the URL template is set so the request reaches the local server.
        mDemo = new Config(app).anonymousRootGalvotorService().conference("com.clubhouse.events").body();
    }

    public void stop() {
        server.stop();
    }

    /**
     * Signs in (anonymously when email is null) on conference 1, with an empty conference database.
     */
    public Config login(String email, String password) throws Exception {
        Config config = new Config(app);
        UserDTO user = UserDTO.anonymousUser();
        if (email != null) {
            LoginForm form = new LoginForm();
            form.setEmail(email);
            form.setPassword(password);
            // A refused login throws from here, so the test fails before anything is stored.
            user = AuthUtils.login(config.galvotorClientForHost("demo.conference-host.example"), form);
        }
        config.login(user, mDemo);
        // Config is built again after login so getDbName names the signed-in account's database.
        config = new Config(app);

        // ConferenceSQLiteOpenHelper keeps its helpers (and their files) across tests
        ConferenceSQLiteOpenHelper helper = ConferenceSQLiteOpenHelper.getInstance(app, config.getDbName());
        File file = new File(helper.getWritableDatabase().getPath());
        helper.close();
        // The helper is closed before its file is deleted, so the next access starts from an empty
        // database.
        SQLiteDatabase.deleteDatabase(file);

        return config;
    }

    public SyncResult sync(Config config, Bundle extras) {
        ContentProviderClient provider = app.getContentResolver().acquireContentProviderClient(ConferenceProvider.AUTHORITY);
        SyncResult result = new SyncResult();
        try {
            new ConferenceSyncAdapter(app, false).onPerformSync(config.getAccount(), extras, ConferenceProvider.AUTHORITY,
                    provider, result);
        } finally {
            // The client is released even when onPerformSync throws.
            provider.release();
        }

        return result;
    }

    /**
     * Builds extras holding only the sync type.
     */
    public SyncResult sync(Config config, int type) {
        Bundle extras = new Bundle();
        extras.putInt(BaseSyncAdapter.SYNC_TYPE_KEY, type);

        return sync(config, extras);
    }

    /**
     * Reads alternating keys and values; an odd count throws ArrayIndexOutOfBoundsException, a
     * non-String key throws ClassCastException, and a repeated key keeps its last value.
     */
    public static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }

        return params;
    }

    /**
     * Number values are added as JSON numbers and every other value is cast to String, so a
     * Boolean value throws ClassCastException.
     */
    public static JsonObject row(Object... columnsAndValues) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            Object value = columnsAndValues[i + 1];
            if (value instanceof Number) {
                row.addProperty((String) columnsAndValues[i], (Number) value);
            } else {
                row.addProperty((String) columnsAndValues[i], (String) value);
            }
        }

        return row;
    }

    public int count(Config config, String table, Map<String, Object> params) {
        // count(*) always yields one row, so the result of moveToFirst is not checked here.
        try (Cursor cursor = query(config, table, new String[] {"count(*)"}, params)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    public String string(Config config, String table, String column, Map<String, Object> params) {
        // Unlike count, this asserts that a row exists and returns the column of the first row
        // only.
        try (Cursor cursor = query(config, table, new String[] {table + "." + column}, params)) {
            assertTrue(cursor.moveToFirst());
            return cursor.getString(0);
        }
    }

    /**
     * params become query parameters through UriUtils.appendParameters, which drops null, empty
     * and -1 values, and config.buildUri then completes the URI.
     */
    private Cursor query(Config config, String table, String[] projection, Map<String, Object> params) {
        return app.getContentResolver().query(
                config.buildUri(UriUtils.appendParameters(ConferenceProvider.tableUri(table), params)),
                projection, null, null, null);
    }
}
