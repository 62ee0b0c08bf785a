/*
 * Handles alarm work pulled from a job queue, dispatching on the intent action. Event-start and
 * event-finish alarms carry a data URI with "id" and "current_conference_id". They build a Config
 * from the session for that conference and look the event or its pending survey up in the local
 * database. A notification is posted only if the current account has a push-delivery setting for
 * that notification type. Reschedule work hands off to the config's alarm helper to schedule every
 * alarm again, unless the user is anonymous or no conference is set.
 */
package com.galvotor.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.galvotor.R;
import com.galvotor.api.Session;
import com.galvotor.application.GalvotorApplication;
import com.galvotor.config.AppComponent;
import com.galvotor.config.Config;
import com.galvotor.db.models.Event;
import com.galvotor.db.models.PendingSurveyTarget;
import com.galvotor.db.querybuilders.EventQueryBuilder;
import com.galvotor.util.Log;
import com.galvotor.util.Router;

import java.util.HashMap;
import java.util.Map;

public class MyScheduleAlarmService extends GalvotorJobIntentService {
  private static final String TAG = "MyScheduleAlarmService";

    /**
     * Fixed ids per notification kind: posting again with the same id replaces the earlier
     * notification, so only the latest event alert, meeting alert or survey reminder stays
     * visible.
     */
    public static final int EVENT_ALERT_NOTIFICATION_ID = 3;
    public static final int MEETING_ALERT_NOTIFICATION_ID = 4;
    public static final int SURVEY_NOTIFICATION_ID = 2;

    private static final int NOTIFICATION_ARGB_COLOR = 0xFFFFFFFF;
    private static final int NOTIFICATION_LED_OFF_MS = 1000;
    private static final int NOTIFICATION_LED_ON_MS = 100;

    /**
     * Must equal the action string the receiver uses when an alarm intent carries no data URI;
     * otherwise boot-time rescheduling would match no branch below.
     */
    public static final String ACTION_RESCHEDULE = "com.clubhouse.events.action.RESCHEDULE";

    /**
     * Unique job ID for this service.
     */
    static final int JOB_ID = 2000;

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void enqueueWork(Context context, Intent work) {
        // Every item is enqueued under the same JOB_ID, as JobIntentService expects for one
        // service class.
        enqueueWork(context, MyScheduleAlarmService.class, JOB_ID, work);
    }

    public MyScheduleAlarmService() {
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // Actions that match none of the three branches are ignored without any work.
        if (intent != null) {
            String action = intent.getAction();
            if (action.equals("com.clubhouse.events.action.EVENT_STARTING")) {
                Log.v(TAG, "----------------------------------------------");
                Log.v(TAG, "Event is starting: " + intent.getData());
                Log.v(TAG, "----------------------------------------------");
                handleEventStart(intent.getData());
            } else if (action.equals("com.clubhouse.events.action.EVENT_FINISHED")) {
                Log.v(TAG, "----------------------------------------------");
                Log.v(TAG, "Event just finished: " + intent.getData());
                Log.v(TAG, "----------------------------------------------");
                handleEventFinish(intent.getData());
            } else if (action.equals(ACTION_RESCHEDULE)) {
                Log.v(TAG, "----------------------------------------------");
                Log.v(TAG, "Rescheduling Alarms after boot");
                Log.v(TAG, "----------------------------------------------");
                rescheduleAlarms();
            }
        }
    }

    /**
     * Any exception during scheduling is logged and swallowed, so a failed reschedule ends this
     * work item quietly instead of crashing it.
     */
    public void rescheduleAlarms() {
        Config config = new Config(getApplicationContext());
        try {
            Long conferenceId = config.getConferenceId();
            if (config.isAnonymousUser() || conferenceId == null) {
                // nothing to schedule without a signed-in user and a conference
                return;
            } else {
                config.getMyScheduleAlarmHelper().scheduleAllAlarms();
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.toString(), ex);
        }
    }

    /**
     * True only when the current session account's database holds a setting row for notifType with
     * delivery "Deliveries::PushNotification"; a missing row means the notification is off. This
     * uses the session manager's current session, not the one for the alarm's conference.
     */
    public boolean canShowNotification(String notifType) {
        boolean canShow = false;
        GalvotorApplication application = (GalvotorApplication)getApplication();
        AppComponent appComponent = application.appComponent;
        Session session = appComponent.getSessionManager().session();
        if (appComponent.getDatabaseModule().provideGalvotorDatabase(session.getAccount()).notificationSettingDao()
                .findByNotificationTypeAndDelivery(notifType, "Deliveries::PushNotification") != null) {
            canShow = true;
        }

        return canShow;
    }

