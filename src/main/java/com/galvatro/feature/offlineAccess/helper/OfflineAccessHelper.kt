/*
 * Manages offline copies of card content for one user: it passes download bookkeeping to
 * OfflineContentUseCase and works out where each card's downloaded file lives on disk. Use-case
 * calls either return Singles or take subscribers. When adding content, retrying, or resetting a
 * card to pending succeeds, startDownloadService posts an OfflineAccessUpdateEvent and starts
 * OfflineAccessDownloadService for mUserId. File paths sit under the app's private downloads
 * directory as downloads/<userId>/cards/<cardId>/<base name>.<extension>, and the companion builds
 * the same tree for callers that have no instance. The directory getters create any missing
 * folder, so even a path lookup writes to disk.
 */
package com.galvatro.feature.offlineAccess.helper

import android.content.Context
import com.galvatro.GalvaTroApplication
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.OfflineContent
import com.galvatro.domain.model.User
import com.galvatro.feature.offlineAccess.di.component.DaggerOfflineAccessComponent
import com.galvatro.feature.offlineAccess.di.component.OfflineAccessComponent
import com.galvatro.feature.offlineAccess.event.OfflineAccessUpdateEvent
import com.galvatro.service.OfflineAccessDownloadService
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNull
import de.greenrobot.event.EventBus
import java.io.File
import java.text.DecimalFormat
import java.util.LinkedList
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Bound to one context and one user id for its whole life; every instance path and most use-case
 * queries are scoped by mUserId.
 */
class OfflineAccessHelper(private val mContext: Context, private val mUserId: Int) {

    // class Dependency Injection
    @Inject
    lateinit var mOfflineContentUseCase: OfflineContentUseCase
    /**
     * Holds the component built in injectComponent; it is kept only so that the same component
     * performs the injection.
     */
    private var component: OfflineAccessComponent? = null

