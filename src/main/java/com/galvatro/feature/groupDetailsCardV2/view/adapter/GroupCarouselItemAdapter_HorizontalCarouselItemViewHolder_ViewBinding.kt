/*
 * Fills every view and resource field of a HorizontalCarouselItemViewHolder. Each view is looked
 * up by id inside the row's inflated layout, and each color, drawable and string is read through
 * that view's context. The constructor does all the assigning at once. unbind only drops the
 * stored holder reference and throws if called a second time.
 */
package com.galvatro.feature.groupDetailsCardV2.view.adapter

import android.view.View

import androidx.annotation.UiThread
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.galvatro.R
import com.galvatro.view.ShimmerFrameLayout

/**
 * Must run on the UI thread because it reads views. findRequiredViewAsType throws instead of
 * returning null when an id is missing or has the wrong type, and the quoted field name goes into
 * that error message.
 */
class GroupCarouselItemAdapter_HorizontalCarouselItemViewHolder_ViewBinding @UiThread
constructor(target: GroupCarouselItemAdapter.HorizontalCarouselItemViewHolder, source: View) : Unbinder {
    // Nullable so that unbind can record that the bindings were cleared.
    private var target: GroupCarouselItemAdapter.HorizontalCarouselItemViewHolder? = null

    init {
        this.target = target

        target.mConstraintLayout = Utils.findRequiredViewAsType(source,
                R.id.constraintLayout_homeTabV2_horizontalCarouseItem, "field 'mConstraintLayout'",
                ConstraintLayout::class.java)
        target.mShimmerEffectContainer = Utils.findRequiredViewAsType(source,
                R.id.shimmer_homeTabV2_container, "field 'mShimmerEffectContainer'",
                ShimmerFrameLayout::class.java)
        target.mCarouselTitleTv = Utils.findRequiredViewAsType(source,
                R.id.appCompatTextView_homeTabV2_carouselTitle, "field 'mCarouselTitleTv'",
                AppCompatTextView::class.java)
        target.mCarouselViewAllTv = Utils.findRequiredViewAsType(source,
                R.id.appCompatTextView_homeTabV2_carouselViewAll, "field 'mCarouselViewAllTv'",
                AppCompatTextView::class.java)
        target.mCarouselItemRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.recyclerView_homeTabV2_horizontalCarouseItem, "field 'mCarouselItemRecyclerView'",
                RecyclerView::class.java)
        target.mConstraintLayoutContentEmptyView = Utils.findRequiredViewAsType(source,
                R.id.constraintLayout_contentTab_emptyView, "field 'mConstraintLayoutContentEmptyView'",
                ConstraintLayout::class.java)
        target.mTextViewEmptyTitle = Utils.findRequiredViewAsType(source,
                R.id.appCompactTextView_contentTabV2_emptyTitle, "field 'mTextViewEmptyTitle'",
                AppCompatTextView::class.java)
        target.mTextViewEmptyMessage = Utils.findRequiredViewAsType(source,
                R.id.appCompactTextView_contentTabV2_EmptyMessage, "field 'mTextViewEmptyMessage'",
                AppCompatTextView::class.java)
        // Resources come from the row view's own context, so strings and colors follow that
        // context's configuration at bind time.
        val context = source.context
        val resources = context.resources
        target.mBackgroundColor = ContextCompat.getColor(context, R.color.default_background)
        // When getDrawable returns null, mShimmerBg stays uninitialized, and reading it then
        // throws UninitializedPropertyAccessException.
        ContextCompat.getDrawable(context, R.drawable.shimmer_bg)?.let { target.mShimmerBg = it }
        target.mNoCardSharedGroupTitle = resources.getString(R.string.no_card_shared_title_group)
        target.mNoCardSharedGroupMessage = resources.getString(R.string.no_card_shared_message_group)
        target.mNoAssignedCardGroupTitle = resources.getString(R.string.no_assigned_card_title_group)
        target.mNoAssignedCardGroupMessage = resources.getString(R.string.no_assigned_card_message_group)
        target.mNoChannelsGroupTitle = resources.getString(R.string.no_channel_title_group)
        target.mNoChannelGroupMessage = resources.getString(R.string.no_channel_message_group)
        target.mNoFeaturedCardTitle = resources.getString(R.string.no_featured_card_title)
        target.mNoFeaturedContentMessage = resources.getString(R.string.featured_content_message)
        target.mFeaturedStr = resources.getString(R.string.screen_label_featured)
        target.mAssignedStr = resources.getString(R.string.assigned_card_string)
        target.mSharedStr = resources.getString(R.string.shared_card_string)
        target.mChannelsStr = resources.getString(R.string.channels_label)
    }

    // Clearing the reference leaves every field already written into the holder in place. A second
    // call finds target null and throws IllegalStateException.
    override fun unbind() {
        this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
    }
}
