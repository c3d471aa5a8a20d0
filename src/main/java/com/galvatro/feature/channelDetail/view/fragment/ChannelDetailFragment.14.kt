package com.galvatro.feature.channelDetail.view.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.feature.channelDetail.ChannelDetailView
import com.galvatro.feature.channelDetail.view.adapter.ChannelDetailCardAdapter
import com.galvatro.feature.searchV3.view.adapter.SearchV3BottomSheetTabDialogue
import com.galvatro.feature.searchV3.view.adapter.SearchV3MenuFiltersAdapter
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseFragment
import com.google.android.material.chip.ChipGroup
import rx.Single
import timber.log.Timber

/**
 * ButterKnife needs resource IDs inside annotations, which lint flags because they may not be
 * constant in library modules.
 */
@SuppressLint("NonConstantResourceId")
class ChannelDetailFragment : BaseFragment(), ChannelDetailView {

    @BindString(R.string.channel_success_title)
    lateinit var mChannelSuccessTitle: String

    @BindString(R.string.channel_following_success_message)
    lateinit var mChannelFollowingMessage: String

    @BindString(R.string.channel_unfollowed_success_message)
    lateinit var mChannelUnFollowedMessage: String

    @BindString(R.string.channel_widget_settings_label)
    lateinit var mChannelWidgetSettingsLabel: String

    @BindString(R.string.intermediate_radio_text)
    lateinit var mIntermediateLabel: String

    @BindDrawable(R.drawable.ic_card_create_setting_private_content_lock)
    lateinit var mIcCardCreateSettingPrivateContentLock: Drawable

    @BindDrawable(R.drawable.ic_globe)
    lateinit var mIcGlobe: Drawable

    @BindString(R.string.free_paid_label)
    lateinit var mFreePaidLabel: String

    @BindString(R.string.free)
    lateinit var mFreeLabel: String

    @BindView(R.id.constraintLayout_channelDetail_filterBar)
    lateinit var mClFilterBar: ConstraintLayout

    @BindView(R.id.constraintLayout_channelDetail_filterContainer)
    lateinit var mClHorizontalFilterContainer: ConstraintLayout

    @BindView(R.id.channel_title_label)
    lateinit var mChannelTitleLabel: AppCompatTextView

    @BindView(R.id.channel_title_sub_label)
    lateinit var mChannelTitleSubLabel: AppCompatTextView

    @BindView(R.id.channel_notification_image_view)
    lateinit var mChannelNotificationImageView: AppCompatImageView

    @BindView(R.id.channel_tabs_rv)
    lateinit var mChannelTabsRv: RecyclerView

    @BindString(R.string.html_default_font_style)
    lateinit var mHTMLDefaultFontSize: String

    @BindView(R.id.chipGroup_channel_collaborators)
    lateinit var mChipGroupChannelCollaborators: ChipGroup

    @BindView(R.id.chipGroup_channel_topics)
    lateinit var mChipGroupChannelTopics: ChipGroup

    @BindView(R.id.chipGroup_channel_curators)
    lateinit var mChipGroupChannelCurators: ChipGroup

    @BindView(R.id.chipGroup_channel_trusted_collaborators)
    lateinit var mChipGroupChannelTrustedCollaborators: ChipGroup

    @BindString(R.string.following_button_text)
    lateinit var mFollowingButtonText: String

    @BindString(R.string.follow_button_text)
    lateinit var mFollowButtonText: String

    @BindDrawable(R.drawable.toolbar_search_view)
    lateinit var mSearchViewBackgroundDrawable: Drawable

    @BindString(R.string.search_label_search)
    lateinit var mSearchLabel: String

    @BindString(R.string.your_channel_has_no_description_yet_label)
    lateinit var mYourChannelHasNoDescriptionYetLabel: String

    @BindString(R.string.search_v3_results_found)
    lateinit var mSearchResultFoundText: String

    @BindView(R.id.appCompatButton_channelDetail_follow)
    lateinit var mFollowButton: AppCompatButton

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    lateinit var mIvChannelImageBlur: AppCompatImageView

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    lateinit var mIvChannelImage: AppCompatImageView

    private var context: Context? = null
    private var channel: Channel? = null
    private var channelId: Int? = null
    private var currentUser: User? = null
    private var pageSize = 10
    private var isScroll = false
    private var searchMenuItem: MenuItem? = null
    private var cardAdapter3: ChannelDetailCardAdapter? = null
    private var position = -5
    private var organization: Organization? = null
    private var filterBottomSheet: SearchV3BottomSheetTabDialogue? = null

    var selectedText: String? = null

    var selectedFilters: List<SearchV3Filter> = ArrayList()

    var levelFilter: SearchV3Filter = SearchV3Filter()
    var contentTypeFilter: SearchV3Filter = SearchV3Filter()
    var contentTypeFilters: List<SearchV3Filter> = ArrayList()
    var languageFilter: SearchV3Filter = SearchV3Filter()
    var priceFilter: SearchV3Filter = SearchV3Filter()
    var durationFilter: SearchV3Filter = SearchV3Filter()
    var ratingFilter: SearchV3Filter = SearchV3Filter()
    var dateFilter: SearchV3Filter = SearchV3Filter()
    var providerFilter: SearchV3Filter = SearchV3Filter()
    var providerFilters: List<SearchV3Filter> = ArrayList()
    var postedByFilters: List<SearchV3Filter> = ArrayList()

