/*
 * Builds and submits a guide, either creating a new one under a category or editing an existing
 * tour passed in the fragment arguments. Two text watchers keep the title and description counters
 * and the speaker icon in step with typing, and a radio group picks between two narrator voices.
 * On submit, language and voice are loaded from the signed-in user's organization settings, the
 * checked narrator replaces the voice, and a post or edit body goes out through a repository. The
 * speaker icon sends the title for text-to-speech the same way. The repositories answer through
 * this fragment's callback methods, which broadcast the result, navigate, play audio or undo the
 * busy state.
 */
package org.talroro.sdk.feature.postGuide.view

import GarroNia.OPEN_BRACE.AudioFileCallback
import GarroNia.OPEN_BRACE.NavigationFragment
import GarroNia.OPEN_BRACE.TourPostCallback
import GarroNia.OPEN_BRACE.TourPostResponseCallback
import GarroNia.OPEN_BRACE.AudioPlayer
import GarroNia.OPEN_BRACE.AndroidUtils

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.player.sdk.R

import org.json.JSONException
import org.json.JSONObject
import org.talroro.sdk.feature.home.view.IPSDKHomeDialogActivity
import org.talroro.sdk.feature.postGuide.GuideAudioRepository
import org.talroro.sdk.feature.postGuide.GuideDataRepository
import org.talroro.sdk.feature.postGuide.GuideEditRepository
import org.talroro.sdk.feature.steplist.view.StepListFragment
import org.talroro.sdk.restapi.model.AdminDefaultLanguage
import org.talroro.sdk.restapi.model.AdminLanguageSettings
import org.talroro.sdk.restapi.model.AdminSettings
import org.talroro.sdk.restapi.model.AudioFileApiResponse
import org.talroro.sdk.restapi.model.TourEditBody
import org.talroro.sdk.restapi.model.TourPostBody
import org.talroro.sdk.restapi.model.TourPostTour
import org.talroro.sdk.restapi.model.User
import org.talroro.sdk.restapi.model.tourSettings.LanguageSettings
import org.talroro.sdk.restapi.model.tourSettings.TourSettings
import org.talroro.sdk.restapi.model.tourSettings.VideoSettings
import org.talroro.sdk.util.AppSessionManager
import org.talroro.sdk.util.CommonUtil

import timber.log.Timber

/**
 * Registered as the response interface of all three repositories in initRepositories, so the
 * onSuccess overloads and onError below run when their requests finish.
 */
