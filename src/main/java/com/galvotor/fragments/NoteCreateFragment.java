/*
 * Saves a new note through the NoteFormFragment form. A save menu item is added, and
 * handleNoteForm receives the content and starts a SyncNoteToNetworkTask with getNoteId and the
 * about id, type id and name. The task runs in a retained progress-dialog fragment fetched in
 * onActivityCreated. It reports to handleResult, which closes the activity on success and
 * otherwise shows the result in a toast. getNoteId is 0 here, and NoteEditFragment overrides it to
 * update an existing note.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.galvotor.R;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.SyncNoteToNetworkTask;
import com.galvotor.util.UIUtils;

/**
 * Writes a new note about a user, exhibitor, event or poster; saved on the server and in the notes table, then the screen closes.
 */
public class NoteCreateFragment extends NoteFormFragment implements SyncTaskRetainedFragment.ResultHandler {

    private SyncTaskRetainedFragment mSyncTaskRetainedFragment;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // handleNoteForm dereferences this field, so a note can only be saved after this has run.
        mSyncTaskRetainedFragment = ProgressDialogRetainedFragment.getInstance(this, R.string.actions_saving, false);
    }

    @Override
    public void setupMenuItems(Menu menu) {
        MenuItem doneMenuItem = menu.add(Menu.NONE, R.id.menu_note_done, Menu.NONE, getConfig().t(R.string.actions_save));
        MenuItemCompat.setShowAsAction(doneMenuItem, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
    }

    // the note saved: 0 for a new one
    public long getNoteId() {
        return 0;
    }

    @Override
    public void handleNoteForm(String content) {
        UIUtils.hideKeyboard(getBaseActivity());

        mSyncTaskRetainedFragment.startTask(new SyncNoteToNetworkTask(getConfig(), getNoteId(), getAboutId(),
                getAboutTypeId(), getAboutName(), content));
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
        // Clears this fragment as the retained fragment's target before its state is saved.
        if (mSyncTaskRetainedFragment != null) {
            mSyncTaskRetainedFragment.setTargetFragment(null, 0);
        }

        super.onSaveInstanceState(outState);
    }
}
