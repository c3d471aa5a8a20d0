/*
 * Backs a bottom-sheet action list for one comment, showing each item's icon and title. The item's
 * image resource id doubles as its action key, so tapping either the icon or the text triggers the
 * same action. A report action caches the card through the session manager and then opens the
 * report screen, unless the comment is already reported. A delete action asks for confirmation and
 * hands the result to the listener. Every tap also notifies the listener that the action was
 * handled.
 */
package com.galvatro.feature.comment.view.adapter

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindString
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Comment
import com.galvatro.domain.model.CreateBottomSheetItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.DialogBuilderUtil

import rx.SingleSubscriber

import timber.log.Timber

class CommentBottomSheetAdapter(val context: Context?,
                                private val items: List<CreateBottomSheetItem>?,
                                val card: Card?, val comment: Comment?,
                                val organizationId: Int?,
                                val sessionManager: SessionManagerService?,
                                private val user: User?,
                                private val listener: CommentBottomSheetAdapterListener?) : RecyclerView.Adapter<CommentBottomSheetAdapter.ViewHolder>() {

    /**
     * These lateinit strings are filled only when onCreateViewHolder binds them, so they are unset
     * before the first view holder exists.
     */
    @BindString(R.string.already_comment_reported_message)
    lateinit var mAlreadyCommentReported: String

    @BindString(R.string.cancel)
    lateinit var mCancel: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmText: String

    @BindString(R.string.delete_comment_confirm_message)
    lateinit var mDeleteCommentConfirmMessage: String

    interface CommentBottomSheetAdapterListener {

        fun onItemActionHandled()

        fun showMessage(message: String)

        fun onDeleteConfirmed()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val imageView: ImageView = itemView.findViewById(R.id.imageView) as ImageView
        val textView: TextView = itemView.findViewById(R.id.textView) as TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.bottomsheet_item, parent, false)

        // Binds this adapter's strings from the activity's resources; a context that is not an
        // Activity throws ClassCastException here.
        ButterKnife.bind(this, context as Activity)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // A position past the end of the list, or a null list, gives a null item: the row shows no
        // text and its taps do nothing.
        val item = items?.getOrNull(position)

        if (item != null)
            holder.imageView.setBackgroundResource(item.imageId)

        holder.textView.text = item?.title

        holder.textView.setOnClickListener { item?.let { onItemClicked(it.imageId) } }

        holder.imageView.setOnClickListener { item?.let { onItemClicked(it.imageId) } }
    }

    /**
     * Only a successful cache call opens the report screen, passing the card id, the comment and
     * the "comment_screen" source. On failure it only logs, and with no session manager nothing
     * happens.
     */
    private fun addCardToCache() {

        sessionManager?.fetchCardProgress(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(isAddedToCache: Boolean?) {
                if (EdDataConstant.enableFlag) {
                    Timber.d("executed onSuccess of the addCard ")
                }
                CardNavigator.openReportIt(context, card?.id, comment, "comment_screen")
            }

            override fun onError(e: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("executed onError of the mCard " + e.message)
                }
            }
        }, card, user?.uid ?: 0)
    }

    private fun showDeleteConfirmDialog() {
        // With a null organization id no dialog appears, so the delete cannot be confirmed.
        // Confirming calls onDeleteConfirmed; cancelling only dismisses.
        organizationId?.let { DialogBuilderUtil.showConfirmationDialog(context, mConfirmText,
                mDeleteCommentConfirmMessage, mConfirmText, mCancel, DialogInterface.OnClickListener { _, _ -> listener?.onDeleteConfirmed() }, DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }, true, it) }
    }

    /**
     * Ids matching neither drawable fall through with no action. A null comment skips the report
     * branch.
     */
    private fun onItemClicked(id: Int) {
        when (id) {
            R.drawable.ic_report -> {
                comment?.let {
                    if (it.isReported) {
                        listener?.showMessage(mAlreadyCommentReported)
                    } else {
                        addCardToCache()
                    }
                }
            }
            R.drawable.bottom_sheet_delete -> showDeleteConfirmDialog()
        }
        // Runs after every tap, before the asynchronous cache call or the dialog has resolved.
        listener?.onItemActionHandled()
    }

    override fun getItemCount(): Int {
        // A null item list gives 0 rows.
        return items?.size ?: 0
    }
}