@Instrumented
class IPSDKCreateGuideFragment : NavigationFragment(), TourPostCallback, AudioFileCallback,
    TourPostResponseCallback {

    /**
     * Create mode only; it stays null in edit mode, and buildPostBody parses it as an integer.
     */
    private var categoryId: String? = null
    private var categoryTitle: String? = null
    /**
     * Chooses between edit and create throughout: which body is built, which repository is called
     * and what onSuccess does afterwards.
     */
    private var isFromEdit = false
    /**
     * Set only in edit mode, in onViewCreated; setupActionBar shows the edit title whenever it is
     * non-null.
     */
    private var tourPostTour: TourPostTour? = null
    /**
     * Voice name put into both request bodies and into the text-to-speech voice id. It starts as
     * the male default in initRepositories and is overwritten by loadLanguageSettings, the radio
     * listener and selectNarrator.
     */
    private var voice: String? = null
    /**
     * The voice the narrator radio buttons show, picked by the user or read from an edited tour's
     * settings; null until one is checked.
     */
    private var narratorVoice: String? = null
    /**
     * Null until loadLanguageSettings runs, which the submit click and requestAudio both ensure
     * before they read it.
     */
    private var language: String? = null
    private var audioPlayer: AudioPlayer? = null
    private lateinit var mContext: Context
    private lateinit var mGuideDataRepository: GuideDataRepository
    private lateinit var mGuideEditRepository: GuideEditRepository
    private lateinit var mGuideAudioRepository: GuideAudioRepository
    private lateinit var mAppSessionManager: AppSessionManager
    /**
     * These two names are tied to the radio buttons. Checking a button sets the matching name, and
     * selectNarrator checks the male button only for an exact match with this one.
     */
    private val defaultMaleVoice: String = "Benjamin"
    private val defaultFemaleVoice: String = "Zira"

    companion object {
        /**
         * Create-mode factory; is_from_edit is not set, so onCreateView reads it as false.
         */
        fun newInstance(categoryId: String, categoryTitle: String): IPSDKCreateGuideFragment {
            val fragment = IPSDKCreateGuideFragment()
            val args = Bundle()
            args.putString("category_id", categoryId)
            args.putString("category_title", categoryTitle)
            fragment.arguments = args
            return fragment
        }

        /**
         * Edit-mode factory; the tour travels as a Parcelable and is read back in onViewCreated,
         * and no category is stored.
         */
        fun newInstance(tourPostTour: TourPostTour, isFromEdit: Boolean): IPSDKCreateGuideFragment {
            val fragment = IPSDKCreateGuideFragment()
            val args = Bundle()
            args.putBoolean("is_from_edit", isFromEdit)
            args.putParcelable("tour", tourPostTour)
            fragment.arguments = args
            return fragment
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Arguments are read here so that isFromEdit is known before onViewCreated.
        // initRepositories must run before anything touches mContext or the repositories.
        val args = arguments
        categoryId = args?.getString("category_id")
        categoryTitle = args?.getString("category_title")
        isFromEdit = args?.getBoolean("is_from_edit") ?: false
        initRepositories()
        return inflater.inflate(R.layout.ipsdk_create_guide_layout, container, false)
    }

    /**
     * Stops any title audio so playback does not outlive the screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        audioPlayer?.stop()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isFromEdit) {
            // Edit mode requires the tour argument; the non-null cast fails if it is missing. It
            // must be set before populateEditForm and setupActionBar, which both read it.
            tourPostTour = arguments?.getParcelable<TourPostTour>("tour") as TourPostTour
        }
        view.findViewById<AppCompatEditText>(R.id.edt_createGuideScreen_folderName)?.addTextChangedListener(folderNameWatcher)
        view.findViewById<AppCompatEditText>(R.id.edt_createGuideScreen_desc)?.addTextChangedListener(descWatcher)
        // Runs before the radio group listener is attached, so the buttons checked in
        // selectNarrator do not fire the listener, and narratorVoice keeps the tour's stored
        // voice.
        populateEditForm()
        setupActionBar()
        applyViewStyle(mContext, view.findViewById<ScrollView>(R.id.constraintLayout_container_view))
        // Used by the audio onSuccess to play speech and stopped in onDestroy.
        audioPlayer = AudioPlayer.getInstance(mContext)

        // Each check sets both voice and narratorVoice, so the choice survives
        // loadLanguageSettings overwriting voice at submit time.
        view.findViewById<RadioGroup>(R.id.rg_createGuideScreen_narratorGroup)?.let { radioGroup ->
            radioGroup.setOnCheckedChangeListener { _, checkId ->
                if (R.id.rb_createGuideScreen_male == checkId) {
                    view.findViewById<RadioButton>(R.id.rb_createGuideScreen_male).isChecked =
                        true
                    view.findViewById<RadioButton>(R.id.rb_createGuideScreen_female).isChecked =
                        false
                    voice = defaultMaleVoice
                } else {
                    view.findViewById<RadioButton>(R.id.rb_createGuideScreen_male).isChecked =
                        false
                    view.findViewById<RadioButton>(R.id.rb_createGuideScreen_female).isChecked =
                        true
                    voice = defaultFemaleVoice
                }
                narratorVoice = voice
            }
        }
        view.findViewById<AppCompatButton?>(R.id.btn_createGuideScreen_submit)?.apply {
            setOnClickListener {
                // Hides the soft keyboard before any alert or progress is shown.
                applyViewStyle(mContext, view.findViewById<AppCompatButton>(R.id.btn_createGuideScreen_submit))
                if (AndroidUtils.isNetworkAvailable(mContext)) {
                    if (validateTitle()) {
                        // Must come before the body is built, since both bodies read language and
                        // voice. It loads them from the organization's admin settings, and the
                        // narrator checked in the radio buttons is kept as the voice.
                        loadLanguageSettings()
                        narratorVoice?.let { voice = it }
                        if (isFromEdit) {
                            submitEditGuide()
                        } else {
                            submitCreateGuide()
                        }
                    }
                } else {
                    // An offline tap only resets the progress state and shows a message; nothing
                    // is sent.
                    hideProgress()
                    showAlert(resources.getString(R.string.no_internet_message))
                }
            }
        }

        view.findViewById<AppCompatImageView?>(R.id.iv_createGuideScreen_guideSound)?.apply {
            setOnClickListener {
                // Only an empty field is rejected here. validateTitle trims first, but this check
                // does not, so a title of spaces still requests audio.
                if (view.findViewById<AppCompatEditText>(R.id.edt_createGuideScreen_folderName)?.text.toString()
                        .isEmpty()
                ) {
                    showAlert(resources.getString(R.string.ipsdk_guide_title_error))
                } else {
                    requestAudio()
                    // The icon stays disabled until the audio onSuccess or onError turns it back
                    // on, which blocks overlapping audio requests.
                    view.findViewById<AppCompatImageView>(R.id.iv_createGuideScreen_guideSound)?.isEnabled =
                        false
                }
            }
        }
    }

    /**
     * Created with the fragment, before any view exists, so it reaches the counter through the
     * nullable view; it is attached in onViewCreated.
     */
    private val folderNameWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateFolderLabel(s)
            // The counter shows the current length followed by the slash_100 text, for example 42
            // for a 42-character title.
            view?.findViewById<AppCompatTextView>(R.id.tv_createGuideScreen_folderLabelCount)
                ?.setText(
                    StringBuilder().append(s.toString().length)
                        .append(mContext.resources.getString(R.string.ipsdk_slash_100))
                )
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    private fun updateFolderLabel(s: CharSequence?) {
        // At 100 or more characters the counter switches to the warning colour; 99 keeps the
        // secondary colour.
        if (s.toString().length >= 100) {
            view?.findViewById<AppCompatTextView>(R.id.tv_createGuideScreen_folderLabelCount)
                ?.setTextColor(ContextCompat.getColor(mContext, R.color.ilsdk_warning_progress_color))
        } else {
            view?.findViewById<AppCompatTextView>(R.id.tv_createGuideScreen_folderLabelCount)
                ?.setTextColor(ContextCompat.getColor(mContext, R.color.ilsdk_secondary_text_color))
        }
        // The speaker icon looks active only when the title has non-blank text; a title of only
        // spaces shows the inactive drawable.
        if (s.toString().trim().isNotEmpty()) {
            view?.findViewById<AppCompatImageView>(R.id.iv_createGuideScreen_guideSound)
                ?.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ipsdk_ic_audio_speaker_active
                    )
                )
        } else {
            view?.findViewById<AppCompatImageView>(R.id.iv_createGuideScreen_guideSound)
                ?.setImageDrawable(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.ipsdk_ic_audio_speaker_non_active
                    )
                )
        }

    }

    private val descWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateDescLabelColor(s)
            view?.findViewById<AppCompatTextView>(R.id.tv_createGuideScreen_descLabelCount)?.setText(
                StringBuilder().append(s.toString().length)
                    .append(mContext.resources.getString(R.string.ipsdk_slash_250))
            )
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    private fun updateDescLabelColor(s: CharSequence?) {
        // Same scheme as the title with a limit of 250: a 250-character description turns the
        // counter to the warning colour, and 249 does not.
        if (s.toString().length >= 250) {
            view?.findViewById<AppCompatTextView>(R.id.tv_createGuideScreen_descLabelCount)
                ?.setTextColor(ContextCompat.getColor(mContext, R.color.ilsdk_warning_progress_color))
        } else {
            view?.findViewById<AppCompatTextView>(R.id.tv_createGuideScreen_descLabelCount)
                ?.setTextColor(ContextCompat.getColor(mContext, R.color.ilsdk_secondary_text_color))
        }
    }

    private fun submitCreateGuide() {
        // showProgress disables submit, so a second tap cannot send a duplicate request while this
        // one is pending.
        showProgress()
        val requestBody = buildPostBody()
        mGuideDataRepository.postTour(requestBody)
        // The fields stay locked until onSuccess or onError re-enables them.
        view?.findViewById<AppCompatEditText>(R.id.edt_createGuideScreen_folderName)?.isEnabled =
            false
        view?.findViewById<AppCompatEditText>(R.id.edt_createGuideScreen_desc)?.isEnabled = false
    }


    /**
     * Same sequence as submitCreateGuide, but the body keeps the existing tour's id, URL and app
     * name and goes through the edit repository.
     */
    private fun submitEditGuide() {
        showProgress()
        val requestBody = buildEditBody()
        mGuideEditRepository.editTour(requestBody)
        view?.findViewById<AppCompatEditText>(R.id.edt_createGuideScreen_folderName)?.isEnabled =
            false
        view?.findViewById<AppCompatEditText>(R.id.edt_createGuideScreen_desc)?.isEnabled = false
    }


    /**
     * In edit mode, language and voice are reloaded only when the tour's stored settings already
     * contain a voice, and a language that is still unset is loaded. The narrator checked in the
     * radio buttons is kept as the voice.
     */
    private fun requestAudio() {
        showProgress()
        try {
            if (isFromEdit) {
                // tour_settings is the JSON string stored on the tour; a malformed string raises
                // JSONException and falls through to the catch.
                val jsonObject = JSONObject(tourPostTour?.tour_settings)
                if (jsonObject.has("language_settings")
                    && jsonObject.optJSONObject("language_settings") != null
                    && jsonObject.optJSONObject("language_settings").has("voice")
                ) {
                    loadLanguageSettings()
                }
            } else {
                loadLanguageSettings()
            }
        } catch (e: JSONException) {
            // On a parse failure the audio request below is still sent; an unset language is
            // loaded below and the checked narrator is kept as the voice.
            Timber.e("Exception caught while language settings ==>> %s", e.message)
        }
        if (language == null) loadLanguageSettings()
        narratorVoice?.let { voice = it }
        // The voice id joins language and voice with a hyphen, for example "en-US" and "Benjamin"
        // give "en-US-Benjamin".
        mGuideAudioRepository.convertTextToAudio(
            view?.findViewById<AppCompatEditText>(R.id.edt_createGuideScreen_folderName)?.text.toString(),
            "$language-$voice"
        )

    }

    /**
     * Reverse of showProgress. It is called on every response path and when the device is offline.
     */
    private fun hideProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<AppCompatButton>(R.id.btn_createGuideScreen_submit)?.isEnabled = true
    }

    private fun setupActionBar() {
        // The cast expects the host to be IPSDKHomeDialogActivity; a different non-null host
        // throws ClassCastException, while a null activity only skips the calls.
        val appCompatActivity = activity as IPSDKHomeDialogActivity?
        val actionBar = appCompatActivity?.let { it.supportActionBar }
        actionBar?.show()
        actionBar?.setTitle("")
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowTitleEnabled(true)
        // tourPostTour is non-null only in edit mode, so this picks between the edit and create
        // toolbar titles.
        if (tourPostTour != null) {
            val activity = activity as IPSDKHomeDialogActivity?
            if (activity != null) {
                activity.setToolbarTitle(mContext.getString(R.string.ipsdk_edit_guide))
            }

        } else {
            val activity = activity as IPSDKHomeDialogActivity?
            if (activity != null) {
                activity.setToolbarTitle(mContext.getString(R.string.ipsdk_create_guide))
            }

        }
        actionBar?.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.color.white))
        actionBar?.setHomeAsUpIndicator(ContextCompat.getDrawable(mContext, R.drawable.ipsdk_ic_back_arrow))
    }

    private fun initRepositories() {
        // The activity is kept as mContext for the rest of the fragment; requireActivity throws if
        // the fragment is not attached.
        mContext = requireActivity()
        // Starting voice. In edit mode, selectNarrator falls back to it when the tour's settings
        // parse to null.
        voice = defaultMaleVoice
        mGuideDataRepository = GuideDataRepository(mContext)
        // Each repository gets this fragment as its response interface, so its result lands in
        // onSuccess or onError here.
        mGuideDataRepository.setGuideResponseInterface(this)
        mGuideEditRepository = GuideEditRepository(mContext)
        mGuideEditRepository.setGuideEditResponseInterface(this)
        mGuideAudioRepository = GuideAudioRepository(mContext)
        mGuideAudioRepository.setGuideAudioResponseInterface(this)
        mAppSessionManager = AppSessionManager(mContext)
    }

    private fun buildPostBody(): TourPostBody {
        val body = TourPostBody()
        // Create mode needs a numeric category id. For example, "12" becomes 12, while a null id
        // becomes the text null and throws NumberFormatException.
        body.category_id = categoryId.toString().toInt()
        body.tour_title =
            view?.findViewById<AppCompatEditText>(R.id.edt_createGuideScreen_folderName)?.text.toString()
                .trim()
        body.tour_image = "0"
        body.tour_description =
            view?.findViewById<AppCompatEditText>(R.id.edt_createGuideScreen_desc)?.text.toString()
                .trim()
        body.is_private = "0"
        body.tour_type = "mobile"
        // The URL comes from the session manager's current screen, while buildEditBody reuses the
        // tour's stored URL.
        body.tour_url = mAppSessionManager.getCurrentScreen()
        body.app_name = mContext.packageName

        val settings = TourSettings()
        val languageSettings = LanguageSettings()
        // Relies on the submit handler having already run loadLanguageSettings and the narrator
        // override.
        languageSettings.language = language
        languageSettings.voice = voice
        settings.languageSettings = languageSettings
        // Add video settings also
        try {
            // The organization settings are parsed as JSON. optString gives an empty string for
            // any missing slide key, and malformed JSON goes to the catch.
            val adminSettings =
                JSONObject("" + mAppSessionManager.getUser().organization.settings.toString())
            val videoSettings = VideoSettings()
            videoSettings.firstSlideImg = adminSettings.optString("first_slide")
            videoSettings.lastSlideImg = adminSettings.optString("last_slide")
            videoSettings.firstSlideText = adminSettings.optString("first_slide_text")
            videoSettings.lastSlideText = adminSettings.optString("last_slide_text")
            settings.videoSettings = videoSettings
            body.tour_settings = GsonInstrumentation.toJson(Gson(), settings)
        } catch (e: JSONException) {
            // On a parse failure the body still gets tour_settings, holding the language settings
            // but no video settings.
            body.tour_settings = GsonInstrumentation.toJson(Gson(), settings)
            Timber.e("Exception caught while prepare tour post request body ==>> %s", e.message)
        }
        return body
    }

    private fun buildEditBody(): TourEditBody {
        val body = TourEditBody()
        // Requires edit mode; the !! throws NullPointerException if tourPostTour or its id is
        // null.
        body.tour_id = tourPostTour?.tour_id!!
        body.tour_title =
            view?.findViewById<AppCompatEditText>(R.id.edt_createGuideScreen_folderName)?.text.toString()
                .trim()
        body.tour_image = 0
        body.tour_description =
            view?.findViewById<AppCompatEditText>(R.id.edt_createGuideScreen_desc)?.text.toString()
                .trim()
        body.tour_type = "mobile"
        // Keeps the tour's stored URL and app name instead of the current screen and package.
        body.tour_url = tourPostTour?.tour_url
        body.app_name = tourPostTour?.app_name
        body.translation_required = 0

        // Settings are assembled the same way as in buildPostBody, including the same
        // video-settings copy and fallback.
        val settings = TourSettings()
        val languageSettings = LanguageSettings()
        languageSettings.language = language
        languageSettings.voice = voice
        settings.languageSettings = languageSettings
        try {
            val adminSettings =
                JSONObject("" + mAppSessionManager.getUser().organization.settings.toString())
            val videoSettings = VideoSettings()
            videoSettings.firstSlideImg = adminSettings.optString("first_slide")
            videoSettings.lastSlideImg = adminSettings.optString("last_slide")
            videoSettings.firstSlideText = adminSettings.optString("first_slide_text")
            videoSettings.lastSlideText = adminSettings.optString("last_slide_text")
            settings.videoSettings = videoSettings
            body.tour_settings = GsonInstrumentation.toJson(Gson(), settings)
        } catch (e: JSONException) {
            body.tour_settings = GsonInstrumentation.toJson(Gson(), settings)
            Timber.e("Exception caught while prepare tour post request body ==>> %s", e.message)
        }
        return body
    }

    private fun loadLanguageSettings() {
        val user: User = mAppSessionManager.getUser()
        val adminSettings: AdminSettings? = parseAdminSettings(user.organization.adminSettings)
        // Defaults are set first, so each call starts again from en-US and the male voice. They
        // survive only when parseAdminSettings returns null, meaning the admin settings string is
        // null or malformed. A well-formed string without language_settings.default yields en-US
        // with Zira through the fallback. One with a default copies its language and voice.
        // Because each call overwrites voice, callers reapply narratorVoice afterwards.
        voice = defaultMaleVoice
        language = "en-US"
        if (adminSettings != null && adminSettings.languageSetting != null && adminSettings.languageSetting.default != null) {
            val defaultLanguage = adminSettings.languageSetting.default
            language = defaultLanguage.language
            voice = defaultLanguage.voice
        }
    }

    private fun populateEditForm() {
        if (isFromEdit) {
            // In edit mode the submit button is relabelled as an update.
            view?.findViewById<AppCompatButton>(R.id.btn_createGuideScreen_submit)?.text =
                getString(R.string.ipsdk_update)
            if (tourPostTour != null) {
                view?.findViewById<AppCompatEditText>(R.id.edt_createGuideScreen_folderName)
                    ?.setText(tourPostTour?.tour_title?.trim())
                view?.findViewById<AppCompatEditText>(R.id.edt_createGuideScreen_desc)
                    ?.setText(tourPostTour?.tour_description?.trim())
                view?.findViewById<AppCompatEditText>(R.id.edt_createGuideScreen_folderName)
                    ?.setTextColor(Color.BLACK)
                view?.findViewById<AppCompatEditText>(R.id.edt_createGuideScreen_desc)
                    ?.setTextColor(Color.BLACK)
                // step_count is compared as a string. The narrator buttons stay enabled only for
                // "0", so the voice of a tour that already has steps cannot be switched here.
                if (tourPostTour?.step_count == "0") {
                    view?.findViewById<RadioButton>(R.id.rb_createGuideScreen_male)?.isEnabled =
                        true
                    view?.findViewById<RadioButton>(R.id.rb_createGuideScreen_female)?.isEnabled =
                        true
                } else {
                    view?.findViewById<RadioButton>(R.id.rb_createGuideScreen_male)?.isEnabled =
                        false
                    view?.findViewById<RadioButton>(R.id.rb_createGuideScreen_female)?.isEnabled =
                        false
                }
                // Checks the button matching the tour's stored voice and seeds narratorVoice.
                selectNarrator(tourPostTour!!)
            }
        } else {
            // Create mode only shows a hint; the fields start empty.
            view?.findViewById<AppCompatEditText>(R.id.edt_createGuideScreen_folderName)
                ?.setHint(mContext.getString(R.string.type_here_title))
        }
    }


    /**
     * Shows the spinner and disables submit; hideProgress undoes both.
     */
    private fun showProgress() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
        view?.findViewById<AppCompatButton>(R.id.btn_createGuideScreen_submit)?.isEnabled = false
    }

    private fun validateTitle(): Boolean {
        // Trims first, so a title of only spaces is refused with the required-title alert and
        // nothing is sent.
        if (view?.findViewById<AppCompatEditText>(R.id.edt_createGuideScreen_folderName)?.text.toString()
                .trim().isEmpty()
        ) {
            showAlert(resources.getString(R.string.ipsdk_require_guide_title))
            return false
        }
        return true
    }

    /**
     * Notifies the tour list receiver about a newly created tour
     */
    private fun broadcastAddTour(tourPostTour: TourPostTour) {
        val response =
            Intent("add_tour_list")
                .putExtra(
                    "tour_list_response", tourPostTour
                )
        AndroidUtils.sendLocalBroadcast(mContext, response)
    }

    /**
     * Counterpart of broadcastAddTour for edits. It uses action update_tour_list with the updated
     * tour under update_tour_data, and is sent before onSuccess pops this screen.
     */
    private fun broadcastUpdateTour(tourPostTour: TourPostTour) {
        val response =
            Intent("update_tour_list")
                .putExtra(
                    "update_tour_data", tourPostTour
                )
        AndroidUtils.sendLocalBroadcast(mContext, response)
    }


    /**
     * Returns null for a null input or malformed JSON, which is logged only in debug mode. Without
     * language_settings.default it builds a fallback default with language "en-US" and voice
     * "Zira".
     */
    private fun parseAdminSettings(adminSettings: String?): AdminSettings? {
        // Stays null when the input is null or the JSON fails, which leaves loadLanguageSettings
        // on its own defaults.
        var newSettings: AdminSettings? = null
        if (adminSettings != null) {
            try {
                val gson = Gson()
                val jsonObject = JSONObject(adminSettings)
                // optJSONObject returns null when a key is absent or not an object, so both levels
                // must be objects before Gson maps the whole document. Otherwise only a language
                // default is built, and the other AdminSettings fields keep their constructor
                // values.
                if (jsonObject.optJSONObject("language_settings") != null
                    && jsonObject.getJSONObject("language_settings")
                        .optJSONObject("default") != null
                ) {
                    newSettings = gson.fromJson(
                        jsonObject.toString(),
                        AdminSettings::class.java
                    )
                } else {
                    newSettings = AdminSettings()
                    val languageSettings = AdminLanguageSettings()
                    val defaultLanguage = AdminDefaultLanguage()
                    defaultLanguage.language = "en-US"
                    defaultLanguage.voice = "Zira"
                    languageSettings.default = defaultLanguage
                    newSettings.setLanguageSettings(languageSettings)
                }
            } catch (e: JSONException) {
                if (CommonUtil.debugMode) {
                    Timber.e("Exception caught in getAdminSettings %s", e.message)
                }
            }
        }
        return newSettings
    }

    private fun showAlert(message: String?) {
        CommonUtil.showAlertDialog(mContext, message)
    }

    /**
     * Only delegates to CommonUtil.hideKeyboard with the given view; no styling is applied.
     */
    private fun applyViewStyle(context: Context, view: View) {
        CommonUtil.hideKeyboard(context, view)
    }


    /**
     * Handles a saved tour in either mode. In edit mode it broadcasts the update and pops back to
     * the previous screen. In create mode it broadcasts the addition and replaces this screen with
     * the new tour's step list, clearing the back stack. The isAdded checks skip navigation when
     * the reply arrives after the fragment is detached, but the broadcast is still sent.
     */
    override fun onSuccess(tourPostTour: TourPostTour) {
        hideProgress()
        if (isFromEdit) {
            broadcastUpdateTour(tourPostTour)
            if (isAdded) {
                requireActivity().supportFragmentManager.popBackStackImmediate()
            }
        } else {
            // broadcast tour list receiver to add tour item
            broadcastAddTour(tourPostTour)
            // open the step list of the new tour
            val stepListFragment = StepListFragment.newInstance(
                tourPostTour.tour_id.toString(), tourPostTour.tour_title.toString()
            )
            if (isAdded) {
                replaceFragmentClearingBackStack(
                    R.id.container,
                    stepListFragment,
                    StepListFragment::class.java.name
                )
            }
        }
        // Re-enables the fields locked at submit, which matters while the fragment is still shown.
        view?.findViewById<AppCompatEditText>(R.id.edt_createGuideScreen_folderName)?.isEnabled =
            true
        view?.findViewById<AppCompatEditText>(R.id.edt_createGuideScreen_desc)?.isEnabled = true
    }


    override fun onSuccess(audioFileApiResponse: AudioFileApiResponse) {
        // The spinner is cleared before playback starts, so a playback failure only needs
        // onError's alert and icon reset.
        hideProgress()
        try {
            // The payload is wrapped as a data URI; an audio field of abc becomes
            // data:audio/mp3;base64,abc.
            val audioBase64 = "data:audio/mp3;base64,${audioFileApiResponse.data.audio}"
            audioPlayer?.play(audioBase64)
            // Only reached when playback starts without an exception. After a failure the catch
            // below reports it through onError, which turns the speaker icon back on.
            view?.findViewById<AppCompatImageView>(R.id.iv_createGuideScreen_guideSound)?.isEnabled =
                true
        } catch (e: Exception) {
            if (CommonUtil.debugMode) {
                Timber.e("Exception caught in AudioFileApiResponse %s", e.message)
            }
            onError(e.message)
        }
    }

    /**
     * Resets every busy state that either request path sets: it shows the alert, which may carry a
     * null message, and re-enables the speaker icon, the submit button and both text fields.
     */
    override fun onError(message: String?) {
        showAlert(message)
        view?.findViewById<AppCompatImageView>(R.id.iv_createGuideScreen_guideSound)?.isEnabled =
            true
        hideProgress()
        view?.findViewById<AppCompatEditText>(R.id.edt_createGuideScreen_folderName)?.isEnabled =
            true
        view?.findViewById<AppCompatEditText>(R.id.edt_createGuideScreen_desc)?.isEnabled = true
    }

    private fun selectNarrator(tourListData: TourPostTour) {
        try {
            val tourSettings =
                GsonInstrumentation.fromJson(
                    Gson(),
                    tourListData.tour_settings,
                    TourSettings::class.java
                )
            // Worked cases: a stored voice of Benjamin checks the male button with narratorVoice
            // Benjamin. Any other non-null name checks the female button, while narratorVoice
            // keeps that name. A null stored voice checks the female button and gives Zira. If
            // Gson returns null, the Benjamin set in initRepositories stays, so the male button is
            // checked.
            if (tourSettings != null) {
                voice = tourSettings.languageSettings?.voice
            }
            val storedVoice = voice
            if (voice == defaultMaleVoice) {
                view?.findViewById<RadioButton>(R.id.rb_createGuideScreen_male)?.isChecked = true
                view?.findViewById<RadioButton>(R.id.rb_createGuideScreen_female)?.isChecked = false
            } else {
                view?.findViewById<RadioButton>(R.id.rb_createGuideScreen_male)?.isChecked = false
                view?.findViewById<RadioButton>(R.id.rb_createGuideScreen_female)?.isChecked = true
                voice = defaultFemaleVoice
            }
            // The tour's own voice is kept until the user checks another narrator.
            narratorVoice = storedVoice ?: voice
        } catch (e: JSONException) {
            // On a parse failure the buttons and narratorVoice are left unchanged; hideProgress
            // runs even though no request is pending at this point.
            hideProgress()
            Timber.e("Exception caught while language settings ==>> %s", e.message)
        } catch (e: JsonSyntaxException) {
            hideProgress()
            Timber.e("Exception caught while language settings ==>> %s", e.message)
        }
    }

}
