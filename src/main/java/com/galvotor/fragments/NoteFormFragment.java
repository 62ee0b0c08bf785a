/*
 * Base form for writing a note about another entity, such as an exhibitor, event, poster or user.
 * The entity's id, name and type come from the host activity's fragment arguments. The name is
 * shown as a link that routes to that entity's page. When the done menu item is chosen, createNote
 * checks that the content is not empty and hands the text to the subclass's handleNoteForm.
 */
package com.galvotor.fragments;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galvotor.R;

public abstract class NoteFormFragment extends BaseFragment {

    public static final String ID_PARAM = "id";
    public static final String ABOUT_ID_PARAM = "about_id";
    public static final String ABOUT_NAME_PARAM = "about_name";
    public static final String ABOUT_TYPE_ID_PARAM = "about_type_id";

    /**
     * Set in onCreateView; getAboutView and getNoteContentView read through it, so they only work
     * after the view has been inflated.
     */
    private View mRootView;

    /**
     * Called only with non-empty content, after createNote has validated it; the subclass decides
     * how to store it.
     */
    public abstract void handleNoteForm(String content);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_note_form, container, false);

        TextView aboutLabel = getAboutView();

        // make the label look like a link
        SpannableStringBuilder aboutBuilder = new SpannableStringBuilder();
        aboutBuilder.append(getAboutName());
        // The "#" URLSpan only gives the whole name link styling. Actual navigation is done by the
        // click listener below, not by the span.
        aboutBuilder.setSpan(new URLSpan("#"), 0, aboutBuilder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        aboutLabel.setText(aboutBuilder, TextView.BufferType.SPANNABLE);

        // show the about entity's show page
        aboutLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int typeId = getAboutTypeId();
                long id = getAboutId();
                // The router target depends on the type id: 3 opens an exhibitor (with 0 as its
                // second argument), 4 a meeting or event, 7 a poster and 2 a user. Any other
                // value, including the default 0, makes the click do nothing.
                switch (typeId) {
                    case 3:
                        getRouter().showExhibitor(id, 0);
                        break;
                    case 4:
                        if(id < 0) {
                            //meeting
                            getRouter().showMeeting(id);
                        } else {
                            //single event
                            getRouter().showEvent(id);
                        }
                        break;
                    case 7:
                        getRouter().showPoster(id);
                        break;
                    case 2:
                        getRouter().showUser(id);
                        break;
                }
            }
        });

        return mRootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_note_done) {
            createNote();

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Arguments are read from the host activity's fragment args, not from this fragment's own
     * arguments bundle.
     */
    public Bundle getArgs() {
        return getBaseActivity().getFragmentArgs();
    }

    public long getAboutId() {
        // Falls back to 0 when the activity supplied no about id.
        return getArgs().getLong(ABOUT_ID_PARAM, 0);
    }

    public String getAboutName() {
        return getArgs().getString(ABOUT_NAME_PARAM);
    }

    public int getAboutTypeId() {
        return getArgs().getInt(ABOUT_TYPE_ID_PARAM);
    }

    public TextView getAboutView() {
        return mRootView.findViewById(R.id.note_about_label);
    }

    public EditText getNoteContentView() {
        return mRootView.findViewById(R.id.note_content_input);
    }

    public void createNote() {
        boolean validNote = true;

        EditText contentInput = getNoteContentView();
        String content = contentInput.getText().toString();
        // Only an empty string is rejected. Whitespace such as "  " passes and reaches
        // handleNoteForm.
        if (TextUtils.isEmpty(content)) {
            // The error shown is the localized field name, a space, then the "can't be blank"
            // message, attached to the input itself.
            contentInput.setError(getString(R.string.note_content) + " "
                    + getString(R.string.errors_cant_be_blank));
            validNote = false;
        }

        if (validNote) {
            handleNoteForm(content);
        }
    }

}
