/*
 * Shows the list of card-creation options open to a given user and organization, and sends each
 * tap to the matching create, pathway, search or upload flow. The newInstance factory stores the
 * origin screen, user and organization in static fields, and every later step reads them, so the
 * fragment has to be created through newInstance before its views are built. After ButterKnife
 * binds views and resources in onCreateView, onActivityCreated tints the close button, styles the
 * header, builds the ordered option list from org config flags and user permissions, fills the
 * recycler view and sets the pathway section labels. Upload taps open a bottom sheet whose choices
 * come back here through the upload popup listener and are forwarded to the hosting
 * PostInsightActivity.
 */
package com.galvatro.feature.createInsight.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.domain.model.CardCreateOption;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.createInsight.di.components.PostInsightComponent;
import com.galvatro.feature.createInsight.view.activity.PostInsightActivity;
import com.galvatro.feature.createInsight.view.adapter.CardCreateOptionItemAdapter;
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class CreateCardOptionsFragment extends LoadDataFragment implements UploadPopupAdapter.UploadPopupAdapterListener {

    /**
     * These three fields are static, so the values written by newInstance are shared by every
     * instance of this fragment and are replaced on the next newInstance call. They are not stored
     * in the fragment arguments.
     */
    private static String originScreen;
    private static User currentUser;
    private static Organization organization;

    private Unbinder unbinder;
    /**
     * Set only when onCreate finds an attached activity; otherwise it stays null, and the helpers
     * and navigator calls below that take context receive that null.
     */
    private Context context;
    /**
     * Created anew by each showUploadPopup call and dismissed in onUploadOptionClick before the
     * chosen action runs.
     */
    private BottomSheetDialog uploadBottomSheet;
    /**
     * Parallel to the adapter rows of the upload popup, so a row position from onUploadOptionClick
     * indexes straight into this list.
     */
    private List<String> popupLabels;

    @BindView(R.id.main_container)
    public ConstraintLayout mMainContainerView;

    @BindView(R.id.screen_title)
    public AppCompatTextView mScreenTitle;

    @BindView(R.id.tv_add)
    public AppCompatTextView mAddTV;

    @BindView(R.id.iv_back)
    public AppCompatImageView mCancelIV;

    @BindView(R.id.create_card_bottom_close_view_container)
    public ConstraintLayout mBottomCloseButtonContainer;

    @BindView(R.id.close_button_image_view)
    public AppCompatImageView mCardCreateOptionCloseButton;

    @BindView(R.id.sp_header_container)
    public ConstraintLayout mHeaderLayoutContainer;

    @BindView(R.id.create_smartcard_label_tv)
    public AppCompatTextView mCreateSmartCardTV;

    @BindView(R.id.create_pathway_label_tv)
    public AppCompatTextView mCreatePathwayLabelTV;

    @BindView(R.id.card_create_option_item_name_tv)
    public AppCompatTextView mCreatePathwayOptionLabelTV;

    @BindView(R.id.card_create_options_recycler_view)
    public RecyclerView mCardCreateOptionRecyclerView;

    @BindView(R.id.card_create_option_pathway_background_color_iv)
    public AppCompatImageView mPathwayImageView;

    @BindView(R.id.card_create_option_item_divider)
    public View mCreatePathwayOptionDivider;

    @BindView(R.id.group_for_search)
    public Group mGroupForAddCardFromSearchView;

    @BindView(R.id.card_search_option_item_name_tv)
    public AppCompatTextView mAddCardFromSearchView;

    @BindView(R.id.card_search_option_pathway_background_color_iv)
    public AppCompatImageView mSearchSmartCardImageView;

    @BindView(R.id.create_pathway_section)
    public ConstraintLayout mCreatePathwaySectionLayout;

    @BindView(R.id.card_create_option_dynamic_pathway_background_color_iv)
    public AppCompatImageView mDymanicPathwayImageView;

    @BindView(R.id.dynamic_pathway_container)
    public Group mDynamicPathwayContainer;

    @BindString(R.string.create_text_label)
    public String mTextLabel;

    @BindString(R.string.screen_label_article)
    public String mArticleLabel;

    @BindString(R.string.photo_video_label)
    public String mPhotoVideoLabel;

    @BindString(R.string.post_insight_camera_option)
    public String mCameraLabel;

    @BindString(R.string.post_insight_video_camera)
    public String mVideoCameraLabel;

    @BindString(R.string.create_upload_label)
    public String mUploadLabel;

    @BindString(R.string.screen_label_poll)
    public String mPollLabel;

    @BindString(R.string.screen_label_quiz)
    public String mQuizLabel;

    @BindString(R.string.podcast_text)
    public String mPodcastLabel;

    @BindString(R.string.post_pathway_button_text)
    public String mCreateLabelStr;

    @BindString(R.string.post_pathway_button_text)
    public String mCreateString;

    @BindString(R.string.create_smartcard)
    public String mCreateSmartCardLabel;

    @BindString(R.string.create_text_and_upload_label)
    public String mTextAndUploadLabel;

    @BindString(R.string.create_text_and_link_label)
    public String mTextAndLinkLabel;

    @BindString(R.string.create_text_link_and_upload_label)
    public String mTextLinkAndUploadLabel;

    @BindString(R.string.create_link_and_upload_label)
    public String mLinkAndUploadLabel;

    @BindString(R.string.live_event_text)
    public String mLiveEventText;

    @BindString(R.string.create_pathway_label)
    public String mCreatePathwayLabel;

    @BindString(R.string.screen_label_pathway)
    public String mPathwayLabel;

    @BindString(R.string.existing_smartcard_label)
    public String mExistingSmartcardLabel;

    @BindString(R.string.from_bookmark)
    public String mFromBookMarkLabel;

    @BindString(R.string.from_search)
    public String mFromSearchLabel;

    @BindDrawable(R.drawable.ic_dynamic_pathway)
    public Drawable mDynamicPathwayDrawable;

    @BindDrawable(R.drawable.ic_bookmark_circle)
    public Drawable mBookmarkDrawable;

    @BindDrawable(R.drawable.ic_search_fill)
    public Drawable mSearchDrawable;

    /**
     * The source image for the close button; applyCloseButtonTint tints it with the organization's
     * primary colour before showing it.
     */
    @BindDrawable(R.drawable.ic_add_smart_card)
    public Drawable mCardCreateOptionCloseButtonDrawable;

    /**
     * This and the following V2 drawables are the icons that getOptionDrawable hands out, one per
     * option type.
     */
    @BindDrawable(R.drawable.ic_create_card_option_text)
    public Drawable mTextCardV2Drawable;

    @BindDrawable(R.drawable.ic_create_card_option_link)
    public Drawable mLinkCardV2Drawable;

    @BindDrawable(R.drawable.ic_create_card_option_photo_video)
    public Drawable mPhotoVideoV2Drawable;

    @BindDrawable(R.drawable.ic_create_card_option_camera)
    public Drawable mCameraV2Drawable;

    @BindDrawable(R.drawable.ic_create_card_option_upload)
    public Drawable mUploadCardV2Drawable;

    @BindDrawable(R.drawable.ic_create_card_option_podcast)
    public Drawable mPodcastCardV2Drawable;

    @BindDrawable(R.drawable.ic_create_card_option_ama)
    public Drawable mAMACardV2Drawable;

    @BindDrawable(R.drawable.ic_create_card_option_quiz)
    public Drawable mQuizCardV2Drawable;

    @BindDrawable(R.drawable.ic_create_card_option_poll)
    public Drawable mPollCardV2Drawable;

    @BindDrawable(R.drawable.ic_create_card_option_pyp)
    public Drawable mPYPCardV2Drawable;

    @BindDrawable(R.drawable.ic_create_card_option_live_stream)
    public Drawable mLiveStreamCardV2Drawable;

    @BindDrawable(R.drawable.ic_create_card_option_bookmark)
    public Drawable mBookmarkV2Drawable;

    @BindDrawable(R.drawable.ic_create_card_option_live_event)
    public Drawable mLiveEventV2Drawable;

    @BindDrawable(R.drawable.ic_create_card_option_search)
    public Drawable mSearchV2Drawable;

    @BindDrawable(R.drawable.ic_create_card_option_pathway)
    public Drawable mCreatePathwayV2Drawable;

    @BindColor(R.color.themeDefaultSecondaryColor)
    public int mThemeSecondaryColor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // Kept so the popup, navigator and action bar helpers can use it after the fragment is
            // set up.
            context = (Context) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_create_card_options, container, false);
        // Binding must happen before any bound view, string or drawable is read; the returned
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        // Injection runs through the component provided by the host, after binding, so injected
        // members and bound fields are both ready by onActivityCreated.
        getComponent(PostInsightComponent.class).inject(this);
        return rootView;
    }

    /**
     * Builds the option list in three stages: gated standalone options, a sort by
     * CustomTabConfigUtil, then the smart bite slot found in the sorted order is expanded into
     * individual link, upload, poll, quiz, text, gallery and camera entries. Podcast and live
     * event entries are appended at the end. Each inline option gets the list size at the moment
     * it is built as its last argument.
     */
    private List<CardCreateOption> buildCardOptions() {
        // Stays false until link, upload or poll takes the combined slot; after that every further
        // option is inserted rather than written over the slot.
        boolean hasAddedMediaType = false;

        // Starts as the index of the combined entry and moves forward one step before each insert,
        // so every new option lands right after the one placed before it.
        int mTextLinkFourWayDefaultPosition;
        List<CardCreateOption> originCardOptionsList = new ArrayList<>();

        // Adds the combined entry that marks where the inline options go. It carries the
        // TEXT_LINK_VIDEO type but uses the TEXT icon, and its label comes from getSmartBiteLabel.
        if (isSmartBiteEnabled() &&
                (UserPermissionUtil.canCreateTextCard(currentUser) ||
                        UserPermissionUtil.canPublishLinks(currentUser) ||
                        UserPermissionUtil.canUpload(currentUser)
                )) {
            originCardOptionsList.add(new CardCreateOption(getSmartBiteLabel(),
                    getOptionDrawable(CardCreateOption.CardTypeOption.TEXT),
                    CardCreateOption.CardTypeOption.TEXT_LINK_VIDEO,
                    getConfigInt("create_smart_bite_type")));
        }

        // Live stream, AMA and perfect-your-pitch entries use a label and index from organization
        // config for their own key.
        if (isLiveStreamEnabled()) {
            originCardOptionsList.add(new CardCreateOption(getConfigString("live_stream_type"),
                    getOptionDrawable(CardCreateOption.CardTypeOption.LIVE_STREAM),
                    CardCreateOption.CardTypeOption.LIVE_STREAM,
                    getConfigInt("live_stream_type")));
        }

        // AMA checks the origin screen here; live stream and perfect-your-pitch check it inside
        // their enabled helpers.
        if (isAmaEnabled() && !"create_pathway_screen".equalsIgnoreCase(originScreen)) {
            originCardOptionsList.add(new CardCreateOption(getConfigString("ama_type"),
                    getOptionDrawable(CardCreateOption.CardTypeOption.AMA),
                    CardCreateOption.CardTypeOption.AMA,
                    getConfigInt("ama_type")));
        }

        if (isPerfectPitchEnabled()) {
            originCardOptionsList.add(new CardCreateOption(getConfigString("perfect_your_pitch_type"),
                    getOptionDrawable(CardCreateOption.CardTypeOption.PYP),
                    CardCreateOption.CardTypeOption.PYP,
                    getConfigInt("perfect_your_pitch_type")));
        }

        // Options are sorted by their configured order before the inline options are placed. The
        // sort is in place, so the slot index counted in orderedCardOption stands in
        // originCardOptionsList, where the inserts and replacements are made.
        List<CardCreateOption> orderedCardOption = CustomTabConfigUtil.sortCardOptions(originCardOptionsList);

        // Example: if the sort leaves [AMA, TEXT_LINK_VIDEO, PYP], the loop stops at 1. A user who
        // can publish links, upload, poll and create text, but not quiz, gets LINK written at 1,
        // UPLOAD inserted at 2, POLL at 3, TEXT at 4, GALLERY at 5 and CAMERA at 6. That leaves
        // PYP at 7.
        if (isSmartBiteEnabled()) {
            mTextLinkFourWayDefaultPosition = -1;

            // stops at the combined text/link/video option, otherwise ends on the last index
            for (CardCreateOption cardCreateOption : orderedCardOption) {
                mTextLinkFourWayDefaultPosition++;
                if (cardCreateOption.mCardTypeOption == CardCreateOption.CardTypeOption.TEXT_LINK_VIDEO) {
                    break;
                }
            }

            // The index is still -1 only when the sorted list is empty, and in that case no inline
            // option is placed.
            if (mTextLinkFourWayDefaultPosition > -1) {
                if (UserPermissionUtil.canPublishLinks(currentUser)) {
                    // Link is checked first, so when allowed it always takes the combined slot and
                    // the combined entry itself leaves the list.
                    originCardOptionsList.set(mTextLinkFourWayDefaultPosition,
                            new CardCreateOption(mArticleLabel,
                                    getOptionDrawable(CardCreateOption.CardTypeOption.LINK),
                                    CardCreateOption.CardTypeOption.LINK,
                                    originCardOptionsList.size()));
                    // This flag decides whether later options replace the combined slot or are
                    // inserted after it. Link, upload and poll set it.
                    hasAddedMediaType = true;
                }

                if (UserPermissionUtil.canUpload(currentUser)) {
                    if (!hasAddedMediaType) {
                        originCardOptionsList.set(mTextLinkFourWayDefaultPosition,
                                new CardCreateOption(mUploadLabel,
                                        getOptionDrawable(CardCreateOption.CardTypeOption.UPLOAD),
                                        CardCreateOption.CardTypeOption.UPLOAD,
                                        originCardOptionsList.size()));

                        hasAddedMediaType = true;
                    } else {
                        // The slot already holds a media option, so upload goes right after it
                        // instead of replacing it.
                        mTextLinkFourWayDefaultPosition = mTextLinkFourWayDefaultPosition + 1;
                        originCardOptionsList.add(mTextLinkFourWayDefaultPosition, new CardCreateOption(mUploadLabel,
                                getOptionDrawable(CardCreateOption.CardTypeOption.UPLOAD),
                                CardCreateOption.CardTypeOption.UPLOAD,
                                originCardOptionsList.size()));
                    }
                }

                if (UserPermissionUtil.canCreatePollCard(currentUser)) {
                    if (!hasAddedMediaType) {
                        originCardOptionsList.set(mTextLinkFourWayDefaultPosition,
                                new CardCreateOption(mPollLabel,
                                        getOptionDrawable(CardCreateOption.CardTypeOption.POLL),
                                        CardCreateOption.CardTypeOption.POLL,
                                        originCardOptionsList.size()));

                        hasAddedMediaType = true;
                    } else {
                        mTextLinkFourWayDefaultPosition = mTextLinkFourWayDefaultPosition + 1;
                        originCardOptionsList.add(mTextLinkFourWayDefaultPosition, new CardCreateOption(mPollLabel,
                                getOptionDrawable(CardCreateOption.CardTypeOption.POLL),
                                CardCreateOption.CardTypeOption.POLL,
                                originCardOptionsList.size()));
                    }
                }

                // Example: a user allowed only text and quiz gets QUIZ written into the slot, and
                // TEXT is then inserted directly after it.
                if (UserPermissionUtil.canCreateQuizCard(currentUser)) {
                    // Quiz writes into the combined slot only when no earlier option has taken
                    // it.
                    if (!hasAddedMediaType) {
                        originCardOptionsList.set(mTextLinkFourWayDefaultPosition,
                                new CardCreateOption(mQuizLabel,
                                        getOptionDrawable(CardCreateOption.CardTypeOption.QUIZ),
                                        CardCreateOption.CardTypeOption.QUIZ,
                                        originCardOptionsList.size()));
                    } else {
                        mTextLinkFourWayDefaultPosition = mTextLinkFourWayDefaultPosition + 1;
                        originCardOptionsList.add(mTextLinkFourWayDefaultPosition, new CardCreateOption(mQuizLabel,
                                getOptionDrawable(CardCreateOption.CardTypeOption.QUIZ),
                                CardCreateOption.CardTypeOption.QUIZ,
                                originCardOptionsList.size()));
                    }
                }

                // Text is never written into the slot; when allowed it is always inserted after
                // whatever sits there.
                if (UserPermissionUtil.canCreateTextCard(currentUser)) {
                    mTextLinkFourWayDefaultPosition = mTextLinkFourWayDefaultPosition + 1;
                    originCardOptionsList.add(mTextLinkFourWayDefaultPosition,
                            new CardCreateOption(mTextLabel,
                                    getOptionDrawable(CardCreateOption.CardTypeOption.TEXT),
                                    CardCreateOption.CardTypeOption.TEXT,
                                    originCardOptionsList.size()));
                }

                // Upload permission adds two entries, gallery then camera, at consecutive
                // positions after the text entry.
                if (UserPermissionUtil.canUpload(currentUser)) {
                    mTextLinkFourWayDefaultPosition = mTextLinkFourWayDefaultPosition + 1;
                    originCardOptionsList.add(mTextLinkFourWayDefaultPosition,
                            new CardCreateOption(mPhotoVideoLabel,
                                    getOptionDrawable(CardCreateOption.CardTypeOption.GALLERY),
                                    CardCreateOption.CardTypeOption.GALLERY,
                                    originCardOptionsList.size()));
                    mTextLinkFourWayDefaultPosition = mTextLinkFourWayDefaultPosition + 1;
                    originCardOptionsList.add(mTextLinkFourWayDefaultPosition,
                            new CardCreateOption(mCameraLabel,
                                    getOptionDrawable(CardCreateOption.CardTypeOption.CAMERA),
                                    CardCreateOption.CardTypeOption.CAMERA,
                                    originCardOptionsList.size()));
                }

                // check podcast availability
                if (currentUser != null &&
                        PresentationUtility.hasText(currentUser.organizationHostName) &&
                        UserPermissionUtil.canCreatePodcast(currentUser)) {
                    // Podcast is added with add(), so it goes to the end of the returned list
                    // rather than next to the slot. It needs a user with a non-empty organization
                    // host name and podcast permission.
                    orderedCardOption.add(
                            new CardCreateOption(mPodcastLabel,
                                    getOptionDrawable(CardCreateOption.CardTypeOption.PODCAST),
                                    CardCreateOption.CardTypeOption.PODCAST,
                                    originCardOptionsList.size()));
                }

                // check live events availability
                if (isSmartBiteEnabled() &&
                        LaunchDarklyManager.isViltEnabled(context, currentUser) &&
                        UserPermissionUtil.canCreateLiveEventCard(currentUser)) {
                    // Live event is appended the same way and lands after podcast when both are
                    // present. It also needs the VILT flag from LaunchDarklyManager and live event
                    // permission.
                    orderedCardOption.add(
                            new CardCreateOption(mLiveEventText,
                                    getOptionDrawable(CardCreateOption.CardTypeOption.LIVE_EVENT),
                                    CardCreateOption.CardTypeOption.LIVE_EVENT,
                                    originCardOptionsList.size()));
                }
            }
        }

        // When smart bite is off, this is just the sorted list of live stream, AMA and
        // perfect-your-pitch entries.
        return orderedCardOption;
    }

    /**
     * Maps an option type to its bound V2 icon. Any type not listed, such as TEXT_LINK_VIDEO, gets
     * null.
     */
    private Drawable getOptionDrawable(CardCreateOption.CardTypeOption cardTypeOption) {
        Drawable drawable;
        switch (cardTypeOption) {
            case CAMERA:
                drawable = mCameraV2Drawable;
                break;

            case GALLERY:
                drawable = mPhotoVideoV2Drawable;
                break;

            case POLL:
                drawable = mPollCardV2Drawable;
                break;

            case QUIZ:
                drawable = mQuizCardV2Drawable;
                break;

            case TEXT:
                drawable = mTextCardV2Drawable;
                break;

            case UPLOAD:
                drawable = mUploadCardV2Drawable;
                break;

            case AMA:
                drawable = mAMACardV2Drawable;
                break;

            case LINK:
                drawable = mLinkCardV2Drawable;
                break;

            case LIVE_EVENT:
                drawable = mLiveEventV2Drawable;
                break;

            case LIVE_STREAM:
                drawable = mLiveStreamCardV2Drawable;
                break;

            case PODCAST:
                drawable = mPodcastCardV2Drawable;
                break;

            case PYP:
                drawable = mPYPCardV2Drawable;
                break;

            case PATHWAY:
                drawable = mCreatePathwayV2Drawable;
                break;

            default:
                drawable = null;
        }

        return drawable;
    }

    private int getConfigInt(String configKey) {
        // The returned index goes into a config-driven option as its last constructor argument;
        // the inline options use the current list size in that place instead.
        return CustomTabConfigUtil.getCreateOptionIndex(organization, configKey);
    }

    private String getConfigString(String configKey) {
        // Looks up the option label for the key in the organization's create config, so the label
        // shown can differ between organizations.
        return CustomTabConfigUtil.getCreateOptionLabel(context, organization, configKey);
    }

    private boolean isConfigEnabled(String configKey) {
        // A null organization turns every config-gated option off.
        return organization != null && CustomTabConfigUtil
                .isCreateOptionVisible(organization.mobile, configKey);
    }

    private boolean isAmaEnabled() {
        // AMA shares the livestream permission with the live stream option. It also needs a user
        // with a non-empty host name, an organization and its own config flag.
        return currentUser != null &&
                PresentationUtility.hasText(currentUser.organizationHostName) &&
                organization != null &&
                UserPermissionUtil.canCreateLivestream(currentUser) &&
                isConfigEnabled("ama_type");
    }

    private boolean isLiveStreamEnabled() {
        // Same gate as AMA with its own config key, and it is also hidden when opened from the
        // create pathway screen.
        return currentUser != null &&
                PresentationUtility.hasText(currentUser.organizationHostName) &&
                organization != null &&
                UserPermissionUtil.canCreateLivestream(currentUser) &&
                isConfigEnabled("live_stream_type") && !"create_pathway_screen".equalsIgnoreCase(originScreen);
    }

    private boolean isPerfectPitchEnabled() {
        // Needs the perfect-your-pitch permission rather than the livestream one, and is hidden on
        // the create pathway screen.
        return currentUser != null && PresentationUtility.hasText(currentUser.organizationHostName) &&
                organization != null &&
                isConfigEnabled("perfect_your_pitch_type") && !"create_pathway_screen".equalsIgnoreCase(originScreen) &&
                UserPermissionUtil.canPerfectYourPitch(currentUser);
    }

    private boolean canCreatePathway() {
        // Combined with isSmartBiteEnabled in onActivityCreated to decide whether the pathway
        // section is shown.
        return UserPermissionUtil.hasAddToPathwayPermission(currentUser);
    }

    /**
     * Picks the combined entry's label in three passes, each able to override the last: a
     * single-permission label, then a combined label, then a non-empty organization label.
     * Example: text and upload allowed, links not, no org label: the first pass gives mTextLabel,
     * and the second overrides it with mTextAndUploadLabel.
     */
    private String getSmartBiteLabel() {
        // Stays null when the user has none of the three permissions and the organization sets no
        // label.
        String smartBiteName = null;

        if (UserPermissionUtil.canCreateTextCard(currentUser)) {
            smartBiteName = mTextLabel;
        } else if (UserPermissionUtil.canPublishLinks(currentUser)) {
            smartBiteName = mArticleLabel;
        } else if (UserPermissionUtil.canUpload(currentUser)) {
            smartBiteName = mUploadLabel;
        }

        // Most specific first: all three permissions beat any pair, so a user with all three never
        // gets a two-part label.
        if (UserPermissionUtil.canCreateTextCard(currentUser) && UserPermissionUtil.canPublishLinks(currentUser) && UserPermissionUtil.canUpload(currentUser)) {
            smartBiteName = mTextLinkAndUploadLabel;
        } else if (UserPermissionUtil.canCreateTextCard(currentUser) && UserPermissionUtil.canPublishLinks(currentUser)) {
            smartBiteName = mTextAndLinkLabel;
        } else if (UserPermissionUtil.canCreateTextCard(currentUser) && UserPermissionUtil.canUpload(currentUser)) {
            smartBiteName = mTextAndUploadLabel;
        } else if (UserPermissionUtil.canPublishLinks(currentUser) && UserPermissionUtil.canUpload(currentUser)) {
            smartBiteName = mLinkAndUploadLabel;
        }

        // A non-empty label set by the organization wins over every permission-based label; an
        // empty string is ignored.
        if (organization != null &&
                organization.mobile != null &&
                organization.mobile.create != null &&
                organization.mobile.create.createSmartbite != null &&
                organization.mobile.create.createSmartbite.label != null &&
                organization.mobile.create.createSmartbite.label.length() > 0) {

            smartBiteName = organization.mobile.create.createSmartbite.label;
        }

        return smartBiteName;
    }

    private boolean isSmartBiteEnabled() {
        // Requires text card permission as well as the config flag, so the combined entry and
        // every inline option appear only for users who can create text.
        return organization != null && isConfigEnabled("create_smart_bite_type") && UserPermissionUtil.canCreateTextCard(currentUser);
    }

    private void applyCloseButtonTint() {
        // The view may be absent from the layout, so it is checked before use. Without a user the
        // organization id falls back to 0. Color.parseColor throws IllegalArgumentException if the
        // colour string cannot be parsed.
        if (mCardCreateOptionCloseButton != null) {
            mCardCreateOptionCloseButton.setImageDrawable(
                    DrawableUtil.tintDrawable(mCardCreateOptionCloseButtonDrawable,
                            Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, currentUser != null ? currentUser.organizationId : 0))));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so all bound views and resources exist. setupRecyclerView is
        // where buildCardOptions runs, reading the static fields set by newInstance.
        applyCloseButtonTint();
        setupActionBar();
        setupRecyclerView();
        setupLabels();

        // The pathway section needs both smart bite being enabled and pathway permission;
        // otherwise it takes up no space.
        mCreatePathwaySectionLayout.setVisibility(isSmartBiteEnabled() && canCreatePathway() ? View.VISIBLE : View.GONE);
    }

    /**
     * The screen title always uses the create label; the pathway row is then relabelled depending
     * on the origin screen.
     */
    private void setupLabels() {
        mScreenTitle.setText(mCreateLabelStr);
        mCreateSmartCardTV.setText(mCreateSmartCardLabel);

        // From the create pathway screen the pathway row becomes "from bookmark", and the search
        // row and divider are shown. The dynamic pathway container keeps the visibility set in the
        // layout.
        if ("create_pathway_screen".equalsIgnoreCase(originScreen)) {
            mCreatePathwayLabelTV.setText(mExistingSmartcardLabel);
            mCreatePathwayOptionLabelTV.setText(mFromBookMarkLabel);
            mPathwayImageView.setBackground(mBookmarkV2Drawable);

            mDymanicPathwayImageView.setBackground(mCreatePathwayV2Drawable);

            mSearchSmartCardImageView.setBackground(mSearchV2Drawable);
            mAddCardFromSearchView.setText(mFromSearchLabel);
            mGroupForAddCardFromSearchView.setVisibility(View.VISIBLE);

            mCreatePathwayOptionDivider.setVisibility(View.VISIBLE);

        } else {
            // On any other origin the dynamic pathway row is removed and the row offers pathway
            // creation with the pathway icon.
            mDynamicPathwayContainer.setVisibility(View.GONE);
            mCreatePathwayLabelTV.setText(mCreatePathwayLabel);
            mCreatePathwayOptionLabelTV.setText(mPathwayLabel);
            mPathwayImageView.setBackground(getOptionDrawable(CardCreateOption.CardTypeOption.PATHWAY));

            mCreatePathwayOptionDivider.setVisibility(View.GONE);
        }
    }

    private void setupActionBar() {
        // Hides the add text and the bottom close container, so of the two close handlers only the
        // top back icon stays reachable.
        mAddTV.setVisibility(View.GONE);
        mBottomCloseButtonContainer.setVisibility(View.GONE);

        // Like the calls below, passes organization id 0 when there is no user so the helpers
        // still get a value.
        ActionBarUtil.setupActionBar(context, null, true, null, currentUser != null ? currentUser.organizationId : 0);

        ActionBarUtil.setHeaderBackground(context, mHeaderLayoutContainer, null, currentUser != null ? currentUser.organizationId : 0);
        mScreenTitle.setTextColor(ActionBarUtil.getHeaderTextColor(context, null, currentUser != null ? currentUser.organizationId : 0));

        // requireContext throws IllegalStateException if the fragment is not attached; this runs
        // from onActivityCreated, when it is.
        Drawable bottomCloseIconDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_nav_circular_cross_white);

        // The cancel icon gets the same colour as the header text so it stays readable on the
        // organization's header background.
        mCancelIV.setImageDrawable(DrawableUtil.tintDrawable(bottomCloseIconDrawable, ActionBarUtil.getHeaderTextColor(context, null, currentUser != null ? currentUser.organizationId : 0)));
    }

    private void setupRecyclerView() {
        // Builds the option list here, once per view creation, and hands the adapter the
        // organization id (0 without an organization), origin screen and user.
        CardCreateOptionItemAdapter cardCreateOptionItemAdapter =
                new CardCreateOptionItemAdapter(organization != null ? organization.id : 0,
                        context,
                        buildCardOptions(),
                        originScreen,
                        new CardCreateOptionItemAdapter.CreateCardOptionItemListener() {
                            @Override
                            public void onUploadClick(CardCreateOption.CardTypeOption cardTypeOption) {
                                // Upload and gallery taps act only when the host is
                                // PostInsightActivity; in any other host they do nothing.
                                if (context instanceof PostInsightActivity) {
                                    showUploadPopup();
                                }
                            }

                            @Override
                            public void onGalleryClick(CardCreateOption.CardTypeOption cardTypeOption) {
                                // Open photo video gallery
                                if (context instanceof PostInsightActivity) {
                                    ((PostInsightActivity) context).openPhotoVideo(false);
                                }
                            }
                        }, currentUser);

        mCardCreateOptionRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Fixed size is set because the option list is built once and never changes while the
        // screen is shown.
        mCardCreateOptionRecyclerView.setHasFixedSize(true);
        mCardCreateOptionRecyclerView.setAdapter(cardCreateOptionItemAdapter);
    }

    /**
     * Writes the static fields before constructing, so the new fragment, and any instance still
     * alive, reads these values.
     */
    public static CreateCardOptionsFragment newInstance(String screenName, User user, Organization org) {
        originScreen = screenName;
        currentUser = user;
        organization = org;
        return new CreateCardOptionsFragment();
    }

    /**
     * Closes the whole host activity, not just this fragment.
     */
    @OnClick(R.id.iv_back)
    public void onClickTopCloseBtn() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Same effect as the top close button; its container is hidden in setupActionBar.
     */
    @OnClick(R.id.create_card_bottom_close_view_container)
    public void closeScreenClick() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Bound to the icon, label and background of the pathway row, so a tap anywhere on the row
     * lands here.
     */
    @OnClick({R.id.card_create_option_pathway_background_color_iv, R.id.card_create_option_item_name_tv, R.id.card_create_option_item_background_ll})
    public void createPathwayClick() {
        // Matches what setupLabels showed: on the create pathway screen the row means "from
        // bookmark", so it opens the dynamic pathway flow with the host's intent extras.
        if ("create_pathway_screen".equalsIgnoreCase(originScreen)) {
            // Bookmark Screen
            Bundle extras = getActivity().getIntent() != null ?
                    getActivity().getIntent().getExtras() : null;

            // Passes the host intent's extras through, or null when the intent is absent.
            CardNavigator.openDynamicPathway(context,
                    extras,
                    "bookmark_pathway_screen");

        } else {
            // Create pathway Screen
            CardNavigator.openCreatePathway(context, "0", "create_pathway_request", currentUser);
        }
    }

    /**
     * Reachable only when the dynamic pathway row is visible, which setupLabels allows only on the
     * create pathway screen.
     */
    @OnClick({R.id.card_create_option_dynamic_pathway_background_color_iv, R.id.card_create_option_dynamic_pathway_name_tv, R.id.card_create_option_dynamic_pathway_item_background_ll})
    public void createDynamicPathwayClick() {
        // create dynamic pathway
        Bundle extras = getActivity().getIntent() != null ?
                getActivity().getIntent().getExtras() : null;

        CardNavigator.openDynamicPathway(context,
                extras,
                "dynamic_pathway_screen");
    }

    /**
     * Extras are null when there is no activity or intent, so the search flow opens without extras
     * in that case.
     */
    @OnClick({R.id.card_search_option_pathway_background_color_iv, R.id.card_search_option_item_name_tv, R.id.card_search_option_item_background_ll})
    public void addCardFromSearchClick() {
        // add card by search flow
        Bundle extras = getActivity() != null && getActivity().getIntent() != null ?
                getActivity().getIntent().getExtras() : null;

        CardNavigator.openSearchSmartCard(context,
                extras,
                "search_pathway_screen");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is null if onCreateView never ran; unbinding clears the bound view
        // references after the view is destroyed.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Builds a bottom sheet with a three-column grid of upload choices. Labels and icons go into
     * parallel lists so each adapter position matches one label.
     */
    private void showUploadPopup() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.file_stack_pop_layout, null);

        RecyclerView recyclerView = popupView.findViewById(R.id.popup_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // Rebuilt on every call so the list always matches the adapter of the sheet now on screen.
        popupLabels = new ArrayList<>();
        List<Integer> popupDrawable = new ArrayList<>();
        popupLabels.add(mCameraLabel);
        popupDrawable.add(R.drawable.ic_create_card_camera);
        popupLabels.add(mVideoCameraLabel);
        popupDrawable.add(R.drawable.create_live_stream);
        UploadPopupAdapter uploadPopupAdapter = new UploadPopupAdapter(context, popupLabels, popupDrawable);
        // Row taps come back to onUploadOptionClick on this fragment.
        uploadPopupAdapter.setListener(this);
        recyclerView.setAdapter(uploadPopupAdapter);

        uploadBottomSheet = new BottomSheetDialog(context, R.style.MLPBottomSheetDialog);
        uploadBottomSheet.setContentView(popupView);
        uploadBottomSheet.show();
    }

    @Override
    public void onUploadOptionClick(int position) {
        // The sheet is dismissed before the chosen action starts so it does not stay over the
        // camera screen.
        if (null != uploadBottomSheet && uploadBottomSheet.isShowing()) {
            uploadBottomSheet.dismiss();
        }
        // Position 0 gives the camera label and position 1 the video camera label, matching the
        // order in showUploadPopup.
        String label = popupLabels.get(position);
        if (context instanceof PostInsightActivity) {
            PostInsightActivity activity = (PostInsightActivity) context;
            // Labels are matched by case-insensitive text; if the two labels were equal, the
            // camera branch would always win.
            if (mCameraLabel.equalsIgnoreCase(label)) {
                activity.openCamera();
            } else if (mVideoCameraLabel.equalsIgnoreCase(label)) {
                activity.openVideoCamera();
            }
        }
    }
}
