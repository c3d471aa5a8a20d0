/*
 * Wraps Glide to load remote images into image views or to hand decoded bitmaps to a callback.
 * Every entry point builds a request from the given context and path. Each one catches synchronous
 * exceptions and logs them through Timber only when CommonUtil.debugMode is set. loadImage alone
 * reads a signature from the session user and appends it to the path. loadBitmapIntoView first
 * checks that an Activity context is still alive, then both notifies the callback and lets Glide
 * fill the view. The shared option sets are built once and copied, not changed, when a request
 * needs its own placeholder.
 */
package GarroNia.OPEN_BRACE

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.player.sdk.R
import org.talroro.sdk.util.AppSessionManager
import org.talroro.sdk.util.CommonUtil

object ImageLoader {

     /**
      * Circle-cropped variant that caches both original and transformed data on disk and shows the
      * same default drawable while loading and on failure.
      */
     private val circleOptions: RequestOptions = RequestOptions()
        .placeholder(R.drawable.ipsdk_broken_video_image_default)
        .transform(CircleCrop())
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .error(R.drawable.ipsdk_broken_video_image_default)
        
        
     /**
      * Shared base for loadImage: the placeholder is replaced per request on a clone, while the
      * error drawable stays the default.
      */
     private val defaultOptions: RequestOptions = RequestOptions()
        .placeholder(R.drawable.ipsdk_broken_video_image_default)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .error(R.drawable.ipsdk_broken_video_image_default)

    // Loads the image, appending the cdn signature if it is not part of the url yet
    // This adds cdn signature to the image path
    // Needs context to pickup the signature from the user fetched from session manager
    @JvmStatic
    fun loadImage(
        context: Context,
        imagePath: String,
        imageView: AppCompatImageView,
        placeholder: Int
    ) {
        try {
            // A new session manager is built on each call, and the signature comes from whatever
            // user it holds at that moment.
            val manager = AppSessionManager(context)
            val cdnSignature = manager.user.cdnSignature
            var actualImagePath = imagePath
            // Appends only when the signature is absent, so a path is never signed twice:
            // "img.png" with signature "?s=1" becomes "img.png?s=1", while "img.png?s=1" is used
            // unchanged. The check is a plain substring match anywhere in the path.
            if (!imagePath.contains(cdnSignature)) {
                actualImagePath += manager.user.cdnSignature
            }
            Glide.with(context)
                .load(actualImagePath)
                .apply(defaultOptions.clone().placeholder(placeholder))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (e != null) {
                            if (e.rootCauses.size > 0) {
                                e.rootCauses[0].message
                            }
                        }
                        // Returning false lets Glide put the error drawable into the view as
                        // usual; the failure is not reported back to the caller.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide set the drawable into imageView itself.
                        return false
                    }
                })
                .into(imageView)
        } catch (e: Exception) {
            // Only exceptions thrown while building or starting the request land here, such as a
            // context Glide rejects; load failures arrive asynchronously in onLoadFailed instead.
            if (CommonUtil.debugMode) timber.log.Timber.e(
                "Image loading failed ==>> %s",
                e.message
            )
        }
    }


    // This methods assumes you are going to attach cdn url to the providen image path and does not add cdn signature
    @JvmStatic
    fun loadBitmapIntoView(
        context: Context,
        imagePath: String,
        target: AppCompatImageView,
        imageLoadingCallback: ImageLoadingCallback
    ) {
        try {
            // When the context is a destroyed or finishing Activity, nothing happens at all: no
            // request, no callback and no error drawable.
            if (isValidContextForGlide(context)) {
                Glide.with(context)
                    .asBitmap()
                    .load(imagePath)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ipsdk_broken_video_image_default))
                    .listener(object : RequestListener<Bitmap> {
                        override fun onResourceReady(
                            bitmap: Bitmap?,
                            model: Any,
                            bitmapTarget: Target<Bitmap>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The callback runs before Glide draws into target, and only for a
                            // non-null bitmap; returning false then lets Glide set the same bitmap
                            // into the view.
                            if (bitmap != null) {
                                imageLoadingCallback.onBitmapLoaded(bitmap)
                            }
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any,
                            bitmapTarget: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Failures never reach the callback, and returning false lets Glide
                            // put the error drawable into target.
                            return false
                        }
                    })
                    .into(target)
            }
        } catch (e: Exception) {
            if (CommonUtil.debugMode) timber.log.Timber.e(
                "Image loading failed ==>> %s",
                e.message
            )
        }
    }

    /**
     * Treats null and a destroyed or finishing Activity as invalid; any other context counts as
     * valid, and so does any context whose check throws.
     */
    private fun isValidContextForGlide(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        try {
            if (context is Activity) {
                return !(context.isDestroyed || context.isFinishing)
            }
        } catch (e: Exception) {
            if (CommonUtil.debugMode) timber.log.Timber.e(
                "Exception caught in isValidContextForGlide ==>> %s",
                e.message
            )
        }
        return true
    }

    /**
     * Unlike loadBitmapIntoView, this skips the context check and sets no options, so Glide's
     * defaults apply. The SimpleTarget overrides only onResourceReady, so on failure the callback
     * is never called.
     */
    fun loadBitmap(
        context: Context,
        imagePath: String,
        imageLoadingCallback: ImageLoadingCallback
    ) {
        try {
            Glide.with(context)
                .asBitmap()
                .load(imagePath)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        imageLoadingCallback.onBitmapLoaded(resource)
                    }
                })
        } catch (e: Exception) {
            if (CommonUtil.debugMode) timber.log.Timber.e(
                "Image loading failed ==>> %s",
                e.message
            )
        }
    }

    /**
     * Receives the decoded bitmap on success only; neither loader calls it on failure.
     */
    interface ImageLoadingCallback {
        fun onBitmapLoaded(bitmap: Bitmap)
    }
}
