/*
 * Holds a mutable list of Comment objects and shows each one as a GroupFeedViewHolder row in a
 * RecyclerView. The list passed to a constructor is kept by reference, not copied. So the add,
 * remove, update and clear methods change that same list, which getComments also returns, and each
 * change is followed by a matching notify call so the view redraws. Each row is bound by a
 * ConfigureGroupFeedViewHolder built from the context, parent id, nesting flag and screen type.
 * setActionListener must run before binding for rows to get a listener.
 */
package com.galvatro.feature.groupDetailsCardV3.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galvatro.R
import com.galvatro.domain.model.Comment
import com.galvatro.feature.groupDetailsCardV3.view.ConfigureGroupFeedViewHolder
import com.galvatro.feature.groupDetailsCardV3.view.GroupFeedListAdapterV3ActionListener
import com.galvatro.feature.groupDetailsCardV3.view.viewHolder.GroupFeedViewHolder
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNull

class GroupFeedListAdapterV3 : RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private var recyclerView: RecyclerView? = null
    private var comments: MutableList<Comment>? = null
    private var context: Context? = null
    /**
     * Passed to every row's configurator; it stays 0 unless the nested-comment constructor sets
     * it.
     */
    private var parentCommentId : Int=0
    private var nestedComment: Boolean = false
    private var actionListener: GroupFeedListAdapterV3ActionListener? =null
    private var screenType: String? =null

    constructor(context: Context?, recyclerView: RecyclerView?, commentsCollection: MutableList<Comment>?,screenType: String?) {
        this.context = context
        comments = commentsCollection
        this.recyclerView = recyclerView
        this.screenType = screenType
    }

    /**
     * Used for nested lists: commentId becomes parentCommentId, and isNestedComment is forwarded
     * to each row's configurator.
     */
    constructor(
        context: Context?,
        recyclerView: RecyclerView?,
        commentId: Int,
        commentsCollection: MutableList<Comment>?,
        isNestedComment: Boolean,
        screenType: String?
    ) {
        this.context = context
        this.nestedComment = isNestedComment
        parentCommentId = commentId
        comments = commentsCollection
        this.recyclerView = recyclerView
        this.screenType = screenType
    }

    /**
     * Leaves every field null or at its default, so getItemCount returns 0 and onBindViewHolder
     * skips configuration; addComment can still create a list.
     */
    constructor()

    /**
     * Removes the first top-level comment whose id matches. For example, with ids [5, 9, 12] and
     * commentId 9 it removes index 1 and calls notifyItemRemoved(1). A commentId of 0 or less, a
     * null list or no match changes nothing and shows no message.
     */
    fun removeComment(commentId: Int,commentSuccessfullyMessage : String?) {
        var deletedPosition = -1
        if (commentId > 0 && comments!=null) {
            for ((i, comment) in comments!!.withIndex()) {
                if (comment.id == commentId) {
                    if(comments!=null) {
                        comments!!.removeAt(i)
                    }
                    deletedPosition = i
                    // Leaves the loop right after removeAt, so iteration never continues over the
                    // changed list.
                    break
                }
            }
        }
        // nothing was removed
        if (deletedPosition < 0)
            return
        notifyItemRemoved(deletedPosition)
        if(actionListener==null)
            return
          actionListener!!.showMessage(commentSuccessfullyMessage)
    }

    /**
     * Finds the parent by commentId, removes its first child whose id is subCommentId and redraws
     * only the parent's row. Returns true after that removal; returns false when either id is 0 or
     * less, the list is null or no child matches.
     */
    fun removeSubComment(commentId: Int,subCommentId:Int):Boolean{
        if (commentId > 0 && comments!=null) {
            for ((i, comment) in comments!!.withIndex()) {
                if (comment.id == commentId) {
                    val subComment=comment.comments
                    if(subCommentId>0&& isNotNull(subComment) && subComment.size>0){
                        for ((j , commentChild) in subComment.withIndex()) {
                            if(commentChild.id==subCommentId){
                                subComment.removeAt(j)
                                if(comments!=null) {
                                    // Writes back the same parent object, which already holds the
                                    // shortened child list.
                                    comments!!.set(i,comment)
                                }
                                notifyItemChanged(i)
                                return true
                            }
                        }
                    }
                }
            }
        }
        return false
    }
    override fun getItemCount(): Int {
        return if (comments == null) 0 else comments!!.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun getComments():MutableList<Comment>?{
        return comments
    }

    fun addComments(commentsCollection: List<Comment>) {

        // For the group details screen type (compared ignoring case), new comments are appended
        // with a full refresh. Otherwise each one is inserted at the top, so [a, b, c] ends up as
        // c, b, a above the existing rows. With a null list nothing is stored.
        if("group_details_screen_type".equals(screenType,true)){

            this.comments?.addAll(commentsCollection)

            notifyDataSetChanged()
        }else {

            for (item in commentsCollection) {

                this.comments?.add(0, item)
                notifyItemInserted(0)

            }
        }
    }

    /**
     * id is a position in the list, not a comment id, and a position outside the list makes get
     * throw. The new child is appended to the parent's child list, which is created when absent.
     */
    fun addSubComment(comment: Comment?,id:Int) {
        if (!isNull(comments) &&!isNull(comment))
        {
            var list:MutableList<Comment>?=null
            var parentComment: Comment? =comments?.get(id)
            if(parentComment!=null) {
                list = parentComment.comments
            }
            if(isNotNull(list)){
                list!!.add(list.size, comment!!)
            }else{
                val lst: MutableList<Comment> =java.util.ArrayList()
                lst.add(lst.size, comment!!)
                parentComment?.comments = lst
            }
            if(parentComment!=null) {
                comments?.set(id,parentComment)
            }
            notifyDataSetChanged()

        }
    }

    /**
     * Creates the list when it is absent, appends the comment and then scrolls smoothly to it.
     * With 3 comments, the new one lands at index 3 and the scroll target is 3.
     */
    fun addComment(comment: Comment?) {
        if (isNotNull(comment)) {
            if (isNull(comments)) {
                comments=java.util.ArrayList()
            }
            comments?.add(comments!!.size,comment!!)
            notifyDataSetChanged()
            if(comments!=null && recyclerView!=null && recyclerView!!.layoutManager!=null) {
                recyclerView!!.layoutManager!!.smoothScrollToPosition(
                    recyclerView,
                    null,
                    comments!!.size - 1
                )
            }
        }

    }

    fun setActionListener(actionListener: GroupFeedListAdapterV3ActionListener?){
        this.actionListener=actionListener
    }

    /**
     * Empties the shared list in place, so a caller holding it through getComments sees it empty
     * too.
     */
    fun clearComments(){
        if (comments != null)
            comments!!.clear()
        notifyDataSetChanged()
    }

    /**
     * commentCount starts at -1 so that its first increment gives index 0. Only the first comment
     * with the same id is replaced and its row redrawn; an unknown id changes nothing.
     */
    fun updateComment(comment: Comment?) {
        var commentCount=-1
        if(comments!=null && comment!=null && comments!=null){
            for (item in comments!!) {
                commentCount+=1
                if(item.id==comment.id){
                    comments!!.set(commentCount,comment!!)
                    notifyItemChanged(commentCount)
                    return
                }
            }
        }
    }

    override fun onBindViewHolder(holderCom: RecyclerView.ViewHolder, position: Int) {
        val comment : Comment? = if(comments==null) null else comments!![position]
        // This cast holds because onCreateViewHolder only creates GroupFeedViewHolder.
        val holder = holderCom as GroupFeedViewHolder
        var viewHolder: ConfigureGroupFeedViewHolder? = null
        // Without a context or a screen type, no configurator is built and the holder is left as
        // it was.
        if(context!=null && screenType!=null) {
            viewHolder = ConfigureGroupFeedViewHolder(
                context!!, parentCommentId, comment, nestedComment,screenType!!
            )
        }
        // The listener's sessionManager is passed only when a listener is set; otherwise null is
        // passed.
        viewHolder?.setListeners(actionListener,if(actionListener!=null)actionListener!!.sessionManager else null
        )
        viewHolder?.bind(holder,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return GroupFeedViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.group_feed_list_item,parent,false)
        )
    }


}
