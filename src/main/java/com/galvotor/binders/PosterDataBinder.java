/*
 * Fills one poster list row from a Poster, which is either passed in directly or read from the
 * current row of a database cursor. Both public entry points get a ViewHolder that is cached on
 * the row view's tag, then hand off to the ViewHolder overload. That overload hides empty text
 * fields, turns the location into a map link when a map can be shown, sets up the actions expander
 * and picks one status indicator. Whether actions are hidden is decided once in the constructor,
 * so a binder must be rebuilt to pick up later config changes.
 */
package com.galvotor.binders;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;
import com.galvotor.api.dto.MapDTO;
import com.galvotor.config.Config;
import com.galvotor.db.models.Poster;
import com.galvotor.db.models.Theme;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.fragments.PosterUiActionListDialogFragment;
import com.galvotor.fragments.UiActionListDialogFragment;
import com.galvotor.mapwize.MapwizeHelper;
import com.galvotor.uiactions.UiAction;

public class PosterDataBinder extends ItemDataBinder {

    private static final String TAG = "PosterDataBinder";

    private boolean mAnonymousUser;
    private boolean mHideActions;
    private Config config;

    public PosterDataBinder(Context pContext) {
        super(pContext, R.drawable.default_event_logo);

        config = new Config(pContext);
        mAnonymousUser = config.isAnonymousUser();
        // This must run after mAnonymousUser is set, because shouldHideActions reads that field
        // rather than the Config passed in.
        mHideActions = shouldHideActions(config);

        themeSettings = Theme.findSettings(config.getPrefsManager());
    }

    /**
     * Returns true when the user is anonymous or when neither POSTER_ADD nor POSTER_REMOVE is
     * enabled. For example, a signed-in user with only POSTER_REMOVE enabled gets false, so the
     * expander is shown.
     */
    public final boolean shouldHideActions(Config pConfig) {
        return mAnonymousUser || !(pConfig.isActionTypeEnabled("POSTER_ADD") || pConfig.isActionTypeEnabled("POSTER_REMOVE"));
    }

    public void bindListItem(View pListItemView, Context pContext, Poster pPoster) {
        PosterDataBinder.ViewHolder holder = PosterDataBinder.ViewHolder.getInstance(pListItemView);

        bindListItem(holder, pPoster);
    }

