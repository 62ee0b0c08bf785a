/*
 * Lists menu items from a database cursor in a RecyclerView and decides what a tap on one opens.
 * Each bind rebuilds a ZMenuItem from the current cursor row and shows its label and an icon glyph
 * in the activity's icon font. It also attaches a click listener that hands the item to the static
 * open method. Theme settings and the font are read once from the hosting BaseActivity when the
 * adapter is built.
 */
package com.galvotor.adapters;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.activities.ZMenuItemActivity;
import com.galvotor.api.dto.ConferenceDto;
import com.galvotor.api.dto.ThemeDTO;
import com.galvotor.db.models.ZMenuItem;
import com.galvotor.dbext.AndroidDbRowSet;
import com.galvotor.dbext.models.actions.Action;
import com.galvotor.fragments.LogoutConfirmationDialogFragment;
import com.galvotor.util.UIUtils;

public class ZMenuItemListAdapter extends CursorRecyclerViewAdapter<ZMenuItemListAdapter.ViewHolder> {
    ThemeDTO.ThemeSettingsDTO themeSettings;
    Typeface iconFont;

    public ZMenuItemListAdapter(Context context, Cursor cursor) {
        super(context, cursor);

        // The context must be a BaseActivity, because the theme and icon font come from it.
        BaseActivity activity = (BaseActivity) context;
        themeSettings = activity.getThemeSettings();
        iconFont = activity.getIconFont();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Cursor cursor) {
        // A new ZMenuItem per bind captures this row's values, so the click listener keeps the
        // right item after the cursor moves on.
        final ZMenuItem menuItem = new ZMenuItem();
        menuItem.initFromRowSet(new AndroidDbRowSet(cursor));

        holder.listItemView.setContentDescription(menuItem.getLabel());
        holder.labelView.setText(menuItem.getLabel());
        holder.iconView.setTypeface(iconFont);
        // The icon value is wrapped as an HTML numeric character reference and decoded. For
        // example, an icon of 65 becomes "&#65;" and then "A", which the icon font draws as a
        // glyph.
        holder.iconView.setText(Html.fromHtml("&#" + menuItem.icon + ";").toString());

        // Without theme settings, the icon keeps the colour set in the layout.
        if (themeSettings != null)
            holder.iconView.setTextColor(Color.parseColor(themeSettings.icons.color));

        holder.listItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open((BaseActivity) UIUtils.getActivity(view), menuItem);
            }
        });
    }

    /**
     * Opens a menu item as the More list and the drawer do: its screen, login when it needs it,
     * or what its action type does.
     */
    public static void open(BaseActivity activity, ZMenuItem menuItem) {
        // The login check comes first, so an anonymous user tapping an item that needs
        // authentication goes to login whatever the action type. Action types matched by no branch
        // do nothing.
        if (menuItem.authenticationRequired() && activity.getConfig().isAnonymousUser()) {
            activity.launchLoginActivity();
        } else if (Action.isFragment(menuItem.getActionType())) {
            Intent intent = new Intent(activity, ZMenuItemActivity.class);
            intent.putExtra("menu_item_id", menuItem.getId());

            activity.startActivity(intent);
        } else if (menuItem.getActionType().equals("QR_SCANNER_VIEW")) {
            activity.getRouter().showQrScanner(menuItem.getLabel());
        } else if (menuItem.getActionType().equals("MAPWIZE_MAP_VIEW")) {
            activity.getRouter().handleMapwizeMenuItem(menuItem);
        } else if (menuItem.getActionType().equals("CONFERENCES_VIEW")) {
            // Switches the session manager to the app's own conference, invalidates the session
            // and returns to the root screen.
            ConferenceDto conf = activity.getConfig().getCurrentSession().getAppConference();
            activity.getConfig().getSessionManager().setConference(conf);
            activity.getConfig().invalidateSession();

            activity.goRoot();
        } else if (menuItem.getActionType().equals("LOGOUT")) {
            LogoutConfirmationDialogFragment dialog = new LogoutConfirmationDialogFragment();
            FragmentManager fragmentMgr = activity.getSupportFragmentManager();

            // The dialog is registered in the fragment manager under this class's name as its tag.
            dialog.show(fragmentMgr, ZMenuItemListAdapter.class.getName());
        }
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single layout serves every view type.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_menu_item, parent, false);

        return new ViewHolder(rootView);
    }

    /**
     * View holder for individual menu items
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        View listItemView;

        @BindView(R.id.menu_item_icon)
        TextView iconView;

        @BindView(R.id.menu_item_label)
        TextView labelView;

        public ViewHolder(View itemView) {
            super(itemView);

            listItemView = itemView;

            // ButterKnife fills the @BindView fields from itemView, which is why those fields are
            // not private.
            ButterKnife.bind(this, itemView);
        }
    }
}
