package com.galvatro.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.RestrictToItem
import com.galvatro.domain.model.User
import com.galvatro.feature.filestack.Selection
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest

/**
 * Image URLs of users, cards and channels, Filestack selections of local files, and image loading
 * (Glide) into image views: plain or round, with placeholders, and blurred backgrounds. URLs are
 * resolved for the signed-in user (Filestack policies, the organization's CDN) before loading.
 */
class ImageUtil private constructor() {

    companion object {
        private const val BLUR_RADIUS = 12
        private const val BLUR_DOWNSCALE = 4

        private val instance = ImageUtil()

        @JvmStatic
        fun getInstance(): ImageUtil = instance

        /**
         * The user's picture, else the medium avatar.
         */
        @JvmStatic
        fun getUserAvatarUrl(user: User?): String? {
            if (user == null) return null
            return if (!user.picture.isNullOrEmpty()) user.picture else user.avatarimages?.medium
        }

        @JvmStatic
        fun getUserMediumImageUrl(user: User?): String? {
            return user?.avatarimages?.medium ?: user?.picture
        }

        @JvmStatic
        fun getUserLargeImageUrl(user: User?): String? {
            return user?.avatarimages?.large ?: getUserAvatarUrl(user)
        }

        @JvmStatic
        fun getRestrictItemLargeUrl(item: RestrictToItem?): String? {
            return item?.avatarimages?.large ?: item?.imageUrls?.large
        }

        /**
         * The author's avatar of the card.
         */
        @JvmStatic
        fun getCardAvatarUrl(card: Card?): String? = getUserAvatarUrl(card?.author)

        /**
         * The card's image: its cover-image file, else its image URLs, else the first image file.
         */
        @JvmStatic
        fun getCardProfileImageUrl(card: Card?): String? {
            if (card == null) return null
            val files = card.filestack.orEmpty().filterNotNull()
            files.firstOrNull { it.isCoverImage && !it.url.isNullOrEmpty() }?.let { return it.url }
            card.imageUrls?.let { urls ->
                if (!urls.medium.isNullOrEmpty()) return urls.medium
                if (!urls.small.isNullOrEmpty()) return urls.small
            }
            if (!card.imageUrl.isNullOrEmpty()) return card.imageUrl
            if (!card.image.isNullOrEmpty()) return card.image
            files.firstOrNull { it.mimetype?.startsWith("image/") == true }?.let { return it.url }
            return files.firstOrNull { !it.thumbnailUrl.isNullOrEmpty() }?.thumbnailUrl
        }

        @JvmStatic
        fun getChannelProfileImageUrl(channel: Channel?): String? {
            if (channel == null) return null
            return channel.profileImageUrls?.mediumUrl ?: channel.profileImageUrl
        }

        /**
         * Whether the card's image is an animated GIF (the image viewer plays it).
         */
        @JvmStatic
        fun getPreviewImageExtras(card: Card?): Boolean {
            return card?.filestack.orEmpty().any { it?.mimetype == Card.FILESTACK_MIME_TYPE_IMAGE_GIF }
        }

        /**
         * The card's file of the given kind: its video, its thumbnail image, or its document.
         */
        @JvmStatic
        fun getFileStackObjectByMIMEType(card: Card?, type: String?): Filestack? {
            val files = card?.filestack.orEmpty().filterNotNull()
            return when (type) {
                EdDataConstant.filestackVideoObjectType -> files.firstOrNull { it.mimetype?.startsWith("video/") == true }
                EdDataConstant.filestackImageObjectType -> files.firstOrNull { it.mimetype?.startsWith("image/") == true }
                EdDataConstant.filestackDocObjectType -> files.firstOrNull {
                    it.mimetype?.startsWith("image/") != true && it.mimetype?.startsWith("video/") != true
                }
                else -> null
            }
        }

        /**
         * A Filestack selection of a local file: name and source are the file name, the subtitle is
         * its MIME type (from the extension) and the index its size.
         */
        @JvmStatic
        fun getSelectionFromFile(file: File?): Selection? {
            if (file == null) return null
            val extension = file.extension.lowercase()
            val mimeType = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            return Selection(file.name, Uri.fromFile(file), file.length().toInt(), mimeType, file.name)
        }

        /**
         * A Filestack selection of a picked document: display name, MIME type and size come from
         * the content resolver.
         */
        @JvmStatic
        fun getSelectionFromUri(context: Context?, uri: Uri?): Selection? {
            if (context == null || uri == null) return null
            if ("file" == uri.scheme) return getSelectionFromFile(uri.path?.let { File(it) })
            var name: String? = uri.lastPathSegment
            var size = 0
            try {
                context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                        if (nameIndex >= 0 && !cursor.isNull(nameIndex)) name = cursor.getString(nameIndex)
                        if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) size = cursor.getLong(sizeIndex).toInt()
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in getSelectionFromUri ==>> %s", e.message)
            }
            return Selection(name, uri, size, context.contentResolver.getType(uri), name)
        }

