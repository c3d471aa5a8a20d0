/*
 * Shows a bottom sheet where the user reports a card or a comment, either by picking a preset
 * reason or by typing a custom one, and sends it through ReportItPresenter. onCreateView reads the
 * card, comment, user and source screen from the host through ReportItFragmentListener, binds the
 * views, loads the reason options from a string array and builds the option list. The adapter's
 * listener shows or hides the custom-reason field and sets whether submit is enabled. The
 * presenter answers through showCommentReportStatus or showCardReportStatus: on success they post
 * an EventBus update and finish the host activity, and on failure they re-enable submit.
 */
package com.galvatro.feature.repotIt.view.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import butterknife.OnTextChanged
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.comment.event.UpdateCommentEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.ReportItData
import com.galvatro.domain.model.User
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.repotIt.ReportItView
import com.galvatro.feature.repotIt.di.component.ReportItComponent
import com.galvatro.feature.repotIt.presenter.ReportItPresenter
import com.galvatro.feature.repotIt.view.adapter.ReportItOptionListAdapter
import com.galvatro.util.CompatUtils
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.google.android.material.textfield.TextInputLayout

import de.greenrobot.event.EventBus

import java.util.ArrayList

import javax.inject.Inject

import kotlin.jvm.JvmField

import org.json.JSONObject

import timber.log.Timber

@Suppress("DEPRECATION")
class ReportItFragment : LoadDataFragment(), ReportItView {
    /**
     * Taken from getContext() in onCreateView, then cast to ReportItFragmentListener and later to
     * Activity, so the host is expected to be an Activity that implements the listener.
     */
    private var context: Context? = null
    private var card: Card? = null
    private var comment: Comment? = null
    private var listener: ReportItFragmentListener? = null
    private var reasonOptions: MutableList<ReportItData>? = null
    private var optionAdapter: ReportItOptionListAdapter? = null
    /**
     * Holds the last status reported by the option adapter. While it is true, typed text that is
     * not blank takes precedence over the adapter's selected value in onDoneButtonClick.
     */
    private var customReasonSelected: Boolean = false
    private var unbinder: Unbinder? = null
    private var user: User? = null
    private var sourceScreen: String? = null
    /**
     * The organization's primary color, parsed in onCreateView, used to tint the enabled submit
     * button.
     */
    private var accentColor: Int = 0

    @BindColor(R.color.border_color)
    @JvmField
    var mBorderColor: Int = 0

    @BindString(R.string.card_reported_failure_message)
    lateinit var mCardReportedFailureMessage: String

    @BindString(R.string.card_reported_success_message)
    lateinit var mCardReportedSuccessMessage: String

    @BindView(R.id.btn_report_it_submit)
    lateinit var mSubmitButton: AppCompatButton

    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemePrimaryColor: Int = 0

    @BindColor(R.color.grey)
    @JvmField
    var mGrayColor: Int = 0

    @BindColor(R.color.disable_button_text_color)
    @JvmField
    var mDisableColor: Int = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary: Int = 0

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    @BindDimen(R.dimen.dimen_2dp)
    @JvmField
    var mDimen2Dp: Int = 0

    @BindDimen(R.dimen.dimen_1dp)
    @JvmField
    var mDimen1Dp: Int = 0

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable

    @BindString(R.string.exception_message_no_connection)
    lateinit var mNoInternetMessage: String

    @BindString(R.string.report_it_description_label)
    lateinit var mStringReasonLabel: String

    @BindString(R.string.custom_reason_hint_text)
    lateinit var mCustomReasonHint: String

    @BindString(R.string.report_it_submit_button_label)
    lateinit var mSubmitLabel: String

    @BindString(R.string.help_to_understand_reason_text)
    lateinit var mHelpToUnderstandReasonText: String

    @BindString(R.string.comment_reported_success_message)
    lateinit var mCommentReportedSuccessMessage: String

    @BindString(R.string.comment_reported_failure_message)
    lateinit var mCommentReportedFailureMessage: String

    /**
     * Set by injectDependencies only when a ReportItComponent is found; the same step registers
     * this fragment as the presenter's view.
     */
    @Inject
    lateinit var mReportItPresenter: ReportItPresenter

    @BindView(R.id.rv_report_it_option_list)
    lateinit var mRvReportItOptionList: RecyclerView

    @BindView(R.id.til_report_it_custom_reason)
    lateinit var mTilReportItCustomReason: TextInputLayout

    @BindView(R.id.et_report_it_custom_reason)
    lateinit var mEtReportItCustomReason: AppCompatEditText

