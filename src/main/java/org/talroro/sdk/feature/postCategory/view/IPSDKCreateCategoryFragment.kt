/*
 * A screen for creating a new category or editing an existing one, and which one depends on the
 * arguments set by the two companion factories. onCreateView reads the arguments and registers
 * this fragment as the response target of both repositories. onViewCreated then loads the edit
 * data, attaches the character counters, fills the fields, sets up the toolbar and wires the
 * submit button. A tap checks the network and validates the title, then posts a create or edit
 * request, and the button and fields stay disabled until onSuccess or onError runs. On success the
 * returned category is broadcast, after which a create opens the guide screen and an edit pops the
 * back stack.
 */
package org.talroro.sdk.feature.postCategory.view

import GarroNia.OPEN_BRACE.AndroidUtils
import GarroNia.OPEN_BRACE.CategoryPostCallback
import GarroNia.OPEN_BRACE.CategoryPostResponseCallback
import GarroNia.OPEN_BRACE.NavigationFragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.player.sdk.R

import org.talroro.sdk.feature.categorylist.CategoryListFragment
import org.talroro.sdk.feature.guide.view.IPSDKGuideFragment
import org.talroro.sdk.feature.home.view.IPSDKHomeDialogActivity
import org.talroro.sdk.feature.postCategory.CategoryDataRepository
import org.talroro.sdk.feature.postCategory.CategoryEditRepository
import org.talroro.sdk.restapi.model.CategoryData
import org.talroro.sdk.restapi.model.CategoryPostApiResponse
import org.talroro.sdk.restapi.model.CategoryPostBody
import org.talroro.sdk.restapi.model.EditCategoryBody
import org.talroro.sdk.util.AppSessionManager
import org.talroro.sdk.util.CommonUtil

/**
 * One instance is handed to both repositories as their response target, so onSuccess and onError
 * here serve both the create and the edit request, and isFromEdit decides which branch runs.
 */
