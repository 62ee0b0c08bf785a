/*
 * Checks how BaseCursorAdapter splits cursor rows into sections. GroupAdapter takes the group from
 * column 1 and writes a header as "[group] ", then appends the row's name, so one TextView shows
 * both. describe renders every position and records its view type and text. With headers on, a row
 * opens a section when its group differs from the previous row's. With headers off, every row is
 * plain.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseCursorAdapterTest {

    /** Groups by the "grp" column; a header view shows "[group] name", a plain row "name". */
    private static class GroupAdapter extends BaseCursorAdapter {
        GroupAdapter(Context context, Cursor cursor, boolean showSectionHeaders) {
            // The 0 passed to the super constructor sits between the cursor and the header switch;
            // no test here varies it.
            super(context, cursor, 0, showSectionHeaders);
        }

        @Override
        public String getSectionHeaderValue(Cursor cursor) {
            return cursor.getString(1);
        }

        @Override
        public View newListItemView(Context context, Cursor cursor, ViewGroup parent) {
            return new TextView(context);
        }

        @Override
        public View newSectionHeaderView(Context context, Cursor cursor, ViewGroup parent) {
            TextView view = new TextView(context);
            return view;
        }

        @Override
        public void bindSectionHeaderView(View view, Context context, Cursor cursor) {
            ((TextView) view).setText("[" + getSectionHeaderValue(cursor) + "] ");
        }

        /**
         * append, not setText, keeps the "[group] " prefix that bindSectionHeaderView wrote when a
         * header row is bound into the same view.
         */
        @Override
        public void bindListItemView(View view, Context context, Cursor cursor) {
            ((TextView) view).append(cursor.getString(2));
        }
    }

    private static MatrixCursor rows() {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "grp", "name"});
        cursor.addRow(new Object[]{1, "A", "a1"});
        cursor.addRow(new Object[]{2, "A", "a2"});
        cursor.addRow(new Object[]{3, "B", "b1"});
        // A null group between two "B" rows; the expected output shows it as a plain row, and the
        // "B" row after it opens a new "B" section, so each row is compared only with the row just
        // before it.
        cursor.addRow(new Object[]{4, null, "x"});
        cursor.addRow(new Object[]{5, "B", "b2"});
        return cursor;
    }

    private static String describe(BaseCursorAdapter adapter) {
        // Any ViewGroup will do as the parent; a FrameLayout on the application context is enough
        // for inflation-free TextViews.
        ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView view = (TextView) adapter.getView(i, null, parent);
            // Type 1 marks a header row and 0 a plain row, as the expected strings show.
            result.append(adapter.getItemViewType(i)).append(':').append(view.getText()).append('|');
        }
        return result.toString();
    }

    @Test
    public void aRowWhoseHeaderValueDiffersFromThePreviousRowsOpensASection() {
        Context context = RuntimeEnvironment.getApplication();

        // Traced: a1 opens A, a2 stays in A, b1 opens B, x with a null group is plain, and b2
        // opens B again after x.
        assertEquals("1:[A] a1|0:a2|1:[B] b1|0:x|1:[B] b2|", describe(new GroupAdapter(context, rows(), true)));
        // With headers off the same five rows all come out as type 0 with only their names.
        assertEquals("0:a1|0:a2|0:b1|0:x|0:b2|", describe(new GroupAdapter(context, rows(), false)));
    }
}
