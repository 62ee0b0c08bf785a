package com.galvotor.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * A stack of cards over an adapter, position 0 on top. Swiping the top card right (or swipeRight()) takes it
 * off and tells the listener it was accepted; left (or swipeLeft()) takes it off as rejected. Cards are
 * made afresh for each change of the data, so the adapter's view types need no recycler.
 */
public class SwipeAdapterView extends FrameLayout {
    /**
     * Only the first three positions become views, and swiping does not refill the stack; later
     * items appear only after the data changes.
     */
    private static final int MAX_VISIBLE_CARDS = 3;

    public interface OnSwipeListener {
        void onSwipedRight();

        void onSwipedLeft();
    }

    private Adapter mAdapter;
    private OnSwipeListener mListener;
    private final int mTouchSlop;
    private float mDownX;

    /**
     * Any change rebuilds the stack from position 0. A swiped item must leave the adapter, or its
     * card comes back on the next change.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            showCards();
        }

        @Override
        public void onInvalidated() {
            showCards();
        }
    };

    public SwipeAdapterView(Context context) {
        this(context, null);
    }

    public SwipeAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Movement within the slop stays with the card's own children, such as taps on its
        // buttons.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        // The old adapter must stop notifying this view, or its changes would rebuild these cards.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        showCards();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mListener = listener;
    }

    /** The card on top, or null when the stack is empty. */
    public View getTopCard() {
        // FrameLayout draws the last child over the others, so the last child is the top card.
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    /** Accepts the top card. */
    public void swipeRight() {
        // The listener hears only of a card that was really removed; an empty stack gives no
        // callback.
        if (removeTopCard() && mListener != null) {
            mListener.onSwipedRight();
        }
    }

    /** Rejects (or puts off) the top card. */
    public void swipeLeft() {
        if (removeTopCard() && mListener != null) {
            mListener.onSwipedLeft();
        }
    }

    private boolean removeTopCard() {
        View top = getTopCard();
        if (top == null) {
            return false;
        }
        removeView(top);
        return true;
    }

    private void showCards() {
        // A null convertView always makes new views, so old cards are never reused.
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        // the lowest card first, so position 0 ends on top
        for (int position = Math.min(mAdapter.getCount(), MAX_VISIBLE_CARDS) - 1; position >= 0; position--) {
            View card = mAdapter.getView(position, null, this);
            // A null view is skipped, so the stack can hold fewer than three cards.
            if (card != null) {
                addView(card);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down is recorded here as well, because once a move is intercepted
                // onTouchEvent gets no ACTION_DOWN of its own.
                mDownX = event.getX();
                return false;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal travel beyond the slop takes the gesture from the children;
                // vertical movement never does.
                return Math.abs(event.getX() - mDownX) > mTouchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View top = getTopCard();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                // Returning false with no card leaves the whole gesture unconsumed.
                return top != null;
            case MotionEvent.ACTION_MOVE:
                if (top != null) {
                    top.setTranslationX(event.getX() - mDownX);
                }
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                if (top != null) {
                    // The card snaps back before any removal, so a card that stays is never left
                    // offset.
                    top.setTranslationX(0);
                }
                // A quarter of the width: on a 1080 px view, more than 270 px either way swipes
                // the card.
                if (dx > getWidth() / 4f) {
                    swipeRight();
                } else if (dx < -getWidth() / 4f) {
                    swipeLeft();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (top != null) {
                    top.setTranslationX(0);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
