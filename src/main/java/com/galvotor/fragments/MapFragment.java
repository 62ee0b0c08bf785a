/*
 * Shows one map from the local database: its name, its image loaded by Picasso (hidden without a
 * URL) and a single-choice list of its features. The map id comes from mapId, which prefers a
 * "map_id" in the menu-item parameters JSON over MapActivity.MAP_ID. The feature whose id equals
 * MapActivity.FEATURE_ID is checked and scrolled to, and shows FEATURE_NAME in place of its own
 * name when that is given. Tapping a row asks the Router to show the target of that feature's
 * clientId.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotor.R;
import com.galvotor.activities.MapActivity;
import com.galvotor.api.Galvotor;
import com.galvotor.db.models.Feature;
import com.galvotor.db.models.ZMap;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * A map: its name, its image and the features on it; MapActivity.FEATURE_ID (and FEATURE_NAME) highlight one.
 * The map is MapActivity.MAP_ID, or the "map_id" of a MAP_VIEW menu item's parameters. Tapping a feature opens
 * what stands there (exhibitor, event or poster).
 */
public class MapFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        Bundle args = getFragmentArgs();

        // Without a database helper, or without a map of that id, the inflated layout is returned
        // empty.
        ZMap map = getConfig().getDbHelper() != null ? ZMap.findById(getConfig().getDbHelper(), mapId(args)) : null;
        if (map == null) {
            return view;
        }
        ((TextView) view.findViewById(R.id.map_name)).setText(map.name);
        ImageView image = (ImageView) view.findViewById(R.id.map_image);
        if (!TextUtils.isEmpty(map.imageUrl)) {
            Picasso.with(getContext()).load(map.imageUrl).into(image);
        } else {
            image.setVisibility(View.GONE);
        }

        final List<Feature> features = Feature.findByMapId(getConfig().getDbHelper(), map.id);
        // An absent FEATURE_ID reads as 0.
        long featureId = args.getLong(MapActivity.FEATURE_ID);
        String featureName = args.getString(MapActivity.FEATURE_NAME);
        List<String> names = new ArrayList<>();
        int highlighted = -1;
        for (int i = 0; i < features.size(); i++) {
            Feature feature = features.get(i);
            if (feature.id == featureId) {
                highlighted = i;
            }
            // The passed name replaces only the highlighted feature's own name; an empty result
            // falls back to the id, e.g. a nameless feature 42 is listed as "42".
            String name = feature.id == featureId && !TextUtils.isEmpty(featureName) ? featureName : feature.name;
            names.add(!TextUtils.isEmpty(name) ? name : String.valueOf(feature.id));
        }

        ListView list = (ListView) view.findViewById(R.id.map_features);
        // The activated row layout is what paints the checked row, which makes the highlight
        // visible.
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_activated_1, names));
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        if (highlighted != -1) {
            list.setItemChecked(highlighted, true);
            // Scrolls the list so the highlighted row is shown.
            list.setSelection(highlighted);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // position indexes features because names was built in the same order; a feature
                // without a clientId opens nothing.
                String clientId = features.get(position).clientId;
                if (!TextUtils.isEmpty(clientId)) {
                    getRouter().showFeatureTarget(clientId);
                }
            }
        });
        return view;
    }

    @Override
    public String getScreenName() {
        return "Map";
    }

    /**
     * Example: parameters {"map_id":"7"} give 7, {"map_id":"x"} gives 0, and no parameters or no
     * map_id key fall back to MAP_ID, which is 0 when absent.
     */
    private static long mapId(Bundle args) {
        String parameters = args.getString(BaseListFragment.MENU_ITEM_PARAMETERS);
        if (parameters != null) {
            JsonObject json = Galvotor.GSON.fromJson(parameters, JsonObject.class);
            if (json != null && json.has("map_id")) {
                try {
                    return Long.parseLong(json.get("map_id").getAsString());
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
        return args.getLong(MapActivity.MAP_ID);
    }
}
