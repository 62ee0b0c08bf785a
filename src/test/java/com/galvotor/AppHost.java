package com.galvotor;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotor.activities.MainActivity;
import com.galvotor.config.Config;
import com.galvotor.syncadapters.ConferenceSyncAdapter;
import com.galvotor.db.prefs.GlobalPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import server.ConferenceServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host of the app, doing what Android does for it: stubs/run runs start() (it is not a test: its name does not
 * end in Test). It starts the conference server stand-in, points the app at it, launches MainActivity as the
 * launcher does (or as a tapped link does, with the app.url system property), follows the activities the app starts,
 * runs the syncs it requests through its own sync adapter and the work it enqueues through its services, passes
 * data changes on to the observers below the changed URI, lets it settle, and prints the screen it ends on.
 * The static methods are the tests' host too. No app logic here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    /**
     * The seed data for ConferenceServer.start, read relative to the working directory.
     */
    public static final String DATA_FILE = "stubs/server/data.json";
    /**
     * This type and authority must match what the app registers and requests syncs for. Otherwise
     * runRequestedSyncs finds nothing.
     */
    public static final String ACCOUNT_TYPE = "com.clubhouse.events";
    public static final String SYNC_AUTHORITY = "com.clubhouse.events.contentproviders.ConferenceProvider";

    /**
     * Limits for settle and for each background run. Reaching one adds a note and fails nothing.
     */
    private static final long SETTLE_TIMEOUT_MS = 60000;
    private static final long SYNC_TIMEOUT_MS = 60000;
    /**
     * settle stops after 5 rounds in a row that change nothing, each followed by a 20 ms sleep.
     * That is at least 100 ms of quiet.
     */
    private static final int QUIET_ROUNDS = 5;
    private static final long POLL_MS = 20;

    // The task: the activities Android holds for the app, bottom to top, and what the host did so far.
    // Kept per application: Robolectric makes a new one for each test.
    private static Application sApplication;
    /**
     * Finished activities stay here until closeFinishedActivities destroys them.
     */
    private static final List<ActivityController<? extends Activity>> sTask = new ArrayList<>();
    /**
     * Controllers the host paused itself. Each is paused once and resumed when it comes back on
     * top.
     */
    private static final Set<ActivityController<? extends Activity>> sPaused = new HashSet<>();
    /**
     * For each account, the syncRequests count already run.
     */
    private static final Map<Account, Integer> sSyncRequestsRun = new HashMap<>();
    private static final List<String> sNotes = new ArrayList<>();
    /**
     * Copy-on-write because enqueue may run on the app's background threads while runEnqueuedWork
     * removes items.
     */
    private static final List<Pair<JobInfo, Intent>> sEnqueuedWork = new CopyOnWriteArrayList<>();
    /**
     * An index into Robolectric's list of notified URIs. Entries before it were already passed on.
     */
    private static int sChangesPassedOn;

    @Test
    public void start() throws Exception {
        ConferenceServer server = startServer();
        try {
            // An empty or unset app.url gives a launcher start.
            String url = System.getProperty("app.url", "");
            Activity activity = launch(TextUtils.isEmpty(url) ? launcherIntent() : appLinkIntent(url));

            System.out.println(describe(activity));
            File png = new File("target/screen.png");
            // activity is null when the app closed itself.
            if (activity != null && saveScreen(activity, png)) {
                System.out.println("Screen saved to " + png.getPath());
            }
        } finally {
            server.stop();
        }
    }

    // ---- the server stand-in

    // Starts the stand-in on its seed data and points the app's API setting at it
    public static ConferenceServer startServer() throws Exception {
        // Call this before launching: the app reads its API URL from the template stored in its
        // prefs.
        ConferenceServer server = ConferenceServer.start(new File(DATA_FILE));
        GlobalPrefs.setApiUrlTemplate(new Config(application()).getPrefsManager(), server.getUrlTemplate());
        return server;
    }

    // ---- launching

    public static Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(application(), MainActivity.class);
        return intent;
    }

    // A tapped link the app's manifest claims
    public static Intent appLinkIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setClass(application(), MainActivity.class);
        return intent;
    }

    // Starts MainActivity with the intent, as the launcher or a link does, and returns the screen the app settles on
    public static Activity launch(Intent intent) {
        return start(intent);
    }

    // Starts the activity the intent names (as startActivity would) and returns the screen the app settles on
    public static Activity start(Intent intent) {
        open(intent);
        return settle();
    }

    // The activity on top, or null when the app closed
    public static Activity resumedActivity() {
        checkApplication();
        // Activities that are finishing but not yet destroyed are skipped.
        for (int i = sTask.size() - 1; i >= 0; i--) {
            Activity activity = sTask.get(i).get();
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    // ---- letting the app run

    // Runs what Android would until nothing changes any more (bounded): the main looper, the app's background
    // threads, the syncs it requests, the work it enqueues, the activities it starts or finishes, due alarms, data
    // changes. Returns the activity on top.
    public static Activity settle() {
        checkApplication();
        // Alarms now fire as soon as they are due.
        ShadowAlarmManager.setAutoSchedule(true);

        long deadline = System.currentTimeMillis() + SETTLE_TIMEOUT_MS;
        int quietRounds = 0;
        while (quietRounds < QUIET_ROUNDS && System.currentTimeMillis() < deadline) {
            boolean changed = idleMainLooper();
            changed |= runRequestedSyncs() > 0;
            changed |= runEnqueuedWork() > 0;
            changed |= passOnChanges();
            changed |= followStartedActivities();
            changed |= closeFinishedActivities();
            // A busy worker counts as a change, so the quiet count restarts until it is done.
            changed |= isBackgroundWorkRunning();

            if (changed) {
                quietRounds = 0;
            } else {
                quietRounds++;
                sleep(POLL_MS);
            }
        }
        if (System.currentTimeMillis() >= deadline) {
            note("the app did not settle within " + SETTLE_TIMEOUT_MS / 1000 + " s");
        }
        return resumedActivity();
    }

    private static boolean idleMainLooper() {
        // Whether work was pending is read before idling. After the idle the looper is always
        // idle.
        boolean ran = !shadowOf(android.os.Looper.getMainLooper()).isIdle();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ran;
    }

    // Rx and AsyncTask workers that are not parked in their pools, and pending Rx timers
    private static boolean isBackgroundWorkRunning() {
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread thread = entry.getKey();
            String name = thread.getName();
            boolean worker = name.startsWith("RxCachedThreadScheduler") || name.startsWith("RxComputationThreadPool")
                    || name.startsWith("RxNewThreadScheduler") || name.startsWith("RxSingleScheduler")
                    || name.startsWith("AsyncTask") || name.startsWith("SyncAdapterThread");
            // Pooled workers wait without a timeout between tasks. Running or blocked means they
            // are busy.
            if (worker && (thread.getState() == Thread.State.RUNNABLE || thread.getState() == Thread.State.BLOCKED)) {
                return true;
            }
            // a computation worker waits with a timeout only for a timer the app set (e.g. a search debounce)
            if (name.startsWith("RxComputationThreadPool") && thread.getState() == Thread.State.TIMED_WAITING) {
                return true;
            }
        }
        return false;
    }

    // ---- activities

    private static boolean followStartedActivities() {
        // Robolectric hands the started intents back latest first
        List<Intent> started = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(application()).getNextStartedActivity()) != null) {
            started.add(0, intent);
        }
        // Opened in the order the app started them.
        for (Intent next : started) {
            open(next);
        }
        return !started.isEmpty();
    }

    @SuppressWarnings("unchecked")
    private static void open(Intent intent) {
        checkApplication();
        Class<? extends Activity> activityClass;
        try {
            // Only explicit intents naming this package are followed. The rest become notes.
            if (intent.getComponent() == null
                    || !intent.getComponent().getPackageName().equals(application().getPackageName())) {
                throw new ClassNotFoundException();
            }
            activityClass = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            note("not followed (another app's screen): " + intent);
            return;
        }

        // CLEAR_TASK destroys the whole task, top first.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!sTask.isEmpty()) {
                destroy(sTask.get(sTask.size() - 1));
            }
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            // With A, B, C and CLEAR_TOP for B, this destroys C and then B, and a new B is built
            // on A. A class not in the task clears nothing.
            int index = indexOf(activityClass);
            while (index >= 0 && sTask.size() > index) {
                destroy(sTask.get(sTask.size() - 1));
            }
        }

        // a singleTop activity on top gets the intent through onNewIntent (an activity that finished after its
        // start was still on top when it asked)
        Activity last = sTask.isEmpty() ? null : sTask.get(sTask.size() - 1).get();
        if (last != null && last.getClass() == activityClass && !last.isFinishing()
                && intent.resolveActivityInfo(last.getPackageManager(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP) {
            controllerOf(last).newIntent(intent);
            return;
        }
        // The current top is paused before the new activity starts, as Android does.
        Activity top = resumedActivity();
        if (top != null) {
            pause(controllerOf(top));
        }

        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent);
        sTask.add(controller);
        // setup takes the new activity through create, start and resume.
        controller.setup();
    }

    // Destroys finished activities; the one below a finished top one comes back
    private static boolean closeFinishedActivities() {
        // The top is read before destroying, so the code can tell whether a different activity
        // came up.
        Activity top = resumedActivity();
        boolean closed = false;
        for (ActivityController<? extends Activity> controller : new ArrayList<>(sTask)) {
            if (controller.get().isFinishing()) {
                destroy(controller);
                closed = true;
            }
        }
        Activity newTop = resumedActivity();
        // Only an activity the host paused is resumed, and sPaused.remove makes that happen once.
        if (closed && newTop != null && newTop != top && sPaused.remove(controllerOf(newTop))) {
            controllerOf(newTop).resume();
        }
        return closed;
    }

    private static void destroy(ActivityController<? extends Activity> controller) {
        sTask.remove(controller);
        // An activity that is already destroyed just leaves the task.
        if (!controller.get().isDestroyed()) {
            // The lifecycle must run pause, then stop, then destroy. An activity the host already
            // paused is not paused again.
            if (!sPaused.remove(controller)) {
                controller.pause();
            }
            controller.stop().destroy();
        }
    }

    private static void pause(ActivityController<? extends Activity> controller) {
        // A second pause of the same controller is skipped.
        if (sPaused.add(controller)) {
            controller.pause();
        }
    }

    /**
     * Returns the lowest match, or -1.
     */
    private static int indexOf(Class<? extends Activity> activityClass) {
        for (int i = 0; i < sTask.size(); i++) {
            if (sTask.get(i).get().getClass() == activityClass) {
                return i;
            }
        }
        return -1;
    }

    private static ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> controller : sTask) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        // Callers pass only activities taken from the task.
        throw new IllegalStateException("not in the task: " + activity);
    }

    // ---- syncs

    // Runs each sync the app requested (ContentResolver.requestSync) through its own sync adapter, as the sync
    // manager would; returns how many ran
    public static int runRequestedSyncs() {
        int run = 0;
        for (Account account : AccountManager.get(application()).getAccountsByType(ACCOUNT_TYPE)) {
            ShadowContentResolver.Status status = ShadowContentResolver.getStatus(account, SYNC_AUTHORITY);
            Integer done = sSyncRequestsRun.get(account);
            // With syncRequests 3 and 1 done, one sync runs and 3 is stored. Several requests
            // since the last pass run once, with the latest extras.
            if (status != null && status.syncRequests > (done != null ? done : 0)) {
                sSyncRequestsRun.put(account, status.syncRequests);
                performSync(account, status.syncExtras != null ? status.syncExtras : new Bundle());
                run++;
            }
        }
        return run;
    }

    private static void performSync(final Account account, final Bundle extras) {
        // A fresh adapter is built for each sync.
        final AbstractThreadedSyncAdapter adapter = new ConferenceSyncAdapter(application(), true);
        // The provider may be null. It is closed only after the sync ends or times out.
        final ContentProviderClient provider = application().getContentResolver().acquireContentProviderClient(SYNC_AUTHORITY);
        final SyncResult result = new SyncResult();
        // The thread name makes isBackgroundWorkRunning see a sync that outlives its timeout, so
        // settle keeps waiting for it.
        runInBackground(() -> adapter.onPerformSync(account, extras, SYNC_AUTHORITY, provider, result),
                "SyncAdapterThread", "sync " + extras);
        if (provider != null) {
            provider.close();
        }
        if (result.hasError()) {
            note("sync " + extras + " failed: " + result);
        }
    }

    // Runs the body on a thread of that name, running the main looper meanwhile, until it ends (bounded)
    private static void runInBackground(Runnable body, String threadName, String what) {
        Thread thread = new Thread(body, threadName);
        thread.start();

        long deadline = System.currentTimeMillis() + SYNC_TIMEOUT_MS;
        // The main looper runs meanwhile, so the body's posts to the main thread go through.
        // Without it, a body waiting on them would hang until the deadline.
        while (thread.isAlive() && System.currentTimeMillis() < deadline) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            join(thread, POLL_MS);
        }
        // The thread is left running, not stopped.
        if (thread.isAlive()) {
            note(what + " still running after " + SYNC_TIMEOUT_MS / 1000 + " s");
        }
    }

    // ---- enqueued work

    // Robolectric's job scheduler, also keeping the work enqueued with a job (JobIntentService.enqueueWork) for the
    // host, where Robolectric's drops it. Named in src/test/resources/robolectric.properties.
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class HostJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        @Override
        @Implementation
        public int enqueue(JobInfo job, JobWorkItem work) {
            checkApplication();
            // The work is recorded before Robolectric's own handling.
            sEnqueuedWork.add(Pair.create(job, work.getIntent()));
            return super.enqueue(job, work);
        }
    }

    // Runs the enqueued work as Android's job scheduler does: each item through its job's service (a
    // JobIntentService's onHandleWork, off the main thread), the job then done; returns how many items ran
    @SuppressWarnings("unchecked")
    private static int runEnqueuedWork() {
        checkApplication();
        int run = 0;
        // Items enqueued by the work itself are picked up in this same loop.
        while (!sEnqueuedWork.isEmpty()) {
            Pair<JobInfo, Intent> work = sEnqueuedWork.remove(0);
            Class<? extends Service> serviceClass;
            try {
                // An unknown service class is an error, not a note.
                serviceClass = (Class<? extends Service>) Class.forName(work.first.getService().getClassName());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            // Each item gets a fresh service that is created, used once and destroyed.
            ServiceController<? extends Service> service = Robolectric.buildService(serviceClass).create();
            // Called by reflection because onHandleWork is protected.
            runInBackground(() -> ReflectionHelpers.callInstanceMethod(service.get(), "onHandleWork",
                    ReflectionHelpers.ClassParameter.from(Intent.class, work.second)),
                    "JobIntentService", "work " + work.second);
            service.destroy();
            ((JobScheduler) application().getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancel(work.first.getId());
            run++;
        }
        return run;
    }

    // ---- data changes

    // Android tells a change at a URI to the observers of the URIs below it too; Robolectric only to those of the URI
    // and above it: the host tells the others. True when it told one.
    private static boolean passOnChanges() {
        List<ShadowContentResolver.NotifiedUri> changes =
                shadowOf(application().getContentResolver()).getNotifiedUris();
        // Robolectric's private registry of observers. A rename of this field breaks this lookup.
        List<?> observers = ReflectionHelpers.getStaticField(ShadowContentResolver.class, "contentObservers");
        boolean told = false;
        // Each notified URI is handled once, even across settle rounds.
        for (; sChangesPassedOn < changes.size(); sChangesPassedOn++) {
            Uri changed = changes.get(sChangesPassedOn).uri;
            for (Object entry : observers) {
                Uri observed = ReflectionHelpers.getField(entry, "uri");
                // The match is strictly below. A change at /users reaches /users/5 but not /users
                // itself, which Robolectric already told, and not /usersX.
                if (TextUtils.equals(observed.getAuthority(), changed.getAuthority())
                        && observed.getPath().startsWith(changed.getPath() + "/")) {
                    ReflectionHelpers.<ContentObserver>getField(entry, "observer").dispatchChange(false, changed);
                    told = true;
                }
            }
        }
        return told;
    }

    // ---- the screen

    // The resumed activity's class, its title and the text visible on screen
    public static String describe(Activity activity) {
        StringBuilder text = new StringBuilder();
        if (activity == null) {
            text.append("Activity: none (the app closed)\n");
        } else {
            text.append("Activity: ").append(activity.getClass().getName()).append('\n');
            text.append("Title: ").append(title(activity)).append('\n');
            text.append("Screen:\n");
            for (String line : visibleTexts(activity)) {
                text.append("  ").append(line).append('\n');
            }
        }
        for (Account account : AccountManager.get(application()).getAccountsByType(ACCOUNT_TYPE)) {
            text.append("Account: ").append(account.name).append('\n');
        }
        // The latest toast of the whole test, which may come from an earlier screen.
        if (ShadowToast.getTextOfLatestToast() != null) {
            text.append("Toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        for (String note : sNotes) {
            text.append("Note: ").append(note).append('\n');
        }
        return text.toString();
    }

    public static CharSequence title(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            // A hidden or untitled action bar falls back to the activity title.
            if (bar != null && bar.isShowing() && bar.getTitle() != null) {
                return bar.getTitle();
            }
        }
        return activity.getTitle();
    }

    // The texts of the views shown on screen, top to bottom in the view tree; hints in [brackets]
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // Hidden or off-screen views are skipped with their whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextInputLayout && !TextUtils.isEmpty(((TextInputLayout) view).getHint())) {
            texts.add("[" + ((TextInputLayout) view).getHint() + "]");
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (!TextUtils.isEmpty(textView.getText())) {
                texts.add(textView.getText().toString());
            } else if (!TextUtils.isEmpty(textView.getHint())) {
                texts.add("[" + textView.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    // Draws the screen into a PNG; false when this machine cannot draw
    public static boolean saveScreen(Activity activity, File file) {
        try {
            View root = activity.getWindow().getDecorView();
            // A view that was never laid out has no size to draw.
            if (root.getWidth() == 0 || root.getHeight() == 0) {
                return false;
            }
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality 100 is ignored.
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception | LinkageError e) {
            note("screen not saved: " + e);
            return false;
        }
    }

    // ---- helpers

    public static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    // Host state belongs to one application (one test)
    private static void checkApplication() {
        // When the application changes, all host state from the last test is dropped.
        if (sApplication != application()) {
            sApplication = application();
            sTask.clear();
            sPaused.clear();
            sSyncRequestsRun.clear();
            sNotes.clear();
            sEnqueuedWork.clear();
            sChangesPassedOn = 0;
        }
    }

    private static void note(String note) {
        // Repeated notes, such as the same timeout each round, are kept once.
        if (!sNotes.contains(note)) {
            sNotes.add(note);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the catch cleared.
            Thread.currentThread().interrupt();
        }
    }

    private static void join(Thread thread, long ms) {
        try {
            thread.join(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the catch cleared.
            Thread.currentThread().interrupt();
        }
    }
}
