/*
 * Feeds an autocomplete field with meeting participants from the content provider, grouped by item
 * type, with a header row at the start of each group. runQueryOnBackgroundThread builds a filtered
 * items query from the typed text, and the cursor it returns drives getItemViewType, newView and
 * bindView. Both the view typing and the view creation rely on isNewGroup, which compares a row's
 * z_type_id with the previous row's. Because of that, ordering the query by z_type_id is what
 * keeps each type in one block under a single header. convertToString gives the text placed in the
 * field when a row is picked.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.config.Config;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.querybuilders.ItemQueryBuilder;
import com.galvotor.util.IconLoader;
import com.galvotor.util.UriUtils;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class EventParticipantAutocompleteListAdapter extends CursorAdapter {
    private final static String TAG = "EventParticipantAutocompleteListAdapter";

    /**
     * View type ids must stay within 0 to VIEW_TYPE_COUNT - 1, as getViewTypeCount reports.
     */
    private final static int VIEW_TYPE_HEADER_ITEM = 0;
    private final static int VIEW_TYPE_NORMAL_ITEM = 1;
    private final static int VIEW_TYPE_COUNT = 2;

    private LayoutInflater mInflater;
    private IconLoader mIconLoader;
    private Config mConfig;

    public EventParticipantAutocompleteListAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);

        mInflater = LayoutInflater.from(context);
        // This Config, built from the context, supplies the translated header labels, the base
        // query Uri and the content resolver.
        mConfig = new Config(context);
        mIconLoader = new IconLoader(context, R.drawable.default_user_logo);
    }

    @Override
    public int getItemViewType(int position) {
        final int viewType;
        final Cursor cursor;

        // This moves the adapter's shared cursor. isNewGroup returns it to position before it
        // finishes, so the cursor still rests on this row afterwards.
        cursor = getCursor();
        cursor.moveToPosition(position);

        if (isNewGroup(cursor, position)) {
            viewType = VIEW_TYPE_HEADER_ITEM;
        } else {
            viewType = VIEW_TYPE_NORMAL_ITEM;
        }

        return viewType;
    }

    /**
     * Returns true for row 0 and for any row whose z_type_id differs from the row before. For
     * example, types 2, 2, 3 give true, false, true. The cursor must already be on position when
     * this is called. It steps back one row to read the previous id, then moves back to position.
     */
    private boolean isNewGroup(Cursor cursor, int position) {
        boolean result = true;

        if (position != 0) {
            final int itemTypeId;
            final int previousItemTypeId;

            // Read before the cursor moves, because the next step repositions it.
            itemTypeId = cursor.getInt(cursor.getColumnIndex("z_type_id"));

            cursor.moveToPosition(position - 1);
            previousItemTypeId =  cursor.getInt(cursor.getColumnIndex("z_type_id"));

            cursor.moveToPosition(position);

            result = (itemTypeId != previousItemTypeId);
        }

        return result;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final TextView headerTV;

        // Only the header layout contains participant_header, so a null here means a normal row.
        headerTV = view.findViewById(R.id.participant_header);

        if (headerTV != null) {
            updateHeader(cursor, headerTV);
        }

        // Label
        ((TextView) view.findViewById(R.id.participant_name))
                .setText(cursor.getString(cursor.getColumnIndex("display_value")));

        // Logo
        mIconLoader.load(cursor.getString(cursor.getColumnIndex("icon_uri")),
                view.findViewById(R.id.participant_logo));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final int viewType;
        View itemView = null;

        // The framework has already moved the cursor to this row, so the cursor's own position is
        // passed to isNewGroup.
        viewType = isNewGroup(cursor, cursor.getPosition())
                ? VIEW_TYPE_HEADER_ITEM : VIEW_TYPE_NORMAL_ITEM;

        switch (viewType) {
            case VIEW_TYPE_NORMAL_ITEM:
                itemView = mInflater.inflate(R.layout.list_item_autocomplete_event_participant,
                        parent, false);
                break;
            case VIEW_TYPE_HEADER_ITEM:
                itemView = mInflater.inflate(
                        R.layout.list_item_autocomplete_event_participant_with_header,
                        parent, false);
                // The empty listener makes the header clickable, so taps on it are consumed
                // instead of selecting a suggestion.
                itemView.findViewById(R.id.participant_header).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // eat the event
                            }
                        });
                break;
        }

        return itemView;
    }

    public void updateHeader(int position, TextView headerType) {
        updateHeader((Cursor) getItem(position), headerType);
    }

    /**
     * A cursor with rows gets a translated label for its z_type_id. An empty cursor hides the
     * header view, and a null cursor leaves the view unchanged.
     */
    public void updateHeader(Cursor item, TextView headerType) {
        if (item != null) {
            if (item.getCount() > 0 && headerType != null) {
                String participantTypeLabel;
                int itemTypeId;

                itemTypeId = item.getInt(item.getColumnIndex("z_type_id"));
                participantTypeLabel = mConfig.t(R.string.user_other);

                // exhibitors get their own label, everything else is a user
                switch (itemTypeId) {
                    // Only type 3 changes the label. The query asks only for types 2 and 3, so in
                    // practice type 2 keeps the users label.
                    case 3:
                        participantTypeLabel = mConfig.t(R.string.exhibitor_other);
                        break;
                }

                headerType.setText(participantTypeLabel);
            } else if (headerType != null) {
                headerType.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The display_value of the chosen row is what the text field shows after a selection.
     */
    @Override
    public String convertToString(Cursor source) {
        return source.getString(source.getColumnIndex("display_value"));
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // A filter provider set on the adapter replaces the default query below completely.
        if (getFilterQueryProvider() != null) {
            return getFilterQueryProvider().runQuery(constraint);
        }

        // A null or empty constraint becomes an empty search term rather than skipping the query.
        String search = "";
        if (!TextUtils.isEmpty(constraint)) {
            search = constraint.toString();
        }
        Timber.i(search);

        // These are appended as Uri query parameters: at most 10 rows, meeting participants of
        // types 2 and 3 only, ordered by type so that isNewGroup sees each type as one contiguous
        // block.
        Map<String, Object> queryParams = new HashMap<String, Object>();
        queryParams.put("limit", 10);
        queryParams.put("terms", search);
        queryParams.put("meeting_participant", true);
        queryParams.put("z_type_ids", "(2,3)");
        queryParams.put("order", "items.z_type_id ASC");

        Uri uri = ConferenceProvider.tableUri("items");

        // The Uri first goes through mConfig.buildUri, and then the parameters are added on top of
        // that result.
        uri = UriUtils.appendParameters(mConfig.buildUri(uri), queryParams);

        return mConfig.getContentResolver().query(uri,
                ItemQueryBuilder.MEETING_PARTICIPANT_ITEMS_PROJECTION, null, null, null);
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }
}
