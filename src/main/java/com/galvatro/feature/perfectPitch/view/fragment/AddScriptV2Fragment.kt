/*
 * A screen for writing a new script or editing an existing one, with a title and a body. In
 * onCreateView, ButterKnife binds the views and resources, and the host activity, when it
 * implements FragmentListener, supplies the user and session manager. Next come the theme and the
 * action bar. Then the "script_id" intent extra decides between asking the host for a script and
 * setting up add mode. The text-change handlers keep the save button's state and the cached title
 * and body in sync. Tapping save builds a PYPScript from that cached text, notifies the host and
 * stores it through the session manager.
 */
package com.galvatro.feature.perfectPitch.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PYPScript
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment

import java.util.UUID

import rx.SingleSubscriber

import timber.log.Timber

class AddScriptV2Fragment : LoadDataFragment() {

    /**
     * Set only when the hosting activity implements FragmentListener; while it is null, every host
     * callback and the session manager lookup are skipped.
     */
    private var listener: FragmentListener? = null
    private var unbinder: Unbinder? = null
    /**
     * This and mScriptTitleText are snapshots refreshed only by updateSaveButton, and the save
     * click reads these snapshots rather than the edit texts.
     */
    private var mScriptContentText: String? = null
    private var mScriptTitleText: String? = null
    var mSessionManager: SessionManagerService? = null
    private var mUser: User? = null
    private var mActionBarColor: Int = 0
    /**
     * Organization primary color used to tint the enabled save button; it stays 0 if no user was
     * available in loadUserTheme.
     */
    private var mActiveButtonColor: Int = 0
    /**
     * Filled by fillScriptFields; a non-null value turns the next save into an update that keeps
     * this id.
     */
    private var mScriptId: String? = null
    private var mActivityContext: Context? = null

    @BindView(R.id.cl_cardCreationV2_headerContainer)
    lateinit var mHeaderLayoutContainer: ConstraintLayout

    @BindView(R.id.tv_cardCreationV2_title)
    lateinit var mActionBarScriptTitle: AppCompatTextView

    @BindView(R.id.tv_liveEvent_titleLabel_count)
    lateinit var mScriptTitleCount: AppCompatTextView

    @BindString(R.string.save_label)
    lateinit var mActionBarSaveStr: String

    @BindString(R.string.add_script_label)
    lateinit var mAddScriptLabelStr: String

    @BindString(R.string.edit_script_label)
    lateinit var mEditScriptLabelStr: String

    @BindString(R.string.script_title_star_label)
    lateinit var mSalesuTitleTextView: String

    @BindString(R.string.compose_or_paste_label)
    lateinit var mSalesuAddNewScriptTitle: String

    @BindString(R.string.add_script_label)
    lateinit var mSalesuAddNewScriptTitleStr: String

    @BindString(R.string.scripts_label)
    lateinit var mSalesuToolbarScriptsButton: String

    @BindView(R.id.btn_uploadCardCreationV2_next)
    lateinit var mSaveBtn: AppCompatButton

    @BindString(R.string.profile_update)
    lateinit var mActionBarUpdateStr: String

    @BindView(R.id.tv_cardCreationV2_cancelLabel)
    lateinit var mActionBarCancel: AppCompatTextView

    @BindString(R.string.create_forum_post_cancel)
    lateinit var mActionBarCancelStr: String

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable

    @BindView(R.id.appCompatEditText_pyp_scriptDescription)
    lateinit var mScriptContent: AppCompatEditText

    @BindView(R.id.appCompatEditText_pyp_scriptTitle)
    lateinit var mScriptTitle: AppCompatEditText

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    @BindColor(R.color.disable_button_text_color)
    @JvmField
    var mDisableColor: Int = 0


    interface FragmentListener {
        val organization: Organization?

        val user: User?

        val sessionManager: SessionManagerService?

        fun onScriptRequested(scriptId: String?)

        fun onScriptCreated(script: PYPScript?)

        fun onScriptUpdated(script: PYPScript?)

        fun onCancel()
    }

    /**
     * Every call keys the header styling on the user's organizationId, falling back to 0 without a
     * user, so it must run after loadUserTheme has set mUser.
     */
    private fun setupActionBar() {
        ActionBarUtil.setupActionBar(mActivityContext, null, true, null,
                mUser?.organizationId ?: 0)
        ActionBarUtil.setHeaderBackground(mActivityContext, mHeaderLayoutContainer, null,
                mUser?.organizationId ?: 0)
        mActionBarScriptTitle.setTextColor(
                ActionBarUtil.getHeaderTextColor(mActivityContext, null,
                        mUser?.organizationId ?: 0))
        mActionBarCancel.setTextColor(
                ActionBarUtil.getHeaderTextColor(mActivityContext, null,
                        mUser?.organizationId ?: 0))
    }

