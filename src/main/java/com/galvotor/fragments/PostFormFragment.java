/*
 * Base editor for creating a post, with optional subject and photo views depending on the subclass
 * layout. The view starts hidden. Once the activity exists, the form data comes either from JSON
 * saved in the instance state or from a PostFormDataLoader, and onLoadFinished stores it in mData.
 * Adding a photo asks for permission, launches an image picker and writes the chosen URI into the
 * post while previewing it. The done menu item copies the form into the post through
 * updatePostData and runs a SyncPostToNetworkTask on a retained progress fragment. handleResult
 * then finishes the activity on success or shows a toast on failure. On state save, mData is
 * serialized to JSON so that edits survive recreation.
 */
package com.galvotor.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.galvotor.R;
import com.galvotor.api.Galvotor;
import com.galvotor.asynctasks.DataSyncTask;
import com.galvotor.asynctasks.SyncPostToNetworkTask;
import com.galvotor.db.models.Post;
import com.galvotor.interfaces.PermissionHandler;
import com.galvotor.loaders.PostFormDataLoader;
import com.galvotor.util.ImagePicker;
import com.galvotor.util.Log;
import com.galvotor.util.UIUtils;
import com.galvotor.viewhelpers.PostFormData;

public abstract class PostFormFragment extends BaseFragment implements
        SyncTaskRetainedFragment.ResultHandler {

    /**
     * Bundle key under which mData is stored as Gson JSON in onSaveInstanceState and read back in
     * onActivityCreated.
     */
    public static final String FORM_DATA = "FORM_DATA";
    public static final String SHOW_IMAGE_PICKER = "SHOW_IMAGE_PICKER";

    @BindView(R.id.post_content)
    protected EditText mContentEditText;

    /**
     * The photo and subject bindings are nullable because a subclass layout may leave these views
     * out.
     */
    @Nullable
    @BindView(R.id.post_subject)
    EditText mSubjectEditText;

    @Nullable
    @BindView(R.id.post_add_photo_btn)
    Button mAddPhotoBtn;

    @Nullable
    @BindView(R.id.post_image_preview_layout)
    RelativeLayout mImagePreviewLayout;

    @Nullable
    @BindView(R.id.post_image_preview)
    ImageView mImagePreviewView;

    @Nullable
    @BindView(R.id.post_image_delete_btn)
    ImageButton mImageDeleteBtn;

    protected View mRootView;
    protected PostFormData mData;
    protected SyncTaskRetainedFragment mSyncTaskRetainedFragment;

    /**
     * Builds its loader from the activity's fragment args and the subclass's post type, then
     * forwards the result to the overridable onLoadFinished.
     */
    private LoaderManager.LoaderCallbacks<PostFormData> postFormDataLoader =
            new LoaderManager.LoaderCallbacks<PostFormData>() {
        @Override
        public Loader<PostFormData> onCreateLoader(int id, Bundle args) {
            return new PostFormDataLoader(getConfig(), getFragmentArgs(), getPostType());
        }

        @Override
        public void onLoadFinished(Loader<PostFormData> loader, PostFormData data) {
            PostFormFragment.this.onLoadFinished(data);
        }

        @Override
        public void onLoaderReset(Loader<PostFormData> loader) {
            // nothing needed here
        }
    };

    @Nullable
    @OnClick(R.id.post_add_photo_btn)
    public void onAddPhotoClick(View v) {
        getBaseActivity().requestImagePickerPermission(new PermissionHandler() {
            @Override
            public void onPermissionGranted() {
                // Request code 1 must match the case handled in onActivityResult, or the picked
                // image is ignored.
                startActivityForResult(ImagePicker.getIntent(getBaseActivity()), 1);
            }

            @Override
            public void onPermissionDenied() {
            }
        });
    }

    @Nullable
    @OnClick(R.id.post_image_delete_btn)
    public void onImageDeleteBtnClick(View v) {
        // Removing the image clears both the preview and the post's image URI, so a later save
        // sends no image. This needs mData to have been loaded.
        mImagePreviewView.setImageDrawable(null);
        mImagePreviewLayout.setVisibility(View.GONE);
        mData.getPost().setImageUri(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.v("PostStatusFormFragment", "Inside onCreateView() for " + toString());
        mRootView = inflater.inflate(getLayoutResId(), container, false);

        ButterKnife.bind(this, mRootView);

        // start hidden
        mRootView.setVisibility(View.INVISIBLE);

        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Saving depends on this retained fragment, which is created with a "saving" message;
        // savePost does nothing while it is null.
        mSyncTaskRetainedFragment = ProgressDialogRetainedFragment.getInstance(this,
                R.string.actions_saving, false);

        // get saved form data if available
        PostFormData data = null;
        // Restored JSON takes priority over the loader, so user edits made before a configuration
        // change are not replaced by freshly loaded data.
        if (savedInstanceState != null) {
            String jsonStr = savedInstanceState.getString(FORM_DATA);

            if (!TextUtils.isEmpty(jsonStr)) {
                data = Galvotor.GSON.fromJson(jsonStr, PostFormData.class);
            }
        }

        if (data == null) {
            // The loader uses id 0 on the activity's loader manager, not the fragment's own.
            getActivity().getSupportLoaderManager().initLoader(0, null, postFormDataLoader);
        } else {
            onLoadFinished(data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        MenuItem doneMenuItem = menu.add(Menu.NONE, R.id.menu_post_done, Menu.NONE,
                getConfig().t(R.string.actions_save));
        // The save item appears in the action bar when there is room; its id is the one handled in
        // onOptionsItemSelected.
        MenuItemCompat.setShowAsAction(doneMenuItem, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_post_done) {
            handlePostDoneMenuItem();

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public abstract int getLayoutResId();
    public abstract String getPostType();
    public abstract void updatePostData();

    /**
     * The task is started through the retained fragment, and its outcome reaches handleResult.
     */
    public void savePost(Post post) {
        SyncPostToNetworkTask task = new SyncPostToNetworkTask(getConfig(), post);

        if (mSyncTaskRetainedFragment != null) {
            mSyncTaskRetainedFragment.startTask(task);
        }
    }

    public void loadImage(ImageView imageView, String src, int placeholder) {
        // The preview layout is made visible no matter which ImageView is passed in; fit() scales
        // the image to that view's bounds.
        mImagePreviewLayout.setVisibility(View.VISIBLE);

        Picasso.with(imageView.getContext())
                .load(src)
                .placeholder(placeholder)
                .fit()
                .into(imageView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // A null URI, for example when picking is cancelled, leaves the post and the
                // preview unchanged.
                Uri uri = ImagePicker.getImageUriFromResult(getActivity(), resultCode, data);
                if (uri != null) {
                    mData.getPost().setImageUri(uri.toString());
                    loadImage(mImagePreviewView, uri.toString(), R.drawable.image);
                }

                break;
        }
    }

    public void onLoadFinished(PostFormData data) {
        mData = data;
    }

    public void handlePostDoneMenuItem() {
        // nothing to save until the form's data has loaded
        if (mData == null) return;
        UIUtils.hideKeyboard(getBaseActivity());

        // data needs to be updated on the form fragment
        updatePostData();

        savePost(mData.getPost());
    }

    @Override
    public void handleResult(DataSyncTask.Result result) {
        // On success the whole host activity closes. On failure, the result object's text is shown
        // for a long toast duration and the form stays open.
        if(result.isSuccess()) {
            getActivity().finish();
        } else {
            Toast.makeText(getActivity(), result.getResult().toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mSyncTaskRetainedFragment != null) {
            // The target is cleared before the framework saves state, so no reference to this
            // instance is stored with the retained fragment.
            mSyncTaskRetainedFragment.setTargetFragment(null, 0);
        }

        super.onSaveInstanceState(outState);

        // The form is flushed into mData before serializing. If mData is still null, Gson writes
        // "null", which parses back to null on restore, so the loader runs again.
        updatePostData();
        outState.putString(FORM_DATA, Galvotor.GSON.toJson(mData));
    }

}