    companion object {
        /**
         * Name passed to Context.getDir, so this folder sits in the app's private storage and is
         * created there if missing.
         */
        val downloadsDirName = "downloads"
        /**
         * Folder under each user's base directory that holds one sub-folder per card id.
         */
        private val cardsDirName = "cards"
        /**
         * Exposed as a shared constant; nothing in this class reads it.
         */
        val imageSize = 200f
        /**
         * The three audio extensions are chosen in getAudioFile by the format code of the first
         * usable audio entry.
         */
        private val audioExtension = ".mp3"
        private val mpegExtension = ".mpeg"
        private val m4aExtension = ".m4a"

        // deletes a file, or a directory together with everything inside it
        @JvmStatic
        fun deleteDirectory(directory: File) {
            // Children are removed first because File.delete only succeeds on an empty directory;
            // a plain file skips the loop and is deleted directly.
            if (directory.isDirectory) {
                for (file in directory.listFiles()) {
                    deleteDirectory(file)
                }
            }
            directory.delete()
        }

        // get's a named directory inside the card directory of an user
        fun getCardDirectoryFor(context: Context, userId: Int, directoryName: String): File {
            // The result is downloads/<userId>/cards/<directoryName>, the same folder the instance
            // method getCardDirectory gives for the helper's own user.
            val userDirectory = getUserDirectoryFor(context, userId)
            val cardDirectory = File(userDirectory.absolutePath + File.separator + directoryName)
            if (!cardDirectory.exists()) {
                cardDirectory.mkdirs()
            }
            return cardDirectory
        }

        // get's the card directory for an user
        fun getUserDirectoryFor(context: Context, userId: Int): File {
            val userDirectory = getUserBaseDirectory(context, userId)
            // Each step creates its own missing level, so calling this alone is enough to build
            // downloads/<userId>/cards.
            val downloadDirectory = File(userDirectory.absolutePath + File.separator + cardsDirName)
            if (!downloadDirectory.exists()) {
                downloadDirectory.mkdirs()
            }
            return downloadDirectory
        }

        // base directory for saving an user's download data
        fun getUserBaseDirectory(context: Context, userId: Int): File {
            // Mode 0 is Context.MODE_PRIVATE, so other apps cannot read these downloads.
            val downloadsDirectory = context.getDir(downloadsDirName, 0)
            val userBaseDirectory = File(downloadsDirectory.absolutePath + File.separator + userId)
            if (!userBaseDirectory.exists()) {
                userBaseDirectory.mkdirs()
            }
            return userBaseDirectory
        }

        // readable size of a file or of a directory's contents, empty when unavailable
        fun getReadableFileSize(file: File?): String {
            try {
                if (!file.isNull() && file != null && file.exists()) {
                    if (!file.isDirectory) {
                        return formatFileSize(file.length())
                    }
                    // Walks the tree breadth first with a queue instead of recursion: each
                    // directory is taken from the front and its sub-directories are added to the
                    // back.
                    val directories: MutableList<File> = LinkedList()
                    directories.add(file)
                    var totalSize = 0L
                    while (directories.isNotEmpty()) {
                        val directory = directories.removeAt(0)
                        if (!directory.exists()) {
                            continue
                        }
                        val listFiles = directory.listFiles()
                        if (listFiles != null && listFiles.isNotEmpty()) {
                            for (child in listFiles) {
                                // The length of every entry is added, including sub-directory
                                // entries, before the walk descends into them.
                                totalSize += child.length()
                                if (child.isDirectory) {
                                    directories.add(child)
                                }
                            }
                        }
                    }
                    // Example: a folder holding files of 1000 and 2048 bytes totals 3048, which
                    // formatFileSize shows as "3 KB".
                    return formatFileSize(totalSize)
                }
                // A missing file or a null argument gives an empty string, and so does any
                // exception during the walk; callers cannot tell these cases apart.
                return ""
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }

        // size in bytes of a file or of a directory's contents, 0 when unavailable
        fun getFileSize(file: File?): Long {
            try {
                // Uses the same traversal as getReadableFileSize but returns the raw byte total,
                // with 0 for a missing file, a null argument or a failure.
                if (!file.isNull() && file != null && file.exists()) {
                    if (!file.isDirectory) {
                        return file.length()
                    }
                    val directories: MutableList<File> = LinkedList()
                    directories.add(file)
                    var totalSize = 0L
                    while (directories.isNotEmpty()) {
                        val directory = directories.removeAt(0)
                        if (!directory.exists()) {
                            continue
                        }
                        val listFiles = directory.listFiles()
                        if (listFiles != null && listFiles.isNotEmpty()) {
                            for (child in listFiles) {
                                totalSize += child.length()
                                if (child.isDirectory) {
                                    directories.add(child)
                                }
                            }
                        }
                    }
                    return totalSize
                }
                return 0L
            } catch (e: Exception) {
                e.printStackTrace()
                return 0L
            }
        }

        // formats a byte count with a binary unit
        fun formatFileSize(size: Long): String {
            // Zero and negative sizes stop here, because log10 of them is undefined or negative
            // and would give an invalid unit index.
            if (size <= 0L) {
                return "0 byte"
            }
            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            // The unit index is floor(log1024(size)). For example, 1536 gives 1.06, so index 1
            // (KB); 999 gives 0.99, so index 0 (B).
            val digitGroups = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()
            // The pattern keeps at most one decimal and groups thousands, so 1536 becomes 1536 /
            // 1024 = 1.5, which prints as "1.5 KB".
            return DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, digitGroups.toDouble())) + " " + units[digitGroups]
        }
    }

    /**
     * The users and courses folders are siblings of cards under the same per-user base directory.
     */
    private val usersDirName = "users"
    private val coursesDirName = "courses"
    private val cardVideoDirName = "card_video"
    private val cardImageDirName = "card_image"
    private val cardDocumentDirName = "card_document"
    private val cardPastStreamDirName = "card_past_stream"
    private val cardAudioDirName = "card_audio"
    /**
     * Starts every name from generateFileName and generateTextFileName; getFilePrefix exposes it.
     */
    private val filePrefix = "galvatro_"

    init {
        // Runs at construction, so mOfflineContentUseCase is set before any other method of a new
        // instance can use it.
        injectComponent()
    }

    // inject dependencies
    fun injectComponent() {
        // Builds the feature component on top of the application-wide component, which must
        // already exist when a helper is created.
        component = DaggerOfflineAccessComponent.builder().applicationComponent(GalvaTroApplication.getApplicationComponent()).build()
        component?.inject(this)
    }

    // posts the pending download count and starts the download service
    private fun startDownloadService() {
        // Status 1 is counted across the whole table, because countByStatus passes no user id.
        val countObservable = countByStatus(1) ?: null
        countObservable?.subscribe(object : SingleSubscriber<Int>() {
            override fun onSuccess(count: Int?) {
                val offlineAccessUpdateEvent = OfflineAccessUpdateEvent()
                if (count != null) {
                    // A null count leaves the event's count at its default value, but the event is
                    // posted anyway.
                    offlineAccessUpdateEvent.count = count
                }
                EventBus.getDefault().post(offlineAccessUpdateEvent)
            }

            override fun onError(throwable: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Error occurred in OfflineHelper:startService==>>> %s", throwable.message)
                }
            }
        })
        // The service is started without waiting for the count above, so the event and the service
        // start are not ordered with respect to each other.
        val intent = OfflineAccessDownloadService.createIntent(mContext)
        // The service reads the user id from the "user_id" extra, which binds the downloads it
        // processes to this helper's user.
        intent.putExtra("user_id", mUserId)
        mContext.startService(intent)
    }

    /**
     * Observable Calls
     */

    // calls for add offline content observable
    fun addOfflineContent(offlineContent: OfflineContent?) {
        // The result comes back through AddOfflineContentSubscriber, which starts the download
        // service only when the use case reports a change.
        mOfflineContentUseCase.addOfflineContent(AddOfflineContentSubscriber(), offlineContent)
    }

    // subscribes to the result of adding offline content
    inner class AddOfflineContentSubscriber : SingleSubscriber<Any>() {

        override fun onSuccess(value: Any?) {
            // The use case is expected to emit a Boolean; any other type makes this cast throw
            // inside onSuccess.
            onQueryStatus(value as Boolean)
        }

        override fun onError(throwable: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error occurred in OfflineHelper:AddOfflineContentSubscriber==>>> %s", throwable.message)
            }
        }

        // starts download servie on status query
        fun onQueryStatus(statusChanged: Boolean) {
            if (statusChanged) {
                startDownloadService()
            }
        }

    }

    // retry's offline download status
    fun retryDownloads() {
        // The download service starts only when the use case reports true; a null value makes the
        // !! throw inside onSuccess.
        mOfflineContentUseCase?.retryDownloads()?.subscribe(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(value: Boolean?) {
                if (value!!) {
                    startDownloadService()
                }
            }

            override fun onError(throwable: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Error occurred in OfflineHelper:onRetryClick==>>> %s", throwable.message)
                }
            }

        })
    }

    // offline cards, filtered by download status when status is positive
    fun getOfflineCards(status: Int): Single<List<Card>>? {
        // Status 0 or a negative status returns all of the user's cards, unfiltered.
        if (status > 0) {
            return mOfflineContentUseCase?.getCardsByStatus(mUserId, status)
        } else {
            return mOfflineContentUseCase?.getCards(mUserId)
        }
    }

    // calls the observable to update download status
    fun setDownloadStatus(contentId: String?, status: Int): Single<Boolean>? {
        // Returns an unsubscribed Single: nothing is written until the caller subscribes to it.
        return mOfflineContentUseCase?.updateDownloadStatus(contentId, mUserId, status)
    }

    // get's the offline count for contents based on contentId
    fun getOfflineCount(contentId: String?): Single<Int>? {
        return mOfflineContentUseCase.getOfflineCount(contentId, mUserId)
    }

    // deletes offline contents data
    fun clearOfflineContents() {
        mOfflineContentUseCase?.clearOfflineContents()
    }

    // count the number of offline contents based on download status
    fun countByStatus(status: Int): Single<Int>? {
        return mOfflineContentUseCase?.countByStatus(status)
    }

    // action on offline access status subscription
    fun subscribeStatus(contentId: String?, offlineAccessStatusListener: OfflineAccessStatusListener?) {
        // The result reaches the listener through OfflineAccessStatusSubscriber. A failure passes
        // only the throwable's message, which may be null.
        mOfflineContentUseCase.getOfflineContentStatus(OfflineAccessStatusSubscriber(offlineAccessStatusListener), contentId, mUserId)
    }

    // stops the pending status lookup when the screen using this helper goes away
    fun cleanup() {
        // The isInitialized check covers a call made before injection has completed, when reading
        // the lateinit field would throw.
        if (::mOfflineContentUseCase.isInitialized) {
            mOfflineContentUseCase.unsubscribe()
        }
    }

    // subscribes to offline access status update action
    inner class OfflineAccessStatusSubscriber(var listener: OfflineAccessStatusListener?) : SingleSubscriber<Any?>() {

        override fun onSuccess(value: Any?) {
            // Any numeric type emitted by the use case is accepted and narrowed to Int; a
            // non-number value makes the cast throw.
            notifyStatus((value as Number).toInt())
        }

        override fun onError(throwable: Throwable) {
            listener?.onError(throwable.message)
        }

        // notifies status
        fun notifyStatus(status: Int) {
            listener?.onStatus(status)
        }
    }

    // retry single cards download
    fun retryDownload(card: Card?) {
        if (card != null) {
            // The stored status is reset first; the in-memory card, the UI event and the service
            // start all wait for the store to report true.
            setDownloadStatus(card.id, Card.DOWNLOAD_STATUS_PENDING)?.subscribe(object : SingleSubscriber<Boolean?>() {
                override fun onSuccess(value: Boolean?) {
                    if (value!!) {
                        // The passed card object is updated in place, so screens holding the same
                        // instance see the pending state without reloading.
                        card.downloadStatus = Card.DOWNLOAD_STATUS_PENDING
                        val updateEvent = OfflineAccessUpdateEvent()
                        // Listeners tell this event apart from count-only events by this message
                        // text and the attached card.
                        updateEvent.message = "download_status_changed_pending"
                        updateEvent.card = card
                        EventBus.getDefault().post(updateEvent)
                        startDownloadService()
                    }
                }

                override fun onError(throwable: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Error occurred in OfflineHelper:onRetryClick==>>> %s", throwable.message)
                    }

                }
            })
        }
    }

    /**
     * File Calls
     */

    fun getCardDirectory(directoryName: String): File {
        // Returns downloads/<mUserId>/cards/<directoryName>, creating each missing level; card
        // methods pass the card id as the name.
        val cardsDirectory = getCardsDirectory()
        val cardDirectory = File(cardsDirectory.absolutePath + File.separator + directoryName)
        if (!cardDirectory.exists()) {
            cardDirectory.mkdirs()
        }
        return cardDirectory
    }

    // audio file of a card with the given extension
    private fun getCardFile(card: Card, fileExtension: String): File {
        val cardDirectory: File = getCardDirectory(card.id)
        // The name is the audio base name plus the extension, for example card_audio.m4a inside
        // the card's folder.
        return File(cardDirectory, getAudioCardDirName() + fileExtension)
    }

    /**
     * Decides from the card and template types alone; selectedUser plays no part. Types not listed
     * fall through to false.
     */
    fun isDownloadable(selectedUser: User?, card: Card?): Boolean {
        if (card == null) {
            return false
        }
        when (card.cardType) {
            "media" -> {
                when (card.templateType) {
                    "video" -> {
                        if (card.filestack == null) {
                            return false
                        }
                        for (fileStack in card.filestack!!) {
                            // By operator precedence this reads (video MIME type and video/mp4) or
                            // video/quicktime, so any quicktime entry qualifies by itself.
                            if (CardTypeUtil.isVideoMimeType(fileStack.mimetype) && "video/mp4".equals(fileStack.mimetype, true) || "video/quicktime".equals(fileStack.mimetype, true)) {
                                return true
                            }
                        }
                    }
                    "audio" -> {
                        if (card.filestack == null) {
                            return false
                        }
                        for (fileStack in card.filestack!!) {
                            if (CardTypeUtil.isAudioMimeType(fileStack.mimetype)) {
                                // Only the first audio entry is checked, and its format code
                                // decides the answer; later entries are never examined.
                                return PresentationUtility.getAudioFormatCode(fileStack.mimetype) > 0
                            }
                        }
                    }
                    "image" -> {
                        return true
                    }
                    "file" -> {
                        if (card.filestack == null) {
                            return false
                        }
                        for (fileStack in card.filestack!!) {
                            if (PresentationUtility.hasText(fileStack.mimetype)) {
                                // The document substrings are tested only on entries whose MIME
                                // type has text; the first entry that matches returns true.
                                val documents = arrayOf<String>("application/pdf", "presentation", "powerpoint", "excel", "openxmlformats-officedocument.spreadsheetml", "document", "application/msword")
                                for (documentString in documents) {
                                    if (fileStack.mimetype.contains(documentString)) {
                                        return true
                                    }
                                }
                            }

                            // Within a file card, an audio entry returns at once, even false,
                            // before any later entry is examined.
                            if (CardTypeUtil.isAudioMimeType(fileStack.mimetype)) {
                                return PresentationUtility.getAudioFormatCode(fileStack.mimetype) > 0
                            }

                            if (CardTypeUtil.isVideoMimeType(fileStack.mimetype) && "video/mp4".equals(fileStack.mimetype, true) || "video/quicktime".equals(fileStack.mimetype, true)) {
                                return true
                            }
                        }
                    }
                    "text" -> {
                        return true
                    }
                    "link" -> {
                        return false
                    }
                }
            }
            "video_stream" -> {
                // Only streams whose status equals "past", ignoring case, count as downloadable.
                return card.videoStream.isNotNull() && "past".equals(card.videoStream?.status, true)
            }
        }
        return false
    }


    // the offline copy of a card's content, found by the card's type (null when it has none)
    fun getDownloadedFile(card: Card?): File? {
        // The stream check comes first and is based on cardType; every other branch looks only at
        // templateType, so a text card gets null here even though isDownloadable accepts it.
        return when {
            card == null -> null
            "video_stream".equals(card.cardType, true) -> getPastStreamFile(card)
            "video".equals(card.templateType, true) -> getVideoFile(card)
            "audio".equals(card.templateType, true) -> getAudioFile(card)
            "image".equals(card.templateType, true) -> getImageFile(card)
            "file".equals(card.templateType, true) -> getDocumentFile(card)
            else -> null
        }
    }

    fun getVideoFile(card: Card?): File? {
        if (card == null || card.filestack == null) {
            return null
        }
        for (fileStack in card.filestack!!) {
            if (CardTypeUtil.isVideoMimeType(fileStack.mimetype) && "video/mp4".equals(fileStack.mimetype, true) || "video/quicktime".equals(fileStack.mimetype, true)) {
                // Every matching card maps to the same fixed path, card_video.mp4 in the card's
                // folder; finding it also creates that folder.
                val cardDirectory: File = getCardDirectory(card.id)
                return File(cardDirectory, getVideoCardDirName() + ".mp4")
            }
        }
        return null
    }

    /**
     * Helper Fun
     */

    fun getUserDirectory(directoryName: String): File {
        // Returns downloads/<mUserId>/users/<directoryName>, created if missing.
        val usersDirectory = this.getUsersDirectory()
        var userDirectory = File(usersDirectory.absolutePath + File.separator + directoryName)
        if (!userDirectory.exists()) {
            userDirectory.mkdirs()
        }
        return userDirectory
    }

    fun getCourseDirectory(directoryName: String): File {
        // Returns downloads/<mUserId>/courses/<directoryName>, created if missing.
        val coursesDirectory = getCoursesDirectory()
        val courseDirectory = File(coursesDirectory.absolutePath + File.separator + directoryName)
        if (!courseDirectory.exists()) {
            courseDirectory.mkdirs()
        }
        return courseDirectory
    }

    // base directory for saving an user's download data
    fun getBaseDirectory(context: Context): File {
        val downloadsDirectory = context.getDir(downloadsDirName, 0)
        // The same path as the companion getUserBaseDirectory(context, mUserId); only the context
        // comes from the argument here.
        var baseDirectory = File(downloadsDirectory.absolutePath + File.separator + mUserId)
        if (!baseDirectory.exists()) {
            baseDirectory.mkdirs()
        }
        return baseDirectory
    }

    private fun getUsersDirectory(): File {
        val baseDirectory = getBaseDirectory(mContext)
        val usersDirectory = File(baseDirectory.absolutePath + File.separator + usersDirName)
        if (!usersDirectory.exists()) {
            usersDirectory.mkdirs()
        }
        return usersDirectory
    }

    private fun getCoursesDirectory(): File {
        val baseDirectory = getBaseDirectory(mContext)
        val coursesDirectory = File(baseDirectory.absolutePath + File.separator + coursesDirName)
        if (!coursesDirectory.exists()) {
            coursesDirectory.mkdirs()
        }
        return coursesDirectory
    }

    private fun getCardsDirectory(): File {
        val baseDirectory = getBaseDirectory(mContext)
        // This is the cards folder, the same one the companion getUserDirectoryFor builds for a
        // given user.
        val coursesDirectory = File(baseDirectory.absolutePath + File.separator + cardsDirName)
        if (!coursesDirectory.exists()) {
            coursesDirectory.mkdirs()
        }
        return coursesDirectory
    }

    // generates file name for media access
    fun generateFileName(contentId: String?, cardFile: File?): String? {
        // Only the extension of cardFile is used, never its name or content.
        var cardExtension: String? = cardFile?.extension
        return if (contentId.isNotNullOrEmpty()) {
            // Example: contentId "42" and a file named clip.mp4 give galvatro_42_<n>.mp4, where n
            // is DataUtils.randomInt(100000) plus 100000.
            filePrefix + contentId + "_" + (DataUtils.randomInt(100000) + 100000) + "." + cardExtension
        } else {
            // A null or empty contentId drops the id and its underscore, giving
            // galvatro_<n>.<extension>.
            filePrefix + (DataUtils.randomInt(100000) + 100000) + "." + cardExtension
        }
    }

    // generates file name for txt file access
    fun generateTextFileName(contentId: String?): String? {
        return if (contentId.isNotNullOrEmpty()) {
            // Same layout as generateFileName, but the extension is always txt.
            filePrefix + contentId + "_" + (DataUtils.randomInt(100000) + 100000) + "." + "txt"
        } else {
            filePrefix + (DataUtils.randomInt(100000) + 100000) + "." + "txt"
        }
    }

    // gets download status change action
    interface OfflineAccessStatusListener {
        /**
         * Receives the status emitted by getOfflineContentStatus, already converted to Int.
         */
        fun onStatus(status: Int)

        /**
         * Receives only the throwable's message, which may be null.
         */
        fun onError(message: String?)
    }

    /**
     * Object Data
     */

    // base file name for video cards
    fun getVideoCardDirName(): String {
        return cardVideoDirName
    }

    // base file name for image cards
    fun getImageCardDirName(): String {
        return cardImageDirName
    }

    // base file name for audio cards
    fun getAudioCardDirName(): String {
        return cardAudioDirName
    }

    // base file name for document cards
    fun getDocumentCardDirName(): String {
        return cardDocumentDirName
    }

    // prefix of generated file names
    fun getFilePrefix(): String {
        return filePrefix
    }

    fun getDocumentFile(card: Card?): File? {
        if (card == null || card.filestack == null) {
            return null
        }
        for (fileStack in card.filestack!!) {
            // The card folder is resolved (and created) for every entry, including entries that
            // turn out to match no branch.
            val cardDirectory: File = getCardDirectory(card.id)
            // Substrings are tested in order, and the order matters. The Office presentation MIME
            // type also contains "document", so "presentation" is tested first and gives .pptx.
            // The spreadsheet MIME type contains "document" too, so it reaches the spreadsheetml
            // check first and gives .xlsx. "application/vnd.ms-excel" gives .xls, and
            // "application/msword" reaches only the last branch and gives .docx.
            if (CardTypeUtil.isDocumentMimeType(fileStack!!.mimetype)) {
                // A document MIME type that matches none of these substrings returns nothing here,
                // so the loop moves on to the next entry.
                when {
                    fileStack!!.mimetype.contains("application/pdf") -> return File(cardDirectory, getDocumentCardDirName() + ".pdf")
                    fileStack!!.mimetype.contains("presentation") -> return File(cardDirectory, getDocumentCardDirName() + ".pptx")
                    fileStack!!.mimetype.contains("powerpoint") -> return File(cardDirectory, getDocumentCardDirName() + ".pptx")
                    fileStack!!.mimetype.contains("excel") -> return File(cardDirectory, getDocumentCardDirName() + ".xls")
                    fileStack!!.mimetype.contains("openxmlformats-officedocument.spreadsheetml") -> return File(cardDirectory, getDocumentCardDirName() + ".xlsx")
                    fileStack!!.mimetype.contains("document") -> return File(cardDirectory, getDocumentCardDirName() + ".docx")
                    fileStack!!.mimetype.contains("application/msword") -> return File(cardDirectory, getDocumentCardDirName() + ".docx")
                }
            } else if (CardTypeUtil.isVideoMimeType(fileStack!!.mimetype)) {
                // A document card whose first usable entry is video, audio or an image is stored
                // under the same base name as that media type.
                return File(cardDirectory, getVideoCardDirName() + ".mp4")
            } else if (CardTypeUtil.isAudioMimeType(fileStack!!.mimetype)) {
                return File(cardDirectory, getAudioCardDirName() + ".mp3")
            } else if (CardTypeUtil.isImageMimeType(fileStack.mimetype)) {
                return File(cardDirectory, getImageCardDirName() + ".png")
            }
        }
        return null
    }

    // base file name for past stream cards
    fun getPastStreamCardDirName(): String {
        return cardPastStreamDirName
    }


    fun getImageFile(card: Card?): File? {
        if (card == null || card.filestack == null) {
            return null
        }
        for (fileStack in card.filestack!!) {
            if (CardTypeUtil.isImageMimeType(fileStack.mimetype)) {
                val cardDirectory: File = getCardDirectory(card.id)
                // Every image is stored as card_image.png, whatever its real format.
                return File(cardDirectory, getImageCardDirName() + ".png")
            }
        }
        return null
    }


    fun getAudioFile(card: Card?): File? {
        if (card == null || card.filestack == null) {
            return null
        }
        for (fileStack in card.filestack!!) {
            if (CardTypeUtil.isAudioMimeType(fileStack.mimetype)) {
                var audioFormat = PresentationUtility.getAudioFormatCode(fileStack.mimetype)
                // Format codes map to extensions: 3 gives .m4a, 2 gives .mpeg and 1 gives .mp3.
                // Any other code skips this entry and checks the next one.
                when (audioFormat) {
                    3 -> return getCardFile(card, m4aExtension)
                    2 -> return getCardFile(card, mpegExtension)
                    1 -> return getCardFile(card, audioExtension)
                }
            }
        }
        return null
    }

    fun getPastStreamFile(card: Card?): File? {
        if (card == null || card.videoStream == null) {
            return null
        }
        // Reads as: a publish URL, or (a recording whose mp4Location has text). Either one is
        // enough to give the card the fixed path card_past_stream.mp4.
        if (PresentationUtility.hasText(card.videoStream!!.publishUrl) || card.videoStream!!.recording.isNotNull() && PresentationUtility.hasText(card.videoStream!!.recording?.mp4Location)) {
            val cardDirectory: File = getCardDirectory(card.id)
            return File(cardDirectory, getPastStreamCardDirName() + ".mp4")
        }
        return null
    }

}
