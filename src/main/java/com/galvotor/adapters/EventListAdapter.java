/*
 * Lists events from a cursor under section headers whose text depends on the chosen sort: the
 * start date, the first letter of the title, or the track. It overrides BaseCursorAdapter's hooks
 * for list items and section headers. An EventDataBinder fills the list rows, and each header row
 * gets its heading from getSectionHeaderValue.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.binders.EventDataBinder;
import com.galvotor.util.DateUtils;

public class EventListAdapter extends BaseCursorAdapter {
    private final static String TAG = "EventListAdapter";
    private int mSortIndex;
    private EventDataBinder mBinder;

    private String mTimezone;

    /**
     * sortIndex selects the header rule in getSectionHeaderValue. timezone is used only to format
     * the date headers.
     */
    public EventListAdapter(Context context, Cursor cursor, int flags, int sortIndex, boolean showSectionHeaders, String timezone) {
        super(context, cursor, flags, showSectionHeaders);
        
        mBinder = new EventDataBinder(context.getApplicationContext());
        mSortIndex = sortIndex;
        mTimezone = timezone;
    }
    
    @Override
    public String getSectionHeaderValue(Cursor cursor) {
    	// Index 0 formats the start column as a long date in mTimezone. Index 1 takes the title's
    	// first character, so "Keynote" gives "K". Index 2 uses the track, or mNoneValue when the
    	// track is null or empty. Any other index yields null.
    	switch (mSortIndex) {
    	case 0:
    		return DateUtils.getLongDateFromXmlTime(cursor.getString(cursor.getColumnIndex("start")), mTimezone);
    	case 1:
    		return String.valueOf(cursor.getString(cursor.getColumnIndex("title")).charAt(0));
    	case 2:
    		String track = cursor.getString(cursor.getColumnIndex("track"));
			if (TextUtils.isEmpty(track)) {
				return mNoneValue;
			}
			return track;
    	}
    	
    	return null;
    }

    @Override
    public void bindListItemView(View view, Context context, Cursor cursor) {
        mBinder.bindListItem(view, context, cursor);
    }

    @Override
    public View newListItemView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.list_item_event, parent, false);
    }

	@Override
	public View newSectionHeaderView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View viewToReturn = inflater.inflate(R.layout.list_item_event_with_header, parent, false);
        
        // Registering a listener makes the header clickable, so taps on it are consumed here and
        // do not reach the list's item-click handling.
        viewToReturn.findViewById(R.id.event_header).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// eat the event
			}
		});
        
        return viewToReturn;
	}

	@Override
	public void bindSectionHeaderView(View view, Context context, Cursor cursor) {
		setupHeader(cursor, view);
	}

	/**
	 * Needs a cursor already positioned on the row, and a view containing event_header.
	 * bindSectionHeaderView delegates to it.
	 */
	public void setupHeader(Cursor cursor, View view) {
		TextView headerTV = view.findViewById(R.id.event_header);
		headerTV.setText(getSectionHeaderValue(cursor));
	}
}
