/*
 * Builds the action dialog for a poster row. getArgumentsFor copies the id, the title and the mine
 * flag from the Poster tagged on the clicked view into the arguments, and the other methods read
 * them back. One action is offered: remove when the poster is already mine, add otherwise.
 * Choosing it sets the row's mine column locally and notifies the posters table.
 */
package com.galvotor.fragments;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;

import com.galvotor.R;
import com.galvotor.config.Config;
import com.galvotor.db.DbHelper;
import com.galvotor.db.models.Poster;
import com.galvotor.uiactions.UiAction;

import java.util.Collections;
import java.util.List;

/**
 * The actions of a poster row: add it to my posters, or remove it from them.
 */
public class PosterUiActionListDialogFragment extends UiActionListDialogFragment {
    private static final String POSTER_ID = "poster_id";
    private static final String POSTER_TITLE = "poster_title";
    private static final String MINE = "mine";

    @Override
    protected Bundle getArgumentsFor(View v) {
        // The clicked view must carry a Poster under R.id.tag_poster for the arguments to be
        // built.
        Poster poster = (Poster) v.getTag(R.id.tag_poster);

        Bundle args = new Bundle();
        args.putLong(POSTER_ID, poster.id);
        args.putString(POSTER_TITLE, poster.getTitle());
        args.putBoolean(MINE, poster.isMyPoster());
        return args;
    }

    @Override
    public String getTitle() {
        return getArguments().getString(POSTER_TITLE);
    }

    @Override
    public List<UiAction> getUiActions() {
        Config config = getConfig();
        long posterId = getArguments().getLong(POSTER_ID);

        if (getArguments().getBoolean(MINE)) {
            return Collections.singletonList(new UiAction(config, UiAction.POSTER_REMOVE,
                    config.t(R.string.actions_poster_remove), posterId, 7));
        } else {
            return Collections.singletonList(new UiAction(config, UiAction.POSTER_ADD,
                    config.t(R.string.actions_poster_add), posterId, 7));
        }
    }

    @Override
    public void onUiActionSelected(UiAction action) {
        DbHelper db = getConfig().getDbHelper();

        ContentValues values = new ContentValues();
        // Any action type other than POSTER_ADD, including POSTER_REMOVE, writes 0.
        values.put("mine", UiAction.POSTER_ADD.equals(action.getActionType()) ? 1 : 0);
        db.getWritableDatabase().update("posters", values, "id = ?", new String[]{String.valueOf(action.getTargetId())});
        // Notifies watchers of the posters table so lists reading it can reload the changed flag.
        db.notifyChange("posters");
    }
}
