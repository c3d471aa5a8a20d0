/*
 * Lets a user compose or edit a card: a plain post, a poll or a quiz, with a title, a rich-text
 * description, a link preview, an image, video or file attachment, share targets, and a schedule
 * time for upcoming video streams. The host builds the fragment through newInstance, which stores
 * its arguments in static fields; onCreateView binds views and injects the presenter, and
 * onActivityCreated sets up the create or edit flow and the views. Posting runs validateAndPost,
 * then either posts at once or starts UploadService and waits for upload broadcasts in
 * uploadReceiver, calling postCard once every queued file has finished. postCard builds a
 * PostInsight and sends it through the presenter on pathway screens, or through CardActionService
 * otherwise. Results come back through the CardCreationView callbacks showResource, showInsight,
 * showFilestack, showCreatedCard and updateCardStatus.
 */
package com.galvatro.feature.createInsight.view.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.CardLevel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.CreateStreamParameter;
import com.galvatro.domain.model.EdPostInsightNotification;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.LanguageListEntity;
import com.galvatro.domain.model.LanguageListItemsEntity;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PollOption;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.Price;
import com.galvatro.domain.model.Resource;
import com.galvatro.domain.model.Tags;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil;
import com.galvatro.feature.createInsight.CardCreationActivityCallback;
import com.galvatro.feature.createInsight.presenter.CardCreationPresenter;
import com.galvatro.feature.createInsight.view.CardCreationView;
import com.galvatro.feature.createInsight.view.OnPollQuizAdapterCallbackListener;
import com.galvatro.feature.createInsight.view.adapter.CardCreationPollQuizCardOptionAdapter;
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter;
import com.galvatro.feature.editSmartbite.di.components.EditSmartBiteComponent;
import com.galvatro.feature.filestack.Selection;
import com.galvatro.feature.filestack.UploadService;
import com.galvatro.feature.filestack.Util;
import com.galvatro.feature.publishVideoStreaming.view.fragment.DatePickerFragment;
import com.galvatro.feature.publishVideoStreaming.view.fragment.TimePickerFragment;
import com.galvatro.feature.searchV3.view.adapter.SearchOptionBottomSheetFragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.CardActionService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.BrowserUtility;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.FilestackUtil;
import com.galvatro.util.HtmlUtils;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.RichEditor;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;
import com.filestack.FileLink;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.media.controller.Media;
import com.media.controller.MediaController;
import com.media.controller.MediaPlayerEventListener;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * Acts as the presenter's view through CardCreationView and as the listener of the upload option
 * grid through UploadPopupAdapterListener. State is split in two: the static fields are written by
 * newInstance and are shared by every instance in the process, so a later newInstance call also
 * changes what a live fragment sees; the instance fields hold the draft, the upload queue and the
 * view bindings made by ButterKnife in onCreateView.
 */
@Instrumented
public class CreateSmartCardFragment extends LoadDataFragment implements CardCreationView, UploadPopupAdapter.UploadPopupAdapterListener {
    /**
     * Caps used by the option listener, addPollQuizOption, setupCardTypeViews and
     * setupPollQuizOptions: once the adapter holds this many options the add-option label is
     * hidden, so a poll stops at 5 choices and a quiz at 30 answers.
     */
    public static final int MAX_POLL_OPTIONS = 5;
    public static final int MAX_QUIZ_OPTIONS = 30;
    /**
     * Keys of uploadingSelections. Each key holds at most one selection, so picking a second image
     * replaces the first queued image instead of adding to it.
     */
    public static final String IMAGE_ATTACHMENT_TYPE = "image_attachment";
    public static final String VIDEO_ATTACHMENT_TYPE = "video_attachment";
    public static final String FILE_ATTACHMENT_TYPE = "file_attachment";
    /**
     * Key for the provider image from the settings screen, which configureFileStack queues just
     * before an upload starts.
     */
    public static final String PROVIDER_IMAGE_ATTACHMENT_TYPE = "provider_image_attachment";
    /**
     * Picked schedule date, written by datePickerListener and read by timePickerListener and
     * validateAndPost. Being static, the values live across fragment instances until overwritten.
     */
    private static int scheduleYear;
    private static int scheduleMonth;
    private static int scheduleDay;
    /**
     * Set only by newInstance. onDestroy clears cardType but none of the others, so they keep the
     * last values passed in.
     */
    private static User currentUser;
    private static String screenType;
    private static Organization currentOrganization;
    private static String initialImagePath;
    private static Uri initialImageUri;
    private static Boolean useInitialUri;
    private static String cardType;
    private static boolean isEditMode;
    /**
     * Content shared into the app from outside; loadSharedContent reads its image path, or its
     * message when its type is text/plain.
     */
    private static EdPostInsightNotification postInsightNotification;
    /**
     * Subtype of the draft, such as image, video, file, text or audio. Attachment setters write
     * it, resolveCardSubtype overwrites it from the edit card, and postCard sends the result as
     * cardSubtype.
     */
    private String attachmentType;
    private String descriptionText;
    private Unbinder unbinder;
    /**
     * Set to the hosting activity in onCreateView. Dialogs, services and receivers all use it, and
     * finishActivity and showResource cast it to Activity.
     */
    private Context context;
    @Inject
    public CardCreationPresenter mCardCreationPresenter;
    /**
     * Supplied by the host through setCardCreationCallback. It provides the card being edited,
     * opens the attachment pickers, asks for storage permission and caches posted cards.
     */
    private CardCreationActivityCallback cardCreationCallback;
    /**
     * Link metadata returned by the presenter. postCard sends its id as resourceId when the id is
     * above zero; removing the preview replaces it with an empty Resource.
     */
    private Resource resource;
    @BindView(R.id.card_creation_parent_layout)
    public ConstraintLayout mMainContainerView;
    @BindView(R.id.card_create_top_header_container)
    public ConstraintLayout mHeaderLayoutContainer;
    @BindView(R.id.card_creation_cancel_tv)
    public AppCompatTextView mCancelButtonTV;
    @BindView(R.id.card_create_screen_title)
    public AppCompatTextView mScreenTitleTextView;
    @BindView(R.id.card_creation_setting_iv)
    public AppCompatImageView mSettingIconImageView;
    @BindView(R.id.progress_loading_message)
    public AppCompatTextView mProgressLoadingMessage;

    /*Title and description UI Components*/
    @BindView(R.id.edt_createCard_titleField)
    public AppCompatEditText mEdtCardTitleView;
    @BindView(R.id.edt_createCard_descriptionField)
    public RichEditor mEdtCardDescriptionView;
    @BindView(R.id.group_cardCreate_titleView)
    public Group mGroupCardTitleViews;
    @BindView(R.id.group_cardCreate_descriptionView)
    public Group mGroupDescriptionViews;
    @BindView(R.id.tv_createCard_descriptionLabel)
    public AppCompatTextView mTvDescriptionLabel;
    @BindView(R.id.tv_createCard_titleLabel)
    public AppCompatTextView mTvTitleLabel;

    /*Link preview UI Components*/
    @BindView(R.id.card_create_link_preview_container)
    public CardView mLinkPreviewContainerView;
    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    public AppCompatImageView mLinkPreviewImageView;
    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    public AppCompatImageView mLinkPreviewImageViewBlur;
    /**
     * Parallel lists: the label and icon at the same index make one upload option. They are
     * created in initCreateFlow, refilled by prepareUploadOptions, and onUploadOptionClick maps a
     * tapped position back to its label.
     */
    private List<String> uploadOptionLabels;
    private List<Integer> uploadOptionIcons;
    @BindView(R.id.card_create_link_preview_info_group_views)
    public Group mLinkPreviewInfoGroupViewsId;
    @BindView(R.id.card_create_link_preview_title)
    public AppCompatTextView mLinkPreviewTitleView;
    @BindView(R.id.card_create_link_preview_desc)
    public AppCompatTextView mLinkPreviewDescriptionView;
    @BindView(R.id.remove_preview)
    public AppCompatImageView mRemoveCrossButtonIV;
    @BindView(R.id.card_create_video_player_view)
    public AppCompatImageView mCardCreatePlayVideoIcon;

    @BindView(R.id.video_player_container_view)
    public PlayerView mVideoPlayerView;
    @BindView(R.id.card_create_link_and_upload_hint_text_view)
    public AppCompatTextView mLinkUploadHintTextView;

    @BindView(R.id.card_create_poll_quiz_card_option_recycler_view)
    public RecyclerView mCardCreatePollQuizCardRecyclerView;
    @BindView(R.id.card_create_poll_quiz_card_attachment_tv)
    public AppCompatTextView mAddAttachementLabelTV;
    @BindView(R.id.card_create_poll_quiz_add_option_text_view)
    public AppCompatTextView mCardCreatePollQuizAddOptionTV;
    @BindView(R.id.card_create_post_to_channel_btn)
    public AppCompatButton mPostToChannelBtn;
    @BindView(R.id.card_create_post_to_group_btn)
    public AppCompatButton mPostToGroupBtn;
    @BindView(R.id.card_create_post_to_individual_btn)
    public AppCompatButton mPostToIndividualBtn;
    @BindView(R.id.card_create_poll_quiz_card_create_btn)
    public AppCompatButton mCardCreatePollQuizPostButton;
    @BindView(R.id.card_create_post_content_btn)
    public AppCompatButton mCardCreateSmartCardPostButton;
    @BindView(R.id.card_create_smart_card_footer_layout)
    public ConstraintLayout mCardCreateSmartCardFooterLayout;
    @BindView(R.id.card_create_poll_quiz_footer_layout)
    public ConstraintLayout mCardCreatePollQuizCardFooterLayout;
    @BindView(R.id.card_create_attachment_iv)
    public AppCompatImageView mActionAttachmentFileButton;
    @BindView(R.id.card_create_link_iv)
    public AppCompatImageView mAddLinkButton;
    @BindView(R.id.rich_editor_bottom_view_line)
    public View mRichEditorBottomViewLine;
    @BindView(R.id.poll_quiz_card_attachement_group_view)
    public Group mPollQuizCardAttachmentFileButton;
    @BindView(R.id.card_create_post_type_container)
    public HorizontalScrollView mCardCreatePostTypeContainer;

    @BindView(R.id.card_create_change_image_layout)
    public ConstraintLayout mChangeImageLayout;
    @BindView(R.id.card_create_change_video_view)
    public AppCompatTextView mChangeVideoLayout;
    @BindView(R.id.pb_videoPlayer)
    public ProgressBar mVideoPlayerProgressBar;
    @BindView(R.id.container)
    public RelativeLayout mVideoPlayerViewContainer;
    /*Rich Editor Action icon*/
    @BindView(R.id.card_create_action_bold_iv)
    public AppCompatImageView mActionBold;
    @BindView(R.id.card_create_action_italic_iv)
    public AppCompatImageView mActionItalic;
    @BindView(R.id.card_create_action_bullets_iv)
    public AppCompatImageView mActionBullets;
    @BindView(R.id.card_create_action_alignment_iv)
    public AppCompatImageView mActionAlignmentLink;
    /**
     * Local toggle states for the formatting buttons. They flip on each click while the editor has
     * focus and only drive the button colors in updateRichTextActionColors; nothing reads them
     * back from the editor.
     */
    private boolean isBold = false;
    private boolean isItalic = false;
    private boolean isBullets = false;
    private boolean isAlignmentSet = false;
    /**
     * Set by the link button before the dialog opens and cleared once a link is submitted, so a
     * second Done tap cannot submit twice.
     */
    private boolean isAddingLink = false;
    private boolean isAttachmentActive = false;
    /**
     * Id of the card's first file resource, or -1 for none. postCard sends it as a one-element
     * list, and updateCardStatus resets it to -1.
     */
    private int fileResourceId = -1;
    private boolean isPoll;
    private boolean isQuiz;
    /**
     * True when the title and description layout is shown, false in the title-only layout.
     * postCard uses it to choose how the title field and editor map to the request's title and
     * message.
     */
    private boolean isRichText;
    /**
     * Alignment cycle position: -1 is the default, then 0 center, 1 right, 2 left, before wrapping
     * back.
     */
    private int alignmentIndex = -1;
    /**
     * Paging values passed to the duplicate-link search.
     */
    public int searchLimit = 10;
    public int searchOffset = 0;
    @BindView(R.id.schedule_time_ids_group)
    public Group mScheduleTimeGroupIds;
    @BindView(R.id.scheduled_time_value_textView)
    public AppCompatTextView mScheduleTimeValueTextView;
    /**
     * Whether the user picked a schedule time. postCard sends the picked UTC start time only when
     * this is set for an upcoming stream.
     */
    private boolean isScheduleSet = false;
    /**
     * Items already chosen as share targets. They are preloaded into the search sheet when it
     * opens and replaced from its results.
     */
    public List<User> assignedUsers = new ArrayList<>();
    public List<Channel> assignedChannels = new ArrayList<>();
    public List<TeamListItem> assignedTeams = new ArrayList<>();
    private boolean isVideoRequest;
    private boolean isImageRequest;
    /**
     * Existing options the user deleted while editing. They are created only by
     * populateEditContent, so in create mode the list is null and nothing is kept.
     */
    private List<PollOption> removedPollOptions;
    private Card card;
    private CardCreationPollQuizCardOptionAdapter pollQuizAdapter;
    /**
     * Extra card settings such as tags, duration, level, privacy and price. Filled by
     * populateEditSettings when editing, or replaced by the settings screen result; null until one
     * of these happens.
     */
    private CardCreationSetting creationSetting;
    private BottomSheetDialog uploadBottomSheet;
    private boolean isInitialLoad = false;
    /**
     * UTC form of the picked start time, sent to the server. scheduleDate holds the local form
     * used for display.
     */
    private String scheduleStartTime;
    private int scheduleHour;
    private int scheduleMinute;
    private AlertDialog linkDialog;
    private String scheduleDate;
    private boolean isVideoStreamCard;
    private boolean isVideoPlaying = false;
    /**
     * Created in onCreateView, before setupVideoPlayer wires the player buttons that use it.
     */
    private MediaController mediaController;
    @BindView(R.id.cl_uploadThumbnail_container)
    public ConstraintLayout mUploadThumbnailContainer;
    @BindView(R.id.file_type_item_container)
    public ConstraintLayout mFileTypeItemContainer;
    @BindView(R.id.file_type_image_view)
    public AppCompatImageView mFileTypeImageView;
    @BindView(R.id.file_type_name_tv)
    public AppCompatTextView mFileTypeNameTV;
    @BindView(R.id.file_type_size_tv)
    public AppCompatTextView mFileSizeTV;
    @BindView(R.id.iv_fileItem_remove)
    public AppCompatImageView mRemoveFileViewIcon;
    @BindView(R.id.tv_fileItem_change_file_view)
    public AppCompatTextView mChangeTheFileIcon;
    private Selection pendingSelection;
    private UploadPopupAdapter uploadPopupAdapter;
    /**
     * Files waiting for upload, keyed by the attachment type constants. uploadReceiver compares
     * its size with uploadCompletedCount to decide when every upload has finished.
     */
    private HashMap<String, Selection> uploadingSelections = new HashMap<>();
    /**
     * Successful upload broadcasts counted for the current attempt. Reset when it reaches the
     * queue size and again at the start of configureFileStack.
     */
    private int uploadCompletedCount = 0;
    /**
     * Uploaded file descriptors to send with the card. uploadReceiver appends to it, the image and
     * file setters drop superseded entries, and showCardPreview replaces it with the card's copy
     * for file cards.
     */
    private List<Filestack> filestackList = new ArrayList<>();
    /**
     * Resource integers used as editor padding and height; integerFive is also the tail length
     * checked for a closing list tag in onDescriptionChanged.
     */
    @BindInt(R.integer.integer_5)
    public int integerFive;
    @BindInt(R.integer.integer_20)
    public int integerTwenty;
    @BindDrawable(R.drawable.card_create_post_button_unselected)
    public Drawable mCardCreatePostButtonUnselectedBg;
    @BindDrawable(R.drawable.blue_white_bg)
    public Drawable mDefaultButtomColorBg;
    @BindDrawable(R.drawable.ic_card_create_header_setting_icon)
    public Drawable mSettingDrawable;
    @BindDrawable(R.drawable.ic_left_align_text)
    public Drawable mLeftAlignTextdrawable;
    @BindDrawable(R.drawable.ic_right_align_text)
    public Drawable mRightAlignTextdrawable;
    @BindDrawable(R.drawable.ic_rich_editor_alignment_icon)
    public Drawable mCenterAlignTextdrawable;
    @BindDrawable(R.drawable.button_white_bg)
    public Drawable mDrawableCustomPlaceHolder;
    @BindDrawable(R.drawable.ic_file_white_pdf)
    public Drawable mPDFTypeDrawable;
    @BindColor(R.color.black)
    public int mBlackColor;
    @BindString(R.string.bottom_sheet_edit)
    public String mEditLabel;
    @BindString(R.string.dismiss_videostream)
    public String mVideoStreamLabel;
    @BindString(R.string.create_card_type_label)
    public String mCreateCardTypeLabel;
    @BindString(R.string.post_pathway_button_text)
    public String mCreateLabel;
    @BindString(R.string.profile_update)
    public String mUpdateLabel;
    @BindString(R.string.assign_my_group_list_title)
    public String mGroupStr;

