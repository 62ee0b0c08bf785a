/*
 * Shows the items of one or more UI sections in a RecyclerView, one text row per item, with
 * sections in list order. The item list is rebuilt from the sections on every count and bind,
 * keeping only sections whose data is loaded and that can be shown, so there is no copy to refresh
 * once the adapter is notified. Each row's text comes from text(), which turns an item into
 * exhibitor basic info lines, a comma list of tag names, poster titles, or exhibitor and sponsor
 * names.
 */
package com.galvotor.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.db.models.Poster;
import com.galvotor.dbext.models.ui_section_items.DiscoverExhibitorListSectionItem;
import com.galvotor.dbext.models.ui_section_items.DiscoverPosterListSectionItem;
import com.galvotor.dbext.models.ui_section_items.DiscoverSponsorListSectionItem;
import com.galvotor.dbext.models.ui_section_items.ExhibitorBasicInfoSectionItem;
import com.galvotor.dbext.models.ui_section_items.ExhibitorListSectionItem;
import com.galvotor.dbext.models.ui_section_items.RecommendedExhibitorCarouselSectionItem;
import com.galvotor.dbext.models.ui_section_items.RecommendedSponsorCarouselSectionItem;
import com.galvotor.dbext.models.ui_section_items.SponsorListSectionItem;
import com.galvotor.dbext.models.ui_section_items.TagsSectionItem;
import com.galvotor.dbext.models.ui_section_items.UiSectionItem;
import com.galvotor.dbext.models.ui_sections.UiSection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The items of one or more UI sections, one row each, in section order.
 */
public class UiSectionItemAdapter1 extends RecyclerView.Adapter<UiSectionItemAdapter1.ViewHolder> {
    /**
     * Held by reference, not copied, so the caller's list and sections are read live on each call.
     */
    private final List<UiSection> mSections;

    public UiSectionItemAdapter1(UiSection section) {
        this(Collections.singletonList(section));
    }

    public UiSectionItemAdapter1(List<UiSection> sections) {
        mSections = sections;
    }

    /**
     * A fresh list is built per call, so getItemCount and onBindViewHolder each pass over every
     * section; their positions agree as long as no section's state changes between the two calls.
     */
    private List<UiSectionItem> items() {
        List<UiSectionItem> items = new ArrayList<>();
        for (UiSection section : mSections) {
            // Both checks apply: a loaded section that cannot be shown adds nothing, and neither
            // does one not yet loaded.
            if (section.isDataLoaded() && section.canShowSection()) {
                items.addAll(section.getItems());
            }
        }
        return items;
    }

    @Override
    public int getItemCount() {
        return items().size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves all items; no view type is used.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_section_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textView.setText(text(items().get(position)));
    }

    /** What a row shows of its item. */
    static String text(UiSectionItem item) {
        // The name is added unchecked, while sponsorship and booth are added only when non-empty;
        // example: name "Acme", no sponsorship, booth "B12" gives "Acme\nB12".
        if (item instanceof ExhibitorBasicInfoSectionItem) {
            Exhibitor exhibitor = ((ExhibitorBasicInfoSectionItem) item).getExhibitor();
            List<String> lines = new ArrayList<>();
            lines.add(exhibitor.name);
            addIfPresent(lines, exhibitor.sponsorshipName);
            addIfPresent(lines, exhibitor.booth);
            return TextUtils.join("\n", lines);
        } else if (item instanceof TagsSectionItem) {
            // Example: tag names "a" and "b" give "a, b".
            return TextUtils.join(", ", ((TagsSectionItem) item).getTagNames());
        } else if (item instanceof DiscoverPosterListSectionItem) {
            List<String> titles = new ArrayList<>();
            for (Poster poster : ((DiscoverPosterListSectionItem) item).getPosters()) {
                titles.add(poster.getTitle());
            }
            return TextUtils.join("\n", titles);
        }
        // Any other item is read as a list of exhibitors; an unknown type yields an empty list and
        // so an empty row.
        return names(exhibitors(item));
    }

    private static List<Exhibitor> exhibitors(UiSectionItem item) {
        if (item instanceof ExhibitorListSectionItem) {
            return ((ExhibitorListSectionItem) item).getExhibitors();
        } else if (item instanceof DiscoverExhibitorListSectionItem) {
            return ((DiscoverExhibitorListSectionItem) item).getExhibitors();
        } else if (item instanceof RecommendedExhibitorCarouselSectionItem) {
            return ((RecommendedExhibitorCarouselSectionItem) item).getExhibitors();
        } else if (item instanceof RecommendedSponsorCarouselSectionItem) {
            return ((RecommendedSponsorCarouselSectionItem) item).getExhibitors();
        } else if (item instanceof SponsorListSectionItem) {
            // Sponsor items return their sponsors as Exhibitor objects, so names() handles them
            // the same way.
            return ((SponsorListSectionItem) item).getSponsors();
        } else if (item instanceof DiscoverSponsorListSectionItem) {
            return ((DiscoverSponsorListSectionItem) item).getSponsors();
        }
        // Empty rather than null, so names() needs no null check.
        return Collections.emptyList();
    }

    private static String names(List<Exhibitor> exhibitors) {
        List<String> names = new ArrayList<>();
        for (Exhibitor exhibitor : exhibitors) {
            names.add(exhibitor.name);
        }
        return TextUtils.join("\n", names);
    }

    private static void addIfPresent(List<String> lines, String value) {
        if (value != null && !value.isEmpty()) {
            lines.add(value);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.section_item_text);
        }
    }
}
