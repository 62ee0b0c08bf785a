/*
 * Serves the upcoming and past conference lists from the conferences stored in the session
 * account's GalvotorDatabase, filtered by search terms and sorted locally, and refreshes that
 * store from the root host's API on io threads. All streams share one change signal: each sync
 * ticks it when it starts and when it ends, and each tick reruns load. load turns the stored rows,
 * the set of running types and the sync log into a LOADING, SUCCESS or ERROR Resource. Only one
 * sync per type runs at a time, and an unforced sync is skipped when the log shows a recent
 * successful one for the same terms or for empty terms.
 */
package com.galvotor.db1.repository;

import android.accounts.Account;
import android.content.Context;

import com.galvotor.api.Session;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.utils.ResponseUtils;
import com.galvotor.config.Config;
import com.galvotor.db1.DatabaseModule;
import com.galvotor.db1.GalvotorDatabase;
import com.galvotor.db1.Resource;
import com.galvotor.db1.SessionManager;
import com.galvotor.db1.entity.Conference;
import com.galvotor.db1.vo.ConferenceListItem;
import com.galvotor.db1.vo.SearchRequest;
import com.galvotor.db1.vo.SyncAction;
import com.galvotor.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The conferences of the root host, upcoming and past, kept in the account's GalvotorDatabase (conferences) and
 * synced from the server; each sync is recorded as a SyncAction (sync_actions), with its error when it fails.
 */
public class ConferenceRepository {
    /**
     * These strings are also the type column of sync_actions, so upcoming and past syncs are
     * logged, run and checked for freshness separately.
     */
    public static final String UPCOMING = "upcoming_conferences";
    public static final String PAST = "past_conferences";

    // a sync that worked this recently is not repeated unless forced
    private static final long FRESH_MS = 5 * 60 * 1000;

    private final Context mContext;
    private final SessionManager mSessionManager;
    private final DatabaseModule mDatabaseModule;
    // ticks when the stored conferences or the syncs change; a new subscriber gets the latest tick, so that no
    // change is missed between its first load and its subscription; serialized, as the syncs of both types tick it
    // from their own io threads
    private final FlowableProcessor<Boolean> mChanges = BehaviorProcessor.createDefault(true).toSerialized();
    /**
     * The types whose sync is under way. Access is guarded by synchronizing on the set itself,
     * because runSync changes it on io threads while load reads it on whichever thread ticks or
     * subscribes.
     */
    private final Set<String> mRunning = new HashSet<>();

    public ConferenceRepository(Context context, SessionManager sessionManager, DatabaseModule databaseModule) {
        // The application context is kept, so this shared repository holds on to no shorter-lived
        // context.
        mContext = context.getApplicationContext();
        mSessionManager = sessionManager;
        mDatabaseModule = databaseModule;
    }

    public Flowable<Resource<List<ConferenceListItem>>> upcomingConferences(SearchRequest request) {
        return conferences(UPCOMING, false, request);
    }

    public Flowable<Resource<List<ConferenceListItem>>> pastConferences(SearchRequest request) {
        return conferences(PAST, true, request);
    }

    public void syncUpcomingConferences(boolean force, SearchRequest request) {
        sync(UPCOMING, false, force, request);
    }

    public void syncPastConferences(boolean force, SearchRequest request) {
        sync(PAST, true, force, request);
    }

    // What is stored, again on each change; a submitted search (not autocomplete) also syncs unless fresh
    private Flowable<Resource<List<ConferenceListItem>>> conferences(final String type, final boolean past,
                                                                     final SearchRequest request) {
        // A slow subscriber gets only the newest tick; each tick just means "reload", so skipping
        // older ones loses nothing.
        return mChanges.onBackpressureLatest()
                .doOnSubscribe(subscription -> {
                    // Autocomplete only narrows what is stored. The sync here is unforced, so it
                    // returns early when fresh or already running.
                    if (!request.getAutocomplete()) {
                        sync(type, past, false, request);
                    }
                })
                .map(changed -> load(type, past, terms(request)));
    }

    private Resource<List<ConferenceListItem>> load(String type, boolean past, String terms) {
        GalvotorDatabase database = database();
        if (database == null) {
            // Without a session there is no database, so the stream reports ERROR with no data.
            return Resource.error("No session", null, Collections.<SyncAction>emptyList());
        }

        List<ConferenceListItem> items = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Conference row : database.conferenceDao().findAll()) {
            ConferenceDto conference = row.dto();
            // A conference whose end date is missing or unparsable counts as upcoming, because
            // isPast is false for it.
            if (isPast(conference, now) == past && matches(conference, terms)) {
                items.add(new ConferenceListItem(conference));
            }
        }
        Comparator<ConferenceListItem> byStart = (a, b) -> Long.compare(startTime(a), startTime(b));
        // Upcoming runs earliest start first and past runs latest first. A missing start counts as
        // 0, so it comes first among upcoming and last among past.
        Collections.sort(items, past ? Collections.reverseOrder(byStart) : byStart);

