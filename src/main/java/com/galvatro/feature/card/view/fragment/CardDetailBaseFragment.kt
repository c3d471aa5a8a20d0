/*
 * Serves as the shared base for card detail screens. ButterKnife binds the strings, drawables,
 * color and views declared here. The open hooks are empty, so subclasses override only the card
 * events they care about. bindAssignment fills the due date and assigner strip from a card and the
 * viewing user. The narrower showBottomSheet turns a single callback into a full sheet listener
 * and passes it to the wider one, which builds and shows the dialog. Every bound field is lateinit
 * or zero until binding runs, so binding must happen before any method here touches the views.
 */
package com.galvatro.feature.card.view.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.CustomBottomSheetDialog
import com.galvatro.view.LoadDataFragment
import kotlin.jvm.JvmField
import rx.Single

/**
 * Declares no abstract members, so a subclass compiles without overriding anything; the hooks
 * below default to doing nothing.
 */
abstract class CardDetailBaseFragment : LoadDataFragment() {

    @BindDrawable(R.drawable.ic_lock_private_card)
    lateinit var mLockDrawable: Drawable

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var drawableButtonBackground: Drawable

    /**
     * These strings are only bound here, not read by this class, so subclasses use them for their
     * own messages.
     */
    @BindString(R.string.paid_content_message)
    lateinit var mPaidContentMessage: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var somethingWentWrongMessage: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var markAsIncompleteMessageStr: String

    @BindString(R.string.lock_card_message)
    lateinit var lockedContentMessage: String

    @BindString(R.string.not_authorized_card_message)
    lateinit var notAuthorizedCardMessage: String

    @BindString(R.string.not_authorized_locked_content_card_message)
    lateinit var notAuthorizedLockedContentCardMessage: String


    @BindString(R.string.card_successfully_unpromoted)
    lateinit var cardSuccessfullyUnPromoted: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var cardSuccessfullyPromoted: String

    @BindString(R.string.delete_insight_successful_message)
    lateinit var deleteSuccessMessage: String

    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var dismissAssignmentSuccessMessage: String

    @BindString(R.string.user_assign_by)
    lateinit var mAssignedByLabel: String

    @BindString(R.string.due_label)
    lateinit var mDueLabel: String

    @BindString(R.string.private_data)
    lateinit var mPrivateDataStr: String

    @BindString(R.string.please_note)
    lateinit var pleaseNoteStr: String

    @JvmField
    @BindColor(R.color.text_color_v2)
    var mColorActive: Int = 0

    @BindString(R.string.cancel_label)
    lateinit var cancelLabel: String

    @BindString(R.string.assign_confirm_text)
    lateinit var confirmStr: String

