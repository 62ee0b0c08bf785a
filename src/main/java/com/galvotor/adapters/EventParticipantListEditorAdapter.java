/*
 * Holds an in-memory list of event participants for an editor screen, grouping consecutive entries
 * by their state string. The first entry of each group gets a header layout. getView only inflates
 * either the header layout or the plain layout. bindView, a separate public method taking the
 * position and the participant, fills in the row. It also stores the position as a tag on the row
 * view.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.db.models.EventParticipant;
import com.galvotor.util.IconLoader;

import java.util.List;

public class EventParticipantListEditorAdapter extends ArrayAdapter<EventParticipant> {
    private final static int VIEW_TYPE_HEADER_ITEM = 0;
    private final static int VIEW_TYPE_NORMAL_ITEM = 1;
    private final static int VIEW_TYPE_COUNT = 2;

    private final LayoutInflater mInflater;
    private IconLoader mIconLoader;

    public EventParticipantListEditorAdapter(Context context) {
        super(context, R.layout.list_item_event_participant_editor);

        mInflater = LayoutInflater.from(context);

        mIconLoader = new IconLoader(context, R.drawable.default_user_logo);
    }

    /**
     * Replaces all contents. A null list leaves the adapter empty. Entries are added in the given
     * order, so the caller's ordering decides how the entries group.
     */
    public void setData(List<EventParticipant> data) {
        clear();

        if (data != null) {
            for (EventParticipant entry : data) {
                add(entry);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        final int viewType;

        if (isNewGroup(position)) {
            viewType = VIEW_TYPE_HEADER_ITEM;
        }
        else {
            viewType = VIEW_TYPE_NORMAL_ITEM;
        }

        return viewType;
    }

    /**
     * Groups only form correctly when entries with equal state are next to each other. For
     * example, states organizer, attendee, attendee put headers at positions 0 and 1 only. Equal
     * states that are not adjacent each get a header.
     */
    public boolean isNewGroup(int position) {
        boolean result = true;

        if (position != 0) {
            result = !getItem(position).getState().equals(getItem(position - 1).getState());
        }

        return result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int viewType;
        View itemView = null;

        // Uses the same isNewGroup test as getItemViewType, so the inflated layout always matches
        // the reported view type.
        viewType = isNewGroup(position) ? VIEW_TYPE_HEADER_ITEM : VIEW_TYPE_NORMAL_ITEM;

        switch (viewType) {
            case VIEW_TYPE_HEADER_ITEM:
                itemView = mInflater.inflate(
                                R.layout.list_item_event_participant_editor_with_header,
                                parent, false);

                // The empty listener makes the header clickable, so taps on it are consumed
                // instead of reaching the row.
                itemView.findViewById(R.id.participant_header).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // eat the event
                            }
                        });

                break;
            case VIEW_TYPE_NORMAL_ITEM:
                itemView = mInflater.inflate(R.layout.list_item_event_participant_editor,
                                parent,
                                false);
                break;
        }

        return itemView;
    }

    public void bindView(int position, View view, EventParticipant data) {
        TextView participantTypeTextView;
        View removeButton;

        // This view exists only in header layouts, where it shows the raw state string.
        participantTypeTextView = view.findViewById(R.id.participant_header);

        if (participantTypeTextView != null) {
            participantTypeTextView.setText(data.getState());
            participantTypeTextView.setVisibility(View.VISIBLE);
        }

        // Remove button
        removeButton = view.findViewById(R.id.btn_remove);

        // The remove button is hidden only when the state is exactly "organizer"; every other
        // state shows it.
        if (data.getState().equals("organizer")) {
            removeButton.setVisibility(View.GONE);
        } else {
            removeButton.setVisibility(View.VISIBLE);
        }

        // Label
        ((TextView) view.findViewById(R.id.participant_name)).setText(data.getName());

        // Logo
        mIconLoader.load(data.getIconUri(),
                view.findViewById(R.id.participant_logo));

        // Meeting participant position
        view.setTag(R.id.tag_meeting_participant_position, Integer.valueOf(position));
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }
}
