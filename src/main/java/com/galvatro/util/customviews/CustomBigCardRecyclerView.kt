/*
 * Plays one inline video inside the visible big card of a list, moving a single shared PlayerView
 * from one item view to another. setCardList registers a one-shot layout pass, and idle scrolls or
 * child detaches call playVisibleVideo, which picks a playable visible position, adds the player
 * and overlay views to that card's video container, and hands off to playCurrentCard.
 * playCurrentCard sends the card to the YouTube, Vimeo or default source lookup, and each path
 * ends in playVideoUrl, which gives MediaController a one-item list. MediaController then reports
 * back through the MediaPlayerEventListener methods, which toggle thumbnail, overlay and time
 * text. playingPosition, currentCardId, cardType and the attach flags are shared state that these
 * paths read and reset in turn.
 */
package com.galvatro.util.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import at.huber.youtubeExtractor.VideoMeta
import at.huber.youtubeExtractor.YouTubeExtractor
import at.huber.youtubeExtractor.YtFile
import com.clevertap.android.sdk.Utils
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.viewHolders.ImageVideoCardViewHolder
import com.galvatro.feature.bigAndMinCardV5.viewHolders.VideoStreamCardViewHolder
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DeviceUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.VideoUtil
import com.galvatro.util.VimeoUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.media.controller.Media
import com.media.controller.MediaController
import com.media.controller.MediaPlayerEventListener
import java.io.File
import timber.log.Timber

class CustomBigCardRecyclerView : RecyclerView, MediaPlayerEventListener {
    /**
     * Index into cardList of the card that holds the player, or -1 when none does. Positions from
     * the layout manager are used directly as indices here, so the adapter must show cards in the
     * same order as cardList.
     */
    private var playingPosition = -1
    private var playerView: PlayerView? = null
    private var thumbnailGroup: Group? = null
    private var overlayGroup: Group? = null
    private var progressBar: ProgressBar? = null
    private var timeText: AppCompatTextView? = null
    private var volumeButton: AppCompatImageView? = null
    /**
     * True only after the player has been added to a card container; detachPlayerView clears it
     * only when the player was really removed from a parent.
     */
    private var isPlayerAttached = false
    /**
     * Item view that last received the player; the child-attach listener compares against it to
     * notice that this view is coming back to the window.
     */
    private var attachedItemView: View? = null
    /**
     * Set true on STARTED and false on ENDED or stopPlayback; pauseMedia calls the controller only
     * while this is true.
     */
    private var isPlaying = false
    private var isFeatureCard = false
    private var playerContainer: ConstraintLayout? = null
    private var cardList: MutableList<Card>? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var listener: CustomBigCardRecyclerViewListener? = null
    /**
     * Held separately from View.context so callbacks can test it for null before creating
     * extractors and helpers.
     */
    private var context: Context? = null
    private var thumbnailView: AppCompatImageView? = null
    private var currentMedia: Media? = null
    private var mediaController: MediaController? = null
    /**
     * Id of the last card checked by isPlayableCardAt; extraction callbacks compare their card id
     * with it so a late result for a card that is no longer chosen is not played.
     */
    private var currentCardId: String? = null
    /**
     * Mirrors the controller's mute state so the volume button knows which icon to show and which
     * way to toggle.
     */
    private var isMuted: Boolean = true