    /**
     * Each view below is resolved by id from the inflated layout; reading one before binding
     * throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.appCompatButton_bigCard_buyNowBtn)
    lateinit var buyNowBtn: AppCompatButton

    @BindView(R.id.tv_detailCardV2_emptyMsgTitle)
    lateinit var privateOrLockMessageTV: AppCompatTextView

    @BindView(R.id.tv_detailCardV2_emptyMsgSubTitle)
    lateinit var privateOrLockMessageSubTitleTV: AppCompatTextView

    @BindView(R.id.cl_detailCardV2_privatePaidContainer)
    lateinit var privateOrLockContainer: ConstraintLayout

    @BindView(R.id.cl_detailCardV2_lockedContainer)
    lateinit var lockContainerV2: ConstraintLayout

    @BindView(R.id.iv_detailCardV2_lockIcon)
    lateinit var mPrivateOrLockIcon: AppCompatImageView

    @BindView(R.id.iv_toolbarV2_privateCardLockIcon)
    lateinit var ivPrivateLockIcon: AppCompatImageView

    @BindView(R.id.tv_consumptionToolbarV2_userName)
    lateinit var tvAuthorName: AppCompatTextView

    @BindView(R.id.tv_consumptionToolbarV2_jobTitle)
    lateinit var tvAuthorJobTitle: AppCompatTextView

    @BindView(R.id.iv_consumptionToolbarV2_userImage)
    lateinit var ivAuthorImage: AppCompatImageView

    @BindView(R.id.ll_consumptionDetailV2_authorViewContainer)
    lateinit var authorViewContainer: LinearLayout

    @BindView(R.id.progressBar_payment_ui)
    lateinit var paymentRequestProgressBar: ProgressBar

    @BindView(R.id.constraintLayout_buyNow_UI)
    lateinit var buyNowUIContainer: ConstraintLayout

    @BindView(R.id.group_consumptionToolbarV2_drawableIconViewContainer)
    lateinit var groupDrawableIconContainer: Group

    @BindView(R.id.iv_consumptionToolbarV2_suspendedIcon)
    lateinit var ivSuspendedIcon: AppCompatImageView

    @BindView(R.id.iv_consumptionToolbarV2_drawableIcon)
    lateinit var ivDrawableIcon: AppCompatImageView

    @BindView(R.id.iv_consumptionToolbarV2_iconText)
    lateinit var tvDrawableIconText: AppCompatTextView

    @BindView(R.id.cl_dueDateView)
    lateinit var mDueAndAssignedByContainer: ConstraintLayout

    @BindView(R.id.tv_dueDateView_dueLabel)
    lateinit var mDueDateLabelTV: AppCompatTextView

    @BindView(R.id.tv_dueDateView_dueLabelValue)
    lateinit var mDueDateValueTV: AppCompatTextView

    @BindView(R.id.tv_dueDateView_assignedByValue)
    lateinit var mAssignedByValueTV: AppCompatTextView

    /**
     * Nothing in this class calls these hooks, so when each fires depends entirely on subclasses
     * and their callers.
     */
    open fun onCardLoaded(card: Card?) {}

    open fun onBuyNowClicked() {}

    open fun onCardUpdated(card: Card?) {}

    /**
     * Both message strings come in together so an override can show whichever fits the outcome;
     * any argument may be null.
     */
    open fun onCardDeleted(card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) {}


    open fun onPaymentRequested() {}

    open fun onCardPromoted(card: Card?) {}

    open fun onCardUnpromoted(card: Card?) {}

    open fun onAssignmentDismissed(card: Card?) {}

    open fun onCardRefreshed(card: Card?) {}

    open fun onLockedStateShown() {}

