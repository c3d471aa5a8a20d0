/*
 * Wires a user-profile dashboard fragment to its inflated layout with ButterKnife's runtime
 * helpers. The constructor first lets the superclass bind its views. It then finds each required
 * child view by ID, casts it to the expected widget type and stores it in a fragment field, and
 * attaches debounced click listeners that forward taps to fragment methods. Last, it copies
 * colours, drawables and strings from resources into fragment fields. unbind() undoes the view
 * work in reverse order: it clears the fragment's view fields, detaches every listener this class
 * set, and then lets the superclass release its own bindings; it may run only once per binding
 * object.
 */
package com.galvatro.feature.userProfileV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ExtendedChipGroup;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.RadarChart;

/**
 * Binding object for one fragment instance and one root view. It keeps the fragment in target and
 * keeps every view it set a listener on, so unbind() can later detach exactly those listeners.
 * Declared final, so no subclass can add bindings on top of it.
 */
public final class UserProfileV2DashboardFragment_ViewBinding extends LoadDataFragment_ViewBinding {

    /**
     * The seventeen fields below hold the clickable views as returned by the lookup, before any
     * cast. Each is written once in the constructor and must still be non-null when unbind() runs,
     * because unbind() calls setOnClickListener(null) on each one without checking.
     */
    private View myOrganizationVisibilityView;

    /**
     * Clickable learning-goals label; the same view is also stored on the fragment as
     * mTvTopicsLabel, so the fragment's field and this binding's field point to one object.
     */
    private View learningGoalsView;

    private View editLearningGoalView;

    private View myActivityViewAllView;

    private View myActivityVisibilityView;

    private View inProgressViewAllView;

    private View inProgressVisibilityView;

    private View totalLearningHoursVisibilityView;

    /**
     * Holds the whole filter container layout of the learning-hours section, not the filter title
     * text, which is bound separately as a plain field on the fragment.
     */
    private View totalLearningHoursFilterView;

    private View mySkillAssessmentVisibilityView;

    /**
     * This field and the next two hold the three skill-assessment info icons, each with its own
     * listener class and handler, so one can be changed without touching the others.
     */
    private View selfAssessedSkillLevelView;

    private View averagePeerAssessmentView;

    private View recommendedSkillLevelView;

    private View myGroupViewAllView;

    private View myChannelViewAllView;

    /**
     * The two recommendation edit icons are bound for clicks only. The fragment has no field for
     * either one, so these two binding fields are the only references this code keeps to those
     * views.
     */
    private View editRecommendationsFromManagerView;

    private View editRecommendationsFromDevPlanView;

    /**
     * Fragment whose fields this object fills. It is set in the constructor and nulled at the
     * start of unbind(), so a null value is how unbind() tells that the bindings were already
     * cleared.
     */
    private UserProfileV2DashboardFragment target;

    /**
     * Each listener class is a non-static inner class, so it holds an implicit reference to this
     * binding object as well as the fragment. Extending ButterKnife's DebouncingOnClickListener
     * means a tap that arrives before the previous tap's re-enable callback has run on the main
     * thread is dropped, so a quick double tap does not run a handler twice.
     */
    public class MyOrganizationVisibilityClickListener extends DebouncingOnClickListener {

        /**
         * Final and set only by the constructor. doClick dereferences it without a null check, so
         * the listener must be built with a live fragment.
         */
        public final UserProfileV2DashboardFragment fragment;

        public MyOrganizationVisibilityClickListener(UserProfileV2DashboardFragment userProfileV2DashboardFragment) {
            this.fragment = userProfileV2DashboardFragment;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.fragment.navigateToUserProfileV2MyOrganizationVisibility();
        }
    }

    /**
     * Attached to the learning-goals label itself rather than to a separate icon, so tapping the
     * section title runs the fragment's learning-goals info handler.
     */
    public class LearningGoalsInfoClickListener extends DebouncingOnClickListener {

        public final UserProfileV2DashboardFragment fragment;

        public LearningGoalsInfoClickListener(UserProfileV2DashboardFragment userProfileV2DashboardFragment) {
            this.fragment = userProfileV2DashboardFragment;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.fragment.onClickOnLearningGoalsInfo();
        }
    }

    /**
     * Attached to the edit icon of the learning-goals section. Editing goals is routed to the
     * fragment's interest-screen navigation, not to a method named after goals.
     */
    public class EditLearningGoalClickListener extends DebouncingOnClickListener {

        public final UserProfileV2DashboardFragment fragment;

        public EditLearningGoalClickListener(UserProfileV2DashboardFragment userProfileV2DashboardFragment) {
            this.fragment = userProfileV2DashboardFragment;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.fragment.navigateToInterestScreen();
        }
    }

    /**
     * Used by the My Activity "view all" text. It calls a click handler on the fragment, whereas
     * the In Progress "view all" text further down calls a navigation method directly.
     */
    public class MyActivityViewAllClickListener extends DebouncingOnClickListener {

        public final UserProfileV2DashboardFragment fragment;

        public MyActivityViewAllClickListener(UserProfileV2DashboardFragment userProfileV2DashboardFragment) {
            this.fragment = userProfileV2DashboardFragment;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.fragment.onClickMyActivityViewAll();
        }
    }

    /**
     * The visibility icons for My Organization, My Activity, In Progress, Total Learning Hours and
     * My Skill Assessment each get a dedicated listener class, one per navigation target on the
     * fragment.
     */
    public class MyActivityVisibilityClickListener extends DebouncingOnClickListener {

