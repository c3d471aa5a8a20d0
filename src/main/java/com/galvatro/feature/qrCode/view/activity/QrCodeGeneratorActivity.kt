/*
 * Shows a QR code for one card and lets the user share it as an image. On creation it reads the
 * card id from the launching intent. It then loads the card, the user and the organization in
 * strict sequence, each step starting the next only on success. Only then does it attach
 * QrCodeGeneratorFragment with fragmentInterface as its listener. When onReady is called, a Branch
 * short link for the card is built and passed to the fragment's generateQrCode; when onShare is
 * called, the bitmap is written to the cache and offered through a share chooser.
 */
package com.galvatro.feature.qrCode.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.qrCode.view.fragment.QrCodeGeneratorFragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.view.BaseActivity
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.BranchError
import io.branch.referral.util.LinkProperties
import java.io.File
import java.io.FileOutputStream
import rx.SingleSubscriber
import timber.log.Timber

class QrCodeGeneratorActivity : BaseActivity() {

    @BindString(R.string.qr_share_body_message)
    lateinit var mMessageBody: String

    @BindString(R.string.qr_code_title)
    lateinit var mQrCodeTitle: String

    @BindString(R.string.share_using_title)
    lateinit var mShareUsingTitle: String

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    private var context: Context? = null
    var fragment: QrCodeGeneratorFragment? = null
    var bitmap: Bitmap? = null

    private var unbinder: Unbinder? = null
    private var user: User? = null
    private var card: Card? = null
    private var cardId: String? = null
    private var organization: Organization? = null
    private val compressQuality = 100

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        // Binding must happen before the loading chain starts, because fetchUser later configures
        // mToolbar and shareByIntent uses the bound strings.
        unbinder = ButterKnife.bind(this)
        context = this

