/*
 * Builds, for each kind of listed content, the localized sort labels shown to the user and, for
 * several kinds, a map that turns either such a label or a lowercase English key into a sort
 * index. Every label comes from config.t at call time, so the arrays and maps follow the current
 * translations and are rebuilt on each call. A label's position in a display array equals the
 * index its mapping assigns, so an option picked from the array and a key looked up in the map
 * resolve to the same sort.
 */
package com.galvotor.util;

import com.galvotor.R;
import com.galvotor.config.Config;

import java.util.HashMap;
import java.util.Map;

public class SortHelper {

    /**
     * Array order is the sort index order: type 0, name 1, updated 2; no mapping for items is
     * built in this class, so position alone identifies the choice.
     */
    public static String[] getItemSortDisplayOptions(Config config) {
        return new String[]{
                config.t(R.string.item_type),
                config.t(R.string.item_name),
                config.t(R.string.item_updated)};
    }

    /**
     * The first six labels and their order match the user options, so indexes 0 to 5 line up with
     * getUserSortMapping; the seventh, newest, sits at index 6, for which that mapping has no key.
     */
    public static String[] getLeadSortDisplayOptions(Config config) {
        return new String[]{
                config.t(R.string.user_first_name),
                config.t(R.string.user_last_name),
                config.t(R.string.company_one),
                config.t(R.string.item_updated),
                config.t(R.string.address_state),
                config.t(R.string.address_country),
                config.t(R.string.resources_leads_sort_newest)
        };
    }

    public static String[] getUserSortDisplayOptions(Config config) {
        return new String[]{
                config.t(R.string.user_first_name),
                config.t(R.string.user_last_name),
                config.t(R.string.company_one),
                config.t(R.string.item_updated),
                config.t(R.string.address_state),
                config.t(R.string.address_country)};
    }

    /**
     * Recommendation weight is appended last, at index 6, so the six shared options keep the
     * indexes getUserSortMapping gives them.
     */
    public static String[] getRecommendedUserSortDisplayOptions(Config config) {
        return new String[]{
                config.t(R.string.user_first_name),
                config.t(R.string.user_last_name),
                config.t(R.string.company_one),
                config.t(R.string.item_updated),
                config.t(R.string.address_state),
                config.t(R.string.address_country),
                config.t(R.string.recommendation_weight)};
    }

    /**
     * Each index can be reached by its translated label or by a lowercase English alias, except
     * first name, which has no alias. HashMap.put overwrites, so if two labels translate to the
     * same text, or a label equals an alias, the later put decides the index.
     */
    public static Map<String, Integer> getUserSortMapping(Config config) {
        Map<String, Integer> map = new HashMap<>();
        map.put(config.t(R.string.user_first_name), 0);
        map.put(config.t(R.string.user_last_name), 1);
        // "name" resolves to last name, index 1, not first name.
        map.put("name", 1);
        map.put(config.t(R.string.company_one), 2);
        map.put("company", 2);
        map.put(config.t(R.string.item_updated), 3);
        map.put("updated", 3);
        map.put(config.t(R.string.address_state), 4);
        map.put("state", 4);
        map.put(config.t(R.string.address_country), 5);
        map.put("country", 5);
        return map;
    }

    public static String[] getExhibitorSortDisplayOptions(Config config) {
        return new String[]{
                config.t(R.string.company_name),
                config.t(R.string.booth_one),
                config.t(R.string.item_updated)};
    }

    public static String[] getRecommendedExhibitorSortDisplayOptions(Config config) {
        return new String[]{
                config.t(R.string.company_name),
                config.t(R.string.booth_one),
                config.t(R.string.item_updated),
                config.t(R.string.recommendation_weight)};
    }

    /**
     * Indexes follow getExhibitorSortDisplayOptions: company name 0, booth 1, updated 2; both
     * "name" and "sort_name" select the company name.
     */
    public static Map<String, Integer> getExhibitorSortMapping(Config config) {
        Map<String, Integer> sortMapping = new HashMap<>();
        sortMapping.put(config.t(R.string.company_name), 0);
        sortMapping.put("name", 0);
        sortMapping.put("sort_name", 0);
        sortMapping.put(config.t(R.string.booth_one), 1);
        sortMapping.put("booth", 1);
        sortMapping.put(config.t(R.string.item_updated), 2);
        sortMapping.put("updated", 2);
        return sortMapping;
    }