        public final UserProfileV2DashboardFragment fragment;

        public MyActivityVisibilityClickListener(UserProfileV2DashboardFragment userProfileV2DashboardFragment) {
            this.fragment = userProfileV2DashboardFragment;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.fragment.navigateToUserProfileV2MyActivityStreamVisibility();
        }
    }

    /**
     * The In Progress "view all" text opens the user insights screen, not a list screen tied to
     * in-progress items.
     */
    public class InProgressViewAllClickListener extends DebouncingOnClickListener {

        public final UserProfileV2DashboardFragment fragment;

        public InProgressViewAllClickListener(UserProfileV2DashboardFragment userProfileV2DashboardFragment) {
            this.fragment = userProfileV2DashboardFragment;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.fragment.navigateToUserInsightsScreen();
        }
    }

    public class InProgressVisibilityClickListener extends DebouncingOnClickListener {

        public final UserProfileV2DashboardFragment fragment;

        public InProgressVisibilityClickListener(UserProfileV2DashboardFragment userProfileV2DashboardFragment) {
            this.fragment = userProfileV2DashboardFragment;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.fragment.navigateToUserProfileV2InProgressVisibility();
        }
    }

    public class TotalLearningHoursVisibilityClickListener extends DebouncingOnClickListener {

        public final UserProfileV2DashboardFragment fragment;

        public TotalLearningHoursVisibilityClickListener(UserProfileV2DashboardFragment userProfileV2DashboardFragment) {
            this.fragment = userProfileV2DashboardFragment;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.fragment.navigateToUserProfileV2TotalLearningHoursVisibility();
        }
    }

    /**
     * Attached to the whole filter container of the learning-hours section, so the clickable area
     * is the container's full bounds.
     */
    public class TotalLearningHoursFilterClickListener extends DebouncingOnClickListener {

        public final UserProfileV2DashboardFragment fragment;

        public TotalLearningHoursFilterClickListener(UserProfileV2DashboardFragment userProfileV2DashboardFragment) {
            this.fragment = userProfileV2DashboardFragment;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.fragment.onClickTotalLearningHours();
        }
    }

    public class MySkillAssessmentVisibilityClickListener extends DebouncingOnClickListener {

        public final UserProfileV2DashboardFragment fragment;

        public MySkillAssessmentVisibilityClickListener(UserProfileV2DashboardFragment userProfileV2DashboardFragment) {
            this.fragment = userProfileV2DashboardFragment;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.fragment.navigateToUserProfileV2MySkillAssessmentVisibility();
        }
    }

    /**
     * This listener and the next two belong to the three info icons in the skill-assessment
     * section: self-assessed level, average peer assessment and recommended level.
     */
    public class SelfAssessedSkillLevelClickListener extends DebouncingOnClickListener {

        public final UserProfileV2DashboardFragment fragment;

        public SelfAssessedSkillLevelClickListener(UserProfileV2DashboardFragment userProfileV2DashboardFragment) {
            this.fragment = userProfileV2DashboardFragment;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.fragment.onClickOnSelfAssessedSkillLevelSnackMsg();
        }
    }

    public class AveragePeerAssessmentClickListener extends DebouncingOnClickListener {

        public final UserProfileV2DashboardFragment fragment;

        public AveragePeerAssessmentClickListener(UserProfileV2DashboardFragment userProfileV2DashboardFragment) {
            this.fragment = userProfileV2DashboardFragment;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.fragment.onClickOnAveragePeerAssessmentSnackMsg();
        }
    }

    public class RecommendedSkillLevelClickListener extends DebouncingOnClickListener {

        public final UserProfileV2DashboardFragment fragment;

        public RecommendedSkillLevelClickListener(UserProfileV2DashboardFragment userProfileV2DashboardFragment) {
            this.fragment = userProfileV2DashboardFragment;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.fragment.onClickOnRecommendedSkillLevelSnackMsg();
        }
    }

    /**
     * The groups and channels lists each have their own "view all" listener. Both call fragment
     * click handlers rather than navigation methods, so where the tap leads is decided inside the
     * fragment.
     */
    public class MyGroupViewAllClickListener extends DebouncingOnClickListener {

        public final UserProfileV2DashboardFragment fragment;

        public MyGroupViewAllClickListener(UserProfileV2DashboardFragment userProfileV2DashboardFragment) {
            this.fragment = userProfileV2DashboardFragment;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.fragment.onClickMyGroupViewAll();
        }
    }

    public class MyChannelViewAllClickListener extends DebouncingOnClickListener {

        public final UserProfileV2DashboardFragment fragment;

        public MyChannelViewAllClickListener(UserProfileV2DashboardFragment userProfileV2DashboardFragment) {
            this.fragment = userProfileV2DashboardFragment;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.fragment.onClickMyChannelViewAll();
        }
    }

    /**
     * This listener and the next one are attached to the two recommendation edit icons, which have
     * no fragment field and are reachable only through this binding's fields.
     */
    public class RecommendationsFromManagerClickListener extends DebouncingOnClickListener {

        public final UserProfileV2DashboardFragment fragment;

        public RecommendationsFromManagerClickListener(UserProfileV2DashboardFragment userProfileV2DashboardFragment) {
            this.fragment = userProfileV2DashboardFragment;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.fragment.navigateToRecommendationsFromManager();
        }
    }

    public class RecommendationsFromDevPlanClickListener extends DebouncingOnClickListener {

        public final UserProfileV2DashboardFragment fragment;

