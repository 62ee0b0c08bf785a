package com.galvotor.dbext.models.ui_sections;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.LoaderManager;

import com.galvotor.config.Config;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One section of a detail ("parent") screen: loads its items through the host's LoaderManager and hands them to
 * setItems, which may be called from any thread; the host hears of them on the main thread.
 */
public abstract class UiSection {

    /** The host of the section (a parent section fragment), told on the main thread when the items are in. */
    public interface Listener {
        void onSectionLoaded(UiSection section);
    }

    /**
     * Set by init; the host uses it to tell its sections apart.
     */
    public long id;

    private Config mConfig;
    private Bundle mArgs;
    private int mCount;
    private Listener mListener;
    private Object mAboutItem;
    /**
     * Starts as an empty list, so getItems never returns null, before or after loading.
     */
    private List<UiSectionItem> mItems = Collections.emptyList();
    private boolean mDataLoaded;

    /**
     * Called by the host before loadData: the config, the args of the screen (z_id, z_type_id), the section's
     * id, the most items to show (limit; 0 or less for all) and the listener.
     */
    public void init(Config config, Bundle args, long id, int count, Listener listener) {
        mConfig = config;
        // A null args becomes an empty Bundle, so getArgs never returns null after init.
        mArgs = args != null ? args : new Bundle();
        this.id = id;
        mCount = count;
        mListener = listener;
    }

    public abstract void loadData(LoaderManager loaderManager);

    /** The icon-font code point of the section's header, or null for none. */
    public String getIconString() {
        return null;
    }

    public Config getConfig() {
        return mConfig;
    }

    public Bundle getArgs() {
        return mArgs;
    }

    public int getCount() {
        return mCount;
    }

    /** The entity the section is about (a User on the recommended-user cards), set by the host. */
    public Object getAboutItem() {
        return mAboutItem;
    }

    public void setAboutItem(Object aboutItem) {
        mAboutItem = aboutItem;
    }

    public boolean showItemsAsCards() {
        return false;
    }

    public boolean canShowSection() {
        return true;
    }

    /**
     * Synchronised with onItemsLoaded, so a reader on another thread sees the items and the flag
     * change together.
     */
    public synchronized boolean isDataLoaded() {
        return mDataLoaded;
    }

    public synchronized List<UiSectionItem> getItems() {
        return mItems;
    }

    /** Takes the loaded items; from a background thread they are handed over on the main thread. */
    public void setItems(final List<UiSectionItem> items) {
        // On the main thread the items are taken at once, before setItems returns. From any other
        // thread they are posted, so the listener always runs on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onItemsLoaded(items);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onItemsLoaded(items);
                }
            });
        }
    }

    private void onItemsLoaded(List<UiSectionItem> items) {
        synchronized (this) {
            // Copied so later changes to the caller's list don't show. A null list becomes empty,
            // and the section still counts as loaded.
            mItems = items != null ? new ArrayList<>(items) : Collections.<UiSectionItem>emptyList();
            mDataLoaded = true;
        }
        // Called outside the lock. Without init the listener is null and nobody is told.
        if (mListener != null) {
            mListener.onSectionLoaded(this);
        }
    }
}