    /**
     * Sponsorship takes index 0, which pushes name, booth and updated one place later than in the
     * exhibitor map, so the same alias means a different index here: "booth" is 2 rather than 1.
     */
    public static Map<String, Integer> getSponsorSortMapping(Config config) {
        Map<String, Integer> sortMapping = new HashMap<>();
        sortMapping.put(config.t(R.string.sponsorship_one), 0);
        sortMapping.put("sponsorship", 0);
        sortMapping.put(config.t(R.string.company_name), 1);
        sortMapping.put("name", 1);
        sortMapping.put("sort_name", 1);
        sortMapping.put(config.t(R.string.booth_one), 2);
        sortMapping.put("booth", 2);
        sortMapping.put(config.t(R.string.item_updated), 3);
        sortMapping.put("updated", 3);
        return sortMapping;
    }

    public static Map<String, Integer> getEventSortMapping(Config config) {
        Map<String, Integer> sortMapping = new HashMap<>();
        sortMapping.put(config.t(R.string.event_start), 0);
        sortMapping.put("start", 0);
        sortMapping.put(config.t(R.string.event_name), 1);
        sortMapping.put("name", 1);
        // Track is reachable only through its translated label; no English alias is put for index
        // 2.
        sortMapping.put(config.t(R.string.track_one), 2);
        sortMapping.put(config.t(R.string.item_updated), 3);
        sortMapping.put("updated", 3);
        return sortMapping;
    }

    public static String[] getSponsorSortDisplayOptions(Config config) {
        return new String[]{
                config.t(R.string.sponsorship_one),
                config.t(R.string.company_name),
                config.t(R.string.booth_one),
                config.t(R.string.item_updated)};
    }

    public static String[] getRecommendedSponsorSortDisplayOptions(Config config) {
        return new String[]{
                config.t(R.string.sponsorship_one),
                config.t(R.string.company_name),
                config.t(R.string.booth_one),
                config.t(R.string.item_updated),
                config.t(R.string.recommendation_weight)};
    }

    public static String[] getEventSortDisplayOptions(Config config) {
        return new String[]{
                config.t(R.string.event_start),
                config.t(R.string.event_name),
                config.t(R.string.track_one),
                config.t(R.string.item_updated)};
    }

    /**
     * The fourth option joins the company and location labels with a comma and a space.
     * getPosterSortMapping builds the identical string, so the two must change together or the
     * lookup misses.
     */
    public static String[] getPosterSortDisplayOptions(Config config) {
        return new String[]{
                config.t(R.string.poster_title),
                config.t(R.string.poster_group_one),
                config.t(R.string.poster_company_one),
                config.t(R.string.poster_company_one) + ", " + config.t(R.string.poster_location_one),
                config.t(R.string.poster_location_one),
                config.t(R.string.item_updated)};
    }

    public static Map<String, Integer> getPosterSortMapping(Config config) {
        Map<String, Integer> map = new HashMap<>();
        map.put(config.t(R.string.poster_title), 0);
        map.put("name", 0);
        map.put(config.t(R.string.poster_group_one), 1);
        map.put(config.t(R.string.poster_company_one), 2);
        // Same concatenation as the display array, e.g. labels "Company" and "Location" give the
        // key "Company, Location" for index 3.
        map.put(config.t(R.string.poster_company_one) + ", " + config.t(R.string.poster_location_one), 3);
        map.put(config.t(R.string.poster_location_one), 4);
        map.put("location", 4);
        map.put(config.t(R.string.item_updated), 5);
        map.put("updated", 5);
        return map;
    }

    public static String[] getNoteSortDisplayOptions(Config config) {
        return new String[]{
                config.t(R.string.note_content),
                config.t(R.string.item_updated)};
    }

    /**
     * Updated comes first in this list, so index 0 means updated here rather than the first field
     * of the other lists.
     */
    public static String[] getPostTopicSortDisplayOptions(Config config) {
        return new String[]{
                config.t(R.string.item_updated),
                config.t(R.string.post_topic_most_active)
        };
    }

    public static String[] getConferenceSortDisplayOptions(Config config) {
        return new String[]{
                config.t(R.string.conference_start),
                config.t(R.string.conference_name)
        };
    }
}
