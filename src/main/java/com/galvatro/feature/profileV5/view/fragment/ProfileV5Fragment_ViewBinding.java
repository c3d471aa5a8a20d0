/*
 * Connects ProfileV5Fragment to the views of its inflated layout through Butterknife's helpers.
 * The constructor runs in three steps: it finds each view by id under the source view and stores
 * it in a fragment field, attaches debouncing click listeners that call fragment methods, and then
 * reads colors, drawables, integers and strings from the source view's context into fragment
 * fields. unbind undoes the view side: it clears the fragment's view fields, removes each listener
 * it attached and drops its own references, but leaves the resource values on the fragment. The
 * binding's fragment reference marks a live binding; it is set first in the constructor and
 * cleared first in unbind, so unbind can run only once per instance. Several views share one
 * handler, for example six views call onFollowUnFollowClick and four call onClickBackArrow, so
 * changing a handler changes what every one of those views does.
 */
package com.galvatro.feature.profileV5.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.view.ReadMoreTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Implements Unbinder so the owner can release everything with a single unbind call; between
 * construction and unbind the instance holds the fragment plus 34 views that carry listeners.
 */
public final class ProfileV5Fragment_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind, and the only guard unbind checks, so a second
     * unbind on the same instance throws instead of running again.
     */
    private ProfileV5Fragment profileFragment;

    /**
     * These are the views that received a click listener, kept so unbind can remove each one. Some
     * of them are not stored on the fragment at all: the two count titles, the organization
     * card and the views bound for a click only. Every one is assigned in the constructor, so none
     * is null when unbind first runs.
     */
    private View followingCountView;
    private View followerCountView;
    private View addSkillsPassportView;
    private View skillCardContainerView;
    private View badgeCardContainerView;
    private View certificateCardContainerView;
    private View assessmentCardContainerView;
    private View threeDotMenuView;
    /**
     * The header follow button; the toolbar icon below and four later click-only views also route
     * to onFollowUnFollowClick.
     */
    private View headerFollowUnfollowView;
    private View toolbarFollowUnfollowView;
    /**
     * Tapping the expanded toolbar background runs onClickBackArrow, the same as the two arrow
     * icons and the collapsed background, so four of these fields carry that one handler.
     */
    private View expandedToolbarBgView;
    private View toolbarBackArrowView;
    private View headerBackArrowView;
    private View learningGoalEmptyView;
    private View headerFollowingView;
    private View followingCountTitleView;
    private View followerCountTitleView;
    /**
     * Its view is the organization card that leads to redirectToMyOrganizationScreen; the card
     * header logo held at the end of this list calls the same method.
     */
    private View myOrganizationCardView;
    private View skillPassportAddButtonView;
    private View assessmentViewContainerView;
    private View collapsedToolbarBgView;
    private View badgeViewContainerView;
    private View certificateViewContainerView;
    private View headerFollowersView;
    private View headerFollowersTitleView;
    private View headerFollowingCountView;
    private View headerFollowingTitleView;
    private View skillsViewContainerView;
    private View headerThreeDotIconView;
    private View followLayoutView;
    private View profileHeadingView;
    private View followTextView;
    private View learningGoalEmptyImageView;
    private View cardHeaderLogoView;

    @UiThread
    public ProfileV5Fragment_ViewBinding(final ProfileV5Fragment profileFragment, View source) {
        // Assigned first so unbind has its guard. If a required lookup below throws, the
        // constructor never completes, yet the fragment fields set before the failure keep their
        // values.
        this.profileFragment = profileFragment;
        // Reused slot: each click-bound section puts the found view here, and then the fragment
        // field (after a cast) and the binding's own field take that same reference.
        View view;

        // Fields binding
        profileFragment.myOrgManagerList = Utils.findRequiredViewAsType(source, R.id.rv_MyOrganization_managerList, "field 'myOrgManagerList'", RecyclerView.class);
        // Each findRequiredViewAsType call looks the id up under source and checks it against the
        // given class. A missing id, or a view of another class, makes Butterknife throw
        // IllegalStateException with the quoted description in the message, which names the field
        // to look for in the layout.
        profileFragment.myOrgProfileSection = Utils.findRequiredViewAsType(source, R.id.cl_profile_myOrgSection, "field 'myOrgProfileSection'", ConstraintLayout.class);
        profileFragment.mMyOrganizationProfileEmptyImage = Utils.findRequiredViewAsType(source, R.id.iv_myOrganization_Profile_Empty, "field 'mMyOrganizationProfileEmptyImage'", AppCompatImageView.class);
        profileFragment.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout_profileV5Fragment, "field 'appBarLayout'", AppBarLayout.class);
        profileFragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_profileV5Fragment, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        profileFragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_profileV5Fragment, "field 'toolbar'", Toolbar.class);
        profileFragment.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Header_userName, "field 'tvUserName'", AppCompatTextView.class);
        profileFragment.tvDesignation = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Header_userDesignation, "field 'tvDesignation'", AppCompatTextView.class);
        // The view with this id must be a ReadMoreTextView or a subclass of it; a plain text view
        // there fails the type check at bind time, not later when the bio is set.
        profileFragment.tvBio = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Header_userBio, "field 'tvBio'", ReadMoreTextView.class);
        profileFragment.ivUserImage = Utils.findRequiredViewAsType(source, R.id.iv_profileV5Header_userImage, "field 'ivUserImage'", AppCompatImageView.class);
        profileFragment.mIvBannerImage = Utils.findRequiredViewAsType(source, R.id.iv_profileV5Header_bannerImage, "field 'mIvBannerImage'", AppCompatImageView.class);
        profileFragment.mIvBannerBlurImage = Utils.findRequiredViewAsType(source, R.id.iv_profileV5Header_bannerBlurImage, "field 'mIvBannerBlurImage'", AppCompatImageView.class);
        profileFragment.ivToolbarUserImage = Utils.findRequiredViewAsType(source, R.id.iv_profileV5Toolbar_userImage, "field 'ivToolbarUserImage'", AppCompatImageView.class);
        profileFragment.tvToolbarUserName = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Toolbar_userName, "field 'tvToolbarUserName'", AppCompatTextView.class);
        // The id is toolbar_profile_designation, not the tv_profileV5Toolbar_ form used on the two
        // lines above, so a layout edit has to keep this exact name.
        profileFragment.tvToolbarUserDesignation = Utils.findRequiredViewAsType(source, R.id.toolbar_profile_designation, "field 'tvToolbarUserDesignation'", AppCompatTextView.class);
        profileFragment.tvUserScore = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Header_userScore, "field 'tvUserScore'", AppCompatTextView.class);
        profileFragment.tvUserScoreTitle = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Header_userScoreTitle, "field 'tvUserScoreTitle'", AppCompatTextView.class);

        // For views that need both a field and a click handler, findRequiredView fetches the plain
        // View with a description naming both, and castView checks the type as a separate step.
        // The one lookup then serves the fragment field, the binding's field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_profileV5Header_userFollowingCount, "field 'tvFollowingCount' and method 'onClickFollowingCount'");
        profileFragment.tvFollowingCount = Utils.castView(view, R.id.tv_profileV5Header_userFollowingCount, "field 'tvFollowingCount'", AppCompatTextView.class);
        // Kept on the binding because unbind nulls the fragment fields before it removes
        // listeners, and needs its own reference to reach this view at that point.
        followingCountView = view;
        // DebouncingOnClickListener drops a click if any debouncing listener already fired in the
        // same frame. The first click turns all of them off, and a runnable posted to the view
        // turns them back on, so a fast double tap on the count and then its title produces one
        // onClickFollowingCount call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The anonymous listener captures the constructor's final profileFragment
                // parameter, not this.profileFragment. It therefore still reaches the fragment
                // after unbind nulls the binding's field, and only removing the listener in unbind
                // stops those calls.
                profileFragment.onClickFollowingCount();
            }
        });

        // Same shape as the following count. tvFollowerCount, its title, the followers text and
        // the followers title, four views in all, end in onClickFollowerCount.
        view = Utils.findRequiredView(source, R.id.tv_profileV5Header_userFollowerCount, "field 'tvFollowerCount' and method 'onClickFollowerCount'");
        profileFragment.tvFollowerCount = Utils.castView(view, R.id.tv_profileV5Header_userFollowerCount, "field 'tvFollowerCount'", AppCompatTextView.class);
        followerCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onClickFollowerCount();
            }
        });

        // Bound as fields only: this binding attaches no listener to the seek bar or the learning
        // goal target text.
        profileFragment.seekBarClcHours = Utils.findRequiredViewAsType(source, R.id.sb_profileV5Fragment_clcHours, "field 'seekBarClcHours'", AppCompatSeekBar.class);
        profileFragment.tvLearningGoalTarget = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Fragment_learningGoalValue, "field 'tvLearningGoalTarget'", AppCompatTextView.class);

        // The add-skills text here and the skill_passport_add_btn view bound further down both
        // call onClickAddSkillsPassport.
        view = Utils.findRequiredView(source, R.id.add_skills_passport, "field 'addSkillsPassport' and method 'onClickAddSkillsPassport'");
        profileFragment.addSkillsPassport = Utils.castView(view, R.id.add_skills_passport, "field 'addSkillsPassport'", AppCompatTextView.class);
        addSkillsPassportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onClickAddSkillsPassport();
            }
        });

        // The classes passed here set the types the layout may use for these ids.
        // skill_passport_empty_view has to be a CardView and skill_passport_container a
        // HorizontalScrollView, or binding throws.
        profileFragment.skillPassportEmptyView = Utils.findRequiredViewAsType(source, R.id.skill_passport_empty_view, "field 'skillPassportEmptyView'", CardView.class);
        profileFragment.mSkillPassportContainer = Utils.findRequiredViewAsType(source, R.id.skill_passport_container, "field 'mSkillPassportContainer'", HorizontalScrollView.class);

        // This card container and skills_view_container both call onClickSkillsCardContainer. The
        // same pairing repeats for badges, certificates and assessments: a *_card_container kept
        // as a field, and a *_view_container bound for the click alone.
        view = Utils.findRequiredView(source, R.id.skill_card_container, "field 'mSkillCardContainerView' and method 'onClickSkillsCardContainer'");
        profileFragment.mSkillCardContainerView = Utils.castView(view, R.id.skill_card_container, "field 'mSkillCardContainerView'", CardView.class);
        skillCardContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onClickSkillsCardContainer();
            }
        });

        profileFragment.tvSkillCount = Utils.findRequiredViewAsType(source, R.id.tv_skill_count, "field 'tvSkillCount'", AppCompatTextView.class);
        profileFragment.tvSkillAddLabel = Utils.findRequiredViewAsType(source, R.id.tv_skill_add_label, "field 'tvSkillAddLabel'", AppCompatTextView.class);

        view = Utils.findRequiredView(source, R.id.badge_card_container, "field 'badgeCardContainerView' and method 'onClickBadgeCardContainer'");
        profileFragment.badgeCardContainerView = Utils.castView(view, R.id.badge_card_container, "field 'badgeCardContainerView'", CardView.class);
        // Without a qualifier this name is the binding's own field, not
        // profileFragment.badgeCardContainerView set on the line above. Both hold the same view
        // until unbind clears each one on its own.
        badgeCardContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onClickBadgeCardContainer();
            }
        });

        profileFragment.tvBadgeCount = Utils.findRequiredViewAsType(source, R.id.tv_badge_count, "field 'tvBadgeCount'", AppCompatTextView.class);
        profileFragment.tvBadgeAddLabel = Utils.findRequiredViewAsType(source, R.id.tv_badge_add_label, "field 'tvBadgeAddLabel'", AppCompatTextView.class);

        view = Utils.findRequiredView(source, R.id.certificate_card_container, "field 'certificateCardContainerView' and method 'onClickCertificateCardContainer'");
        profileFragment.certificateCardContainerView = Utils.castView(view, R.id.certificate_card_container, "field 'certificateCardContainerView'", CardView.class);
        // Again the binding's field, which shares its name with the fragment field assigned just
        // above.
        certificateCardContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onClickCertificateCardContainer();
            }
        });

        profileFragment.tvCertificateCount = Utils.findRequiredViewAsType(source, R.id.tv_certificate_count, "field 'tvCertificateCount'", AppCompatTextView.class);
        profileFragment.tvCertificateAddLabel = Utils.findRequiredViewAsType(source, R.id.tv_certificate_add_label, "field 'tvCertificateAddLabel'", AppCompatTextView.class);

        view = Utils.findRequiredView(source, R.id.assessment_card_container, "field 'assessmentCardContainerView' and method 'onClickAssessmentCardContainer'");
        profileFragment.assessmentCardContainerView = Utils.castView(view, R.id.assessment_card_container, "field 'assessmentCardContainerView'", CardView.class);
        // The binding's field, as with the badge and certificate containers; the fragment's
        // assessmentCardContainerView was set on the line above.
        assessmentCardContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onClickAssessmentCardContainer();
            }
        });

        profileFragment.tvAssessmentCount = Utils.findRequiredViewAsType(source, R.id.tv_assessment_count, "field 'tvAssessmentCount'", AppCompatTextView.class);
        profileFragment.tvAssessmentAddLabel = Utils.findRequiredViewAsType(source, R.id.tv_assessment_add_label, "field 'tvAssessmentAddLabel'", AppCompatTextView.class);
        profileFragment.myOrganizationHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_myOrganization_Profile_HeaderTitle, "field 'myOrganizationHeaderTitle'", AppCompatTextView.class);
        profileFragment.cardLearningGoals = Utils.findRequiredViewAsType(source, R.id.card_profileV5Fragment_learningGoals, "field 'cardLearningGoals'", MaterialCardView.class);

        // The toolbar three-dot icon is kept on the fragment, while the header three-dot icon
        // further down is bound for its click only; both call onClickThreeDotMenu.
        view = Utils.findRequiredView(source, R.id.iv_profileV5Toolbar_threeDotMenu, "field 'ivProfileThreeDotMenuToolbar' and method 'onClickThreeDotMenu'");
        profileFragment.ivProfileThreeDotMenuToolbar = Utils.castView(view, R.id.iv_profileV5Toolbar_threeDotMenu, "field 'ivProfileThreeDotMenuToolbar'", AppCompatImageView.class);
        threeDotMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onClickThreeDotMenu();
            }
        });

        profileFragment.tvProfileSuspendedLabel = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Header_suspendedLabel, "field 'tvProfileSuspendedLabel'", AppCompatTextView.class);

        // onFollowUnFollowClick serves six views: this button, the toolbar icon, the header
        // following icon, ll_follow, profile_heading_text_view and tv_follow. doClick ignores the
        // view it receives, so the fragment cannot tell from the call which of them was tapped.
        view = Utils.findRequiredView(source, R.id.btn_profileV5Header_followUnfollow, "field 'btnHeaderFollowUnfollow' and method 'onFollowUnFollowClick'");
        profileFragment.btnHeaderFollowUnfollow = Utils.castView(view, R.id.btn_profileV5Header_followUnfollow, "field 'btnHeaderFollowUnfollow'", AppCompatButton.class);
        headerFollowUnfollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onFollowUnFollowClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_profileV5Toolbar_followUnfollow, "field 'ivToolbarFollowUnfollow' and method 'onFollowUnFollowClick'");
        profileFragment.ivToolbarFollowUnfollow = Utils.castView(view, R.id.iv_profileV5Toolbar_followUnfollow, "field 'ivToolbarFollowUnfollow'", AppCompatImageView.class);
        toolbarFollowUnfollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onFollowUnFollowClick();
            }
        });

        // Assigned without castView, so any view class at this id binds. Tapping this background
        // runs onClickBackArrow, just like the arrow icons.
        view = Utils.findRequiredView(source, R.id.view_profileV5Header_expandedToolbarBg, "field 'viewHeaderToolbar' and method 'onClickBackArrow'");
        profileFragment.viewHeaderToolbar = view;
        expandedToolbarBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onClickBackArrow();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_profileV5Toolbar_backArrow, "field 'ivToolbarBackArrow' and method 'onClickBackArrow'");
        profileFragment.ivToolbarBackArrow = Utils.castView(view, R.id.iv_profileV5Toolbar_backArrow, "field 'ivToolbarBackArrow'", AppCompatImageView.class);
        toolbarBackArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onClickBackArrow();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_profileV5Header_backArrow, "field 'ivHeaderBackArrow' and method 'onClickBackArrow'");
        profileFragment.ivHeaderBackArrow = Utils.castView(view, R.id.iv_profileV5Header_backArrow, "field 'ivHeaderBackArrow'", AppCompatImageView.class);
        headerBackArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onClickBackArrow();
            }
        });

        // The carousel and topics lists are bound as fields only; their adapters and layout
        // managers are not set by this binding.
        profileFragment.rvHorizontalCarousel = Utils.findRequiredViewAsType(source, R.id.rv_profileV5Fragment_carousels, "field 'rvHorizontalCarousel'", RecyclerView.class);
        profileFragment.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_profileV5Fragment, "field 'coordinatorLayout'", CoordinatorLayout.class);
        profileFragment.tvSeekBarThumbLabel = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Fragment_seekbarThumbLabel, "field 'tvSeekBarThumbLabel'", AppCompatTextView.class);
        profileFragment.tvTopicsLabel = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Header_topicsLabel, "field 'tvTopicsLabel'", AppCompatTextView.class);
        profileFragment.rvTopicsList = Utils.findRequiredViewAsType(source, R.id.rv_profileV5Header_topicsList, "field 'rvTopicsList'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.cl_profileV5Header_learningGoalsEmpty, "field 'learningGoalEmptyView' and method 'onLearningGoalEmptyViewClick'");
        profileFragment.learningGoalEmptyView = Utils.castView(view, R.id.cl_profileV5Header_learningGoalsEmpty, "field 'learningGoalEmptyView'", ConstraintLayout.class);
        // The binding-side field with the same name as the fragment's learningGoalEmptyView.
        // unbind clears both: the fragment's along with the other field nulls, and this one after
        // removing its listener.
        learningGoalEmptyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onLearningGoalEmptyViewClick();
            }
        });

        profileFragment.myLearningGoalsTextView = Utils.findRequiredViewAsType(source, R.id.my_learning_text_view, "field 'myLearningGoalsTextView'", AppCompatTextView.class);
        // These fields hold ConstraintLayout Group helpers, which apply a visibility change to
        // every view they reference, so one call shows or hides the score, following or follower
        // block as a unit.
        profileFragment.groupUserScore = Utils.findRequiredViewAsType(source, R.id.group_profileV5Header_userScore, "field 'groupUserScore'", Group.class);
        profileFragment.groupUserFollowing = Utils.findRequiredViewAsType(source, R.id.group_profileV5Header_userFollowing, "field 'groupUserFollowing'", Group.class);
        profileFragment.groupUserFollower = Utils.findRequiredViewAsType(source, R.id.group_profileV5Header_userFollowers, "field 'groupUserFollower'", Group.class);
        // findRequiredView without a class: bioDivider, mHeaderDivider and customSnackBarContainer
        // are taken as plain View, so only the presence of the id is checked.
        profileFragment.bioDivider = Utils.findRequiredView(source, R.id.view_profileV5Header_userBioDivider, "field 'bioDivider'");
        profileFragment.mHeaderDivider = Utils.findRequiredView(source, R.id.view_profileV5Header_divider, "field 'mHeaderDivider'");
        profileFragment.clClcHourWrapper = Utils.findRequiredViewAsType(source, R.id.cl_profileV5Fragment_clcHoursWrapper, "field 'clClcHourWrapper'", ConstraintLayout.class);

        view = Utils.findRequiredView(source, R.id.iv_profileV5Header_following, "field 'ivProfileHeaderFollowing' and method 'onFollowUnFollowClick'");
        profileFragment.ivProfileHeaderFollowing = Utils.castView(view, R.id.iv_profileV5Header_following, "field 'ivProfileHeaderFollowing'", AppCompatImageView.class);
        headerFollowingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onFollowUnFollowClick();
            }
        });

        profileFragment.ivNoSmartCardPlaceholder = Utils.findRequiredViewAsType(source, R.id.iv_profileV5Fragment_noSmartCards, "field 'ivNoSmartCardPlaceholder'", AppCompatImageView.class);
        profileFragment.tvNoSmartCardLabel = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Fragment_noSmartCardsLabel, "field 'tvNoSmartCardLabel'", AppCompatTextView.class);
        profileFragment.tvNoSmartCardMessage = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Fragment_noSmartCardsMessage, "field 'tvNoSmartCardMessage'", AppCompatTextView.class);
        // The five snack bar views are all required, so their layout must be present under source
        // even while the snack bar is not shown, or binding throws here.
        profileFragment.customSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'customSnackBarAnimationView'", LottieAnimationView.class);
        profileFragment.customSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'customSnackBarMessageTV'", AppCompatTextView.class);
        profileFragment.customSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'customSnackBarNegativeTV'", AppCompatTextView.class);
        profileFragment.customSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'customSnackBarPositiveTV'", AppCompatTextView.class);
        profileFragment.customSnackBarContainer = Utils.findRequiredView(source, R.id.layout_profileV5_customSnackBar, "field 'customSnackBarContainer'");
        profileFragment.tvSkillPassportTitle = Utils.findRequiredViewAsType(source, R.id.tv_profileV5Fragment_skillPassportTitle, "field 'tvSkillPassportTitle'", AppCompatTextView.class);

        // Bind OnClickListeners
        view = Utils.findRequiredView(source, R.id.tv_profileV5Header_userFollowingCountTitle, "method 'onClickFollowingCount'");
        // Descriptions in this section name only the method, so a missing id here reports the
        // handler name, not a field.
        followingCountTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onClickFollowingCount();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_profileV5Header_userFollowerCountTitle, "method 'onClickFollowerCount'");
        followerCountTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onClickFollowerCount();
            }
        });

        // The organization card and iv_card_header_logo_image_view at the end both run
        // redirectToMyOrganizationScreen.
        view = Utils.findRequiredView(source, R.id.cardView_myOrganization_Profile, "method 'redirectToMyOrganizationScreen'");
        myOrganizationCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.redirectToMyOrganizationScreen();
            }
        });

        view = Utils.findRequiredView(source, R.id.skill_passport_add_btn, "method 'onClickAddSkillsPassport'");
        skillPassportAddButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onClickAddSkillsPassport();
            }
        });

        // assessment_view_container pairs with assessment_card_container above; a tap on either
        // one reaches onClickAssessmentCardContainer.
        view = Utils.findRequiredView(source, R.id.assessment_view_container, "method 'onClickAssessmentCardContainer'");
        assessmentViewContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onClickAssessmentCardContainer();
            }
        });

        // The collapsed toolbar background completes the four back targets, together with the
        // expanded background and the two arrow icons.
        view = Utils.findRequiredView(source, R.id.view_profileV5Header_collapsedToolbarBg, "method 'onClickBackArrow'");
        collapsedToolbarBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onClickBackArrow();
            }
        });

        view = Utils.findRequiredView(source, R.id.badge_view_container, "method 'onClickBadgeCardContainer'");
        badgeViewContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onClickBadgeCardContainer();
            }
        });

        view = Utils.findRequiredView(source, R.id.certificate_view_container, "method 'onClickCertificateCardContainer'");
        certificateViewContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onClickCertificateCardContainer();
            }
        });

        // With tvFollowerCount and its title above, these two header texts make four views on
        // onClickFollowerCount; the next two do the same for onClickFollowingCount.
        view = Utils.findRequiredView(source, R.id.tv_profileV5Header_followers, "method 'onClickFollowerCount'");
        headerFollowersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onClickFollowerCount();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_profileV5Header_followersTitle, "method 'onClickFollowerCount'");
        headerFollowersTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onClickFollowerCount();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_profileV5Header_following, "method 'onClickFollowingCount'");
        headerFollowingCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onClickFollowingCount();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_profileV5Header_followingTitle, "method 'onClickFollowingCount'");
        headerFollowingTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onClickFollowingCount();
            }
        });

        view = Utils.findRequiredView(source, R.id.skills_view_container, "method 'onClickSkillsCardContainer'");
        skillsViewContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onClickSkillsCardContainer();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_profileV5Header_threeDotIcon, "method 'onClickThreeDotMenu'");
        headerThreeDotIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onClickThreeDotMenu();
            }
        });

        // ll_follow, the heading text and tv_follow are three more entry points to
        // onFollowUnFollowClick, none of them stored on the fragment.
        view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onFollowUnFollowClick'");
        followLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onFollowUnFollowClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.profile_heading_text_view, "method 'onFollowUnFollowClick'");
        profileHeadingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onFollowUnFollowClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_follow, "method 'onFollowUnFollowClick'");
        followTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onFollowUnFollowClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_learning_goal_empty_view, "method 'onLearningGoalEmptyViewClick'");
        learningGoalEmptyImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.onLearningGoalEmptyViewClick();
            }
        });

        // The last click binding. Each one added in this constructor needs a matching
        // remove-and-null pair in unbind, or its listener stays attached after unbind.
        view = Utils.findRequiredView(source, R.id.iv_card_header_logo_image_view, "method 'redirectToMyOrganizationScreen'");
        cardHeaderLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                profileFragment.redirectToMyOrganizationScreen();
            }
        });

        // Resource values binding
        final Context context = source.getContext();
        // Resource values are read only after every view has bound, using source.getContext(), so
        // colors and drawables resolve against that context's theme. This binding reads them once
        // and does not refresh them.
        final Resources resources = context.getResources();
        // ContextCompat.getColor returns a packed ARGB int on every API level, including those
        // below the one that added Context.getColor.
        profileFragment.mWhiteColor = ContextCompat.getColor(context, R.color.white);
        profileFragment.mBlackColor = ContextCompat.getColor(context, R.color.black);
        // Drawables loaded from one resource can share constant state, so tinting one of these
        // without mutate() may change other users of the same resource.
        profileFragment.mDrawableFollow = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
        profileFragment.drawableFollowing = ContextCompat.getDrawable(context, R.drawable.button_following_background);
        profileFragment.drawableFollowIcon = ContextCompat.getDrawable(context, R.drawable.ic_profile_v5_follow);
        profileFragment.drawableFollowingIcon = ContextCompat.getDrawable(context, R.drawable.ic_profile_v5_following);
        profileFragment.drawableThreeDotMenu = ContextCompat.getDrawable(context, R.drawable.ic_three_dot_menu);
        profileFragment.drawableBackIcon = ContextCompat.getDrawable(context, R.drawable.back_arrow);
        // The values come from the integer resources, so editing those resources changes these
        // fields without any change to this code.
        profileFragment.mInteger22 = resources.getInteger(R.integer.integer_22);
        profileFragment.mInteger18 = resources.getInteger(R.integer.integer_18);
        // Each string is resolved for the configuration of source's context at the moment binding
        // runs.
        profileFragment.followLabel = resources.getString(R.string.follow_button_text);
        profileFragment.followingLabel = resources.getString(R.string.following_button_text);
        profileFragment.mPathwayBadgesStr = resources.getString(R.string.pathway_badges);
        profileFragment.mUnlockBadgesTitle = resources.getString(R.string.unlock_badge_by_completion_of_pathway);
        profileFragment.stringHour = resources.getString(R.string.clc_hour_text);
        profileFragment.stringMinute = resources.getString(R.string.clc_min_text);
        profileFragment.stringTargetClc = resources.getString(R.string.profile_learning_goals_hrs_target_value);
        profileFragment.mStringViewAll = resources.getString(R.string.view_all_label);
        profileFragment.mCertificatesHeaderStr = resources.getString(R.string.profile_certificates);
        profileFragment.mEmptyCertificatesMessage = resources.getString(R.string.empty_certificates_message);
        profileFragment.mAddCertificatesStr = resources.getString(R.string.add_certificates);
        profileFragment.cardSuccessfullyPromoted = resources.getString(R.string.card_successfully_promoted);
        profileFragment.cardSuccessfullyUnPromoted = resources.getString(R.string.card_successfully_unpromoted);
        profileFragment.stringHyphen = resources.getString(R.string.hyphen);
        profileFragment.stringSkills = resources.getString(R.string.learning_skills);
        profileFragment.stringMyLearningGoals = resources.getString(R.string.my_learning_topics);
        profileFragment.curatorChannelContentSuccessfulMessage = resources.getString(R.string.curator_channel_content_successful_message);
        profileFragment.ok = resources.getString(R.string.ok);
        profileFragment.mStringUnfollowUserConfirmation = resources.getString(R.string.unfollow_confirmation_message);
        profileFragment.mStringUnfollowLabel = resources.getString(R.string.unfollow);
        // mStringCancel and mCancelMsg are both loaded from R.string.cancel, so they always hold
        // the same text.
        profileFragment.mStringCancel = resources.getString(R.string.cancel);
        profileFragment.stringSomethingWentWrong = resources.getString(R.string.something_went_wrong_error_message);
        profileFragment.mStringSomethingWentWrongPleaseTryAgain = resources.getString(R.string.some_thing_wrong_message);
        profileFragment.mDismissAssignmentSuccessMessage = resources.getString(R.string.dismiss_assignment_success_message);
        profileFragment.stringNoSmartCardMessage = resources.getString(R.string.profile_no_smartcard_created);
        profileFragment.contentNotExitsMsg = resources.getString(R.string.this_content_does_not_exist_or_has_been_deleted);
        profileFragment.mOopsLabel = resources.getString(R.string.login_message_error1);
        profileFragment.mOkayLabel = resources.getString(R.string.okay);
        profileFragment.mStringDownloadingStarted = resources.getString(R.string.message_downloading_started);
        profileFragment.mStringDownloadTransciptNotSupported = resources.getString(R.string.profile_download_transcript_not_supported);
        profileFragment.stringNoPDFSupportApp = resources.getString(R.string.profile_transcript_no_pdf_supported_app);
        profileFragment.mPermissionDeniedMessage = resources.getString(R.string.permission_denied_message);
        profileFragment.mExternalStoragePermissionDeniedMsg = resources.getString(R.string.external_storage_permission_denied);
        profileFragment.mCancelMsg = resources.getString(R.string.cancel);
        profileFragment.mGrant = resources.getString(R.string.grant);
        profileFragment.mStringTranscriptOpenWith = resources.getString(R.string.profile_transcript_open_with);
        profileFragment.mStringShareWith = resources.getString(R.string.share_using_title);
        profileFragment.unableDownloadTranscript = resources.getString(R.string.unable_to_download_transcript);
        profileFragment.pleaseCheckYourInternetConnectionAndTryAgain = resources.getString(R.string.please_check_your_internet_connection_and_try_again);
        profileFragment.assignedCardSuccessMessage = resources.getString(R.string.card_assigned_success_message);
        profileFragment.sharedCardSuccessMessage = resources.getString(R.string.card_shared_success_message);
        profileFragment.otherString = resources.getString(R.string.edbot_string_other);
        profileFragment.mYouString = resources.getString(R.string.you_label);
        profileFragment.transcriptSuccessfullyGeneratedMessage = resources.getString(R.string.transcript_successfully_generated_message);
        profileFragment.mRequestForTranscriptAfterSometimeMessage = resources.getString(R.string.request_for_transcript_after_sometime_message);
        profileFragment.mSuspendedLabel = resources.getString(R.string.your_ranking_has_been_suspended);
        profileFragment.mExtraSpace = resources.getString(R.string.extra_spacing);
    }

    @Override
    public void unbind() {
        // Copies the field into a local so the field can be cleared before the rest of the work,
        // and fails fast if an earlier unbind already cleared it.
        ProfileV5Fragment profileFragment = this.profileFragment;
        if (profileFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so if a later step threw, calling unbind again would hit
        // the guard instead of repeating half-done work.
        this.profileFragment = null;

        // Fields unbinding
        profileFragment.myOrgManagerList = null;
        // Every view field the constructor set is nulled in the same order, so the fragment stops
        // holding the view hierarchy; code that reads these fields after unbind gets null.
        profileFragment.myOrgProfileSection = null;
        profileFragment.mMyOrganizationProfileEmptyImage = null;
        profileFragment.appBarLayout = null;
        profileFragment.mSwipeRefreshLayout = null;
        profileFragment.toolbar = null;
        profileFragment.tvUserName = null;
        profileFragment.tvDesignation = null;
        profileFragment.tvBio = null;
        profileFragment.ivUserImage = null;
        profileFragment.mIvBannerImage = null;
        profileFragment.mIvBannerBlurImage = null;
        profileFragment.ivToolbarUserImage = null;
        profileFragment.tvToolbarUserName = null;
        profileFragment.tvToolbarUserDesignation = null;
        profileFragment.tvUserScore = null;
        profileFragment.tvUserScoreTitle = null;
        profileFragment.tvFollowingCount = null;
        profileFragment.tvFollowerCount = null;
        profileFragment.seekBarClcHours = null;
        profileFragment.tvLearningGoalTarget = null;
        profileFragment.addSkillsPassport = null;
        profileFragment.skillPassportEmptyView = null;
        profileFragment.mSkillPassportContainer = null;
        profileFragment.mSkillCardContainerView = null;
        profileFragment.tvSkillCount = null;
        profileFragment.tvSkillAddLabel = null;
        profileFragment.badgeCardContainerView = null;
        profileFragment.tvBadgeCount = null;
        profileFragment.tvBadgeAddLabel = null;
        profileFragment.certificateCardContainerView = null;
        profileFragment.tvCertificateCount = null;
        profileFragment.tvCertificateAddLabel = null;
        profileFragment.assessmentCardContainerView = null;
        profileFragment.tvAssessmentCount = null;
        profileFragment.tvAssessmentAddLabel = null;
        profileFragment.myOrganizationHeaderTitle = null;
        profileFragment.cardLearningGoals = null;
        profileFragment.ivProfileThreeDotMenuToolbar = null;
        profileFragment.tvProfileSuspendedLabel = null;
        profileFragment.btnHeaderFollowUnfollow = null;
        profileFragment.ivToolbarFollowUnfollow = null;
        profileFragment.viewHeaderToolbar = null;
        profileFragment.ivToolbarBackArrow = null;
        profileFragment.ivHeaderBackArrow = null;
        profileFragment.rvHorizontalCarousel = null;
        profileFragment.coordinatorLayout = null;
        profileFragment.tvSeekBarThumbLabel = null;
        profileFragment.tvTopicsLabel = null;
        profileFragment.rvTopicsList = null;
        profileFragment.learningGoalEmptyView = null;
        profileFragment.myLearningGoalsTextView = null;
        profileFragment.groupUserScore = null;
        profileFragment.groupUserFollowing = null;
        profileFragment.groupUserFollower = null;
        profileFragment.bioDivider = null;
        profileFragment.mHeaderDivider = null;
        profileFragment.clClcHourWrapper = null;
        profileFragment.ivProfileHeaderFollowing = null;
        profileFragment.ivNoSmartCardPlaceholder = null;
        profileFragment.tvNoSmartCardLabel = null;
        profileFragment.tvNoSmartCardMessage = null;
        profileFragment.customSnackBarAnimationView = null;
        profileFragment.customSnackBarMessageTV = null;
        profileFragment.customSnackBarNegativeTV = null;
        profileFragment.customSnackBarPositiveTV = null;
        profileFragment.customSnackBarContainer = null;
        // Resource fields such as mWhiteColor, the drawables and the strings are left set, so the
        // fragment can still read them after unbind.
        profileFragment.tvSkillPassportTitle = null;

        // Unbind OnClickListeners
        followingCountView.setOnClickListener(null);
        followingCountView = null;
        // Each pair removes the listener, which captured the fragment, and then drops the
        // binding's reference, so neither the view nor this binding keeps the fragment reachable
        // through it.
        followerCountView.setOnClickListener(null);
        followerCountView = null;
        addSkillsPassportView.setOnClickListener(null);
        addSkillsPassportView = null;
        skillCardContainerView.setOnClickListener(null);
        skillCardContainerView = null;
        // The binding's badgeCardContainerView; the fragment's field of the same name was already
        // nulled above.
        badgeCardContainerView.setOnClickListener(null);
        badgeCardContainerView = null;
        certificateCardContainerView.setOnClickListener(null);
        certificateCardContainerView = null;
        assessmentCardContainerView.setOnClickListener(null);
        assessmentCardContainerView = null;
        threeDotMenuView.setOnClickListener(null);
        threeDotMenuView = null;
        headerFollowUnfollowView.setOnClickListener(null);
        headerFollowUnfollowView = null;
        toolbarFollowUnfollowView.setOnClickListener(null);
        toolbarFollowUnfollowView = null;
        expandedToolbarBgView.setOnClickListener(null);
        expandedToolbarBgView = null;
        toolbarBackArrowView.setOnClickListener(null);
        toolbarBackArrowView = null;
        headerBackArrowView.setOnClickListener(null);
        headerBackArrowView = null;
        // The binding's learningGoalEmptyView, separate from the fragment field of the same name
        // nulled earlier.
        learningGoalEmptyView.setOnClickListener(null);
        learningGoalEmptyView = null;
        headerFollowingView.setOnClickListener(null);
        headerFollowingView = null;
        followingCountTitleView.setOnClickListener(null);
        followingCountTitleView = null;
        followerCountTitleView.setOnClickListener(null);
        followerCountTitleView = null;
        myOrganizationCardView.setOnClickListener(null);
        myOrganizationCardView = null;
        skillPassportAddButtonView.setOnClickListener(null);
        skillPassportAddButtonView = null;
        assessmentViewContainerView.setOnClickListener(null);
        assessmentViewContainerView = null;
        collapsedToolbarBgView.setOnClickListener(null);
        collapsedToolbarBgView = null;
        badgeViewContainerView.setOnClickListener(null);
        badgeViewContainerView = null;
        certificateViewContainerView.setOnClickListener(null);
        certificateViewContainerView = null;
        headerFollowersView.setOnClickListener(null);
        headerFollowersView = null;
        headerFollowersTitleView.setOnClickListener(null);
        headerFollowersTitleView = null;
        headerFollowingCountView.setOnClickListener(null);
        headerFollowingCountView = null;
        headerFollowingTitleView.setOnClickListener(null);
        headerFollowingTitleView = null;
        skillsViewContainerView.setOnClickListener(null);
        skillsViewContainerView = null;
        headerThreeDotIconView.setOnClickListener(null);
        headerThreeDotIconView = null;
        followLayoutView.setOnClickListener(null);
        followLayoutView = null;
        profileHeadingView.setOnClickListener(null);
        profileHeadingView = null;
        followTextView.setOnClickListener(null);
        followTextView = null;
        learningGoalEmptyImageView.setOnClickListener(null);
        learningGoalEmptyImageView = null;
        // Last of the 34 views; after this the binding holds no view and no fragment.
        cardHeaderLogoView.setOnClickListener(null);
        cardHeaderLogoView = null;
    }
}
