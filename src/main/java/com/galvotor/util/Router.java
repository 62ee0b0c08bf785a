/*
 * Builds and launches Android intents for the app's screens. Most detail and list screens are
 * fragments hosted by ZFragmentActivity: the intent names the fragment class and carries its
 * argument bundle and a title. Login, flows, maps, the scanner and home use their own activities.
 * Each getXIntent method returns an intent, or null when its input is missing, and the matching
 * showX method passes it to startActivity, which ignores null. The router is bound to an activity,
 * a fragment or a plain context, and that binding decides which context intents are built with and
 * how they are started. Links go through handleInternalUri, which tries Mapwize URLs first, then
 * known paths on the conference hosts, then hands other app-domain links to MainActivity.
 */
package com.galvotor.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.galvotor.R;
import com.galvotor.activities.BaseActivity;
import com.galvotor.activities.BeaconBenefitsActivity;
import com.galvotor.activities.FlowActivity;
import com.galvotor.activities.LoginActivity;
import com.galvotor.activities.MainActivity;
import com.galvotor.activities.MapActivity;
import com.galvotor.activities.MapwizeActivity;
import com.galvotor.activities.ScannerActivity;
import com.galvotor.activities.TabbedActivity;
import com.galvotor.activities.ZFragmentActivity;
import com.galvotor.api.Galvotor;
import com.galvotor.api.dto.MapDTO;
import com.galvotor.config.Config;
import com.galvotor.db.DbHelper;
import com.galvotor.db.models.Event;
import com.galvotor.db.models.Exhibitor;
import com.galvotor.db.models.Feature;
import com.galvotor.db.models.Note;
import com.galvotor.db.models.Poster;
import com.galvotor.db.models.Tag;
import com.galvotor.db.models.User;
import com.galvotor.db.models.ZMap;
import com.galvotor.db.models.ZMenuItem;
import com.galvotor.db.prefs.GlobalPrefs;
import com.galvotor.db.querybuilders.FeatureQueryBuilder;
import com.galvotor.fragments.ActionListFragment;
import com.galvotor.fragments.AttendeeListFragment;
import com.galvotor.fragments.EmailDebugInfoFragment;
import com.galvotor.fragments.ExhibitorListFragment;
import com.galvotor.fragments.FeedEntryFragment;
import com.galvotor.fragments.HtmlFragment;
import com.galvotor.fragments.InboxMessageListFragment;
import com.galvotor.fragments.LinkFragment;
import com.galvotor.fragments.MeetingListFragment;
import com.galvotor.fragments.MeetingTimeSlotListFragment;
import com.galvotor.fragments.MustacheFragment;
import com.galvotor.fragments.MyContactListFragment;
import com.galvotor.fragments.MyQRCodeFragment;
import com.galvotor.fragments.NoteCreateFragment;
import com.galvotor.fragments.NoteEditFragment;
import com.galvotor.fragments.OnboardingSetupAccountFragment;
import com.galvotor.fragments.PendingSurveyTargetListFragment;
import com.galvotor.fragments.PostCommentFormFragment;
import com.galvotor.fragments.PostFragment;
import com.galvotor.fragments.PostNoteFormFragment;
import com.galvotor.fragments.PostStatusFormFragment;
import com.galvotor.fragments.PostTopicFormFragment;
import com.galvotor.fragments.PosterListFragment;
import com.galvotor.fragments.SessionListFragment;
import com.galvotor.fragments.SetPasswordFragment;
import com.galvotor.fragments.SettingsFragment;
import com.galvotor.fragments.SpeakerListFragment;
import com.galvotor.fragments.SponsorListFragment;
import com.galvotor.fragments.UpcomingConferencesFragment;
import com.galvotor.fragments.ui_sections.EventSectionFragment;
import com.galvotor.fragments.ui_sections.ExhibitorSectionFragment;
import com.galvotor.fragments.ui_sections.LeadSectionFragment;
import com.galvotor.fragments.ui_sections.MeetingSectionFragment;
import com.galvotor.fragments.ui_sections.PosterSectionFragment;
import com.galvotor.fragments.ui_sections.RecommendationUserSectionFragment;
import com.galvotor.fragments.ui_sections.UserSectionFragment;
import com.galvotor.mapwize.BaseMapwizeActivity;
import com.galvotor.mapwize.MapwizeHelper;
import com.galvotor.options.ActionOptions;
import com.galvotor.options.EventOptions;
import com.galvotor.options.ExhibitorOptions;
import com.galvotor.options.PosterOptions;
import com.galvotor.options.SponsorOptions;
import com.galvotor.options.UserOptions;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Router is a per-screen helper with no static state. Create one with the constructor that matches
 * the caller, because only the field set by that constructor is used to build and start intents.
 */
@SuppressWarnings({"RedundantIfStatement", "UnusedDeclaration"})
public class Router {

    // Tag used when logging the exception caught while parsing map-feature links.
    private static final String TAG = "Router";

    // Set only by the activity constructor. It takes priority in startActivity and
    // getIntentContext, and handleInternalUri finishes it after relaunching MainActivity.
    private BaseActivity mActivity;
    // Set only by the fragment constructor. Intents are then built with the fragment's host
    // activity and started through the fragment.
    private Fragment mFragment;
    // Set by the activity constructor (to the same activity) and by the context constructor. It
    // stays null in the fragment case.
    private Context mContext;
    // Every constructor sets this, so each method can use it for translations, the database
    // helper, the session manager and the ids of the current user and exhibitor.
    private Config mConfig;

    // Activity-bound router. mContext also points at the activity, but mActivity is always checked
    // first, so it is never reached as a fallback here.
    public Router(BaseActivity activity) {
        mActivity = activity;
        mContext = mActivity;
        mConfig = mActivity.getConfig();
    }

    // Fragment-bound router. The config is passed in rather than created, and mContext stays null.
    public Router(Fragment fragment, Config config) {
        mFragment = fragment;
        mConfig = config;
    }

    // Context-bound router, for callers that have no activity. It creates its own Config from the
    // context. Launches through this router add FLAG_ACTIVITY_NEW_TASK.
    public Router(Context context) {
        mContext = context;
        mConfig = new Config(mContext);
    }

