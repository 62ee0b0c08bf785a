package com.galvotor.receivers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvotor.services.MyScheduleAlarmService;

public class MyScheduleAlarmReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent alarmIntent) {
      // an alarm of MyScheduleAlarmHelper (it has the event's data URI) goes on as it is; boot reschedules
      Intent startIntent =  new Intent(alarmIntent.getData() != null ? alarmIntent.getAction()
              : "com.clubhouse.events.action.RESCHEDULE", alarmIntent.getData(),
              context, MyScheduleAlarmService.class);
      // The fallback action must equal MyScheduleAlarmService.ACTION_RESCHEDULE, or onHandleWork
      // ignores it. The work runs in the job service, not here.
      MyScheduleAlarmService.enqueueWork(context, startIntent);

      setResultCode(Activity.RESULT_OK);
    }
}
