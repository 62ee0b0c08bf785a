// PLACEHOLDER: joins the build so Router compiles; the screen comes with its issue.
package com.galvotor.fragments;

public class InboxMessageListFragment extends BaseFragment {
}