    /**
     * Caches both fields and enables saving only when both have text; for example, title "A" with
     * an empty body gives the deactivated drawable, secondary text color and a disabled button.
     */
    private fun updateSaveButton() {
        mScriptContentText = mScriptContent.text.toString()
        mScriptTitleText = mScriptTitle.text.toString()
        if (PresentationUtility.hasText(mScriptContentText) && PresentationUtility.hasText(mScriptTitleText)) {
            mSaveBtn.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, mActiveButtonColor)
            mSaveBtn.setTextColor(mColorWhite)
            mSaveBtn.isEnabled = true
        } else {
            mSaveBtn.background = mDrawableDeavtiveButtonBackground
            mSaveBtn.setTextColor(mColorTextSecondary)
            mSaveBtn.isEnabled = false
        }
    }

    /**
     * Without a user from the listener, both colors keep their previous values (0 on first run).
     */
    private fun loadUserTheme() {
        mUser = listener?.user
        if (mUser != null) {
            mActionBarColor = ActionBarUtil.getActionBarColor(mActivityContext, null, mUser?.organizationId ?: 0)
            mActiveButtonColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(mActivityContext, mUser?.organizationId ?: 0))
        }
    }

    /**
     * Passes the script and the user's uid to the session manager's runScript; nothing runs when
     * mUser is null.
     */
    private fun insertScriptInDb(script: PYPScript) {
        try {
            val user = mUser
            if (user != null) {
                mSessionManager?.runScript(object : SingleSubscriber<Boolean>() {
                    override fun onSuccess(isAdded: Boolean) {
                        // Success and failure are only logged, and only when
                        // EdDataConstant.enableFlag is set, so the screen is never told the
                        // outcome.
                        if (EdDataConstant.enableFlag) {
                            Timber.d("Script inserted succesfully! $isAdded")
                        }
                    }

                    override fun onError(e: Throwable) {
                        if (EdDataConstant.enableFlag) {
                            Timber.e("Exception caught ==>> %s", e.message)
                        }
                    }
                }, script, user.uid)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught ==>> %s", e.message)
            }
        }
    }


    /**
     * Edit mode needs both the script and its title to be non-null; otherwise the labels switch to
     * add mode and the fields are left untouched.
     */
    fun bindScript(script: PYPScript?) {
        if (isNotNull(script) && isNotNull(script?.scriptTitle)) {
            mActionBarScriptTitle.text = mEditScriptLabelStr
            mSaveBtn.text = mActionBarUpdateStr
            script?.let { fillScriptFields(it) }
        } else {
            mActionBarScriptTitle.text = mAddScriptLabelStr
            mSaveBtn.text = mActionBarSaveStr
        }
        // Always run last so the cached text and the button state match whatever the fields now
        // hold.
        updateSaveButton()
    }


    /**
     * setText fires the bound text-change handlers, which refresh the title counter and the cached
     * values.
     */
    fun fillScriptFields(script: PYPScript) {
        mScriptTitle.setText(script.scriptTitle)
        mScriptContent.setText(script.script)
        mScriptId = script.scriptId
    }


    /**
     * The guard reads the cached text, so it reflects the fields as of the last text change or
     * bindScript call.
     */
    @OnClick(R.id.tv_cardCreationV2_saveLabel)
    fun onClickActionBarPostButton() {
        if (PresentationUtility.hasText(mScriptContentText) && PresentationUtility.hasText(mScriptTitleText)) {
            val script = PYPScript()
            // A fresh UUID is assigned first and replaced below in edit mode, so updates keep the
            // original id while new scripts get a unique one.
            script.scriptId = UUID.randomUUID().toString()
            script.scriptTitle = mScriptTitleText
            script.script = mScriptContentText
            // The timestamp is reset to now for updates as well as for new scripts.
            script.scriptCreatedDate = DateTimeUtil.currentDateTimeString()
            if (isNotNull(mScriptId)) {
                script.scriptId = mScriptId
                listener?.onScriptUpdated(script)
            } else {
                listener?.onScriptCreated(script)
            }
            // Storage runs on both paths, after the host has already been notified.
            insertScriptInDb(script)
            SystemUtil.hideEditTextKeyboard(mActivityContext , mScriptContent)
            SystemUtil.hideEditTextKeyboard(mActivityContext , mScriptTitle)
        }
    }

    @OnClick(R.id.tv_cardCreationV2_cancelLabel)
    fun onClickCancelButton() {
        listener?.onCancel()
    }

    /**
     * Binding comes first because every later step touches bound views; the listener must be set
     * before the session manager and theme are read from it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.pyp_add_script_v2_fragment, container, false)
        unbinder = ButterKnife.bind(this, view)
        mActivityContext = activity
        if (activity is FragmentListener) {
            listener = activity as FragmentListener
        }
        if (isNotNull(listener)) {
            mSessionManager = listener?.sessionManager
        }
        loadUserTheme()
        setupActionBar()
        if (isNotNull(activity)) {
            // No extras, or a blank id, puts the screen in add mode.
            val input = requireActivity().intent?.extras
            if (isNotNull(input)) {
                val id = input?.getString("script_id")
                if (PresentationUtility.hasText(id)) {
                    // bindScript is not called here, so the labels and button state stay as the
                    // layout defines them until the host calls bindScript.
                    listener?.onScriptRequested(id)
                } else {
                    bindScript(null)
                }
            } else {
                bindScript(null)
            }
        }

        return view
    }

    companion object {

        fun newInstance(): AddScriptV2Fragment {
            return AddScriptV2Fragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding releases the bound view references, which belong to the view being destroyed.
        if (unbinder != null) unbinder!!.unbind()
    }

    @OnTextChanged(R.id.appCompatEditText_pyp_scriptDescription)
    fun onTextChangeScriptDescriptionEditView() {
        updateSaveButton()
    }


    /**
     * Recomputes the remaining title length on every edit; for example, a 250-character title
     * shows "5".
     */
    @OnTextChanged(R.id.appCompatEditText_pyp_scriptTitle)
    fun onTextChangeScriptTitleEditView() {
        if (isNotNull(mScriptTitle.text)) {
            // Remaining characters of the 255-character title limit
            val remaining = 255 - mScriptTitle.text.toString().length
            // Past 255 characters the count goes negative, and the label keeps showing the last
            // non-negative value instead.
            if (remaining >= 0) {
                mScriptTitleCount.text = remaining.toString()
            }
            // Inside the null check, so the save button is refreshed only when the title text is
            // present.
            updateSaveButton()
        }
    }

}
