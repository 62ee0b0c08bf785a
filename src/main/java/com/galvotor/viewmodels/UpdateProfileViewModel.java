package com.galvotor.viewmodels;

import com.galvotor.R;
import com.galvotor.config.Config;

import java.util.HashMap;
import java.util.Map;

// The last onboarding step: the user's names and organization, stored with the done button
public class UpdateProfileViewModel extends OnboardingStepViewModel {
    public UpdateProfileViewModel(Config config, Runnable onDone) {
        super(config, null, onDone);
        // Replaces the base's Continue label.
        getDoneBtnLabel().set(config.t(R.string.actions_save));
    }

    // Blocks
    public static void save(Config config, String firstName, String lastName, String organization) throws Exception {
        // None of the three arguments may be null, since each is trimmed. All three fields are
        // sent every time, changed or not.
        Map<String, Object> changes = new HashMap<>();
        changes.put("first_name", firstName.trim());
        changes.put("last_name", lastName.trim());
        changes.put("organization", organization.trim());
        updateMe(config, changes);
    }
}
