package com.galvatro.feature.userProfileV2.view.fragment

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import butterknife.BindColor
import butterknife.Unbinder
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.userProfileV2.view.UserProfileV2MyLearningPlanView
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.customviews.CustomBigCardRecyclerView
import com.galvatro.util.kotlinExtensions.isListNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.CustomBottomSheetDialog
import com.galvatro.view.LoadDataFragment
import com.google.android.material.button.MaterialButton
import java.util.Locale
import kotlin.jvm.JvmField
import rx.Single
import timber.log.Timber

class UserProfileV2MyLearningPlanFragment : LoadDataFragment(),
        UserProfileV2MyLearningPlanView,
        AssignmentView {

    private var bookmarkedOnDescIcon: AppCompatImageView? = null

    private var backIcon: AppCompatImageView? = null

    private var unbinder: Unbinder? = null

    private var mContext: Context? = null

    private var mUser: User? = null

    private var countText: AppCompatTextView? = null

    private var mOrganization: Organization? = null

    private var sessionManager: SessionManagerService? = null

    private var mListener: MyLearningPlanFragmentListener? = null

    private var bigCardAdapter: BigCardAdapter? = null

    private var currentPage: Int = 0
    private val pageSize: Int
    private var isRefreshing = false
    private var isLoading = false
    private var accentColor: Int = 0

    private var defaultOrder: String? = null
    private var sortBy: String? = null

    private var hasLoaded = false

    private var selectedQuarter: String? = null

    private var filterBy: String? = null

    private lateinit var filterOptions: Array<String>

    private var selectedTextColor: Int = 0
    private var selectedBackground: Int = 0

    @BindColor(com.galvatro.R.color.fully_transparent)
    @JvmField var mLearningDeafultButtonBackground: Int = 0
    @BindColor(com.galvatro.R.color.text_primary_v2)
    @JvmField var mLearningDeafultButtonTextColor: Int = 0

    private var statusFilters: ArrayList<String>? = null

    private var searchQuery: String? = null

    private var completedCheck: AppCompatCheckBox? = null

    private val bigCardListener: BigCardListener

    // Selects the assigned tab and the current quarter, restores the default filters and reloads.
    private fun resetToDefaultFilters() {
        styleFilterButton(learningAssignedButton, selectedBackground, selectedTextColor, fontSansSerifMedium, true)
        styleFilterButton(learningSharedButton, mLearningDeafultButtonBackground, mLearningDeafultButtonTextColor, fontSansSerif)
        styleFilterButton(learningBookmarkedButton, mLearningDeafultButtonBackground, mLearningDeafultButtonTextColor, fontSansSerif)
        styleFilterButton(learningHistoryButton, mLearningDeafultButtonBackground, mLearningDeafultButtonTextColor, fontSansSerif)
        var button: MaterialButton = quarterOneButton
        var quarter = Assignment.QUARTER_ONE
        val organization = mOrganization
        // Any quarter other than 2, 3 or 4 keeps the quarter-one defaults set above. Custom
        // quarters apply only when the organization enables them, and a missing organization
        // counts as not enabled.
        when (DateTimeUtil.getCurrentQuarter(organization?.isCustomQuarterEnable ?: false, organization?.quarters)) {
            2 -> {
                button = quarterTwoButton
                quarter = Assignment.QUARTER_TWO
            }
            3 -> {
                button = quarterThreeButton
                quarter = Assignment.QUARTER_THREE
            }
            4 -> {
                button = quarterFourButton
                quarter = Assignment.QUARTER_FOUR
            }
        }
        styleFilterButton(button, selectedBackground, selectedTextColor, fontSansSerifMedium)
        // Paging and refresh state are reset before clearFilters() so the reload starts again from
        // page 0 with these values.
        hasLoaded = true
        isRefreshing = true
        currentPage = 0
        selectedQuarter = quarter
        defaultOrder = Assignment.ORDER_BY_DESCENDING
        sortBy = Assignment.SORT_BY_ID
        filterBy = Assignment.FILTER_BY_ALL_CONTENTS
        // If statusFilters is null these calls do nothing, and no default statuses are set.
        statusFilters?.clear()
        // The default view shows only items whose status is "assigned" or "started".
        statusFilters?.add("assigned")
        statusFilters?.add("started")
        clearFilters()
    }

    /**
     * Wraps the query in bold, with HTML apostrophe entities around it, for markup rendering. For
     * example, "java" becomes "<b>&apos;java&apos;</b>". A null query appears as the text "null".
     */
    private fun formattedSearchQuery(): String {
        return "<b>&apos;$searchQuery&apos;</b>"
    }

    // Uses the organization's custom label of the "my assignments" tab, if one is configured.
    private fun updateTabLabel(mMyContentTextView: AppCompatTextView) {
        val organization = mOrganization
        if (organization != null && organization.orgFeedCustomTab.isListNotEmpty() && organization.orgFeedCustomTab.size > 0) {
            for (orgLabelMenuConfig in organization.orgFeedCustomTab) {
                // Lowercasing with Locale.US makes the match case-insensitive regardless of the
                // device locale. Only the first matching entry is used; if none matches, the text
                // is left as it is.
                if (orgLabelMenuConfig.carouselsKey.toLowerCase(Locale.US).contains("myassignments")) {
                    // Falls back to defaultLabel when the custom label is null or empty.
                    val label = if (orgLabelMenuConfig.label.isNotNullOrEmpty()) {
                        orgLabelMenuConfig.label
                    } else {
                        orgLabelMenuConfig.defaultLabel
                    }
                    // A label of "Tasks" gives "Tasks " followed by myContentOnlyLabel.
                    mMyContentTextView.text = "$label $myContentOnlyLabel"
                    return
                }
            }
        }
    }

    private fun setCheckBoxChecked(radioButton: AppCompatCheckBox?, status: Boolean) {
        radioButton?.isChecked = status
    }

    private fun setRadioButtonChecked(radioButton: AppCompatRadioButton?, status: Boolean) {
        radioButton?.isChecked = status
    }

    private fun setUpRecyclerView() {
        // Any setup failure is caught here. It is logged only when EdDataConstant.enableFlag is
        // set, and otherwise the list is left without this adapter or listener.
        try {
            contentListRV.apply {
                addItemDecoration(VerticalSpaceItemDecoration(CommonAdapterMethods.getDefaultPadding(mContext)))
                layoutManager = WrapContentLinearLayoutManager(mContext)

                bigCardAdapter = BigCardAdapter(mContext, this,
                        ArrayList(),
                        "profile_screen_type",
                        PresentationUtility.getOrgPrimaryColorString(
                                mContext, mOrganization?.id ?: 0), mUser, mOrganization, false
                )

                // The adapter was assigned on the line above, so it cannot be null here.
                bigCardAdapter!!.setListener(bigCardListener)
                adapter = bigCardAdapter
            }

            this.contentListRV.setListener(object : CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener {
                override val user: User?
                    get() = mUser

                override val organization: Organization?
                    get() = mOrganization

                // Cards in this list are always reported as ready to play.
                override val isReadyToPlay: Boolean
                    get() = true
            })

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught while setUpBookmarkContentViews ==>> %s", e.message)
            }

        }

    }

    private fun showCardOptions(card: Card, screenType: String?, title: String?) {
        val itemList = ArrayList<String>()
        // The sheet is built with a single "bookmark" item.
        itemList.add("bookmark")
        val menu = CustomBottomSheetDialog(context, card, screenType, mUser, mOrganization, sessionManager, itemList, object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
            override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
                dialog.dismiss()
            }

            override val query: String?
                get() = title

            override fun onCardEdit(card: Card) {}

            // This menu never supplies extra card data.
            override fun requestData(cardId: String): Single<*>? {
                return null
            }

            override fun onCardAction(card: Card?, successfulMessage: String?, failedMessage: String?) {
                // Each callback runs the presenter call shown in its body, not the action its name
                // suggests. This one removes the card from the list with the success message.
                myLearningPlanPresenter.removeCard(card, successfulMessage)
            }

            override fun onCardShare(card: Card) {}

            override fun updateCardStatus(card: Card, isBookMark: Boolean): Single<ResponseResult>? {
                return myLearningPlanPresenter.requestBookmark(card.id, "Card", isBookMark)
            }

            override fun onCardAssign(card: Card?, successfulAssignMessage: String) {
                if (card != null) {
                    // With no user, 0 is passed as the user id. The false argument and the message
                    // are passed through to the presenter.
                    myLearningPlanPresenter.deleteCard(card.id, mUser?.uid ?: 0, false, successfulAssignMessage)
                }
            }

            override fun showMessage(message: String) {
                displayMessage(this@UserProfileV2MyLearningPlanFragment, message)
            }

            override fun showPermissionError(message: String) {
                displayPermissionError(this@UserProfileV2MyLearningPlanFragment, message)
            }

            override fun onCardFavorite(card: Card?) {

            }

            override fun onCardOpen(card: Card) {
                // Opening a card promotes it.
                myLearningPlanPresenter.promoteCard(card)
            }

            override fun onCardDownload(card: Card) {
                // Downloading a card unpromotes it.
                myLearningPlanPresenter.unPromoteCard(card)
            }

            override fun onCardPreview(card: Card) {
                // Previewing a card assigns it to the current user, or to id 0 when there is no
                // user.
                assignmentPresenter.assignCard(card, mUser?.uid ?: 0, context)
            }

            override fun onCardRemove(card: Card?) {
                //no implementation needed
            }

            override fun onCardMarkAsIncomplete(card: Card?) {
                // The card is marked incomplete only from the confirm button of this alert.
                DialogBuilderUtil.showAlertDialog(context, pleaseNoteStr, markAsIncompleteMessageStr, confirmStr, cancelLabel, DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    myLearningPlanPresenter.markAsIncomplete(card, true, null, null)
                }, null, true, 0)
            }

        })
        menu.show()
    }

    /**
     * Reload and refresh events both perform the same full reset and reload.
     */
    private fun onEventMainThreadReload(fragment: UserProfileV2MyLearningPlanFragment) {
        fragment.resetAndReload()
    }

    private fun onEventMainThreadRefresh(fragment: UserProfileV2MyLearningPlanFragment) {
        fragment.resetAndReload()
    }
}