    /**
     * View type of the last card checked by isPlayableCardAt; playDefaultVideo reads it to choose
     * between the filestack URL and the HLS recording.
     */
    private var cardType: Int? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }


    /**
     * Runs from both constructors, so every instance builds its own MediaController, registers
     * itself as that controller's listener and creates one PlayerView that is reused for every
     * card.
     */
    private fun init(context: Context) {
        cardList = ArrayList()
        this.context = context
        mediaController = MediaController(context)
        mediaController?.addEventListener(this)
        mediaController?.initialize()
        playerView = PlayerView(context).apply {
            id = PLAYER_VIEW_ID
        }
        playerView?.keepScreenOn = true
        playerView?.setBackgroundColor(Color.BLACK)

        // user is still null here, because setListener cannot have run before the constructor
        // finishes, so the design flag is read without a user.
        if (!LaunchDarklyManager.isCardV2DesignEnable(context, user)){
            playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        }else{
            playerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        }

        playerView?.useController = false
        // Once scrolling settles, the thumbnail group is shown again and a new pick is attempted;
        // while the list is still moving nothing starts.
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == SCROLL_STATE_IDLE) {
                    thumbnailGroup?.visibility = VISIBLE
                    playVisibleVideo()
                }
            }
        })

        // When the item view that held the player attaches to the window again, the player is
        // detached, the controller is released and the position is cleared. Without this, a view
        // brought back for another card could still show the old card's video.
        addOnChildAttachStateChangeListener(object : OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                if (isPlayerAttached && attachedItemView != null && attachedItemView == view) {
                    detachPlayerView(playerView)
                    mediaController?.release()
                    playingPosition = -1
                }
            }

            // For feature cards, any child leaving the window triggers a fresh pick, since the
            // next card can become visible without an idle scroll.
            override fun onChildViewDetachedFromWindow(view: View) {
                if (isFeatureCard) {
                    playVisibleVideo()
                }
            }
        })
    }

    @SuppressLint("StaticFieldLeak")
    fun playYouTubeVideo(card: Card) {
        if (context != null) {
            object : YouTubeExtractor(context!!) {
                override fun onExtractionComplete(
                    ytFiles: SparseArray<YtFile>?,
                    videoMeta: VideoMeta?,
                    cardId: String?
                ) {
                    if (currentCardId == cardId) {
                        if (ytFiles != null) {
                            val ytFile = ytFiles[18]
                            playVideoUrl(card, ytFile?.url, 0)
                        } else {
                            stopPlayback()
                        }
                    }
                }
            }.extract(VideoUtil.normalizeYoutubeUrl(VideoUtil.getVideoUrl(card, 0)), true, card.id)
        } else {
            stopPlayback()
        }
    }

    /**
     * Both callbacks are posted to the UI thread before touching views. Unlike the YouTube path, a
     * result for a card that is no longer current stops playback. An exception thrown while
     * starting the extraction is only logged, and only when EdDataConstant.enableFlag is set.
     */
    private fun playVimeoVideo(card: Card) {
        try {
            VimeoUtil.extractVideo(
                VideoUtil.getVimeoVideoId(VideoUtil.getVideoUrl(card, 0)),
                card.id,
                object : VimeoUtil.OnVimeoExtractionCompleteListener {
                    override fun onExtractionComplete(videoUrl: String, video: String?) {
                        Utils.runOnUiThread {
                            if (currentCardId == video) {
                                playVideoUrl(card, videoUrl, 0)
                            } else {
                                stopPlayback()
                            }
                        }
                    }

                    override fun onError(throwable: Throwable?) {
                        Utils.runOnUiThread {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Error inside playVimeoVideo() ==> Error : ${throwable?.message}")
                            }
                            stopPlayback()
                        }
                    }
                })
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside playVimeoVideo() ==> Error ${e.message}")
            }
        }
    }


    /**
     * Asks OfflineAccessHelper, scoped to the user's uid (0 when there is no user), whether the
     * card is stored offline, and plays from the first answer. Offline gives a local .mp4 path
     * with urlType 1; any other status or an error falls back to a remote URL with urlType 0.
     * Nothing happens when context is null.
     */
    private fun playDefaultVideo(card: Card) {
        try {
            var videoUrl: String? = null
            var videoUrlType = 0
            val offlineAccessHelper = context?.let { OfflineAccessHelper(it, user?.uid ?: 0) }
            if (offlineAccessHelper != null) {
                offlineAccessHelper.subscribeStatus(
                    card.id,
                    object : OfflineAccessHelper.OfflineAccessStatusListener {
                        override fun onStatus(status: Int) {
                            // status 3: the video is available offline
                            if (status == 3) {
                                videoUrlType = 1
                                // Local path is the card directory plus the video directory name
                                // plus ".mp4"; for example directory /d/c1 and name v give
                                // /d/c1/v.mp4.
                                val cacheFileDirPath =
                                    offlineAccessHelper.getCardDirectory(card.id)
                                videoUrl =
                                    cacheFileDirPath.absolutePath + File.separator + offlineAccessHelper.getVideoCardDirName() + ".mp4"
                            } else {
                                videoUrlType = 0
                                // && binds tighter than ||, so this reads as "cardType is 4, or
                                // the card is a video poll"; either case uses the first filestack
                                // URL, all others use the stream recording's HLS location.
                                videoUrl = if (cardType != null && 4 == cardType || CardTypeUtil.isVideoPoll(
                                        card
                                    )) {
                                    PresentationUtility.resolveFilestackUrl(
                                        context,
                                        card.filestack?.getOrNull(0)?.url,
                                        false,
                                        user
                                    )
                                } else {
                                    card.videoStream?.recording?.hlsLocation
                                }
                            }
                            playVideoUrl(card, videoUrl, videoUrlType)
                        }

                        override fun onError(message: String?) {
                            videoUrlType = 0
                            // Same source choice as the non-offline branch, so a failing status
                            // lookup still plays the remote video.
                            videoUrl = if (cardType != null && 4 == cardType || CardTypeUtil.isVideoPoll(
                                    card
                                )) {
                                PresentationUtility.resolveFilestackUrl(
                                    context,
                                    card.filestack?.getOrNull(0)?.url,
                                    false,
                                    user
                                )
                            } else {
                                card.videoStream?.recording?.hlsLocation
                            }
                            playVideoUrl(card, videoUrl, videoUrlType)
                        }
                    })
            }
        } catch (e: Exception) {
        }
    }

    /**
     * New cards go to the front, so a playing index is moved up by one to keep naming the same
     * card; for example playing 2 becomes 3. The adapter is not notified here.
     */
    fun addCard(card: Card?) {
        card?.let {
            cardList?.add(0, it)
            if (playingPosition != -1) playingPosition++
        }
    }

    /**
     * Only the first card whose id matches, ignoring case, is removed. Removing the playing card
     * pauses and detaches the player; removing an earlier card shifts the index down, for example
     * playing 5 and removing 2 gives 4.
     */
    fun removeCard(cardId: String) {
        val cards = cardList
        if (cards != null) {
            var indexToRemove = -1
            for (card in cards) {
                if (card.id.equals(cardId, ignoreCase = true)) {
                    indexToRemove = cards.indexOf(card)
                    break
                }
            }
            if (indexToRemove != -1) {
                cards.removeAt(indexToRemove)
                if (indexToRemove == playingPosition) {
                    pauseMedia()
                    stopPlayback()
                } else if (indexToRemove < playingPosition) {
                    playingPosition--
                }
            }
        }
    }

    /**
     * Appends to the cards already held and then replaces the list with DataUtils.distinctCards of
     * the result. Null or empty input changes nothing and registers no layout listener; otherwise
     * each call adds one more one-shot listener.
     */
    fun setCardList(cardList: List<Card>?) {
        if (!cardList.isNullOrEmpty()) {
            cardList?.let { this.cardList?.addAll(it) }
            this.cardList = DataUtils.distinctCards(this.cardList)
            registerLayoutListener()
        }
    }

    /**
     * Replaces matching cards in place and never adds or removes any, so incoming cards with no
     * match are dropped and the list size stays the same. Both lists must be non-empty, or nothing
     * happens.
     */
    fun updateCards(cardList: List<Card>?) {
        if (!cardList.isNullOrEmpty() && !this.cardList.isNullOrEmpty()) {
            // For each incoming card, the held cards are scanned in order, and the first held card
            // whose id equals "ECL-" plus the incoming eclId, "ECL-" plus the incoming id, or the
            // incoming id itself (all ignoring case) is replaced. For example incoming id "42"
            // replaces a held card with id "ecl-42".
            for (card in cardList!!) {
                for (card1 in this.cardList!!) {
                    val index = this.cardList!!.indexOf(card1)
                    if (card.eclId != null && card.eclId.toEclId()
                            .equals(card1.id, ignoreCase = true)
                    ) {
                        this.cardList?.set(index, card)
                        break
                    } else if (card.id != null && card.id.toEclId()
                            .equals(card1.id, ignoreCase = true)
                    ) {
                        this.cardList?.set(index, card)
                        break
                    } else if (card.id.equals(card1.id, ignoreCase = true)) {
                        this.cardList?.set(index, card)
                        break
                    }
                }
            }
        }
    }

    /**
     * Replaces the first held card whose id matches ignoring case; a null card or no match leaves
     * the list as it is.
     */
    fun updateCard(cardToUpdate: Card?) {
        if (cardToUpdate != null) {
            val cards = cardList
            if (cards != null) {
                var indexToUpdate = -1
                for (card in cards) {
                    if (cardToUpdate.id.equals(card.id, ignoreCase = true)) {
                        indexToUpdate = cards.indexOf(card)
                        break
                    }
                }
                if (indexToUpdate != -1) {
                    cards[indexToUpdate] = cardToUpdate
                }
            }
        }
    }

    /**
     * Builds the prefixed form used by updateCards; "42" becomes "ECL-42".
     */
    private fun String.toEclId(): String {
        return "ECL-$this"
    }

    fun setIsFeatureCard(isFeatured: Boolean) {
        isFeatureCard = isFeatured
    }

    /**
     * User and organization are copied from the listener once, here; later changes on the listener
     * side are not seen until setListener is called again.
     */
    fun setListener(listener: CustomBigCardRecyclerViewListener) {
        this.listener = listener
        user = this.listener?.getUser()
        organization = this.listener?.getOrganization()
    }

    fun removeLayoutListener(listener: ViewTreeObserver.OnGlobalLayoutListener) {
        viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }

    /**
     * Waits for the next layout pass so the layout manager can report visible positions, starts
     * playback only if the listener says it is ready, then removes itself, so each registration
     * fires once.
     */
    private fun registerLayoutListener() {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (listener?.isReadyToPlay() == true) {
                    playVisibleVideo()
                }
                removeLayoutListener(this)
            }
        })
    }

    /**
     * Sizes the player to a square as wide as the screen minus the 40dp margin; for example 1080
     * px with a 120 px margin gives 960 by 960. It does nothing until the player has layout
     * params, which it has after being added to a container.
     */
    private fun resizePlayerToSquare() {
        playerView?.let {
            if (it.layoutParams != null) {

                val marginValue = it.context?.resources?.getDimension(R.dimen.dimen_40dp)?.toInt() ?: 0
                val screenWidth = DeviceUtil.getScreenWidth(
                    it.context
                )

                it.layoutParams.also { params ->
                    params.width = screenWidth-marginValue
                    params.height =params.width
                    it.layoutParams = params
                }
            }
        }
    }

    /**
     * Same width rule as the square case, with height width*9/16 in integer math; a width of 960
     * gives a height of 540.
     */
    private fun resizePlayerTo16x9() {
        playerView?.let {
            if (it.layoutParams != null) {

                // Calculate desired width and height (16:9 aspect ratio)
                val marginValue = it.context?.resources?.getDimension(R.dimen.dimen_40dp)?.toInt() ?: 0
                val screenWidth = DeviceUtil.getScreenWidth(
                    it.context
                )

                it.layoutParams.also { params ->
                    params.width = screenWidth-marginValue
                    params.height = 9*params.width/16
                    it.layoutParams = params
                }
            }
        }
    }

    /**
     * A null URL does nothing. Otherwise the card is wrapped in a single Media whose name is the
     * title, or the message when the title has no text, and the controller gets a fresh list, is
     * attached to the shared player and is muted. isMuted and the volume click handler are reset
     * to match, so every new video starts silent.
     */
    fun playVideoUrl(card: Card, videoUrl: String?, videoUrlType: Int) {
        if (videoUrl != null) {
            val mediaList: MutableList<Media> = ArrayList()
            currentMedia = Media().also {
                it.id = card.id
            }
            currentMedia?.apply {
                this.type = 1
                this.name = if (PresentationUtility.hasText(card.title)) card.title else card.message
                this.image = ImageUtil.getCardProfileImageUrl(card)
                this.url = videoUrl
                this.urlType = videoUrlType
            }?.let {
                mediaList.add(
                    it
                )
            }
            mediaController?.setMediaList(mediaList, true)
            mediaController?.attachPlayerView(playerView)
            mediaController?.setMuted(true)
            isMuted = true
            setVolumeClickListener()
        }
    }

    /**
     * The icon is chosen from the state before the toggle: while muted, a tap shows the volume-up
     * icon and unmutes. The flag is flipped only after setMuted, so both calls read the old value.
     */
    private fun setVolumeClickListener() {
        volumeButton?.setOnClickListener { view ->
            context?.let {
                volumeButton?.setImageDrawable(
                    ContextCompat.getDrawable(
                        it,
                        if (isMuted) {
                            R.drawable.ic_volume_up
                        } else {
                            R.drawable.ic_volume_off
                        }
                    )
                )
                mediaController?.setMuted(!isMuted)
                isMuted = !isMuted
            }

        }
    }

    private fun removeVolumeClickListener() {
        volumeButton?.setOnClickListener(null)

    }

    /**
     * Does anything only when an organization is known and
     * OrganizationUtil.isPathwayDurationMandatory accepts it. The layout manager must be a
     * LinearLayoutManager; otherwise the cast throws, and like any other exception here it is
     * caught and logged only when EdDataConstant.enableFlag is set.
     */
    fun playVisibleVideo() {
        try {
            val organization = this.organization
            if (organization != null && OrganizationUtil.isPathwayDurationMandatory(organization)) {
                val firstVisibleItemPosition =
                    (layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
                val lastVisibleItemPosition =
                    (layoutManager as LinearLayoutManager?)!!.findLastVisibleItemPosition()
                // This is last minus first, one less than the number of visible items. A value
                // above 1 means three or more are visible, 1 means two, and equal positions mean
                // one. For example first 4 and last 6 give 2, so positions 4 to 6 are scanned.
                val visibleItemsCount = lastVisibleItemPosition - firstVisibleItemPosition
                // A card that has scrolled out of the visible range is paused and detached before
                // a new pick is made.
                if (playingPosition != -1 && (playingPosition < firstVisibleItemPosition || playingPosition > lastVisibleItemPosition)) {
                    pauseMedia()
                    stopPlayback()
                }
                val videoPlayablePosition = when {
                    visibleItemsCount > 1 -> {
                        var playablePosition = -1
                        for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
                            // isPlayableCardAt runs before the playing check because it records
                            // cardType and currentCardId for the candidate. While the controller
                            // reports playing, no position is chosen and the method returns below.
                            if (isPlayableCardAt(i) && !isMediaPlaying()) {
                                playablePosition = i
                                break
                            }
                        }
                        playablePosition
                    }

                    visibleItemsCount == 1 -> {
                        when {
                            isPlayableCardAt(firstVisibleItemPosition) && !isMediaPlaying() -> firstVisibleItemPosition
                            isPlayableCardAt(lastVisibleItemPosition) && !isMediaPlaying() -> lastVisibleItemPosition
                            else -> -1
                        }
                    }

                    lastVisibleItemPosition == firstVisibleItemPosition && firstVisibleItemPosition != -1 -> {
                        if (isPlayableCardAt(firstVisibleItemPosition) && !isMediaPlaying()) {
                            firstVisibleItemPosition
                        } else {
                            -1
                        }
                    }

                    else -> -1
                }

                if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0 || videoPlayablePosition == -1) {
                    return
                }

                // The already chosen card keeps playing instead of being restarted.
                if (videoPlayablePosition == playingPosition) {
                    return
                }
                playingPosition = videoPlayablePosition
                playerView?.let { view ->
                    detachPlayerView(view)

                    //child index depends on whether this is a feature card
                    val childIndex = if (!isFeatureCard) {
                        // Turns the list position into a child index of this view; for example
                        // position 5 with first visible 4 gives child 1. Feature cards always use
                        // the first child.
                        videoPlayablePosition - (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    } else {
                        0
                    }

                    getChildAt(childIndex)?.let { child ->
                        val holder = child.tag as ViewHolder?
                        if (holder == null) {
                            playingPosition = -1
                            return
                        }
                        playerContainer =
                            holder.itemView.findViewById<View>(R.id.constraintLayout_bigCard_videoContainer) as ConstraintLayout?
                        playerContainer?.addView(playerView)
                        isPlayerAttached = true
                        attachedItemView = holder.itemView
                        bindViewHolder(holder)
                        playerView?.requestFocus()
                        // Player stays invisible and the thumbnail view hidden until
                        // onMediaStateChanged reports STARTED, which makes the player visible.
                        playerView?.visibility = INVISIBLE
                        thumbnailView?.visibility = GONE
                        if (playingPosition == -1) {
                            return@let
                        }
                        playCurrentCard()
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside playVideo() of CustomBigCardRecyclerView : ${e.message}")
            }
        }
    }

    /**
     * Looks up the card at playingPosition (nothing when the index is out of range) and refreshes
     * its stream recording. It then routes on the card's first video URL: YouTube and Vimeo links
     * need extraction, and everything else goes through the offline or remote lookup.
     */
    private fun playCurrentCard() {
        val card = PresentationUtility.updateVideoStreamRecording(
            context,
            user,
            cardList?.getOrNull(playingPosition)
        )
        if (card != null) {
            if (VideoUtil.isYoutubeVideo(VideoUtil.getVideoUrl(card, 0))) {
                playYouTubeVideo(card)
            } else if (VideoUtil.isVimeoVideo(VideoUtil.getVideoUrl(card, 0))) {
                playVimeoVideo(card)
            } else {
                playDefaultVideo(card)
            }
        }
    }

    /**
     * Besides answering, this sets cardType and currentCardId for the checked position, which the
     * playback paths read later. A card counts only when it is not locked for this organization
     * and user, and it is type 3 with status "past" and a recording, type 4 without a link, a
     * video poll, or has a YouTube or Vimeo URL.
     */
    private fun isPlayableCardAt(position: Int): Boolean {
        val cards = cardList
        if (cards != null && cards.size > 0 && position < cards.size) {
            cardType = CardTypeUtil.getCardViewType(position, cards)
            var currentCard: Card? = cards.getOrNull(position)
            currentCard = PresentationUtility.updateVideoStreamRecording(
                context,
                user,
                currentCard
            )
            currentCardId = currentCard?.id
            // A card is playable when it has a playable video source and is not locked
            return ((cardType != null && cardType == 3 && "past" == currentCard?.videoStream?.status && isNotNull(
                currentCard?.videoStream?.recording
            ))
                    || (cardType != null && cardType == 4 && currentCard?.link == null)
                    || (CardTypeUtil.isVideoPoll(currentCard)) ||
                    VideoUtil.isYoutubeVideo(VideoUtil.getVideoUrl(currentCard, 0)) ||
                    VideoUtil.isVimeoVideo(VideoUtil.getVideoUrl(currentCard, 0))) && !PresentationUtility.isCardLocked(
                currentCard,
                organization,
                user
            )
        }
        return false
    }

    /**
     * A new hidden overlay Group is created on every bind. ImageVideoCardViewHolder gets a 16:9
     * player and VideoStreamCardViewHolder a square one, each with its own thumbnail group; any
     * other holder keeps the previous thumbnail references and size. An exception here, such as an
     * unparsable colour, ends playVisibleVideo at its catch before playCurrentCard runs.
     */
    private fun bindViewHolder(viewHolder: ViewHolder) {
        overlayGroup = Group(context).also {
            it.id = GROUP_ID
        }
        overlayGroup?.visibility = GONE
        if (viewHolder is ImageVideoCardViewHolder) {
            resizePlayerTo16x9()
            thumbnailView = viewHolder.thumbnailView
            thumbnailGroup =
                playerContainer?.findViewById<View>(R.id.group_videoBigCard_thumbnail) as Group?

        } else if (viewHolder is VideoStreamCardViewHolder) {
            resizePlayerToSquare()
            thumbnailView = viewHolder.thumbnailView
            thumbnailGroup =
                playerContainer?.findViewById<View>(R.id.group_liveStreamBigCard_thumbnail) as Group?
        }
        addDynamicViews()
        // Time text and volume button are added after the player, and bringing them to the front
        // keeps them drawn above the video; the off icon matches the muted start in playVideoUrl.
        timeText?.bringToFront()
        volumeButton?.bringToFront()
        volumeButton?.setImageResource(R.drawable.ic_volume_off)
        user?.let { user ->
            progressBar?.indeterminateDrawable?.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    Color.parseColor(
                        PresentationUtility.getOrgPrimaryColorString(
                            context,
                            user.organizationId
                        )
                    ), BlendModeCompat.SRC_ATOP
                )
            )
        }
    }

    private fun isMediaPlaying(): Boolean {
        return mediaController?.isPlaying() == true
    }

    /**
     * STARTED swaps the thumbnail for the player and overlay, hides the spinner, shows the full
     * length and tracks a start event. ENDED detaches the player and tracks an end event. Other
     * states change nothing except currentMedia.
     */
    override fun onMediaStateChanged(state: Media.MediaState?, media: Media?) {
        currentMedia = media
        if (state != null) {
            when (state) {
                Media.MediaState.STARTED -> {
                    progressBar?.visibility = GONE
                    isPlaying = true
                    playerView?.visibility = VISIBLE
                    thumbnailGroup?.visibility = GONE
                    overlayGroup?.visibility = VISIBLE
                    timeText?.text = currentMedia?.lengthText
                    sendCleverTapEvent(media, true)
                }

                Media.MediaState.ENDED -> {
                    detachPlayerView(playerView)
                    // pauseMedia runs before isPlaying is cleared, because it calls the controller
                    // only while the flag is true.
                    pauseMedia()
                    isPlaying = false
                    playingPosition = -1
                    sendCleverTapEvent(media, false)
                }

                else -> {}
            }
        }
    }

    override fun onMediaChanged(lastMediaId: String?, currentMedia: Media?, currentIndex: Int) {
    }

    /**
     * Shows the remaining time as length minus position; for example a length of 90 and a position
     * of 30 show 60 formatted.
     */
    override fun onProgressChanged(position: Long) {
        currentMedia?.let {
            timeText?.text = com.media.controller.Utils.formatDuration(it.length - position)
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onSeek(position: Long) {}

    override fun onPlaybackSpeedChanged(playBackSpeed: Media.PlayBackSpeed?) {}

    override fun onPlaylistChanged(mediaList: List<Media>?, currentIndex: Int) {
    }

    /**
     * Only the view is detached; playingPosition and isPlaying keep their values.
     */
    override fun onError(message: String?) {
        detachPlayerView(playerView)
    }

    /**
     * Removes the player from whatever parent holds it, not just the current container. The
     * thumbnail and thumbnail group are shown again even when the player had no parent.
     */
    fun detachPlayerView(videoView: PlayerView?) {
        videoView?.let { view ->
            val parent = view.parent
            parent?.let {
                with(it as ViewGroup) {
                    val index = indexOfChild(view)
                    if (index >= 0) {
                        removeViewAt(index)
                        isPlayerAttached = false
                    }
                }
            }
        }
        thumbnailView?.visibility = VISIBLE
        thumbnailGroup?.visibility = VISIBLE

        // With the V2 design the dynamic views are removed from the container. Otherwise they
        // are hidden, the volume tap is unhooked, and they are removed as well.
        if (LaunchDarklyManager.isCardV2DesignEnable(context, user)) {
            removeDynamicallyAddedViews()
        } else {
            overlayGroup?.visibility = GONE
            progressBar?.visibility = GONE
            removeVolumeClickListener()
            removeDynamicallyAddedViews()
        }
    }

    /**
     * Removes the overlay views from the current container only; the fields keep pointing at them
     * until addDynamicViews creates new ones.
     */
    private fun removeDynamicallyAddedViews() {
        try {
            val parentLayout = playerContainer
            parentLayout?.let {
                it.removeView(progressBar)
                it.removeView(timeText)
                it.removeView(volumeButton)
                it.removeView(overlayGroup)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception occurred inside removeDynamicallyAddedViews() ==> Error : ${e.message}")
            }
        }
    }

    /**
     * Empties the list without touching playingPosition or the player.
     */
    fun clearCards() {
        cardList?.clear()
    }

    /**
     * Detaches the view and clears the playing state; it does not pause the controller, so callers
     * that need that call pauseMedia first.
     */
    fun stopPlayback() {
        detachPlayerView(playerView)
        isPlaying = false
        playingPosition = -1
    }

    fun pauseMedia() {
        if (isPlaying) {
            mediaController?.pause()
        }
    }

    /**
     * Resumes the inline video that was paused (nothing when none is attached).
     */
    fun resumePlayback() {
        // After stopPlayback the position is -1, so resuming then does nothing.
        if (isPlayerAttached && playingPosition >= 0) {
            mediaController?.play()
        }
    }

    /**
     * Pauses the inline video.
     */
    fun pausePlayback() {
        pauseMedia()
    }

    /**
     * Frees the inline player; the next video played makes a new one.
     */
    fun releasePlayback() {
        stopPlayback()
        mediaController?.release()
    }

    /**
     * Stops the inline video and forgets its position and list, so playback starts afresh.
     */
    fun resetPlayback() {
        mediaController?.reset()
        stopPlayback()
    }

    /**
     * Scrolls to the card with this id (nothing when it is not in the list).
     */
    fun scrollToCard(cardId: String?) {
        // Matches ids ignoring case and uses the first match; a null id never scrolls.
        val index = cardList?.indexOfFirst { it.id != null && it.id.equals(cardId, true) } ?: -1
        if (cardId != null && index >= 0) {
            scrollToPosition(index)
        }
    }

    /**
     * Creates a new progress bar, time text and volume button for each bind and adds them to the
     * current container under fixed ids. The Group references the volume button and time text so
     * one visibility change shows or hides both. Views are added before their layout params are
     * cast, because ConstraintLayout gives children added without params its own LayoutParams
     * type.
     */
    private fun addDynamicViews() {
        try {
            val parentLayout = playerContainer
            parentLayout?.let { view ->
                context?.let { context ->
                    val paddingToAdd =
                        context.resources?.getDimension(R.dimen.dimen_4dp)?.toInt()

                    val marginToAdd =
                        context.resources?.getDimension(R.dimen.dimen_8dp)?.toInt()
                    // Create and configure ProgressBar
                    progressBar = ProgressBar(context).also {
                        it.id = PROGRESS_BAR_ID
                    }
                    view.addView(progressBar)

                    // Create and configure TextView
                    timeText = AppCompatTextView(context).also {
                        it.id = TEXT_VIEW_ID
                    }
                    timeText?.background =
                        ContextCompat.getDrawable(context, R.drawable.background_rounded_corners)
                    timeText?.setTextColor(Color.WHITE)
                    view.addView(timeText)

                    // Create and configure ImageView
                    volumeButton = AppCompatImageView(context).also {
                        it.id = ICON_VIEW_ID
                    }
                    volumeButton?.background =
                        ContextCompat.getDrawable(context, R.drawable.circular_background)
                    view.addView(volumeButton)
                    overlayGroup?.also {
                        it.referencedIds = intArrayOf(volumeButton!!.id, timeText!!.id)
                    }
                    view.addView(overlayGroup)
                    // Time text gets 8dp horizontal and 4dp vertical padding with 4dp margins; the
                    // volume button gets 4dp padding and margins and a 32dp square size. This is
                    // skipped if either dimension could not be read.
                    paddingToAdd?.let { padding ->
                        marginToAdd?.let { margin ->
                            timeText?.setPadding(margin, padding, margin, padding)

                            (timeText?.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                                padding,
                                padding,
                                padding,
                                padding
                            )

                            volumeButton?.setPadding(padding, padding, padding, padding)
                            (volumeButton?.layoutParams as ConstraintLayout.LayoutParams).apply {
                                setMargins(padding, padding, padding, padding)
                                context.resources?.getDimension(R.dimen.dimen_32dp)?.toInt()
                                    ?.also {
                                        height = it
                                        width = it
                                    }
                            }
                        }
                    }

                    // Constraints are applied only after all views are in the container, since
                    // ConstraintSet.clone copies the constraints of the children present at that
                    // moment.
                    setConstraintToDynamicallyAddedView(view)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside addViewDynamicallyForInlinePlayer() ==> Error : ${e.message}")
            }
        }
    }

    /**
     * Cloning first keeps the card's own constraints when applyTo runs. The progress bar is pinned
     * to all four parent edges so it sits centred, the time text to the bottom-end corner and the
     * volume button to the top-end corner.
     */
    private fun setConstraintToDynamicallyAddedView(parentLayout: ConstraintLayout) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(parentLayout)

        constraintSet.connect(
            progressBar!!.id,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )


        constraintSet.connect(
            progressBar!!.id,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )
        constraintSet.connect(
            progressBar!!.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START
        )
        constraintSet.connect(
            progressBar!!.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )

        constraintSet.connect(
            timeText!!.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )

        constraintSet.connect(
            timeText!!.id,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )


        constraintSet.connect(
            volumeButton!!.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )
        constraintSet.connect(
            volumeButton!!.id,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )


        constraintSet.applyTo(parentLayout)
    }

    /**
     * Tracks start or end with the media's id, name and URL; a null media sends nothing.
     */
    private fun sendCleverTapEvent(media: Media?, isVideoStartedEvent: Boolean) {
        media?.let {
            CleverTapUtil.trackVideoPlayingStatus(
                it.id,
                it.name,
                it.url,
                isVideoStartedEvent
            )
        }
    }

    /**
     * isReadyToPlay gates only the start from the layout listener; user and organization are read
     * once, in setListener.
     */
    interface CustomBigCardRecyclerViewListener {
        fun isReadyToPlay(): Boolean
        fun getUser(): User?
        fun getOrganization(): Organization?
    }

    /**
     * Fixed ids let ConstraintSet and the overlay Group refer to views created in code; each bind
     * gives its new views the same ids.
     */
    companion object {
        private const val PROGRESS_BAR_ID = 23983
        private const val TEXT_VIEW_ID = 87641
        private const val ICON_VIEW_ID = 16754
        private const val GROUP_ID = 24854
        private const val PLAYER_VIEW_ID = 19373
    }
}