    // Shows the due date and assigner of an assigned card; the container stays visible if either is present.
    fun bindAssignment(card: Card?, user: User?, context: Context?) {
        // A null card leaves every view exactly as it was.
        card?.let {
            // Set when at least one row, due date or assigner, ends up visible; it drives the
            // container's visibility below.
            var containerVisible = false
            if (it.isAssigned) {
                // The card's own dueAt wins; if it is null or empty, the assignment's dueAt is
                // used, and if there is no assignment the empty string hides the date row.
                val dueDate = when {
                    card.dueAt.isNotNullOrEmpty() -> card.dueAt
                    card.assignment.isNotNull() -> card.assignment.dueAt
                    else -> ""
                }

                if (dueDate.isNotNullOrEmpty()) {
                    mDueDateLabelTV.visibility = View.VISIBLE
                    mDueDateValueTV.visibility = View.VISIBLE
                    // The label text gets a colon appended, giving the due label string followed
                    // by ":".
                    mDueDateLabelTV.text = "$mDueLabel:"
                    // The ISO UTC timestamp is reformatted as a two-digit day, short month name
                    // and four-digit year.
                    mDueDateValueTV.text = DateTimeUtil.reformatIsoUtc(dueDate, "dd MMM yyyy")
                    containerVisible = true
                } else {
                    mDueDateLabelTV.visibility = View.GONE
                    mDueDateValueTV.visibility = View.GONE
                }

                val assignedByName = when {
                    // assigner is read only after the null check, so an assigner-less card yields
                    // an empty name and hides the row.
                    card.assigner.isNotNull() -> card.assigner.name
                    else -> ""
                }

                if (assignedByName.isNotNullOrEmpty()) {
                    mAssignedByValueTV.visibility = View.VISIBLE
                    // Only reached when the assigner has a non-empty name, so assigner is non-null
                    // here; a viewer whose id matches sees the self-assigned label instead of
                    // their own name, and an empty string if context is null.
                    if (user?.id == card.assigner.id) {
                        mAssignedByValueTV.text = context?.getString(R.string.self_assigned_label).orEmpty()
                    } else {
                        mAssignedByValueTV.text = assignedByName
                    }
                    containerVisible = true
                } else {
                    mAssignedByValueTV.visibility = View.GONE
                }

                // Example: no due date but an assigner present gives containerVisible true, so the
                // strip shows with only the assigner row.
                mDueAndAssignedByContainer.visibility = if (containerVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                // An unassigned card hides the whole strip but does not reset the visibility of
                // the rows inside it.
                mDueAndAssignedByContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Opens the card options sheet with a caller-supplied listener, so every item callback goes to
     * that listener.
     */
    fun showBottomSheet(
            context: Context?,
            card: Card?,
            screenType: String?,
            user: User?,
            organization: Organization?,
            sessionManagerService: SessionManagerService?,
            listener: CustomBottomSheetDialog.OnBottomSheetItemClickListener
    ) {
        // The seventh argument is passed as null.
        val bottomSheetDialog = CustomBottomSheetDialog(
                context,
                card,
                screenType,
                user,
                organization,
                sessionManagerService,
                null,
                listener
        )
        // No reference to the dialog is kept, so it can only be closed from inside the dialog or
        // through the listener's onDialogDismiss.
        bottomSheetDialog.show()
    }

    /**
     * The same card sheet for a host that only needs to hear that the card may have changed: every
     * card item (preview, edit, details, remove, open, favourite, assign, share, download, action)
     * runs onCardChanged; messages and permission errors are shown on this screen.
     */
    fun showBottomSheet(
            context: Context?,
            card: Card?,
            screenType: String?,
            user: User?,
            organization: Organization?,
            sessionManagerService: SessionManagerService?,
            onCardChanged: () -> Unit
    ) {
        // Delegates to the listener-taking overload, so both overloads build and show the dialog
        // in the same way.
        showBottomSheet(context, card, screenType, user, organization, sessionManagerService,
                object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                    override fun onCardPreview(card: Card?) = onCardChanged()
                    override fun onCardEdit(card: Card?) = onCardChanged()
                    override fun onCardDetails(card: Card?) = onCardChanged()
                    override fun onCardRemove(card: Card?) = onCardChanged()
                    override fun onCardOpen(card: Card?) = onCardChanged()
                    override fun onCardFavorite(card: Card?) = onCardChanged()
                    override fun onCardAssign(card: Card?, type: String?) = onCardChanged()
                    override fun onCardShare(card: Card?) = onCardChanged()
                    // Both return null rather than a Single; this wrapper provides no data source
                    // and no status-update call.
                    override fun requestData(s: String?): Single<*>? = null
                    override fun updateCardStatus(card: Card?, isFavorite: Boolean): Single<*>? = null
                    override fun onCardDownload(card: Card?) = onCardChanged()
                    // The qualified this is needed because the anonymous listener declares its own
                    // showMessage; an unqualified call would call itself recursively.
                    override fun showMessage(text: String?) {
                        this@CardDetailBaseFragment.showMessage(text)
                    }
                    // No search query is provided to the sheet.
                    override fun getQuery(): String? = null
                    override fun onDialogDismiss(customBottomSheetDialog: CustomBottomSheetDialog?) {
                        // Dismisses the dialog handed back by the sheet; a null argument is
                        // ignored.
                        customBottomSheetDialog?.dismiss()
                    }
                    override fun onCardAction(card: Card?, actionType: String?, mediaType: String?) = onCardChanged()
                    // Permission errors use the same message path as ordinary messages, with the
                    // same qualified this for the same reason.
                    override fun showPermissionError(message: String?) {
                        this@CardDetailBaseFragment.showMessage(message)
                    }
                })
    }
}
