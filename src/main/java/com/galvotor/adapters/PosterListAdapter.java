/*
 * Lists posters from a cursor, with rows filled by a PosterDataBinder and section headers chosen
 * by the sort index. It overrides BaseCursorAdapter's hooks for list items and section headers. A
 * header shows one of four texts: the title's first letter, the group names, the institution, or
 * the institution and location joined by a comma. When the chosen value is empty, mNoneValue is
 * shown instead.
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
import com.galvotor.api.utils.StringUtils;
import com.galvotor.binders.PosterDataBinder;

import java.util.ArrayList;
import java.util.List;

public class PosterListAdapter extends BaseCursorAdapter {
    private final static String TAG = "PosterListAdapter";
    private int mSortIndex;
    private PosterDataBinder mBinder;

    public PosterListAdapter(Context context, Cursor cursor, int flags, int sortIndex, boolean showSectionHeaders) {
        super(context, cursor, flags, showSectionHeaders);
        
        mSortIndex = sortIndex;
        mBinder = new PosterDataBinder(context.getApplicationContext());
    }
    
    @Override
    public String getSectionHeaderValue(Cursor cursor) {
    	// Each case reads only the columns its sort needs. The cursor's projection must include
    	// title, group_names, institution and location for whichever sorts are in use.
    	switch (mSortIndex) {
    	case 0:
    		return getFirstLetter(cursor.getString(cursor.getColumnIndex("title")));
    	case 1:
    		String groupName = cursor.getString(cursor.getColumnIndex("group_names"));
			if (TextUtils.isEmpty(groupName)) {
				return mNoneValue;
			} else {
				return groupName;
			}
    	case 2:
    		String institution = cursor.getString(cursor.getColumnIndex("institution"));
			if (TextUtils.isEmpty(institution)) {
				return mNoneValue;
			} else {
				return institution;
			}
    	case 3:
    		// Institution and location are joined with ", ", so institution "A" and location "B"
    		// give "A, B".
    		List<String> values = new ArrayList<String>();
    		
    		values.add(cursor.getString(cursor.getColumnIndex("institution")));
    		values.add(cursor.getString(cursor.getColumnIndex("location")));
    		String result = StringUtils.join(values, ", ");

			// Only an empty joined result falls back to mNoneValue.
			if (TextUtils.isEmpty(result)) {
				return mNoneValue;
			} else {
				return result;
			}
    	}

    	// A sort index outside 0 to 3 yields null.
    	return null;
    }

    @Override
    public void bindListItemView(View view, Context context, Cursor cursor) {
        mBinder.bindListItem(view, context, cursor);
    }

    @Override
    public View newListItemView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.list_item_poster, parent, false);
    }

	@Override
	public View newSectionHeaderView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View viewToReturn = inflater.inflate(R.layout.list_item_poster_with_header, parent, false);
        
        // The empty listener makes the header clickable, so taps on it are consumed instead of
        // acting on the poster row.
        viewToReturn.findViewById(R.id.poster_header).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// eat the event
			}
		});
        
        return viewToReturn;
	}

	/**
	 * Fills the header with the same text getSectionHeaderValue computes for the current cursor
	 * row.
	 */
	@Override
	public void bindSectionHeaderView(View view, Context context, Cursor cursor) {
		((TextView)view.findViewById(R.id.poster_header)).setText(getSectionHeaderValue(cursor));
	}
}