    // A null intent is dropped silently, so the showX methods can pass on whatever their getter
    // returns. The branches follow the binding priority: activity, then fragment, then context.
    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that is
    // not an activity, which is why only the context branch adds it.
    public void startActivity(Intent intent) {
        if (intent == null) {
            return;
        }
        if (mActivity != null) {
            mActivity.startActivity(intent);
        } else if (mFragment != null) {
            mFragment.startActivity(intent);
        } else if (mContext != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    // Returns the context every intent in this class is built with. For a fragment this is
    // getActivity(), which may be null if the fragment is not attached.
    public Context getIntentContext() {
        if (mActivity != null) {
            return mActivity;
        } else if (mFragment != null) {
            return mFragment.getActivity();
        } else {
            return mContext;
        }
    }

    // When the session manager allows adding an account, login runs as a FlowActivity flow. The
    // flow name depends on whether the conference uses SSO: false gives "Login Deprecated",
    // otherwise "Login SSO". If adding an account is not allowed, the older LoginActivity is used
    // instead.
    public Intent getLoginIntent() {
        Intent intent;
        if (mConfig.getSessionManager().canAddAccount()) {
            intent = new Intent(getIntentContext(), FlowActivity.class);
            if (mConfig.getConference().getSso() == false) {
                intent.putExtra("flow_name", "Login Deprecated");
            } else {
                intent.putExtra("flow_name", "Login SSO");
            }
        } else {
            intent = new Intent(getIntentContext(), LoginActivity.class);
        }

        return intent;
    }

    // Both flow intents pick the flow only through the "flow_name" extra that FlowActivity reads.
    public Intent getOnboardingFlowIntent() {
        Intent intent = new Intent(getIntentContext(), FlowActivity.class);
        intent.putExtra("flow_name", "Onboarding");
        return intent;
    }

    public Intent getRecommendationsFlowIntent() {
        Intent intent = new Intent(getIntentContext(), FlowActivity.class);
        intent.putExtra("flow_name", "Tag Recommendations");
        return intent;
    }

    // Same login intent as getLoginIntent, with "is_home" set. It is the intent the "/login" link
    // path produces.
    public Intent getLoginAsHomeIntent() {
        Intent intent = getLoginIntent();
        intent.putExtra("is_home", true);
        return intent;
    }

    public void showLoginAsHome() {
        startActivity(getLoginAsHomeIntent());
    }
    public void showLogin() {
        startActivity(getLoginIntent());
    }

    // Opens the account-setup fragment in reset mode. The email and phone are passed through as
    // given, and may be null, as defaults for the form.
    public void showResetPasswordScreen(String emailDefault, String phoneDefault) {
        Bundle args = new Bundle();
        args.putString("MODE", "MODE_RESET");
        args.putString("email", emailDefault);
        args.putString("phone", phoneDefault);
        startActivity(getIntent(OnboardingSetupAccountFragment.class.getName(), args, R.string.resources_onboarding_reset_password_title));
    }

    // The bundle is empty but not null, so the hosted fragment always gets an arguments object.
    // "is_home" marks the screen as a home screen; both "/user/set_password" and "/user/activate"
    // links lead here.
    public Intent getSetPasswordIntent() {
        Bundle args = new Bundle();
        Intent intent = getIntent(SetPasswordFragment.class.getName(), args, R.string.resources_onboarding_set_password_title);
        intent.putExtra("is_home", true);
        return intent;
    }

    public void showSetPassword() {
        startActivity(getSetPasswordIntent());
    }

    public void showUser(Long userId) {
        startActivity(getUserIntent(userId));
    }

    // The detail getters for users, recommended users, leads, events, posters, exhibitors and
    // meetings share one pattern: a null id returns null, otherwise the id goes under "z_id" to a
    // section fragment with a singular title.
    public Intent getUserIntent(Long userId) {
        if (userId != null) {
            Bundle args = new Bundle();
            args.putLong("z_id", userId);

            return getIntent(UserSectionFragment.class.getName(), args, R.string.user_one);
        } else {
            return null;
        }
    }

    public void showRecommendedUser(Long userId) {
        startActivity(getRecommendedUserIntent(userId));
    }

    // Same key and title as getUserIntent, but hosted by the recommendation variant of the user
    // section.
    public Intent getRecommendedUserIntent(Long userId) {
        if (userId != null) {
            Bundle args = new Bundle();
            args.putLong("z_id", userId);

            return getIntent(RecommendationUserSectionFragment.class.getName(), args, R.string.user_one);
        } else {
            return null;
        }
    }


    // The parameter is named userId, but it is passed on as a lead id.
    public void showLead(Long userId) {
        startActivity(getLeadIntent(userId));
    }

    public Intent getLeadIntent(Long leadId) {
        if (leadId != null) {
            Bundle args = new Bundle();
            args.putLong("z_id", leadId);

            return getIntent(LeadSectionFragment.class.getName(), args, R.string.lead_one);
        } else {
            return null;
        }
    }

    public void showMustacheFragment(String fragTitle, String json, String template) {
        startActivity(getMustacheFragmentIntent(fragTitle, json, template));
    }

    // The fragment receives the raw JSON and template strings. The title is used as given, not
    // looked up as a resource.
    public Intent getMustacheFragmentIntent(String fragTitle, String json, String template) {
        Bundle args = new Bundle();
        args.putString("json", json);
        args.putString("template", template);

        return getIntent(MustacheFragment.class.getName(), args, fragTitle);
    }

    public void showFeedEntry(Long id, Bundle args) {
        startActivity(getFeedEntryIntent(id, args));
    }

    // The id is only checked for null and is not added to the bundle, so the caller's args must
    // carry everything FeedEntryFragment reads. args must be non-null whenever the id is, because
    // its "feed_entry_title" is read for the title.
    public Intent getFeedEntryIntent(Long feedEntryId, Bundle args) {
        if (feedEntryId != null) {
            return getIntent(FeedEntryFragment.class.getName(), args, args.getString("feed_entry_title"));
        } else {
            return null;
        }
    }

    public void showMeetingTimeSlotList() {
        startActivity(getMeetingTimeSlotListIntent());
    }

    // Opens the meeting time-slot list under the title resource unavailable_set, with an empty
    // bundle.
    public Intent getMeetingTimeSlotListIntent() {
        return getIntent(MeetingTimeSlotListFragment.class.getName(), new Bundle(), R.string.unavailable_set);
    }

    public void showTrackEvents(long trackId) {
        startActivity(getTrackEventsIntent(trackId));
    }

    // Reuses the session list, filtered by putting the track id under the same EventOptions key
    // that "/event?track_id=" links use.
    public Intent getTrackEventsIntent(long trackId) {
        Bundle args = new Bundle();
        args.putLong(EventOptions.EVENT_TRACK_ID_PARAM, trackId);
        return getIntent(SessionListFragment.class.getName(), args, R.string.event_other);
    }

    public void showEvent(Long eventId) {
        startActivity(getEventIntent(eventId));
    }

    public Intent getEventIntent(Long eventId) {
        if (eventId != null) {
            Bundle args = new Bundle();
            args.putLong("z_id", eventId);

            return getIntent(EventSectionFragment.class.getName(), args, R.string.event_one);
        } else {
            return null;
        }
    }

    public void showPoster(Long posterId) {
        startActivity(getPosterIntent(posterId));
    }

    public Intent getPosterIntent(Long posterId) {
        if (posterId != null) {
            Bundle args = new Bundle();
            args.putLong("z_id", posterId);

            return getIntent(PosterSectionFragment.class.getName(), args, R.string.poster_one);
        } else {
            return null;
        }
    }

    public void showExhibitor(Long exhibitorId, int sponsor) {
        startActivity(getExhibitorIntent(exhibitorId, sponsor));
    }

    // Only a sponsor value of exactly 1 switches the title to "sponsor one". For example, sponsor
    // 1 gives sponsor_one and sponsor 0 or 2 gives exhibitor_one. The fragment and its arguments
    // are the same either way.
    public Intent getExhibitorIntent(Long exhibitorId, int sponsor) {
        if (exhibitorId != null) {
            Bundle args = new Bundle();
            args.putLong("z_id", exhibitorId);

            int titleId = sponsor == 1 ? R.string.sponsor_one : R.string.exhibitor_one;

            return getIntent(ExhibitorSectionFragment.class.getName(), args, titleId);
        } else {
            return null;
        }
    }

    public void showMeeting(Long meetingId) {
        startActivity(getMeetingIntent(meetingId));
    }

    public Intent getMeetingIntent(Long meetingId) {
        if (meetingId != null) {
            Bundle args = new Bundle();
            args.putLong("z_id", meetingId);

            return getIntent(MeetingSectionFragment.class.getName(), args, R.string.meeting_one);
        } else {
            return null;
        }
    }

    // Calls the ZMap overload, so the map's viewer type decides between MapActivity and
    // MapwizeActivity.
    public void showMap(ZMap map) {
        startActivity(getMapIntent(map));
    }

    // An id of 0 means no map and returns null. Otherwise the intent opens MapActivity with
    // "MAP_ID", whatever viewer the map uses.
    public Intent getMapIntent(Long mapId) {
        if (mapId != 0) {
            Intent intent = new Intent(getIntentContext(), MapActivity.class);
            intent.putExtra("MAP_ID", mapId);
            return intent;
        } else {
            return null;
        }
    }


    // Builds its own Config from the intent context rather than using mConfig. The feature's
    // client id is looked up as an exhibitor first, then an event, then a poster, and the first
    // match is shown. If none matches, nothing happens.
    public void showFeatureTarget(String featureClientId) {
        DbHelper dbHelper = new Config(getIntentContext()).getDbHelper();

        // try to find exhibitor first
        Exhibitor exhibitor = Exhibitor.findByFeatureClientId(dbHelper, featureClientId);
        // The sponsor flag is passed along so the exhibitor screen gets the sponsor title when it
        // applies.
        if (exhibitor != null) {
            showExhibitor(exhibitor.id, exhibitor.sponsor);
        } else {
            Event event = Event.findByFeatureClientId(dbHelper, featureClientId);
            if (event != null) {
                showEvent(event.id);
            } else {
                Poster poster = Poster.findByFeatureClientId(dbHelper, featureClientId);
                if (poster != null) {
                    showPoster(poster.id);
                }
            }
        }
    }

    // A Mapwize map opens only when Mapwize is enabled and the map has both a venue id and an API
    // key; otherwise the result is null. Any other viewer opens the built-in MapActivity keyed by
    // the map id.
    public Intent getMapIntent(ZMap map) {
        if (map != null) {
            if (map.viewer.equals(MapDTO.VIEWER_MAPWIZE)) {
                if (MapwizeHelper.isMapwizeEnabled(getIntentContext())) {
                    String venueId = map.mapwizeVenueId();
                    String apiKey = map.mapwizeApiKey();
                    if (!TextUtils.isEmpty(venueId) && !TextUtils.isEmpty(apiKey)) {
                        Intent intent = new Intent(getIntentContext(), MapwizeActivity.class);
                        intent.putExtra(BaseMapwizeActivity.Companion.getVENUE_ID(), venueId);
                        intent.putExtra(BaseMapwizeActivity.Companion.getAPI_KEY(), apiKey);
                        return intent;
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }

            } else {
                Intent intent = new Intent(getIntentContext(), MapActivity.class);
                intent.putExtra("MAP_ID", map.id);
                return intent;
            }
        } else {
            return null;
        }
    }

    public void showMapFeature(Long mapId, String mapViewer, Long featureId, String featureName) {
        startActivity(getMapFeatureIntent(mapId, mapViewer, featureId, featureName));
    }

    // Both ids must be non-null. For a Mapwize viewer, the map and the feature are loaded from the
    // database and the feature's client id becomes the Mapwize place id. A missing map, feature,
    // client id, venue id or API key makes the result null. Other viewers reuse
    // getMapIntent(mapId) and add the feature's id and name so MapActivity can focus it.
    public Intent getMapFeatureIntent(Long mapId, String mapViewer, Long featureId, String featureName) {
        if (mapId != null && featureId != null) {

            if (mapViewer.equals(MapDTO.VIEWER_MAPWIZE)) {
                if (MapwizeHelper.isMapwizeEnabled(getIntentContext())) {
                    Config config = new Config(getIntentContext());
                    ZMap map = ZMap.findById(config.getDbHelper(), mapId);

                    if (map != null) {
                        // The projection constant is passed so the loaded feature has its client
                        // id filled in, which is checked just below.
                        Feature feature = Feature.findById(config.getDbHelper(), FeatureQueryBuilder.FEATURE_WITH_CLIENT_ID_PROJECTION, featureId);
                        if (feature != null && !TextUtils.isEmpty(feature.clientId)) {
                            String venueId = map.mapwizeVenueId();
                            String apiKey = map.mapwizeApiKey();
                            String placeId = feature.clientId;

                            if (!TextUtils.isEmpty(venueId) && !TextUtils.isEmpty(apiKey)) {
                                Intent intent = new Intent(getIntentContext(), MapwizeActivity.class);
                                intent.putExtra(BaseMapwizeActivity.Companion.getVENUE_ID(), venueId);
                                intent.putExtra(BaseMapwizeActivity.Companion.getPLACE_ID(), placeId);
                                intent.putExtra(BaseMapwizeActivity.Companion.getAPI_KEY(), apiKey);

                                return intent;
                            } else {
                                return null;
                            }
                        }
                    }
                    return null;
                } else {
                    return null;
                }
            } else {
                // mapId is known to be non-null here. getMapIntent(Long) returns null only for 0,
                // and links only reach this method with non-zero ids.
                Intent intent = getMapIntent(mapId);
                intent.putExtra("FEATURE_ID", featureId);
                intent.putExtra("FEATURE_NAME", featureName);
                return intent;
            }
        } else {
            return null;
        }
    }

    // Keeps one note per subject. If a note already exists for this about id and type and has a
    // non-zero id, its editor opens instead of a creator. The stored about name is then used
    // rather than the one passed in.
    public void showNoteCreator(Long aboutId, int aboutTypeId, String aboutName) {
        Note note = Note.findByAboutIdAndAboutTypeId(mConfig.getDbHelper(), aboutId, aboutTypeId);
        if (note != null && note.getId() != 0) {
            showNoteEditor(note.getId(), note.getAboutId(), note.getAboutTypeId(), note.getAboutName());
        } else {
            startActivity(getNoteCreatorIntent(aboutId, aboutTypeId, aboutName));
        }
    }

    // The title joins the translated "create note" label and the subject name with " - ". The same
    // fields go into the bundle so the form knows what the note is about.
    public Intent getNoteCreatorIntent(Long aboutId, int aboutTypeId, String aboutName) {
        if (aboutId != null) {
            Bundle args = new Bundle();
            args.putLong("about_id", aboutId);
            args.putInt("about_type_id", aboutTypeId);
            args.putString("about_name", aboutName);

            return getIntent(NoteCreateFragment.class.getName(), args, mConfig.t(R.string.actions_note_create) + " - " + aboutName);
        } else {
            return null;
        }
    }

    public void showNoteEditor(Long id, long aboutId, int aboutTypeId, String aboutName) {
        startActivity(getNoteEditorIntent(id, aboutId, aboutTypeId, aboutName));
    }

    // Like the creator, but the note's own id is added under "id" and the title uses the "update
    // note" label.
    public Intent getNoteEditorIntent(Long id, long aboutId, int aboutTypeId, String aboutName) {
        if (id != null) {
            Bundle args = new Bundle();
            args.putLong("id", id);
            args.putLong("about_id", aboutId);
            args.putInt("about_type_id", aboutTypeId);
            args.putString("about_name", aboutName);

            return getIntent(NoteEditFragment.class.getName(), args, mConfig.t(R.string.actions_note_update) + " - " + aboutName);
        } else {
            return null;
        }
    }

    public Intent getEmailDebugInfoIntent() {
        Bundle args = new Bundle();
        return getIntent(EmailDebugInfoFragment.class.getName(), args, mConfig.t(R.string.actions_email_debug_info));
    }

    public void showHome() {
        startActivity(getHomeIntent());
    }

    // Starts TabbedActivity plainly, with no extras, so it opens on its default tab.
    public Intent getHomeIntent() {
        return new Intent(getIntentContext(), TabbedActivity.class);
    }

    public void showSettings() {
        startActivity(getSettingsIntent());
    }

    public Intent getSettingsIntent() {
        return getIntent(SettingsFragment.class.getName(), R.string.settings);
    }

    // The default title comes from mConfig.t, given a translation key together with a string
    // resource.
    public void showMyQrCode() {
        startActivity(getMyQrCodeIntent(mConfig.t("qr_code.my", R.string.qr_code_my)));
    }

    public void showMyQrCode(String title) {
        startActivity(getMyQrCodeIntent(title));
    }

    // Builds the ZFragmentActivity intent by hand, not through getIntent, and sets no
    // "fragment_args" extra at all.
    public Intent getMyQrCodeIntent(String title) {
        Intent intent = new Intent(getIntentContext(), ZFragmentActivity.class);
        intent.putExtra("fragment_class", MyQRCodeFragment.class.getName());
        intent.putExtra("title", title);
        return intent;
    }

    public void showInbox() {
        startActivity(getInboxIntent());
    }

    public Intent getInboxIntent() {
        return getIntent(InboxMessageListFragment.class.getName(), R.string.message_inbox);
    }

    public void showMyContacts() {
        startActivity(getMyContactsIntent());
    }

    public Intent getMyContactsIntent() {
        return getIntent(MyContactListFragment.class.getName(), R.string.contact_my);
    }

    public void showMeetings() {
        startActivity(getMeetingsIntent());
    }

    public Intent getMeetingsIntent() {
        return getIntent(MeetingListFragment.class.getName(), R.string.meeting_other);
    }

    public void showPendingSurveyTargets() {
        startActivity(getIntent(PendingSurveyTargetListFragment.class.getName(), R.string.resources_survey_target_pending_title));
    }

    public Intent getHtmlIntent(String title, String html) {
        Bundle args = new Bundle();
        args.putString("content", html);
        return getIntent(HtmlFragment.class.getName(), args, title);
    }

    public void showPost(Long postId, String postType, boolean focusOnCommentForm) {
        startActivity(getPostIntent(postId, postType, focusOnCommentForm));
    }

    // Needs an id and a non-empty type. "topic" and "note" get their own singular titles and
    // anything else gets the generic post title. Only notes also set HIDE_COMMENT_FORM. For
    // example, postType "note" gives post_note_one with the comment form hidden, while "status"
    // gives post_one with the form shown.
    public Intent getPostIntent(Long postId, String postType, boolean focusOnCommentForm) {
        if (postId != null && !TextUtils.isEmpty(postType)) {
            Bundle args = new Bundle();
            args.putLong("post_id", postId);
            args.putBoolean("FOCUS_ON_COMMENT_FORM", focusOnCommentForm);

            int postTypeLabel;
            if (postType.equals("topic")) {
                postTypeLabel = R.string.post_topic_one;
            } else if (postType.equals("note")) {
                postTypeLabel = R.string.post_note_one;
                args.putBoolean("HIDE_COMMENT_FORM", true);
            } else {
                postTypeLabel = R.string.post_one;
            }

            return getIntent(PostFragment.class.getName(), args, postTypeLabel);
        } else {
            return null;
        }
    }

    public void showPostEditor(long postId, String postType) {
        startActivity(getPostEditorIntent(postId, postType));
    }

    public void showPostCreator(String bucketName, Bundle args) {
        startActivity(getPostCreatorIntent(bucketName, args));
    }

    // Chooses the form by bucket name: "status" gives the status form and "note" gives the note
    // form. Any other name, including "topic", falls through to the topic form. The caller's args
    // are passed through unchanged.
    public Intent getPostCreatorIntent(String bucketName, Bundle args) {
        if (bucketName.equals("status")) {
            return getIntent(PostStatusFormFragment.class.getName(), args, R.string.resources_post_status_form_creator_title);
        } else if (bucketName.equals("note")) {
            return getIntent(PostNoteFormFragment.class.getName(), args, R.string.resources_post_note_form_creator_title);
        } else {
            return getIntent(PostTopicFormFragment.class.getName(), args, R.string.resources_post_topic_form_creator_title);
        }
    }

    // The editor form follows the post type: "comment", "topic" and "note" get their own forms,
    // and any other type gets the status form. Each form gets only the post id.
    public Intent getPostEditorIntent(long postId, String postType) {
        Bundle args = new Bundle();
        args.putLong("post_id", postId);

        if (postType.equals("comment")) {
            return getIntent(PostCommentFormFragment.class.getName(), args, R.string.resources_post_comment_form_editor_title);
        } else if (postType.equals("topic")) {
            return getIntent(PostTopicFormFragment.class.getName(), args, R.string.resources_post_topic_form_editor_title);
        } else if (postType.equals("note")) {
            return getIntent(PostNoteFormFragment.class.getName(), args, R.string.resources_post_note_form_editor_title);
        } else {
            return getIntent(PostStatusFormFragment.class.getName(), args, R.string.resources_post_status_form_editor_title);
        }
    }

    public void showActions(long targetId, int targetTypeId) {
        startActivity(getActionsIntent(targetId, targetTypeId));
    }

    // Lists the pending actions created by the current identity. When an exhibitor id is set, the
    // actions are those from that exhibitor with type 3; otherwise they are those from the user
    // with type 2. These type numbers match the ones showItem uses.
    public void showMyActions() {
        Bundle args = new Bundle();

        Long exhibitorId = mConfig.getExhibitorId();
        if (exhibitorId != null) {
            args.putLong(ActionOptions.ACTION_FROM_ID_PARAM, exhibitorId);
            args.putInt(ActionOptions.ACTION_FROM_TYPE_ID_PARAM, 3);
        } else {
            args.putLong(ActionOptions.ACTION_FROM_ID_PARAM, mConfig.getUserId());
            args.putInt(ActionOptions.ACTION_FROM_TYPE_ID_PARAM, 2);
        }

        showActions(args);
    }

    public void showActions(Bundle args) {
        startActivity(getActionsIntent(mConfig.t(R.string.resources_action_pending_actions), args));
    }

    // Filters the list by target rather than by creator. Both overloads share the translated
    // "pending actions" title.
    public Intent getActionsIntent(long targetId, int targetTypeId) {
        Bundle args = new Bundle();
        args.putLong(ActionOptions.ACTION_TARGET_ID_PARAM, targetId);
        args.putInt(ActionOptions.ACTION_TARGET_TYPE_ID_PARAM, targetTypeId);

        return getActionsIntent(mConfig.t(R.string.resources_action_pending_actions), args);
    }

    public Intent getActionsIntent(String listTitle, Bundle args) {
        return getIntent(ActionListFragment.class.getName(), args, listTitle);
    }

    // Overload without arguments. The "fragment_args" extra is then null, so the hosted fragment
    // gets no bundle.
    public Intent getIntent(String fragmentClassName, int titleResId) {
        return getIntent(fragmentClassName, null, titleResId);
    }

    // Resolves the title resource through mConfig.t before delegating, so translated titles can
    // replace the string resource.
    public Intent getIntent(String fragmentClassName, Bundle args, int titleResId) {
        return getIntent(fragmentClassName, args, mConfig.t(titleResId));
    }

    // Every fragment screen built here ends in this method. ZFragmentActivity reads the class
    // name, the bundle and the title from these three extras.
    public Intent getIntent(String fragmentClassName, Bundle args, String title) {
        Intent intent = new Intent(getIntentContext(), ZFragmentActivity.class);
        intent.putExtra("fragment_class", fragmentClassName);
        intent.putExtra("fragment_args", args);
        intent.putExtra("title", title);
        return intent;
    }

    // Same extras as getIntent, but with "full_screen" set and an empty title, for screens that
    // show no title.
    public Intent getFullScreenIntent(String fragmentClassName, Bundle args) {
        Intent intent = new Intent(getIntentContext(), ZFragmentActivity.class);
        intent.putExtra("fragment_class", fragmentClassName);
        intent.putExtra("fragment_args", args);
        intent.putExtra("full_screen", true);
        intent.putExtra("title", "");
        return intent;
    }

    // Returns true when the type was routed and false for unknown types, so the caller can fall
    // back to something else.
    public boolean showItem(long id, int type) {
        // type is the item's type id: 2 user, 3 exhibitor, 4 event, 6 meeting, 7 poster
        switch (type) {
            case 2:
                // When the current session acts for an exhibitor, a user is opened as a lead
                // rather than as a plain profile.
                if (mConfig.getExhibitorId() != null) {
                    showLead(id);
                } else {
                    showUser(id);
                }
                return true;
            case 3:
                // The exhibitor is loaded only to read its sponsor flag. If no exhibitor is found,
                // 0 is passed, which picks the exhibitor title.
                Exhibitor exhibitor = Exhibitor.findById(mConfig.getDbHelper(), id);
                showExhibitor(id, exhibitor != null ? exhibitor.getSponsor() : 0);
                return true;
            case 4:
                // Items of event type with a negative id are treated as meetings. For example, id
                // -15 opens the meeting screen and id 15 opens the event screen.
                if (id < 0) {
                    showMeeting(id);
                } else {
                    showEvent(id);
                }
                return true;
            case 6:
                showMeeting(id);
                return true;
            case 7:
                showPoster(id);
                return true;
            default:
                return false;
        }
    }

    // The scanner opens only if CameraUtils reports a camera. Otherwise a short toast appears and
    // nothing is launched.
    public void showQrScanner(String title) {
        if (CameraUtils.isCameraAvailable(getIntentContext())) {
            Intent intent = new Intent(getIntentContext(), ScannerActivity.class);
            intent.putExtra("title", title);
            startActivity(intent);
        } else {
            Toast.makeText(getIntentContext(), "Rear facing camera not present :(", Toast.LENGTH_SHORT).show();
        }
    }

    // setFlags replaces any flags already on the intent with CLEAR_TOP. When the router is bound
    // to a plain context, startActivity still adds NEW_TASK afterwards.
    public void showConferences() {
        Intent intent = getConferencesIntent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    // A URL the app can route internally opens its native screen. Only when no internal intent is
    // produced is the URL shown in LinkFragment under the given title.
    public Intent getLinkIntent(String title, String url) {
        Intent intent = getIntentForInternalUri(url);
        if (intent == null) {
            Bundle args = new Bundle();
            args.putString("link_url", url);

            intent = getIntent(LinkFragment.class.getName(), args, title);
        }
        return intent;
    }

    public void showLink(String title, String url) {
        startActivity(getLinkIntent(title, url));
    }

    // the id that ends a member link; 0, which no item has, when it ends in no number
    private static long memberId(Uri uri) {
        try {
            return Long.parseLong(uri.getLastPathSegment());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // Tries the branches in order and returns the first match, or null when none applies or the
    // target is missing. The "/…/member" paths match by prefix and take the id from the last path
    // segment; for example, "/event/member/42" opens event 42 only if the local database has it.
    // List paths must match exactly and become list screens with optional sort and tag filters.
    public Intent getIntentForInternalUri(String url) {
        Intent intent = null;

        Uri uri = Uri.parse(url);

        // memberId returns 0 for a non-numeric last segment, so the lookup finds nothing and the
        // intent stays null.
        if (uri.getPath().startsWith("/user/member")) {
            Long userId = memberId(uri);
            if (User.findById(mConfig.getDbHelper(), userId) != null) {
                intent = getUserIntent(userId);
            }
        } else if (uri.getPath().startsWith("/exhibitor/member")) {
            Long exhibitorId = memberId(uri);
            Exhibitor exhibitor = Exhibitor.findById(mConfig.getDbHelper(), exhibitorId);
            if (exhibitor != null) {
                // The sponsor flag comes from the stored exhibitor, so a sponsor link opens with
                // the sponsor title.
                intent = getExhibitorIntent(exhibitorId, exhibitor.getSponsor());
            }
        } else if (uri.getPath().startsWith("/event/member")) {
            Long eventId = memberId(uri);
            if (Event.findById(mConfig.getDbHelper(), eventId) != null) {
                intent = getEventIntent(eventId);
            }
        } else if (uri.getPath().startsWith("/poster/member")) {
            Long posterId = memberId(uri);
            if (Poster.findById(mConfig.getDbHelper(), posterId) != null) {
                intent = getPosterIntent(posterId);
            }

        // http://localhost/map_feature?map_id=123&feature_id=456&feature_name=My%20Feature&map_viewer=ZMAP
        // http://localhost/map_feature?map_id=123&feature_id=456&feature_name=My%20Feature&map_viewer=MAPWIZE
        } else if (url.contains("localhost") && (!TextUtils.isEmpty(uri.getQuery()) &&
                                                 uri.getQuery().contains("map_id") &&
                                                 uri.getQuery().contains("map_viewer") &&
                                                 uri.getQuery().contains("feature_id") &&
                                                 uri.getQuery().contains("feature_name"))) {
            // The query check above matches parameter names as substrings, so each value is parsed
            // and checked again here. A non-numeric id throws; the exception is logged and the
            // intent stays null. Ids of 0 and empty names or viewers are rejected.
            try {
                Long mapId = Long.parseLong(uri.getQueryParameter("map_id"));
                Long featureId = Long.parseLong(uri.getQueryParameter("feature_id"));
                String featureName = uri.getQueryParameter("feature_name");
                String mapViewer = uri.getQueryParameter("map_viewer");
                
                if (mapId != null && mapId != 0 && featureId != null && featureId != 0 && !TextUtils.isEmpty(featureName) && !TextUtils.isEmpty(mapViewer)) {
                    
                    intent = getMapFeatureIntent(mapId, mapViewer, featureId, featureName);
                }
            } catch (Exception e) {
                Log.e(TAG, e.toString(), e);
            }

        } else if (uri.getPath().equals("/user")) {
            // Each list branch takes its sort name from "order", falling back to a type-specific
            // key such as "user_order". SortHelper maps the name to an index, and unknown names
            // are ignored. "tag_ids" is turned into Tag objects and stored as JSON under the
            // list's tag parameter.
            Bundle args = new Bundle();

            String sortName = uri.getQueryParameter("order");
            if (TextUtils.isEmpty(sortName)) {
                sortName = uri.getQueryParameter("user_order");
            }
            if (!TextUtils.isEmpty(sortName)) {
                Integer sortIndex = SortHelper.getUserSortMapping(mConfig).get(sortName);
                if (sortIndex != null) {
                    args.putInt(UserOptions.USER_SORT_INDEX_PARAM, sortIndex);
                }
            }

            String tagIds = uri.getQueryParameter("tag_ids");
            if (!TextUtils.isEmpty(tagIds)) {
                List<Tag> tags = Tag.listFromString(mConfig.getAppConfig(), tagIds);
                args.putString(UserOptions.USER_TAGS_PARAM, Tag.listToJson(tags));
            }

            intent = getAttendeesIntent(args);
        } else if (uri.getPath().equals("/event")) {
            Bundle args = new Bundle();

            String sortName = uri.getQueryParameter("order");
            if (TextUtils.isEmpty(sortName)) {
                sortName = uri.getQueryParameter("event_order");
            }
            if (!TextUtils.isEmpty(sortName)) {
                Integer sortIndex = SortHelper.getEventSortMapping(mConfig).get(sortName);
                if (sortIndex != null) {
                    args.putInt(EventOptions.EVENT_SORT_INDEX_PARAM, sortIndex);
                }
            }

            String tagIds = uri.getQueryParameter("tag_ids");
            if (!TextUtils.isEmpty(tagIds)) {
                List<Tag> tags = Tag.listFromString(mConfig.getAppConfig(), tagIds);
                args.putString(EventOptions.EVENT_TAGS_PARAM, Tag.listToJson(tags));
            }

            // track_id must be numeric. Long.parseLong throws otherwise, and no try surrounds this
            // branch.
            String trackId = uri.getQueryParameter("track_id");
            if (!TextUtils.isEmpty(trackId)) {
                args.putLong(EventOptions.EVENT_TRACK_ID_PARAM, Long.parseLong(trackId));
            }

            intent = getSessionsIntent(args);
        } else if (uri.getPath().equals("/exhibitor/exhibitor")) {
            Bundle args = new Bundle();

            String sortName = uri.getQueryParameter("order");
            if (TextUtils.isEmpty(sortName)) {
                sortName = uri.getQueryParameter("exhibitor_order");
            }
            if (!TextUtils.isEmpty(sortName)) {
                Integer sortIndex = SortHelper.getExhibitorSortMapping(mConfig).get(sortName);
                if (sortIndex != null) {
                    args.putInt(ExhibitorOptions.EXHIBITOR_SORT_INDEX_PARAM, sortIndex);
                }
            }

            String tagIds = uri.getQueryParameter("tag_ids");
            if (!TextUtils.isEmpty(tagIds)) {
                List<Tag> tags = Tag.listFromString(mConfig.getAppConfig(), tagIds);
                args.putString(ExhibitorOptions.EXHIBITOR_TAGS_PARAM, Tag.listToJson(tags));
            }

            intent = getExhibitorsIntent(args);
        } else if (uri.getPath().equals("/exhibitor/sponsor")) {
            // The sponsor list reads the same "exhibitor_order" fallback key as the exhibitor
            // list, but maps it with the sponsor sort table and stores it under SponsorOptions
            // keys.
            Bundle args = new Bundle();

            String sortName = uri.getQueryParameter("order");
            if (TextUtils.isEmpty(sortName)) {
                sortName = uri.getQueryParameter("exhibitor_order");
            }
            if (!TextUtils.isEmpty(sortName)) {
                Integer sortIndex = SortHelper.getSponsorSortMapping(mConfig).get(sortName);
                if (sortIndex != null) {
                    args.putInt(SponsorOptions.SPONSOR_SORT_INDEX_PARAM, sortIndex);
                }
            }

            String tagIds = uri.getQueryParameter("tag_ids");
            if (!TextUtils.isEmpty(tagIds)) {
                List<Tag> tags = Tag.listFromString(mConfig.getAppConfig(), tagIds);
                args.putString(SponsorOptions.SPONSOR_TAGS_PARAM, Tag.listToJson(tags));
            }

            intent = getSponsorsIntent(args);
        } else if (uri.getPath().equals("/poster")) {
            Bundle args = new Bundle();

            String sortName = uri.getQueryParameter("order");
            if (TextUtils.isEmpty(sortName)) {
                sortName = uri.getQueryParameter("poster_order");
            }
            if (!TextUtils.isEmpty(sortName)) {
                Integer sortIndex = SortHelper.getPosterSortMapping(mConfig).get(sortName);
                if (sortIndex != null) {
                    args.putInt(PosterOptions.POSTER_SORT_INDEX_PARAM, sortIndex);
                }
            }

            String tagIds = uri.getQueryParameter("tag_ids");
            if (!TextUtils.isEmpty(tagIds)) {
                List<Tag> tags = Tag.listFromString(mConfig.getAppConfig(), tagIds);
                args.putString(PosterOptions.POSTER_TAGS_PARAM, Tag.listToJson(tags));
            }

            intent = getPostersIntent(args);
        } else if (uri.getPath().equals("/speaker")) {
            // Speakers reuse the user sort table, the "user_order" key and the UserOptions
            // parameter names. Only the target list fragment differs from "/user".
            Bundle args = new Bundle();

            String sortName = uri.getQueryParameter("order");
            if (TextUtils.isEmpty(sortName)) {
                sortName = uri.getQueryParameter("user_order");
            }
            if (!TextUtils.isEmpty(sortName)) {
                Integer sortIndex = SortHelper.getUserSortMapping(mConfig).get(sortName);
                if (sortIndex != null) {
                    args.putInt(UserOptions.USER_SORT_INDEX_PARAM, sortIndex);
                }
            }

            String tagIds = uri.getQueryParameter("tag_ids");
            if (!TextUtils.isEmpty(tagIds)) {
                List<Tag> tags = Tag.listFromString(mConfig.getAppConfig(), tagIds);
                args.putString(UserOptions.USER_TAGS_PARAM, Tag.listToJson(tags));
            }

            intent = getSpeakersIntent(args);
        } else if (uri.getPath().equals("/conference")) {
            // The remaining paths map one to one to fixed screens with no query handling.
            intent = getConferencesIntent();
        } else if (uri.getPath().equals("/login")) {
            intent = getLoginAsHomeIntent();
        } else if (uri.getPath().equals("/conference/home")) {
            intent = getHomeIntent();
        } else if (uri.getPath().equals("/flow/onboarding")) {
            intent = getOnboardingFlowIntent();
        } else if (uri.getPath().equals("/flow/recommendations")) {
            intent = getRecommendationsFlowIntent();
        } else if (uri.getPath().equals("/user/set_password")) {
            intent = getSetPasswordIntent();
        } else if (uri.getPath().equals("/user/activate")) {
            intent = getSetPasswordIntent();
        } else if (uri.getPath().equals("/beacon_benefits")) {
            // Opens the beacon benefits activity as a home screen by setting "is_home".
            intent = new Intent(getIntentContext(), BeaconBenefitsActivity.class);
            intent.putExtra("is_home", true);
        }

        return intent;
    }

    // Decides only whether a path looks internal, by exact match or by prefix. For example,
    // "/user/member/7" matches "/user/member", and "/posters" matches "/poster" through the
    // prefix. A path listed here with no branch in getIntentForInternalUri still yields a null
    // intent there, and handleInternalUri then returns false.
    public boolean isInternalUri(Uri uri) {
        List<String> patterns = new ArrayList<>();
        patterns.add("/user/member");
        patterns.add("/event/member");
        patterns.add("/exhibitor/member");
        patterns.add("/poster/member");
        patterns.add("/map_feature");
        patterns.add("/mapwize_map_feature");

        patterns.add("/login");
        patterns.add("/conference/home");
        patterns.add("/galvotor/home");
        patterns.add("/user/set_password");
        patterns.add("/user/activate");

        patterns.add("/user");
        patterns.add("/event");
        patterns.add("/exhibitor/exhibitor");
        patterns.add("/exhibitor/sponsor");
        patterns.add("/poster");
        patterns.add("/speaker");

        patterns.add("/conference");
        patterns.add("/beacon_benefits");
        patterns.add("/flow/onboarding");
        patterns.add("/flow/recommendations");

        String path = uri.getPath();

        for (String pattern : patterns) {
            if (pattern.equals(path) || path.startsWith(pattern)) {
                return true;
            }
        }

        return false;
    }

    // The Mapwize check runs first and takes any matching host, whatever its path. Internal paths
    // on localhost or on the conference's public or internal host open directly and return true
    // only if an intent was built. Internal paths on any other host containing ".galvotor." are
    // saved as the app-link URL, and MainActivity is restarted in a fresh task to handle them. Any
    // other URL returns false, so the caller can open it itself.
    public boolean handleInternalUri(String url) {
        Uri uri = Uri.parse(url);


        if (handleMapwizeUri(uri)) {
            return true;
        } else if (isInternalUri(uri)) {
            if (uri.getHost().equals("localhost") || uri.getHost().equals(mConfig.getConference().getHost()) || uri.getHost().equals(mConfig.getConference().getHostInternal())) {
                Intent intent = getIntentForInternalUri(url);
                if (intent != null) {
                    startActivity(intent);
                    return true;
                } else {
                    return false;
                }
            } else if (uri.getHost().contains(".galvotor.")) {
                // The URL has to be saved before the restart, because MainActivity is launched
                // with no extras and can only find the link through these preferences.
                GlobalPrefs.setAppLinkUrl(mConfig.getPrefsManager(), url);
                Intent intent = new Intent(getIntentContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // Only an activity-bound router finishes its screen here. The cleared task already
                // removes the others.
                if (mActivity != null) {
                    mActivity.finish();
                }
                return true;
            }
        }

        return false;
    }

    // The menu item's parameters are a JSON object of strings, and only its "uri" entry is used. A
    // missing or empty uri does nothing, and whether the URL was handled is not reported.
    public void handleMapwizeMenuItem(ZMenuItem menuItem) {
        String json = menuItem.parametersJson;
        Type type = new TypeToken<HashMap<String, String>>(){}.getType();
        HashMap<String, String> parameters = Galvotor.GSON.fromJson(json, type);
        String uri = parameters.get("uri");
        if (!TextUtils.isEmpty(uri)) {
            handleMapwizeUri(Uri.parse(uri));
        }
    }

    // Handles only the two Mapwize hosts, and only when Mapwize is enabled. The full URL is passed
    // to MapwizeActivity, which opens it itself.
    public boolean handleMapwizeUri(Uri uri) {
        // Check if Mapwize is available
        if (MapwizeHelper.isMapwizeEnabled(getIntentContext())) {
            if (uri.getHost().equals("mwz.io") || uri.getHost().equals("maps.mapwize.io")) {
                Intent intent = new Intent(getIntentContext(), MapwizeActivity.class);
                intent.putExtra(BaseMapwizeActivity.Companion.getURL(), uri.toString());
                startActivity(intent);
                return true;
            }
        }
        return false;
    }

    public void showAttendees() {
        startActivity(getAttendeesIntent());
    }

    public Intent getAttendeesIntent() {
        return getIntent(AttendeeListFragment.class.getName(), R.string.user_other);
    }

    public Intent getAttendeesIntent(Bundle args) {
        return getIntent(AttendeeListFragment.class.getName(), args, R.string.user_other);
    }

    public void showSessions() {
        startActivity(getSessionsIntent());
    }

    public Intent getSessionsIntent() {
        return getIntent(SessionListFragment.class.getName(), R.string.event_other);
    }

    public Intent getSessionsIntent(Bundle args) {
        return getIntent(SessionListFragment.class.getName(), args, R.string.event_other);
    }

    public void showExhibitors() {
        startActivity(getExhibitorsIntent());
    }

    public Intent getExhibitorsIntent() {
        return getIntent(ExhibitorListFragment.class.getName(), R.string.exhibitor_other);
    }

    public Intent getExhibitorsIntent(Bundle args) {
        return getIntent(ExhibitorListFragment.class.getName(), args, R.string.exhibitor_other);
    }

    public void showSponsors() {
        startActivity(getSponsorsIntent());
    }

    public Intent getSponsorsIntent() {
        return getIntent(SponsorListFragment.class.getName(), R.string.sponsor_other);
    }

    public Intent getSponsorsIntent(Bundle args) {
        return getIntent(SponsorListFragment.class.getName(), args, R.string.sponsor_other);
    }

    public void showSpeakers() {
        startActivity(getSpeakersIntent());
    }

    public Intent getSpeakersIntent() {
        return getIntent(SpeakerListFragment.class.getName(), R.string.speaker_other);
    }

    public Intent getSpeakersIntent(Bundle args) {
        return getIntent(SpeakerListFragment.class.getName(), args, R.string.speaker_other);
    }

    // Finds a top-menu tab by action type, but only when the router is bound to a TabbedActivity;
    // in every other case it returns null. The first matching item wins and its position becomes
    // TAB_INDEX. For example, items [HOME, CONFERENCES_VIEW] with "CONFERENCES_VIEW" give an
    // intent with TAB_INDEX 1.
    public Intent getIntentFromActionType(String actionType) {
        Intent intent = null;

        List<ZMenuItem> menuItems = null;
        if (mActivity != null && mActivity instanceof TabbedActivity) {
            menuItems = ((TabbedActivity)mActivity).getTopMenuItems();
        }

        if (menuItems != null && !menuItems.isEmpty()) {
            ZMenuItem menuItem;
            for (int i = 0; i < menuItems.size(); i++) {
                menuItem = menuItems.get(i);
                if (menuItem.getActionType().equals(actionType)) {
                    intent = new Intent(getIntentContext(), TabbedActivity.class);
                    intent.putExtra("TAB_INDEX", i);
                    break;
                }
            }
        }

        return intent;
    }

    public Intent getConferencesIntent() {
        // see if we have a conferences view action associated with a top menu tab
        Intent intent = getIntentFromActionType("CONFERENCES_VIEW");
        // When no tab carries the conferences action, the upcoming-conferences fragment opens as
        // its own screen.
        if (intent == null) {
            intent = getIntent(UpcomingConferencesFragment.class.getName(), R.string.conference_other);
        }
        return intent;
    }

    public void showPosters() {
        startActivity(getPostersIntent());
    }

    public Intent getPostersIntent() {
        return getIntent(PosterListFragment.class.getName(), R.string.poster_other);
    }

    // Overload used by "/poster" links to pass their sort and tag filters to the poster list.
    public Intent getPostersIntent(Bundle args) {
        return getIntent(PosterListFragment.class.getName(), args, R.string.poster_other);
    }
}
