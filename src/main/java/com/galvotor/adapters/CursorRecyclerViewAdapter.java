package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;

/**
 * A RecyclerView adapter over the rows of a cursor; subclasses bind the holder to the current row.
 */
public abstract class CursorRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private Cursor mCursor;

    public CursorRecyclerViewAdapter(Context context, Cursor cursor) {
        mCursor = cursor;
    }

    public abstract void onBindViewHolder(VH viewHolder, Cursor cursor);

    @Override
    public int getItemCount() {
        // With no cursor the list is empty, so onBindViewHolder is not called.
        return mCursor != null ? mCursor.getCount() : 0;
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        // A position the cursor cannot reach leaves the holder as it was.
        if (mCursor.moveToPosition(position)) {
            onBindViewHolder(viewHolder, mCursor);
        }
    }

    /**
     * Shows the rows of the new cursor and returns the old one, unclosed.
     */
    public Cursor swapCursor(Cursor cursor) {
        Cursor oldCursor = mCursor;
        mCursor = cursor;
        // Rebinds the whole list; no per-item changes are reported.
        notifyDataSetChanged();
        // The caller owns the old cursor and must close it.
        return oldCursor;
    }
}
