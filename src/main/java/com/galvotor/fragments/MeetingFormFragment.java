/*
 * Builds and saves a new meeting. onCreateView wires the title, start and finish fields and an
 * autocomplete that turns a picked cursor row into an invited EventParticipant. It also sets up a
 * participant list whose rows carry remove buttons. Both share mParticipants, which starts with
 * the signed-in user as organizer. The save menu item validates the three fields and hands them,
 * with the participants, to a SyncMeetingToNetworkTask run by a retained progress-dialog fragment
 * that reports to handleResult: success finishes the activity, and failure shows a toast. That
 * fragment is fetched in onActivityCreated, so saving needs it to have run.
 */
package com.galvotor.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.adapters.EventParticipantAutocompleteListAdapter;
import com.galvotor.adapters.EventParticipantListEditorAdapter;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.SyncMeetingToNetworkTask;
import com.galvotor.db.models.EventParticipant;
import com.galvotor.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A new meeting of the user: title, start, finish and participants. The participant field offers the people and
 * exhibitors who take meetings; a pick joins the participants, listed by state (the user as organizer, the others
 * invited, who can be removed). Saved on the server, the meeting comes back with the meetings sync; the screen closes.
 */
public class MeetingFormFragment extends BaseFragment implements SyncTaskRetainedFragment.ResultHandler {

    private TextInputLayout mTitleLayout;
    private TextInputLayout mStartLayout;
    private TextInputLayout mFinishLayout;
    private EventParticipantListEditorAdapter mParticipantAdapter;
    /**
     * Belongs to the fragment instance rather than the view, so picked participants outlast a view
     * rebuild; every change is pushed to the adapter with setData.
     */
    private final List<EventParticipant> mParticipants = new ArrayList<>();
    private SyncTaskRetainedFragment mSyncTaskRetainedFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets this fragment take part in the options menu, where the save item is added.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_meeting_form, container, false);
        mTitleLayout = (TextInputLayout) rootView.findViewById(R.id.meeting_title_layout);
        mStartLayout = (TextInputLayout) rootView.findViewById(R.id.meeting_start_layout);
        mFinishLayout = (TextInputLayout) rootView.findViewById(R.id.meeting_finish_layout);

        final AutoCompleteTextView participantInput =
                (AutoCompleteTextView) rootView.findViewById(R.id.meeting_participant_input);
        participantInput.setAdapter(new EventParticipantAutocompleteListAdapter(getActivity(), null, 0));
        participantInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is cursor-based, so the picked item is the cursor moved to that row,
                // and id, the row's id, becomes the participant's id.
                Cursor cursor = (Cursor) parent.getItemAtPosition(position);
                addParticipant(new EventParticipant(id, cursor.getInt(cursor.getColumnIndex("z_type_id")), "invited",
                        cursor.getString(cursor.getColumnIndex("display_value")),
                        cursor.getString(cursor.getColumnIndex("icon_uri"))));
                // Clearing the text leaves the field ready for the next pick.
                participantInput.setText("");
            }
        });

        // the adapter inflates the rows; they are bound here, with their remove button
        mParticipantAdapter = new EventParticipantListEditorAdapter(getActivity()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final View view = super.getView(position, convertView, parent);
                // The listener is set on every getView call and reads the position from the row's
                // tag at click time, rather than capturing position.
                bindView(position, view, getItem(position));
                view.findViewById(R.id.btn_remove).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The double cast unboxes the tag, so remove(int) drops by index instead
                        // of remove(Object) looking for an equal Integer.
                        mParticipants.remove((int) (Integer) view.getTag(R.id.tag_meeting_participant_position));
                        setData(mParticipants);
                    }
                });
                return view;
            }
        };
        ((ListView) rootView.findViewById(R.id.meeting_participant_list)).setAdapter(mParticipantAdapter);

        // Only while the list is empty: a rebuilt view keeps the list, so the organizer is not
        // added twice.
        if (mParticipants.isEmpty()) {
            UserDTO user = getConfig().getUser();
            // getUser is dereferenced here, so a signed-in user is required; the user enters with
            // type id 2 and state "organizer".
            mParticipants.add(new EventParticipant(user.id, 2, "organizer", user.firstName + " " + user.lastName, null));
        }
        mParticipantAdapter.setData(mParticipants);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Gets the retained fragment that runs the save task behind a "saving" progress dialog and
        // passes its result to handleResult.
        mSyncTaskRetainedFragment = ProgressDialogRetainedFragment.getInstance(this, R.string.actions_saving, false);
    }

    @Override
    public void setupMenuItems(Menu menu) {
        MenuItem doneMenuItem = menu.add(Menu.NONE, R.id.menu_meeting_done, Menu.NONE, getConfig().t(R.string.actions_save));
        MenuItemCompat.setShowAsAction(doneMenuItem, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_meeting_done) {
            saveMeeting();

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public void addParticipant(EventParticipant participant) {
        for (EventParticipant each : mParticipants) {
            // A participant with the same id and the same type id is ignored, so picking someone
            // twice still gives one row.
            if (participant.getZId().equals(each.getZId()) && participant.getZTypeId() == each.getZTypeId()) {
                return;
            }
        }
        mParticipants.add(participant);
        mParticipantAdapter.setData(mParticipants);
    }

    public void saveMeeting() {
        String title = text(mTitleLayout);
        String start = text(mStartLayout);
        String finish = text(mFinishLayout);
        // &= instead of && makes every field get checked, so all blank ones are flagged in one
        // pass.
        boolean given = checkNotBlank(mTitleLayout, title, "meeting.title");
        given &= checkNotBlank(mStartLayout, start, "event.start");
        given &= checkNotBlank(mFinishLayout, finish, "event.finish");

        if (given) {
            UIUtils.hideKeyboard(getBaseActivity());
            mSyncTaskRetainedFragment.startTask(new SyncMeetingToNetworkTask(getConfig(), title, start, finish,
                    mParticipants));
        }
    }

    private static String text(TextInputLayout layout) {
        // Trimmed, so a field holding only spaces counts as blank.
        return layout.getEditText().getText().toString().trim();
    }

    @Override
    public void handleResult(DataSyncTask.Result result) {
        if (result.isSuccess()) {
            getActivity().finish();
        } else {
            Toast.makeText(getActivity(), result.getResult().toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mSyncTaskRetainedFragment != null) {
            // Clears this fragment as the retained fragment's target before its state is saved.
            mSyncTaskRetainedFragment.setTargetFragment(null, 0);
        }

        super.onSaveInstanceState(outState);
    }
}
