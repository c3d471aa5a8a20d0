/*
 * Feeds a RecyclerView with project submissions, plus an optional trailing loading row, and lets a
 * grader set a grade and a remark on each row. Rows arrive through addSubmissions and
 * addLoadingItem. A scroll listener asks the host for more rows near the end of the list and
 * raises the loading flag, which the host lowers again with setLoadingState. Grade and remark
 * actions are sent through the host listener as rx Singles, subscribed on the io scheduler and
 * observed on the main thread. On success the changed item is found in the list by identity and
 * only its row is redrawn, so setListener must be called before any row can be graded.
 */
package com.galvatro.feature.projectDetailV2.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.galvatro.R
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ProjectSubmissions
import com.galvatro.domain.model.ProjectSubmissionsComment
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder
import com.galvatro.feature.projectDetailV2.view.fragment.AddAndEditRemarkBottomSheetDialog
import com.galvatro.feature.projectDetailV2.view.fragment.ProjectViewSubmissionFragment
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.progressMaterialButton.TextChangeAnimatorParams
import com.galvatro.view.progressMaterialButton.cleanUpTextAnimation
import com.galvatro.view.progressMaterialButton.attachTextChangeAnimator
import com.galvatro.view.progressMaterialButton.hideProgress
import com.galvatro.view.progressMaterialButton.showProgress
import com.google.android.material.button.MaterialButton
import rx.Single
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The RecyclerView is passed in so the adapter can attach its own scroll listener and post insert
 * notifications to it. mGradeArray holds the grade options offered in every row's spinner, and
 * mPrimaryColor is handed to the remark dialog.
 */