    @BindView(R.id.tv_reportIt_reasonTextView)
    lateinit var mTvReportItReason: AppCompatTextView

    @BindView(R.id.tv_help_understand_static_text)
    lateinit var mTvHelpToUnderStandText: AppCompatTextView

    @BindString(R.string.reason_empty_message)
    lateinit var mReasonEmptyMessage: String

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateView, so the presenter is not yet injected while setupViews
        // runs.
        injectDependencies()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        context = getContext()
        // A null context gives a null listener, which leaves card, comment, user and sourceScreen
        // null.
        this.listener = context as ReportItFragmentListener?
        if (this.listener != null) {
            card = listener?.getCard()
            comment = listener?.getComment()
            user = listener?.getUser()
            sourceScreen = listener?.getSourceScreen()
        }
        // Uses organization id 0 when no user is known.
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
        // The view is inflated with no parent; ButterKnife then wires the bound fields and the
        // click, text and focus handlers to it.
        val view: View = View.inflate(context, R.layout.fragment_report_it_bottom_sheet, null)
        unbinder = ButterKnife.bind(this, view)
        setupViews()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is unsubscribed before the bindings are released.
        mReportItPresenter.unsubscribe()
        unbinder?.unbind()
    }

    private fun injectDependencies() {
        val component: ReportItComponent? = getComponent(ReportItComponent::class.java)
        if (isNotNull(component)) {
            component?.inject(this)
            mReportItPresenter.setView(this)
        }
    }

    private fun setupViews() {
        // Limits the custom reason to 1000 characters.
        mEtReportItCustomReason.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1000))
        mTvHelpToUnderStandText.text = mHelpToUnderstandReasonText
        // Submit stays disabled until a choice or typed text makes it valid.
        updateSubmitButton(false)
        mTilReportItCustomReason?.hint = mCustomReasonHint
        setupData()
        setupRecyclerView()
    }

    private fun setupData() {
        try {
            reasonOptions = ArrayList<ReportItData>()
            // A case-insensitive match on "comment_screen" selects the comment reasons; any other
            // value, including null, selects the card reasons.
            val resourceId: Int = when ("comment_screen".equals(sourceScreen, true)) {
                true -> R.array.comment_report_it_array
                false -> R.array.report_it_array
            }
            // Each array entry is a JSON object holding a "key" and a "value"
            context?.resources?.getStringArray(resourceId)?.forEach {
                val json = JSONObject(it)
                val data = ReportItData()
                // The "key" becomes the option's label and the "value" its value.
                data.label = json.getString("key")
                data.value = json.getString("value")
                reasonOptions?.add(data)
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside setupData for Report it : %s", ex.message)
            }
        }
    }

    private fun setupRecyclerView() {
        mRvReportItOptionList.layoutManager = WrapContentLinearLayoutManager(context)
        // The adapter shares the list built by setupData, which is why setupViews calls setupData
        // first.
        optionAdapter = ReportItOptionListAdapter(requireContext(), reasonOptions, user)
        optionAdapter?.setListener(optionListener)
        mRvReportItOptionList.adapter = optionAdapter
    }

    /**
     * A status of true means the custom-reason option is chosen: the field and its label are
     * shown, and submit is enabled only if the field has text. A status of false hides them and
     * enables submit. For example, choosing custom with an empty field gives !true || false =
     * false, so submit is disabled.
     */
    private val optionListener = object : ReportItOptionListAdapter.ReportItOptionAdapterListener {
        override fun onStatusChanged(status: Boolean) {
            val optionStatus = (!status || (isNotNull(mEtReportItCustomReason.text)
                    && PresentationUtility.hasText(mEtReportItCustomReason.text.toString())))
            updateSubmitButton(optionStatus)
            customReasonSelected = status
            CompatUtils.tintEditText(mGrayColor, mDisableColor, mEtReportItCustomReason)
            mTilReportItCustomReason.visibility = if (status)
                View.VISIBLE
            else
                View.GONE
            mTvReportItReason.visibility = if (status) View.VISIBLE else View.GONE
            mTvReportItReason.text = mStringReasonLabel
            mTilReportItCustomReason.hint = mCustomReasonHint
        }
    }

    /**
     * Flags the comment as reported and broadcasts it so that other screens can refresh it.
     */
    private fun markCommentReported() {
        if (isNotNull(comment)) {
            comment?.isReported = true
            EventBus.getDefault().post(UpdateCommentEvent(comment))
        }
    }

    /**
     * Each edit re-derives the button state from the field alone: any non-blank text enables
     * submit, and clearing the field disables it.
     */
    @OnTextChanged(R.id.et_report_it_custom_reason)
    fun onCustomReasonTextChanged() = updateSubmitButton(isNotNull(mEtReportItCustomReason.text) && PresentationUtility.hasText(mEtReportItCustomReason.text.toString()))

    /**
     * Runs on both gaining and losing focus; the hint cleared here is restored by onStatusChanged.
     */
    @OnFocusChange(R.id.et_report_it_custom_reason)
    fun onCustomReasonFocusChange() {
        CompatUtils.tintEditText(mGrayColor, mDisableColor, mEtReportItCustomReason)
        mTilReportItCustomReason.hint = ""
    }

    /**
     * Both branches reset the label. The enabled state uses the accent-tinted background with
     * white text, and the disabled state uses the deactivated drawable with secondary text color.
     */
    private fun updateSubmitButton(isEnable: Boolean) {
        if (isEnable) {
            mSubmitButton.text = mSubmitLabel
            mSubmitButton.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, accentColor)
            mSubmitButton.setTextColor(mColorWhite)
            mSubmitButton.isEnabled = isEnable
        } else {
            mSubmitButton.text = mSubmitLabel
            mSubmitButton.background = mDrawableDeavtiveButtonBackground
            mSubmitButton.setTextColor(mColorTextSecondary)
            mSubmitButton.isEnabled = isEnable
        }
    }

    /**
     * Nothing happens when card is null, even if a comment is being reported. The reason is the
     * custom text when the custom option is chosen and the field is not blank, otherwise the
     * adapter's selected value; a null reason shows the empty-reason message.
     */
    @OnClick(R.id.btn_report_it_submit)
    fun onDoneButtonClick() {
        if (SystemUtil.hasInternetConnection(context)) {
            if (card != null) {
                val reason: String? = when {
                    customReasonSelected && isNotNull(mEtReportItCustomReason.text)
                            && PresentationUtility.hasText(mEtReportItCustomReason.text.toString()) -> mEtReportItCustomReason.text.toString()
                    isNotNull(optionAdapter) -> optionAdapter?.getSelectedValue()
                    else -> null
                }
                if (isNotNull(reason)) {
                    if (isNotNull(mReportItPresenter)) {
                        // Submit is disabled while the request is pending; the status callbacks
                        // re-enable it only on failure.
                        updateSubmitButton(false)
                        // A comment with a positive id is reported as a comment; a null comment or
                        // an id of 0 or below falls back to reporting the card by its id.
                        if (isNotNull(comment) && (comment?.id ?: 0) > 0) {
                            comment?.id?.let { mReportItPresenter.reportComment(it, reason) }
                        } else {
                            mReportItPresenter.reportCard(card?.id, reason)
                        }
                    }
                } else {
                    showMessage(mReasonEmptyMessage)
                }
            }
        } else {
            showMessage(mNoInternetMessage)
        }
    }

    /**
     * On success the comment is marked reported and the host activity finishes with a custom
     * transition. On failure the user can submit again.
     */
    override fun showCommentReportStatus(isSuccess: Boolean) {
        showMessage(if (isSuccess) mCommentReportedSuccessMessage else mCommentReportedFailureMessage)
        if (isSuccess) {
            markCommentReported()
            if (isNotNull(context)) {
                (context as Activity).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still)
                (context as Activity).finish()
            }
        } else {
            updateSubmitButton(true)
        }
    }

    override fun showCardReportStatus(isSuccess: Boolean) {
        showMessage(if (isSuccess) mCardReportedSuccessMessage else mCardReportedFailureMessage)
        // The else branch also runs when the report succeeded but card is null, which re-enables
        // submit without finishing.
        if (isSuccess && isNotNull(card)) {
            val updateCardEvent = UpdateCardEvent()
            card?.isReported = true
            updateCardEvent.card = card
            EventBus.getDefault().post(updateCardEvent)
            if (isNotNull(context)) {
                (context as Activity).finish()
            }
        } else {
            updateSubmitButton(true)
        }
    }

    /**
     * Shows the presenter's error text unchanged.
     */
    override fun showErrorMessage(errorMessage: String?) {
        showMessage(errorMessage)
    }

    /**
     * Implemented by the host context; every getter may return null, and the fragment copies the
     * values once in onCreateView.
     */
    interface ReportItFragmentListener {
        fun getCard(): Card?
        fun getComment(): Comment?
        fun getUser(): User?
        fun getSourceScreen(): String?
    }

    companion object {
        /**
         * Takes no arguments, because all data comes from the host through
         * ReportItFragmentListener.
         */
        fun newInstance(): ReportItFragment = ReportItFragment()
    }
}