    public void bindListItem(ViewHolder pViewHolder, Poster pPoster) {
        // A value of -1 means no indicator image, which hides the view below.
        int mineIndicatorResId = -1;

        // The Poster is stored on the expander so that the cursor overload can read it back and
        // reuse this same instance on the next bind of this row.
        pViewHolder.expander.setTag(R.id.tag_poster, pPoster);

        pViewHolder.title.setText(pPoster.getTitle());

        if (TextUtils.isEmpty(pPoster.getInstitution())) {
            pViewHolder.institution.setVisibility(View.GONE);
        } else {
            pViewHolder.institution.setVisibility(View.VISIBLE);
            pViewHolder.institution.setText(pPoster.getInstitution());
        }
        String groupNames = pPoster.getGroupNames();
        if (TextUtils.isEmpty(groupNames)) {
            pViewHolder.group.setVisibility(View.GONE);
        } else {
            pViewHolder.group.setVisibility(View.VISIBLE);
            pViewHolder.group.setText(groupNames);
        }

        if (TextUtils.isEmpty(pPoster.getLocation())) {
            pViewHolder.location.setVisibility(View.GONE);
        } else {
            pViewHolder.location.setVisibility(View.VISIBLE);

            if (showMapLink(pPoster)) {
                // The location is wrapped as an HTML link built from the map id, viewer and
                // location id. Setting LinkMovementMethod is what makes that link respond to taps
                // in a TextView.
                pViewHolder.location.setText(Html.fromHtml(locationLinkHtml(pPoster.getMapId(), pPoster.getMapViewer(), pPoster.getLocationId(), pPoster.getLocation())));
                pViewHolder.location.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                pViewHolder.location.setText(pPoster.getLocation());
            }
        }

        if (mHideActions) {
            pViewHolder.expander.setVisibility(View.GONE);
        } else {
            pViewHolder.expander.setContentDescription(config.t(R.string.action_other));
            pViewHolder.expander.setVisibility(View.VISIBLE);
            // A fresh listener is attached on every bind, replacing the one left by the view's
            // previous item.
            pViewHolder.expander.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiActionListDialogFragment.showActions(v, PosterUiActionListDialogFragment.class.getName());
                }
            });
        }

        if (pPoster.hasCollateral()) {
            pViewHolder.collateralIndicator.setVisibility(View.VISIBLE);
        } else {
            pViewHolder.collateralIndicator.setVisibility(View.GONE);
        }

        // Pending actions take priority over ownership, so the mine indicator appears only when
        // the poster has none.
        String pendingActions = pPoster.getPendingActions();
        if (TextUtils.isEmpty(pendingActions)) {
            if (pPoster.isMyPoster()) {
                mineIndicatorResId = R.drawable.mine_indicator;
            }
        } else {
            // A pending action of type 1 shows the sync indicator,
            // otherwise the sync error indicator is shown
            if (pendingActions.contains(String.valueOf(UiAction.STATE_PENDING))) {
                mineIndicatorResId = R.drawable.sync_indicator;
            } else {
                mineIndicatorResId = R.drawable.sync_error_indicator_8;
            }
        }

        if (mineIndicatorResId != -1) {
            pViewHolder.mineIndicator.setImageResource(mineIndicatorResId);
            pViewHolder.mineIndicator.setVisibility(View.VISIBLE);
        } else {
            pViewHolder.mineIndicator.setVisibility(View.GONE);
        }

    }

    /**
     * The widgets are looked up once through ButterKnife and then reused for every poster this row
     * view shows.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View listItemView;

        @BindView(R.id.poster_title)
        public TextView title;

        @BindView(R.id.poster_location)
        public TextView location;

        @BindView(R.id.poster_institution)
        public TextView institution;

        @BindView(R.id.poster_group)
        public TextView group;

        @BindView(R.id.mine_indicator)
        public ImageView mineIndicator;

        @BindView(R.id.expander)
        public View expander;

        @BindView(R.id.collateral_indicator)
        public ImageView collateralIndicator;

        public ViewHolder(View pListItemView) {
            super(pListItemView);

            this.listItemView = pListItemView;

            ButterKnife.bind(this, pListItemView);
        }

        /**
         * The holder is stored under its own tag id, so a row view is bound by ButterKnife only on
         * first use and the cached holder is returned after that.
         */
        public static PosterDataBinder.ViewHolder getInstance(View pListItemView) {
            PosterDataBinder.ViewHolder holder = (PosterDataBinder.ViewHolder) pListItemView.getTag(R.id.tag_view_holder);

            if (holder == null) {
                holder = new PosterDataBinder.ViewHolder(pListItemView);

                pListItemView.setTag(R.id.tag_view_holder, holder);
            }

            return holder;
        }

    }

    @Override
    public void bindListItem(View pListItemView, Context pContext, Cursor pCursor) {
        PosterDataBinder.ViewHolder holder = PosterDataBinder.ViewHolder.getInstance(pListItemView);

        // On the first bind of a view there is no tagged Poster yet, so one is created. Later
        // binds reinitialise the existing object from the new cursor row.
        Poster poster = (Poster) holder.expander.getTag(R.id.tag_poster);

        if (poster == null) {
            poster = new Poster();
        }

        poster.initFromRowSet(new AndroidDbRowSet(pCursor));

        bindListItem(holder, poster);
    }

    /**
     * Returns false when the map id is 0, or when the viewer is Mapwize and Mapwize is disabled.
     * For example, map id 5 with a Mapwize viewer and Mapwize off gives false, so the location
     * shows as plain text.
     */
    public boolean showMapLink(Poster pPoster) {
        return !(pPoster.getMapId() == 0 || (pPoster.getMapViewer().equals(MapDTO.VIEWER_MAPWIZE) && !MapwizeHelper.isMapwizeEnabled(config.getContext())));
    }

}