        initCardId()
        fetchCard()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> {
                finish()
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
                return true
            }
            else -> return super.onOptionsItemSelected(menuItem)
        }
    }

    /**
     * Reached only after the card, user and organization have loaded. The listener is assigned
     * before the fragment is added.
     */
    private fun showFragment() {
        fragment = QrCodeGeneratorFragment.create()

        fragment?.listener = fragmentInterface
        replaceFragment(R.id.fragment_common_container, fragment)
    }

    var fragmentInterface: QrCodeGeneratorFragment.QrCodeGeneratorFragmentInterface = object : QrCodeGeneratorFragment.QrCodeGeneratorFragmentInterface {

        override fun getUser(): User? {
            return this@QrCodeGeneratorActivity.user
        }

        override fun onReady() {
            try {
                // Nothing happens until both card and user are loaded. Any exception thrown while
                // building the link is caught below and is logged only when
                // EdDataConstant.enableFlag is set.
                if (isNotNull(card) && isNotNull(user)) {
                    // URL path segment depends on the card type
                    val cardTypePath = if ("pack".equals(card!!.cardType, ignoreCase = true)) {
                        "pathways"
                    } else if ("journey".equals(card!!.cardType, ignoreCase = true)) {
                        "journey"
                    } else {
                        "insights"
                    }
                    // When PresentationUtility.hasText accepts the organization's custom domain,
                    // that domain goes through ensureHttpsUrl and becomes the base. Otherwise the
                    // user's organizationHomePage is used.
                    val baseUrl: String?
                    if (PresentationUtility.hasText(organization!!.customDomain)) {
                        baseUrl = PresentationUtility.ensureHttpsUrl(organization!!.customDomain)
                    } else {
                        baseUrl = user!!.organizationHomePage
                    }
                    // cardType is matched case-insensitively. With base B, cardType "Pack", slug S
                    // and id 42, the result is B/pathways/S?deep_link_id=42&deep_link_type=card.
                    // "JOURNEY" gives the journey segment, and any other or null type gives
                    // insights.
                    val desktopUrl = String.format("%1\$s/%2\$s/%3\$s?deep_link_id=%4\$s&deep_link_type=card",
                            baseUrl, cardTypePath, card!!.slug, card!!.id)
                    // A card with a title shares that title and uses its message as the
                    // description. Without a title, the message becomes the title and no
                    // description is set.
                    val branchUniversalObject = BranchUniversalObject()
                            .setTitle(if (card!!.title != null) card!!.title else card!!.message)
                            .setContentDescription(if (card!!.title != null) card!!.message else null)
                            .setContentImageUrl(card!!.imageUrl)
                            .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)

                    // The control parameters embed the card id, the deep link type, the
                    // organization home page and desktopUrl in the link. desktopUrl is sent under
                    // both $desktop_url and original_url.
                    val linkProperties = LinkProperties()
                            .setFeature("sharing")
                            .addControlParameter("\$deeplink_path", "open_card")
                            .addControlParameter("deep_link_type", "card")
                            .addControlParameter("deep_link_id", card!!.id.toString())
                            .addControlParameter("host_url", user!!.organizationHomePage)
                            .addControlParameter("\$desktop_url", desktopUrl)
                            .addControlParameter("original_url", desktopUrl)

                    context?.also {
                        // The short link arrives later in the callback rather than as a return
                        // value, so the QR code can only be generated once the callback fires.
                        branchUniversalObject.generateShortUrl(it, linkProperties) { url, error ->
                            handleShortUrlResult(this@QrCodeGeneratorActivity, url, error)

                        };
                    }

                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Error occurred in generateShortUrl ==>> %s ", e.message)
                }
            }

        }
        private fun handleShortUrlResult(activity: QrCodeGeneratorActivity, url: String?, error: BranchError?) {

            // generateQrCode is called only when Branch reports no error and a fragment exists. An
            // error is logged only when enableFlag is set, and nothing is passed to the fragment.
            if (isNull(error) && isNotNull(activity.fragment)) {
                fragment?.generateQrCode(url);
            } else if (isNotNull(error) && EdDataConstant.enableFlag) {
                Timber.e("Error occurred in generateShortUrl ==>> %s", error?.message)
            }
        }
        // The bitmap is stored on the activity because shareByIntent reads it from that field, not
        // from a parameter.
        override fun onShare(bitmap: Bitmap?) {
            this@QrCodeGeneratorActivity.bitmap = bitmap
            shareByIntent()
        }

    }

    /**
     * createIntent adds no extras, so callers must supply a "card_id" string extra themselves;
     * otherwise cardId stays null.
     */
    private fun initCardId() {
        cardId = intent.getStringExtra("card_id")
    }

    /**
     * First step of the loading chain. A null card or an error ends the chain here, so the user
     * and organization are never fetched and the fragment is never shown.
     */
    private fun fetchCard() {
        mSessionManagerService.fetchByHandle(object : SingleSubscriber<Card>() {
            override fun onSuccess(card: Card?) {
                if (card != null) {
                    this@QrCodeGeneratorActivity.card = card
                    fetchUser()
                }
            }

            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("executed onError of the getCard %s", e.message)
                }
            }
        }, cardId)
    }

    /**
     * Runs only after the card has been stored. The toolbar is set up here, falling back to
     * organization id 0 when the user is null, before the organization is requested.
     */
    private fun fetchUser() {
        mSessionManagerService.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                this@QrCodeGeneratorActivity.user = user

                ActionBarUtil.setupToolbar(context, mToolbar, mQrCodeTitle,
                        true, true, null, user?.organizationId ?: 0)

                fetchOrganization()
            }

            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", e.message)
                }
            }
        })
    }

    /**
     * With no user the chain ends here and the fragment is never shown. On success the fragment is
     * shown whatever organization value arrives, including null.
     */
    private fun fetchOrganization() {
        user?.also {
            mSessionManagerService.fetchByCode(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization?) {
                    this@QrCodeGeneratorActivity.organization = organization
                    showFragment()
                }

                override fun onError(e: Throwable) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Unable to get Organization from session manager")
                    }
                }
            }, it.organizationId)

        }
    }

    /**
     * Requires both bitmap and card and otherwise returns silently. The PNG is always written to
     * cache/images/tempFile.png, so each share overwrites the previous file. mkdirs leaves an
     * existing folder in place.
     */
    fun shareByIntent() {
        if (isNotNull(bitmap) && isNotNull(card)) {
            try {
                val folder = File(cacheDir, "images")
                folder.mkdirs()
                val stream = FileOutputStream(folder.toString() + "/tempFile.png")
                bitmap!!.compress(Bitmap.CompressFormat.PNG, compressQuality, stream)
                stream.flush()
                stream.close()

                val tempFile = File(folder, "tempFile.png")

                // The authority is the package name plus ".provider", so a FileProvider with that
                // authority must cover this cache folder. If it does not, getUriForFile throws and
                // the catch below logs the exception.
                val photoUri: Uri? = context?.let { FileProvider.getUriForFile(it, it.applicationContext.packageName + ".provider", tempFile) }

                photoUri?.let {

                    val shareIntent = Intent()
                    shareIntent.action = Intent.ACTION_SEND
                    // The read-URI grant lets the app picked in the chooser open a file that lives
                    // in this app's private cache.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                    shareIntent.setDataAndType(it, contentResolver.getType(it))

                    shareIntent.putExtra(Intent.EXTRA_STREAM, it)
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, mQrCodeTitle)

                    // Prefer the card title, fall back to its message, else empty
                    val message: String? = if (isNotNull(card?.title) && (card?.title?.length != 0)) {
                        card?.title
                    } else {
                        if (isNotNull(card?.message) && (card?.message?.length != 0)) {
                            card?.message
                        } else
                            ""
                    }
                    // Example: a null title with message "Hi" gives the body text, a space, then
                    // Hi. When both title and message are empty, the text is the body followed by
                    // a trailing space.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "$mMessageBody $message")
                    startActivity(Intent.createChooser(shareIntent, mShareUsingTitle))

                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in shareByIntent ==>> %s ", e.message)
                }
            }

        }
    }

    companion object {
        fun createIntent(context: Context?): Intent {
            return Intent(context, QrCodeGeneratorActivity::class.java)
        }
    }

}