    @BindString(R.string.add_attachment_label)
    public String mAddAttachmentLabel;
    @BindString(R.string.my_team)
    public String mMyTeamName;

    @BindString(R.string.user_assign_dialog_member_message)
    public String mIndividualStr;

    @BindString(R.string.screen_label_channel)
    public String mAddChannel;

    @BindString(R.string.http_missing_url_msg)
    public String mHttpValidUrlMsg;

    @BindString(R.string.insert_link_text)
    public String mInsertLinkText;

    @BindString(R.string.valid_url_msg)
    public String mValidUrlMsg;

    @BindString(R.string.insert_link_message)
    public String mInsertLinkMessage;

    @BindString(R.string.invalid_link_url)
    public String mInvalidLinkUrlStr;

    @BindString(R.string.Oh_label)
    public String mOhLabel;

    @BindString(R.string.okay)
    public String mOkayStr;

    @BindString(R.string.cancel)
    public String mCancelText;

    @BindString(R.string.done)
    public String mDoneText;

    @BindString(R.string.title_label)
    public String mInsertLinkTitle;

    @BindString(R.string.cancel_poll)
    public String mCancelPollLabel;

    @BindString(R.string.cancel_quiz)
    public String mCancelQuizLabel;

    @BindString(R.string.cancel_poll_message)
    public String mCancelPollMessage;

    @BindString(R.string.cancel_quiz_message)
    public String mCancelQuizMessage;

    @BindString(R.string.yes)
    public String mYesLabel;

    @BindString(R.string.create_forum_post_cancel)
    public String mCancelLabel;

    @BindString(R.string.screen_label_quiz)
    public String mQuizLabel;

    @BindString(R.string.poll)
    public String mPollLabel;

    @BindString(R.string.start_typing_your_poll_label)
    public String mPollCardEditorLabel;
    @BindString(R.string.start_typing_your_question_label)
    public String mQuizCardEditorLabel;
    @BindString(R.string.fields_are_required)
    public String mValidationMsg;
    @BindString(R.string.title_star_label)
    public String mAskAPollLabel;
    @BindString(R.string.ask_a_question_label)
    public String mAskAQuestionLabel;
    @BindString(R.string.add_choice_label)
    public String mAddChoiceLabel;
    @BindString(R.string.add_answer_label)
    public String mAddAnswerLabel;
    @BindString(R.string.create_forum_post_successful_message)
    public String mCreateForumPostSuccessfulMessage;
    @BindString(R.string.create_forum_post_successful_message_for_pathway)
    public String mCreateForumPostSuccessfulMessageForPathway;
    @BindString(R.string.create_forum_post_not_successful_message)
    public String mCreateForumPostNotSuccessfulMessage;
    @BindString(R.string.please_select_correct_option_label)
    public String mSelectQuizOptionLabel;
    @BindString(R.string.ama_error_message_schedule_ten_minutes_in_future)
    public String mAmaTenMinuteInFuture;
    @BindString(R.string.create_forum_post_updated_message)
    public String mCardUpdatedSuccessfully;
    @BindString(R.string.publishvideostream_show_shedule_stream_time_message)
    public String mScheduleStreamTimeMessage;
    @BindString(R.string.post_insight_camera_option)
    public String mCameraOptionStr;
    @BindString(R.string.post_insight_files)
    public String mFilesLabel;
    @BindString(R.string.post_insight_video_camera)
    public String mVideoCameraLabel;
    @BindString(R.string.post_insight_gallery)
    public String mGalleryLabel;
    @BindString(R.string.post_insight_upload_option)
    public String mUploadButtonText;
    @BindString(R.string.add_option_label)
    public String mAddOptionLabel;
    @BindString(R.string.some_thing_wrong_message)
    public String mUploadFailureMessage;
    @BindString(R.string.support_only_2048_characters)
    public String mSupportOnly2048Characters;
    @BindString(R.string.duration_text)
    public String mDurationLabel;
    @BindString(R.string.content_type_label)
    public String mContentTypeLabel;
    @BindString(R.string.progress_loading_message)
    public String mProgressLoadingMessageText;
    @BindString(R.string.duplicate_smartCard_alert_message)
    public String mDuplicateSmartCardAlertMessage;
    @BindString(R.string.description_label)
    public String mDescriptionLabel;
    @BindString(R.string.description_star_label)
    public String mDescriptionStarLabel;
    @BindString(R.string.title_description_validation_msg)
    public String mTitleDescriptionValidationMessage;
    @BindString(R.string.card_create_editor_hint_label)
    public String mEditorHintLabel;
    @BindString(R.string.add_link_text)
    public String mAddLinkText;
    @BindString(R.string.tag_static_text)
    public String mTagsLabel;
    /**
     * True while loadSharedContent waits for the storage permission it asked the host for, so the
     * host can call it again after the answer.
     */
    public boolean isPermissionPending;
    private String lastMediaUrl;
    private Selection videoSelection;
    private Selection fileSelection;
    private Selection imageSelection;
    /**
     * Whether a new image, video or file was picked in this session. postCard uses them to choose
     * between the freshly uploaded files and the card's existing files.
     */
    private boolean hasImageAttachment;
    private boolean hasVideoAttachment;
    private boolean hasFileAttachment;
    /**
     * Set when a completed upload is added to filestackList, so postCard sends that list even when
     * there is no card being edited.
     */
    private boolean hasPendingFilestack;

    /**
     * Receives the share-target sheet's result. Even a cancel replaces the stored id and name maps
     * with the sheet's maps.
     */
    private SearchOptionBottomSheetFragment.SearchOptionBottomSheetDialogListener searchOptionListener = new SearchOptionBottomSheetFragment.SearchOptionBottomSheetDialogListener() {
        @Override
        public void onSelectionCancelled(String attachCardToEventLabel, HashMap<String, ArrayList<Integer>> selectedIdsMap, HashMap<String, ArrayList<String>> selectedNamesMap) {
            CreateSmartCardFragment.this.selectedNamesMap = selectedNamesMap;
            CreateSmartCardFragment.this.selectedIdsMap = selectedIdsMap;
        }

        @Override
        public void onSelectionSubmitted(String attachCardToEventLabel, HashMap<String, ArrayList<Integer>> selectedIdsMap, HashMap<String, ArrayList<String>> selectedNamesMap, List<? extends User> userList, List<? extends TeamListItem> teamListItemList, List<? extends Channel> channelList, boolean isPostToAllCheck) {
            // The label names the target kind. Its list replaces the matching assigned list and
            // its id count goes on the matching button; any other label resets all three buttons
            // to their default texts.
            CreateSmartCardFragment.this.selectedNamesMap = selectedNamesMap;
            CreateSmartCardFragment.this.selectedIdsMap = selectedIdsMap;
            // The sheet's post-to-all check is copied into each background create or edit request
            // by startCardActionService.
            isCuratorChannel = isPostToAllCheck;
            if (CreateSmartCardFragment.this.selectedNamesMap != null) {
                if ("Channel".equalsIgnoreCase(attachCardToEventLabel)) {
                    assignedChannels = (List<Channel>) channelList;
                    mPostToChannelBtn.setText(PresentationUtility.formatCountWithPlural("Channel", selectedIdsMap.get(attachCardToEventLabel).size()));
                    //Check that is private channel selected or not.
                    if (CardTypeUtil.isUpcomingStream(card) || CardTypeUtil.isSimpleVideoStream(card))
                        updatePrivateContentFromChannels();
                } else if ("Group".equalsIgnoreCase(attachCardToEventLabel)) {
                    assignedTeams = (List<TeamListItem>) teamListItemList;
                    mPostToGroupBtn.setText(PresentationUtility.formatCountWithPlural("Group", selectedIdsMap.get(attachCardToEventLabel).size()));
                } else if ("Individual".equalsIgnoreCase(attachCardToEventLabel)) {
                    assignedUsers = (List<User>) userList;
                    mPostToIndividualBtn.setText(PresentationUtility.formatCountWithPlural("Individual", selectedIdsMap.get(attachCardToEventLabel).size()));
                } else {
                    mPostToChannelBtn.setText(mAddChannel);
                    mPostToGroupBtn.setText(mGroupStr);
                    mPostToIndividualBtn.setText(mIndividualStr);
                }
            }
        }
    };
    /**
     * Share targets keyed by "Channel", "Group", "Individual" and "post_to_collaborators", created
     * empty by initSelectionMaps. In the channel list, id 0 goes with the my team label in
     * updateMyTeamChannel.
     */
    private HashMap<String, ArrayList<Integer>> selectedIdsMap;
    private HashMap<String, ArrayList<String>> selectedNamesMap;
    /**
     * Slash-joined labels of the missing mandatory settings and their count, built by
     * hasMissingMandatorySettings for the validation dialog; a count above one is passed to the
     * dialog as a flag.
     */
    private String missingFieldsMessage;
    private int missingFieldCount;
    private boolean isCuratorChannel;
    /*
     * Callback handles change in date.
     * */
    private DatePickerFragment.OnDateSetListener datePickerListener =
            new DatePickerFragment.OnDateSetListener() {

                // Lets the picker report whether a date was already set, which decides whether
                // onDateSet goes on to open the time picker.
                @Override
                public void onScheduleTimeSet(boolean isDateSet) {
                    isScheduleSet = isDateSet;
                }

                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {
                    // Debug logging only runs when the shared enable flag is on.
                    if (EdDataConstant.enableFlag) {
                        Timber.d("year  ==>> " + year);
                        Timber.d("month ==>> " + month);
                        Timber.d("day ==>> " + day);
                    }
                    // The date is kept in the static schedule fields. The time picker opens only
                    // when the picker has not reported a set date through onScheduleTimeSet.
                    scheduleYear = year;
                    scheduleMonth = month;
                    scheduleDay = day;
                    if (!isScheduleSet && getActivity() != null) {
                        /*Open time picker*/
                        showTimePicker();
                    }
                }
            };

