/*
 * Builds a detail page out of UI sections. A CursorLoader fetches the ui_sections rows of
 * getSectionType() in position order, and their id, section_type and count are copied out. A
 * main-thread post then hands them to showSections, which clears the shared section list, fills
 * the header and creates each section by class name. It initialises each section with the page
 * args and the item from getAboutItem, then starts its data load. Sections report back through
 * onSectionLoaded, which refreshes whichever of the list adapter and card adapter exist, and a
 * successful sync restarts the section query.
 */
package com.galvotor.fragments.ui_sections;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.adapters.RecommendedUserAdapter;
import com.galvotor.adapters.UiSectionItemAdapter1;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.contentproviders.ConferenceProvider;
import com.galvotor.db.models.User;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.fragments.BaseFragment;
import com.galvotor.fragments.SyncTaskRetainedFragment;
import com.galvotor.ui.SwipeAdapterView;
import com.galvotor.util.Log;
import com.galvotor.util.UriUtils;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A detail page built from UI sections: the ui_sections rows whose type is getSectionType(), each made into the
 * UiSection class its section_type names, loaded for the item of getArgs() (z_id, z_type_id) and shown in a
 * RecyclerView (parent_section_rv) or, on a layout with one, as the cards of a SwipeAdapterView.
 */
public class ParentSectionFragment extends BaseFragment
        implements SyncTaskRetainedFragment.ResultHandler, UiSection.Listener {
    private static final String TAG = "ParentSectionFragment";
    /**
     * createSection prefixes section_type with this, so a section_type of Foo names
     * com.galvotor.dbext.models.ui_sections.Foo.
     */
    private static final String SECTIONS_PACKAGE = UiSection.class.getPackage().getName();

    /**
     * Both adapters are built on this one list, so it is changed in place and never reassigned;
     * showSections rebuilds it, and onSectionLoaded only triggers redraws.
     */
    private final List<UiSection> mSections = new ArrayList<>();
    private TextView mBasicInfoView;
    /**
     * Each adapter stays null when the layout lacks its view, and notifySectionsChanged then skips
     * it.
     */
    private UiSectionItemAdapter1 mAdapter;
    private RecommendedUserAdapter mCardAdapter;

    private final LoaderManager.LoaderCallbacks<Cursor> mSectionsCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            Map<String, Object> params = new HashMap<>();
            params.put("type", getSectionType());
            params.put("order", "ui_sections.position");
            Uri uri = getConfig().buildUri(UriUtils.appendParameters(ConferenceProvider.tableUri("ui_sections"), params));

            return new CursorLoader(getActivity(), uri, null, null, null, null);
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            // Rows are copied out now because the posted runnable runs after this callback, when
            // the loader may already have moved on from this cursor.
            final List<SectionRow> rows = new ArrayList<>();
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    rows.add(new SectionRow(cursor.getLong(cursor.getColumnIndex("id")),
                            cursor.getString(cursor.getColumnIndex("section_type")),
                            cursor.getInt(cursor.getColumnIndex("count"))));
                } while (cursor.moveToNext());
            }
            // the sections start loaders of their own: not from inside this callback
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The fragment may have been detached between the post and the run;
                    // showSections needs getConfig and the LoaderManager.
                    if (isAdded()) {
                        showSections(rows);
                    }
                }
            });
        }

        // Nothing to release here: no cursor is kept past onLoadFinished.
        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    };

    /**
     * Subclasses may return another layout; whether it contains parent_section_rv or
     * swipe_adapter_view decides which adapters are created.
     */
    public int getLayoutResId() {
        return R.layout.fragment_parent_section;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // a page about an item offers a note about it
        setHasOptionsMenu(getZTypeId() != 0);
    }

    /**
     * Adds one item, R.id.menu_note, which onOptionsItemSelected handles.
     */
    @Override
    public void setupMenuItems(Menu menu) {
        // in the overflow menu
        menu.add(Menu.NONE, R.id.menu_note, Menu.NONE, getConfig().t(R.string.actions_note_create));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_note) {
            // the creator, or the editor of the note the user already has about the item; named by its basic info's first line
            long zId = getArgs().getLong("z_id");
            String basicInfo = getBasicInfo(zId);
            // Example: a two-line header of name and organization names the note by the name
            // alone. A one-line header is used whole, and a null one gives an empty name.
            getRouter().showNoteCreator(zId, getZTypeId(), basicInfo != null ? basicInfo.split("\n")[0] : "");
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(getLayoutResId(), container, false);

        mBasicInfoView = (TextView) layout.findViewById(R.id.parent_section_basic_info);

        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.parent_section_rv);
        if (recyclerView != null) {
            mAdapter = new UiSectionItemAdapter1(mSections);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(mAdapter);
        }

        final SwipeAdapterView swipeView = (SwipeAdapterView) layout.findViewById(R.id.swipe_adapter_view);
        if (swipeView != null) {
            // Shares mSections with the list adapter, so the cards show the same sections.
            mCardAdapter = new RecommendedUserAdapter(getConfig(), mSections);
            swipeView.setAdapter(mCardAdapter);
            // a swipe answers as the page's own accept / reject buttons do
            swipeView.setOnSwipeListener(new SwipeAdapterView.OnSwipeListener() {
                @Override
                public void onSwipedRight() {
                    // Clicks whatever view of this page has the accept id; with none present the
                    // swipe triggers nothing further.
                    clickView(R.id.recommendation_accept);
                }

                @Override
                public void onSwipedLeft() {
                    clickView(R.id.recommendation_reject);
                }
            });
        }

        return layout;
    }

    private void clickView(int id) {
        // getView is null before the view exists and after it is destroyed, and the click is then
        // dropped.
        View view = getView() != null ? getView().findViewById(id) : null;
        if (view != null) {
            view.performClick();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initLoader keeps an existing loader of this id, so a recreated fragment receives the
        // last rows again instead of querying anew.
        getLoaderManager().initLoader(R.id.loader_ui_sections, null, mSectionsCallbacks);
    }

    /** Loads the sections again, for the item getArgs() names now. */
    public void restartSectionLoader() {
        // A sync result may arrive while the fragment is not attached; the loader is then left
        // alone.
        if (isAdded()) {
            getLoaderManager().restartLoader(R.id.loader_ui_sections, null, mSectionsCallbacks);
        }
    }

    /** The item the page is about: z_id from the fragment args and z_type_id of the page; null for none. */
    public Bundle getArgs() {
        // Always returns a new Bundle. z_id is 0 when the fragment has no args, and z_type_id
        // always comes from getZTypeId.
        Bundle fragmentArgs = getFragmentArgs();
        Bundle args = new Bundle();
        args.putLong("z_id", fragmentArgs != null ? fragmentArgs.getLong("z_id") : 0);
        args.putInt("z_type_id", getZTypeId());
        return args;
    }

    /** The type id of the page's items (2 user, 3 exhibitor, 4 event, 7 poster). */
    public int getZTypeId() {
        // At 0 the page has no options menu, and the base getAboutItem returns null.
        return 0;
    }

    /** The item's basic info shown above its sections, or null for none. */
    public String getBasicInfo(long zId) {
        Object aboutItem = getAboutItem(zId);
        // Only a User item yields header text here; subclasses with other items override this.
        return aboutItem instanceof User ? describe((User) aboutItem) : null;
    }

    /** A person's name and organization. */
    public static String describe(User user) {
        StringBuilder text = new StringBuilder();
        // Example: first name A, last name B and organization Org give A B, a newline, then Org.
        // Both names null with no organization leave a single space, which is trimmed to an empty
        // string.
        text.append(user.firstName != null ? user.firstName : "").append(" ").append(user.lastName != null ? user.lastName : "");
        if (user.organization != null && !user.organization.isEmpty()) {
            text.append("\n").append(user.organization);
        }
        return text.toString().trim();
    }

    /** The entity the sections are about, handed to each section (a User on the recommended-user cards). */
    public Object getAboutItem(long zId) {
        Bundle args = getArgs();
        // z_type_id here is getZTypeId, so only a page whose type is 2 looks up a User.
        if (args != null && args.getInt("z_type_id") == 2) {
            return User.findById(getConfig().getDbHelper(), zId);
        }
        return null;
    }

    private void showSections(List<SectionRow> rows) {
        // Cleared first so that a restarted load replaces the sections instead of appending to
        // them.
        mSections.clear();

        Bundle args = getArgs();
        if (args != null) {
            long zId = args.getLong("z_id");
            if (mBasicInfoView != null) {
                String basicInfo = getBasicInfo(zId);
                mBasicInfoView.setText(basicInfo != null ? basicInfo : "");
                // Only null hides the header. An empty string, as describe gives for a user with
                // no name or organization, leaves it visible and blank.
                mBasicInfoView.setVisibility(basicInfo != null ? View.VISIBLE : View.GONE);
            }

            // Looked up once and shared by every section of this load.
            Object aboutItem = getAboutItem(zId);
            for (SectionRow row : rows) {
                UiSection section = createSection(row.sectionType);
                // Rows of unknown types are skipped; the others keep their position order.
                if (section != null) {
                    section.init(getConfig(), args, row.id, row.count, this);
                    section.setAboutItem(aboutItem);
                    mSections.add(section);
                }
            }
        }
        // Adapters see the new sections before any data arrives; each later load is announced
        // through onSectionLoaded.
        notifySectionsChanged();

        // Iterates a copy, so the loop is unaffected if mSections changes while sections start
        // loading.
        for (UiSection section : new ArrayList<>(mSections)) {
            section.loadData(getLoaderManager());
        }
    }

    // The section class named by section_type (a simple name in the sections' package); null when unknown
    static UiSection createSection(String sectionType) {
        if (sectionType == null || sectionType.isEmpty()) {
            return null;
        }
        try {
            Class<?> sectionClass = Class.forName(SECTIONS_PACKAGE + "." + sectionType);
            // Rejects classes that are not UiSections and abstract ones, interfaces included.
            // newInstance also needs an accessible no-argument constructor, or the catch below
            // returns null.
            if (!UiSection.class.isAssignableFrom(sectionClass) || Modifier.isAbstract(sectionClass.getModifiers())) {
                return null;
            }
            return (UiSection) sectionClass.newInstance();
        } catch (ClassNotFoundException | java.lang.InstantiationException | IllegalAccessException e) {
            Log.e(TAG, "Unknown section type " + sectionType, e);
            return null;
        }
    }

    @Override
    public void onSectionLoaded(UiSection section) {
        // A section left over from an earlier load was dropped by showSections, so its late report
        // is ignored.
        if (mSections.contains(section)) {
            notifySectionsChanged();
        }
    }

    private void notifySectionsChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mCardAdapter != null) {
            mCardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<UiSection> getSections() {
        return mSections;
    }

    @Override
    public void handleResult(DataSyncTask.Result result) {
        // Only a successful sync reloads the sections; a failure leaves the page as it is.
        if (result.isSuccess()) {
            restartSectionLoader();
        }
    }

    /**
     * Holds cursor values copied out so they outlive the cursor.
     */
    private static class SectionRow {
        final long id;
        final String sectionType;
        final int count;

        SectionRow(long id, String sectionType, int count) {
            this.id = id;
            this.sectionType = sectionType;
            this.count = count;
        }
    }
}
