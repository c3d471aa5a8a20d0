/*
 * Fragment that shows a horizontal row of rich-text formatting options tied to a RichEditor. The
 * host should call setRichEditor and setPrimaryColor before onActivityCreated, because
 * setupRecyclerView passes their current values to the adapter only once. ButterKnife binds the
 * list view and icon drawables in onCreateView and releases them in onDestroyView. The context
 * field is taken from the hosting activity in onCreate.
 */
package com.galvatro.feature.createPathway.view.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.domain.model.RTActionEnum
import com.galvatro.domain.model.RTOptionItem
import com.galvatro.feature.cardCreation.listeners.RTActionItemListener
import com.galvatro.feature.cardCreation.view.adapter.RTOptionItemsAdapter
import com.galvatro.feature.createPathway.di.components.CreatePathwayComponents
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.util.RichEditor
import com.galvatro.view.BaseFragment

class PathwayCreationRTOptionFragment : BaseFragment() {

    /**
     * Hosting activity cached in onCreate and handed to the layout manager and adapter.
     */
    private var context: Context? = null

    /**
     * Keeps the ButterKnife binding so onDestroyView can release the view references.
     */
    private var unbinder: Unbinder? = null

    @BindView(R.id.rv_rtOption)
    lateinit var mRTOptionRecyclerView: RecyclerView

    private lateinit var rtOptionsView: View

    /**
     * Option icons filled in by ButterKnife at bind time; only the numbered and bullet list
     * options have a second, _select drawable.
     */
    @BindDrawable(R.drawable.ic_rt_bold)
    lateinit var mRTBoldDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_italic)
    lateinit var mRTItalicDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_number_list)
    lateinit var mRTNumberOrderDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_number_list_select)
    lateinit var mRTNumberOrderSelectedDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_bullet_list)
    lateinit var mRTBulletOrderDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_bullet_list_select)
    lateinit var mRTBulletOrderSelectedDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_underline)
    lateinit var mRTUnderlineDrawable: Drawable

    @BindDrawable(R.drawable.ic_rt_link)
    lateinit var mRTLinkDrawable: Drawable

    private var actionItemListener: RTActionItemListener? = null
    /**
     * Stays null until setRichEditor is called, and is passed to the adapter exactly as it is at
     * setup time.
     */
    @JvmField var richEditor: RichEditor? = null
    /**
     * Stays 0 if setPrimaryColor is never called before setup.
     */
    @JvmField var primaryColor: Int = 0

    fun setPrimaryColor(primaryColor: Int) {
        this.primaryColor = primaryColor
    }

    fun setRichEditor(richEditor: RichEditor) {
        this.richEditor = richEditor
    }

    private fun setupRecyclerView() {
        // Horizontal list in normal order, not reversed.
        mRTOptionRecyclerView.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The adapter receives a snapshot of richEditor and primaryColor, so setter calls made
        // after this point never reach it.
        mRTOptionRecyclerView.adapter = RTOptionItemsAdapter(context, buildOptionItems(), richEditor, actionItemListener, primaryColor)
    }

    /**
     * Builds six options in a fixed order. The second argument is false for every item, the fourth
     * is non-null only for the two list options, and the last flag is true only for UNDERLINE and
     * BULLET_LIST.
     */
    private fun buildOptionItems(): ArrayList<RTOptionItem> {
        val optionItems = ArrayList<RTOptionItem>()
        optionItems.add(RTOptionItem(RTActionEnum.BOLD, false, mRTBoldDrawable, null, false))
        optionItems.add(RTOptionItem(RTActionEnum.ITALIC, false, mRTItalicDrawable, null, false))
        optionItems.add(RTOptionItem(RTActionEnum.UNDERLINE, false, mRTUnderlineDrawable, null, true))
        optionItems.add(RTOptionItem(RTActionEnum.NUMBER_LIST, false, mRTNumberOrderDrawable, mRTNumberOrderSelectedDrawable, false))
        optionItems.add(RTOptionItem(RTActionEnum.BULLET_LIST, false, mRTBulletOrderDrawable, mRTBulletOrderSelectedDrawable, true))
        optionItems.add(RTOptionItem(RTActionEnum.LINK, false, mRTLinkDrawable, null, false))

        return optionItems
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Injection runs before the list is set up; if no component is found, the safe call skips
        // injection.
        getComponent(CreatePathwayComponents::class.java)?.inject(this)

        // Relies on the ButterKnife fields bound in onCreateView, which runs earlier in the
        // lifecycle.
        setupRecyclerView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rtOptionsView = inflater.inflate(R.layout.fragment_rtoption_layout, container, false)
        // Binding right after inflation fills the lateinit fields; reading them before this point
        // throws UninitializedPropertyAccessException.
        unbinder = ButterKnife.bind(this, rtOptionsView)

        return rtOptionsView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The check covers a fragment whose view was never created, in which case unbinder is
        // still null.
        if (unbinder != null)
            unbinder?.unbind()
    }
}