    /*
     * Callback handles change in time.
     * */
    private TimePickerFragment.OnTimeSetListener timePickerListener = new TimePickerFragment.OnTimeSetListener() {
        // Builds the schedule in two forms from the stored date and the picked time: a local
        // string for the label and a UTC string for the request. Then the time is checked with the
        // date utilities: when isNowOrBefore passes, a time less than ten minutes ahead reopens
        // the picker with a warning, for example one picked five minutes from now; otherwise the
        // stream-time message is shown and the time is not displayed.
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            /*Local time string*/
            scheduleDate = DateTimeUtil.formatDateTime(scheduleYear, scheduleMonth, scheduleDay, hourOfDay, minute, TimeZone.getDefault());
            /*UTC time string*/
            scheduleStartTime = DateTimeUtil.formatDateTime(scheduleYear, scheduleMonth, scheduleDay, hourOfDay, minute, TimeZone.getTimeZone("UTC"));
            scheduleHour = hourOfDay;
            scheduleMinute = minute;

            if (DateTimeUtil.isNowOrBefore(scheduleYear, scheduleMonth, scheduleDay, hourOfDay, minute)) {
                if (DateTimeUtil.isTenMinutesAheadFromFields(scheduleYear, scheduleMonth, scheduleDay, hourOfDay, minute))
                    showScheduledTime();
                else {
                    showTimePicker();
                    showMessage(mAmaTenMinuteInFuture);
                }
            } else {
                showMessage(mScheduleStreamTimeMessage);
            }

        }
    };

    /**
     * Registered in registerUploadReceiver for the Filestack upload broadcast and unregistered in
     * onDestroy. UploadService sends one broadcast per file; a status other than complete counts
     * as a failure.
     */
    private BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            if ("complete".equalsIgnoreCase(intent.getStringExtra("status"))) {
                /*Collect the uploaded file*/
                Selection selection = intent.getParcelableExtra("selection");
                if (selection != null) {
                    // Counts each finished file. For example, with an image and a file queued the
                    // map size is 2: the first broadcast brings the count to 1 and nothing is
                    // posted; the second brings it to 2, which resets the count and posts the
                    // card.
                    uploadCompletedCount++;
                    FileLink fileLink = (FileLink) intent.getSerializableExtra("fileLink");
                    /*Checking that the file url length exceeds or not.*/
                    if (CardCreateExtensionUtil.buildFilestack(selection, fileLink).url.length() <= 2048) {
                        // The provider image is recognised by comparing the uploaded file's name
                        // with the file name of the stored provider path. Its local path is then
                        // replaced by the uploaded file's CDN address built from the handle.
                        if (creationSetting != null && creationSetting.mProviderUrl != null
                                && selection.getSource().equalsIgnoreCase(new File(creationSetting.mProviderUrl).getName())) {
                            creationSetting.mProviderUrl = "https://cdn.filestackcontent.com/" + fileLink.getHandle();
                            /*To avoid to upload on next attempt.*/
                            creationSetting.mIsProviderImageReadyForUpload = false;
                        } else if (filestackList != null) {
                            // Any other file is added to the card's filestack list, and its
                            // metadata is requested; the presenter's answer arrives in
                            // showFilestack, matched by handle.
                            hasPendingFilestack = true;
                            filestackList.add(buildFilestack(selection, fileLink));
                            /*Fetch the metadata of filestack*/
                            String fsUrl = FilestackUtil.getFileUrl(context, fileLink.getHandle(), currentUser);
                            if (PresentationUtility.hasText(fsUrl)) {
                                mCardCreationPresenter.fetchFileStackMetaData(fsUrl, fileLink.getHandle());
                            }
                        }
                    } else {
                        DialogBuilderUtil.showFspEligibleInfoDialog(context, mSupportOnly2048Characters, "", Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, currentOrganization.id)),
                                dialog -> dialog.dismiss());
                    }
                }
                /*When every queued file is uploaded, post the card.*/
                if (uploadingSelections.size() == uploadCompletedCount) {
                    uploadCompletedCount = 0;
                    postCard();
                }
            } else {
                /*Failure*/
                showMessage(mUploadFailureMessage);
                // On failure both the inline upload message and the loading indicators are hidden,
                // and the user can post again to retry.
                mProgressLoadingMessage.setVisibility(View.GONE);
                mCardCreationPresenter.hideLoading();
                hideLoading();
            }

        }
    };

    /**
     * Adapter callbacks that keep the add-option label and the post button in step with the
     * options list.
     */
    private OnPollQuizAdapterCallbackListener pollQuizListener = new OnPollQuizAdapterCallbackListener() {
        @Override
        public void onOptionsChanged(List<PollOption> options) {
            // Since && binds tighter than ||, the label hides when a poll has 5 or more options or
            // a quiz has 30 or more; a null list leaves it visible.
            if (options != null && (isPoll && options.size() >= MAX_POLL_OPTIONS || isQuiz && options.size() >= MAX_QUIZ_OPTIONS))
                mCardCreatePollQuizAddOptionTV.setVisibility(View.GONE);
            else
                mCardCreatePollQuizAddOptionTV.setVisibility(View.VISIBLE);

        }

        @Override
        public void onOptionRemoved(PollOption option) {
            // Only options already saved on the server (id above zero) are kept, flagged for
            // deletion, so mergePollOptions can send them. New, unsaved options just disappear
            // from the list.
            if (removedPollOptions != null && option.id > 0) {
                option.isDestroy = true;
                removedPollOptions.add(option);
            }
        }

        @Override
        public void onOptionEdited() {
            /*Checking that the title, description or poll options added or not.*/
            setPostButtonEnabled(isCardValid());
        }
    };

    /**
     * Only the PLAYING state is used: it marks the player active so onPause and stopVideo know to
     * act. The other callbacks do nothing.
     */
    private MediaPlayerEventListener mediaListener = new MediaPlayerEventListener() {
        @Override
        public void onMediaStateChanged(Media.MediaState state, Media currentMedia) {
            if (Media.MediaState.PLAYING == state) {
                isVideoPlaying = true;
            }
        }

        @Override
        public void onMediaListChanged(List<Media> mediaList, int playDuration) {

        }

        @Override
        public void onDurationChanged(long duration) {

        }

        @Override
        public void onPlaybackSpeedChanged(Media.PlayBackSpeed playbackSpeed) {

        }

        @Override
        public void onBufferedPositionChanged(long bufferPercentage) {

        }

        @Override
        public void onPlayerError(String error) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onAdError(final String adError, Media media, int playBackPosition) {

        }
    };

    /**
     * Runs first in onActivityCreated, before the edit or create setup reads the bound views.
     */
    private void initViews() {
        setupActionBar();
        setupLabels();
        setupPostTypeButtons();
    }

    /**
     * Must run before any presenter call. The component comes from the base class, and setView
     * makes this fragment receive the presenter's callbacks.
     */
    private void injectDependencies() {
        getComponent(EditSmartBiteComponent.class).injectCreateSmartCardFragment(this);
        mCardCreationPresenter.setView(this);
    }

    /**
     * Group and individual sharing buttons show only for users who may share with groups. On
     * pathway screens the whole row is hidden, since postCard hides those cards and sends them
     * through the presenter.
     */
    private void setupPostTypeButtons() {
        if (UserPermissionUtil.canShareWithGroups(currentUser)) {
            mPostToGroupBtn.setVisibility(View.VISIBLE);
            mPostToIndividualBtn.setVisibility(View.VISIBLE);
        } else {
            mPostToGroupBtn.setVisibility(View.GONE);
            mPostToIndividualBtn.setVisibility(View.GONE);
        }
        if ("create_pathway_screen".equalsIgnoreCase(screenType) ||
                "edit_pathway_request".equalsIgnoreCase(screenType)) {
            mCardCreatePostTypeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * True when the organization makes duration, tags or, for cards that are neither poll nor
     * quiz, the content type mandatory. hasMissingMandatorySettings checks fields only when this
     * is true.
     */
    private boolean hasMandatorySettings() {
        return OrganizationUtil.isSmartCardDurationMandatory(currentOrganization) || OrganizationUtil.isSmartCardTagsMandatory(currentOrganization)
                || ((!isPoll && !isQuiz) && OrganizationUtil.isSmartCardTypeMandatory(currentOrganization));
    }

    /**
     * Sets the editor's size, colors, padding and hint, then routes every text change to
     * onDescriptionChanged. It is called last in onActivityCreated.
     */
    private void setupRichEditor() {
        /*Set RichEditor initial properties*/
        mEdtCardDescriptionView.setEditorHeight(integerTwenty);
        mEdtCardDescriptionView.setEditorFontColor(mBlackColor);
        mEdtCardDescriptionView.setEditorBackgroundColor(Color.TRANSPARENT);
        mEdtCardDescriptionView.setBackgroundColor(Color.TRANSPARENT);
        mEdtCardDescriptionView.setInputEnabled(Boolean.TRUE);

        updateTitleHint();

        mEdtCardDescriptionView.setPadding(integerFive, integerFive, integerFive, integerFive);
        /*OnRichEditor text change listener*/
        mEdtCardDescriptionView.setOnTextChangeListener(this::onDescriptionChanged);
    }

    /**
     * Needs both: the raw editor HTML must have text after trimming, and its converted form must
     * not be empty.
     */
    private boolean hasDescription() {
        return mEdtCardDescriptionView.getHtml() != null && PresentationUtility.hasText(mEdtCardDescriptionView.getHtml().trim()) && !isDescriptionEmpty();
    }

    /**
     * Every keystroke in the title field revalidates the draft, so the post button follows the
     * title being empty or not.
     */
    private void setupTitleWatcher() {
        /*
         * Validate the field on edit Text change
         * */
        mEdtCardTitleView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                s.toString();
                setPostButtonEnabled(isCardValid());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Empty means the trimmed editor HTML converts to a zero-length string through
     * MarkDownToHtmlUtil.
     */
    private Boolean isDescriptionEmpty() {
        return MarkDownToHtmlUtil.toHtml(mEdtCardDescriptionView.getHtml().trim()).length() == 0;
    }

    /**
     * Both post buttons read Update in edit mode and Create otherwise.
     */
    private void setupLabels() {
        mPostToChannelBtn.setText(mAddChannel);
        mPostToGroupBtn.setText(mGroupStr);
        mPostToIndividualBtn.setText(mIndividualStr);
        mProgressLoadingMessage.setText(mProgressLoadingMessageText);
        mCardCreatePollQuizPostButton.setText(isEditMode ? mUpdateLabel : mCreateLabel);
        mCardCreateSmartCardPostButton.setText(isEditMode ? mUpdateLabel : mCreateLabel);
        mCancelButtonTV.setText(mCancelLabel);
        mAddAttachementLabelTV.setText(mAddAttachmentLabel);
    }

    /**
     * A stream card is private when the channel ids lack id 0 (the my team channel). For example,
     * ids [12, 0] make it public and [12] make it private. Any exception is caught and logged only
     * when the debug flag is on.
     */
    private void updatePrivateContentFromChannels() {
       try{
            if (selectedIdsMap.get("Channel") != null && creationSetting != null)
                creationSetting.mIsPrivateContent = selectedIdsMap.get("Channel").indexOf(0) > -1 ? false : true;
       }
       catch (Exception ex)
       {
           if(EdDataConstant.enableFlag)
           {
               Timber.e("Exception in isMyTeamSelected ==>> "+ex.getMessage());
           }
       }

    }

    private boolean isAudioCard() {
        return card != null && "audio".equalsIgnoreCase(card.templateType);
    }

    /**
     * Configures the player: the container starts hidden, seek steps are 10 seconds and the
     * full-screen button is hidden. The play icon plays the stream recording when a card is being
     * edited, or the locally picked video otherwise; the close button releases the controller and
     * hides the player.
     */
    private void setupVideoPlayer() {
        mVideoPlayerViewContainer.setVisibility(View.GONE);
        mVideoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        PlayerControlView controller = mVideoPlayerView.findViewById(R.id.exo_controller);
        controller.setFastForwardIncrementMs(10000);
        controller.setRewindIncrementMs(10000);

        ImageView fullScreenImageView = controller.findViewById(R.id.exo_full_screen);
        fullScreenImageView.setVisibility(View.GONE);
        /*On play icon click listener*/
        mCardCreatePlayVideoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*Check that video card or video stream card.*/
                if (card != null)
                    playStreamRecording(card);
                else
                    playSelectedVideo();
            }
        });

        ImageButton close = controller.findViewById(R.id.exo_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mediaController.release();
                mVideoPlayerViewContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shared setup for both flows: receives upload broadcasts, starts empty share-target maps,
     * builds the option list for polls and quizzes, and creates the upload option lists.
     * populateEditContent calls it with the edit card; onActivityCreated calls it with null when
     * creating.
     */
    private void initCreateFlow(Card card) {
        registerUploadReceiver();
        initSelectionMaps();
        setupPollQuizOptions(card);
        /*Initialize upload pop labels and icons*/
        uploadOptionLabels = new ArrayList<>();
        uploadOptionIcons = new ArrayList<>();
    }

    /**
     * True once any option is marked correct. With no adapter or options it is false, which blocks
     * posting a quiz.
     */
    private boolean hasCorrectOption() {
        if (pollQuizAdapter != null && pollQuizAdapter.getOptions() != null) {
            for (PollOption option : pollQuizAdapter.getOptions()) {
                if (option.isCorrect)
                    return true;
            }
        }
        return false;
    }

    /**
     * The icon is the PDF drawable whatever the file type; the size text is formatted by
     * DataUtils.
     */
    private void showFileDetails(String fileName, long fileSize) {
        mFileTypeNameTV.setText(fileName);
        mFileTypeImageView.setImageDrawable(DrawableUtil.getIconDrawable(context, mPDFTypeDrawable));
        DataUtils.setFileSize(context,mFileSizeTV, fileSize);
    }

    /**
     * True only when every option has a label. For example, three options with two filled gives 2
     * != 3 and returns false. An empty list gives 0 == 0 and returns true; no adapter returns
     * false.
     */
    private boolean areAllOptionsFilled() {
        if (pollQuizAdapter != null && pollQuizAdapter.getOptions() != null) {
            int dataEntered = 0;
            for (PollOption option : pollQuizAdapter.getOptions()) {
                if (PresentationUtility.hasText(option.label))
                    ++dataEntered;
            }

            if (dataEntered == pollQuizAdapter.getOptions().size())
                return true;
        }
        return false;
    }

    /**
     * Only bold, italic and bullets are toggled; the alignment and attachment buttons are left as
     * they are.
     */
    private void setRichTextActionsVisible(boolean canEdit) {
        mActionBold.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        mActionItalic.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        mActionBullets.setVisibility(canEdit ? View.VISIBLE : View.GONE);
    }

    /**
     * The title counts only when it has characters other than whitespace; a missing field gives an
     * empty string and false.
     */
    private boolean hasTitle() {
        String cardTitle = mEdtCardTitleView != null && mEdtCardTitleView.getText() != null && PresentationUtility.hasText(mEdtCardTitleView.getText().toString()) ? mEdtCardTitleView.getText().toString().trim() : "";
        return PresentationUtility.hasText(cardTitle) && cardTitle.trim().length() > 0;
    }

    /**
     * Shows the preview card with the change-image control and hides the link texts and video
     * controls.
     */
    private void showImagePreviewLayout() {
        mLinkPreviewContainerView.setVisibility(View.VISIBLE);
        mLinkPreviewInfoGroupViewsId.setVisibility(View.GONE);
        mChangeImageLayout.setVisibility(View.VISIBLE);
        mChangeVideoLayout.setVisibility(View.GONE);
        mCardCreatePlayVideoIcon.setVisibility(View.GONE);
        setPreviewImageHeight();
    }

    /**
     * Builds the missing-field message for the validation dialog. Tags are checked for every card;
     * duration and content type are skipped for role-play, simple stream and audio-template cards,
     * and content type also for polls and quizzes. For example, tags and duration missing gives
     * the tags label and the duration label joined by a slash, a count of 2 and true. Message and
     * count are reset only when some setting is mandatory.
     */
    private boolean hasMissingMandatorySettings() {
        boolean hasEmptyFields = false;
        if (hasMandatorySettings()) {
            missingFieldsMessage = "";
            missingFieldCount = 0;
            if (OrganizationUtil.isSmartCardTagsMandatory(currentOrganization) && (creationSetting == null || creationSetting.mTags == null
                    || creationSetting.mTags.size() <= 0)) {
                missingFieldsMessage = mTagsLabel;
                ++missingFieldCount;
                hasEmptyFields = true;
            }

            if(!CardTypeUtil.isRolePlay(card)  && !CardTypeUtil.isSimpleVideoStream(card) && !CardTypeUtil.isAudioTemplate(card)){
                if (OrganizationUtil.isSmartCardDurationMandatory(currentOrganization) && (creationSetting == null || creationSetting.mDuration <= 0)) {
                    ++missingFieldCount;
                    missingFieldsMessage = PresentationUtility.hasText(missingFieldsMessage) ? missingFieldsMessage + "/" + mDurationLabel : mDurationLabel;
                    hasEmptyFields = true;
                }

                if (!isPoll && !isQuiz && OrganizationUtil.isSmartCardTypeMandatory(currentOrganization) && (creationSetting == null
                        || !PresentationUtility.hasText(creationSetting.mCardContentType))) {
                    ++missingFieldCount;
                    missingFieldsMessage = PresentationUtility.hasText(missingFieldsMessage) ? missingFieldsMessage + "/" + mContentTypeLabel : mContentTypeLabel;
                    hasEmptyFields = true;
                }
            }

        }

        return hasEmptyFields;
    }

    /**
     * Opens the link dialog only after the link button set isAddingLink, and never for video
     * stream cards. In edit mode the field starts with the card's original URL; otherwise it takes
     * clipboard text that is a valid URL containing http: or https:. Any exception while
     * prefilling is logged, and the dialog still opens.
     */
    private void showAddLinkDialog() {
        if (isAddingLink && !isVideoStreamCard) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater linkLayout = LayoutInflater.from(context);
            View view = linkLayout.inflate(R.layout.add_link_dialog_layout, null);
            AppCompatEditText linkTitle = view.findViewById(R.id.title_edit_text);
            linkTitle.setVisibility(View.GONE);
            AppCompatEditText linkValue = view.findViewById(R.id.add_link_edit_text);
            TextView cancelActionView = view.findViewById(R.id.cancel);
            TextView titleOfDialogView = view.findViewById(R.id.tv_dialog_title);
            titleOfDialogView.setVisibility(View.VISIBLE);
            titleOfDialogView.setText(mInsertLinkText);
            cancelActionView.setText(mCancelText.toUpperCase());

            TextView doneActionView = view.findViewById(R.id.done);
            doneActionView.setText(mDoneText.toUpperCase());
            // The Done text takes the organization's primary color, with id 0 when there is no
            // organization.
            doneActionView.setTextColor(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, currentOrganization != null ? currentOrganization.id : 0)));

            linkValue.setHintTextColor(getResources().getColor(R.color.grey));
            linkValue.setHint(mInsertLinkMessage);
            try {
                if (isEditMode && card != null) {
                    linkValue.setText(card.link.originalUrl);
                } else {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null && clipboard.hasPrimaryClip()) {
                        ClipData clipData = clipboard.getPrimaryClip();
                        if (clipData != null && (clipData.getDescription() != null)) {
                            if (clipData.getDescription().hasMimeType("text/plain")) {
                                String webUrl = clipData.getItemAt(0).getText().toString();
                                if (URLUtil.isValidUrl(webUrl)) {
                                    if (webUrl.toLowerCase(Locale.US).contains("http:") || webUrl.toLowerCase(Locale.US).contains("https:")) {
                                        linkValue.setText(webUrl);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.enableFlag) {
                    Timber.e(" Error while set clipboard content : " + e.getMessage());
                }
            }
            // The click listeners are set after the dialog is created, because both handlers
            // dismiss linkDialog.
            builder.setView(view);
            linkDialog = builder.create();
            linkDialog.show();
            cancelActionView.setOnClickListener(this::onLinkDialogCancel);
            doneActionView.setOnClickListener(view1 -> onLinkDialogDone(linkValue, view1));
        }
    }

    /**
     * Only rich-text drafts in organizations where the description is mandatory need both fields;
     * every other plain card needs only the title.
     */
    private boolean isSmartCardValid() {
        if (isRichText && OrganizationUtil.isSmartCardDescriptionMandatory(currentOrganization))
            return hasTitle() && hasDescription();


        return hasTitle();
    }

    /**
     * Clears editor focus, appends an empty option and hides the add label at the cap. The new
     * option has no label, so revalidating then disables the post button until it is filled.
     */
    private void addPollQuizOption() {
        mEdtCardDescriptionView.blurFocus();
        mCardCreatePollQuizAddOptionTV.setVisibility(View.VISIBLE);
        pollQuizAdapter.addOption(createEmptyOption());
        if (isPoll && pollQuizAdapter.getOptions().size() >= MAX_POLL_OPTIONS)
            mCardCreatePollQuizAddOptionTV.setVisibility(View.GONE);

        if (isQuiz && pollQuizAdapter.getOptions().size() >= MAX_QUIZ_OPTIONS)
            mCardCreatePollQuizAddOptionTV.setVisibility(View.GONE);
        setPostButtonEnabled(isCardValid());
    }

    /**
     * Plain cards use isSmartCardValid. Polls and quizzes need a title and all options filled, and
     * quizzes also need a correct option; for example, a quiz with a title and three filled
     * options but none marked correct is invalid.
     */
    private boolean isCardValid() {
        return (!isPoll && !isQuiz) ? isSmartCardValid() : hasTitle() && areAllOptionsFilled() && (!isQuiz || hasCorrectOption());
    }

    /**
     * Marks the draft as rich text even when the user may not use rich text; in that case the
     * title and description groups are hidden instead of shown. The description label gets a star
     * when the organization makes it mandatory.
     */
    private void showRichTextLayout() {
        boolean canEdit = UserPermissionUtil.canUseRichText(currentUser);
        isRichText = true;
        if (canEdit) {
            mGroupCardTitleViews.setVisibility(View.VISIBLE);
            mGroupDescriptionViews.setVisibility(View.VISIBLE);
            mTvDescriptionLabel.setText(OrganizationUtil.isSmartCardDescriptionMandatory(currentOrganization) ? mDescriptionStarLabel : mDescriptionLabel);
            setRichTextActionsVisible(true);
        } else {
            mGroupCardTitleViews.setVisibility(View.GONE);
            mGroupDescriptionViews.setVisibility(View.GONE);
            setRichTextActionsVisible(false);
        }
        /*Checking that the title or description added or not.*/
        setPostButtonEnabled(isCardValid());
    }

    /**
     * Order matters: initCreateFlow must run first to create the maps that populateSharedTargets
     * fills, and validation runs after the title and description are set. removedPollOptions is
     * created here only, so deletions are tracked only in edit mode.
     */
    private void populateEditContent() {
        initCreateFlow(card);
        populateTitleAndDescription(card);
        populateSharedTargets(card);
        showCardPreview(card);
        /*Checking that the poll or quiz title or description added or not.*/
        setPostButtonEnabled(isCardValid());

        removedPollOptions = new ArrayList<>();

        /*The remove cross button is hidden while editing.*/
        if (isEditMode)
            mRemoveCrossButtonIV.setVisibility(View.GONE);

    }

    /**
     * Describes one uploaded file from its picker selection and upload link: name, type and size
     * come from the selection, the handle and CDN URL from the link. If either is null, an empty
     * Filestack is returned.
     */
    private Filestack buildFilestack(Selection selection, FileLink fileLink) {
        Filestack filestack = new Filestack();
        if (selection != null && fileLink != null) {
            filestack.mimetype = selection.getSubtitle();
            filestack.handle = fileLink.getHandle();
            filestack.filename = selection.getSource();
            filestack.size = selection.getIndex();
            filestack.status = "Stored";
            filestack.source = "local_file_system";
            filestack.url = "https://cdn.filestackcontent.com/" + fileLink.getHandle();
        }
        return filestack;
    }

    private void onLinkDialogCancel(View cancelView) {
        linkDialog.dismiss();
    }

    /**
     * Shows the upload options in a three-column grid. A new adapter is built on each call from
     * the lists filled by prepareUploadOptions, and the sheet shows only when the editor view
     * exists, after its keyboard is hidden.
     */
    private void showUploadBottomSheet() {
        /*Inflate bottom sheet dialog*/
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View langPopupSelector = inflater.inflate(R.layout.file_stack_pop_layout, null);
        RecyclerView uploadOptionRV = langPopupSelector.findViewById(R.id.popup_rv);
        uploadOptionRV.setLayoutManager(new GridLayoutManager(context, 3));
        uploadPopupAdapter = new UploadPopupAdapter(context, uploadOptionLabels, uploadOptionIcons);
        uploadPopupAdapter.setListener(this);
        uploadOptionRV.setAdapter(uploadPopupAdapter);
        uploadBottomSheet = new BottomSheetDialog(context, R.style.MLPBottomSheetDialog);

        if (mEdtCardDescriptionView != null) {
            SystemUtil.hideRichEditorKeyboard(context, mEdtCardDescriptionView);
            uploadBottomSheet.setContentView(langPopupSelector);
            uploadBottomSheet.show();
        }

    }

    /**
     * Media handed over by newInstance: it goes to the video path when useInitialUri is set and a
     * URI exists, otherwise to the image path.
     */
    private void loadInitialMedia() {
        if (initialImagePath != null) {
            if (useInitialUri && initialImageUri != null)
                setVideoPath(initialImagePath, initialImageUri);
            else
                setImagePath(initialImagePath);
        }
    }

    /**
     * All whitespace is stripped first, so 'ab c' becomes 'abc'. A non-empty link without http: or
     * https: is submitted as typed; one with a scheme must pass isValidUrl. Anything else closes
     * the dialog with the valid-URL message.
     */
    private void onLinkDialogDone(final AppCompatEditText linkValue, final View doneView) {
        if (linkValue.getText() != null) {
            final String linkUrl = linkValue.getText().toString().trim().replaceAll("\\s", "");

            if (linkUrl.length() > 0 && !linkUrl.contains("http:") && !linkUrl.contains("https:")) {
                if (isAddingLink) {
                    submitLinkOrCheckDuplicate(linkUrl);
                    linkDialog.dismiss();
                }
                isAddingLink = false;
            } else if (PresentationUtility.isValidUrl(linkUrl)) {
                if (isAddingLink) {
                    submitLinkOrCheckDuplicate(linkUrl);
                    linkDialog.dismiss();
                }
                isAddingLink = false;
            } else {
                linkDialog.dismiss();
                showMessage(mValidUrlMsg);
            }
        } else {
            linkDialog.dismiss();
            showMessage(mValidUrlMsg);
        }
    }

    private void showVideoPlayer() {
        mVideoPlayerViewContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Drops the queued image and video and their flags; a queued file attachment stays in the
     * upload queue.
     */
    private void clearUploadSelections() {
        attachmentType = null;
        removeFromUploadingList(IMAGE_ATTACHMENT_TYPE);
        removeFromUploadingList(VIDEO_ATTACHMENT_TYPE);
        imageSelection = null;
        videoSelection = null;
        lastMediaUrl = null;
        hasPendingFilestack = false;
        hasImageAttachment = false;
        hasVideoAttachment = false;
    }

    private static void dismissDuplicateDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Wraps the request for CardActionService with the post-to-all flag and, when the host has an
     * edit card, that card's id. The action extra tells the service whether to edit or create.
     */
    private void startCardActionService(PostInsight requestData) {
        CardActionDataEvent<PostInsight> requestParameter = new CardActionDataEvent<>();
        requestParameter.isCuratorChannel = isCuratorChannel;
        requestParameter.requestData = requestData;
        if (cardCreationCallback != null && cardCreationCallback.getEditCard() != null) {
            requestParameter.cardId = cardCreationCallback.getEditCard().id;
        }

        Intent cardIntent = new Intent(context.getApplicationContext(), CardActionService.class);
        cardIntent.putExtra("card_action", isEditMode ? "card_action_type_edit" : "card_action_type_create");
        cardIntent.putExtra("request_param", requestParameter);
        context.startService(cardIntent);

    }

    /**
     * Opens the settings screen with the current draft settings, so the user can fill in the
     * mandatory fields named in the validation dialog.
     */
    private void openCardSettings() {
        CardNavigator.openCardCreationSettings(context, cardType, card, isEditMode, creationSetting, screenType, currentUser, screenType);
    }

    /**
     * UploadService uploads the list and reports each file back through the broadcast handled by
     * uploadReceiver.
     */
    private void startUploadService(ArrayList<Selection> selectionList) {
        Intent intent = new Intent(context, UploadService.class);
        intent.putExtra("selectionList", selectionList);
        context.startService(intent);
    }

    /**
     * Queues the provider image when it waits for upload, then clears any earlier attempt,
     * prepares the Filestack client and hands every queued selection with a source name to
     * UploadService. For example, if photo.jpg uploaded before a failed attempt, its filestack
     * entry is removed so the retry does not add it twice. Exceptions are only logged.
     */
    private void configureFileStack() {
        try {
            if (creationSetting != null && creationSetting.mIsProviderImageReadyForUpload
                    && PresentationUtility.hasText(creationSetting.mProviderUrl)) {
                addToUploadingList(ImageUtil.getSelectionFromFile(new File(creationSetting.mProviderUrl)), PROVIDER_IMAGE_ATTACHMENT_TYPE);
            }
            // Every queued file is uploaded again, so the count and the entries an earlier,
            // failed attempt already added are dropped first.
            uploadCompletedCount = 0;
            if (filestackList != null) {
                for (Selection queued : uploadingSelections.values()) {
                    Iterator<Filestack> filestackIterator = filestackList.iterator();
                    while (queued != null && filestackIterator.hasNext()) {
                        Filestack uploaded = filestackIterator.next();
                        if (queued.getSource() != null && queued.getSource().equals(uploaded.filename))
                            filestackIterator.remove();
                    }
                }
            }
            // The client must be prepared with the organization's config before the service
            // uploads anything.
            Util.initializeClient(FilestackUtil.getConfig(context, currentUser), null);
            Iterator<Map.Entry<String, Selection>> uploadIterator = uploadingSelections.entrySet().iterator();
            ArrayList<Selection> selectionList = new ArrayList<>();

            while (uploadIterator.hasNext()) {
                Map.Entry<String, Selection> selectionPair = uploadIterator.next();
                if (selectionPair.getValue() != null && PresentationUtility.hasText(selectionPair.getValue().getSource())) {
                    selectionList.add(selectionPair.getValue());
                }
            }

            if (selectionList.size() > 0) {
                startUploadService(selectionList);
            }

        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in configureFileStack : " + e.getMessage());
        }
    }

    /**
     * Runs on each editor change. Bullets are detected when the last integerFive characters are
     * part of the closing list tag; with a value of 5, a description ending in '</ul>' matches and
     * the bullet button takes the organization color. An empty description restores the hint and
     * clears all toggle states.
     */
    private void onDescriptionChanged(String description) {
        if (description != null) {

            descriptionText = description.trim();
            if (description.length() > integerFive && ("</ul>").contains(description.substring(description.length() - integerFive))) {
                isBullets = true;
                mActionBullets.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, currentOrganization != null ? currentOrganization.id : 0)), PorterDuff.Mode.SRC_IN);
            }
            if (description.length() == 0) {
                updateTitleHint();
                /*Clear all bold, italic.*/
                resetRichTextStates();
            }
            /*Checking that the title or description added or not.*/
            setPostButtonEnabled(isCardValid());
        }
    }

    /**
     * Builds the PostInsight from the draft and sends it. Settings, attachments, share targets,
     * poll options and stream data are added only when present, and the send path depends on the
     * screen type.
     */
    private void postCard() {
        /*Hide soft input */
        SystemUtil.hideSoftKeyboard(getActivity());

        PostInsight postInsight = new PostInsight();
        // In rich-text mode the title is HTML-escaped and the description is converted to HTML; in
        // title-only mode the title field's text is sent as the message and the title is null.
        if (isRichText) {
            postInsight.title = HtmlUtils.escapeHtml(mEdtCardTitleView.getText() != null ? mEdtCardTitleView.getText().toString() : "");
            postInsight.message = mEdtCardDescriptionView.getHtml() != null ? MarkDownToHtmlUtil.toHtml(mEdtCardDescriptionView.getHtml().trim()) : "";
        } else {
            postInsight.title = null;
            postInsight.message = mEdtCardTitleView.getText() != null ? mEdtCardTitleView.getText().toString() : "";
        }

        SystemUtil.hideRichEditorKeyboard(context, mEdtCardDescriptionView);
        mEdtCardDescriptionView.clearFocus();

        // A fetched link resource takes priority; otherwise an edited card keeps its existing
        // link.
        if (resource != null && resource.id > 0) {
            postInsight.resourceId = String.valueOf(resource.id);
        } else if (card != null && card.link != null) {
            postInsight.resourceId = String.valueOf(card.link.id);
        }

        if (fileResourceId != -1) {
            List<Integer> fileResourceIds = new ArrayList<>();
            fileResourceIds.add(fileResourceId);
            postInsight.fileResourceIds = fileResourceIds;
        }

        // All three target lists are taken from the map; a key with no entry is sent as null.
        if (selectedIdsMap != null && selectedIdsMap.size() > 0) {
            postInsight.channelIds = selectedIdsMap.get("Channel");
            postInsight.usersIds = selectedIdsMap.get("Individual");
            postInsight.groupIds = selectedIdsMap.get("Group");
        }

        if (isQuiz || isPoll) {
            postInsight.options = new ArrayList<>();
            // In edit mode removed options, flagged for deletion, travel with the kept ones. The
            // card type set here is replaced by the edit card's own type further down.
            postInsight.options = isEditMode ? mergePollOptions() : pollQuizAdapter.getOptions();
            postInsight.cardType = isQuiz ? mQuizLabel.toLowerCase() : mPollLabel.toLowerCase();
            postInsight.canBeReanswered = creationSetting != null ? creationSetting.mIsAllowRetryForQuiz : null;
        }
        if (CardTypeUtil.isUpcomingStream(card)||CardTypeUtil.isSimpleVideoStream(card))
            updatePrivateContentFromChannels();

        // Uses the settings' privacy flag when settings exist. Otherwise the card is public when
        // the user cannot share with groups or the organization has no private cards; for example,
        // a user who can share, in an organization with private cards, gets "false".
        postInsight.isPublic = String.valueOf(creationSetting != null ? !creationSetting.mIsPrivateContent : (!UserPermissionUtil.canShareWithGroups(currentUser) || !UserPermissionUtil.isPrivateCardEnabled(currentOrganization)));

        if (creationSetting != null) {
            postInsight.cardMetadatumAttributes = resolveCardLevel();
            // With content type standardization on, the label is turned into the organization's
            // slug before sending.
            postInsight.readableCardTypeName = currentOrganization != null && currentOrganization.isContentTypeStandardizationEnable
                    ? PresentationUtility.getSlugForLabel(creationSetting.mCardContentType, currentOrganization)
                    : creationSetting.mCardContentType;
            // Audio cards and past video streams take the calculated duration when available
            if (card != null
                    && ("audio".equalsIgnoreCase(card.templateType)
                    || ("video_stream".equalsIgnoreCase(card.cardType)
                    && card.videoStream != null
                    && "past".equalsIgnoreCase(card.videoStream.status)))) {
                postInsight.duration = card.eclDurationMetadata != null ? card.eclDurationMetadata.calculatedDuration : creationSetting.mDuration;
            } else {
                postInsight.duration = creationSetting.mDuration;
            }
            postInsight.language = creationSetting.mLanguageListItemsEntity != null ? creationSetting.mLanguageListItemsEntity.serverLanguageCode : null;
            postInsight.topics = creationSetting.mTags;
            postInsight.usersWithPermissionIds = creationSetting.usersPermitted;
            postInsight.teamsWithPermissionIds = creationSetting.teamsPermitted;
            postInsight.provider = getProviderName();
            postInsight.providerImage = getProviderImageUrl();
            postInsight.pricesAttributes = getPriceList();
            postInsight.isPaid = creationSetting.mIsPaid;
        } else if (card != null && card.eclDurationMetadata != null) {
            postInsight.duration = card.eclDurationMetadata.calculatedDuration;

        }


        /*filestack*/
        if (card != null && card.filestack != null) {
            if (isAudioCard() && hasImageAttachment) {
                card.filestack.addAll(filestackList);
                postInsight.filestack = moveVideoFirst(card.filestack);
            } else if (!isAudioCard()) {
                if (hasImageAttachment || hasVideoAttachment || hasFileAttachment) {
                    postInsight.filestack = moveVideoFirst(filestackList);
                } else {
                    postInsight.filestack = moveVideoFirst(card.filestack);
                }
            }
        } else if (hasPendingFilestack) {
            postInsight.filestack = moveVideoFirst(filestackList);
        }

        String cardSubType = resolveCardSubtype();

        if (PresentationUtility.hasText(cardSubType)) {
            postInsight.cardSubtype = cardSubType;
        }

        // An edited card keeps its hidden flag and card type. Its stream start time stays as it
        // was unless it is an upcoming stream and the user picked a new time, in which case the
        // picked UTC time is sent.
        if (card != null) {
            postInsight.hidden = card.hidden;
            postInsight.cardType = card.cardType;
            if (CardTypeUtil.isSimpleVideoStream(card)||( CardTypeUtil.isRolePlay(card) && card.videoStream != null)) {
                postInsight.videoStream = new CreateStreamParameter();
                if (card.videoStream.startTime != null)
                    postInsight.videoStream.startTime = (CardTypeUtil.isUpcomingStream(card) && isScheduleSet) ? scheduleStartTime : card.videoStream.startTime;
                postInsight.videoStream.status = card.videoStream.status;
            }
        }


        /*Post data into the server*/
        if (SystemUtil.isNetworkAvailable(context)) {
            // On pathway screens the card is always hidden and goes through the presenter, whose
            // answer arrives in updateCardStatus. Elsewhere the background service sends it and
            // the user is taken home at once.
            if ("create_pathway_screen".equalsIgnoreCase(screenType) || "edit_pathway_request".equalsIgnoreCase(screenType)) {
                postInsight.hidden = true;
                if (isEditMode) {
                    mCardCreationPresenter.editSmartbite(postInsight, card);
                } else {
                    mCardCreationPresenter.postInsight(postInsight);
                }
            } else {
                startCardActionService(postInsight);
                navigateAfterPost();
            }
        }
    }

    private static void dismissInvalidLinkDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Checks run in this order: a quiz needs a correct option, mandatory settings must be filled
     * (otherwise a dialog offers the settings screen), and an upcoming stream's picked time must
     * be at least ten minutes ahead. Only then does loading start, followed by an upload or an
     * immediate post.
     */
    private void validateAndPost() {
        if (isQuiz && !hasCorrectOption()) {
            mEdtCardDescriptionView.clearFocus();
            showMessage(mSelectQuizOptionLabel);
        } else {
            SystemUtil.hideSoftKeyboard(getActivity());
            if (hasMissingMandatorySettings()) {
                hideLoading();
                DialogBuilderUtil.showValidationAlertDialog(context, currentUser != null ? currentUser.organizationId : 0, String.format(mValidationMsg, missingFieldsMessage), () -> {
                    /*Navigate to setting screen*/
                    openCardSettings();

                }, false, missingFieldCount > 1);
            } else if (CardTypeUtil.isUpcomingStream(card)
                    && isScheduleSet
                    && !DateTimeUtil.isTenMinutesAheadFromFields(scheduleYear,scheduleMonth,scheduleDay,scheduleHour,scheduleMinute)) {
                /*minimum 10 minute check*/
                showTimePicker();
                showMessage(mAmaTenMinuteInFuture);
            } else {
                /*
                 * - Show loading
                 * - Upload the file using file stack config
                 * - If upload successful then move to the web api for insight creation
                 * */
                showLoading();

                // Queued files go through the upload path and uploadReceiver posts afterwards. A
                // provider image that is still a local path also uploads first, since its path
                // does not contain the CDN host name. With nothing to upload, the card is posted
                // now.
                if (uploadingSelections.size() > 0) {
                    startFileUpload();
                } else if (creationSetting != null && creationSetting.mIsProviderImageReadyForUpload
                        && creationSetting.mProviderUrl != null && creationSetting.mProviderUrl.lastIndexOf("filestackcontent") == -1) {
                    pendingSelection = ImageUtil.getSelectionFromFile(new File(creationSetting.mProviderUrl));
                    startFileUpload();
                } else {
                    postCard();
                }

            }
        }
    }

    private void finishActivity(DialogInterface dialog, int id) {
        /*YES Click of dialog finish activity*/
        ((Activity) context).finish();
    }

    /**
     * The URL is forced to https; the metadata comes back through showResource, which clears the
     * loading indicator.
     */
    private void fetchLinkPreview(String url) {
        if (mCardCreationPresenter != null && url != null) {
            /*Show loading indicator*/
            showLoading();
            mCardCreationPresenter.fetchLinkMetaData(PresentationUtility.ensureHttpsUrl(url), null,
                    PresentationUtility.isCustomImagesRegionEnabled(context, currentUser, currentOrganization));
        }
    }

    private static void dismissCancelDialog(DialogInterface dialog, int id) {
        /*NO Click of dialog dismiss*/
        dialog.dismiss();
    }

    /**
     * Stores every argument in the static fields before constructing the fragment, so onCreateView
     * and the rest of the lifecycle read them from there rather than from arguments.
     */
    public static CreateSmartCardFragment newInstance(String pCardType, boolean pIsEditMode, String pScreenType, EdPostInsightNotification pPostInsightNotification, User pCurrentUser, Organization pCurrentOrganization, String pInitialImagePath, Uri pInitialImageUri, Boolean pUseInitialUri) {
        CreateSmartCardFragment.cardType = pCardType;
        CreateSmartCardFragment.isEditMode = pIsEditMode;
        CreateSmartCardFragment.screenType = pScreenType;
        CreateSmartCardFragment.postInsightNotification = pPostInsightNotification;
        CreateSmartCardFragment.currentUser = pCurrentUser;
        CreateSmartCardFragment.currentOrganization = pCurrentOrganization;
        CreateSmartCardFragment.initialImagePath = pInitialImagePath;
        CreateSmartCardFragment.initialImageUri = pInitialImageUri;
        CreateSmartCardFragment.useInitialUri = pUseInitialUri;
        return new CreateSmartCardFragment();
    }

    /**
     * Skipped when the fragment is no longer attached to an activity.
     */
    private void navigateAfterPost() {
        if (getActivity() != null)
            new BaseNavigator().navigateToHomeAfterOrgSwitch(context, currentUser, false, true);
    }

    /**
     * Opens the share-target sheet with the current id and name maps; the chosen items return
     * through searchOptionListener. Upcoming streams open it in ama_screen mode, and items already
     * assigned are preloaded so they show as selected. Exceptions are only logged.
     */
    private void openSearchOptionsBottomSheet(String cardToEventLabel, List<User> postedUsers, List<TeamListItem> postedTeams, List<Channel> postedChannels) {
        try {
            SearchOptionBottomSheetFragment searchOptionBottomSheet = new SearchOptionBottomSheetFragment(context);
            searchOptionBottomSheet.configureFragment(cardToEventLabel, selectedIdsMap, selectedNamesMap, null, true,
                    CardTypeUtil.isUpcomingStream(card) ? "ama_screen" : "", currentUser, currentOrganization, searchOptionListener, false, isEditMode, null);
            searchOptionBottomSheet.show(getChildFragmentManager(), searchOptionBottomSheet.getTag());
            if (postedUsers != null)
                searchOptionBottomSheet.addLoadingUser(postedUsers);
            if (postedTeams != null)
                searchOptionBottomSheet.addLoadingGroup(postedTeams);
            if (postedChannels != null)
                searchOptionBottomSheet.addLoadingChannel(postedChannels);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in openSearchOptionsBottomSheetFragment ==>> %s", e.getMessage());
        }
    }

    /**
     * Only the literal text "null", in any case, becomes empty; other input, null included, is
     * returned unchanged.
     */
    private String nullToEmpty(String string) {
        return "null".equalsIgnoreCase(string) ? "" : string;
    }

    /**
     * Plays the video picked on this device: its path is resolved from the URI and playback starts
     * automatically. It differs from playStreamRecording only in where the URL comes from and in
     * the URL type value. Without a picked video the player stays hidden.
     */
    private void playSelectedVideo() {
        if (videoSelection != null) {
            showVideoPlayer();
            ArrayList<Media> medias = new ArrayList<>();
            Media media = new Media();
            media.setId(String.valueOf(System.currentTimeMillis()));
            media.setUrl(ImageUtil.getPathFromUri(context, videoSelection.getUri()));
            media.setUrlType(1);
            media.setType(1);
            medias.add(media);
            /*Set the media event listener*/
            mediaController.addMediaEventListener(mediaListener);
            mediaController.reset();
            /*Set the list of media and auto play the video*/
            mediaController.setMediaList(medias, true);
            /*Set the player view in the controller to show the video*/
            mediaController.attachPlayerView(mVideoPlayerView);
            isVideoPlaying = true;

        } else {
            hideVideoPlayer();
        }
    }

    public static String getCardMessageOrEmpty(Card card) {
        return card != null && PresentationUtility.hasText(card.message) ? card.message : "";
    }

    /**
     * Plays a stream card's recording from its HLS location; if any part of that chain is missing,
     * the player is hidden instead.
     */
    private void playStreamRecording(Card card) {
        /*
         * Show the video player layout and play the recording
         * */

        if (card != null && card.videoStream != null && card.videoStream.recording != null && card.videoStream.recording.hlsLocation != null) {
            showVideoPlayer();
            ArrayList<Media> medias = new ArrayList<>();
            Media media = new Media();
            media.setId(String.valueOf(System.currentTimeMillis()));
            media.setUrl(card.videoStream.recording.hlsLocation);
            media.setUrlType(0);
            media.setType(1);
            medias.add(media);
            /*Set the media event listener*/
            mediaController.addMediaEventListener(mediaListener);
            mediaController.reset();
            /*Set the list of media and auto play the video*/
            mediaController.setMediaList(medias, true);
            /*Set the player view in the controller to show the video*/
            mediaController.attachPlayerView(mVideoPlayerView);
            isVideoPlaying = true;
        } else
            hideVideoPlayer();
    }

    /**
     * Level priority: in edit mode, the settings' level first, then one built from the card's
     * metadata; in create mode, the settings' level. Otherwise it returns null.
     */
    private CardLevel resolveCardLevel() {
        CardLevel cardLevel = null;
        if (isEditMode && creationSetting != null && creationSetting.mCardLevel != null) {
            cardLevel = creationSetting.mCardLevel;
        }
        else if ((isEditMode && card != null && card.cardMetadatum != null)) {
            cardLevel = new CardLevel();
            cardLevel.id = card.cardMetadatum.id;
            cardLevel.level = card.skillLevel;
            cardLevel.plan = card.cardMetadatum.plan;
        } else if (creationSetting != null) {
            cardLevel = creationSetting.mCardLevel;
        }
        return cardLevel;
    }

    /**
     * Starts each target kind with an empty list, so later code can call get on any of the four
     * keys and append without null checks.
     */
    private void initSelectionMaps() {
        selectedIdsMap = new HashMap<>();
        selectedNamesMap = new HashMap<>();
        selectedIdsMap.put("Channel", new ArrayList<>());
        selectedIdsMap.put("Group", new ArrayList<>());
        selectedIdsMap.put("Individual", new ArrayList<>());
        selectedIdsMap.put("post_to_collaborators", new ArrayList<>());
        selectedNamesMap.put("Channel", new ArrayList<>());
        selectedNamesMap.put("Group", new ArrayList<>());
        selectedNamesMap.put("Individual", new ArrayList<>());
        selectedNamesMap.put("post_to_collaborators", new ArrayList<>());

    }

    /**
     * Only called from populateEditSettings, where edit mode and a card are both guaranteed. A
     * missing metadatum gives id 0, and a missing plan falls back to the lowercase free plan.
     */
    private CardLevel buildCardLevelFromCard() {
        CardLevel cardLevel = null;
        if (!isEditMode || (isEditMode && card != null)) {
            cardLevel = new CardLevel();
            cardLevel.id = card.cardMetadatum != null ? card.cardMetadatum.id : 0;
            cardLevel.level = card.skillLevel;
            cardLevel.plan = (card.cardMetadatum != null && card.cardMetadatum.plan != null) ? card.cardMetadatum.plan : Card.FREE.toLowerCase();
        }
        return cardLevel;
    }

    /**
     * A null selection is ignored; a second selection of the same type replaces the first.
     */
    private void addToUploadingList(Selection selection, String uploadFileType) {
        if (selection != null)
            uploadingSelections.put(uploadFileType, selection);
    }

    /**
     * For an edited card the subtype follows its template, or the template itself for video
     * streams, overwriting attachmentType. A newly picked file still wins: for example, a video
     * card with a file picked returns "file".
     */
    private String resolveCardSubtype() {
        if (card != null) {
            if ("file".equalsIgnoreCase(card.templateType))
                attachmentType = "file";
            else if ("video".equalsIgnoreCase(card.templateType))
                attachmentType = "video";
            else if ("video_stream".equalsIgnoreCase(card.cardType))
                attachmentType = card.templateType;
            else if ("image".equalsIgnoreCase(card.templateType))
                attachmentType = "image";
            else if ("text".equalsIgnoreCase(card.templateType))
                attachmentType = "text";
            else if ("audio".equalsIgnoreCase(card.templateType))
                attachmentType = "audio";
        }
        return fileSelection == null ? attachmentType : "file";
    }

    /**
     * Rebuilds both option lists from scratch. A files request adds Files and Video Camera, except
     * for poll card types and audio cards; a video-camera request adds Video Camera on its own.
     * For example, the attachment button's (true, true, true, false) on a plain card gives Camera,
     * Files, Video Camera and Gallery.
     */
    private void prepareUploadOptions(boolean isCameraRequest, boolean isFilesRequest, boolean isGalleryRequest, boolean isVideoCameraRequest) {
        if (uploadOptionLabels != null && uploadOptionIcons != null) {
            uploadOptionLabels.clear();
            uploadOptionIcons.clear();

            if (isCameraRequest) {
                uploadOptionLabels.add(mCameraOptionStr);
                uploadOptionIcons.add(R.drawable.ic_create_card_camera);
            }

            if (isFilesRequest && !"poll".equalsIgnoreCase(cardType) && !(card != null && "audio".equalsIgnoreCase(card.templateType))) {
                uploadOptionLabels.add(mFilesLabel);
                uploadOptionIcons.add(R.drawable.ic_card_create_file_folder);
                uploadOptionLabels.add(mVideoCameraLabel);
                uploadOptionIcons.add(R.drawable.create_live_stream);
            }

            if (isVideoCameraRequest) {
                uploadOptionLabels.add(mVideoCameraLabel);
                uploadOptionIcons.add(R.drawable.create_live_stream);
            }
            if (isGalleryRequest) {
                uploadOptionLabels.add(mGalleryLabel);
                uploadOptionIcons.add(R.drawable.ic_create_card_gallery);
            }

            if (uploadPopupAdapter != null) {
                uploadPopupAdapter.updateItems(uploadOptionLabels, uploadOptionIcons);
            }

        }
    }

    public static String getCardTitleOrEmpty(Card card) {
        return card != null && PresentationUtility.hasText(card.title) ? card.title : "";
    }

    /**
     * An upload needs a network and a title. Without a title the validation message is shown;
     * without a network only the loading indicator is cleared. Exceptions are logged at debug
     * level.
     */
    private void startFileUpload() {
        try {
            if (SystemUtil.isNetworkAvailable(context)) {
                if (hasTitle()) {
                    /* Hide soft keyboard */
                    SystemUtil.hideRichEditorKeyboard(context, mEdtCardDescriptionView);
                    // Show uploading progress here
                    mProgressLoadingMessage.setVisibility(View.VISIBLE);
                    // Configure filestack
                    configureFileStack();
                } else {
                    showMessage(mTitleDescriptionValidationMessage);
                    hideLoading();
                }
            } else {
                /*Hide loading*/
                hideLoading();
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.d("inside Exception file browser selections : " + e.toString());
        }

    }

    /**
     * Matches the static card type against the localized poll and quiz labels, ignoring case; any
     * other type leaves both flags false.
     */
    private void resolveCardType() {
        if (mPollLabel.equalsIgnoreCase(cardType)) {
            isPoll = true;
        } else if (mQuizLabel.equalsIgnoreCase(cardType)) {
            isQuiz = true;
        } else {
            isQuiz = false;
            isPoll = false;
        }
    }

    /**
     * Stops and releases the player only if playback started, which the media listener or a play
     * call reports.
     */
    private void stopVideo() {
        if (isVideoPlaying && mediaController != null) {
            mediaController.stop();
            mediaController.release();
        }
    }


    /**
     * For example, in edit mode the type-label format is filled with the edit label and the card
     * type; a new poll or quiz uses the create label; a video stream uses its own label; any other
     * type is shown as it stands. An empty type gives an empty title.
     */
    @NotNull
    private String buildScreenTitle() {
        String screenTitle = "";
        if (PresentationUtility.hasText(cardType)) {
            if (isEditMode) {
                screenTitle = String.format(mCreateCardTypeLabel, mEditLabel, cardType);
            } else if (isPoll || isQuiz) {
                screenTitle = String.format(mCreateCardTypeLabel, mCreateLabel, cardType);
            } else if ("video_stream".equalsIgnoreCase(cardType)) {
                screenTitle = mVideoStreamLabel;
            } else {
                screenTitle = cardType;
            }
        }
        return screenTitle;
    }

    private void removeFromUploadingList(String uploadFileType) {
        try {
            uploadingSelections.remove(uploadFileType);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in removeItemFromUploadingList : " + e.getMessage());
        }

    }

    /**
     * Takes the edit card from the host and fills the screen from it, then asks the server for the
     * current card; that answer arrives in showCreatedCard, which refreshes the settings. Needs
     * currentUser to be set when a card exists.
     */
    private void loadCardForEdit() {
        if (cardCreationCallback != null) {
            card = cardCreationCallback.getEditCard();
            /*Populate edit content*/
            populateEditContent();
            populateEditSettings();
        }
        /*Get Card request*/
        if (mCardCreationPresenter != null && card != null) {
            mCardCreationPresenter.getCard(card.id, currentUser.uid);
        }
    }

    /**
     * Keeps the channel selection in step with privacy. A private card loses the my team channel
     * (id 0 and its label); a public card gets it added once. For example, public with ids [12]
     * becomes [12, 0], and the channel button then shows a count of 2.
     */
    private void updateMyTeamChannel(boolean isPrivateCard) {
        if (selectedNamesMap != null && selectedIdsMap != null && selectedNamesMap.get("Channel") != null) {
            if (isPrivateCard) {
                // Private card: remove the my team channel from the selection
                if (selectedNamesMap.get("Channel").contains(mMyTeamName)) {
                    //remove from the label list
                    selectedNamesMap.get("Channel").remove(mMyTeamName);
                }
                // remove from the id list
                if (selectedIdsMap.get("Channel").contains(0)) {
                    int position = selectedIdsMap.get("Channel").indexOf(0);
                    if (position > -1)
                        selectedIdsMap.get("Channel").remove(position);
                }
            } else {
                // Public card: add the my team channel if it has not been already added
                if (!selectedIdsMap.get("Channel").contains(0)) {
                    //add my team label
                    selectedNamesMap.get("Channel").add(mMyTeamName);
                    //add my team id
                    selectedIdsMap.get("Channel").add(Integer.valueOf(0));
                }
            }

            /*Update the Post button title*/
            if (selectedIdsMap.get("Channel").size() > 0) {
                mPostToChannelBtn.setText(PresentationUtility.formatCountWithPlural("Channel", selectedIdsMap.get("Channel").size()));
            } else {
                mPostToChannelBtn.setText(mAddChannel);
            }

        }

    }

    /**
     * Presenter result for pathway posts. On success the card is cached, a message matching the
     * screen is shown and the event is tracked; a failure shows the error message. In both cases
     * pending upload state is reset so the next post starts clean.
     */
    @Override
    public void updateCardStatus(Card card, boolean status) {
        if (status) {
            cardCreationCallback.addCardToCache(card);
            if ("create_pathway_screen".equalsIgnoreCase(screenType)){
                showMessage(mCreateForumPostSuccessfulMessageForPathway);
            }
            else if ("edit_pathway_request".equalsIgnoreCase(screenType)) {
                showMessage(mCardUpdatedSuccessfully);
            } else {
                showMessage(mCreateForumPostSuccessfulMessage);
            }
            CleverTapUtil.trackCreateCard(card);
        } else {
            showMessage(mCreateForumPostNotSuccessfulMessage);
        }
        /*Clear Upload selections*/
        hasPendingFilestack = false;
        fileResourceId = -1;
        if (creationSetting != null) {
            creationSetting.mIsProviderImageReadyForUpload = false;
        }
    }


    /**
     * Returns the adapter's options followed by the removed ones flagged for deletion, so the
     * server gets both the kept and the deleted options in one request.
     */
    private List<PollOption> mergePollOptions() {
        List<PollOption> optionList = pollQuizAdapter.getOptions();
        if (removedPollOptions != null && removedPollOptions.size() > 0) {
            optionList.addAll(removedPollOptions);
        }
        return optionList;
    }

    /**
     * When the organization checks duplicates, the search result arrives in showInsight, which
     * fetches the preview only if no card already uses the link; otherwise the preview is fetched
     * directly.
     */
    private void submitLinkOrCheckDuplicate(String url) {
        if (OrganizationUtil.isDuplicateCheckEnabled(currentOrganization) && mCardCreationPresenter != null && url != null) {
            showLoading();
            mCardCreationPresenter.checkDuplicateLink(url, searchLimit, searchOffset);
        } else {
            fetchLinkPreview(url);
        }
    }

    /**
     * Clears every formatting toggle and recolors the buttons to match.
     */
    private void resetRichTextStates() {
        isBold = false;
        isItalic = false;
        isBullets = false;
        isAlignmentSet = false;
        isAttachmentActive = false;
        updateRichTextActionColors();
    }

    private String getMarkAsCompleteSelection() {
        return card != null && card.autoComplete ? EdDataConstant.automaticallyLabel : EdDataConstant.manuallyLabel;
    }

    /**
     * Empties the editor and returns to the rich-text layout; in create mode the hint and
     * formatting buttons again depend on the user's rich-text permission.
     */
    private void resetDescription() {
        if (mEdtCardDescriptionView != null) {
            mEdtCardDescriptionView.setHtml("");
            showRichTextLayout();
            if (!isEditMode) {
                boolean canEdit = UserPermissionUtil.canUseRichText(currentUser);
                mLinkUploadHintTextView.setVisibility(!canEdit && !isPoll && !isQuiz ? View.VISIBLE : View.GONE);
                setRichTextActionsVisible(canEdit);
            }
        }
    }

    /**
     * A new option has an empty label, which makes areAllOptionsFilled false until the user types;
     * quiz options also start as not correct.
     */
    private PollOption createEmptyOption() {
        PollOption option = new PollOption();
        option.label = "";
        if (isQuiz)
            option.isCorrect = false;
        return option;
    }

    /**
     * Styles the header with the organization color, with id 0 when there is no user: the settings
     * icon is tinted, and the cancel text, screen title and background are set through
     * ActionBarUtil.
     */
    private void setupActionBar() {
        // Binding listener
        BrowserUtility.configureWebView(context, mEdtCardDescriptionView);
        // Setup ActionBar with tint
        mSettingDrawable = DrawableUtil.tintDrawable(mSettingDrawable, ActionBarUtil.getOrgColor(context, null, currentUser != null ?
                currentUser.organizationId : 0));
        ActionBarUtil.setupActionBar(context, null, true, null, currentUser != null ? currentUser.organizationId : 0);

        // Configure the cancel label
        ActionBarUtil.setActionBarTextView(context, mCancelButtonTV, mCancelLabel, currentUser != null ? currentUser.organizationId : 0);
        // Setup ActionBar title
        String title = buildScreenTitle();
        ActionBarUtil.setActionBarTextView(context, mScreenTitleTextView, title, currentUser != null ? currentUser.organizationId : 0);
        //Configure setting Icon
        if (mSettingDrawable != null)
            mSettingIconImageView.setImageDrawable(mSettingDrawable);
        // Applying color to background
        ActionBarUtil.setHeaderBackground(context, mHeaderLayoutContainer, null, currentUser != null ?
                currentUser.organizationId : 0);
    }

    /**
     * Combines the organization-tinted default background with the unselected background in one
     * state list, so the button's look follows its enabled state.
     */
    private StateListDrawable buildPostButtonBackground() {
        return DrawableUtil.getStateListDrawable(
                DrawableUtil.tintDrawable(mDefaultButtomColorBg, Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context,
                        currentOrganization != null ? currentOrganization.id : 0))),
                mCardCreatePostButtonUnselectedBg);
    }

    /**
     * An empty or missing price list is sent as null.
     */
    private List<Price> getPriceList() {
        if (creationSetting != null && creationSetting.mPriceList != null && creationSetting.mPriceList.size() > 0) {
            return creationSetting.mPriceList;
        }
        return null;
    }

    /**
     * Media-text cards fill the title and editor separately. Other cards put their message, or
     * their title when there is no message, into the title field and clear the editor.
     */
    private void populateTitleAndDescription(Card card) {
        if (CardTypeUtil.isMediaText(card)) {
            descriptionText = getCardMessageOrEmpty(this.card);
            mEdtCardTitleView.setText(getCardTitleOrEmpty(this.card));
            mEdtCardDescriptionView.setHtml(descriptionText);
        } else {
            mEdtCardTitleView.setText(PresentationUtility.hasText(getCardMessageOrEmpty(this.card)) ? getCardMessageOrEmpty(this.card) : getCardTitleOrEmpty(this.card));
            mEdtCardDescriptionView.setHtml("");
        }
    }

    /**
     * Closes the sheet and opens the picker for the tapped label. Images only are asked for when
     * the change-image path set isImageRequest or the card type is poll.
     */
    @Override
    public void onUploadOptionClick(int position) {
        if (uploadBottomSheet != null && uploadBottomSheet.isShowing())
            uploadBottomSheet.dismiss();

        String label = uploadOptionLabels.get(position);
        cardCreationCallback.openAttachmentPicker(label, isImageRequest || "poll".equalsIgnoreCase(cardType), isVideoRequest);
    }

    /*Load content shared into the app*/
    public void loadSharedContent() {
        if (postInsightNotification != null && mCardCreationPresenter != null) {
            /*Permission check is added*/
            if (cardCreationCallback != null && ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                isPermissionPending = true;
                cardCreationCallback.onStoragePermissionRequested();
            } else {
                isPermissionPending = false;
                if (postInsightNotification.imagePath != null) {
                    setImagePath(postInsightNotification.imagePath);
                } else if (postInsightNotification.type.equals("text/plain")) {
                    mCardCreationPresenter.fetchLinkMetaData(PresentationUtility.ensureHttpsUrl(postInsightNotification.message), null,
                            PresentationUtility.isCustomImagesRegionEnabled(context, currentUser, currentOrganization));
                }
            }
        }
    }

    /**
     * Moves the first entry with a PDF mime type to the front, keeping the others in order; for
     * example [image, pdf, video] becomes [pdf, image, video]. Lists with fewer than two entries,
     * or without a PDF, come back unchanged. The list passed in is changed and returned.
     */
    private List<Filestack> moveVideoFirst(List<Filestack> originalList) {
        if (originalList != null && originalList.size() > 1) {
            int counter = -1;
            Filestack tmpPojo = null;
            for (Filestack pojo : originalList) {
                ++counter;
                if (CardTypeUtil.isPdfMimeType(pojo.mimetype)) {
                    tmpPojo = pojo;
                    break;
                }
            }
            if (tmpPojo != null && counter > -1) {
                originalList.remove(counter);
                originalList.add(0, tmpPojo);
            }
        }
        return originalList;

    }

    private String getProviderName() {
        return creationSetting != null && creationSetting.mProviderName != null ? creationSetting.mProviderName : "";
    }

    /**
     * Acts on the poll/quiz footer button or the plain-card button depending on the card type, and
     * only touches it when its state actually changes.
     */
    private void setPostButtonEnabled(boolean isEnabled) {
        if (isPoll || isQuiz) {
            if (mCardCreatePollQuizPostButton.isEnabled() == !isEnabled) {
                mCardCreatePollQuizPostButton.setEnabled(isEnabled);
                mCardCreatePollQuizPostButton.setClickable(isEnabled);
            }
        } else {
            if (mCardCreateSmartCardPostButton.isEnabled() == !isEnabled) {
                mCardCreateSmartCardPostButton.setEnabled(isEnabled);
                mCardCreateSmartCardPostButton.setClickable(isEnabled);
            }
        }
    }

    private String getProviderImageUrl() {
        return creationSetting != null && creationSetting.mProviderUrl != null ? creationSetting.mProviderUrl : "";
    }

    /**
     * Fixes the preview height at 250 dp converted to pixels; for example, at a display density of
     * 2.0 that is 500 px.
     */
    private void setPreviewImageHeight() {
        if (mLinkPreviewImageView != null && mLinkPreviewImageView.getLayoutParams() != null) {
            mLinkPreviewImageView.getLayoutParams().height = (int) TypedValue
                    .applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            250,
                            getResources().getDisplayMetrics()
                    );
            mLinkPreviewImageView.requestLayout();
        }
    }

    /**
     * Maps each option's position to its correct flag, for example [false, true] gives {0: false,
     * 1: true}, for the adapter to show which answers are marked.
     */
    private SparseBooleanArray buildCorrectAnswerArray(List<PollOption> options) {
        SparseBooleanArray correctAnswersArr = new SparseBooleanArray();
        if (options != null && options.size() > 0) {
            int counter = -1;
            for (PollOption option : options) {
                ++counter;
                correctAnswersArr.put(counter, option.isCorrect);
            }
        }
        return correctAnswersArr;
    }

    /**
     * Builds the settings from the edited card so the settings screen and postCard start from the
     * card's saved values. Prices are copied only when the card has at least one.
     */
    private void populateEditSettings() {

        if (isEditMode && card != null) {
            isRichText = CardTypeUtil.isMediaText(card);
            if (creationSetting == null)
                creationSetting = new CardCreationSetting();
            creationSetting.mCardLevel = buildCardLevelFromCard();
            creationSetting.mMarkAsCompleteSelection = getMarkAsCompleteSelection();
            creationSetting.mTags = collectTagNames();
            creationSetting.mDuration = card.duration;
            creationSetting.mCardContentType = card.readableCardType;
            creationSetting.mMarkAsCompleteSelection = getMarkAsCompleteSelection();
            creationSetting.mIsPrivateContent = !card.isPublic;
            creationSetting.mIsAllowRetryForQuiz = card.canBeReanswered;
            // Duration ends up as the calculated duration, or the card's own duration when it has none.
            creationSetting.mDuration = card.eclDurationMetadata != null && card.eclDurationMetadata.calculatedDuration > 0 ? card.eclDurationMetadata.calculatedDuration : card.duration;
            creationSetting.mLanguageListItemsEntity = findCardLanguage();
            creationSetting.usersPermitted = getUsersPermittedIds();
            creationSetting.teamsPermitted = getTeamsPermittedIds();
            creationSetting.mProviderUrl = card.providerImage;
            creationSetting.mProviderName = card.provider;
            creationSetting.mIsPaid = card.isPaid;
            creationSetting.mPlanType = (card.cardMetadatum != null && card.cardMetadatum.plan != null) ? card.cardMetadatum.plan : Card.FREE;
            if (card.priceMetaData.prices != null && card.priceMetaData.prices.size()>0){
                creationSetting.mPriceList = card.priceMetaData.prices;
            }
        }
    }

    /**
     * Collects non-empty tag names; a card without tags gives null, not an empty list.
     */
    private List<String> collectTagNames() {
        if (card != null && card.tags != null && card.tags.size() > 0) {
            List<String> tagList = new ArrayList<>();
            for (Tags tags : card.tags)
                if (PresentationUtility.hasText(tags.name))
                    tagList.add(tags.name);
            return tagList;
        }
        return null;
    }

    /**
     * Appends the card's shared channels, groups and users to the selection maps and assigned
     * lists, then sets each button's count. Non-curated channel ids are added without names, so
     * the channel button counts ids while the group and individual buttons count names. Stream
     * cards then add or remove my team to match their privacy.
     */
    private void populateSharedTargets(Card card) {
        if (selectedIdsMap != null && selectedNamesMap != null) {
            if (card.channels != null && card.channels.size() > 0) {
                for (Channel sharedInChannel : card.channels) {
                    selectedIdsMap.get("Channel").add(selectedIdsMap.get("Channel").size(), sharedInChannel.id);
                    selectedNamesMap.get("Channel").add(selectedNamesMap.get("Channel").size(), sharedInChannel.label);
                }
                assignedChannels = card.channels;
            }
            if (card.nonCuratedChannelIds != null && card.nonCuratedChannelIds.size() > 0) {
                for (Integer channelId : card.nonCuratedChannelIds)
                    selectedIdsMap.get("Channel").add(selectedIdsMap.get("Channel").size(), channelId);
            }
            mPostToChannelBtn.setText(PresentationUtility.formatCountWithPlural(mAddChannel, selectedIdsMap.get("Channel").size()));

            if (card.teams != null && card.teams.size() > 0) {
                for (TeamListItem teamListItem : card.teams) {
                    selectedIdsMap.get("Group").add(selectedIdsMap.get("Group").size(), teamListItem.id);
                    selectedNamesMap.get("Group").add(selectedNamesMap.get("Group").size(), teamListItem.name);
                }
                assignedTeams = card.teams;
            }
            mPostToGroupBtn.setText(PresentationUtility.formatCountWithPlural(mGroupStr, selectedNamesMap.get("Group").size()));

            if (card.usersWithAccess != null && card.usersWithAccess.size() > 0) {
                for (User user : card.usersWithAccess) {
                    selectedIdsMap.get("Individual").add(selectedIdsMap.get("Individual").size(), user.id);
                    selectedNamesMap.get("Individual").add(selectedNamesMap.get("Individual").size(), user.name);
                }

                assignedUsers = card.usersWithAccess;
            }
            mPostToIndividualBtn.setText(PresentationUtility.formatCountWithPlural(mIndividualStr, selectedNamesMap.get("Individual").size()));
            if (CardTypeUtil.isUpcomingStream(card) || CardTypeUtil.isSimpleVideoStream(this.card))
                updateMyTeamChannel(!card.isPublic);
        }
    }

    /**
     * Ids of the card's permitted teams; null when the card lists none.
     */
    private List<Integer> getTeamsPermittedIds() {
        if (card != null && card.teamsPermitted != null) {
            List<Integer> teamList = new ArrayList<>();
            for (TeamListItem team : card.teamsPermitted)
                teamList.add(team.id);
            return teamList;
        }
        return null;
    }

    /**
     * Recolors the formatting buttons only while the editor has focus: active toggles take the
     * organization's primary color and the rest black.
     */
    private void updateRichTextActionColors() {
        if (mEdtCardDescriptionView.isFocused()) {
            if (isBold) mActionBold.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, currentOrganization != null ?
                    currentOrganization.id : 0)), PorterDuff.Mode.SRC_IN);
            else
                mActionBold.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            if (isItalic) mActionItalic.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, currentOrganization != null ?
                    currentOrganization.id : 0)), PorterDuff.Mode.SRC_IN);
            else
                mActionItalic.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            if (isBullets) mActionBullets.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, currentOrganization != null ?
                    currentOrganization.id : 0)), PorterDuff.Mode.SRC_IN);
            else
                mActionBullets.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            if (isAlignmentSet) mActionAlignmentLink.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, currentOrganization != null ?
                    currentOrganization.id : 0)), PorterDuff.Mode.SRC_IN);
            else
                mActionAlignmentLink.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            if (isAttachmentActive) mActionAttachmentFileButton.setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, currentOrganization != null ?
                    currentOrganization.id : 0)), PorterDuff.Mode.SRC_IN);
            else
                mActionAttachmentFileButton.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        }

    }

    /**
     * Ids of the card's permitted users; null when the card lists none.
     */
    private List<Integer> getUsersPermittedIds() {
        if (card != null && card.usersPermitted != null) {
            List<Integer> usersIds = new ArrayList<>();
            for (User user : card.usersPermitted)
                usersIds.add(user.id);
            return usersIds;
        }
        return null;
    }

    /**
     * Switches between the poll/quiz layout and the plain-card layout, then applies mode rules. A
     * new draft starts with the post button disabled and tools shown by permission. An edited card
     * shows its saved layout, with extra tools hidden for audio-template and upcoming-stream
     * cards.
     */
    private void setupCardTypeViews() {
        if (isPoll || isQuiz) {
            mCardCreatePollQuizCardRecyclerView.setVisibility(View.VISIBLE);
            mCardCreatePollQuizCardFooterLayout.setVisibility(View.VISIBLE);
            // The add label hides when the options already reach the cap for the card type.
            mCardCreatePollQuizAddOptionTV.setVisibility(pollQuizAdapter != null && pollQuizAdapter.getOptions() != null &&
                    pollQuizAdapter.getOptions().size() >= (isPoll ? MAX_POLL_OPTIONS : MAX_QUIZ_OPTIONS) ? View.GONE : View.VISIBLE);
            mCardCreateSmartCardFooterLayout.setVisibility(View.GONE);
            mRichEditorBottomViewLine.setVisibility(View.GONE);
            mTvTitleLabel.setText(isPoll ? mAskAPollLabel : mAskAQuestionLabel);
            mCardCreatePollQuizAddOptionTV.setText(isPoll ? mAddChoiceLabel : mAddAnswerLabel);
            mCardCreatePollQuizPostButton.setBackgroundDrawable(buildPostButtonBackground());
            showTitleOnlyLayout();
        } else {
            showRichTextLayout();
            mCardCreatePollQuizCardFooterLayout.setVisibility(View.GONE);
            mCardCreateSmartCardFooterLayout.setVisibility(View.VISIBLE);
            mCardCreatePollQuizAddOptionTV.setVisibility(View.GONE);
            mRichEditorBottomViewLine.setVisibility(View.VISIBLE);
            mCardCreateSmartCardPostButton.setBackgroundDrawable(buildPostButtonBackground());
        }

        if (!isEditMode) {
            setPostButtonEnabled(false);
            mAddLinkButton.setVisibility(UserPermissionUtil.canPublishLinks(currentUser) ? View.VISIBLE : View.GONE);
            setRichTextActionsVisible(UserPermissionUtil.canUseRichText(currentUser));
            mActionAttachmentFileButton.setVisibility(UserPermissionUtil.canUpload(currentUser) ? View.VISIBLE : View.GONE);
            mPollQuizCardAttachmentFileButton.setVisibility(isPoll || isQuiz ? View.VISIBLE : View.GONE);
            mLinkUploadHintTextView.setVisibility(!UserPermissionUtil.canUseRichText(currentUser) && !isPoll && !isQuiz ? View.VISIBLE : View.GONE);
        } else {
            if (CardTypeUtil.isMediaText(card)) {
                showRichTextLayout();
            } else {
                showTitleOnlyLayout();
            }
            // Audio-template edits allow no formatting, links or attachments, and the post button
            // is enabled straight away.
            if (CardTypeUtil.isAudioTemplate(card)) {
                mActionBold.setVisibility(View.INVISIBLE);
                mActionItalic.setVisibility(View.INVISIBLE);
                mActionBullets.setVisibility(View.INVISIBLE);
                mAddLinkButton.setVisibility(View.INVISIBLE);
                mActionAttachmentFileButton.setVisibility(View.INVISIBLE);
                setPostButtonEnabled(true);
            } else {
                // Upcoming streams show the schedule row with the card's saved start time,
                // formatted as a date, a local 12-hour time and the short time-zone name, and hide
                // all editor tools.
                if (CardTypeUtil.isUpcomingStream(card)) {
                    mScheduleTimeGroupIds.setVisibility(View.VISIBLE);
                    mActionBold.setVisibility(View.INVISIBLE);
                    mActionItalic.setVisibility(View.INVISIBLE);
                    mActionBullets.setVisibility(View.INVISIBLE);
                    mActionAlignmentLink.setVisibility(View.INVISIBLE);
                    mAddLinkButton.setVisibility(View.INVISIBLE);
                    mActionAttachmentFileButton.setVisibility(View.INVISIBLE);
                    /* Set initial scheduled time */
                    String scheduledTime = DateTimeUtil.formatDisplayDateCommaUtc(card.videoStream.startTime, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'") + " " +
                            DateTimeUtil.formatTime12Local(card.videoStream.startTime, "yyyy-MM-dd'T'HH:mm:ss.sss'Z'")
                            + " " + DateTimeUtil.timeZoneShortName();
                    mScheduleTimeValueTextView.setText(scheduledTime);
                }
                setPostButtonEnabled(isCardValid());
            }
        }
    }

    /**
     * Shows the edited card's preview. Audio cards without an image get the headphone placeholder.
     * The rest depends on the card: link cards show the link texts, video and stream cards the
     * play icon, and image, text and audio cards the image layout. File cards show the file row
     * and copy the card's filestack copy into filestackList, so an unchanged file is sent again on
     * update.
     */
    private void showCardPreview(Card card) {
        String mediaImageUrl = ImageUtil.getCardProfileImageUrl(card);
        if (mediaImageUrl == null && cardType != null && cardType.equalsIgnoreCase("audio")) {
            mLinkPreviewImageView.setScaleType(ImageView.ScaleType.CENTER);
            mLinkPreviewImageView.setImageResource(R.drawable.ic_podcast_headphone);
            mLinkPreviewImageView.setBackgroundColor(getResources().getColor(R.color.media_thumbnail_default_background_color));
        } else if (PresentationUtility.hasText(mediaImageUrl)) {
            ImageUtil.getInstance().loadImage(context, mediaImageUrl, mLinkPreviewImageView, false, currentUser);
            ImageUtil.getInstance().loadBlurredImageWithFallback(context, mediaImageUrl, mLinkPreviewImageViewBlur, currentUser, mDrawableCustomPlaceHolder);
        }

        if ("link".equalsIgnoreCase(card.templateType) && card.link != null && card.link.originalUrl != null) {
            if (PresentationUtility.hasText(card.link.title)) {
                mLinkPreviewTitleView.setText(card.link.title);
                mLinkPreviewTitleView.setVisibility(View.VISIBLE);
            } else {
                mLinkPreviewTitleView.setVisibility(View.GONE);
            }

            if (PresentationUtility.hasText(card.link.description)) {
                mLinkPreviewDescriptionView.setText(card.link.description);
                mLinkPreviewDescriptionView.setVisibility(View.VISIBLE);
            } else {
                mLinkPreviewDescriptionView.setVisibility(View.GONE);
            }

            mLinkPreviewInfoGroupViewsId.setVisibility(View.VISIBLE);
            mLinkPreviewContainerView.setVisibility(View.VISIBLE);
            mChangeImageLayout.setVisibility(View.GONE);
            mCardCreatePlayVideoIcon.setVisibility(View.GONE);
            mChangeVideoLayout.setVisibility(View.GONE);
        } else if ("video".equalsIgnoreCase(card.templateType)) {
            /*Video card: show the play icon and the change video option*/
            mLinkPreviewContainerView.setVisibility(View.VISIBLE);
            mLinkPreviewInfoGroupViewsId.setVisibility(View.GONE);
            mChangeImageLayout.setVisibility(View.GONE);
            mChangeVideoLayout.setVisibility(View.VISIBLE);
            mCardCreatePlayVideoIcon.setVisibility(View.VISIBLE);
            setPreviewImageHeight();
            attachmentType = "video";
        } else if ("video_stream".equalsIgnoreCase(card.cardType)) {
            /*Video stream card*/
            mActionAttachmentFileButton.setVisibility(View.INVISIBLE);
            mAddLinkButton.setVisibility(View.INVISIBLE);
            mLinkPreviewContainerView.setVisibility(View.VISIBLE);
            mLinkPreviewInfoGroupViewsId.setVisibility(View.GONE);
            mChangeImageLayout.setVisibility(View.GONE);
            mChangeVideoLayout.setVisibility(View.GONE);
            mCardCreatePlayVideoIcon.setVisibility(View.VISIBLE);
            setPreviewImageHeight();
            attachmentType = this.card.templateType;
            isVideoStreamCard = true;
        } else if ("image".equalsIgnoreCase(card.templateType)) {
            showImagePreviewLayout();
            attachmentType = "image";
        } else if ("text".equalsIgnoreCase(card.templateType)) {
            showImagePreviewLayout();
            attachmentType = "text";
        } else if ("audio".equalsIgnoreCase(card.templateType)) {
            attachmentType = "audio";
            showImagePreviewLayout();
        } else if ("file".equalsIgnoreCase(card.templateType)) {
            attachmentType = "file";
            if (mediaImageUrl != null) {
                showImagePreviewLayout();
                mUploadThumbnailContainer.setVisibility(View.GONE);
            }
            /*load pdf card*/
            if (this.card != null && this.card.filestack != null && this.card.filestack.size() > 0) {
                Filestack filestack = this.card.filestack.get(0);
                filestackList = this.card.filestackCopy;
                mFileTypeItemContainer.setVisibility(View.VISIBLE);
                mUploadThumbnailContainer.setVisibility(mLinkPreviewContainerView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                mChangeTheFileIcon.setVisibility(View.VISIBLE);
                showFileDetails(filestack.filename, filestack.size);

            }
        }

        // The first file resource is kept only when it has a file URL.
        if (card.fileResources != null && card.fileResources.size() > 0 && card.fileResources.get(0).fileUrl != null)
            fileResourceId = card.fileResources.get(0).id;
    }

    /**
     * Marks the draft as not rich text, hides the description and formatting tools, and
     * revalidates, since validity then depends on the title alone.
     */
    private void showTitleOnlyLayout() {
        isRichText = false;
        mGroupCardTitleViews.setVisibility(View.VISIBLE);
        mGroupDescriptionViews.setVisibility(View.GONE);
        setRichTextActionsVisible(false);
        /*Checking that the title added or not.*/
        setPostButtonEnabled(isCardValid());
    }

    private void hideVideoPlayer() {
        mVideoPlayerViewContainer.setVisibility(View.GONE);
    }

    /**
     * Shows a fetched link's image, title and description and switches to title-only mode, with
     * the formatting buttons left visible and the hint hidden. The stored resource supplies
     * resourceId when posting.
     */
    private void showResourcePreview(Resource resource) {
        this.resource = resource;
        //Show resource preview contents
        if (resource.imageUrl != null) {
            mLinkPreviewImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtil.getInstance().loadImage(context, PresentationUtility.ensureHttpsPrefix(this.resource.imageUrl), mLinkPreviewImageView, false, currentUser);
            ImageUtil.getInstance().loadBlurredImageWithFallback(context, PresentationUtility.ensureHttpsPrefix(this.resource.imageUrl), mLinkPreviewImageViewBlur, currentUser, mDrawableCustomPlaceHolder);
        }
        if (this.resource.title != null) {
            mLinkPreviewTitleView.setText(this.resource.title);
            mLinkPreviewTitleView.setVisibility(View.VISIBLE);
        } else mLinkPreviewTitleView.setVisibility(View.GONE);

        if (this.resource.description != null) {
            mLinkPreviewDescriptionView.setText(this.resource.description);
            mLinkPreviewDescriptionView.setVisibility(View.VISIBLE);
        } else mLinkPreviewDescriptionView.setVisibility(View.GONE);

        mLinkPreviewInfoGroupViewsId.setVisibility(View.VISIBLE);
        mLinkPreviewContainerView.setVisibility(View.VISIBLE);
        mChangeImageLayout.setVisibility(View.GONE);
        mCardCreatePlayVideoIcon.setVisibility(View.GONE);
        mChangeVideoLayout.setVisibility(View.GONE);
        showTitleOnlyLayout();
        mLinkUploadHintTextView.setVisibility(View.GONE);
        setRichTextActionsVisible(true);
    }

    /**
     * Listens only for the Filestack upload broadcast, delivered through the local broadcast
     * manager inside the app.
     */
    private void registerUploadReceiver() {
        IntentFilter filter = new IntentFilter("com.filestack.android.BROADCAST_UPLOAD");
        LocalBroadcastManager.getInstance(context).registerReceiver(uploadReceiver, filter);
    }

    /**
     * Builds the option adapter for polls and quizzes. A new draft starts with two empty options;
     * an edit loads the card's options and their correct flags, and a poll already at the cap
     * hides the add label.
     */
    private void setupPollQuizOptions(Card card) {
        if (isPoll || isQuiz) {
            mCardCreatePollQuizCardRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            pollQuizAdapter = new CardCreationPollQuizCardOptionAdapter(context, new ArrayList<>(), isPoll, pollQuizListener, isEditMode);
            mCardCreatePollQuizCardRecyclerView.setAdapter(pollQuizAdapter);
            if (!isEditMode) {
                /*Two empty options to start with*/
                List<PollOption> options = new ArrayList<>();
                options.add(pollQuizAdapter.getOptions().size(), createEmptyOption());
                options.add(pollQuizAdapter.getOptions().size(), createEmptyOption());
                pollQuizAdapter.setOptions(options);
            } else if (card != null && pollQuizAdapter != null) {
                pollQuizAdapter.correctAnswers = buildCorrectAnswerArray(card.options);
                pollQuizAdapter.setOptions(card.options);
                if (isPoll && pollQuizAdapter.getOptions().size() >= MAX_POLL_OPTIONS)
                    mCardCreatePollQuizAddOptionTV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Plain cards take the editor hint; polls and quizzes take their own prompt.
     */
    private void updateTitleHint() {
        if (!isPoll && !isQuiz) {
            mEdtCardTitleView.setHint(mEditorHintLabel);
        } else {
            mEdtCardTitleView.setHint(isPoll ? mPollCardEditorLabel : mQuizCardEditorLabel);
        }
    }

    /**
     * Shows the picked local time converted for display and marks the schedule as set, so postCard
     * sends the new start time.
     */
    public void showScheduledTime() {
        mScheduleTimeValueTextView.setText(DateTimeUtil.convertToLocalDateTime(scheduleDate, TimeZone.getDefault()));
        isScheduleSet = true;
    }

    /**
     * Accepts a video only if the organization supports its media type. It shows the video preview
     * in title-only mode, queues the video and drops a queued image, so one card carries either an
     * image or a video. The file selection is cleared, while a queued file entry stays in the
     * queue.
     */
    public void setVideoPath(String videoPath, Uri uri) {
        if (OrganizationUtil.isSupportedMediaType(context, videoPath, currentOrganization)) {
            if (mLinkPreviewImageView != null) {
                mLinkPreviewImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageUtil.getInstance().loadImageFromUri(context, uri, mLinkPreviewImageView, false);
                mLinkPreviewContainerView.setVisibility(View.VISIBLE);
                mLinkPreviewInfoGroupViewsId.setVisibility(View.GONE);
                mChangeImageLayout.setVisibility(View.GONE);
                mChangeVideoLayout.setVisibility(View.VISIBLE);
                mCardCreatePlayVideoIcon.setVisibility(View.VISIBLE);
                mUploadThumbnailContainer.setVisibility(View.GONE);
                mFileTypeItemContainer.setVisibility(View.GONE);
                setPreviewImageHeight();
                showTitleOnlyLayout();
                mLinkUploadHintTextView.setVisibility(View.GONE);
                setRichTextActionsVisible(true);
                hasVideoAttachment = true;
            }
            attachmentType = "video";
            lastMediaUrl = videoPath;
            videoSelection = ImageUtil.getSelectionFromUri(context, uri);
            fileSelection = null;
            if (videoSelection != null) {
                addToUploadingList(videoSelection, VIDEO_ATTACHMENT_TYPE);
                removeFromUploadingList(IMAGE_ATTACHMENT_TYPE);
            }
        }
    }

    /**
     * A poll or quiz counts as unsaved once it has a title, and always in edit mode; the cancel
     * button then asks before leaving.
     */
    public boolean hasUnsavedPollQuiz() {
        return (isPoll || isQuiz) && (hasTitle() || isEditMode);
    }

    public boolean isUploadSheetShowing() {
        return uploadBottomSheet != null ? uploadBottomSheet.isShowing() : false;
    }

    /*Open date picker using fragment*/
    public void showDatePicker() {
        if (getActivity() != null) {
            DatePickerFragment fragment = new DatePickerFragment();
            fragment.setPickerOptions(datePickerListener, true, 0);
            fragment.show((getActivity()).getSupportFragmentManager(), "datePicker");
        }
    }

    /**
     * Presenter result for the card requested in loadCardForEdit; the settings are rebuilt from
     * this fresh copy.
     */
    @Override
    public void showCreatedCard(Card card) {
        this.card = card;
        populateEditSettings();
    }

    /**
     * Yes finishes the activity and No closes the dialog. Poll labels are used for polls and quiz
     * labels for anything else.
     */
    public void showCancelDialog() {
        DialogBuilderUtil.showAlertDialog(context, isPoll ? mCancelPollLabel : mCancelQuizLabel, isPoll ? mCancelPollMessage : mCancelQuizMessage,
                mYesLabel, mCancelLabel, (dialog, which) -> finishActivity(dialog, which), (dialog, which) -> dismissCancelDialog(dialog, which),
                true, currentUser != null ? currentUser.organizationId : 0);
    }

    public boolean isVideoPlayerActive() {
        return isVideoPlaying;
    }

    /*Open time picker using fragment*/
    public void showTimePicker() {
        isScheduleSet = true;
        TimePickerFragment fragment = new TimePickerFragment();
        fragment.setListener(timePickerListener);
        fragment.show((getActivity()).getSupportFragmentManager(), "timePicker");
    }

    /**
     * Stops playback when it was running, then hides the player and clears the playing flag.
     */
    public void closeVideoPlayer() {
        stopVideo();
        isVideoPlaying = false;
        mVideoPlayerViewContainer.setVisibility(View.GONE);
    }

    public void dismissUploadSheet() {
        if (uploadBottomSheet != null && uploadBottomSheet.isShowing())
            uploadBottomSheet.dismiss();
    }

    @OnClick(R.id.card_create_poll_quiz_add_option_text_view)
    public void addQuizPollOption() {
        addPollQuizOption();
    }

    /**
     * Each click advances the cycle, even without editor focus, but the alignment applies only
     * while the editor is focused. Clicks go center, right, left, then a fourth click resets to -1
     * with left alignment and the default icon.
     */
    @OnClick(R.id.card_create_action_alignment_iv)
    public void clickOnAlignmentView(View view) {
        alignmentIndex++;
        if (mEdtCardDescriptionView.isFocused()) {
            /*Cycles center, right, left and back to default*/
            if (alignmentIndex == 0) {
                isAlignmentSet = true;
                mEdtCardDescriptionView.setAlignCenter();
                mActionAlignmentLink.setImageDrawable(mCenterAlignTextdrawable);
            } else if (alignmentIndex == 1) {
                isAlignmentSet = true;
                mEdtCardDescriptionView.setAlignRight();
                mActionAlignmentLink.setImageDrawable(mRightAlignTextdrawable);
            } else if (alignmentIndex == 2) {
                isAlignmentSet = true;
                mEdtCardDescriptionView.setAlignLeft();
                mActionAlignmentLink.setImageDrawable(mLeftAlignTextdrawable);
            } else {
                alignmentIndex = -1;
                isAlignmentSet = false;
                mEdtCardDescriptionView.setAlignLeft();
                mActionAlignmentLink.setImageDrawable(mCenterAlignTextdrawable);
            }
        }
        updateRichTextActionColors();
    }

    /**
     * The attachment button offers camera, files and gallery.
     */
    @OnClick(R.id.card_create_attachment_iv)
    public void clickOnAttachmentView() {
        prepareUploadOptions(true,true,true,false);
        showUploadBottomSheet();
    }

    /**
     * Applies bold only while the editor has focus and flips the local toggle to match; the italic
     * and bullet buttons work the same way.
     */
    @OnClick(R.id.card_create_action_bold_iv)
    public void clickOnBoldView(View view) {
        if (mEdtCardDescriptionView.isFocused()) {
            mEdtCardDescriptionView.setBold();
            isBold = !isBold;
        }
        updateRichTextActionColors();
    }

    @OnClick(R.id.card_create_action_bullets_iv)
    public void clickOnBulletsView() {
        if (mEdtCardDescriptionView.isFocused()) {
            mEdtCardDescriptionView.setBullets();
            isBullets = !isBullets;
        }
        updateRichTextActionColors();
    }

    /**
     * With a file attached, it goes straight to the gallery picker; otherwise it offers camera and
     * gallery for an image-only pick.
     */
    @OnClick(R.id.card_create_change_image_layout)
    public void clickOnChangeImageView() {
        if (hasFileAttachment) {
            if (cardCreationCallback != null)
                cardCreationCallback.openAttachmentPicker(mGalleryLabel, "poll".equalsIgnoreCase(cardType), false);

        } else {
            isVideoRequest = false;
            isImageRequest = true;
            prepareUploadOptions(true, false, true, false);
            showUploadBottomSheet();
        }

    }

    /**
     * Offers gallery and video camera for a video-only pick.
     */
    @OnClick(R.id.card_create_change_video_view)
    public void clickOnChangeVideo() {
        isVideoRequest = true;
        isImageRequest = false;
        prepareUploadOptions(false, false, true, true);
        showUploadBottomSheet();
    }

    @OnClick(R.id.card_create_poll_quiz_card_create_btn)
    public void clickOnCreatePollQuizCard() {
        validateAndPost();
    }

    @OnClick(R.id.card_create_action_italic_iv)
    public void clickOnItalicView(View view) {
        if (mEdtCardDescriptionView.isFocused()) {
            mEdtCardDescriptionView.setItalic();
            isItalic = !isItalic;
        }
        updateRichTextActionColors();
    }

    @OnClick(R.id.card_create_link_iv)
    public void clickOnLinkView(View view) {
        // The flag must be set first: showAddLinkDialog opens nothing without it.
        isAddingLink = true;
        showAddLinkDialog();
    }

    @OnClick(R.id.card_create_poll_quiz_card_attachment_tv)
    public void clickOnPollQuizCardAttachment() {
        prepareUploadOptions(true, false, true, false);
        showUploadBottomSheet();
    }

    /**
     * Lets the user pick a thumbnail image from the gallery for a file attachment.
     */
    @OnClick(R.id.cl_uploadThumbnail_container)
    public void clickOnUploadThumbnail() {
        if (cardCreationCallback != null) {
            cardCreationCallback.openAttachmentPicker(mGalleryLabel, "poll".equalsIgnoreCase(cardType), false);
        }
    }

    /**
     * Clears the preview, replaces the fetched resource with an empty one, drops queued image and
     * video selections and resets the description. Exceptions are only logged.
     */
    @OnClick(R.id.remove_preview)
    public void clickingOnRemoveLinkPreview() {
        try {
            if (mLinkPreviewContainerView != null && mLinkPreviewImageView != null && mLinkPreviewTitleView != null
                    && mLinkPreviewDescriptionView != null) {
                mLinkPreviewContainerView.setVisibility(View.GONE);
                mLinkPreviewImageView.setImageBitmap(null);
                mLinkPreviewTitleView.setText("");
                mLinkPreviewDescriptionView.setText("");
            }
            resource = new Resource();
            clearUploadSelections();
            resetDescription();
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in clickingOnRemoveLinkPreview ==>> " + e.getMessage());
        }
    }

    @OnClick(R.id.card_create_post_content_btn)
    public void createCardButtonClick() {
        validateAndPost();
    }

    /**
     * Tapping the preview of an edited card reopens the link dialog, except for upcoming streams.
     */
    @OnClick({R.id.card_create_link_preview_desc, R.id.card_create_link_preview_title, R.id.card_create_link_preview_container})
    public void createCardLinkView(View view) {
        if (isEditMode && !CardTypeUtil.isUpcomingStream(card)) {
            clickOnLinkView(view);
        }
    }

    /**
     * Presenter result for the metadata requested in uploadReceiver: the key is copied onto each
     * filestack entry whose handle matches.
     */
    @Override
    public void showFilestack(Filestack filestack, String key) {
        if (filestack != null && filestackList != null) {
            for (Filestack filestack1 : filestackList) {
                if (filestack1.handle.equals(key)) {
                    filestack1.key = filestack.key;
                }
            }
        }
    }

    /**
     * Polls and quizzes with content ask before leaving; anything else tells the host to cancel
     * directly.
     */
    @OnClick(R.id.card_creation_cancel_tv)
    public void headerCancelViewClick(View view) {
        if (hasUnsavedPollQuiz())
            showCancelDialog();
        else
            cardCreationCallback.onCancelCreation();
    }

    @OnClick(R.id.card_creation_setting_iv)
    public void headerSettingViewClick(View view) {
        CardNavigator.openCardCreationSettings(context, cardType, card, isEditMode, creationSetting, screenType, currentUser, screenType);
    }

    /**
     * Scans the bundled language list for the entry whose server code matches the card's language,
     * ignoring case. It returns null when nothing matches or when there is no card language.
     */
    public LanguageListItemsEntity findCardLanguage() {
        LanguageListItemsEntity langauageDefaultItem = null;
        LanguageListEntity languageListEntity = DataUtils.getLanguageList(context, R.raw.language_list);
        if (languageListEntity != null) {
            for (int i = 0; i < languageListEntity.languageListItemsEntities.size(); i++) {
                if (card != null && card.language != null && card.language.equalsIgnoreCase(languageListEntity.languageListItemsEntities.get(i).serverLanguageCode)) {
                    langauageDefaultItem = languageListEntity.languageListItemsEntities.get(i);
                    break;
                }
            }
        }
        return langauageDefaultItem;
    }

    /**
     * Must be called by the host before the fragment uses the callback; many flows skip their step
     * when it is null.
     */
    public void setCardCreationCallback(CardCreationActivityCallback pCardCreationCallback) {
        cardCreationCallback = pCardCreationCallback;
    }

    /**
     * Runs after onCreateView has bound views and injected the presenter. Either edit or create
     * setup comes first, because setupCardTypeViews reads the adapter and card they prepare; media
     * passed to newInstance, the title watcher and the editor follow.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        /* Set Actionbar */
        initViews();
        // Checking that the flow is for edit screen or not
        if (isEditMode) {
            loadCardForEdit();
        } else {
            /* Config create card flow */
            initCreateFlow(null);
        }

        /* View settings */
        setupCardTypeViews();

        loadInitialMedia();

        setupTitleWatcher();

        setupRichEditor();
    }

    /**
     * Reads the settings screen's result only for request code 115, replacing the whole settings
     * object. Stream cards then sync the my team channel with the new privacy choice. Exceptions
     * are only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        /*If the settings screen returned data, replace the values in the creation setting.*/
        if (data != null) {
            try {
                Bundle dataBundle = data.getExtras();
                if (dataBundle != null && requestCode == 115) {
                    creationSetting = (CardCreationSetting) dataBundle.getSerializable("create_card_settings");
                    if (CardTypeUtil.isUpcomingStream(card)
                            ||(CardTypeUtil.isSimpleVideoStream(card) && creationSetting != null)) {
                        updateMyTeamChannel(creationSetting.mIsPrivateContent);
                    }
                }
            } catch (Exception e) {
                if (EdDataConstant.enableFlag)
                    Timber.e("Excpetion in onActivityResult" + e.getMessage());
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hide soft keyboard
        SystemUtil.hideSoftKeyboard(getActivity());
    }

    /**
     * Order matters: views are bound before anything touches them, the presenter is injected
     * before loadSharedContent may call it, and the card type is resolved first because the layout
     * and validation calls inside it read isPoll and isQuiz. The media controller must exist
     * before setupVideoPlayer.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_create_text_link_upload, container, false);
        unbinder = ButterKnife.bind(this, view);

        context = getActivity();
        // Passes the organization id to the base fragment, using 0 when there is no organization.
        setOrganizationId(currentOrganization != null ? currentOrganization.id : 0);
        // Injecting dependencies
        injectDependencies();
        /*To load proper card related data*/
        resolveCardType();
        loadSharedContent();
        mediaController = new MediaController(context);
        /*Initialize the player*/
        setupVideoPlayer();
        return view;
    }

    /**
     * Clears the static card type and the upload queue, and stops listening for upload broadcasts.
     */
    @Override
    public void onDestroy() {
        cardType = null;
        if (uploadingSelections != null)
            uploadingSelections.clear();
        if (context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(uploadReceiver);
        }
        super.onDestroy();
    }

    /**
     * Cancels pending presenter requests and stops playback before the ButterKnife views are
     * released.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCardCreationPresenter != null) mCardCreationPresenter.cancelRequests();
        /*Stop video when the view is destroyed*/
        stopVideo();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        // Pauses rather than releases, so playback can continue when the user returns.
        super.onPause();
        if (isVideoPlaying && mediaController != null) mediaController.pause();
    }

    /**
     * Presenter result for link metadata. A resource with an id above zero puts its title in the
     * title field and shows the preview; otherwise an alert shows the server message, or the
     * valid-URL message, unless the activity is finishing.
     */
    @Override
    public void showResource(Resource resource, String url, String message) {
        hideLoading();
        if (resource != null && resource.id > 0) {
            if (mEdtCardDescriptionView != null) {
                descriptionText = PresentationUtility.hasText(resource.title) ? resource.title : "";
                mEdtCardTitleView.setText(descriptionText);
                /*Checking that the title added or not.*/
                setPostButtonEnabled(isCardValid());
            }
            showResourcePreview(resource);
        } else {
            if (context != null && !((Activity) context).isFinishing()) {
                DialogBuilderUtil.showAlertDialog(context, mOhLabel, !PresentationUtility.hasText(message) ? mValidUrlMsg : message, mOkayStr, null, (dialog, which) -> dismissInvalidLinkDialog(dialog, which), null, true, currentOrganization != null ? currentOrganization.id : 0);
            }
        }
    }

    /**
     * Each share button opens the sheet for its target kind, preloading only that kind's assigned
     * items.
     */
    @OnClick(R.id.card_create_post_to_channel_btn)
    public void postToChannelClick() {
        openSearchOptionsBottomSheet("Channel", null, null, assignedChannels);
    }

    @OnClick(R.id.card_create_post_to_group_btn)
    public void postToGroupClick() {
        openSearchOptionsBottomSheet("Group", null, assignedTeams, null);
    }

    @OnClick(R.id.card_create_post_to_individual_btn)
    public void postToIndividualClick() {
        openSearchOptionsBottomSheet("Individual", assignedUsers, null, null);
    }

    /**
     * Opens the file picker to replace the attached file. Exceptions are only logged.
     */
    @OnClick(R.id.tv_fileItem_change_file_view)
    public void tapOnChangeFileItemView() {
        try {
            if (cardCreationCallback != null) {
                cardCreationCallback.openAttachmentPicker(mFilesLabel, "poll".equalsIgnoreCase(cardType), false);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in tapOnChangeFileItemView ==>> " + e.getMessage());
        }
    }

    /**
     * Removes the file attachment and its queue entry, hides the file row and restores the
     * description layout. Exceptions are only logged.
     */
    @OnClick(R.id.iv_fileItem_remove)
    public void tapOnFileItemRemoveIcon() {
        try {
            mUploadThumbnailContainer.setVisibility(View.GONE);
            removeFromUploadingList(FILE_ATTACHMENT_TYPE);
            attachmentType = null;
            fileSelection = null;
            hasFileAttachment = false;
            mFileTypeItemContainer.setVisibility(View.GONE);
            resetDescription();
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in tapOnFileItemRemoveIcon ==>> " + e.getMessage());
        }
    }

    /**
     * Accepts a file only if a selection can be built from the URI and the organization supports
     * its type. It shows the file row in title-only mode, queues the file, drops a queued video,
     * and removes the first PDF entry from filestackList so the new file replaces it. Otherwise
     * the file row and remove icon are hidden.
     */
    public void setFilePath(String filePath, Uri uri) {
        if (filePath != null) {
            try {
                Selection selection = ImageUtil.getSelectionFromUri(context, uri);

                if (selection != null && OrganizationUtil.isSupportedMediaType(context, filePath, currentOrganization)) {
                    showTitleOnlyLayout();
                    showFileDetails(selection.getSource(), selection.getIndex());

                    fileSelection = ImageUtil.getSelectionFromUri(context, uri);
                    videoSelection = null;

                    attachmentType = "file";
                    hasFileAttachment = true;
                    if (fileSelection != null) {
                        addToUploadingList(fileSelection, FILE_ATTACHMENT_TYPE);
                        removeFromUploadingList(VIDEO_ATTACHMENT_TYPE);
                    }
                    // The remove icon is hidden in edit mode, so an edited card's file can be
                    // changed but not removed.
                    mRemoveFileViewIcon.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
                    mChangeTheFileIcon.setVisibility(View.VISIBLE);
                    mFileTypeItemContainer.setVisibility(View.VISIBLE);
                    mLinkPreviewContainerView.setVisibility(View.GONE);
                    mUploadThumbnailContainer.setVisibility(mLinkPreviewContainerView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);

                    /*Drop the previous document from the filestack list, it is replaced by the new file*/
                    if (filestackList != null && filestackList.size() > 0) {
                        int counter = -1;
                        boolean canRemove = false;
                        for (Filestack pojo : filestackList) {
                            ++counter;
                            if (CardTypeUtil.isPdfMimeType(pojo.mimetype)) {
                                canRemove = true;
                                break;
                            }
                        }

                        if (counter > -1 && canRemove)
                            filestackList.remove(counter);
                    }

                } else {
                    /*Hide visibility*/
                    mRemoveFileViewIcon.setVisibility(View.GONE);
                    mFileTypeItemContainer.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Timber.e("Exception caught in setFilesPath : " + e.getMessage());
            }
        }
    }

    /**
     * Both schedule buttons hide the keyboard and start the date, then time, selection.
     */
    @OnClick({R.id.update_schedule_button_1, R.id.update_schedule_button_2})
    public void updateScheduleButton(View view) {
        SystemUtil.hideSoftKeyboard(getActivity());
        showDatePicker();
    }

    /**
     * Presenter result of the duplicate search: an empty card list means no card uses the link, so
     * the preview is fetched. Any other result, including a null insight, shows the duplicate
     * alert.
     */
    @Override
    public void showInsight(Insight insight, String url) {
        hideLoading();
        if (insight != null && insight.cardList != null && insight.cardList.size() == 0) {
            fetchLinkPreview(url);
        } else {
            DialogBuilderUtil.showAlertDialog(context, null, mDuplicateSmartCardAlertMessage, mOkayStr, null, (dialog, which) -> dismissDuplicateDialog(dialog, which), null, true, currentUser != null ? currentUser.organizationId : 0);
        }
    }


    /**
     * Accepts an image only if the organization supports its type. It shows the image preview,
     * keeping rich text only for rich-text edits, queues the image and drops a queued video. It
     * also removes the first image entry from filestackList so the new upload replaces it.
     */
    public void setImagePath(String filePath) {
        if (filePath != null) {
            File file = new File(filePath);
            if (OrganizationUtil.isSupportedMediaType(context, filePath, currentOrganization)) {
                if (mLinkPreviewImageView != null && mLinkPreviewContainerView != null) {
                    mLinkPreviewImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The file is loaded into the preview through the image loader.
                    ImageUtil.getInstance().loadImageFromUri(context, Uri.fromFile(file), mLinkPreviewImageView, false);
                    ImageUtil.getInstance().loadBlurredImageWithFallback(context, null, mLinkPreviewImageViewBlur, currentUser, mDrawableCustomPlaceHolder);
                    mLinkPreviewInfoGroupViewsId.setVisibility(View.GONE);
                    mChangeImageLayout.setVisibility(View.VISIBLE);
                    mChangeVideoLayout.setVisibility(View.GONE);
                    mCardCreatePlayVideoIcon.setVisibility(View.GONE);
                    mLinkPreviewContainerView.setVisibility(View.VISIBLE);
                    mUploadThumbnailContainer.setVisibility(View.GONE);
                    setPreviewImageHeight();
                    if (isRichText && isEditMode)
                        showRichTextLayout();
                    else
                        showTitleOnlyLayout();
                    mLinkUploadHintTextView.setVisibility(View.GONE);
                    // Formatting buttons return only for new drafts that are not audio templates.
                    if (!isEditMode && !CardTypeUtil.isAudioTemplate(card)) {
                        setRichTextActionsVisible(true);
                    }
                }
                hasImageAttachment = true;
                attachmentType = "image";

                imageSelection = ImageUtil.getSelectionFromFile(new File(filePath));
                if (imageSelection != null) {
                    addToUploadingList(imageSelection, IMAGE_ATTACHMENT_TYPE);
                    removeFromUploadingList(VIDEO_ATTACHMENT_TYPE);
                }
                /*Drop the previous image from the filestack list, it is replaced by the new upload*/
                if (filestackList != null && filestackList.size() > 0) {
                    int counter = -1;
                    boolean canRemove = false;
                    for (Filestack pojo : filestackList) {
                        ++counter;
                        if (CardTypeUtil.isImageMimeType(pojo.mimetype)) {
                            canRemove = true;
                            break;
                        }
                    }

                    if (counter > -1 && canRemove)
                        filestackList.remove(counter);
                }
            }
        }

    }

}
