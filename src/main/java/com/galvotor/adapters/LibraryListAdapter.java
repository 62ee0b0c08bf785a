/*
 * Lists library entries from a cursor, grouped under a header for each owning item that shows the
 * owner's icon, translated type name and display value. Text headers come from
 * getSectionHeaderValue. The header view itself is filled by bindSectionHeaderView and
 * updateSectionHeader through the getSectionHeader helpers, which read the owner columns of the
 * current cursor row. A LibraryDataBinder fills the list rows, and header icons are loaded through
 * a new IconLoader on each call.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.binders.LibraryDataBinder;
import com.galvotor.config.Config;
import com.galvotor.util.IconLoader;

public class LibraryListAdapter extends BaseCursorAdapter {
    private int mSortIndex;
    private LibraryDataBinder mBinder;
    private Config config;

    /**
     * Takes a BaseActivity to obtain the Config that translates the owner type names.
     */
    public LibraryListAdapter(BaseActivity context, Cursor cursor, int flags, int sortIndex, boolean showSectionHeaders) {
        super(context, cursor, flags, showSectionHeaders);
        
        mBinder = new LibraryDataBinder(context);
        mSortIndex = sortIndex;
        config = context.getConfig();
    }
    
    @Override
    public String getSectionHeaderValue(Cursor cursor) {
    	// Only sort index 0 produces header text; any other index yields null. The text is the
    	// type name, a colon, then the owner's name. For example, owner_type_id 4 with
    	// item_display_value "Opening" gives the translated event label followed by ": Opening".
    	// An unlisted owner type leaves the name empty, so the text starts with ": ".
    	switch (mSortIndex) {
    	case 0:
            int ownerTypeId = cursor.getInt(cursor.getColumnIndex("owner_type_id"));
            String ownerTypeName = "";
            // owner type ids: 2 user, 3 exhibitor, 4 event, 7 poster
            switch (ownerTypeId) {
            case 2:
               ownerTypeName = config.t(R.string.user_one);
                break;
            case 3:
                ownerTypeName = config.t(R.string.exhibitor_one);
                break;
            case 4:
                ownerTypeName = config.t(R.string.event_one);
                break;
            case 7:
            	ownerTypeName = config.t(R.string.poster_one);
                break;
            }

            return ownerTypeName + ": " + cursor.getString(cursor.getColumnIndex("item_display_value"));
    	}

    	return null;
    }

    /**
     * Repeats the id-to-label mapping in getSectionHeaderValue, so a change to one should be
     * mirrored in the other. Ids other than 2, 3, 4 and 7 give an empty string.
     */
    public String getSectionHeaderType(Cursor cursor) {
        int ownerTypeId = cursor.getInt(cursor.getColumnIndex("owner_type_id"));
        String ownerTypeName = "";
        switch (ownerTypeId) {
            case 2:
                ownerTypeName = config.t(R.string.user_one);
                break;
            case 3:
                ownerTypeName = config.t(R.string.exhibitor_one);
                break;
            case 4:
                ownerTypeName = config.t(R.string.event_one);
                break;
            case 7:
                ownerTypeName = config.t(R.string.poster_one);
                break;
        }

        return ownerTypeName;
    }

    public String getSectionHeaderDisplayValue(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("item_display_value"));
    }

    /**
     * The stored icon Uri is a template. Its {icon_type} placeholder is replaced with "large" for
     * header icons.
     */
    public String getSectionHeaderIconUri(Cursor cursor) {
        String iconUri = cursor.getString(cursor.getColumnIndex("item_icon_uri"));
        iconUri = iconUri.replace("{icon_type}", "large");
        return iconUri;
    }

    @Override
    public View newSectionHeaderView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View viewToReturn = inflater.inflate(R.layout.list_item_library_with_header, parent, false);
        
        // The empty listener makes the header clickable, so taps on it are consumed instead of
        // acting on the row below.
        viewToReturn.findViewById(R.id.library_list_item_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // eat the event
            }
        });
        return viewToReturn;
    }

	@Override
	public void bindListItemView(View view, Context context, Cursor cursor) {
		mBinder.bindListItem(view, context, cursor);
	}
	
	@Override
	public View newListItemView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.list_item_library, parent, false);
	}

    /**
     * Expects the header layout to contain item_logo, item_type and item_display_value, and fills
     * all three from the current row.
     */
    @Override
    public void bindSectionHeaderView(View view, Context context, Cursor cursor) {
        ImageView headerImage = view.findViewById(R.id.item_logo);
        TextView headerType = view.findViewById(R.id.item_type);
        TextView headerDisplayValue = view.findViewById(R.id.item_display_value);

        loadHeaderIcon(getSectionHeaderIconUri(cursor), headerImage);
        headerType.setText(getSectionHeaderType(cursor));
        headerDisplayValue.setText(getSectionHeaderDisplayValue(cursor));
    }

	/**
	 * Rebinds a header from the row at position, read through getItem and cast to Cursor, instead
	 * of from a cursor the caller passes in. A cursor with no rows hides the whole header view
	 * instead of filling it.
	 */
	@Override
	public void updateSectionHeader(int position, View view) {
        ImageView headerImage = view.findViewById(R.id.item_logo);
        TextView headerType = view.findViewById(R.id.item_type);
        TextView headerDisplayValue = view.findViewById(R.id.item_display_value);

        Cursor item = (Cursor) getItem(position);

        if (item != null) {
            if (item.getCount() > 0 && view != null) {

                loadHeaderIcon(getSectionHeaderIconUri(item), headerImage);
                headerType.setText(getSectionHeaderType(item));
                headerDisplayValue.setText(getSectionHeaderDisplayValue(item));
            } else if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
	}

    /**
     * Each call builds its own IconLoader with default_item_icon as its drawable resource.
     */
    public void loadHeaderIcon(String iconUri,
            ImageView headerImage) {
        new IconLoader(getContext(), R.drawable.default_item_icon).load(iconUri, headerImage);
    }
}
