package com.galvotor.dbext.models.actions;

import android.support.v4.app.Fragment;

import com.galvotor.fragments.ActionListFragment;
import com.galvotor.fragments.AttendeeListFragment;
import com.galvotor.fragments.DiscoverExhibitorGridFragment;
import com.galvotor.fragments.DiscoverExhibitorListFragment;
import com.galvotor.fragments.DiscoverPosterListFragment;
import com.galvotor.fragments.DiscoverSponsorGridFragment;
import com.galvotor.fragments.DiscoverSponsorListFragment;
import com.galvotor.fragments.DiscoverUserListFragment;
import com.galvotor.fragments.ExhibitorGridFragment;
import com.galvotor.fragments.ExhibitorListFragment;
import com.galvotor.fragments.ItemListFragment;
import com.galvotor.fragments.LibraryListFragment;
import com.galvotor.fragments.MapFragment;
import com.galvotor.fragments.MyExhibitorListFragment;
import com.galvotor.fragments.MyPosterListFragment;
import com.galvotor.fragments.MyScheduleListFragment;
import com.galvotor.fragments.MySponsorGridFragment;
import com.galvotor.fragments.MySponsorListFragment;
import com.galvotor.fragments.PosterListFragment;
import com.galvotor.fragments.RecommendedUserSwipeFragment;
import com.galvotor.fragments.SessionListFragment;
import com.galvotor.fragments.SponsorGridFragment;
import com.galvotor.fragments.SponsorListFragment;
import com.galvotor.fragments.ZMenuItemListFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The menu action types (menu_items.action_type): the icon of each and, for the types that open a screen,
 * the fragment of that screen. Not the actions table (the pending sync queue).
 */
public class Action {
    /**
     * Keyed by menu_items.action_type. Only the static block below writes it, so after class
     * initialisation it is read-only.
     */
    private static final Map<String, Action> ACTIONS = new HashMap<>();

    // Icons are code points of the icon font (GLYPHICONS Halflings)
    static {
        // Each type must appear once: add uses put, so a repeated type would silently replace the
        // earlier entry. Types may share a code point, as the "My" lists all do with 0xe044.
        add("EVENTS_VIEW", 0xe109, SessionListFragment.class);                   // calendar
        add("MY_SCHEDULE_VIEW", 0xe023, MyScheduleListFragment.class);           // time
        add("EXHIBITORS_VIEW", 0xe139, ExhibitorListFragment.class);             // briefcase
        add("EXHIBITORS_GRID_VIEW", 0xe011, ExhibitorGridFragment.class);        // th
        add("MY_EXHIBITORS_VIEW", 0xe044, MyExhibitorListFragment.class);        // bookmark
        add("MY_POSTERS_VIEW", 0xe044, MyPosterListFragment.class);
        add("DISCOVER_EXHIBITORS_VIEW", 0xe105, DiscoverExhibitorListFragment.class);    // eye-open
        add("DISCOVER_EXHIBITORS_GRID_VIEW", 0xe105, DiscoverExhibitorGridFragment.class);
        add("SPONSORS_VIEW", 0xe006, SponsorListFragment.class);                 // star
        add("SPONSORS_GRID_VIEW", 0xe010, SponsorGridFragment.class);            // th-large
        add("MY_SPONSORS_VIEW", 0xe044, MySponsorListFragment.class);
        add("MY_SPONSORS_GRID_VIEW", 0xe044, MySponsorGridFragment.class);
        add("DISCOVER_SPONSORS_VIEW", 0xe125, DiscoverSponsorListFragment.class);        // thumbs-up
        add("DISCOVER_SPONSORS_GRID_VIEW", 0xe125, DiscoverSponsorGridFragment.class);
        add("POSTERS_VIEW", 0xe060, PosterListFragment.class);                   // picture
        add("DISCOVER_POSTERS_VIEW", 0xe003, DiscoverPosterListFragment.class);  // search
        add("USERS_VIEW", 0xe008, AttendeeListFragment.class);                   // user
        add("DISCOVER_USERS_VIEW", 0xe005, DiscoverUserListFragment.class);      // heart
        add("RECOMMENDED_USERS_VIEW", 0xe005, RecommendedUserSwipeFragment.class);
        add("ACTIONS_VIEW", 0xe178, ActionListFragment.class);                   // transfer
        add("LIBRARY_VIEW", 0xe043, LibraryListFragment.class);                  // book
        add("ITEMS_VIEW", 0xe012, ItemListFragment.class);                       // th-list
        add("MENU_VIEW", 0xe236, ZMenuItemListFragment.class);                   // menu-hamburger
        add("MAP_VIEW", 0xe062, MapFragment.class);                              // map-marker

        // handled by their callers (ZMenuItemListAdapter, Router), no fragment
        add("MAPWIZE_MAP_VIEW", 0xe062, null);
        // Like MAPWIZE_MAP_VIEW, these types have an icon but no fragment, so isFragment is false
        // and their callers must handle them.
        add("CONFERENCES_VIEW", 0xe135, null);                                   // globe
        add("QR_SCANNER_VIEW", 0xe039, null);                                    // qrcode
        add("LOGOUT", 0xe163, null);                                             // log-out
    }

    private final String mType;
    private final int mIcon;
    private final Class<? extends Fragment> mFragmentClass;

    /**
     * Private, so the static table is the only source of actions, and get returns the same
     * instance for a type every time.
     */
    private Action(String type, int icon, Class<? extends Fragment> fragmentClass) {
        mType = type;
        mIcon = icon;
        mFragmentClass = fragmentClass;
    }

    /**
     * Put replaces any earlier entry of the same type. The last call for a type wins.
     */
    private static void add(String type, int icon, Class<? extends Fragment> fragmentClass) {
        ACTIONS.put(type, new Action(type, icon, fragmentClass));
    }

    /** The action of the type, or null for an unknown type. */
    public static Action get(String actionType) {
        // No entry is ever added under null, so a null type is always a miss, as is any type not
        // in the table.
        return actionType != null ? ACTIONS.get(actionType) : null;
    }

    /** Whether the type opens a screen of its own (a fragment hosted by the menu item's activity or tab). */
    public static boolean isFragment(String actionType) {
        // False for unknown types and for the four types added with a null fragment
        // (MAPWIZE_MAP_VIEW, CONFERENCES_VIEW, QR_SCANNER_VIEW, LOGOUT).
        return getFragmentClass(actionType) != null;
    }

    /** The fragment of the type's screen, or null. */
    public static Class<? extends Fragment> getFragmentClass(String actionType) {
        Action action = get(actionType);
        return action != null ? action.mFragmentClass : null;
    }

    /** The icon-font code point as a decimal string, for "&#" + icon + ";"; null for an unknown type. */
    public static String getIconString(String actionType) {
        Action action = get(actionType);
        // Decimal, not hex: EVENTS_VIEW's 0xe109 gives "57609", used as "&#57609;".
        return action != null ? String.valueOf(action.mIcon) : null;
    }

    /**
     * Only reachable through an instance from get, so this is a type that is in the table.
     */
    public String getType() {
        return mType;
    }
}
