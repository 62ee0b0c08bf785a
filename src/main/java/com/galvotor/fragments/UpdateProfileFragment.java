/*
 * Fills three text input layouts with translated hints and the signed-in user's current values. It
 * also builds an UpdateProfileViewModel whose callback reads the fields and hands a save to the
 * base class's request, with nextStep to follow. The base class's onBusy passes the busy flag on
 * to the view model.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvotor.R;
import com.galvotor.api.dto.UserDTO;
import com.galvotor.config.Config;
import com.galvotor.databinding.FragmentUpdateProfileBinding;
import com.galvotor.db.models.User;
import com.galvotor.viewmodels.UpdateProfileViewModel;

/**
 * Onboarding, last step: the user's names and organization, stored on the server; then the flow ends.
 */
public class UpdateProfileFragment extends OnboardingStepFragment {
    private UpdateProfileViewModel mViewModel;
    private View mRoot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Config config = getConfig();
        // The fields are read when the callback runs, not when the view is created, so the save
        // sends what was typed at submit time.
        mViewModel = new UpdateProfileViewModel(config, () -> {
            final String firstName = text(R.id.first_name_layout);
            final String lastName = text(R.id.last_name_layout);
            final String organization = text(R.id.organization_layout);
            request(() -> UpdateProfileViewModel.save(config, firstName, lastName, organization), this::nextStep);
        });

        FragmentUpdateProfileBinding binding = FragmentUpdateProfileBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.setViewModel(mViewModel);
        binding.setTheme(getTheme());
        // Must be set before the field and layout calls below, since both search this root.
        mRoot = binding.getRoot();

        field(R.id.first_name_layout, "user.first_name");
        field(R.id.last_name_layout, "user.last_name");
        field(R.id.organization_layout, "user.organization");
        UserDTO user = config.getUser();
        // With no user, the fields are not pre-filled.
        if (user != null) {
            layout(R.id.first_name_layout).getEditText().setText(user.firstName);
            layout(R.id.last_name_layout).getEditText().setText(user.lastName);
            // before the first sync there is no row yet: the sign-in's own answer has the organization
            User row = User.findById(config.getDbHelper(), user.id);
            layout(R.id.organization_layout).getEditText().setText(row != null ? row.organization : user.organization);
        }

        return mRoot;
    }

    private TextInputLayout layout(int id) {
        return (TextInputLayout) mRoot.findViewById(id);
    }

    private void field(int id, String hintKey) {
        // Hints come from translation keys through the config, not from string resources.
        layout(id).setHint(getConfig().t(hintKey));
    }

    private String text(int id) {
        // Expects each layout to wrap an EditText; getEditText returns null for a layout that does
        // not.
        return layout(id).getEditText().getText().toString();
    }

    @Override
    protected void onBusy(boolean busy) {
        // Lets the view model reflect the base class's busy state while a request runs.
        mViewModel.setBusy(busy);
    }
}
