/*
 * Shows a pathway list screen. On create it binds views, builds the feature component, reads the
 * intent extras, then fetches the session user and that user's organization before putting a
 * PathwayListFragment into the common container. The fragment calls back through the
 * PathwayListener methods for the user, organization, channel id, screen type and card actions.
 * The activity turns those calls into navigation, video playback, document opening or a
 * card-options bottom sheet. A media bottom sheet fragment, when the layout has one, shows or
 * hides its container, and onStart/onStop keep a stopped flag that the delayed sheet collapse
 * checks.
 */
package com.galvatro.feature.pathwayList.view.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.feature.assignment.event.TaskUpdateEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.pathwayList.di.components.DaggerPathwayListComponent
import com.galvatro.feature.pathwayList.di.components.PathwayListComponent
import com.galvatro.feature.pathwayList.view.fragment.PathwayListFragment
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.VideoUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseActivity
import com.galvatro.view.CustomBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.JvmStatic
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Hands out the PathwayListComponent through HasComponent and serves as the list fragment's
 * PathwayListener, so the fragment reads screen state and sends card actions through this
 * activity.
 */
class PathwayListActivity : BaseActivity(), HasComponent<PathwayListComponent>, PathwayListFragment.PathwayListener {

  @BindView(R.id.toolbar)
  lateinit var mToolbar: Toolbar

  @BindString(R.string.pathways)
  lateinit var mPathwaysStr: String

  @BindString(R.string.assigned_card_string)
  lateinit var mAssignedCardString: String

  @BindString(R.string.shared_card_string)
  lateinit var mSharedCardString: String

  @BindString(R.string.user_assign_to)
  lateinit var mTypeOfAssignmentString: String

  @BindString(R.string.user_assign_dialog_group_message)
  lateinit var mTypeOfAssignmentGroupString: String

  @BindString(R.string.user_assign_dialog_member_message)
  lateinit var mTypeOfAssignmentIndividualString: String

  @BindString(R.string.successful_assignment_label)
  lateinit var mSuccessfulAssignmentLabel: String

  @BindString(R.string.cancel_label)
  lateinit var mCancelLabel: String

  @BindString(R.string.assign_confirm_text)
  lateinit var mConfirmStr: String

  @BindView(R.id.layout_commonActivity_mediaBottomSheet)
  lateinit var mLayoutMediaBottomSheet: ConstraintLayout

  @BindString(R.string.please_note)
  lateinit var mPleaseNoteStr: String

  @BindString(R.string.mark_as_incomplete_message_text)
  lateinit var mMarkAsIncompleteMessageStr: String

  /**
   * Starts as the "screen_name" extra; resolveTitle overwrites it for channel and group screens
   * and keeps it for other screens when it is non-null.
   */
  private var screenName: String? = null
  private var cardId: String? = null

  private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
  /**
   * Set true in onStop and false in onStart; onMediaReset reads it so a posted collapse is not
   * scheduled while the screen is stopped.
   */
  private var stopped = false

  private var unbinder: Unbinder? = null
  /**
   * Assigned only in showCardOptions, so reading it before the first options sheet would throw;
   * each call replaces the previous dialog.
   */
  private lateinit var bottomSheetDialog: CustomBottomSheetDialog
  private var component: PathwayListComponent? = null

  private var pathwayListFragment: PathwayListFragment? = null
  private var user: User? = null
  private var organization: Organization? = null
  /**
   * Set to this activity in onCreate and passed to the navigator and utility calls; it is null
   * before onCreate.
   */
  private var context: Context? = null

  private var screenType: String? = null
  /**
   * Defaults to 0 when the intent has no "channel_id" extra; the fragment reads it through
   * getChannelId.
   */
  private var channelId: Int = 0
  private var channelCardTypes: ArrayList<String>? = null
  private var channelCardHeaderTitle: String? = null
  private var groupId: Int = 0
  private var cardType: String? = null

  @BindString(R.string.post_to_channel_successful)
  lateinit var mPostToChannelSuccessfulMsg: String

  /**
   * Returns the list read from the "channel_card_types" extra, or null when the intent has no such
   * extra.
   */
  override fun getCardIds(): ArrayList<String>? {
    return channelCardTypes
  }

  override fun getScreenType(): String? {
    return screenType
  }

  /**
   * A null card does nothing; otherwise the share screen opens with 0 and the current screenType.
   */
  override fun shareCard(card: Card?) {
    if (card != null) {
      CardNavigator.openCardShare(context, card.id, 0, screenType)
    }
  }

  override fun getUser(): User? {
    return user
  }

  override fun onCardViewOpened(card: Card?, cardViewType: String?) {
    // A null view type means no options sheet is shown for the card.
    cardViewType?.let { showCardOptions(card, cardViewType) }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_common)
    // Binding has to run before initUser, because the user callback writes to mToolbar and
    // resolveTitle reads the bound strings.
    unbinder = ButterKnife.bind(this)
    context = this