        /**
         * A readable file path for the URI: its own path for a file URI, the media store's path
         * when there is one, else a copy in the app's cache.
         */
        @JvmStatic
        fun getPathFromUri(context: Context?, uri: Uri?): String? {
            if (context == null || uri == null) return null
            if ("file" == uri.scheme) return uri.path
            try {
                context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                    val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    if (index >= 0 && cursor.moveToFirst() && !cursor.isNull(index)) {
                        val path = cursor.getString(index)
                        if (path != null && File(path).exists()) return path
                    }
                }
                val name = getSelectionFromUri(context, uri)?.name?.let { File(it).name }
                    ?.takeIf { it.isNotEmpty() && it != "." && it != ".." } ?: "shared_file"
                val copy = File(context.cacheDir, name)
                context.contentResolver.openInputStream(uri)?.use { input ->
                    FileOutputStream(copy).use { output -> input.copyTo(output) }
                } ?: return null
                return copy.absolutePath
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in getPathFromUri ==>> %s", e.message)
                return null
            }
        }
    }

    /**
     * Down-scales and box-blurs the bitmap; used for the blurred backgrounds behind images.
     */
    private class BlurTransformation : BitmapTransformation() {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            val width = maxOf(1, toTransform.width / BLUR_DOWNSCALE)
            val height = maxOf(1, toTransform.height / BLUR_DOWNSCALE)
            val scaled = Bitmap.createScaledBitmap(toTransform, width, height, true)
            val pixels = IntArray(width * height)
            scaled.getPixels(pixels, 0, width, 0, 0, width, height)
            boxBlur(pixels, width, height, true)
            boxBlur(pixels, width, height, false)
            val result = scaled.copy(Bitmap.Config.ARGB_8888, true)
            result.setPixels(pixels, 0, width, 0, 0, width, height)
            return result
        }

        private fun boxBlur(pixels: IntArray, width: Int, height: Int, horizontal: Boolean) {
            val lines = if (horizontal) height else width
            val length = if (horizontal) width else height
            val line = IntArray(length)
            for (l in 0 until lines) {
                for (i in 0 until length) line[i] = pixels[if (horizontal) l * width + i else i * width + l]
                for (i in 0 until length) {
                    var a = 0; var r = 0; var g = 0; var b = 0; var count = 0
                    for (k in maxOf(0, i - BLUR_RADIUS)..minOf(length - 1, i + BLUR_RADIUS)) {
                        val c = line[k]
                        a += c ushr 24; r += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF
                        count++
                    }
                    pixels[if (horizontal) l * width + i else i * width + l] =
                        ((a / count) shl 24) or ((r / count) shl 16) or ((g / count) shl 8) or (b / count)
                }
            }
        }

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update("com.galvatro.util.ImageUtil.BlurTransformation.$BLUR_RADIUS.$BLUR_DOWNSCALE".toByteArray())
        }

        override fun equals(other: Any?): Boolean = other is BlurTransformation

        override fun hashCode(): Int = BlurTransformation::class.java.name.hashCode()
    }

    /**
     * Nothing is loaded for a missing context or view, or into a finished activity.
     */
    private fun canLoad(context: Context?, imageView: View?): Boolean {
        if (context == null || imageView == null) return false
        return !(context is Activity && (context.isFinishing || context.isDestroyed))
    }

    private fun resolve(context: Context?, url: String?, user: User?): String? {
        return PresentationUtility.resolveFileStackUrl(context, url, false, true, user)
    }

    private fun <T> RequestBuilder<T>.shape(isCircular: Boolean): RequestBuilder<T> {
        return if (isCircular) apply(RequestOptions.circleCropTransform()) else this
    }

    /**
     * Loads the image at the URL, resolved for the user. mIsLoadWithGlide: true draws it as a
     * circle (avatars), with the user placeholder while loading and when there is no image; false
     * as it is.
     */
    fun loadImage(mContext: Context?, mImageURL: String?, mImageView: ImageView?, mIsLoadWithGlide: Boolean, mLoggedInUser: User?) {
        if (mIsLoadWithGlide) return loadCircularImage(mContext, mImageURL, mImageView, R.drawable.ic_default_user, mLoggedInUser)
        if (!canLoad(mContext, mImageView)) return
        Glide.with(mContext!!).load(resolve(mContext, mImageURL, mLoggedInUser)).shape(mIsLoadWithGlide).into(mImageView!!)
    }

    /**
     * The user's picture in the full-screen image dialog: as it is, not cut to a circle.
     */
    fun loadOverlayDialogImage(context: Context?, url: String?, imageView: ImageView?, user: User?) {
        loadImage(context, url, imageView, false, user)
    }

    fun loadImageFromUri(context: Context?, uri: Uri?, imageView: ImageView?, isCircular: Boolean) {
        if (!canLoad(context, imageView)) return
        Glide.with(context!!).load(uri).shape(isCircular).into(imageView!!)
    }

    fun loadPlaceholderImage(context: Context?, drawableRes: Int, imageView: ImageView?, isCircular: Boolean) {
        if (!canLoad(context, imageView)) return
        Glide.with(context!!).load(drawableRes).shape(isCircular).into(imageView!!)
    }

    /**
     * A round image; the placeholder shows while loading and when there is no image.
     */
    fun loadCircularImage(context: Context?, url: String?, imageView: ImageView?, placeholderRes: Int, user: User?) {
        if (!canLoad(context, imageView)) return
        Glide.with(context!!).load(resolve(context, url, user))
            .apply(RequestOptions.circleCropTransform().placeholder(placeholderRes).error(placeholderRes))
            .into(imageView!!)
    }

    /**
     * The placeholder drawable shows while loading and stays when the image can't be loaded.
     */
    fun loadImageWithRetry(context: Context?, url: String?, imageView: ImageView?, placeholder: Drawable?, isCircular: Boolean, user: User?) {
        if (!canLoad(context, imageView)) return
        Glide.with(context!!).load(resolve(context, url, user))
            .apply(RequestOptions().placeholder(placeholder).error(placeholder))
            .shape(isCircular).into(imageView!!)
    }

    /**
     * The placeholder view shows until the image has loaded, and stays when it can't be loaded.
     */
    fun loadImageWithRetry(context: Context?, url: String?, imageView: ImageView?, placeholderView: View?, isCircular: Boolean, user: User?) {
        if (!canLoad(context, imageView)) return
        placeholderView?.visibility = View.VISIBLE
        Glide.with(context!!).load(resolve(context, url, user)).shape(isCircular)
            .listener(placeholderListener(placeholderView)).into(imageView!!)
    }

    /**
     * A blurred copy of the image; the fallback drawable shows while loading and without an image.
     */
    @JvmOverloads
    fun loadBlurredImageWithFallback(context: Context?, url: String?, imageView: ImageView?, user: User?, fallback: Drawable? = null) {
        if (!canLoad(context, imageView)) return
        Glide.with(context!!).load(resolve(context, url, user))
            .apply(RequestOptions.bitmapTransform(BlurTransformation()).placeholder(fallback).error(fallback))
            .into(imageView!!)
    }

    /**
     * A blurred copy of the image; the fallback view shows until it has loaded, and stays without
     * an image.
     */
    fun loadBlurredImageWithFallback(context: Context?, url: String?, imageView: ImageView?, user: User?, fallbackView: View?) {
        if (!canLoad(context, imageView)) return
        fallbackView?.visibility = View.VISIBLE
        Glide.with(context!!).load(resolve(context, url, user))
            .apply(RequestOptions.bitmapTransform(BlurTransformation()))
            .listener(placeholderListener(fallbackView)).into(imageView!!)
    }

    fun loadBlurBitmap(context: Context?, bitmap: Bitmap?, imageView: ImageView?) {
        if (!canLoad(context, imageView)) return
        Glide.with(context!!).load(bitmap).apply(RequestOptions.bitmapTransform(BlurTransformation())).into(imageView!!)
    }

    /**
     * The image in imageView and, when isBlurEnabled, its blurred copy in blurImageView.
     */
    fun loadImageAndBlurOverlay(context: Context?, url: String?, imageView: ImageView?, isCircular: Boolean, blurImageView: ImageView?, isBlurEnabled: Boolean, user: User?) {
        loadImage(context, url, imageView, isCircular, user)
        if (isBlurEnabled) loadBlurredImageWithFallback(context, url, blurImageView, user)
    }

    /**
     * The URL with a "file_hash" query parameter: the SHA-256 of the file's path, by which the
     * organization's CDN serves the uploaded file to the mobile app.
     */
    fun appendFileHash(context: Context?, url: String?): String? {
        if (url.isNullOrEmpty()) return url
        val uri = Uri.parse(url)
        if (uri.getQueryParameter(EdPresentationConstant.FILE_HASH) != null) return url
        val digest = MessageDigest.getInstance("SHA-256").digest((uri.path ?: "").toByteArray())
        val hash = digest.joinToString("") { "%02x".format(it) }
        return uri.buildUpon().appendQueryParameter(EdPresentationConstant.FILE_HASH, hash).build().toString()
    }

    private fun <T> placeholderListener(placeholderView: View?): RequestListener<T> {
        return object : RequestListener<T> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>?, isFirstResource: Boolean): Boolean {
                placeholderView?.visibility = View.VISIBLE
                return false
            }

            override fun onResourceReady(resource: T, model: Any?, target: Target<T>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                placeholderView?.visibility = View.GONE
                return false
            }
        }
    }
}
