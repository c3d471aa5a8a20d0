/*
 * Shows a live-stream comment list inside a two-page ViewPager and drives a hint panel on top of
 * it. The parent fragment, cast to Listener in onCreate, supplies the user, the organization and
 * the raise-hand restriction. onCreateView binds resources and builds the comment page and the
 * info page, then initUi wires the adapter and the pager. Both pages carry a copy of the panel,
 * which showPanelView fills together. Their click handlers tell which hint is showing by comparing
 * the displayed icon with the bound drawables, then hide it, store the raise-hand checkbox or call
 * the listener. Incoming comments refresh the swipe hints through setupSwipeRightCommentsPanel.
 */
package com.galvatro.feature.agoraLiveStream.view.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.agoraLiveStream.view.adapter.AgoraCommentListAdapter;
import com.galvatro.feature.agoraLiveStream.view.adapter.CommentsPagerAdapter;
import com.galvatro.feature.agoraLiveStream.view.viewholder.CommentSectionViewHolder;
import com.galvatro.feature.agoraLiveStream.view.viewholder.SectionInfoViewHolder;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class AgoraCommentListFragment extends BaseFragment {

    /**
     * Holder for the info page, which is only added to the pager when the user may comment; its
     * panel mirrors the comment page's panel.
     */
    private SectionInfoViewHolder sectionInfoHolder;
    /**
     * Holder for the comment page, which holds the RecyclerView and the main panel whose click
     * handler is set in setupPanelViewClickListener.
     */
    private CommentSectionViewHolder commentSectionHolder;

    /**
     * Set from the parent fragment in onCreate; it is null when there is no parent fragment, which
     * is why the profile callback checks it.
     */
    public Listener listener;
    private User user;
    private AgoraCommentListAdapter commentAdapter;
    /**
     * Forwards profile taps from adapter rows to the parent; the tap is dropped when listener is
     * null.
     */
    private AgoraCommentListAdapter.CommentListListener commentListListener = new AgoraCommentListAdapter.CommentListListener() {
        @Override
        public void onUserProfileClicked(User user) {
            if (listener != null) {
                listener.onUserProfileClicked(user);
            }
        }
    };
    private Context context;
    @BindDimen(R.dimen.dimen_50dp)
    public int m50DP;
    @BindDimen(R.dimen.dimen_20dp)
    public int m20DP;
    @BindDimen(R.dimen.dimen_1dp)
    public int m1DP;
    @BindDrawable(R.drawable.ic_comment_solid)
    public Drawable mCommentIcon;
    @BindDrawable(R.drawable.ic_comment_disable_solid)
    public Drawable mCommentDisableIcon;
    @BindDrawable(R.drawable.ic_raise_hand)
    public Drawable mRaiseHandIcon;
    @BindDrawable(R.drawable.ic_raised_hand)
    public Drawable mRaisedHandIcon;
    @BindDrawable(R.drawable.ic_price_skillcoin)
    public Drawable mSkillCoinIcon;
    @BindDrawable(R.drawable.ic_call_decline)
    public Drawable mIcCallDecline;
    @BindString(R.string.live_stream_got_it_message)
    public String mGotItMessage;
    @BindString(R.string.live_stream_view_message)
    public String mViewMessage;
    @BindString(R.string.live_stream_swipe_left_message)
    public String mSwipeRightToShowCommentsMessage;
    @BindString(R.string.live_stream_swipe_right_message)
    public String mSwipeLeftToShowCommentsMessage;
    @BindString(R.string.raise_hand_co_broadcast_livestream_label)
    public String mRaiseHandCoBroadcastLivestreamLabel;
    @BindString(R.string.live_stream_raise_hand_message)
    public String mRaiseHansToBeInLiveStreamMessage;
    @BindString(R.string.live_stream_gift_skill_coins_message)
    public String mGiftSkillCoinsMessage;
    @BindString(R.string.live_stream_raised_hand_message)
    public String mRaisedHandPlaceHolderMessage;
    @BindString(R.string.live_stream_cancelled_raised_hand_message)
    public String mCancelledRaisedHandPlaceHolderMessage;

    /**
     * Set once the user taps the panel while it shows the disabled-comment icon; after that, new
     * comments no longer bring that hint back.
     */
    private boolean commentsDisabled;
    /**
     * Set once the user dismisses the swipe hint on the info page; after that,
     * setupSwipeRightCommentsPanel no longer calls setupSwipeLeftCommentsPanel.
     */
    private boolean commentsSectionHidden;
    private CommentsPagerAdapter pagerAdapter;

    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    /**
     * Read from the listener in onCreate; when true, setupRaiseHandPanel shows nothing.
     */
    private boolean raiseHandRestricted;
    /**
     * May stay null; every preference read or write then uses id 0.
     */
    private Organization organization;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The cast requires the parent fragment to implement Listener; the values are read here so
        // that initUi and setupRaiseHandPanel have them when the view is built.
        listener = (Listener) getParentFragment();
        if (listener != null) {
            this.user = listener.getCurrentUser();
            this.raiseHandRestricted = listener.isRaiseHandRestricted();

            this.organization = listener.getOrganization();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_agora_livestream_comments, container, false);
        // Binding must come before initUi, because the pager and the drawables and strings used
        // for panel matching are null until bound.
        ButterKnife.bind(this, view);

        // Inflated without a parent because the pager adapter attaches it later as a page.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.agora_livestream_comments_section_view, null);
        commentSectionHolder = new CommentSectionViewHolder(layout);

        RelativeLayout panelInfoLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.agora_livestream_comments_section_info_view, null);
        sectionInfoHolder = new SectionInfoViewHolder(panelInfoLayout);

        initUi();
        return view;
    }

    private void initUi() {
        try {
            LinearLayoutManager mCommentManager = new WrapContentLinearLayoutManager(context);
            // Fills the list from the bottom, so a short comment list sits at the bottom of the
            // page.
            mCommentManager.setStackFromEnd(true);
            commentSectionHolder.mRecyclerView.setLayoutManager(mCommentManager);
            // The adapter starts empty; comments arrive through addCommentList and addNewComment.
            commentAdapter = new AgoraCommentListAdapter(context, new ArrayList<Comment>(), commentSectionHolder.mRecyclerView, user);
            commentAdapter.setCommentListListener(commentListListener);
            commentSectionHolder.mRecyclerView.setAdapter(commentAdapter);
            setupCommentsSectionPager();

        } catch (Exception e) {
            // Errors are swallowed and only logged when enableFlag is set, so a failure here can
            // leave the pager without an adapter.
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in initUI ==>> " + e.getMessage());
        }
    }

    private void setupCommentsSectionPager() {
        try {

            pagerAdapter = new CommentsPagerAdapter();

            // Without comment permission the pager has a single page, the comment page, so the
            // info page never shows even though showPanelView still fills it.
            if (UserPermissionUtil.canCreateComment(this.user)) {
                pagerAdapter.addPage((RelativeLayout) sectionInfoHolder.itemView);   //0th Page
            }
            pagerAdapter.addPage((RelativeLayout) commentSectionHolder.itemView);    //1st Page
            mViewPager.setAdapter(pagerAdapter);
            // A limit of 2 covers both pages, so neither page's views are destroyed when the user
            // swipes.
            mViewPager.setOffscreenPageLimit(2);
            setupPanelViewClickListener(commentSectionHolder.itemView, sectionInfoHolder);
            // The panel starts hidden; setupRaiseHandPanel, called right after, may reopen it.
            commentSectionHolder.mPanelView.setVisibility(View.GONE);
            setupRaiseHandPanel();

        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in setupCommentsSectionPagerAdapter ==>> " + e.getMessage());
        }
    }


    private void setupPanelViewClickListener(View commentSectionView, SectionInfoViewHolder panelInfoHolder) {
        try {
            // Tapping anywhere on the comment page acts on the panel. ImageView returns the
            // drawable instance last set, so a reference comparison with the bound fields
            // identifies which hint showPanelView put up.
            commentSectionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (commentSectionHolder.mIcon.getDrawable() == mCommentIcon) {
                            commentSectionHolder.mPanelView.setVisibility(View.GONE);
                            sectionInfoHolder.mMessagePanelView.setVisibility(View.GONE);
                        } else if (commentSectionHolder.mIcon.getDrawable() == mCommentDisableIcon) {
                            // Remembered so that setupSwipeRightCommentsPanel stops showing this
                            // hint on later comments; the info page's panel is left as it is.
                            commentsDisabled = true;
                            commentSectionHolder.mPanelView.setVisibility(View.GONE);
                        } else if (commentSectionHolder.mIcon.getDrawable() == mRaiseHandIcon) {
                            // Saves the checkbox per organization; setupRaiseHandPanel reads this
                            // key and skips the hint once it is true.
                            PresentationUtility.setKeyedPreferenceForId(context, EdDataConstant.agoraRaiseHandToCoBroadcastStatusKey,
                                    commentSectionHolder.mUserCheckbox.isChecked(), organization != null ? organization.id : 0);
                            commentSectionHolder.mPanelView.setVisibility(View.GONE);
                            sectionInfoHolder.mMessagePanelView.setVisibility(View.GONE);
                        } else if (commentSectionHolder.mIcon.getDrawable() == mRaisedHandIcon) {
                            commentSectionHolder.mPanelView.setVisibility(View.GONE);
                            sectionInfoHolder.mMessagePanelView.setVisibility(View.GONE);
                            // Only the View action, which showSomeoneRaisedHandPanel sets for a
                            // raised hand, notifies the parent; a cancelled-hand panel just
                            // closes.
                            if (commentSectionHolder.mMessageAction.getText().toString().equalsIgnoreCase(mViewMessage))
                                listener.onViewMessageClicked();
                        } else if (commentSectionHolder.mIcon.getDrawable() == mSkillCoinIcon) {
                            commentSectionHolder.mPanelView.setVisibility(View.GONE);
                            sectionInfoHolder.mMessagePanelView.setVisibility(View.GONE);
                        } else if (commentSectionHolder.mMessage.getText().equals(mRaiseHandCoBroadcastLivestreamLabel)) {
                            boolean isRaiseHandReserved = commentSectionHolder.mUserCheckbox.isChecked();
                            PresentationUtility.setKeyedPreferenceForId(context, EdDataConstant.agoraRaiseHandToCoBroadcastStatusKey, isRaiseHandReserved,
                                    organization != null ? organization.id : 0);
                            commentSectionHolder.mPanelView.setVisibility(View.GONE);
                            sectionInfoHolder.mMessagePanelView.setVisibility(View.GONE);
                        } else {
                            commentSectionHolder.mPanelView.setVisibility(View.GONE);
                            sectionInfoHolder.mMessagePanelView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        if (EdDataConstant.enableFlag)
                            Timber.e("Exception caught in panelView.setOnClickListener ==>> " + e.getMessage());
                    }
                }
            });

            panelInfoHolder.mMessagePanelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickInfoPanel();
                }
            });
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in setupPanelViewClickListener ==>> " + e.getMessage());
        }
    }

    /**
     * Turns the info page's panel into the swipe hint with the comment icon, which
     * onClickInfoPanel treats as dismissing the comment section hint.
     */
    private void setupSwipeLeftCommentsPanel() {
        try {
            sectionInfoHolder.mMessagePanelView.setVisibility(View.VISIBLE);
            sectionInfoHolder.mIcon.setImageDrawable(mCommentIcon);
            sectionInfoHolder.mMessage.setText(mSwipeLeftToShowCommentsMessage);
            sectionInfoHolder.mMessageAction.setText(mGotItMessage);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in setupSwipeLeftCommentsSectionPanelView ==>> " + e.getMessage());
        }
    }

    private void setupSwipeRightCommentsPanel() {
        try {
            // Example: when the first comment arrives with both flags false, the comment page
            // shows the disabled-icon hint with no checkbox. The info page ends with the
            // comment-icon swipe hint, because setupSwipeLeftCommentsPanel overwrites what
            // showPanelView put there. With no comments, both panels are hidden.
            if (commentAdapter.getItemCount() > 0) {
                if (!commentsDisabled) {
                    showPanelView(mCommentDisableIcon, mSwipeRightToShowCommentsMessage, mGotItMessage, false);
                    if (!commentsSectionHidden)
                        setupSwipeLeftCommentsPanel();
                } else if (!commentsSectionHidden)
                    setupSwipeLeftCommentsPanel();

            } else {
                commentSectionHolder.mPanelView.setVisibility(View.GONE);
                sectionInfoHolder.mMessagePanelView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in setupSwipeRightCommentsSectionPanelView ==>> " + e.getMessage());
        }
    }

    /**
     * Fills both pages' panels with the same icon, action and checkbox state. A null icon hides
     * the icon views, and an empty action hides the vertical dividers.
     */
    private void showPanelView(Drawable icon, String message, String userAction, boolean isRaiseHand) {
        try {
            commentSectionHolder.mPanelView.setVisibility(View.GONE);
            if (icon != null) {
                commentSectionHolder.mIcon.setVisibility(View.VISIBLE);
                commentSectionHolder.mIcon.setImageDrawable(icon);
            } else {
                commentSectionHolder.mIcon.setVisibility(View.GONE);
            }

            commentSectionHolder.mMessage.setText(message);
            commentSectionHolder.mMessageAction.setText(userAction);
            commentSectionHolder.mPanelView.setVisibility(View.VISIBLE);

            sectionInfoHolder.itemView.setVisibility(View.VISIBLE);
            sectionInfoHolder.mMessagePanelView.setVisibility(View.GONE);

            if (icon != null) {
                sectionInfoHolder.mIcon.setVisibility(View.VISIBLE);
                sectionInfoHolder.mIcon.setImageDrawable(icon);
            } else {
                sectionInfoHolder.mIcon.setVisibility(View.GONE);
            }

            sectionInfoHolder.mMessageAction.setText(userAction);
            sectionInfoHolder.mMessagePanelView.setVisibility(View.VISIBLE);
            // A reference comparison, true only when the caller passes that exact field, as
            // setupSwipeRightCommentsPanel does; the info page then gets the opposite swipe
            // message.
            if (message == mSwipeRightToShowCommentsMessage) {
                sectionInfoHolder.mMessage.setText(mSwipeLeftToShowCommentsMessage);
            } else {
                sectionInfoHolder.mMessage.setText(message);
            }

            // The cast requires the divider to sit in a ConstraintLayout. Its height is 50dp when
            // the checkbox row is shown and 20dp otherwise, and only the comment page's divider is
            // resized.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                    commentSectionHolder.mVerticalDivider.getLayoutParams();

            if (isRaiseHand) {
                sectionInfoHolder.mUserCheckbox.setVisibility(View.VISIBLE);
                commentSectionHolder.mUserCheckbox.setVisibility(View.VISIBLE);

                params.height = m50DP;
            } else {
                sectionInfoHolder.mUserCheckbox.setVisibility(View.GONE);
                commentSectionHolder.mUserCheckbox.setVisibility(View.GONE);
                params.height = m20DP;
            }
            commentSectionHolder.mVerticalDivider.setLayoutParams(params);

            if (userAction.isEmpty()) {
                commentSectionHolder.mVerticalDivider.setVisibility(View.GONE);
                sectionInfoHolder.mVerticalDivider.setVisibility(View.GONE);
            } else {
                commentSectionHolder.mVerticalDivider.setVisibility(View.VISIBLE);
                sectionInfoHolder.mVerticalDivider.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in showPanelView ==>> %s", e.getMessage());
        }
    }

    /**
     * Mirrors the comment page's click handler but reads the info page's icon, message and
     * checkbox; the comment-icon case marks the section hint as dismissed.
     */
    private void onClickInfoPanel() {
        try {

            if (sectionInfoHolder.mIcon.getDrawable() == mCommentIcon) {
                commentsSectionHidden = true;
                sectionInfoHolder.mMessagePanelView.setVisibility(View.GONE);
            } else if (sectionInfoHolder.mIcon.getDrawable() == mCommentDisableIcon) {
                commentSectionHolder.mPanelView.setVisibility(View.GONE);
                sectionInfoHolder.mMessagePanelView.setVisibility(View.GONE);
            } else if (sectionInfoHolder.mIcon.getDrawable() == mRaiseHandIcon) {
                PresentationUtility.setKeyedPreferenceForId(context, EdDataConstant.agoraRaiseHandToCoBroadcastStatusKey,
                        sectionInfoHolder.mUserCheckbox.isChecked(), organization != null ? organization.id : 0);
                commentSectionHolder.mPanelView.setVisibility(View.GONE);
                sectionInfoHolder.mMessagePanelView.setVisibility(View.GONE);
            } else if (sectionInfoHolder.mIcon.getDrawable() == mRaisedHandIcon) {
                commentSectionHolder.mPanelView.setVisibility(View.GONE);
                sectionInfoHolder.mMessagePanelView.setVisibility(View.GONE);
                if (commentSectionHolder.mMessageAction.getText().toString().equalsIgnoreCase(mViewMessage))
                    listener.onViewMessageClicked();
            } else if (sectionInfoHolder.mIcon.getDrawable() == mSkillCoinIcon) {
                commentSectionHolder.mPanelView.setVisibility(View.GONE);
                sectionInfoHolder.mMessagePanelView.setVisibility(View.GONE);
            } else if (sectionInfoHolder.mMessage.getText().equals(mRaiseHandCoBroadcastLivestreamLabel)) {
                boolean isRaiseHandReserved = sectionInfoHolder.mUserCheckbox.isChecked();
                PresentationUtility.setKeyedPreferenceForId(context, EdDataConstant.
                        agoraRaiseHandToCoBroadcastStatusKey, isRaiseHandReserved, organization != null ? organization.id : 0);
            } else {
                commentSectionHolder.mPanelView.setVisibility(View.GONE);
                sectionInfoHolder.mMessagePanelView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in onClickInFoPanel ==>> %s", e.getMessage());
        }
    }

    /**
     * Ignored when the user may not comment or the list is null; otherwise the adapter takes the
     * comments and the swipe hints are recomputed from the new count.
     */
    public void addCommentList(List<Comment> commentList) {
        try {
            if (UserPermissionUtil.canCreateComment(this.user) && commentList != null) {
                commentAdapter.addComments(commentList);
                setupSwipeRightCommentsPanel();
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in addCommentList ==>> " + e.getMessage());
        }
    }

    public void addNewComment(Comment comment) {
        try {
            // Only if the user has permission to comment
            if (UserPermissionUtil.canCreateComment(this.user) && comment != null) {
                commentAdapter.addComment(comment);
                // Each arrival re-runs the hint logic, so the disabled-comment hint reappears with
                // every comment until the user taps it.
                setupSwipeRightCommentsPanel();
            }
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in addNewComment ==>> " + e.getMessage());
        }
    }

    /**
     * The count comes straight from the adapter; it is the same count that decides whether the
     * swipe hints appear.
     */
    public int getCommentCount() {
        return commentAdapter.getItemCount();
    }

    /**
     * Returns the comment page panel's current text, or an empty string if reading it throws.
     */
    public String getMessageText() {
        try {
            return commentSectionHolder.mMessage.getText().toString();
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getMessage ==>> %s", e.getMessage());
        }
        return "";
    }

    /**
     * Hides only the comment page's panel; the info page's panel keeps its state.
     */
    public void hidePanelView() {
        try {
            commentSectionHolder.mPanelView.setVisibility(View.GONE);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in hidePanelView ==>> %s", e.getMessage());
        }
    }

    /**
     * Call-declined hint with a Got it action and no checkbox.
     */
    public void showCallDeclinedPanel(String message) {
        showPanelView(mIcCallDecline, message, mGotItMessage, false);
    }

    /**
     * Text-only hint with no icon and an empty action, so showPanelView also hides the dividers.
     */
    public void showMessagePanel(String message) {
        showPanelView(null, message, "", false);
    }

    /**
     * The hint appears only when raising hands is not restricted, the organization's flag
     * preference is on, and the user has not yet saved the checkbox as checked; the organization
     * id falls back to 0.
     */
    public void setupRaiseHandPanel() {
        if (!this.raiseHandRestricted) {
            boolean flag = PresentationUtility.getFlagPreferenceForId(context, organization != null ? organization.id : 0);
            if (flag) {
                boolean isRaiseHandCheckBoxChecked = PresentationUtility.getOrgBooleanPreference(context, EdDataConstant.agoraRaiseHandToCoBroadcastStatusKey, organization != null ? organization.id : 0);
                if (!isRaiseHandCheckBoxChecked) {
                    showPanelView(mRaiseHandIcon, mRaiseHandCoBroadcastLivestreamLabel, mGotItMessage, true);
                }
            }
        }
    }

    /**
     * The name is put into the raised or the cancelled placeholder with String.format. A raised
     * hand offers the View action, which the click handlers pass to onViewMessageClicked, while a
     * cancellation offers only Got it.
     */
    public void showSomeoneRaisedHandPanel(String user, boolean isRaised) {
        try {
            String message;
            if (isRaised)
                message = String.format(mRaisedHandPlaceHolderMessage, user);
            else
                message = String.format(mCancelledRaisedHandPlaceHolderMessage, user);

            showPanelView(mRaisedHandIcon, message, isRaised ? mViewMessage : mGotItMessage, false);
        } catch (Exception e) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in showSomeoneRaisedHandPanelView ==>> " + e.getMessage());
        }
    }

    /**
     * Implemented by the parent fragment: two callbacks for user actions and three getters that
     * onCreate reads once.
     */
    public interface Listener {
        void onUserProfileClicked(User user);

        void onViewMessageClicked();

        boolean isRaiseHandRestricted();

        User getCurrentUser();

        Organization getOrganization();
    }

}