class IPSDKCreateCategoryFragment : NavigationFragment(),
    CategoryPostCallback,
    CategoryPostResponseCallback {
    /**
     * Assigned in initRepositories from requireActivity(). Because it is lateinit, any read before
     * onCreateView has run throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private lateinit var categoryDataRepository: CategoryDataRepository
    private lateinit var categoryEditRepository: CategoryEditRepository
    private lateinit var appSessionManager: AppSessionManager
    /**
     * Filled only from the "category_id" argument, which newInstance sets. In edit mode it stays
     * null.
     */
    private var parentId: String? = null
    private var categoryTitle: String? = null
    /**
     * Set in onViewCreated only when isFromEdit is true, and stays null for a new category.
     */
    private var categoryData: CategoryData? = null
    private var isFromEdit = false
    private var position: String? = null

    /*** < --------------------------------------- Override method start --------------------------------------- > **/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment gets no menu callbacks, so onPrepareOptionsMenu would never
        // hide the two items.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.parentId = arguments?.getString("category_id")
        this.categoryTitle = arguments?.getString("category_title")

        // The null check comes first because requireArguments() throws when no arguments were set.
        // getBoolean returns false for a missing key, so fragments built by newInstance are always
        // in create mode.
        this.isFromEdit = arguments != null && requireArguments().getBoolean("is_from_edit")

        // This runs before the view exists and before onViewCreated, so context, the repositories
        // and the session manager are ready for everything that follows.
        initRepositories()

        return inflater.inflate(R.layout.ipsdk_create_category_layout, container, false)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The apps item is used without a null check, so the menu must contain it. The logout item
        // may be absent.
        val apps = menu.findItem(R.id.ipsdk_action_apps)
        apps.isVisible = false
        val logout: MenuItem? = menu.findItem(R.id.ipsdk_action_logout)
        logout?.isVisible = false

        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isFromEdit) {
            this.position = arguments?.getString("position")
            // The non-null cast throws if "category_data" is missing. This must run before
            // populateFields and setupActionBar, because both of them branch on categoryData.
            this.categoryData = arguments?.getParcelable<Parcelable>("category_data") as CategoryData
        }
        // The watchers are attached before populateFields, so filling the fields in edit mode also
        // sets the counters right away. For example, a stored title "Trips" shows 5 followed by
        // the ipsdk_slash_100 string.
        requireView().findViewById<AppCompatEditText>(R.id.edt_createFolderScreen_folderName)
            .addTextChangedListener(titleWatcher)
        requireView().findViewById<AppCompatEditText>(R.id.edt_createFolderScreen_desc)
            .addTextChangedListener(descriptionWatcher)

        populateFields()
        setupActionBar()
        val clContainer: ConstraintLayout = requireView().findViewById(R.id.cl_createFolderScreen_container)
        // Dismisses the soft keyboard through CommonUtil, with the root container as the anchor
        // view.
        hideKeyboard(context, clContainer)
        val btnCreate: Button? =
            requireView().findViewById(R.id.btn_createFolderScreen_create)
        btnCreate?.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View) {
                // Fetches the button again as an AppCompatButton under the same name as the click
                // parameter, then uses it as the anchor for hiding the keyboard.
                val v: AppCompatButton = requireView().findViewById(R.id.btn_createFolderScreen_create)
                hideKeyboard(context, v)

                // The network is checked before validation, so offline taps get a toast even when
                // the title is empty. hideLoading there re-enables the button.
                if (AndroidUtils.isNetworkAvailable(context)) {
                    // Only the title is required. An empty description is accepted and sent as an
                    // empty string.
                    if (validateInput()) {
                        if (isFromEdit) {
                            submitCategoryEdit()
                        } else {
                            submitNewCategory()
                        }
                    }
                } else {
                    hideLoading()
                    showLongToast(getResources().getString(R.string.no_internet_message))
                }
            }
        })
    }

    /**
     * Uses view? rather than requireView(), so if the view has already been destroyed the field
     * updates are skipped instead of throwing.
     */
    override fun onError(message: String?) {
        showLongToast(message)
        hideLoading()
        val edtFolderName: AppCompatEditText? =
            view?.findViewById(R.id.edt_createFolderScreen_folderName)
        edtFolderName?.setEnabled(true)
        val edtFolderDesc: AppCompatEditText? =
            view?.findViewById(R.id.edt_createFolderScreen_desc)
        edtFolderDesc?.setEnabled(true)
    }

    /**
     * Both requests end here, and isFromEdit picks the edit or the create handling of the returned
     * category.
     */
    override fun onSuccess(categoryPostApiResponse: CategoryPostApiResponse) {
        hideLoading()

        if (isFromEdit) {
            val categoryListResponse = categoryPostApiResponse.data.category
            // The three counters are copied from the category passed in for editing, so the
            // broadcast carries the counts that were known before the edit.
            categoryListResponse.total_publish_tour = (categoryData?.total_publish_tour)
            categoryListResponse.total_unpublish_tour = (categoryData?.total_unpublish_tour)
            categoryListResponse.total_sub_category = (categoryData?.total_sub_category)
            sendUpdateCategoryBroadcast(categoryPostApiResponse.data.category)
            // The pop is guarded by isAdded because the response can arrive after the fragment has
            // left its activity, where requireActivity() would throw.
            if (isAdded) {
                requireActivity().supportFragmentManager.popBackStackImmediate()
            }
        } else {
            val categoryListResponse = categoryPostApiResponse.data.category
            // A newly created category starts with all three counters set to "0" before it is
            // broadcast.
            categoryListResponse.total_publish_tour = ("0")
            categoryListResponse.total_unpublish_tour = ("0")
            categoryListResponse.total_sub_category = ("0")
            sendAddCategoryBroadcast(categoryPostApiResponse.data.category)
            openGuide(
                categoryPostApiResponse.data.category.category_id.toString(),
                categoryPostApiResponse.data.category.category_title.toString()
            )
        }
        // Re-enables the inputs after either branch. view? keeps this from throwing once the
        // fragment's view is gone, for example after the back stack pop.
        val edtFolderName: AppCompatEditText? =
            view?.findViewById(R.id.edt_createFolderScreen_folderName)
        edtFolderName?.setEnabled(true)
        val edtFolderDesc: AppCompatEditText? =
            view?.findViewById(R.id.edt_createFolderScreen_desc)
        edtFolderDesc?.setEnabled(true)
    }

    /*** < --------------------------------------- Private method start --------------------------------------- > */
    private fun initRepositories() {
        // The context is the hosting Activity, and requireActivity() throws if the fragment is not
        // attached.
        this.context = requireActivity()
        categoryDataRepository = CategoryDataRepository(context)
        categoryDataRepository.setCategoryDataResponseInterface(this)
        categoryEditRepository = CategoryEditRepository(context)
        categoryEditRepository.setCategoryEditResponseInterface(this)
        appSessionManager = AppSessionManager(context)
    }

    /**
     * In edit mode this relabels the button with ipsdk_update and fills both fields from
     * categoryData, where a null description becomes "". In create mode only the title hint is
     * set.
     */
    private fun populateFields() {
        if (isFromEdit) {
            val btnCreate: AppCompatButton = requireView().findViewById(R.id.btn_createFolderScreen_create)
            btnCreate.setText(getString(R.string.ipsdk_update))
            if (categoryData != null) {
                val edtFolderName: EditText? =
                    requireView().findViewById(R.id.edt_createFolderScreen_folderName)
                edtFolderName?.setText(categoryData?.category_title.toString())
                val edtFolderDesc: EditText? =
                    requireView().findViewById(R.id.edt_createFolderScreen_desc)
                edtFolderDesc?.setText(categoryData?.category_description?.toString() ?: "")

                val input: EditText? =
                    requireView().findViewById(R.id.edt_createFolderScreen_folderName)
                input?.setTextColor(Color.BLACK)
                val inputDesc: EditText? =
                    requireView().findViewById(R.id.edt_createFolderScreen_desc)
                inputDesc?.setTextColor(Color.BLACK)
            }
        } else {
            if (parentId.equals("0")) {
                val edtFolderName: EditText = requireView().findViewById(R.id.edt_createFolderScreen_folderName)
                edtFolderName.setHint(context.getString(R.string.type_here_title))
            } else {
                val edtFolderName: EditText = requireView().findViewById(R.id.edt_createFolderScreen_folderName)
                edtFolderName.setHint(context.getString(R.string.type_here_title))
            }
        }
    }

    /**
     * Recomputes the title counter on every change as the current length joined to the
     * ipsdk_slash_100 string, then recolours it through updateTitleColor.
     */
    private val titleWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence?,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            updateTitleColor(charSequence)
            val maxLength: String = "" + charSequence.toString().length +
                    context.getResources().getString(R.string.ipsdk_slash_100)
            val folderLabelCount: TextView = requireView().findViewById(R.id.tv_createFolderScreen_folderLabelCount)
            folderLabelCount.setText(maxLength)
        }

        override fun afterTextChanged(editable: Editable?) {
        }
    }

    private fun updateTitleColor(charSequence: CharSequence?) {
        // The warning colour starts at 100 characters. A length of 99 keeps the secondary colour,
        // while 100 or more switches to the warning colour.
        if (charSequence.toString().length >= 100) {
            val folderLabelCount: TextView = requireView().findViewById(R.id.tv_createFolderScreen_folderLabelCount)
            folderLabelCount.setTextColor(ContextCompat.getColor(context, R.color.ilsdk_warning_progress_color))
        } else {
            val folderLabelCount: TextView = requireView().findViewById(R.id.tv_createFolderScreen_folderLabelCount)
            folderLabelCount.setTextColor(ContextCompat.getColor(context, R.color.ilsdk_secondary_text_color))
        }
    }

    /**
     * Uses requireView() because it is only called from the click path while the view exists. The
     * button is disabled so a second tap cannot send another request while one is pending.
     */
    private fun showLoading() {
        val pbLoading: ProgressBar? = requireView().findViewById(R.id.progress_bar)
        pbLoading?.setVisibility(View.VISIBLE)
        val btnCreate: Button? = requireView().findViewById(R.id.btn_createFolderScreen_create)
        btnCreate?.setEnabled(false)
    }

    /**
     * Uses view? because it also runs from the repository callbacks, which may arrive after the
     * view is destroyed.
     */
    private fun hideLoading() {
        val pbLoading: ProgressBar? = view?.findViewById(R.id.progress_bar)
        pbLoading?.setVisibility(View.GONE)
        val btnCreate: Button? = view?.findViewById(R.id.btn_createFolderScreen_create)
        btnCreate?.setEnabled(true)
    }

    /**
     * The title is trimmed before the check, so a whitespace-only title like "   " counts as empty
     * and is rejected with a toast.
     */
    private fun validateInput(): Boolean {
        val edtFolderName: AppCompatEditText? =
            requireView().findViewById(R.id.edt_createFolderScreen_folderName)

        if (edtFolderName?.getText().toString().trim().isEmpty()) {
            // "0" marks a top-level category. In edit mode parentId is null because
            // newInstanceForEdit stores no "category_id", so the edited category's own parent_id
            // is checked instead.
            if ((if (isFromEdit) categoryData?.parent_id else parentId).equals("0")) {
                showLongToast(getResources().getString(R.string.ipsdk_require_category_title))
            } else {
                showLongToast(getResources().getString(R.string.ipsdk_require_subcategory_title))
            }

            return false
        }

        return true
    }

    /**
     * The activity is cast to IPSDKHomeDialogActivity, which throws ClassCastException if it is
     * some other type. The action bar title is cleared, and the visible title comes from
     * setToolbarTitle instead.
     */
    private fun setupActionBar() {
        val actionBar: ActionBar? = (getActivity() as IPSDKHomeDialogActivity?)?.supportActionBar
        if (actionBar != null) actionBar.show()
        if (actionBar != null) actionBar.setTitle("")
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true)
        if (actionBar != null) actionBar.setDisplayShowTitleEnabled(true)

        // A non-null categoryData means edit mode, and its own parent_id picks the category or
        // subcategory title. In create mode parentId decides, where "0" gives the create-category
        // title.
        if (categoryData != null) {
            if (categoryData?.parent_id.equals("0")) {
                (getActivity() as IPSDKHomeDialogActivity?)?.setToolbarTitle(
                    context.getString(
                        R.string.ipsdk_edit_category
                    )
                )
            } else {
                (getActivity() as IPSDKHomeDialogActivity?)?.setToolbarTitle(
                    context.getString(
                        R.string.ipsdk_edit_subcategory
                    )
                )
            }
        } else {
            if (parentId.equals("0")) {
                (getActivity() as IPSDKHomeDialogActivity?)?.setToolbarTitle(
                    context.getString(
                        R.string.ipsdk_create_category
                    )
                )
            } else {
                (getActivity() as IPSDKHomeDialogActivity?)?.setToolbarTitle(
                    context.getString(
                        R.string.ipsdk_create_subcategory
                    )
                )
            }
        }

        // A color resource passed to ContextCompat.getDrawable comes back as a drawable, which
        // fills the action bar background with white.
        if (actionBar != null) actionBar.setBackgroundDrawable(
            ContextCompat.getDrawable(
                context,
                R.color.white
            )
        )
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ipsdk_ic_back_arrow
                )
            )
        }
    }

    /**
     * Sends action "add_category_list" with the new category's parent_id and the whole parcelable
     * category, so that receivers registered for this action can insert it.
     */
    private fun sendAddCategoryBroadcast(categoryListResponse: CategoryData) {
        val broadcastIntent = Intent("add_category_list")
            .putExtra("parent_id", categoryListResponse.parent_id)
            .putExtra(
                "category_list_response",
                categoryListResponse
            )
        AndroidUtils.sendLocalBroadcast(context, broadcastIntent)
    }

    /**
     * Sends action "update_category_list" with the edited category under "update_category_data",
     * along with its parent_id.
     */
    private fun sendUpdateCategoryBroadcast(categoryListResponse: CategoryData) {
        val broadcastIntent = Intent("update_category_list")
            .putExtra("parent_id", categoryListResponse.parent_id)
            .putExtra(
                "update_category_data",
                categoryListResponse
            )
        AndroidUtils.sendLocalBroadcast(context, broadcastIntent)
    }

    /**
     * Same pattern as titleWatcher, but for the description: it counts against the ipsdk_slash_250
     * string and recolours through updateDescriptionColor.
     */
    private val descriptionWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence?,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            updateDescriptionColor(charSequence)
            val maxLength: String = "" + charSequence.toString().length +
                    context.getResources().getString(R.string.ipsdk_slash_250)
            val descLabelCount: TextView = requireView().findViewById(R.id.tv_createFolderScreen_descLabelCount)
            descLabelCount.setText(maxLength)
        }

        override fun afterTextChanged(editable: Editable?) {
        }
    }

    private fun updateDescriptionColor(charSequence: CharSequence?) {
        // The warning colour starts at 250 characters. For example, 249 stays secondary and 250
        // turns to the warning colour.
        if (charSequence.toString().length >= 250) {
            val descLabelCount: TextView = requireView().findViewById(R.id.tv_createFolderScreen_descLabelCount)
            descLabelCount.setTextColor(ContextCompat.getColor(context, R.color.ilsdk_warning_progress_color))
        } else {
            val descLabelCount: TextView = requireView().findViewById(R.id.tv_createFolderScreen_descLabelCount)
            descLabelCount.setTextColor(ContextCompat.getColor(context, R.color.ilsdk_secondary_text_color))
        }
    }

    /**
     * The request is posted first, then both fields are disabled. onSuccess or onError enables
     * them again.
     */
    private fun submitNewCategory() {
        showLoading()
        categoryDataRepository.postCategory(buildCategoryPostBody())
        val edtFolderName: AppCompatEditText? =
            requireView().findViewById(R.id.edt_createFolderScreen_folderName)
        edtFolderName?.setEnabled(false)
        val edtFolderDesc: AppCompatEditText? =
            requireView().findViewById(R.id.edt_createFolderScreen_desc)
        edtFolderDesc?.setEnabled(false)
    }

    /**
     * The title and description are trimmed. application_id comes from the session manager, and
     * category_image, is_overlay, settings and type are always sent as the fixed values below.
     */
    private fun buildCategoryPostBody(): CategoryPostBody {
        val applicationId = appSessionManager.applicationId
        val categoryPostBody = CategoryPostBody()
        categoryPostBody.application_id = applicationId
        val edtFolderName: AppCompatEditText? =
            requireView().findViewById(R.id.edt_createFolderScreen_folderName)
        categoryPostBody.category_title = (edtFolderName?.getText().toString().trim())
        categoryPostBody.category_image = ("0")
        val edtFolderDesc: AppCompatEditText? =
            requireView().findViewById(R.id.edt_createFolderScreen_desc)
        categoryPostBody.category_description = (edtFolderDesc?.getText().toString().trim())
        // When parentId is "0" the literal "0" is sent. Any other value is sent as it is,
        // including null.
        categoryPostBody.parent_id = (if (parentId.equals("0")) "0" else parentId)
        categoryPostBody.is_overlay = ("0")
        categoryPostBody.settings = ("{}")
        categoryPostBody.type = ("mobile")
        return categoryPostBody
    }

    private fun showLongToast(message: String?) {
        CommonUtil.showToast(context, message, "")
    }

    /**
     * The guide screen replaces this one only while the fragment is still added, because onSuccess
     * can arrive after it was detached.
     */
    private fun openGuide(
        categoryId: String,
        categoryTitle: String
    ) {
        val guideFragment = IPSDKGuideFragment.newInstance(categoryId, categoryTitle, false)
        if (isAdded) {
            replaceFragmentClearingBackStack(
                R.id.container,
                guideFragment,
                IPSDKGuideFragment::class.java.getName()
            )
        }
    }

    private fun openCategoryList(parentId: String,  parentCategoryTitle: String) {
        val subcategoryListFragment = CategoryListFragment.newInstance(parentId, parentCategoryTitle)
        replaceFragmentClearingBackStack(
            R.id.container,
            subcategoryListFragment, CategoryListFragment::class.java.getName()
        )
    }

    // Edit
    private fun submitCategoryEdit() {
        // categoryData!! relies on onViewCreated having loaded "category_data" in edit mode, and
        // it throws if that did not happen.
        showLoading()
        categoryEditRepository.editCategory(buildEditBody(categoryData!!))
        val edtFolderName: AppCompatEditText? =
            requireView().findViewById(R.id.edt_createFolderScreen_folderName)
        edtFolderName?.setEnabled(false)
        val edtFolderDesc: AppCompatEditText? =
            requireView().findViewById(R.id.edt_createFolderScreen_desc)
        edtFolderDesc?.setEnabled(false)
    }

    /**
     * Unlike the create body, the numeric fields here are Ints and no parent_id is sent. The
     * category is identified only by category_id.
     */
    private fun buildEditBody(categoryData: CategoryData): EditCategoryBody {
        val editCategoryBody = EditCategoryBody()
        val edtFolderName: AppCompatEditText = requireView().findViewById(R.id.edt_createFolderScreen_folderName)
        editCategoryBody.category_title = edtFolderName.getText().toString().trim()
        editCategoryBody.category_image = Integer.parseInt("0")
        val edtFolderDesc: AppCompatEditText = requireView().findViewById(R.id.edt_createFolderScreen_desc)
        editCategoryBody.category_description = edtFolderDesc.getText().toString().trim()
        // The id is turned into a string and parsed. For example, an id of 17 becomes "17" and
        // then 17, while a non-numeric or null id throws NumberFormatException.
        editCategoryBody.category_id = Integer.parseInt("" + categoryData.category_id)
        editCategoryBody.is_overlay = Integer.parseInt("0")
        editCategoryBody.settings = "{}"
        editCategoryBody.type = "mobile"
        return editCategoryBody
    }

    private fun hideKeyboard(context: Context?, view: View) {
        CommonUtil.hideKeyboard(context, view)
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }


    companion object CreateCategoryFactory {
        /**
         * Builds a create-mode fragment. It stores no "is_from_edit" key, so isFromEdit reads as
         * false, and categoryId becomes parentId.
         */
        fun newInstance(
            categoryId: String,
            categoryTitle: String,
        ): IPSDKCreateCategoryFragment {
            val fragment = IPSDKCreateCategoryFragment()
            val args = Bundle()
            args.putString("category_id", categoryId)
            args.putString("category_title", categoryTitle)
            fragment.setArguments(args)
            return fragment
        }

        // Edit
        fun newInstanceForEdit(
            position: Int, categoryData: CategoryData,
            isFromEdit: Boolean
        ): IPSDKCreateCategoryFragment {
            val fragment = IPSDKCreateCategoryFragment()
            val args = Bundle()
            // Passing false here gives a fragment in create mode with a null parentId, so the edit
            // data is never read.
            args.putBoolean("is_from_edit", isFromEdit)
            args.putString("position", position.toString())
            args.putParcelable("category_data", categoryData)
            fragment.setArguments(args)
            return fragment
        }
    }
}
