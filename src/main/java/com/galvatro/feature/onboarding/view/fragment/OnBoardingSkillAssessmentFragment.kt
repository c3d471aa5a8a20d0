/*
 * Shows an onboarding screen that invites the user to take a skill assessment or skip it. The host
 * activity supplies the user and handles both choices through the nested listener interface, which
 * onCreate picks up by casting the activity. onCreateView binds views and resources with
 * ButterKnife, onActivityCreated injects dependencies and then fills texts and click handlers, and
 * onDestroyView unbinds. Tapping the assessment row forwards the request only when there is an
 * internet connection, otherwise a snackbar is shown.
 */
package com.galvatro.feature.onboarding.view.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.domain.model.User
import com.galvatro.feature.onboarding.di.components.OnBoardingComponent
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.view.LoadDataFragment
import kotlin.jvm.JvmField

class OnBoardingSkillAssessmentFragment : LoadDataFragment() {

    companion object{
        fun newInstance(): OnBoardingSkillAssessmentFragment{
            return OnBoardingSkillAssessmentFragment()
        }
    }

    /**
     * Holds the host activity from onCreate; used for the connectivity check and the snackbar, and
     * null before onCreate runs.
     */
    private var context:Context ?= null

    /**
     * Stays null when the host activity does not implement the listener interface; the
     * take-assessment tap then does nothing.
     */
    private var listener: OnBoardingSkillAssessmentListener?=null

    /**
     * Read once from the listener in onCreate and may be null, in which case the welcome name is
     * empty and the organization id falls back to 0.
     */
    private var user: User?=null

    /**
     * Set in onCreateView and released in onDestroyView so bound views are not held after the view
     * is gone.
     */
    private var unbinder: Unbinder?=null

    @BindView(R.id.splash_image)
    lateinit var mSplashImage: AppCompatImageView

    /**
     * JvmField lets ButterKnife write the Int directly, since lateinit is not allowed on primitive
     * types.
     */
    @BindColor(R.color.wef_primary_color)
    @JvmField
    var mWefColorCode = 0

    @BindDrawable(R.drawable.splash_skill_assessment)
    lateinit var mSplashSkillAssessment: Drawable

    @BindView(R.id.skill_assessment_message1)
    lateinit var mSkillAssessmentMessage1: AppCompatTextView

    @BindView(R.id.skill_assessment_message2)
    lateinit var mSkillAssessmentMessage2: AppCompatTextView

    /**
     * Overwritten by updateWelcomeText with the name-formatted text before it is shown.
     */
    @BindString(R.string.skill_assessment_welcome_massage1)
    lateinit var mSkillAssessmentWelcomeMassage1: String

    @BindString(R.string.skill_assessment_welcome_massage2)
    lateinit var mSkillAssessmentWelcomeMassage2: String

    @BindView(R.id.take_the_skill_assessment)
    lateinit var mTakeTheSkillAssessment: AppCompatTextView

    @BindString(R.string.take_the_skills_assessment)
    lateinit var mTakeTheSkillAssessmentString: String

    @BindView(R.id.skip_btn)
    lateinit var mSkipButton: AppCompatButton

    @BindString(R.string.next_button_skip)
    lateinit var mSkipButtonString: String

    @BindView(R.id.take_the_skill_assessment_layout)
    lateinit var mTakeTheSkillAssessmentLayout: RelativeLayout

    @BindView(R.id.coordinator_container)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    private fun injectDependencies(){
        getComponent(OnBoardingComponent::class.java).injectOnBoardingSkillAssessmentFragment(this)
    }

    private fun updateViews(){
        updateWelcomeText()
        mSkillAssessmentMessage1.text=mSkillAssessmentWelcomeMassage1
        mSkillAssessmentMessage2.text=mSkillAssessmentWelcomeMassage2
        mTakeTheSkillAssessment.text=mTakeTheSkillAssessmentString
        mSkipButton.text=mSkipButtonString
    }

    // Fills the welcome message with the user's first name, else last name, else e-mail
    private fun updateWelcomeText(){
        // For example, a null first name with last name "Doe" gives "Doe"; with no user at all the
        // name is the empty string.
        val name =
            if (user != null) {
                val firstName =user!!.firstName
                if (firstName.isNullOrEmpty()) {
                    val lastName =user!!.lastName
                    if (lastName.isNullOrEmpty()) {
                        user!!.email
                    }else{
                        lastName
                    }
                } else {
                    firstName
                }
        } else {
                ""
            }
        // Reassigns the field itself, so calling this twice would format text that was already
        // formatted.
        mSkillAssessmentWelcomeMassage1 = String.format(mSkillAssessmentWelcomeMassage1, name)
    }

    private fun setupViews(){
        // Chooses the splash drawable when presentation mode is on by default, else a plain
        // background in the bound color.
        if (PresentationUtility.isEnabledByDefault()) {
            mSplashImage.setBackgroundDrawable(mSplashSkillAssessment)
        } else {
            mSplashImage.setBackgroundColor(mWefColorCode)
        }
        // Runs after binding and after onCreate has loaded the user, so the welcome name is
        // available.
        updateViews()
        mSkipButton.setOnClickListener({
            listener!!.onSkipRequested()
        })
        mTakeTheSkillAssessmentLayout.setOnClickListener({
            if (!SystemUtil.hasInternetConnection(context)) {
                showSnackBar()
            } else{
                listener?.onTakeAssessmentRequested()
            }
        })

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection and view setup are skipped entirely when the fragment has no activity.
        if(activity!=null) {
            injectDependencies()
            setupViews()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView and onActivityCreated, so context, listener and user
        // are ready for view setup.
        context=activity
        if(activity is OnBoardingSkillAssessmentListener){
            listener=activity as OnBoardingSkillAssessmentListener
        }
        if(listener!=null) {
            user = listener!!.getUser()
        }
        // Passes the user's organization id, or 0 when there is no user or no id.
        showSkillLimit(user?.organizationId ?: 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view=inflater.inflate(R.layout.skill_assessment_layout,container,false)
        unbinder= ButterKnife.bind(this,view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
    }

    interface OnBoardingSkillAssessmentListener{
        fun  getUser(): User?
        fun onSkipRequested()
        fun onTakeAssessmentRequested()
    }

    /**
     * Anchors the no-internet snackbar on the coordinator layout, passing the organization id or 0
     * when unknown.
     */
    fun showSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context, user?.organizationId ?: 0)
    }
}
