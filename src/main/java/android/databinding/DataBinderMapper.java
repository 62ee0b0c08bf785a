package android.databinding;

import android.view.View;

import com.galvotor.R;
import com.galvotor.databinding.FragmentLoginBindingImpl;
import com.galvotor.databinding.FragmentRecommendationOverviewBindingImpl;
import com.galvotor.databinding.FragmentRecommendationDescribePrimaryBindingImpl;
import com.galvotor.databinding.FragmentRecommendationDescribeSecondaryBindingImpl;
import com.galvotor.databinding.FragmentRecommendationDesiresPrimaryBindingImpl;
import com.galvotor.databinding.FragmentRecommendationDesiresSecondaryBindingImpl;
import com.galvotor.databinding.FragmentTagSelectorBindingImpl;

/**
 * What the binding compiler would generate: DataBindingUtil (library 1.3.1) asks it for the binding of a layout.
 * Each binding layout is plain XML whose root carries the tag "layout/<name>_0".
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    private static final String[] BR_NAMES = {"_all", "item", "fragment", "viewModel", "theme", "themeSettings"};

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        Object tag = view.getTag();
        if (layoutId == R.layout.fragment_login) {
            checkTag(tag, "fragment_login");
            return new FragmentLoginBindingImpl(bindingComponent, view);
        }
        // the tag recommendations flow
        if (layoutId == R.layout.fragment_recommendation_overview) {
            checkTag(tag, "fragment_recommendation_overview");
            return new FragmentRecommendationOverviewBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.fragment_recommendation_describe_primary) {
            checkTag(tag, "fragment_recommendation_describe_primary");
            return new FragmentRecommendationDescribePrimaryBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.fragment_recommendation_describe_secondary) {
            checkTag(tag, "fragment_recommendation_describe_secondary");
            return new FragmentRecommendationDescribeSecondaryBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.fragment_recommendation_desires_primary) {
            checkTag(tag, "fragment_recommendation_desires_primary");
            return new FragmentRecommendationDesiresPrimaryBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.fragment_recommendation_desires_secondary) {
            checkTag(tag, "fragment_recommendation_desires_secondary");
            return new FragmentRecommendationDesiresSecondaryBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.fragment_tag_selector) {
            checkTag(tag, "fragment_tag_selector");
            return new FragmentTagSelectorBindingImpl(bindingComponent, view);
        }
        // The other binding layouts are added here with their *BindingImpl (sign-up, onboarding,
        // recommendation and conference screens)
        return null;
    }

    // No binding layout has a <merge> root
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/fragment_login_0":
                return R.layout.fragment_login;
            // the tag recommendations flow
            case "layout/fragment_recommendation_overview_0":
                return R.layout.fragment_recommendation_overview;
            case "layout/fragment_recommendation_describe_primary_0":
                return R.layout.fragment_recommendation_describe_primary;
            case "layout/fragment_recommendation_describe_secondary_0":
                return R.layout.fragment_recommendation_describe_secondary;
            case "layout/fragment_recommendation_desires_primary_0":
                return R.layout.fragment_recommendation_desires_primary;
            case "layout/fragment_recommendation_desires_secondary_0":
                return R.layout.fragment_recommendation_desires_secondary;
            case "layout/fragment_tag_selector_0":
                return R.layout.fragment_tag_selector;
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        return id >= 0 && id < BR_NAMES.length ? BR_NAMES[id] : null;
    }

    private static void checkTag(Object tag, String layoutName) {
        if (!("layout/" + layoutName + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + layoutName + " is invalid. Received: " + tag);
        }
    }
}
