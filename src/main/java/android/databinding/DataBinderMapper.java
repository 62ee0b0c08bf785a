package android.databinding;

import android.view.View;

import com.galvotor.R;
import com.galvotor.databinding.FragmentConferencesBindingImpl;
import com.galvotor.databinding.FragmentImportSocialProfileBindingImpl;
import com.galvotor.databinding.FragmentJanrainProviderListBindingImpl;
import com.galvotor.databinding.FragmentLoginBindingImpl;
import com.galvotor.databinding.FragmentOnboardingSetupAccountBindingImpl;
import com.galvotor.databinding.FragmentOnboardingWelcomeBindingImpl;
import com.galvotor.databinding.FragmentOnboardingWelcomeGalvotorBindingImpl;
import com.galvotor.databinding.FragmentPrivacyBindingImpl;
import com.galvotor.databinding.FragmentRecommendationDescribePrimaryBindingImpl;
import com.galvotor.databinding.FragmentRecommendationDescribeSecondaryBindingImpl;
import com.galvotor.databinding.FragmentRecommendationDesiresPrimaryBindingImpl;
import com.galvotor.databinding.FragmentRecommendationDesiresSecondaryBindingImpl;
import com.galvotor.databinding.FragmentRecommendationOverviewBindingImpl;
import com.galvotor.databinding.FragmentSignUpBindingImpl;
import com.galvotor.databinding.FragmentTagSelectorBindingImpl;
import com.galvotor.databinding.FragmentUpdateProfileBindingImpl;
import com.galvotor.databinding.FragmentUploadPhotoBindingImpl;
import com.galvotor.databinding.ListItemConference1BindingImpl;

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
        // conferences
        if (layoutId == R.layout.fragment_conferences) {
            checkTag(tag, "fragment_conferences");
            return new FragmentConferencesBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.list_item_conference_1) {
            checkTag(tag, "list_item_conference_1");
            return new ListItemConference1BindingImpl(bindingComponent, view);
        }
        // flow: login, sign-up, onboarding
        if (layoutId == R.layout.fragment_sign_up) {
            checkTag(tag, "fragment_sign_up");
            return new FragmentSignUpBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.fragment_janrain_provider_list) {
            checkTag(tag, "fragment_janrain_provider_list");
            return new FragmentJanrainProviderListBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.fragment_privacy) {
            checkTag(tag, "fragment_privacy");
            return new FragmentPrivacyBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.fragment_upload_photo) {
            checkTag(tag, "fragment_upload_photo");
            return new FragmentUploadPhotoBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.fragment_import_social_profile) {
            checkTag(tag, "fragment_import_social_profile");
            return new FragmentImportSocialProfileBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.fragment_update_profile) {
            checkTag(tag, "fragment_update_profile");
            return new FragmentUpdateProfileBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.fragment_onboarding_welcome) {
            checkTag(tag, "fragment_onboarding_welcome");
            return new FragmentOnboardingWelcomeBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.fragment_onboarding_setup_account) {
            checkTag(tag, "fragment_onboarding_setup_account");
            return new FragmentOnboardingSetupAccountBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.fragment_onboarding_welcome_galvotor) {
            checkTag(tag, "fragment_onboarding_welcome_galvotor");
            return new FragmentOnboardingWelcomeGalvotorBindingImpl(bindingComponent, view);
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
            // conferences
            case "layout/fragment_conferences_0":
                return R.layout.fragment_conferences;
            case "layout/list_item_conference_1_0":
                return R.layout.list_item_conference_1;
            // flow
            case "layout/fragment_sign_up_0":
                return R.layout.fragment_sign_up;
            case "layout/fragment_janrain_provider_list_0":
                return R.layout.fragment_janrain_provider_list;
            case "layout/fragment_privacy_0":
                return R.layout.fragment_privacy;
            case "layout/fragment_upload_photo_0":
                return R.layout.fragment_upload_photo;
            case "layout/fragment_import_social_profile_0":
                return R.layout.fragment_import_social_profile;
            case "layout/fragment_update_profile_0":
                return R.layout.fragment_update_profile;
            case "layout/fragment_onboarding_welcome_0":
                return R.layout.fragment_onboarding_welcome;
            case "layout/fragment_onboarding_setup_account_0":
                return R.layout.fragment_onboarding_setup_account;
            case "layout/fragment_onboarding_welcome_galvotor_0":
                return R.layout.fragment_onboarding_welcome_galvotor;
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