        public RecommendationsFromDevPlanClickListener(UserProfileV2DashboardFragment userProfileV2DashboardFragment) {
            this.fragment = userProfileV2DashboardFragment;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.fragment.navigateToRecommendationsFromDevPlan();
        }
    }

    /**
     * Must run on the UI thread because it reads and mutates views. Utils.findRequiredView throws
     * IllegalStateException when an ID is absent from the view tree, and Utils.castView throws
     * when the view found is not an instance of the requested class. The quoted description string
     * names the field and method in that message, so a layout missing any of these IDs fails at
     * binding time instead of later with a NullPointerException.
     */
    @UiThread
    public UserProfileV2DashboardFragment_ViewBinding(UserProfileV2DashboardFragment userProfileV2DashboardFragment, View view) {
        // The base LoadDataFragment binding runs first, so its views are already set on the
        // fragment before this constructor adds the dashboard's views.
        super(userProfileV2DashboardFragment, view);
        // Stored so unbind() knows which fragment's fields to clear.
        this.target = userProfileV2DashboardFragment;
        // Views without a click action are found and cast in a single call, and only the fragment
        // keeps a reference to them.
        userProfileV2DashboardFragment.mMyOrgManagerList = Utils.findRequiredViewAsType(view, R.id.rv_MyOrganization_managerList, "field 'mMyOrgManagerList'", RecyclerView.class);
        userProfileV2DashboardFragment.mMyOrgProfileSection = Utils.findRequiredViewAsType(view, R.id.cl_profile_myOrgSection, "field 'mMyOrgProfileSection'", ConstraintLayout.class);
        // Views that are both fields and click targets take three steps: find the raw view once,
        // cast it into the fragment field, and keep the uncast view on this binding so unbind()
        // can remove its listener. The description names both the field and the method, so a
        // missing ID reports every binding that depends on it.
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_userProfileDashboard_myOrganizationVisibility, "field 'mMyOrganizationVisibilityIcon' and method 'navigateToUserProfileV2MyOrganizationVisibility'");
        userProfileV2DashboardFragment.mMyOrganizationVisibilityIcon = Utils.castView(findRequiredView, R.id.iv_userProfileDashboard_myOrganizationVisibility, "field 'mMyOrganizationVisibilityIcon'", AppCompatImageView.class);
        this.myOrganizationVisibilityView = findRequiredView;
        // The listener captures the fragment directly rather than reading target, and clicks keep
        // reaching the fragment until unbind() sets the listener back to null.
        findRequiredView.setOnClickListener(new MyOrganizationVisibilityClickListener(userProfileV2DashboardFragment));
        userProfileV2DashboardFragment.mMyOrganizationProfileEmptyImage = Utils.findRequiredViewAsType(view, R.id.iv_myOrganization_Profile_Empty, "field 'mMyOrganizationProfileEmptyImage'", AppCompatImageView.class);
        // The learning-goals label is a text view that also acts as a click target. Its
        // description shows that mTvTopicsLabel and the info handler share this one ID.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_user_profile_LearningGoals, "field 'mTvTopicsLabel' and method 'onClickOnLearningGoalsInfo'");
        userProfileV2DashboardFragment.mTvTopicsLabel = Utils.castView(findRequiredView2, R.id.tv_user_profile_LearningGoals, "field 'mTvTopicsLabel'", AppCompatTextView.class);
        this.learningGoalsView = findRequiredView2;
        findRequiredView2.setOnClickListener(new LearningGoalsInfoClickListener(userProfileV2DashboardFragment));
        // The three chip groups are cast to the project's ExtendedChipGroup, so binding fails here
        // if the layout declares any class under these IDs that is not ExtendedChipGroup or a
        // subclass of it.
        userProfileV2DashboardFragment.mLearningGoalsListChipViewItem = Utils.findRequiredViewAsType(view, R.id.chip_user_profile_LearningGoalsList, "field 'mLearningGoalsListChipViewItem'", ExtendedChipGroup.class);
        userProfileV2DashboardFragment.mRecommendationsFromManagerChipViewItem = Utils.findRequiredViewAsType(view, R.id.chip_user_profile_recommendationsFromManager, "field 'mRecommendationsFromManagerChipViewItem'", ExtendedChipGroup.class);
        userProfileV2DashboardFragment.mRecommendationsFromDevPlanChipViewItem = Utils.findRequiredViewAsType(view, R.id.chip_user_profile_recommendationsFromDevPlan, "field 'mRecommendationsFromDevPlanChipViewItem'", ExtendedChipGroup.class);
        // ConstraintLayout Group objects let the fragment change the visibility of every view the
        // group references with one call, here for the two recommendation blocks.
        userProfileV2DashboardFragment.mRecommendationsFromManagerGroup = Utils.findRequiredViewAsType(view, R.id.group_user_profile_recommendationsFromManager, "field 'mRecommendationsFromManagerGroup'", Group.class);
        userProfileV2DashboardFragment.mRecommendationsFromDevPlanGroup = Utils.findRequiredViewAsType(view, R.id.group_user_profile_recommendationsFromDevPlan, "field 'mRecommendationsFromDevPlanGroup'", Group.class);
        // The learning-goals empty state is a separate ConstraintLayout, bound independently of
        // the chip group it sits beside.
        userProfileV2DashboardFragment.mLearningGoalEmptyView = Utils.findRequiredViewAsType(view, R.id.cl_profileV5Header_learningGoalsEmpty, "field 'mLearningGoalEmptyView'", ConstraintLayout.class);
        View findRequiredView3 = Utils.findRequiredView(view, R.id.iv_user_profile_editLearningGoals, "field 'mEditLearningGoal' and method 'navigateToInterestScreen'");
        userProfileV2DashboardFragment.mEditLearningGoal = Utils.castView(findRequiredView3, R.id.iv_user_profile_editLearningGoals, "field 'mEditLearningGoal'", AppCompatImageView.class);
        this.editLearningGoalView = findRequiredView3;
        findRequiredView3.setOnClickListener(new EditLearningGoalClickListener(userProfileV2DashboardFragment));
        userProfileV2DashboardFragment.mMyActivityRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_userProfileDashboard_myActivityList, "field 'mMyActivityRecyclerView'", RecyclerView.class);
        View findRequiredView4 = Utils.findRequiredView(view, R.id.tv_userProfileDashboard_myActivityViewAll, "field 'mMyActivityViewAllItem' and method 'onClickMyActivityViewAll'");
        userProfileV2DashboardFragment.mMyActivityViewAllItem = Utils.castView(findRequiredView4, R.id.tv_userProfileDashboard_myActivityViewAll, "field 'mMyActivityViewAllItem'", AppCompatTextView.class);
        this.myActivityViewAllView = findRequiredView4;
        findRequiredView4.setOnClickListener(new MyActivityViewAllClickListener(userProfileV2DashboardFragment));
        View findRequiredView5 = Utils.findRequiredView(view, R.id.iv_userProfileDashboard_myActivityVisibility, "field 'mMyActivityVisibilityIcon' and method 'navigateToUserProfileV2MyActivityStreamVisibility'");
        userProfileV2DashboardFragment.mMyActivityVisibilityIcon = Utils.castView(findRequiredView5, R.id.iv_userProfileDashboard_myActivityVisibility, "field 'mMyActivityVisibilityIcon'", AppCompatImageView.class);
        this.myActivityVisibilityView = findRequiredView5;
        findRequiredView5.setOnClickListener(new MyActivityVisibilityClickListener(userProfileV2DashboardFragment));
        userProfileV2DashboardFragment.mInProgressRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_userProfileDashboard_inProgressList, "field 'mInProgressRecyclerView'", RecyclerView.class);
        // The description pairs this "view all" text with navigateToUserInsightsScreen, matching
        // the listener class attached on the next lines.
        View findRequiredView6 = Utils.findRequiredView(view, R.id.tv_userProfileDashboard_inProgressViewAll, "field 'mInProgressViewAllItem' and method 'navigateToUserInsightsScreen'");
        userProfileV2DashboardFragment.mInProgressViewAllItem = Utils.castView(findRequiredView6, R.id.tv_userProfileDashboard_inProgressViewAll, "field 'mInProgressViewAllItem'", AppCompatTextView.class);
        this.inProgressViewAllView = findRequiredView6;
        findRequiredView6.setOnClickListener(new InProgressViewAllClickListener(userProfileV2DashboardFragment));
        View findRequiredView7 = Utils.findRequiredView(view, R.id.iv_userProfileDashboard_inProgressVisibility, "field 'mInProgressVisibilityIcon' and method 'navigateToUserProfileV2InProgressVisibility'");
        userProfileV2DashboardFragment.mInProgressVisibilityIcon = Utils.castView(findRequiredView7, R.id.iv_userProfileDashboard_inProgressVisibility, "field 'mInProgressVisibilityIcon'", AppCompatImageView.class);
        this.inProgressVisibilityView = findRequiredView7;
        findRequiredView7.setOnClickListener(new InProgressVisibilityClickListener(userProfileV2DashboardFragment));
        // The learning-hours chart is bound as an MPAndroidChart LineChart even though its ID
        // starts with rv_. The cast checks the runtime type, not the ID prefix.
        userProfileV2DashboardFragment.mTotalLearningHoursChart = Utils.findRequiredViewAsType(view, R.id.rv_totalLearningHoursSection_totalLearningHoursChart, "field 'mTotalLearningHoursChart'", LineChart.class);
        View findRequiredView8 = Utils.findRequiredView(view, R.id.iv_totalLearningHoursSection_visibility, "field 'mTotalLearningHoursVisibility' and method 'navigateToUserProfileV2TotalLearningHoursVisibility'");
        userProfileV2DashboardFragment.mTotalLearningHoursVisibility = Utils.castView(findRequiredView8, R.id.iv_totalLearningHoursSection_visibility, "field 'mTotalLearningHoursVisibility'", AppCompatImageView.class);
        this.totalLearningHoursVisibilityView = findRequiredView8;
        findRequiredView8.setOnClickListener(new TotalLearningHoursVisibilityClickListener(userProfileV2DashboardFragment));
        // These three labels have iv_-prefixed IDs but are bound as AppCompatTextView. The cast is
        // what enforces the type, so the layout must declare text views here.
        userProfileV2DashboardFragment.mAnnualLearningDescLabelTv = Utils.findRequiredViewAsType(view, R.id.iv_totalLearningHoursSection_annualLearningLabel, "field 'mAnnualLearningDescLabelTv'", AppCompatTextView.class);
        userProfileV2DashboardFragment.mAverageLearningDescLabelTv = Utils.findRequiredViewAsType(view, R.id.iv_totalLearningHoursSection_averageLearningLabel, "field 'mAverageLearningDescLabelTv'", AppCompatTextView.class);
        userProfileV2DashboardFragment.mGraphAverageScoreLabelTv = Utils.findRequiredViewAsType(view, R.id.iv_totalLearningHoursSection_averageScoreLabel, "field 'mGraphAverageScoreLabelTv'", AppCompatTextView.class);
        // The filter binding targets the container layout, so the fragment receives the
        // ConstraintLayout. The filter title inside it is bound just below into mFilterNameTV as a
        // separate text view.
        View findRequiredView9 = Utils.findRequiredView(view, R.id.cl_totalLearningHoursSection_filterContainer, "field 'mTotalLearningHoursFilterContainer' and method 'onClickTotalLearningHours'");
        userProfileV2DashboardFragment.mTotalLearningHoursFilterContainer = Utils.castView(findRequiredView9, R.id.cl_totalLearningHoursSection_filterContainer, "field 'mTotalLearningHoursFilterContainer'", ConstraintLayout.class);
        this.totalLearningHoursFilterView = findRequiredView9;
        findRequiredView9.setOnClickListener(new TotalLearningHoursFilterClickListener(userProfileV2DashboardFragment));
        userProfileV2DashboardFragment.mFilterNameTV = Utils.findRequiredViewAsType(view, R.id.tv_totalLearningHoursSection_filterTitle, "field 'mFilterNameTV'", AppCompatTextView.class);
        userProfileV2DashboardFragment.mTotalLearningHoursContainer = Utils.findRequiredViewAsType(view, R.id.cl_totalLearningHoursSection_container, "field 'mTotalLearningHoursContainer'", ConstraintLayout.class);
        // The skill-assessment chart is an MPAndroidChart RadarChart, bound without a listener.
        userProfileV2DashboardFragment.mRadarChart = Utils.findRequiredViewAsType(view, R.id.chart_skillAssessment, "field 'mRadarChart'", RadarChart.class);
        View findRequiredView10 = Utils.findRequiredView(view, R.id.iv_mySkillAssessment_visibility, "field 'mMySkillAssessmentVisibility' and method 'navigateToUserProfileV2MySkillAssessmentVisibility'");
        userProfileV2DashboardFragment.mMySkillAssessmentVisibility = Utils.castView(findRequiredView10, R.id.iv_mySkillAssessment_visibility, "field 'mMySkillAssessmentVisibility'", AppCompatImageView.class);
        this.mySkillAssessmentVisibilityView = findRequiredView10;
        findRequiredView10.setOnClickListener(new MySkillAssessmentVisibilityClickListener(userProfileV2DashboardFragment));
        // The fragment field names differ from the IDs here: the selfAssessedSkillLevel ID goes
        // into mMySkillAssessment_assessedSkillLevelInfoIcon, so search by ID when tracing the
        // layout.
        View findRequiredView11 = Utils.findRequiredView(view, R.id.iv_mySkillAssessment_selfAssessedSkillLevel, "field 'mMySkillAssessment_assessedSkillLevelInfoIcon' and method 'onClickOnSelfAssessedSkillLevelSnackMsg'");
        userProfileV2DashboardFragment.mMySkillAssessment_assessedSkillLevelInfoIcon = Utils.castView(findRequiredView11, R.id.iv_mySkillAssessment_selfAssessedSkillLevel, "field 'mMySkillAssessment_assessedSkillLevelInfoIcon'", AppCompatImageView.class);
        this.selfAssessedSkillLevelView = findRequiredView11;
        findRequiredView11.setOnClickListener(new SelfAssessedSkillLevelClickListener(userProfileV2DashboardFragment));
        View findRequiredView12 = Utils.findRequiredView(view, R.id.iv_mySkillAssessment_averagePeerAssessment, "field 'mMySkillAssessment_averagePeerAssessmentInfoIcon' and method 'onClickOnAveragePeerAssessmentSnackMsg'");
        userProfileV2DashboardFragment.mMySkillAssessment_averagePeerAssessmentInfoIcon = Utils.castView(findRequiredView12, R.id.iv_mySkillAssessment_averagePeerAssessment, "field 'mMySkillAssessment_averagePeerAssessmentInfoIcon'", AppCompatImageView.class);
        this.averagePeerAssessmentView = findRequiredView12;
        findRequiredView12.setOnClickListener(new AveragePeerAssessmentClickListener(userProfileV2DashboardFragment));
        View findRequiredView13 = Utils.findRequiredView(view, R.id.iv_mySkillAssessment_recommendedSkillLevel, "field 'mMySkillAssessment_recommendedSkillLevelInfoIcon' and method 'onClickOnRecommendedSkillLevelSnackMsg'");
        userProfileV2DashboardFragment.mMySkillAssessment_recommendedSkillLevelInfoIcon = Utils.castView(findRequiredView13, R.id.iv_mySkillAssessment_recommendedSkillLevel, "field 'mMySkillAssessment_recommendedSkillLevelInfoIcon'", AppCompatImageView.class);
        this.recommendedSkillLevelView = findRequiredView13;
        findRequiredView13.setOnClickListener(new RecommendedSkillLevelClickListener(userProfileV2DashboardFragment));
        userProfileV2DashboardFragment.mMyGroupRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_userProfileDashboard_myGroupList, "field 'mMyGroupRecyclerView'", RecyclerView.class);
        View findRequiredView14 = Utils.findRequiredView(view, R.id.tv_userProfileDashboard_myGroupViewAll, "field 'mMyGroupViewAllItem' and method 'onClickMyGroupViewAll'");
        userProfileV2DashboardFragment.mMyGroupViewAllItem = Utils.castView(findRequiredView14, R.id.tv_userProfileDashboard_myGroupViewAll, "field 'mMyGroupViewAllItem'", AppCompatTextView.class);
        this.myGroupViewAllView = findRequiredView14;
        findRequiredView14.setOnClickListener(new MyGroupViewAllClickListener(userProfileV2DashboardFragment));
        // The empty-state titles for groups and channels are plain text views with no click
        // action, bound right after their lists.
        userProfileV2DashboardFragment.mMyGroupEmptyTitle = Utils.findRequiredViewAsType(view, R.id.my_groups_empty_title, "field 'mMyGroupEmptyTitle'", AppCompatTextView.class);
        userProfileV2DashboardFragment.mMyChannelRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_userProfileDashboard_myChannelsList, "field 'mMyChannelRecyclerView'", RecyclerView.class);
        View findRequiredView15 = Utils.findRequiredView(view, R.id.tv_userProfileDashboard_myChannelViewAll, "field 'mMyChannelViewAllItem' and method 'onClickMyChannelViewAll'");
        userProfileV2DashboardFragment.mMyChannelViewAllItem = Utils.castView(findRequiredView15, R.id.tv_userProfileDashboard_myChannelViewAll, "field 'mMyChannelViewAllItem'", AppCompatTextView.class);
        this.myChannelViewAllView = findRequiredView15;
        findRequiredView15.setOnClickListener(new MyChannelViewAllClickListener(userProfileV2DashboardFragment));
        userProfileV2DashboardFragment.mMyChannelsEmptyTitle = Utils.findRequiredViewAsType(view, R.id.my_channels_empty_title, "field 'mMyChannelsEmptyTitle'", AppCompatTextView.class);
        // Section containers for the dashboard blocks. They are plain ConstraintLayouts with no
        // listeners, so unbind() clears them only by nulling the fragment fields.
        userProfileV2DashboardFragment.mMyLearningGoalsProfileSection = Utils.findRequiredViewAsType(view, R.id.cl_profile_LearningGoals, "field 'mMyLearningGoalsProfileSection'", ConstraintLayout.class);
        userProfileV2DashboardFragment.mInProgressProfileSection = Utils.findRequiredViewAsType(view, R.id.cl_profile_inProgressSection, "field 'mInProgressProfileSection'", ConstraintLayout.class);
        userProfileV2DashboardFragment.mMyActivityProfileSection = Utils.findRequiredViewAsType(view, R.id.cl_profile_myActivitySection, "field 'mMyActivityProfileSection'", ConstraintLayout.class);
        userProfileV2DashboardFragment.mMySkillAssessmentProfileSection = Utils.findRequiredViewAsType(view, R.id.cl_profile_mySkillAssessmentSection, "field 'mMySkillAssessmentProfileSection'", ConstraintLayout.class);
        // The self-assessed level text view is separate from the info icon with the same ID stem;
        // the tv_ and iv_ prefixes keep the two IDs distinct.
        userProfileV2DashboardFragment.mTVSelfAssessedSkillLevel = Utils.findRequiredViewAsType(view, R.id.tv_mySkillAssessment_selfAssessedSkillLevel, "field 'mTVSelfAssessedSkillLevel'", AppCompatTextView.class);
        userProfileV2DashboardFragment.mTVInvitePeers = Utils.findRequiredViewAsType(view, R.id.tv_invite_peers, "field 'mTVInvitePeers'", AppCompatTextView.class);
        userProfileV2DashboardFragment.mChannelProfileSection = Utils.findRequiredViewAsType(view, R.id.cl_profile_channelSection, "field 'mChannelProfileSection'", ConstraintLayout.class);
        userProfileV2DashboardFragment.mGroupsProfileSection = Utils.findRequiredViewAsType(view, R.id.cl_profile_groupsSection, "field 'mGroupsProfileSection'", ConstraintLayout.class);
        // The empty-result container, icon and message are looked up under the whole root view.
        // findViewById returns the first match, so these IDs must not repeat elsewhere in the
        // inflated hierarchy.
        userProfileV2DashboardFragment.mEmptyResultContainer = Utils.findRequiredViewAsType(view, R.id.discover_empty_view_container, "field 'mEmptyResultContainer'", LinearLayout.class);
        userProfileV2DashboardFragment.mEmptyResultIcon = Utils.findRequiredViewAsType(view, R.id.empty_view_icon, "field 'mEmptyResultIcon'", AppCompatImageView.class);
        userProfileV2DashboardFragment.mTvEmptyResultMessage = Utils.findRequiredViewAsType(view, R.id.empty_view_message, "field 'mTvEmptyResultMessage'", AppCompatTextView.class);
        // Only the method is named in the description because no fragment field receives this
        // view, so a missing ID reports just the handler.
        View findRequiredView16 = Utils.findRequiredView(view, R.id.iv_user_profile_editRecommendationsFromManager, "method 'navigateToRecommendationsFromManager'");
        this.editRecommendationsFromManagerView = findRequiredView16;
        findRequiredView16.setOnClickListener(new RecommendationsFromManagerClickListener(userProfileV2DashboardFragment));
        View findRequiredView17 = Utils.findRequiredView(view, R.id.iv_user_profile_editRecommendationsFromDevPlan, "method 'navigateToRecommendationsFromDevPlan'");
        this.editRecommendationsFromDevPlanView = findRequiredView17;
        findRequiredView17.setOnClickListener(new RecommendationsFromDevPlanClickListener(userProfileV2DashboardFragment));
        // Resources are resolved through the root view's context, so colours and strings reflect
        // that context's configuration and theme at bind time. They are copied values and do not
        // change afterwards unless a new binding is created.
        Context context = view.getContext();
        Resources resources = context.getResources();
        // Colours arrive as resolved ARGB ints rather than resource IDs, so the fragment can pass
        // them straight to colour setters.
        userProfileV2DashboardFragment.mTextPrimaryColor = ContextCompat.getColor(context, R.color.text_primary_v2);
        userProfileV2DashboardFragment.mWhiteColor = ContextCompat.getColor(context, R.color.white);
        userProfileV2DashboardFragment.mThemeDefaultSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
        userProfileV2DashboardFragment.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
        userProfileV2DashboardFragment.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
        userProfileV2DashboardFragment.mRecommendedSkillLevelColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
        // Drawables are loaded once here. Drawables loaded from the same resource can share
        // constant state, so changing one of these in place can affect other users unless mutate()
        // is called first.
        userProfileV2DashboardFragment.mPrivateVisibilityIcon = ContextCompat.getDrawable(context, R.drawable.ic_user_profile_v2_lock_icon);
        userProfileV2DashboardFragment.mPublicVisibilityIcon = ContextCompat.getDrawable(context, R.drawable.ic_eye);
        userProfileV2DashboardFragment.mEmptyPrivateIcon = ContextCompat.getDrawable(context, R.drawable.ic_profile_empty_icon);
        // Strings are read once at bind time and stored as plain fields. unbind() nulls only the
        // view fields, so these strings, colours and drawables stay on the fragment afterwards.
        userProfileV2DashboardFragment.mStringSkills = resources.getString(R.string.learning_skills);
        userProfileV2DashboardFragment.mStringMyLearningGoals = resources.getString(R.string.onBoarding_v2_learning_goals_upper_case);
        userProfileV2DashboardFragment.mStringSomethingWentWrong = resources.getString(R.string.something_went_wrong_error_message);
        userProfileV2DashboardFragment.mSelfAssessedSkillLevelSnackMsg = resources.getString(R.string.self_assessed_skill_level_snack_msg);
        userProfileV2DashboardFragment.mAveragePeerAssessmentSnackMsg = resources.getString(R.string.average_peer_assessment_snack_msg);
        userProfileV2DashboardFragment.mRecommendedSkillLevelSnackMsg = resources.getString(R.string.recommended_skill_level_snack_msg);
        userProfileV2DashboardFragment.mPleaseNoteStr = resources.getString(R.string.please_note);
        userProfileV2DashboardFragment.mMarkAsIncompleteMessageStr = resources.getString(R.string.mark_as_incomplete_message_text);
        userProfileV2DashboardFragment.mConfirmStr = resources.getString(R.string.assign_confirm_text);
        userProfileV2DashboardFragment.mCancelLabel = resources.getString(R.string.cancel_label);
        userProfileV2DashboardFragment.mDismissAssignmentSuccessMessage = resources.getString(R.string.dismiss_assignment_success_message);
        userProfileV2DashboardFragment.mCardSuccessfullyPromoted = resources.getString(R.string.card_successfully_promoted);
        userProfileV2DashboardFragment.mCardSuccessfullyUnPromoted = resources.getString(R.string.card_successfully_unpromoted);
        userProfileV2DashboardFragment.mStringSomethingWentWrongPleaseTryAgain = resources.getString(R.string.some_thing_wrong_message);
        userProfileV2DashboardFragment.mUnAuthorizedErrorMessage = resources.getString(R.string.group_un_authorized_access_error_message);
        userProfileV2DashboardFragment.mComingSoonLabel = resources.getString(R.string.feed_constants_comingsoon_button);
        userProfileV2DashboardFragment.mLearningHoursFilterLabel = resources.getString(R.string.learning_average_hour_filter_label);
        userProfileV2DashboardFragment.mAverageLearningFilterLabel = resources.getString(R.string.average_hour_filter_label);
        userProfileV2DashboardFragment.mPublicProfileFollowEmptyMsg = resources.getString(R.string.public_profile_follow_empty_msg);
        userProfileV2DashboardFragment.mProfileLearningGoalsMsg = resources.getString(R.string.profile_learning_goals_msg);
    }

    @Override // com.galvatro.view.LoadDataFragment_ViewBinding, butterknife.Unbinder
    public void unbind() {
        // Copies target into a local before the check, so the rest of the method can keep using
        // the fragment after target has been cleared.
        UserProfileV2DashboardFragment userProfileV2DashboardFragment = this.target;
        // A null target means unbind() already ran for this object, so a second call throws
        // instead of silently doing nothing.
        if (userProfileV2DashboardFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so this binding no longer keeps the fragment reachable, and so any later
        // call sees the cleared state.
        this.target = null;
        // Every view field the constructor assigned on the fragment is nulled, including those for
        // clickable views, so the fragment no longer holds references into the old view tree.
        userProfileV2DashboardFragment.mMyOrgManagerList = null;
        userProfileV2DashboardFragment.mMyOrgProfileSection = null;
        userProfileV2DashboardFragment.mMyOrganizationVisibilityIcon = null;
        userProfileV2DashboardFragment.mMyOrganizationProfileEmptyImage = null;
        userProfileV2DashboardFragment.mTvTopicsLabel = null;
        userProfileV2DashboardFragment.mLearningGoalsListChipViewItem = null;
        userProfileV2DashboardFragment.mRecommendationsFromManagerChipViewItem = null;
        userProfileV2DashboardFragment.mRecommendationsFromDevPlanChipViewItem = null;
        userProfileV2DashboardFragment.mRecommendationsFromManagerGroup = null;
        userProfileV2DashboardFragment.mRecommendationsFromDevPlanGroup = null;
        userProfileV2DashboardFragment.mLearningGoalEmptyView = null;
        userProfileV2DashboardFragment.mEditLearningGoal = null;
        userProfileV2DashboardFragment.mMyActivityRecyclerView = null;
        userProfileV2DashboardFragment.mMyActivityViewAllItem = null;
        userProfileV2DashboardFragment.mMyActivityVisibilityIcon = null;
        userProfileV2DashboardFragment.mInProgressRecyclerView = null;
        userProfileV2DashboardFragment.mInProgressViewAllItem = null;
        userProfileV2DashboardFragment.mInProgressVisibilityIcon = null;
        userProfileV2DashboardFragment.mTotalLearningHoursChart = null;
        userProfileV2DashboardFragment.mTotalLearningHoursVisibility = null;
        userProfileV2DashboardFragment.mAnnualLearningDescLabelTv = null;
        userProfileV2DashboardFragment.mAverageLearningDescLabelTv = null;
        userProfileV2DashboardFragment.mGraphAverageScoreLabelTv = null;
        userProfileV2DashboardFragment.mTotalLearningHoursFilterContainer = null;
        userProfileV2DashboardFragment.mFilterNameTV = null;
        userProfileV2DashboardFragment.mTotalLearningHoursContainer = null;
        userProfileV2DashboardFragment.mRadarChart = null;
        userProfileV2DashboardFragment.mMySkillAssessmentVisibility = null;
        userProfileV2DashboardFragment.mMySkillAssessment_assessedSkillLevelInfoIcon = null;
        userProfileV2DashboardFragment.mMySkillAssessment_averagePeerAssessmentInfoIcon = null;
        userProfileV2DashboardFragment.mMySkillAssessment_recommendedSkillLevelInfoIcon = null;
        userProfileV2DashboardFragment.mMyGroupRecyclerView = null;
        userProfileV2DashboardFragment.mMyGroupViewAllItem = null;
        userProfileV2DashboardFragment.mMyGroupEmptyTitle = null;
        userProfileV2DashboardFragment.mMyChannelRecyclerView = null;
        userProfileV2DashboardFragment.mMyChannelViewAllItem = null;
        userProfileV2DashboardFragment.mMyChannelsEmptyTitle = null;
        userProfileV2DashboardFragment.mMyLearningGoalsProfileSection = null;
        userProfileV2DashboardFragment.mInProgressProfileSection = null;
        userProfileV2DashboardFragment.mMyActivityProfileSection = null;
        userProfileV2DashboardFragment.mMySkillAssessmentProfileSection = null;
        userProfileV2DashboardFragment.mTVSelfAssessedSkillLevel = null;
        userProfileV2DashboardFragment.mTVInvitePeers = null;
        userProfileV2DashboardFragment.mChannelProfileSection = null;
        userProfileV2DashboardFragment.mGroupsProfileSection = null;
        userProfileV2DashboardFragment.mEmptyResultContainer = null;
        userProfileV2DashboardFragment.mEmptyResultIcon = null;
        userProfileV2DashboardFragment.mTvEmptyResultMessage = null;
        // Each retained click view has its listener removed before its reference is dropped,
        // breaking the link from the view back to the listener and the fragment it captured. If
        // any of these fields were null, the call would throw before the remaining listeners are
        // cleared.
        this.myOrganizationVisibilityView.setOnClickListener(null);
        this.myOrganizationVisibilityView = null;
        this.learningGoalsView.setOnClickListener(null);
        this.learningGoalsView = null;
        this.editLearningGoalView.setOnClickListener(null);
        this.editLearningGoalView = null;
        this.myActivityViewAllView.setOnClickListener(null);
        this.myActivityViewAllView = null;
        this.myActivityVisibilityView.setOnClickListener(null);
        this.myActivityVisibilityView = null;
        this.inProgressViewAllView.setOnClickListener(null);
        this.inProgressViewAllView = null;
        this.inProgressVisibilityView.setOnClickListener(null);
        this.inProgressVisibilityView = null;
        this.totalLearningHoursVisibilityView.setOnClickListener(null);
        this.totalLearningHoursVisibilityView = null;
        this.totalLearningHoursFilterView.setOnClickListener(null);
        this.totalLearningHoursFilterView = null;
        this.mySkillAssessmentVisibilityView.setOnClickListener(null);
        this.mySkillAssessmentVisibilityView = null;
        this.selfAssessedSkillLevelView.setOnClickListener(null);
        this.selfAssessedSkillLevelView = null;
        this.averagePeerAssessmentView.setOnClickListener(null);
        this.averagePeerAssessmentView = null;
        this.recommendedSkillLevelView.setOnClickListener(null);
        this.recommendedSkillLevelView = null;
        this.myGroupViewAllView.setOnClickListener(null);
        this.myGroupViewAllView = null;
        this.myChannelViewAllView.setOnClickListener(null);
        this.myChannelViewAllView = null;
        this.editRecommendationsFromManagerView.setOnClickListener(null);
        this.editRecommendationsFromManagerView = null;
        this.editRecommendationsFromDevPlanView.setOnClickListener(null);
        this.editRecommendationsFromDevPlanView = null;
        // The superclass unbind runs last, after this class has cleared its own fields, which is
        // the reverse of the constructor, where the superclass bound first.
        super.unbind();
    }
}
