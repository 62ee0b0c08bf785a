package com.galvotor.receivers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvotor.services.MyScheduleAlarmService;

public class MyScheduleAlarmReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent alarmIntent) {
      Intent startIntent =  new Intent("com.clubhouse.events.action.RESCHEDULE", null,
              context, MyScheduleAlarmService.class);
      MyScheduleAlarmService.enqueueWork(context, startIntent);

      setResultCode(Activity.RESULT_OK);
    }
}
