/*
 * A fragment that previews one card and lets the user pick start and due dates, then submits an
 * assign action for that card and closes the host activity. The card, user, source, organization
 * and session manager come from the host activity through AssignCardToMeV2FragmentListener in
 * onCreate. onCreateView binds the views, sets timeZoneId and fills in the title, image, source
 * label and media icon. onActivityCreated computes startDate and then dueDate, which need
 * timeZoneId and the bound date fields to be ready. The date pickers update these strings and the
 * field tags, and assignCard sends the tags to the session manager.
 */
package com.galvatro.feature.shareAssignV2.view.fragment

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.AssignCardItem
import com.galvatro.domain.model.AssignCardParameter
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.shareassign.di.component.ShareAssignComponent
import com.galvatro.service.CardActionService
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.capitalize
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Objects
import java.util.TimeZone

import rx.SingleSubscriber

import timber.log.Timber

class AssignCardToMeV2Fragment : LoadDataFragment() {

    /**
     * Set to the host activity in onCreate. It is used to build dialogs and load images, and
     * assignCard casts it to Activity to finish the screen.
     */
    private var context: Context? = null
    private var card: Card? = null
    /**
     * Compared without case against "assign_to_me_screen". A match marks the assignment as
     * self-assign and attaches the card object to the event.
     */
    private var source: String? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    private var listener: AssignCardToMeV2FragmentListener? = null
    @BindView(R.id.coordinator_layout)
    lateinit var mCoordinateLayout: CoordinatorLayout
    @BindView(R.id.appCompatTextView_detailCardV2_cardContentType)
    lateinit var mTvCardType: AppCompatTextView
    @BindView(R.id.pathway_smart_card_footer_name)
    lateinit var mProfileName: AppCompatTextView
    @BindView(R.id.pathway_smart_card_footer_name_label)
    lateinit var mProfileNamelabel: AppCompatTextView
    @BindView(R.id.smartbite_image_layout)
    lateinit var mSmartBiteImageLayout: RelativeLayout
    @BindView(R.id.smartbite_image)
    lateinit var mSmartBiteImage: AppCompatImageView
    @BindView(R.id.play_button)
    lateinit var mSmartBiteImagePlayButton: AppCompatImageView
    @BindView(R.id.pathway_smartcard_title_tv)
    lateinit var mSmartBiteTitle: AppCompatTextView
    @BindView(R.id.card_price)
    lateinit var mTvSmartBiteCardPrice: AppCompatTextView
    @BindColor(R.color.white)
    @JvmField
    var mColorWhite = 0
    @BindColor(R.color.border_color)
    @JvmField
    var mColorChipStroke = 0
    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor = 0
    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary = 0
    /**
     * Parsed in onCreateView from the organization's primary color string, using organization id 0
     * when there is no user.
     */
    private var primaryColor = 0
    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor = 0
    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemeDefaultPrimaryColor = 0
    @BindColor(R.color.themeDefaultIconColor)
    @JvmField
    var mThemeDefaultIconColor = 0
    @BindView(R.id.place_holder_image)
    lateinit var mCardTypeDefaultPlaceHolder: AppCompatImageView
    @BindView(R.id.et_startedDateField)
    lateinit var mETStartedDateField: AppCompatTextView
    @BindView(R.id.et_dueDateField)
    lateinit var mETDueDateField: AppCompatTextView
    /**
     * Both strings use the pattern "dd MMM yyyy, hh:mm  aa", with two spaces before the marker.
     * Every parse and format of them must use exactly that pattern, or parsing fails and the
     * picker logs instead of opening.
     */
    private var dueDate: String? = null
    private var startDate: String? = null
    private var unbinder: Unbinder? = null
    /**
     * Set in onCreateView and read by the date helpers and pickers, so the date strings are always
     * read and written in the device's default zone.
     */
    private var timeZoneId: String? = null
    @BindDrawable(R.drawable.ic_mini_card_video_play)
    lateinit var mVideoPlayIcon: Drawable
    @BindDrawable(R.drawable.ic_audio_play)
    lateinit var mAudioPlayIcon: Drawable

    @BindView(R.id.check_mark_button_container)
    lateinit var mCardCompletedLayout: RelativeLayout

    /**
     * Relies on timeZoneId already being set, which onCreateView does before onActivityCreated
     * calls this. The empty tag means assignCard sends an empty start value until the user picks a
     * day.
     */
    private fun initStartDate() {
        startDate = DateTimeUtil.formatNextHalfHour(timeZoneId)
        mETStartedDateField.setTag("")
    }