class ProjectViewSubmissionsAdapter(
    private var mContext: Context?,
    private var mUser: User?,
    private var mSubmissionRv: RecyclerView?,
    private var mGradeArray: Array<String>?,
    private var mOrganization: Organization?,
    private var mPrimaryColor: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null unless the RecyclerView's layout manager is a LinearLayoutManager; the scroll
     * check then treats both counts as 0.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * The backing list for every row, including the loading placeholder; positions in it are
     * adapter positions.
     */
    private var submissions: MutableList<ProjectSubmissions>? = ArrayList()
    private var listener: ProjectViewSubmissionsAdapterListener? = null
    /**
     * While true, scrolling near the end does not ask for more rows; it is set by the scroll
     * listener and cleared only through setLoadingState.
     */
    private var loading: Boolean = false
    /**
     * One parameter object is shared by the grade buttons of all rows for their text-change
     * animation.
     */
    private val mProjectSubmissionTextChangeParams = TextChangeAnimatorParams()

    init {
        // The layout manager must already be set on the RecyclerView when the adapter is built, or
        // layoutManager stays null.
        if (mSubmissionRv?.layoutManager is LinearLayoutManager) {
            layoutManager = mSubmissionRv?.layoutManager as LinearLayoutManager
        }
        addScrollListener()
    }

    private fun bindSubmissionItem(
        viewHolder: ProjectViewSubmissionsViewHolder?,
        submissionItem: ProjectSubmissions?
    ) {

        // A null holder or item binds nothing, so the row keeps whatever it showed before.
        if (viewHolder != null && submissionItem != null) {

            val submittedUser = submissionItem.projectSubmissionSubmittedBy
            if (submittedUser != null) {
                viewHolder.mSubmitterUserNameView.text = submittedUser.name
            } else {
                viewHolder.mSubmitterUserNameView.text = viewHolder.mNaString
            }
            if (submissionItem.submittedOn.isNullOrEmpty()) {
                viewHolder.mSubmitterSubmitDate.text = viewHolder.mNaString
            } else {
                viewHolder.mSubmitterSubmitDate.text =
                    DateTimeUtil.formatProjectSubmissionDate(submissionItem.submittedOn)
            }

            // The animator is attached on every bind so the progress text shown while grading can
            // animate on recycled holders too.
            viewHolder.mChooseGradeButtonView.attachTextChangeAnimator(mProjectSubmissionTextChangeParams)
            mGradeArray?.let {
                mContext?.let { context ->
                    var gradeArray: Array<String>
                    // With no stored grade, the "select grade" label is put in front of the
                    // options as a placeholder; e.g. [A, B, C] becomes [Select, A, B, C] and index
                    // 0 is the placeholder.
                    if (!submissionItem.grade.isNotNullOrEmpty()) {
                        val gradeListItem = viewHolder.mSelectGradeLabel
                        gradeArray = PresentationUtility.prependToArray(it, gradeListItem)
                    } else {
                        gradeArray = it
                    }
                    val gradesArrayAdapter =
                        ArrayAdapter(context, R.layout.spinner_list, gradeArray)
                    gradesArrayAdapter.setDropDownViewResource(R.layout.spinner_list)

                    viewHolder.mChooseGradeSpinnerView.adapter = gradesArrayAdapter

                    // The selection listener is cleared before setSelection so the programmatic
                    // selection below, and any selection kept from a recycled row, cannot submit a
                    // grade.
                    viewHolder.mChooseGradeSpinnerView.onItemSelectedListener = null

                    val selectedGrade = submissionItem.grade
                    selectedGrade?.let { mSelectedGrade ->

                        viewHolder.mChooseGradeButtonView.text = mSelectedGrade
                        // Matching ignores case; with options [A, B, C] and stored grade "b" the
                        // spinner selects index 1. If there is no match (-1) the spinner keeps its
                        // default, but the button still shows the stored text.
                        val selectedPosition = PresentationUtility.indexOfIgnoreCase(
                            gradeArray,
                            mSelectedGrade
                        )

                        if (selectedPosition != -1) {
                            viewHolder.mChooseGradeSpinnerView.setSelection(selectedPosition)
                        }
                    } ?: run {
                        viewHolder.mChooseGradeButtonView.text = viewHolder.mSelectGradeLabel
                    }

                    // The spinner is opened through the button, and the listener is installed only
                    // then, so only a user pick after this click reaches submitGrade.
                    viewHolder.mChooseGradeButtonView.setOnClickListener {
                        viewHolder.mChooseGradeSpinnerView.performClick()
                        viewHolder.mChooseGradeSpinnerView.onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(
                                    parent: AdapterView<*>?,
                                    view: View?, position: Int, id: Long
                                ) {
                                    // Picking the placeholder does nothing; e.g. in [Select, A, B,
                                    // C], position 2 submits "B". Re-picking the current grade
                                    // does not fire onItemSelected, because Spinner only reports
                                    // changes.
                                    if (viewHolder.mSelectGradeLabel != gradeArray[position]) {
                                        submitGrade(
                                            submissionItem, gradeArray[position],
                                            viewHolder, viewHolder.adapterPosition
                                        )
                                    }
                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) {
                                    // no-op
                                }
                            }
                    }
                }
            }
            // The name is checked first, so the non-null assertion on the next line cannot fail.
            if (submissionItem.projectSubmissionAssignedBy?.name.isNotNull()) {
                viewHolder.mAssignorUserNameView.text =
                    submissionItem.projectSubmissionAssignedBy!!.name
            } else {
                viewHolder.mAssignorUserNameView.text = viewHolder.mNaString
            }
            if (submissionItem.assignDate.isNullOrEmpty()) {
                viewHolder.mAssignorAssignDateView.text = viewHolder.mNaString
            } else {
                viewHolder.mAssignorAssignDateView.text =
                    DateTimeUtil.formatProjectSubmissionDate(submissionItem.assignDate)
            }
            if (submissionItem.dueDate.isNullOrEmpty()) {
                viewHolder.mAssignorDueDateView.text = viewHolder.mNaString
            } else {
                viewHolder.mAssignorDueDateView.text =
                    DateTimeUtil.formatProjectSubmissionDate(submissionItem.dueDate)
            }
            // The assigned-by label is hidden only when both the assign-date and due-date views
            // are GONE, and it is shown otherwise.
            if (viewHolder.mAssignorAssignDateView.visibility == View.GONE &&
                viewHolder.mAssignorDueDateView.visibility == View.GONE
            ) {
                viewHolder.mAssignorAssignByLabelView.visibility = View.GONE
            } else {
                viewHolder.mAssignorAssignByLabelView.visibility = View.VISIBLE
            }
            viewHolder.mViewSubmissionButtonView.setOnClickListener {
                val fileStackList = submissionItem.fileStackList
                // Only the first attached file is opened; its URL is resolved for this user before
                // the host's onOpenFile gets it with its mimetype and filename.
                if (fileStackList.isNotNull() && fileStackList.isNotEmpty()) {
                    val openFileUrl = PresentationUtility.getFileStackResolvedUrl(
                        this.mContext,
                        fileStackList?.get(0)?.url,
                        false,
                        this.mUser
                    )
                    listener?.onOpenFile(
                        openFileUrl, fileStackList?.get(0)?.mimetype,
                        fileStackList?.get(0)?.filename
                    )
                }
            }
            // A text submission is shown as link-colored text and hides the file button; otherwise
            // the row shows the first file's name, or the N/A text when there are no files, and
            // shows the button.
            if (submissionItem.submission.isNotNullOrEmpty()) {
                viewHolder.mSubmissionDetailTv.setTextColor(viewHolder.mLinkColor)
                viewHolder.mSubmissionDetailTv.text = submissionItem.submission
                viewHolder.mViewSubmissionButtonView.visibility = View.GONE
            } else {
                viewHolder.mSubmissionDetailTv.setTextColor(viewHolder.mMediaFileColor)
                val fileStackList = submissionItem.fileStackList
                viewHolder.mSubmissionDetailTv.text =
                    if (fileStackList.isNotEmpty())
                        fileStackList?.get(0)?.filename
                    else viewHolder.mNaString
                viewHolder.mViewSubmissionButtonView.visibility = View.VISIBLE
            }
            // Tapping the text opens a browser only for text submissions, and uses organization id
            // 0 when the user or its id is null.
            viewHolder.mSubmissionDetailTv.setOnClickListener {
                if (submissionItem.submission.isNotNullOrEmpty()) {
                    BrowserNavigator.openBrowser(
                        mContext,
                        submissionItem.submission, null, false, this.mUser?.organizationId ?: 0
                    )
                }
            }

            // A remark with a non-empty message counts as existing, so the button offers edit
            // instead of add; showRemarkDialog uses the same test.
            if (submissionItem.comment?.message.isNotNullOrEmpty()) {
                viewHolder.mAddRemarkButton.text = viewHolder.mEditRemarkLabel
            } else {
                viewHolder.mAddRemarkButton.text = viewHolder.mAddRemarkLabel
            }
            viewHolder.mAddRemarkButton.setOnClickListener {
                showRemarkDialog(submissionItem, viewHolder, viewHolder.adapterPosition)
            }
        }
    }

    /**
     * Undoes showLoaderOnAddGraderButton: the button is enabled again, the progress is swapped for
     * the given text, the drop icon cleared by the loader is put back and the text animation is
     * cleaned up.
     */
    private fun applyGradeButton(
        grade: String,
        chooseGradeButtonView: MaterialButton,
        dropIcon: Drawable
    ) {
        chooseGradeButtonView.isEnabled = true
        chooseGradeButtonView.hideProgress(grade)
        chooseGradeButtonView.icon = dropIcon
        chooseGradeButtonView.cleanUpTextAnimation()
    }

    /**
     * Same as applyGradeButton but leaves the icon alone; it is used for the remark button.
     */
    private fun applyButtonMessage(message: String, chooseGradeButtonView: MaterialButton) {
        chooseGradeButtonView.isEnabled = true
        chooseGradeButtonView.hideProgress(message)
        chooseGradeButtonView.cleanUpTextAnimation()
    }

    private fun addScrollListener() {
        mSubmissionRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: with 10 items, last visible position 7 gives 10 <= 9, so nothing
                // happens; position 8 gives 10 <= 10, so onLoadMore fires once and loading blocks
                // further calls until setLoadingState(false).
                totalItemCount = layoutManager?.itemCount ?: 0
                lastVisiblePosition = layoutManager?.findLastVisibleItemPosition() ?: 0
                if (!loading && totalItemCount <= lastVisiblePosition + VISIBLE_THRESHOLD) {
                    listener?.onLoadMore()
                    loading = true
                }
            }
        })
    }

    /**
     * The icon is cleared so the progress indicator takes its place, and the button is disabled so
     * it cannot be tapped again while the request runs.
     */
    private fun showLoaderOnAddGraderButton(
        chooseGradeButtonView: MaterialButton,
        primaryColorV2: Int,
        gradingLabel: String
    ) {
        chooseGradeButtonView.icon = null
        chooseGradeButtonView.showProgress {
            buttonText = gradingLabel
            progressColor = primaryColorV2
        }
        chooseGradeButtonView.isEnabled = false
    }

    private fun showLoaderOnAddRemarkButton(
        chooseGradeButtonView: MaterialButton,
        primaryColorV2: Int,
        gradingLabel: String
    ) {
        chooseGradeButtonView.icon = null
        chooseGradeButtonView.showProgress {
            buttonText = gradingLabel
            progressColor = primaryColorV2
        }
        chooseGradeButtonView.isEnabled = false
    }

    /**
     * The listener must be set and must return a non-null Single, or the non-null assertion below
     * throws.
     */
    private fun submitGrade(
        submissionItem: ProjectSubmissions, grade: String,
        viewHolder: ProjectViewSubmissionsViewHolder, itemPosition: Int
    ) {
        showLoaderOnAddGraderButton(
            viewHolder.mChooseGradeButtonView, viewHolder.mPrimaryColorV2,
            viewHolder.mGradingLabel
        )

        val submitGradeSingle =
            listener?.submitGradeRequest(submissionItem.id, grade)

        submitGradeSingle!!.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleSubscriber<ResponseResult>() {
                override fun onSuccess(value: ResponseResult?) {
                    applyGradeButton(
                        grade, viewHolder.mChooseGradeButtonView,
                        viewHolder.mIcDropIcon
                    )

                    listener?.onGradeSubmitted()

                    // The item is changed in place and then looked up by identity rather than by
                    // the captured position, because rows may have shifted or been cleared while
                    // the request ran. If the item is gone (-1), no row is redrawn.
                    submissionItem.grade = grade
                    val currentPosition =
                        submissions?.indexOfFirst { it === submissionItem } ?: -1
                    if (currentPosition != -1) {
                        submissions?.set(currentPosition, submissionItem)
                        // Rebinding rebuilds the spinner without the placeholder, since the item
                        // now has a grade.
                        notifyItemChanged(currentPosition)
                    }
                }

                // On failure the button goes back to the add-grade label; the item's grade is not
                // changed.
                override fun onError(error: Throwable?) {
                    applyGradeButton(
                            viewHolder.mAddGradeLabel,
                            viewHolder.mChooseGradeButtonView,
                            viewHolder.mIcDropIcon
                    )
                }
            })
    }

    /**
     * Returns the adapter's own list object, so later changes made by the adapter show through it.
     */
    fun getSubmissionList(): List<ProjectSubmissions>? {
        return submissions
    }

    /**
     * Removes the last row only if its type equals LOADING_TYPE, ignoring case. Example: with 5
     * rows the loading row is index 4; after removal the size is 4, which is the removed row's
     * position given to notifyItemRemoved.
     */
    fun removeLoadingItem() {
        submissions?.let { submissionsItemList ->
            val lastIndex = submissionsItemList.size - 1
            if (submissionsItemList.size > 0 &&
                ProjectViewSubmissionFragment.LOADING_TYPE.equals(
                    submissionsItemList.get(lastIndex).type,
                    true
                )
            ) {
                submissionsItemList.removeAt(lastIndex)
                notifyItemRemoved(submissionsItemList.size)
            }
        }

    }

    /**
     * Must be set back to false after a page arrives, or the scroll listener never asks for the
     * next page.
     */
    fun setLoadingState(isLoading: Boolean) {
        loading = isLoading
    }

    fun setListener(projectViewSubmissionsAdapterListener: ProjectViewSubmissionsAdapterListener?) {
        listener = projectViewSubmissionsAdapterListener
    }

    /**
     * The placeholder is a ProjectSubmissions whose type is LOADING_TYPE, which getItemViewType
     * maps to the progress row.
     */
    fun addLoadingItem() {
        addSubmission(
            ProjectSubmissions(
                type =
                ProjectViewSubmissionFragment.LOADING_TYPE
            )
        )
    }

    fun clearSubmissions() {
        submissions?.clear()
        notifyDataSetChanged()
    }

    /**
     * A null list is ignored. New rows go after whatever is already there, including a loading
     * row, so removeLoadingItem has to run first to keep the placeholder last.
     */
    fun addSubmissions(submissionList: List<ProjectSubmissions>?) {
        submissionList?.let {
            this@ProjectViewSubmissionsAdapter.submissions?.addAll(it)
            notifyDataSetChanged()
        }
    }

    /**
     * counter tracks the index of each submission so only rows whose submitter matched a user are
     * redrawn. A row is notified once for each matching user, so duplicate users give duplicate
     * notifications.
     */
    fun updateAvatars(userList: List<User>?) {
        if (submissions != null && userList != null && submissions?.isNotEmpty() == true) {
            var counter = -1
            submissions?.forEach { submissionItem ->
                counter++
                if (submissionItem.projectSubmissionSubmittedBy != null) {
                    userList.forEach { user ->
                        if (user.id == submissionItem.projectSubmissionSubmittedBy?.id) {
                            submissionItem
                                    .projectSubmissionSubmittedBy
                                    ?.avatarimages = user.avatarimages
                            notifyItemChanged(counter)
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return submissions?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // A position outside the list gives a null type, which maps to a submission row.
        return if (ProjectViewSubmissionFragment.LOADING_TYPE.equals(
                submissions?.getOrNull(position)?.type,
                true
            )
        ) TYPE_PROGRESS else TYPE_SUBMISSION
    }

    /**
     * The insert notice is posted to the RecyclerView rather than sent at once, so it runs outside
     * any scroll or layout pass in progress. Example: adding to 3 rows gives size 4 and notifies
     * position 3.
     */
    private fun addSubmission(projectSubmitItem: ProjectSubmissions?) {
        if (projectSubmitItem != null) {
            submissions?.add(projectSubmitItem)
            val itemPosition = submissions?.size ?: 0
            mSubmissionRv?.let { nonNullSubmissionRv ->
                nonNullSubmissionRv.post { notifyItemInserted(itemPosition - 1) }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = submissions?.getOrNull(position)
        // A new ConfigureProgressViewHolder is made on each progress-row bind only to tint its
        // progress bar.
        if (holder.getItemViewType() === TYPE_PROGRESS) {
            val configureProgressViewHolder = ConfigureProgressViewHolder(mContext, mUser)
            configureProgressViewHolder.tintProgress(holder as ProgressViewHolder)
        } else {
            bindSubmissionItem(holder as ProjectViewSubmissionsViewHolder, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder
        // The layout is chosen by the view type from getItemViewType: progress_bar_load_more_item
        // for the loading row, project_view_submission_item otherwise.
        if (viewType == TYPE_PROGRESS) {
            val view = layoutInflater.inflate(R.layout.progress_bar_load_more_item, parent, false)
            viewHolder = ProgressViewHolder(view)
        } else {
            val view = layoutInflater.inflate(R.layout.project_view_submission_item, parent, false)
            viewHolder = ProjectViewSubmissionsViewHolder(view)
        }
        return viewHolder
    }

    /**
     * One listener object is shared by every remark dialog. The submission, holder and position it
     * needs come back through onRemarkSubmitted rather than being stored here.
     */
    private val addAndEditRemarkBottomSheetDialog =
        object : AddAndEditRemarkBottomSheetDialog.AddAndEditRemarkBottomSheetDialogListener {
            override fun onRemarkSubmitted(
                remark: String,
                isEditReq: Boolean,
                submissionItem: ProjectSubmissions,
                viewHolder: ProjectViewSubmissionsViewHolder,
                itemPosition: Int
            ) {
                showLoaderOnAddRemarkButton(viewHolder.mAddRemarkButton, viewHolder.mPrimaryColorV2,
                        viewHolder.mRemarksLabel)

                // An edit sends the existing comment's id; a new remark sends 0 as the remark id.
                val submitRemarkObservable =
                    listener?.submitRemarkRequest(submissionItem.id,
                            if (isEditReq) submissionItem.comment?.id else 0,
                            remark, isEditReq)

                submitRemarkObservable?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe(object : SingleSubscriber<Comment>() {
                            // After success the button offers edit. The item's comment is replaced
                            // with one built from the returned Comment, and the row is found again
                            // by identity and redrawn, as in submitGrade.
                            override fun onSuccess(value: Comment?) {
                                applyButtonMessage(
                                    viewHolder.mEditRemarkLabel,
                                    viewHolder.mAddRemarkButton
                                )
                                val projectSubmissionsComment = ProjectSubmissionsComment(
                                        value?.id, value?.id, "", value?.message,
                                        value?.userId)
                                submissionItem.comment = projectSubmissionsComment
                                val currentPosition =
                                    submissions?.indexOfFirst { it === submissionItem } ?: -1
                                if (currentPosition != -1) {
                                    submissions?.set(currentPosition, submissionItem)
                                    notifyItemChanged(currentPosition)
                                }
                            }

                            // On failure the button goes back to the add label, and the item's
                            // comment is left as it was.
                            override fun onError(error: Throwable?) {
                                applyButtonMessage(viewHolder.mAddRemarkLabel, viewHolder.mAddRemarkButton)
                            }
                        })
            }

            override fun showMessage(errorMsg: String?) {
                listener?.showErrorMessage(errorMsg)
            }
        }

    /**
     * The dialog gets the current message, empty when none, and whether this is an edit. It also
     * gets the item and holder back so onRemarkSubmitted can update the right row.
     */
    private fun showRemarkDialog(
        submissionItem: ProjectSubmissions,
        viewHolder: ProjectViewSubmissionsViewHolder,
        itemPosition: Int
    ) {
        val message = submissionItem.comment?.message.orEmpty()
        val isEditReq = submissionItem.comment?.message.isNotNullOrEmpty()
        val dialog =
            AddAndEditRemarkBottomSheetDialog(
                mContext,
                mOrganization,
                mPrimaryColor,
                message,
                isEditReq,
                submissionItem,
                viewHolder,
                itemPosition,
                addAndEditRemarkBottomSheetDialog
            )

        dialog.show()
    }

    /**
     * Every view, color, string and drawable is bound by ButterKnife in init, so the fields are
     * only usable after construction.
     */
    class ProjectViewSubmissionsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.appCompatTextView_projectViewSubmission_submittedUserName)
        lateinit var mSubmitterUserNameView: AppCompatTextView

        @BindView(R.id.appCompatTextView_projectViewSubmission_submittedOnValue)
        lateinit var mSubmitterSubmitDate: AppCompatTextView

        @BindView(R.id.appCompatSpinner_projectViewSubmission_chooseGrade)
        lateinit var mChooseGradeSpinnerView: AppCompatSpinner

        @BindView(R.id.appCompatSpinner_projectViewSubmission_chooseGradeButton)
        lateinit var mChooseGradeButtonView: MaterialButton

        @BindView(R.id.appCompatTextView_projectViewSubmission_assignorUserName)
        lateinit var mAssignorUserNameView: AppCompatTextView

        @BindView(R.id.appCompatTetView_projectViewSubmission_assignorByLabel)
        lateinit var mAssignorAssignByLabelView: AppCompatTextView

        @BindView(R.id.appCompatTextView_projectViewSubmission_assignorDateValue)
        lateinit var mAssignorAssignDateView: AppCompatTextView

        @BindView(R.id.appCompatTextView_projectViewSubmission_dueDateValue)
        lateinit var mAssignorDueDateView: AppCompatTextView

        @BindView(R.id.iv_submissionName)
        lateinit var mSubmissionDetailTv: AppCompatTextView

        @BindView(R.id.materialButton_projectViewSubmission_downloadSubmission)
        lateinit var mViewSubmissionButtonView: MaterialButton

        @BindView(R.id.appCompatSpinner_projectViewSubmission_addRemarkButton)
        lateinit var mAddRemarkButton: MaterialButton

        @BindColor(R.color.text_color_v2)
        @JvmField
        var mPrimaryColorV2: Int = 0

        @BindColor(R.color.project_submission_link)
        @JvmField
        var mLinkColor: Int = 0

        @BindColor(R.color.text_primary_v2)
        @JvmField
        var mMediaFileColor: Int = 0

        @BindString(R.string.add_remark_label)
        lateinit var mAddRemarkLabel: String

        @BindString(R.string.edit_remark_label)
        lateinit var mEditRemarkLabel: String

        @BindString(R.string.add_grade_label)
        lateinit var mAddGradeLabel: String

        @BindString(R.string.promotion_course_data_not_available)
        lateinit var mNaString: String

        @BindString(R.string.grading_label)
        lateinit var mGradingLabel: String

        @BindString(R.string.select_grade_label)
        lateinit var mSelectGradeLabel: String

        @BindString(R.string.remarks)
        lateinit var mRemarksLabel: String

        @BindDrawable(R.drawable.ic_drop)
        lateinit var mIcDropIcon: Drawable

        @BindString(R.string.assign_date_label)
        lateinit var mAssignDateLabel: String

        @BindString(R.string.due_date_label)
        lateinit var mDueDateLabel: String

        init {
            ButterKnife.bind(this, itemView)
        }
    }

    /**
     * lastVisiblePosition and totalItemCount live in the companion, so every adapter instance
     * shares them; each scroll event overwrites both.
     */
    companion object {
        private const val TYPE_PROGRESS = 1
        private const val TYPE_SUBMISSION = 2
        /**
         * How many positions before the end the list may be when the next page is requested.
         */
        private const val VISIBLE_THRESHOLD = 2
        private var lastVisiblePosition: Int = 0
        private var totalItemCount: Int = 0
    }

    /**
     * Implemented by the host. It performs the network requests and reacts to paging, grading,
     * opening files and errors.
     */
    interface ProjectViewSubmissionsAdapterListener {
        fun submitGradeRequest(
            submissionId: Int,
            grade: String?
        ): Single<ResponseResult>?

        fun submitRemarkRequest(
            submissionId: Int,
            remarkId: Int?,
            remark: String?,
            editRequest: Boolean
        ): Single<Comment>?

        fun showErrorMessage(errorMsg: String?)

        /**
         * Called from the scroll listener at most once per loading cycle; the host is expected to
         * fetch the next page and then call setLoadingState(false).
         */
        fun onLoadMore()

        /**
         * Called after a grade is saved, before the row is refreshed.
         */
        fun onGradeSubmitted()

        /**
         * Gets the resolved URL of the first attached file, with its mimetype and filename.
         */
        fun onOpenFile(url: String?, type: String?, fileName: String?)
    }
}