        synchronized (mRunning) {
            // A running sync takes precedence over older errors: the stored items are shown as
            // LOADING.
            if (mRunning.contains(type)) {
                return Resource.loading(items);
            }
        }
        // the failures since the last sync that worked
        List<SyncAction> failed = new ArrayList<>();
        for (SyncAction action : database.syncActionDao().findFinished(type)) {
            // The log is newest first, so the walk stops at the newest success. For example, fail,
            // fail, ok, fail yields two failures, and the error shown is the newest one's.
            if (action.getError() == null) {
                break;
            }
            failed.add(action);
        }
        return failed.isEmpty() ? Resource.success(items) : Resource.error(failed.get(0).getError(), items, failed);
    }

    private void sync(final String type, final boolean past, final boolean force, final SearchRequest request) {
        // The sync runs on an io thread without waiting. Anything runSync throws outside its own
        // catch, e.g. from the database, goes to Timber.
        Completable.fromAction(() -> runSync(type, past, force, terms(request)))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Timber::e);
    }

    private void runSync(String type, boolean past, boolean force, String terms) {
        GalvotorDatabase database = database();
        if (database == null) {
            return;
        }
        long now = System.currentTimeMillis();
        synchronized (mRunning) {
            // The check and the add happen under one lock, so two threads cannot both start the
            // same type.
            if (mRunning.contains(type) || (!force && isFresh(database, type, terms, now))) {
                return;
            }
            mRunning.add(type);
        }

        long id = database.syncActionDao().start(type, terms, now);
        // This tick lets every stream reload and show LOADING while the request runs.
        mChanges.onNext(true);
        String error = null;
        try {
            List<ConferenceDto> conferences = ResponseUtils.body(
                    new Config(mContext).anonymousRootGalvotorService().conferences(terms, past));
            for (ConferenceDto conference : conferences) {
                // Each returned conference is saved or replaced; stored conferences that the
                // server no longer returns are kept.
                database.conferenceDao().save(conference);
            }
        } catch (Exception e) {
            Timber.w(e, "sync of %s failed", type);
            // The error falls back to toString so that a failure never logs a null error, which
            // load and isFresh would read as success.
            error = e.getMessage() != null ? e.getMessage() : e.toString();
        } finally {
            // finally closes the log row, frees the type and ticks even on failure, so streams
            // leave LOADING.
            database.syncActionDao().finish(id, System.currentTimeMillis(), error);
            synchronized (mRunning) {
                mRunning.remove(type);
            }
            mChanges.onNext(true);
        }
    }

    // a recent sync that worked for these terms, or for all conferences
    private static boolean isFresh(GalvotorDatabase database, String type, String terms, long now) {
        for (SyncAction action : database.syncActionDao().findFinished(type)) {
            // The log is newest first, so the loop stops at the first run outside the window. For
            // example, with now at 1,000,000, runs that started before 700,000 end it.
            if (action.getStartedAt() < now - FRESH_MS) {
                break;
            }
            // A successful run with empty terms counts as fresh for every search of that type.
            if (action.getError() == null && (action.getTerms().isEmpty() || action.getTerms().equals(terms))) {
                return true;
            }
        }
        return false;
    }

    private GalvotorDatabase database() {
        Session session = mSessionManager.session();
        Account account = session != null ? session.getAccount() : null;
        // The result is null when there is no session or account; runSync then does nothing and
        // load reports "No session".
        return account != null ? mDatabaseModule.provideGalvotorDatabase(account) : null;
    }

    private static String terms(SearchRequest request) {
        // "  Foo Bar " becomes "foo bar", and null becomes "", which load and isFresh treat as no
        // search.
        return request.getTerms() != null ? request.getTerms().trim().toLowerCase(Locale.ROOT) : "";
    }

    // as the server matches: the name contains every term
    private static boolean matches(ConferenceDto conference, String terms) {
        String name = conference.getName() != null ? conference.getName().toLowerCase(Locale.ROOT) : "";
        // Empty terms split into [""], and every name contains "", so everything matches. "foo
        // bar" needs both "foo" and "bar" in the name.
        for (String term : terms.split("\\s+")) {
            if (!name.contains(term)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isPast(ConferenceDto conference, long now) {
        Date end = DateUtils.parseXmlTime(conference.getEndDate(), conference.getTimezone());
        // A missing or unparsable end date makes the conference not past.
        return end != null && end.getTime() < now;
    }

    private static long startTime(ConferenceListItem item) {
        Date start = DateUtils.parseXmlTime(item.getConference().getStartDate(), item.getConference().getTimezone());
        // A missing or unparsable start sorts as 0.
        return start != null ? start.getTime() : 0;
    }
}