    private fun initDueDate() {
        // dueDate is derived from startDate by adding one hour in milliseconds, so initStartDate
        // must run first. The empty tag means no due value is sent unless a day is picked.
        dueDate = DateTimeUtil.addMillisToDate(startDate, DateUtils.HOUR_IN_MILLIS, "dd MMM yyyy, hh:mm  aa")
        mETDueDateField.setTag("")
    }

    private fun initTimeZone() {
        timeZoneId = TimeZone.getDefault().id
    }

    fun showSnackBar() {
        // Passes organization id 0 when no user is known.
        SnackBarUtil.showNoInternetSnackbar(mCoordinateLayout, context, if (user == null) 0 else user!!.organizationId)
    }

    @OnClick(R.id.et_dueDateField)
    fun endDateClick() {
        // Refuses to open the due picker once DateTimeUtil reports that the start moment has
        // passed.
        if (DateTimeUtil.isLiveEventPassed(startDate, "dd MMM yyyy, hh:mm  aa", timeZoneId)) return
        showDueDatePicker()
    }

    @OnClick(R.id.et_startedDateField)
    fun startDateClick() {
        // Errors are swallowed, and they are logged only when EdDataConstant.enableFlag is on.
        try {
            if (DateTimeUtil.isLiveEventPassed(startDate, "dd MMM yyyy, hh:mm  aa", timeZoneId)) return
            showStartDatePicker()
        } catch (ex: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception in startDateClick : %s", ex.message)
        }
    }