    private val menuFilterListener: SearchV3MenuFiltersAdapter.SearchFilterAdapterListener =
        object : SearchV3MenuFiltersAdapter.SearchFilterAdapterListener {
            override fun onFilterSelected(filter: SearchV3Filter?) {
            }
        }

    private val bottomSheetFilterListener: SearchV3MenuFiltersAdapter.SearchFilterAdapterListener =
        object : SearchV3MenuFiltersAdapter.SearchFilterAdapterListener {
            override fun onFilterSelected(filter: SearchV3Filter?) {
            }
        }

    private var authors = ArrayList<User>()

    override fun clearAuthors() {
        // Assigns a new list instead of clearing the old one, so any earlier reference to the old
        // list keeps its contents.
        authors = ArrayList()
    }

    fun deleteCard(cardId: String?): Single<ResponseResult>? {

        // The Single is returned to the caller rather than subscribed here.
        return getChannelDetailPresenter().deleteCard(cardId)
    }

    override fun updateCardStatus(card: Card?, status: Boolean) {
        // The adapter row is updated only when a card is given, but the success or error message
        // is always shown.
        card?.let { cardAdapter3?.updateCard(it) }
        showMessage(if (status) cardRatingSuccessLabel else cardRatingErrorLabel)

    }

    fun loadCollaborators() {
        try {
            // Collaborators are requested only for curators or the channel creator, and at most
            // 100 are fetched.
            if (null != channel && (isCurator || isChannelCreator)) {
                getChannelDetailPresenter().getCollaborators(
                    channel!!.id,
                    100
                )
            }
        } catch (e: Exception) {
            // When logging is disabled, the exception is swallowed with no trace; the same holds
            // for every catch in this class.
            if (EdDataConstant.IS_LOGGING_ENABLED) {
                Timber.e("Exception caught in getCollaborators ==>> " + e.message)
            }
        }
    }

    fun loadCurators() {
        try {
            // Curators are requested for any user, capped at 100.
            if (channel != null) {
                getChannelDetailPresenter().getCurators(
                    channel!!.id,
                    100
                )
            }
        } catch (e: Exception) {
            if (EdDataConstant.IS_LOGGING_ENABLED) {
                Timber.e("Exception caught in getCurators ==>> " + e.message)
            }
        }
    }

    fun removeCardFromChannel2(card: Card?) {
        try {
            if (hasPresenter() && isNotNull(card?.id) && isNotNull(channel)) {
                DialogBuilderUtil.showAlertDialog(
                    context,
                    mStringAlertTitle,
                    String.format(
                        removeSmartCardMessage, channel?.label
                    ),
                    stringYesMessage, stringNoMessage,
                    DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int ->
                        DialogBuilderUtil.removeProgressDialog()
                        // card.id was checked for null above, so this never yields the text "null"
                        // through that path.
                        getChannelDetailPresenter().removeCardFromChannel(card?.id.toString())
                        dialogInterface?.dismiss()
                    },
                    DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int ->
                        dialogInterface?.dismiss()
                    },
                    true,
                    currentUser?.organizationId ?: 0
                )
            }
        } catch (e: Exception) {
            if (EdDataConstant.IS_LOGGING_ENABLED) {
                Timber.e("Exception caught in removeCardFromChannel ==>> " + e.message)
            }
        }
    }

    override fun showAuthors(authorList: List<User?>?) {
        val authorFiltersTemp: MutableList<SearchV3Filter?> = ArrayList()
        try {
            if (null != authorList && authorList.size > 0) {
                val authorsTemp: List<SearchV3Filter?>? =
                    selectedFilters
                if (null != authorsTemp) {
                    for (filter in authorsTemp) {
                        for (user in authorList) {
                            // Author filters hold the user id in contentType
                            if (filter?.contentType == user?.id?.toString()) {
                                filter?.labelName = user?.name
                                authorFiltersTemp.add(filter)
                                // Stops at the first matching user, so each selected filter is
                                // added at most once; filters with no matching user are left out
                                // of the result.
                                break
                            }
                        }
                    }
                }
            }
            // Runs even when authorList is null or empty, in which case the bottom sheet receives
            // an empty list.
            filterBottomSheet?.updateFilters(
                authorFiltersTemp
            )
        } catch (e: Exception) {
            if (EdDataConstant.IS_LOGGING_ENABLED) {
                Timber.e("Exception caught in updateAuthorFilter ==>> " + e.message)
            }
        }
    }

    override fun showContributors(contributorsList: List<User>?) {
        try {
            // Any exception from updating the collaborator chips is caught here so the screen
            // stays up.
            updateCollaborators(contributorsList)
        } catch (e: Exception) {
            if (EdDataConstant.IS_LOGGING_ENABLED) {
                Timber.e("Exception caught in addContributorsOnUI ==>> " + e.message)
            }
        }
    }

    fun newInstance(
        channel: Channel?,
        channelId: Int?,
        screenType: String?,
        deepLinkExtraPayload: DeepLinkExtraPayload?
    ): ChannelDetailFragment {
        // Builds a separate fragment and sets its fields directly rather than through arguments;
        // this instance's own state is not touched. screenType is stored in channelName.
        val channelDetailFragment = ChannelDetailFragment()
        channelDetailFragment.channel = channel
        channelDetailFragment.channelId = channelId
        channelDetailFragment.channelName = screenType
        channelDetailFragment.deepLinkPayload = deepLinkExtraPayload
        // This mutates the caller's Channel object, the same reference stored on the new fragment
        // just above, so the caller sees type changed to "deeplink" too.
        channel?.type = "deeplink"
        return channelDetailFragment
    }

}
