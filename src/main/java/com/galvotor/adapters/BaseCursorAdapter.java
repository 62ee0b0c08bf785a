package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;

/**
 * A CursorAdapter whose rows may open a section: with section headers on, a row whose header value
 * (getSectionHeaderValue) differs from the previous row's starts a section and uses the header view,
 * which holds the header and the row itself. A null header value means no header.
 */
public abstract class BaseCursorAdapter extends CursorAdapter {
    private static final int VIEW_TYPE_LIST_ITEM = 0;
    private static final int VIEW_TYPE_SECTION_HEADER = 1;

    /**
     * The header value for rows whose sort value is empty.
     */
    protected String mNoneValue;

    private Context mContext;
    private boolean mShowSectionHeaders;

    public BaseCursorAdapter(Context context, Cursor cursor, int flags, boolean showSectionHeaders) {
        super(context, cursor, flags);

        mContext = context;
        mShowSectionHeaders = showSectionHeaders;
        mNoneValue = context.getString(R.string.none);
    }

    public abstract String getSectionHeaderValue(Cursor cursor);

    // the first letter of a value, as a section header value; the none value when it is empty
    protected String getFirstLetter(String value) {
        return TextUtils.isEmpty(value) ? mNoneValue : String.valueOf(value.charAt(0));
    }

    public abstract void bindListItemView(View view, Context context, Cursor cursor);

    public abstract View newListItemView(Context context, Cursor cursor, ViewGroup parent);

    public abstract View newSectionHeaderView(Context context, Cursor cursor, ViewGroup parent);

    public abstract void bindSectionHeaderView(View view, Context context, Cursor cursor);

    public Context getContext() {
        return mContext;
    }

    public boolean isSectionHeader(int position) {
        Cursor cursor = getCursor();
        // False when headers are off, there is no cursor, or the position is out of range.
        if (!mShowSectionHeaders || cursor == null || !cursor.moveToPosition(position)) {
            return false;
        }

        String value = getSectionHeaderValue(cursor);
        String previousValue = null;
        // The first row compares against null, so it starts a section whenever its own value is
        // non-null.
        if (position > 0) {
            cursor.moveToPosition(position - 1);
            previousValue = getSectionHeaderValue(cursor);
            // Puts the cursor back on the row, because newView and bindView go on reading the
            // cursor after this call.
            cursor.moveToPosition(position);
        }

        // Example: values A, A, B, B give headers at positions 0 and 2. A null value never gets a
        // header, and a row after a null one starts a section.
        return value != null && !TextUtils.equals(value, previousValue);
    }

    /**
     * Shows the header of the row at the position in a header view kept outside the list (a pinned header).
     */
    public void updateSectionHeader(int position, View headerView) {
        Cursor cursor = getCursor();
        // Binds whatever row is at the position, whether or not that row starts a section.
        if (cursor != null && cursor.moveToPosition(position)) {
            bindSectionHeaderView(headerView, mContext, cursor);
        }
    }

    @Override
    public int getViewTypeCount() {
        // Keeps header and plain rows in separate recycle pools, so a recycled view always has the
        // layout its type needs.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? VIEW_TYPE_SECTION_HEADER : VIEW_TYPE_LIST_ITEM;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Must use the same rule as getItemViewType, or a recycled view would get the wrong
        // layout.
        if (isSectionHeader(cursor.getPosition())) {
            return newSectionHeaderView(context, cursor, parent);
        } else {
            return newListItemView(context, cursor, parent);
        }
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        if (isSectionHeader(cursor.getPosition())) {
            bindSectionHeaderView(view, context, cursor);
        }
        // Also runs for header rows, since the header view holds the row as well.
        bindListItemView(view, context, cursor);
    }
}