    public void handleEventStart(Uri eventUri) {
        // A missing query parameter passes null to Long.parseLong, which throws
        // NumberFormatException, so the alarm URI must carry both "id" and
        // "current_conference_id".
        final long eventId = Long.parseLong(eventUri.getQueryParameter("id"));
        final long conferenceId = Long.parseLong(eventUri.getQueryParameter("current_conference_id"));
        GalvotorApplication application = (GalvotorApplication)getApplication();
        AppComponent appComponent = application.appComponent;
        // The lookup below runs through a Config built on the session returned for the URI's
        // conference id.
        final Session session = getSessionForConferenceId(conferenceId);
        Config config = new Config(getApplicationContext(), session);
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("id", eventId);
        queryParams.put("query_type", 7);
        final Event event = Event.findByParams(config.getDbHelper(), EventQueryBuilder.SESSIONS_PROJECTION, queryParams);
        // Only events flagged as the user's own notify. isMeeting == 1 selects the meeting alert
        // and the meeting screen intent; any other value selects the event alert.
        if (event != null && event.isMyEvent) {
            if (event.isMeeting == 1) {
                if (canShowNotification("MEETING_ALERT")) {
                    // The session manager's conference is switched only when a notification will
                    // actually be posted.
                    appComponent.getSessionManager().setConference(session.getConference());
                    showNotification(MEETING_ALERT_NOTIFICATION_ID, event.title,
                            new Router(getApplicationContext()).getMeetingIntent(event.id));
                }
            } else {
                if (canShowNotification("EVENT_ALERT")) {
                    appComponent.getSessionManager().setConference(session.getConference());
                    showNotification(EVENT_ALERT_NOTIFICATION_ID, event.title,
                            new Router(getApplicationContext()).getEventIntent(event.id));
                }
            }
        }
    }

    public void handleEventFinish(Uri eventUri) {
        // The setting is checked before any URI parsing or database work, so nothing is queried
        // when survey reminders are off.
        if (canShowNotification("SURVEY_REMIND")) {
            long eventId = Long.parseLong(eventUri.getQueryParameter("id"));
            long conferenceId = Long.parseLong(eventUri.getQueryParameter("current_conference_id"));
            Session session = getSessionForConferenceId(conferenceId);
            Config config = new Config(getApplicationContext(), session);
            Map<String, Object> queryParams = new HashMap<>();
            queryParams.put("target_z_id", eventId);
            queryParams.put("target_z_type_id", 4);
            PendingSurveyTarget surveyTarget = PendingSurveyTarget.findByParams(config.getDbHelper(), queryParams);
            if (surveyTarget != null) {
                config.getSessionManager().setConference(session.getConference());
                // Clears any selected exhibitor together with setting the conference before the
                // survey link is shown.
                config.getSessionManager().setExhibitor(null);
                // "?" is always appended, whatever the link already holds. For example, link
                // "/s/1" and target id 42 give "/s/1?survey_target_id=42".
                String surveyUrl = surveyTarget.getSurveyLinkUrl() + "?survey_target_id=" + surveyTarget.getId();
                showNotification(SURVEY_NOTIFICATION_ID,
                        surveyTarget.surveyTitle + " - " + surveyTarget.displayValue,
                        new Router(getApplicationContext()).getLinkIntent(surveyTarget.surveyTitle, surveyUrl));
            }
        }
    }

  /**
   * Posts a notification under id with the app name as title, message as body and intent as the
   * tap action.
   */
  public void showNotification(int id, String message, Intent intent) {
      NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      NotificationCompat.Builder builder;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          // The user-visible name of the channel.
          CharSequence name = "Galvotor Push Notifications";

          NotificationChannel channel = new NotificationChannel("galvotor_pushes", name,
                  NotificationManager.IMPORTANCE_DEFAULT);
          // Runs on every call; creating a channel whose id already exists does not reset the
          // user's settings for it.
          mgr.createNotificationChannel(channel);
          builder = new NotificationCompat.Builder(this, channel.getId());
      } else {
          builder = new NotificationCompat.Builder(this);
      }

    // Request code 0 with FLAG_UPDATE_CURRENT means a later intent that matches an earlier one
    // (same action, data and component) overwrites the extras of the shared PendingIntent.
    PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
        PendingIntent.FLAG_UPDATE_CURRENT);
      builder.setSmallIcon(R.drawable.ic_stat_action_info)
              .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon))
              .setContentTitle(getString(R.string.app_name))
              .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
              .setContentText(message)
              .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
              .setLights(NOTIFICATION_ARGB_COLOR, NOTIFICATION_LED_ON_MS, NOTIFICATION_LED_OFF_MS)
              .setPriority(NotificationCompat.PRIORITY_MAX);
      // Tapping the notification dismisses it as well as launching the intent.
      builder.setAutoCancel(true);
      builder.setContentIntent(pendingIntent);
      mgr.notify(id, builder.build());
  }

  @Override
  public void onDestroy() {
      // Only delegates to the superclass and adds no cleanup of its own.
      super.onDestroy();
  }


}
