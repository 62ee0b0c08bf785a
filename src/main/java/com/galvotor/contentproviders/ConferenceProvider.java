/*
 * Serves SQLite tables and app files to other components through content URIs. For table calls,
 * the first path segment names the table and the query parameters choose the database and carry a
 * session id. query, insert, update and delete each call isValidUri first and stop early when it
 * fails; only then do they open a database through getDb. query builds its SQL with QueryBuilder
 * from the table, the projection and every URI parameter. openFile serves files from the app's
 * files directory read-only, and applyBatch runs a list of operations inside one transaction.
 */
package com.galvotor.contentproviders;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.galvotor.config.Config;
import com.galvotor.db.prefs.ConferencePrefs;
import com.galvotor.db.querybuilders.QueryBuilder;
import com.galvotor.db.querybuilders.SqlQuery;
import com.galvotor.dbext.ConferenceSQLiteOpenHelper;
import com.galvotor.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ConferenceProvider extends ContentProvider {

	public static final String AUTHORITY = "com.clubhouse.events.contentproviders.ConferenceProvider";
	public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);
	public static final Uri TILES_URI = BASE_CONTENT_URI.buildUpon().appendPath(ConferenceProvider.PATH_TILES).build();
	public static final Uri BANNERS_URI = BASE_CONTENT_URI.buildUpon().appendPath(ConferenceProvider.PATH_BANNERS).build();
	public static final Uri CREATIVES_URI = BASE_CONTENT_URI.buildUpon().appendPath(ConferenceProvider.PATH_CREATIVES).build();
	/**
	 * Query parameter keys: a db_id that is absent or "conference" selects the only database
	 * served, db_name is handed to the helper, and session_id must match the cached session id.
	 */
	public static final String DB_ID_PARAM = "db_id";
	public static final String DB_NAME_PARAM = "db_name";
	public static final String SESSION_ID_PARAM = "session_id";

	private static final String TAG = "ConferenceProvider";
	private static final String PATH_TILES = "tiles";
	private static final String PATH_BANNERS = "banners";
	public static final String PATH_CREATIVES = "creatives";


	public static Uri tableUri(String dbId, String tableName) {
		return BASE_CONTENT_URI.buildUpon().appendPath(tableName).appendQueryParameter(DB_ID_PARAM, dbId).build();
	}


	public static Uri tableUri(String tableName) {
		return tableUri("conference", tableName);
	}


	/**
	 * Takes the first path segment, so a row URI such as /tiles/42 (as returned by insert) still
	 * maps to "tiles"; a URI with no path segments throws IndexOutOfBoundsException.
	 */
	public static String tableNameFromUri(Uri uri) {
		return uri.getPathSegments().get(0);
	}


	/**
	 * Values stay strings, and for a repeated key Uri.getQueryParameter keeps only the first
	 * value; db_id, db_name and session_id end up in the map too.
	 */
	public static Map<String, Object> queryParams(Uri uri) {
		Map<String, Object> params = new HashMap<>();
		for(String key: uri.getQueryParameterNames()) {
			params.put(key, uri.getQueryParameter(key));
		}

		return params;
	}


	@Override
	public String getType(Uri uri) {
		return null;
	}


        @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
                File baseDir = getContext().getFilesDir();
                // The URI path is resolved under the files directory; for example,
                // /creatives/a.png becomes <filesDir>/creatives/a.png.
                File file = new File(baseDir, uri.getPath());
                ParcelFileDescriptor pfd = null;

                // The canonical-path check rejects paths that use ".." to climb out of the files
                // directory, and returns null instead of throwing.
                if(!isInsideDir(baseDir, file)) {
                        Log.e(TAG, "Invalid file path: " + uri.getPath());
                        return null;
                }

                try {
                        // The file is always opened read-only, whatever mode the caller asks for.
                        pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                } catch(FileNotFoundException e) {

                	// Missing creative file: clear the stored launch screen URL
					try {
						// The check is a plain substring test on the whole path; a failure while
						// clearing the preference is logged and swallowed, so openFile still
						// returns null.
						if(uri.getPath().contains("creatives")) {
							ConferencePrefs.setPortraitLaunchScreenUrl(new Config(getContext()).getPrefsManager(), null);
						}
					} catch(Exception pe) {
						Log.e(TAG, "Error resetting launch screens");
					}

					Log.e(TAG, "Error finding: " + file.getAbsolutePath() + "\n" + e.toString());
                }

                return pfd;
    }


	/**
	 * The trailing separator stops a sibling directory from matching: with base /x/files/, the
	 * file /x/files2/a fails, and the directory /x/files itself also fails.
	 */
	private static boolean isInsideDir(File dir, File file) {
		try {
			String base = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch(IOException e) {
			return false;
		}
	}


    /**
     * Returns null for any db_id other than empty or "conference"; db_name may be null and is
     * passed on unchanged.
     */
    public SQLiteOpenHelper getDb(Uri uri) {
		SQLiteOpenHelper db = null;
		String dbId = uri.getQueryParameter(DB_ID_PARAM);

		if(TextUtils.isEmpty(dbId) || dbId.equals("conference")) {
			String dbName = uri.getQueryParameter(DB_NAME_PARAM);
			db = ConferenceSQLiteOpenHelper.getInstance(getContext(), dbName);
		}

		return db;
	}


	public SQLiteDatabase getWritableDatabase(Uri uri) {
		// getDb can return null, which would throw NullPointerException here; the CRUD methods
		// reach this only after isValidUri has rejected those same db_id values.
		return getDb(uri).getWritableDatabase();
	}


	public SQLiteDatabase getReadableDatabase(Uri uri) {
		return getDb(uri).getReadableDatabase();
	}


	/**
	 * Needs the default db_id, a non-empty db_name and a session id equal to the cached one, with
	 * null treated as "" on both sides; for example, no session_id and no account compare "" with
	 * "" and pass.
	 */
	public boolean isValidUri(Uri uri) {
		String dbId = uri.getQueryParameter(DB_ID_PARAM);

		if(TextUtils.isEmpty(dbId) || dbId.equals("conference")) {
			String dbName = uri.getQueryParameter(DB_NAME_PARAM);
			if(TextUtils.isEmpty(dbName)) {
				return false;
			} else {
				String sessionId = uri.getQueryParameter(SESSION_ID_PARAM);
				if(sessionId == null) {
					sessionId = "";
				}
				// A new Config is created on each call, so the cached session id is read fresh
				// every time.
				Config config = new Config(getContext());
				String cachedSessionId = "";
				if(config.getAccount() != null) {
					cachedSessionId = config.getCachedSessionId();
				}
				if(cachedSessionId == null) {
					cachedSessionId = "";
				}
				return sessionId.equals(cachedSessionId);
			}
		} else {
			// no other database is served here (getDb)
			return false;
		}
	}



	/**
	 * The most important technique of this method is to use setTransactionSuccessful once all of the operations have been performed,
	 * which makes sure all of the changes are committed to the database before exiting the method.
	 */
	@Override
	public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
		// A null or empty list returns null, not an empty array.
		if(operations != null && !operations.isEmpty()) {
			// The transaction is opened on the database named by the first operation's URI; each
			// operation's apply calls back into this provider's insert, update or delete with its
			// own URI and can read earlier entries of results as back-references.
			SQLiteDatabase db = getWritableDatabase(operations.get(0).getUri());
			db.beginTransaction();
			try {
				final int len = operations.size();
				final ContentProviderResult[] results = new ContentProviderResult[len];
				for(int i = 0; i < len; i++) {
					results[i] = operations.get(i).apply(this, results, i);
				}
				// This makes sure all the changes get made before exiting
				db.setTransactionSuccessful();
				return results;
			} finally {
				// When an operation throws, setTransactionSuccessful is skipped, so endTransaction
				// rolls back the whole batch.
				db.endTransaction();
			}
		}
		return null;
	}


	@Override
	public boolean onCreate() {
		return true;
	}


	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// An invalid URI yields a null cursor rather than an exception.
		if(!isValidUri(uri)) {
			return null;
		}

		SQLiteDatabase db = getReadableDatabase(uri);

		String table = tableNameFromUri(uri);

		QueryBuilder queryBuilder = QueryBuilder.forTable(table, projection, queryParams(uri));
		SqlQuery query = queryBuilder.getSqlQuery();
		Log.d(TAG, "Query = " + query.toSql());
		
		// The SqlQuery's argument array supplies the values for the placeholders in its SQL.
		Cursor cursor = db.rawQuery(query.toSql(), query.getSelectionArgsArray());

		if(cursor != null) {
			Log.v(TAG, "Result count = " + cursor.getCount());

			// Lets the cursor hear change notifications that are reported for this exact URI.
			cursor.setNotificationUri(getContext().getContentResolver(), uri);
		}

		return cursor;
	}


	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if(!isValidUri(uri)) {
			return null;
		}

		SQLiteDatabase db = getWritableDatabase(uri);
		String tableName = tableNameFromUri(uri);
		// replaceOrThrow replaces any row that clashes on a unique key, so inserts act as upserts,
		// and it throws SQLException on failure.
		long _id = db.replaceOrThrow(tableName, null, values);

		// The row id is appended as a path segment and the query parameters are kept; for example,
		// /tiles?db_id=conference becomes /tiles/42?db_id=conference.
		return ContentUris.withAppendedId(uri, _id);
	}


	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		if(!isValidUri(uri)) {
			// Returns -1 for a rejected URI so the caller can tell it apart from zero affected
			// rows.
			return -1;
		}
		// The selection and its arguments go straight to SQLiteDatabase.delete, and the table
		// comes from the URI path.
		return getWritableDatabase(uri).delete(tableNameFromUri(uri), selection, selectionArgs);
	}


	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		if(!isValidUri(uri)) {
			return -1;
		}
		// The same validation, table lookup and -1 rule as delete apply here, and values become
		// the columns to set.
		return getWritableDatabase(uri).update(tableNameFromUri(uri), values, selection, selectionArgs);
	}

}