    /**
     * Parses dueDate into a Calendar in timeZoneId so the dialog opens on that day. On selection,
     * only the year, month and day change and the time of day is kept. For example, choosing month
     * 2 and day 14 sets a zero-based March 14 at the same hour and minute.
     */
    private fun showDueDatePicker() {
        try {
            val simpleDateFormat = SimpleDateFormat("dd MMM yyyy, hh:mm  aa", Locale.US)
            simpleDateFormat.timeZone = TimeZone.getTimeZone(timeZoneId)
            val date = simpleDateFormat.parse(dueDate)
            val calendar = Calendar.getInstance()
            calendar.setTimeZone(TimeZone.getTimeZone(timeZoneId))
            // An unparseable string throws before this point and is caught below. The null check
            // only guards the nullable return.
            if (Objects.nonNull(date))
                calendar.setTime(date)
            val onDateSet = DatePickerDialog.OnDateSetListener { datePicker, year, month, dayOfMonth ->
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                // The field shows "dd MMM yyyy", while its tag holds "MM/dd/yyyy". The tag is what
                // assignCard sends as dueAt, and dueDate keeps the full pattern for later parsing.
                mETDueDateField.setText(SimpleDateFormat("dd MMM yyyy", Locale.US).format(calendar.time))
                mETDueDateField.tag = SimpleDateFormat("MM/dd/yyyy", Locale.US).format(calendar.time)
                dueDate = simpleDateFormat.format(calendar.time)
            }
            // Create Dialog
            val datePickerDialog = DatePickerDialog(
                (context)!!, onDateSet, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]
            )
            // Set Minimum date
            datePickerDialog.datePicker.minDate = DateTimeUtil.parseDisplayMillis(startDate)
            // Show Dialog
            datePickerDialog.show()
        } catch (ex: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception in showDatePickerDialogForEndDate : %s", ex.message)
        }
    }

    @Suppress("DEPRECATION")
    private fun showStartDatePicker() {
        try {
            // Returns without showing a dialog when no context is available.
            if (Objects.isNull(context)) return
            val simpleDateFormat = SimpleDateFormat("dd MMM yyyy, hh:mm  aa", Locale.US)
            simpleDateFormat.timeZone = TimeZone.getTimeZone(timeZoneId)
            val date = simpleDateFormat.parse(startDate)
            val calendar = Calendar.getInstance()
            calendar.setTimeZone(TimeZone.getTimeZone(timeZoneId))
            if (Objects.nonNull(date))
                calendar.setTime(date)
            val onDateSet = DatePickerDialog.OnDateSetListener { datePicker, year, month, dayOfMonth ->
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                mETStartedDateField.setText(SimpleDateFormat("dd MMM yyyy", Locale.US).format(calendar.time))
                mETStartedDateField.tag = SimpleDateFormat("MM/dd/yyyy", Locale.US).format(calendar.time)
                startDate = simpleDateFormat.format(calendar.time)
                // Picking a new start day clears the due field and its tag, so assignCard sends an
                // empty due value until the due date is picked again.
                mETDueDateField.setText("")
                mETDueDateField.tag = ""
            }
            // Create Dialog
            val datePickerDialog = DatePickerDialog(
                (context)!!, onDateSet, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]
            )
            // Set Minimum date
            datePickerDialog.datePicker.minDate = System.currentTimeMillis() - 1000
            // Show Dialog
            datePickerDialog.show()
        } catch (ex: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception in showDatePickerDialogForStartDate : %s", ex.message)
        }
    }

    /**
     * Does nothing without a card. It builds an AssignCardParameter with content type "Card" and
     * the two tag values, wraps it in a CardActionDataEvent labelled by CardTypeUtil, and submits
     * it. It finishes the activity right away instead of waiting for the asynchronous result.
     */
    fun assignCard() {
        if (card == null)
            return

        val assignCardParameter = AssignCardParameter()
        val assignCardItem = AssignCardItem()
        assignCardParameter.assignment = assignCardItem
        assignCardItem.contentId = card!!.id
        assignCardItem.contentType = "Card"
        assignCardItem.selfAssign = "assign_to_me_screen".equals(source, true)
        assignCardParameter.assignment.dueAt = mETDueDateField.tag.toString()
        assignCardParameter.assignment.startDate = mETStartedDateField.tag.toString()

        val cardActionDataEvent = CardActionDataEvent<Any>()
        cardActionDataEvent.cardId = card!!.id
        cardActionDataEvent.requestData = assignCardParameter
        if ("assign_to_me_screen".equals(source, true))
            cardActionDataEvent.card = card
        cardActionDataEvent.isSelfAssign = "assign_to_me_screen".equals(source, true)
        cardActionDataEvent.cardLabel = CardTypeUtil.buildCardTypeLabel(
            context, card, false, organization)

        submitCardAction(cardActionDataEvent, "card_action_type_assign")
        // A null context gives a null activity here, in which case nothing is finished.
        val activity = context as Activity?
        activity?.let { activity.finish() }
    }

    /**
     * Does nothing if the event or session manager is missing. After the session manager reports
     * success, it starts CardActionService with the action type and card id as extras. Errors are
     * ignored.
     */
    private fun submitCardAction(cardActionDataEvent: CardActionDataEvent<*>?, actionType: String) {
        if (cardActionDataEvent == null || sessionManager == null)
            return
        sessionManager!!.sendCardAction(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(aBoolean: Boolean?) {
                val intent = Intent(context?.applicationContext, CardActionService::class.java)
                intent.putExtra("card_action", actionType)
                intent.putExtra("card_id", cardActionDataEvent.cardId)
                context?.startService(intent)
            }

            override fun onError(error: Throwable) {
            }
        }, cardActionDataEvent, cardActionDataEvent.cardId)
    }

    /**
     * Shows the play button for a "video" or "audio" template or a "video_stream" card type, all
     * compared without case. The audio icon wins whenever the template is audio, even if the card
     * type is video_stream. Otherwise the button is hidden.
     */
    private fun bindMediaIcon(card: Card) {
        if (("video".equals(card.templateType, true)
                || "video_stream".equals(card.cardType, true) || "audio".equals(card.templateType, true))
        ) {
            mSmartBiteImagePlayButton?.visibility = View.VISIBLE
            mSmartBiteImagePlayButton?.setImageDrawable(
                if ("audio".equals(card.templateType, true)) mAudioPlayIcon else mVideoPlayIcon
            )
        } else {
            mSmartBiteImagePlayButton?.visibility = View.GONE
        }
    }

    /**
     * Picks the name line in priority order: author name, then the display name when a source logo
     * URL has text, then sourceTypeName, then PresentationUtility.getCardSourceName. When a logo
     * URL exists but no display name, the line is shown empty.
     */
    private fun bindSourceLabel(card: Card) {
        mTvCardType.text = CardTypeUtil.buildCardTypeLabel(context, card, true, organization)

        if (isNotNull(card.author)) {
            mProfileName.visibility = View.VISIBLE
            mProfileName.text = capitalize(card.author.name)
        } else if (PresentationUtility.hasText(card.eclSourceLogoUrl)) {
            var eclSourceName = ""
            if (PresentationUtility.hasText(card.eclSourceDisplayName)) {
                eclSourceName = card.eclSourceDisplayName
                if (eclSourceName.isNotEmpty()) {
                    // Uppercases only the first character with the default locale, so "library"
                    // becomes "Library".
                    eclSourceName = eclSourceName.substring(0, 1).uppercase(Locale.getDefault()) + eclSourceName.substring(1)
                }
            }
            mProfileName.text = "$eclSourceName"
            mProfileName.visibility = View.VISIBLE
        } else if (PresentationUtility.hasText(card.sourceTypeName)) {
            mProfileName.text = card.sourceTypeName
            mProfileName.visibility = View.VISIBLE
        } else {
            val sourceTypeName = PresentationUtility.getCardSourceName(card)
            mProfileName.text = "$sourceTypeName"
            mProfileName.visibility = View.VISIBLE
        }

        mTvCardType.text = CardTypeUtil.buildCardTypeLabel(context, card,true, organization)
    }

    /**
     * When a profile image URL exists, it loads the image and hides the placeholder. Otherwise it
     * tints a rectangle background with the card-type color using MULTIPLY and shows the card-type
     * icon if one exists. Clipping to the outline is applied in both cases.
     */
    private fun bindCardImage(card: Card) {

        val cardImage = ImageUtil.getCardProfileImageUrl(card)

        if (isNotNull(cardImage)) {
            ImageUtil.getInstance().loadImage(
                    context, cardImage, mSmartBiteImage, false, user)
            mCardTypeDefaultPlaceHolder?.visibility = View.GONE
        } else {
            // set default background image color on basis of card type
            val rectangleDrawable = context?.let { ContextCompat.getDrawable(it, R.drawable.rectangle_bg) }
            if (isNotNull(rectangleDrawable)) {
                rectangleDrawable?.colorFilter = PorterDuffColorFilter(CardTypeUtil.getDefaultCardTypeColor(context, card), PorterDuff.Mode.MULTIPLY)
                mSmartBiteImage?.setImageDrawable(rectangleDrawable)
            }

            val mcardIcon = CardTypeUtil.getCardTypeDefaultIcon(context, card)
            if (isNotNull(mcardIcon)) {
                mCardTypeDefaultPlaceHolder?.setImageDrawable(mcardIcon)
                mCardTypeDefaultPlaceHolder?.visibility = View.VISIBLE
            } else {
                mCardTypeDefaultPlaceHolder?.visibility = View.GONE
            }
        }
        mSmartBiteImage?.clipToOutline = true
    }

    /**
     * Uses the title, or falls back to the message when the title has no text, and renders it as
     * markdown. If neither has text, the title view keeps whatever it already showed.
     */
    private fun bindCardTitle(card: Card) {
        try {
            var cardTitle: String? = null
            if (PresentationUtility.hasText(card.title)) {
                cardTitle = card.title
            } else {
                cardTitle = card.message
            }
            if (PresentationUtility.hasText(cardTitle)) {
                MarkDownToHtmlUtil.setMarkdownText(context, mSmartBiteTitle, cardTitle)
            }
        } catch (ex: Exception) {
            // Markdown or lookup failures are logged only when enableFlag is on, and the title is
            // left unset.
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in setCardTitle : %s", ex.message)
        }
    }

    /**
     * Runs after onCreateView, so the date fields are bound and timeZoneId is set before the dates
     * are initialized. Injection comes first.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getComponent(ShareAssignComponent::class.java).injectAssignCardToMe(this)
        initStartDate()
        initDueDate()
    }

    /**
     * Reads the data once from the host activity when it implements the listener. Otherwise every
     * field stays null, nothing is bound, and assignCard returns early.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        if(activity is AssignCardToMeV2FragmentListener) {
            listener = activity as AssignCardToMeV2FragmentListener
        }
        listener?.let {
            card = it.getCard()
            user = it.getUser()
            source = it.getSource()
            organization = it.getOrganization()
            sessionManager = it.getSessionManager()
        }
    }

    /**
     * Views must be bound before any bind* call writes to them. The card-dependent binding is
     * skipped entirely when no card was supplied.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mView = inflater.inflate(R.layout.fragment_assign_to_me_v2, container, false)
        unbinder = ButterKnife.bind(this, mView)
        primaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, if (user == null) 0 else user!!.organizationId))
        SystemUtil.setupHideKeyboardOnTouch(mView, context as FragmentActivity?)
        initTimeZone()
        card?.let {
            bindCardTitle(it)
            bindCardImage(it)
            bindSourceLabel(it)
            bindMediaIcon(it)
        }
        return mView
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Releases the ButterKnife bindings so the fragment holds no view references after its view is
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (unbinder != null) {
            unbinder!!.unbind()
        }
    }

    companion object {

        /**
         * Creates the fragment with the given bundle as its arguments. The card data itself comes
         * from the host through the listener.
         */
        fun newInstance(args: Bundle?): AssignCardToMeV2Fragment {
            val fragment = AssignCardToMeV2Fragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Must be implemented by the host activity to supply everything this screen shows and submits.
     * Each getter is read once, in onCreate.
     */
    interface AssignCardToMeV2FragmentListener {
        fun getCard(): Card?
        fun getUser(): User?
        fun getSource(): String?
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
    }

}
