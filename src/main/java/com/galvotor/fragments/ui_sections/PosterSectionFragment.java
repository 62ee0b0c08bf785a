// PLACEHOLDER: joins the build so Router compiles; the screen comes with its issue.
package com.galvotor.fragments.ui_sections;

import com.galvotor.fragments.BaseFragment;

public class PosterSectionFragment extends BaseFragment {
}