    // inject(this) runs here before initUser, so whatever it injects is in place before the
    // session fetches start.
    initComponent()
    // Extras must be read before initUser, since resolveTitle needs screenType and showPathwayList
    // needs cardId and groupId.
    readIntentExtras()
    initUser()
    setupBottomSheet()
  }

  /**
   * Worked example: screenType "GROUP_DETAILS_SCREEN_TYPE" with cardType "Assigned" matches
   * case-insensitively and gives the assigned-card string. On a channel screen the header title is
   * used even when it is null. The pathways string is used only when the screen type matches
   * neither branch and no name came from the intent.
   */
  private fun resolveTitle(): String? {
    when {
      "channel_detail_screen_type".equals(screenType, ignoreCase = true) -> {
        screenName = channelCardHeaderTitle
      }

      "group_details_screen_type".equals(screenType, ignoreCase = true) -> {
        screenName = if ("assigned".equals(cardType, ignoreCase = true)) {
          mAssignedCardString
        } else {
          mSharedCardString
        }
      }

      screenName == null -> {
        screenName = mPathwaysStr
      }
    }
    return screenName
  }

  override fun getOrganization(): Organization? {
    return organization
  }

  private fun initUser() {
    // On success the user is stored and the toolbar is set up, and then the organization fetch
    // runs, which shows the list. On error the list is shown with no user and the toolbar is never
    // set up. Both paths reach showPathwayList exactly once.
    mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
      override fun onSuccess(user: User?) {
        this@PathwayListActivity.user = user
        ActionBarUtil.setupToolbar(context,
            mToolbar,
            resolveTitle(),
            true,
            true,
            null,
            getUser()?.organizationId ?: 0)
        // Chained after the user is stored because it reads getUser()'s organizationId; with no
        // user the id falls back to 0.
        requestOrganization()
      }

      override fun onError(error: Throwable) {
        if (EdDataConstant.enableFlag) Timber.e("Unable to get user from session manager %s", error.message)
        showPathwayList()
      }
    })
  }

  /**
   * Both outcomes show the list; on error organization stays null for the fragment and for the
   * option sheets.
   */
  private fun requestOrganization() {
    mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
      override fun onSuccess(organization: Organization?) {
        this@PathwayListActivity.organization = organization
        showPathwayList()
      }

      override fun onError(error: Throwable) {
        if (EdDataConstant.enableFlag) Timber.e("Unable to getLoggedInUserOrganization from session manager %s", error.message)
        showPathwayList()
      }
    }, getUser()?.organizationId ?: 0)
  }

  private fun showPathwayList() {
    // A new fragment instance takes the container's place on each call, so a list restored with
    // the activity (which read no user) is replaced. Each path through initUser reaches this only once.
    pathwayListFragment = PathwayListFragment.newInstance(cardId, groupId, cardType)
    replaceFragment(R.id.fragment_common_container, pathwayListFragment)
  }

  override fun getSessionManager(): SessionManagerService? {
    return mSessionManagerService
  }

  /**
   * The component is kept for fragments that ask for it through getComponent; the activity itself
   * is injected from the application component.
   */
  private fun initComponent() {
    component = DaggerPathwayListComponent.builder()
        .applicationComponent(getApplicationComponent())
        .activityModule(getActivityModule())
        .build()
    getApplicationComponent().inject(this)
  }

  override fun getComponent(): PathwayListComponent? {
    return component
  }

  /**
   * Wires the media sheet only when the layout holds a MediaBottomSheetFragment. Any exception is
   * only logged, and only when EdDataConstant.enableFlag is set.
   */
  private fun setupBottomSheet() {
    try {
      val fragment = supportFragmentManager.findFragmentById(R.id.fragment_media_bottom_sheet) as MediaBottomSheetFragment?
      if (fragment != null) {
        bottomSheetBehavior = BottomSheetBehavior.from(mLayoutMediaBottomSheet)
        fragment.setBottomSheetBehavior(bottomSheetBehavior)
        fragment.setFragmentListener(object : MediaBottomSheetFragment.MediaBottomSheetFragmentListener {
          override fun getUser(): User? {
            return this@PathwayListActivity.user
          }

          override fun onSheetSlide(slideOffset: Float) {}

          // Shows the container again only if it was hidden. The collapse is posted 10 ms later
          // through a Handler on the current thread's looper rather than set at once, and it is
          // skipped entirely while stopped.
          override fun onMediaReset() {
            if (mLayoutMediaBottomSheet.visibility == View.GONE) {
              mLayoutMediaBottomSheet.visibility = View.VISIBLE
              if (!stopped) {
                Handler().postDelayed({
                  if (isNotNull(bottomSheetBehavior)) bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }, 10)
              }
            }
          }

          override fun getSessionManager(): SessionManagerService? {
            return mSessionManagerService
          }

          // Hides the sheet's container; onMediaLoaded and onMediaReset make it visible again.
          override fun onSheetClosed() {
            mLayoutMediaBottomSheet.visibility = View.GONE
          }

          override fun onMediaLoaded() {
            if (mLayoutMediaBottomSheet.visibility == View.GONE) {
              mLayoutMediaBottomSheet.visibility = View.VISIBLE
            }
          }
        })
      }
    } catch (e: Exception) {
      if (EdDataConstant.enableFlag) Timber.e("Exception inside setupBottomSheet() ==> Error : %s", e.message)
    }
  }

  /**
   * When the organization requires pathway duration and the card has a recorded video stream, card
   * progress is fetched first and the player then starts with the recording's HLS location. Any
   * other card opens through CardNavigator with the current screenType.
   */
  override fun playVideoStream(card: Card?) {
    if (card != null) {
      if (OrganizationUtil.isPathwayDurationMandatory(organization)
          && isNotNull(card.videoStream)
          && isNotNull(card.videoStream?.recording)) {
        // The local copy lets the null check hold for the callback; if the organization is null
        // here, neither the fetch nor the fallback open runs.
        val org = organization
        if (org != null) {
          mSessionManagerService.fetchCardProgress(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(isAdded: Boolean?) {
              VideoUtil.startVideoPlayer(context,
                  card.videoStream.recording.hlsLocation,
                  card.message,
                  card.id,
                  getUser())
            }

            // On error the player is not started; only a log line is written when logging is
            // enabled.
            override fun onError(error: Throwable) {
              if (EdDataConstant.enableFlag) Timber.e("Error inside addCard() in PathwayListActivity")
            }

          }, card, user?.uid ?: 0)
        }
      } else {
        CardNavigator.openCard(context, card, screenType, getUser(), null, mSessionManagerService)
      }
    }
  }

  override fun openDocument(linkUrl: String?,
                            cardTitle: String?,
                            isPDF: Boolean,
                            cardId: String?) {

    // A null linkUrl makes the safe call yield null, which is not true, so a PDF with no URL still
    // goes to the in-app browser. Non-PDFs and PDFs whose URL contains "sharepoint.com" go through
    // redirectLink.
    if (isPDF && !(linkUrl?.contains("sharepoint.com") == true)) {
      BrowserNavigator.openBrowser(this, linkUrl, cardTitle, isPDF, user?.organizationId ?: 0)
    } else {
      PresentationUtility.redirectLink(this, linkUrl, cardTitle, user?.organizationId ?: 0)
    }
  }

  /**
   * Card progress is fetched first, and navigation to play the card happens only on success; a
   * null card does nothing.
   */
  private fun viewVideoCard(videoCard: Card?) {
    if (videoCard != null) {
      mSessionManagerService.fetchCardProgress(object : SingleSubscriber<Boolean>() {
        override fun onSuccess(aBoolean: Boolean?) {
          VideoNavigator.navigateToPlayCard(context,
              videoCard,
              0,
              getUser(),
              mSessionManagerService,
              false)
        }

        override fun onError(error: Throwable) {
          if (EdDataConstant.enableFlag) Timber.e("inside onError viewVideoCardVideo() ==> Error : %s", error.message)
        }

      }, videoCard, getUser()?.uid ?: 0)
    }
  }

  /**
   * The toolbar's up button closes the activity; every other item goes to the default handling.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
    android.R.id.home -> {
      finish()
      true
    }
    else -> {
      super.onOptionsItemSelected(item)
    }
  }

  /**
   * Builds a fresh options sheet for the card. Each listener callback either forwards to a
   * PathwayListFragment method or does nothing. While the fragment is null, the forwarded calls
   * are skipped, and updateCardStatus and requestData return null.
   */
  private fun showCardOptions(card: Card?, cardViewType: String) {
    bottomSheetDialog = CustomBottomSheetDialog(context,
        card,
        "pathway_list_screen_type",
        getUser(),
        organization,
        mSessionManagerService,
        null,
        object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {

          override fun showMessage(message: String) {
            super@PathwayListActivity.showMessage(message)
          }

          override fun showPermissionError(message: String) {
            super@PathwayListActivity.showMessage(message)
          }

          override fun onCardOpen(card: Card) {
            pathwayListFragment?.unfollowCard(card)
          }

          override fun onCardFavorite(card: Card) {}

          override fun onCardDownload(card: Card) {
            pathwayListFragment?.removeCard(card)
          }

          override fun onCardRemove(card: Card) {}

          override fun onCardShare(card: Card) {
            // Asks for confirmation first; only the positive button dismisses the dialog and calls
            // bookmarkCard, and the negative button has no listener.
            DialogBuilderUtil.showAlertDialog(context,
                mPleaseNoteStr,
                mMarkAsIncompleteMessageStr,
                mConfirmStr,
                mCancelLabel,
                DialogInterface.OnClickListener { dialogInterface, _ ->
                  dialogInterface.dismiss()
                  pathwayListFragment?.bookmarkCard(card)
                },
                null,
                true,
                0)
          }

          override fun onCardEdit(card: Card) {}

          override fun onCardDetails(card: Card) {}

          override fun onCardPreview(card: Card) {}

          override fun onCardAssign(card: Card, deletedSuccessfulMessage: String) {
            pathwayListFragment?.deletePathwayCard(card)
          }

          override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
            dialog.dismiss()
          }

          // Returns the view type captured when this sheet was built, so each sheet keeps its own
          // query.
          override fun getQuery(): String {
            return cardViewType
          }

          override fun updateCardStatus(card: Card, isBookmark: Boolean): Single<*>? {
            return pathwayListFragment?.setBookmark(card, isBookmark)
          }

          override fun requestData(cardId: String): Single<*>? {
            return pathwayListFragment?.fetchCard(cardId)
          }

          override fun onCardAction(
              card: Card,
              deletedSuccessfulMessage: String,
              deletedFailedMessage: String
          ) {
            pathwayListFragment?.deleteCard(card, deletedSuccessfulMessage, deletedFailedMessage)
          }

        },
        { title, content, type ->
          openDocument(title, type, content?.contains("pdf") == true, null)
        })
    // Shown at once; the sheet's later callbacks act on whichever fragment instance is current
    // when they fire.
    bottomSheetDialog.show()
  }

  /**
   * Missing string extras come back as null and missing int extras as 0, so an intent from
   * newIntent alone leaves every field at its default.
   */
  private fun readIntentExtras() {
    screenType = intent.getStringExtra("pathway_list_screen_type")
    channelCardHeaderTitle = intent.getStringExtra("channel_card_header_title")
    channelId = intent.getIntExtra("channel_id", 0)
    channelCardTypes = intent.getSerializableExtra("channel_card_types") as ArrayList<String>?
    groupId = intent.getIntExtra("group_id", 0)
    cardType = intent.getStringExtra("card_type")
    // Read last, so it overrides the null set earlier; resolveTitle falls back to it when the
    // screen type matches neither branch.
    screenName = intent.getStringExtra("screen_name")
    cardId = intent.getStringExtra("card_id")
  }

  override fun getChannelId(): Int {
    return channelId
  }

  /**
   * Returns the "group_id" extra as the pathway index, or 0 when the extra is absent.
   */
  override fun getPathwayIndex(): Int {
    return groupId
  }

  /**
   * A card click goes through the progress fetch in viewVideoCard before navigation.
   */
  override fun onCardClicked(pathwayCard: Card?) {
    viewVideoCard(pathwayCard)
  }

  override fun onCardOpened(card: Card?) {
    if (card != null) {
      // Opens with EdDataConstant.userCardType rather than this screen's screenType.
      CardNavigator.openCard(context, card, EdDataConstant.userCardType, getUser(), null, mSessionManagerService)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Releases the ButterKnife bindings made in onCreate, once the superclass teardown has run.
    if (unbinder != null) {
      unbinder!!.unbind()
    }
  }

  //event bus subscriber
  fun onEventMainThread(taskUpdateEvent: TaskUpdateEvent?) {
    // Only successful events with type "assignment_task" or "post_to_channel_task" show a message;
    // failures and any other task types are ignored.
    if (isNotNull(taskUpdateEvent)) {
      if (taskUpdateEvent != null && taskUpdateEvent.success) {
        if (isNotNull(taskUpdateEvent.taskType)) {
          if (taskUpdateEvent.taskType == "assignment_task") {
            super@PathwayListActivity.showMessage(mSuccessfulAssignmentLabel)
          } else if (taskUpdateEvent.taskType == "post_to_channel_task") {
            super@PathwayListActivity.showMessage(mPostToChannelSuccessfulMsg)
          }
        }
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // Clears the flag so onMediaReset can again schedule the sheet collapse.
    stopped = false
  }

  override fun onStop() {
    super.onStop()
    // Blocks later posted collapses that onMediaReset would schedule while the screen is not
    // visible.
    stopped = true
  }

  companion object {

    /**
     * The intent carries no extras, so screenType is null and resolveTitle falls back to the
     * pathways string unless a "screen_name" extra is added.
     */
    @JvmStatic
    fun newIntent(context: Context?): Intent {
      return Intent(context, PathwayListActivity::class.java)
    }
  }
}
