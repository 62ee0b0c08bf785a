/*
 * Shows UiActions in a dialog list, one row per action, with separate layouts for normal, disabled
 * and pending actions. getItemViewType classifies each action, and getView inflates the matching
 * layout and fills its label from getDisplayValue. Pending rows also show getPendingText in their
 * error field. The action list is kept exactly as passed in.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.uiactions.UiAction;

import java.util.List;

public class UiActionDialogListAdapter extends BaseAdapter {
    private List<UiAction> uiActions;
    private Context context;

    private static final int VIEW_TYPE_NORMAL = 0;
    private static final int VIEW_TYPE_PENDING = 1;
    private static final int VIEW_TYPE_DISABLED = 2;
    private static final int VIEW_TYPE_COUNT = 3;

    public UiActionDialogListAdapter(Context ctx, List<UiAction> actions) {
        super();

        context = ctx;
        uiActions = actions;
    }

    @Override
    public UiAction getItem(int position) {
        return uiActions.get(position);
    }

    @Override
    public int getCount() {
        return uiActions.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an action's id changes if the list is reordered.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        UiAction action = getItem(position);

        // Pending is tested first, so an action that is both pending and disabled gets the pending
        // row.
        if (action.isPending()) {
            type = VIEW_TYPE_PENDING;
        } else if (action.isDisabled()) {
            type = VIEW_TYPE_DISABLED;
        } else {
            type = VIEW_TYPE_NORMAL;
        }

        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        UiAction action = getItem(position);
        LayoutInflater inflater = LayoutInflater.from(context);

        // Each call inflates a new row with a null root and does not reuse convertView. With a
        // null root, the row's own XML layout params are not resolved against parent.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_NORMAL:
                view = inflater.inflate(R.layout.list_item_dialog_normal_ui_action, null);

                ((TextView) view.findViewById(R.id.ui_action_type)).setText(action.getDisplayValue());
                break;
            case VIEW_TYPE_DISABLED:
                view = inflater.inflate(R.layout.list_item_dialog_disabled_ui_action, null);

                ((TextView) view.findViewById(R.id.ui_action_type)).setText(action.getDisplayValue());
                break;
            case VIEW_TYPE_PENDING:
                view = inflater.inflate(R.layout.list_item_dialog_pending_ui_action, null);

                ((TextView) view.findViewById(R.id.ui_action_type)).setText(action.getDisplayValue());
                ((TextView) view.findViewById(R.id.ui_action_error)).setText(action.getPendingText());
                break;
        }

        return view;
    }
}
