/*
 * Shows items from a cursor in rows filled by an ItemDataBinder. Section headers name either the
 * item's type or the first letter of its display value, depending on the sort index. It plugs into
 * BaseCursorAdapter through the hooks for list items and section headers. Header labels are
 * translated through the Config of the hosting activity.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.binders.ItemDataBinder;
import com.galvotor.config.Config;
import com.galvotor.util.UIUtils;
import com.galvotor.viewhelpers.ItemHelper;

public class ItemListAdapter extends BaseCursorAdapter {
    private final static String TAG = "ItemListAdapter";
    private int mSortIndex;
    private ItemDataBinder mBinder;
    private Config mConfig;

    /**
     * sortIndex fixes the header rule for the adapter's lifetime, and it applies only when
     * showSectionHeaders is set.
     */
    public ItemListAdapter(Context context, Cursor cursor, int flags, int sortIndex, boolean showSectionHeaders) {
        super(context, cursor, flags, showSectionHeaders);
        
        mBinder = new ItemDataBinder(context.getApplicationContext(), R.drawable.default_item_icon);
        mSortIndex = sortIndex;
        // The context must resolve to a BaseActivity through UIUtils.getActivity, or this cast
        // throws.
        mConfig = ((BaseActivity) UIUtils.getActivity(context)).getConfig();
    }

    @Override
    public void bindListItemView(View view, Context context, Cursor cursor) {
        mBinder.bindListItem(view, context, cursor);
    }

    @Override
    public View newListItemView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.list_item_item, parent, false);
    }

    @Override
    public View newSectionHeaderView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View viewToReturn = inflater.inflate(R.layout.list_item_item_with_header, parent, false);

        // The empty listener makes the header clickable, so taps on it are consumed instead of
        // acting on the row.
        viewToReturn.findViewById(R.id.item_header).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// eat the event
			}
		});

        return viewToReturn;
    }

	@Override
	public void bindSectionHeaderView(View view, Context context, Cursor cursor) {
		((TextView)view.findViewById(R.id.item_header)).setText(getSectionHeaderValue(cursor));
	}

	@Override
	public String getSectionHeaderValue(Cursor cursor) {
		// Sort 0 maps z_type_id to a string resource through ItemHelper and translates it with
		// Config. Sort 1 passes display_value to getFirstLetter. Any other index yields null.
		switch (mSortIndex) {
    	case 0:
    		int typeId = cursor.getInt(cursor.getColumnIndex("z_type_id"));
    		return mConfig.t(ItemHelper.getTranslationResId(typeId));
    	case 1:
    		return getFirstLetter(cursor.getString(cursor.getColumnIndex("display_value")));
    	}

    	return null;
	}
}
