package com.galvotor.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class IconLoader {
    private Context mContext;
    private int mPlaceholderResId;

    public IconLoader(Context context, int placeholderResId) {
        mContext = context;
        mPlaceholderResId = placeholderResId;
    }

    /**
     * Loads the icon into the view, showing the placeholder meanwhile and when there is no icon.
     * Icon URIs may name their size as {icon_type}.
     */
    public void load(String uri, ImageView imageView) {
        if (TextUtils.isEmpty(uri)) {
            // Cancelling stops an earlier load for this view from replacing the placeholder later.
            Picasso.with(mContext).cancelRequest(imageView);
            imageView.setImageResource(mPlaceholderResId);
        } else {
            // {icon_type} is always filled with "small"; URIs without it load as they are.
            Picasso.with(mContext).load(uri.replace("{icon_type}", "small"))
                    .placeholder(mPlaceholderResId)
                    .into(imageView);
        }
    }
}
