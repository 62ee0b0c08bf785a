/*
 * Builds the settings screen in code as a vertical list of check boxes. The first box mirrors and
 * sets the calendar helper's sync flag. With an account, one box per notification type follows,
 * checked when the account database holds a push-delivery setting for that type, and toggling it
 * calls setEnabled for that type. Every change is written at once; there is no save step.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.galvotor.application.GalvotorApplication;
import com.galvotor.R;
import com.galvotor.db1.dao.NotificationSettingDao;
import com.galvotor.util.AndroidCalendarHelper;

/**
 * The app's settings: copying my schedule into the calendar, and which alarms of MyScheduleAlarmService
 * show a push notification (a row of the account's notification_settings).
 */
public class SettingsFragment extends BaseFragment {
    private static final String PUSH_DELIVERY = "Deliveries::PushNotification";
    /**
     * Index-aligned with NOTIFICATION_LABELS: the i-th type is shown with the i-th label, so both
     * arrays must change together.
     */
    private static final String[] NOTIFICATION_TYPES = {"EVENT_ALERT", "MEETING_ALERT", "SURVEY_REMIND"};
    private static final int[] NOTIFICATION_LABELS = {R.string.settings_event_alerts, R.string.settings_meeting_alerts,
            R.string.settings_survey_reminders};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);

        final AndroidCalendarHelper calendar = getConfig().getCalendarHelper();
        addCheckBox(layout, R.string.settings_calendar_sync, calendar.isSyncable(),
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean checked) {
                        calendar.setSyncFlag(checked);
                    }
                });

        // Without an account there is no account database, so only the calendar box is shown.
        if (getConfig().getAccount() != null) {
            final NotificationSettingDao dao = ((GalvotorApplication) getActivity().getApplication()).appComponent
                    .getDatabaseModule().provideGalvotorDatabase(getConfig().getAccount()).notificationSettingDao();
            for (int i = 0; i < NOTIFICATION_TYPES.length; i++) {
                final String type = NOTIFICATION_TYPES[i];
                // The checked state comes only from whether a row exists for the type with push
                // delivery; the row's own fields are not read here.
                addCheckBox(layout, NOTIFICATION_LABELS[i],
                        dao.findByNotificationTypeAndDelivery(type, PUSH_DELIVERY) != null,
                        new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton button, boolean checked) {
                                dao.setEnabled(type, PUSH_DELIVERY, checked);
                            }
                        });
            }
        }
        return layout;
    }

    private void addCheckBox(LinearLayout layout, int labelResId, boolean checked,
                             CompoundButton.OnCheckedChangeListener listener) {
        CheckBox box = new CheckBox(getActivity());
        box.setText(getConfig().t(labelResId));
        // The state is set before the listener is attached, so the initial value does not trigger
        // a write.
        box.setChecked(checked);
        box.setOnCheckedChangeListener(listener);
        layout.addView(box);
    }

    @Override
    public String getScreenName() {
        return "/settings";
    }
}
