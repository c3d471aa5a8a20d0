/*
 * Shows a QR code for a given string and hands the rendered image back to its host through
 * QrCodeGeneratorFragmentInterface. The host sets the listener with setFragmentInterface before
 * the view is created, because onCreateView reads the user and calls onReady only when a listener
 * is present. generateQrCode encodes the text with ZXing into a bit matrix, paints it black and
 * white into a bitmap, keeps it in qrBitmap and shows it. The share button is tinted with the
 * user's organization primary color and passes the stored bitmap to onShare.
 */
package com.galvatro.feature.qrCode.view.fragment

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.User
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.BaseFragment
import com.google.android.material.button.MaterialButton
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix

import kotlin.jvm.JvmField

import timber.log.Timber

class QrCodeGeneratorFragment : BaseFragment() {

    @BindView(R.id.qr_image_view)
    lateinit var mQrImageView: AppCompatImageView

    @BindView(R.id.share_view)
    lateinit var mShareView: MaterialButton
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound
     * views are not referenced after the view is gone.
     */
    private var unbinder: Unbinder? = null
    /**
     * Holds the most recent result of generateQrCode, and is null before the first call or after
     * input the encoder rejected; a share click does nothing while it is null.
     */
    var qrBitmap: Bitmap? = null
    private var context: Context? = null

    @BindString(R.string.share_text)
    lateinit var mShareText: String

    @JvmField
    @BindColor(R.color.white)
     var mWhiteColor:Int = 0

    @JvmField
    @BindColor(R.color.black)
     var mBlackColor:Int = 0

    var listener: QrCodeGeneratorFragmentInterface? = null
    private var user: User? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.qr_generator, container, false)
        unbinder = ButterKnife.bind(this, view)
        context = activity
        // Without a listener at this point the user stays null, onReady is not sent, and
        // styleShareButton falls back to organization 0.
        if (null != listener) {
            user = listener?.getUser()
            listener?.onReady()
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so the bound views, context and user are already set when the
        // colors are applied.
        styleShareButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
    }

    private fun styleShareButton() {
        // share button styling
        val organizationId = if (user == null) 0 else user!!.organizationId
        // Color.parseColor throws IllegalArgumentException if the organization color string cannot
        // be parsed.
        val primaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, organizationId))

        mShareView.strokeColor = ColorStateList.valueOf(primaryColor)
        mShareView.setTextColor(ContextCompat.getColor(context!!, R.color.theme_default_btn_text_color))
        mShareView.backgroundTintList = ColorStateList.valueOf(primaryColor)
        mShareView.isEnabled = true
    }

    fun setFragmentInterface(qrCodeGeneratorFragmentInterface: QrCodeGeneratorFragmentInterface?) {
        listener = qrCodeGeneratorFragmentInterface
    }

    @OnClick(R.id.share_view)
    fun shareViewClick() {
        // Both the host and a generated bitmap are needed; before generateQrCode succeeds the
        // click is ignored.
        if (listener.isNotNull() && qrBitmap.isNotNull()) {
            listener?.let{
                listener?.onShare(qrBitmap)
            }
        }
    }

    fun generateQrCode(qrCodeUrl: String?) {
        try {
            // Input the writer rejects with IllegalArgumentException yields null, which clears
            // qrBitmap but leaves the image view showing its previous content.
            qrBitmap = encodeQrBitmap(qrCodeUrl)
            if (qrBitmap.isNotNull()) {
                mQrImageView.setImageBitmap(qrBitmap)
            }
        } catch (ex: Exception) {
            // Other failures, such as WriterException, are swallowed here and logged only when
            // EdDataConstant.enableFlag is set.
            if (EdDataConstant.enableFlag)
                Timber.e("Exception Caught in QrGenerator :- %s", ex.message)
        }
    }

    /**
     * Encode QR Code in Bitmap
     * @param value The text to encode
     * @return Bitmap of Qr-Code
     */
    @Throws(WriterException::class)
    fun encodeQrBitmap(value: String?): Bitmap? {
        //Encode Data to generate Bitmap Matrix
        val writer = MultiFormatWriter()
        val bitmapMatrix: BitMatrix
        // Asks for a QR_CODE_SIZE by QR_CODE_SIZE matrix with no encoding hints.
        bitmapMatrix = try {
            writer.encode(value, BarcodeFormat.QR_CODE, QR_CODE_SIZE, QR_CODE_SIZE, null)
        } catch (e: IllegalArgumentException) {
            return null
        }
        val bitmapMatrixWidth = bitmapMatrix.width
        val bitmapMatrixHeight = bitmapMatrix.height
        // One color per pixel in row-major order: for a 500 by 500 matrix this is 250000 entries,
        // and the pixel at x 3, y 2 lands at index 2 * 500 + 3 = 1003.
        val qrCodePixel = IntArray(bitmapMatrixWidth * bitmapMatrixHeight)
        for (y in 0 until bitmapMatrixHeight) {
            val offset = y * bitmapMatrixWidth
            for (x in 0 until bitmapMatrixWidth) {
                qrCodePixel[offset + x] = if (bitmapMatrix[x, y]) mBlackColor else mWhiteColor
            }
        }
        // ARGB_4444 stores 16 bits per pixel, so the bound colors are kept at reduced precision.
        val qrBitmap = Bitmap.createBitmap(bitmapMatrixWidth, bitmapMatrixHeight, Bitmap.Config.ARGB_4444)
        qrBitmap.setPixels(qrCodePixel, 0, QR_CODE_SIZE, 0, 0, bitmapMatrixWidth, bitmapMatrixHeight)
        return qrBitmap
    }

    /**
     * Implemented by the host: getUser is read once in onCreateView, onReady follows view binding,
     * and onShare receives the bitmap from a share click.
     */
    interface QrCodeGeneratorFragmentInterface {

        fun getUser(): User?

        fun onReady()

        fun onShare(qrCodeBitmap: Bitmap?)
    }

    companion object {
        /**
         * Width and height in pixels requested from the encoder.
         */
        const val QR_CODE_SIZE = 500

        /**
         * Returns a fragment with no listener; the caller attaches one through
         * setFragmentInterface.
         */
        fun create(): QrCodeGeneratorFragment {
            return QrCodeGeneratorFragment()
        }
    }
}
