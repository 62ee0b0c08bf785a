/*
 * Feeds recommended-user cards to a swipe view, one card per UiSection, with the card layout
 * picked by position. For the first two cards whose data has loaded, getView fills a RecyclerView
 * through UiSectionItemAdapter1 and wires two buttons that swipe the card away through the parent
 * SwipeAdapterView. getCount, getItem and getItemId all read the same shared section list.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.galvotor.R;
import com.galvotor.api.dto.ThemeDTO;
import com.galvotor.config.Config;
import com.galvotor.db.models.User;
import com.galvotor.dbext.models.ui_sections.UiSection;
import com.galvotor.ui.SwipeAdapterView;
import com.galvotor.util.IconLoader;

import java.util.ArrayList;
import java.util.List;

public class RecommendedUserAdapter extends BaseAdapter {

    private static final String TAG = "RecommendedUserAdapter";

    private static final int VIEW_TYPE_CARD_1 = 1;
    private static final int VIEW_TYPE_CARD_2 = 2;
    private static final int VIEW_TYPE_CARD_3 = 3;
    private static final int VIEW_TYPE_COUNT = 3;

    /**
     * The caller's list is stored directly rather than copied, so changes the caller makes to it
     * show up on the next getCount or getView.
     */
    private List<UiSection> uiSections = new ArrayList<UiSection>();

    private IconLoader iconLoader;
    protected ThemeDTO.ThemeSettingsDTO themeSettings;
    protected Typeface iconFont;
    private Config config;

    public RecommendedUserAdapter(Config config, List<UiSection> sections) {
        super();
        this.config = config;
        uiSections = sections;
    }

    /**
     * Only swaps the reference; no change notification is sent here, so a redraw is left to the
     * caller.
     */
    public void setUiSections(List<UiSection> sections) {
        uiSections = sections;
    }

    @Override
    public int getCount() {
        return uiSections.size();
    }

    @Override
    public UiSection getItem(int position) {
        return uiSections.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the section's own id, so an id follows its section rather than its position.
        return getItem(position).id;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // A fresh layout is inflated on every call and convertView is not reused, so each card
        // gets its own views and listeners.
        final int viewType = getItemViewType(position);
        View view = null;

            switch (viewType) {
                case VIEW_TYPE_CARD_1:
                    view = inflater.inflate(R.layout.recommended_user_card_1, parent, false);
                    break;
                case VIEW_TYPE_CARD_2:
                    view = inflater.inflate(R.layout.recommended_user_card_2, parent, false);
                    break;
                case VIEW_TYPE_CARD_3:
                    view = inflater.inflate(R.layout.recommended_user_card_3, parent, false);
                    break;
            }

            final UiSection section = getItem(position);

            // Card 3 (position 2 onward) and sections whose data has not loaded return the bare
            // inflated layout, with no list or button wiring.
            if (viewType != VIEW_TYPE_CARD_3 && section.isDataLoaded()) {
                UiSectionItemAdapter1 adapter = new UiSectionItemAdapter1(section);
                LinearLayoutManager customLayoutManager = new LinearLayoutManager(context);

                RecyclerView recyclerView = view.findViewById(R.id.parent_section_rv);
                recyclerView.setLayoutManager(customLayoutManager);
                recyclerView.setAdapter(adapter);

                // The about item is cast to User, so this path needs a User there; its
                // reviewedState sets the left button's label below.
                final String reviewedState = ((User)section.getAboutItem()).reviewedState;

                Button accept = view.findViewById(R.id.right_btn);
                accept.setText(config.t(R.string.actions_recommendation_accept));
                accept.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View button){
                        // The cast assumes the adapter sits in a SwipeAdapterView; accept swipes
                        // the top card right.
                        SwipeAdapterView swipe = (SwipeAdapterView)parent;
                        swipe.swipeRight();
                    }
                });

                Button reject = view.findViewById(R.id.left_btn);
                // "unreviewed" labels the left button as review and "reviewed" as reject; any
                // other state keeps the layout's label, and a tap swipes left either way.
                if (reviewedState.equals("unreviewed")){
                    reject.setText(config.t(R.string.actions_recommendation_review));
                } else if (reviewedState.equals("reviewed")){
                    reject.setText(config.t(R.string.actions_recommendation_reject));
                }

                reject.setOnClickListener(new View.OnClickListener(){
                    public void onClick(View button){
                        SwipeAdapterView swipe = (SwipeAdapterView)parent;
                        swipe.swipeLeft();
                    }
                });
            }

        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // Position alone decides the layout: 0 gives card 1, 1 gives card 2, and any later
        // position, such as 5, gives card 3.
        if (position == 0) {
            return VIEW_TYPE_CARD_1;
        } else if (position == 1) {
            return VIEW_TYPE_CARD_2;
        }

        return VIEW_TYPE_CARD_3;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

}
