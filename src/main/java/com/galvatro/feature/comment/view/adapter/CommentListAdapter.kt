/*
 * Backs a RecyclerView of comments shown either as a top-level list or, with the nested flag, as
 * the replies under one comment. Each row is a CommentViewHolder. Binding is delegated to a
 * ConfigureCommentViewHolder built on each bind from the adapter's context, comment id, nesting
 * flag and screen type. The mutation methods change the shared comments list in place and then
 * send the matching RecyclerView notification, so the list and the view stay in step.
 * setActionListener should be called before rows are bound, since the listener and its session
 * manager are passed to every row's configuration.
 */
package com.galvatro.feature.comment.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.Comment
import com.galvatro.feature.comment.view.CommentListAdapterActionListener
import com.galvatro.feature.comment.view.configureComment.ConfigureCommentViewHolder
import com.galvatro.feature.comment.view.viewholder.CommentViewHolder
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull

class CommentListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private var screenType: String? = null
    var comments: MutableList<Comment>? = null
        private set
    private var context: Context? = null
    private var actionListener: CommentListAdapterActionListener? = null
    private var recyclerView: RecyclerView? = null
    private var commentId: Int = 0
    private var nestedComment: Boolean = false


    constructor() : super()

    /**
     * Top-level form: commentId stays 0 and nestedComment false.
     */
    constructor(context: Context?, recyclerView: RecyclerView?, commentsCollection: MutableList<Comment>?, screenType:String?) : super() {
        this.context = context
        this.comments = commentsCollection
        this.recyclerView = recyclerView
        this.screenType = screenType
    }

    constructor(context: Context?, recyclerView: RecyclerView?, commentId: Int, commentsCollection: MutableList<Comment>?, isNestedComment: Boolean,screenType:String?) : super() {
        this.context = context
        this.nestedComment = isNestedComment
        this.commentId = commentId
        this.comments = commentsCollection
        this.recyclerView = recyclerView
        this.screenType = screenType
    }

    /**
     * Ids are positions, so an item's id changes when rows above it are added or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Removes the first comment with this id, notifies that row and shows the message through the
     * action listener. Nothing happens, not even the message, when the id is not positive or not
     * found.
     */
    fun removeComment(commentId: Int, commentSuccessfullyMessage: String?) {
        if (commentId <= 0 || comments == null)
            return
        var index = 0
        for (aComment in comments!!) {
            if (aComment.id == commentId) {
                comments!!.removeAt(index)
                notifyItemRemoved(index)
                actionListener?.showToast(commentSuccessfullyMessage)
                return
            }
            index++
        }

    }

    /**
     * Finds the parent by commentId, removes its first reply with subCommentId and redraws that
     * parent row. Returns true only when a reply was removed; for example, a parent at position 2
     * with replies [5, 7] and subCommentId 7 leaves [5] and notifies position 2.
     */
    fun removeSubComment(commentId: Int, subCommentId: Int): Boolean {
        if (commentId <= 0 || comments == null)
            return false
        var index = -1
        for (aComment in comments!!) {
            index++
            if (aComment.id <= 0 || aComment.id != commentId)
                continue

            val tempComments = aComment.comments
            if (subCommentId <= 0 || !isNotNull(tempComments) || tempComments!!.size <= 0) continue

            var commentIndex = -1
            for (tempComment in tempComments) {
                commentIndex++
                if (tempComment.id != subCommentId)
                    continue
                tempComments.removeAt(commentIndex)
                comments!![index] = aComment
                notifyItemChanged(index)
                return true
            }
        }
        return false
    }

    override fun getItemCount(): Int {
        return if (comments != null) comments!!.size else 0
    }

    /**
     * On the group details screen the batch is appended in order; elsewhere each item is inserted
     * at the top, so adding [a, b] to [x] gives [b, a, x].
     */
    fun addComments(commentsCollection: List<Comment>) {
        if("group_details_screen_type".equals(screenType,true)) {
            comments?.addAll(commentsCollection)
            notifyDataSetChanged()
        }
        else{
            for (commentModel in commentsCollection) {
                if (null != comments) comments!!.add(0, commentModel)
                notifyItemInserted(0)
            }
        }
    }

    /**
     * id is a list position, not a comment id: the reply is appended to the comment at that index,
     * creating its reply list when it has none. The whole list is then redrawn.
     */
    fun addSubComment(comment: Comment?, id: Int) {
        if (isNull(this.comments) || isNull(comment))
            return

        var tempComments: MutableList<Comment?>? = null
        var tempComment: Comment? = null
        if (comments != null) {
            tempComment = comments!![id]
        }

        if(null != tempComment)
            tempComments = tempComment.comments

        if (isNotNull(tempComments)) {
            tempComments?.add(tempComments.size, comment)
        } else {
            tempComments = ArrayList<Comment?>()
            tempComments.add(tempComments.size, comment)
            tempComment?.comments = tempComments
        }
        if(null != tempComment && null != comments)
            run {
                comments!![id] = tempComment
            }
        notifyDataSetChanged()
    }

    /**
     * Appends the comment, creating the list on first use, then redraws and smooth-scrolls toward
     * the end.
     */
    fun addComment(comment: Comment?) {
        if (!isNotNull(comment)) {
            return
        }
        if (isNull(this.comments)) {
            this.comments = ArrayList()
        }
        if (comments != null && comment != null) {
            comments!!.add(comments!!.size, comment)
        }
        notifyDataSetChanged()
        comments?.let {
            recyclerView?.layoutManager?.smoothScrollToPosition(
                recyclerView!!,
                null,
                it.size
            )
        }
    }

    fun setActionListener(commentListAdapterListener: CommentListAdapterActionListener?) {
        actionListener = commentListAdapterListener
    }

    fun clearComments() {
        comments?.clear()
        notifyDataSetChanged()
    }

    fun updateComment(comment: Comment?) {
        if (comments == null || comment == null)
            return
        var index = 0
        for (commentsModel in comments!!) {
            if (commentsModel.id == comment.id) {
                comments!![index] = comment
                notifyItemChanged(index)
                return
            }
            index++
        }
    }

    /**
     * With no context or screen type, as after the no-argument constructor, the row is left
     * unbound. The holder cast relies on onCreateViewHolder creating only CommentViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val aComment = if (comments == null) null else comments!![position]
        var aCommentViewHolder =  (holder as CommentViewHolder)
        var configureComment = if (context == null || screenType == null) null else ConfigureCommentViewHolder(context!!, commentId, aComment, nestedComment,screenType!!)
        if (configureComment != null) {
            configureComment.setActionListeners(actionListener, actionListener?.getSessionManager())
        }
        configureComment?.bind(aCommentViewHolder,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var v = LayoutInflater.from(parent.context)
                .inflate(R.layout.card_comment_list_item, parent, false)
        return CommentViewHolder(v)
    }

}
