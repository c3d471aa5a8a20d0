/*
 * Wires a CreateCardOptionsFragment to its inflated layout. The constructor looks up each required
 * view by id and stores it on the fragment. It attaches debounced click listeners that forward to
 * the fragment's handler methods, then loads colors, drawables and strings from the layout's
 * context into fragment fields. Eleven clickable views are also kept in this object's own fields
 * so that unbind can detach their listeners later. The base LoadDataFragment binding is built
 * first and released last, and unbind may run only once per instance.
 */
package com.galvatro.feature.createInsight.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class CreateCardOptionsFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind sets it to null and treats a null value as a
     * second call, throwing IllegalStateException.
     */
    private CreateCardOptionsFragment target;
    /**
     * This and the next ten fields keep each view that received a click listener, including four
     * arrow and name views that have no field on the fragment, so unbind can remove every listener
     * without looking the views up again.
     */
    private View backView;
    private View createPathwayNameView;
    private View createPathwayImageView;
    private View searchImageView;
    private View dynamicPathwayImageView;
    private View searchNameView;
    private View closeButtonView;
    private View createPathwayArrowView;
    private View searchArrowView;
    private View dynamicPathwayNameView;
    private View dynamicPathwayArrowView;

    /**
     * Must run on the UI thread with a fully inflated source view; any missing id makes Utils
     * throw, so a layout change that drops one of these ids fails here rather than at click time.
     */
    @UiThread
    public CreateCardOptionsFragment_ViewBinding(CreateCardOptionsFragment target, View source) {
        // The base class binds first, so its fields are in place before this subclass adds its
        // own.
        super(target, source);

        this.target = target;

        // Reused holder for each view that needs both a fragment field and a click listener.
        View view;
        // The quoted description text is used only in the exception message when the id is absent
        // from source or has the wrong type.
        target.mMainContainerView = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mMainContainerView'", ConstraintLayout.class);
        target.mCardCreateOptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.card_create_options_recycler_view, "field 'mCardCreateOptionRecyclerView'", RecyclerView.class);
        target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.sp_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
        // Views that carry a click handler are fetched untyped first and then cast, so the same
        // reference can be stored both on the fragment and in backView for later listener removal.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mCancelIV' and method 'onClickTopCloseBtn'");
        target.mCancelIV = Utils.castView(view, R.id.iv_back, "field 'mCancelIV'", AppCompatImageView.class);
        backView = view;
        // DebouncingOnClickListener ignores further clicks until its re-enable message runs on the
        // view's queue, so a quick double tap calls onClickTopCloseBtn once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls through the constructor parameter captured by this anonymous class, not
                // through this.target, which is why unbind must detach the listener to let go of
                // the fragment.
                target.onClickTopCloseBtn();
            }
        });
        // Views bound with findRequiredViewAsType and no listener are not kept locally; unbind
        // only nulls their fragment fields.
        target.mAddTV = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mAddTV'", AppCompatTextView.class);
        target.mScreenTitle = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'mScreenTitle'", AppCompatTextView.class);
        target.mCreatePathwaySectionLayout = Utils.findRequiredViewAsType(source, R.id.create_pathway_section, "field 'mCreatePathwaySectionLayout'", ConstraintLayout.class);
        target.mCreateSmartCardTV = Utils.findRequiredViewAsType(source, R.id.create_smartcard_label_tv, "field 'mCreateSmartCardTV'", AppCompatTextView.class);
        target.mCreatePathwayLabelTV = Utils.findRequiredViewAsType(source, R.id.create_pathway_label_tv, "field 'mCreatePathwayLabelTV'", AppCompatTextView.class);
        // The create-pathway row is clickable in three places: this label, the image below, and
        // the arrow bound later, and all three call createPathwayClick.
        view = Utils.findRequiredView(source, R.id.card_create_option_item_name_tv, "field 'mCreatePathwayOptionLabelTV' and method 'createPathwayClick'");
        target.mCreatePathwayOptionLabelTV = Utils.castView(view, R.id.card_create_option_item_name_tv, "field 'mCreatePathwayOptionLabelTV'", AppCompatTextView.class);
        createPathwayNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.createPathwayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.card_create_option_pathway_background_color_iv, "field 'mPathwayImageView' and method 'createPathwayClick'");
        target.mPathwayImageView = Utils.castView(view, R.id.card_create_option_pathway_background_color_iv, "field 'mPathwayImageView'", AppCompatImageView.class);
        createPathwayImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.createPathwayClick();
            }
        });
        // Bound as a plain View with no type check, so any view class at this id is accepted.
        target.mCreatePathwayOptionDivider = Utils.findRequiredView(source, R.id.card_create_option_item_divider, "field 'mCreatePathwayOptionDivider'");
        // Search row: the image, the name label and the arrow bound later all route to
        // addCardFromSearchClick.
        view = Utils.findRequiredView(source, R.id.card_search_option_pathway_background_color_iv, "field 'mSearchSmartCardImageView' and method 'addCardFromSearchClick'");
        target.mSearchSmartCardImageView = Utils.castView(view, R.id.card_search_option_pathway_background_color_iv, "field 'mSearchSmartCardImageView'", AppCompatImageView.class);
        searchImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addCardFromSearchClick();
            }
        });
        // Dynamic-pathway row: the image, the name and the arrow all route to
        // createDynamicPathwayClick; the field name mDymanicPathwayImageView must match the
        // fragment's declaration exactly.
        view = Utils.findRequiredView(source, R.id.card_create_option_dynamic_pathway_background_color_iv, "field 'mDymanicPathwayImageView' and method 'createDynamicPathwayClick'");
        target.mDymanicPathwayImageView = Utils.castView(view, R.id.card_create_option_dynamic_pathway_background_color_iv, "field 'mDymanicPathwayImageView'", AppCompatImageView.class);
        dynamicPathwayImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.createDynamicPathwayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.card_search_option_item_name_tv, "field 'mAddCardFromSearchView' and method 'addCardFromSearchClick'");
        target.mAddCardFromSearchView = Utils.castView(view, R.id.card_search_option_item_name_tv, "field 'mAddCardFromSearchView'", AppCompatTextView.class);
        searchNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addCardFromSearchClick();
            }
        });
        target.mBottomCloseButtonContainer = Utils.findRequiredViewAsType(source, R.id.create_card_bottom_close_view_container, "field 'mBottomCloseButtonContainer'", ConstraintLayout.class);
        // The bottom close button calls closeScreenClick, a separate handler from the top back
        // icon's onClickTopCloseBtn.
        view = Utils.findRequiredView(source, R.id.close_button_image_view, "field 'mCardCreateOptionCloseButton' and method 'closeScreenClick'");
        target.mCardCreateOptionCloseButton = Utils.castView(view, R.id.close_button_image_view, "field 'mCardCreateOptionCloseButton'", AppCompatImageView.class);
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeScreenClick();
            }
        });
        // Group objects let the fragment change the visibility of all views a group references in
        // one call.
        target.mDynamicPathwayContainer = Utils.findRequiredViewAsType(source, R.id.dynamic_pathway_container, "field 'mDynamicPathwayContainer'", Group.class);
        target.mGroupForAddCardFromSearchView = Utils.findRequiredViewAsType(source, R.id.group_for_search, "field 'mGroupForAddCardFromSearchView'", Group.class);
        // Only the listener is needed for this arrow, so the description names just the method and
        // no fragment field is set.
        view = Utils.findRequiredView(source, R.id.card_create_option_item_arrow_iv, "method 'createPathwayClick'");
        createPathwayArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.createPathwayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.card_search_option_item_arrow_iv, "method 'addCardFromSearchClick'");
        searchArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addCardFromSearchClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.card_create_option_dynamic_item_name_tv, "method 'createDynamicPathwayClick'");
        dynamicPathwayNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.createDynamicPathwayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.card_create_option_dynamic_item_arrow_iv, "method 'createDynamicPathwayClick'");
        dynamicPathwayArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.createDynamicPathwayClick();
            }
        });
        // Resources are resolved through the inflated view's context, so its theme and
        // configuration decide which color, drawable and string variants are loaded.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mThemeSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
        target.mCameraV2Drawable = ContextCompat.getDrawable(context, R.drawable.ic_create_card_option_camera);
        target.mPhotoVideoV2Drawable = ContextCompat.getDrawable(context, R.drawable.ic_create_card_option_photo_video);
        target.mPollCardV2Drawable = ContextCompat.getDrawable(context, R.drawable.ic_create_card_option_poll);
        target.mQuizCardV2Drawable = ContextCompat.getDrawable(context, R.drawable.ic_create_card_option_quiz);
        target.mTextCardV2Drawable = ContextCompat.getDrawable(context, R.drawable.ic_create_card_option_text);
        target.mLinkCardV2Drawable = ContextCompat.getDrawable(context, R.drawable.ic_create_card_option_link);
        target.mUploadCardV2Drawable = ContextCompat.getDrawable(context, R.drawable.ic_create_card_option_upload);
        target.mLiveStreamCardV2Drawable = ContextCompat.getDrawable(context, R.drawable.ic_create_card_option_live_stream);
        target.mAMACardV2Drawable = ContextCompat.getDrawable(context, R.drawable.ic_create_card_option_ama);
        target.mPYPCardV2Drawable = ContextCompat.getDrawable(context, R.drawable.ic_create_card_option_pyp);
        target.mPodcastCardV2Drawable = ContextCompat.getDrawable(context, R.drawable.ic_create_card_option_podcast);
        target.mLiveEventV2Drawable = ContextCompat.getDrawable(context, R.drawable.ic_create_card_option_live_event);
        target.mCreatePathwayV2Drawable = ContextCompat.getDrawable(context, R.drawable.ic_create_card_option_pathway);
        // mBookmarkDrawable and mBookmarkV2Drawable, like mSearchDrawable and mSearchV2Drawable,
        // come from different drawable resources, so each pair holds two distinct icons.
        target.mBookmarkDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bookmark_circle);
        target.mCardCreateOptionCloseButtonDrawable = ContextCompat.getDrawable(context, R.drawable.ic_add_smart_card);
        target.mBookmarkV2Drawable = ContextCompat.getDrawable(context, R.drawable.ic_create_card_option_bookmark);
        target.mDynamicPathwayDrawable = ContextCompat.getDrawable(context, R.drawable.ic_dynamic_pathway);
        target.mSearchDrawable = ContextCompat.getDrawable(context, R.drawable.ic_search_fill);
        target.mSearchV2Drawable = ContextCompat.getDrawable(context, R.drawable.ic_create_card_option_search);
        // mCreateString and mCreateLabelStr read the same string resource, so both hold equal
        // text.
        target.mCreateString = res.getString(R.string.post_pathway_button_text);
        target.mFromSearchLabel = res.getString(R.string.from_search);
        target.mCreateLabelStr = res.getString(R.string.post_pathway_button_text);
        target.mCreateSmartCardLabel = res.getString(R.string.create_smartcard);
        target.mCreatePathwayLabel = res.getString(R.string.create_pathway_label);
        target.mPathwayLabel = res.getString(R.string.screen_label_pathway);
        target.mExistingSmartcardLabel = res.getString(R.string.existing_smartcard_label);
        target.mFromBookMarkLabel = res.getString(R.string.from_bookmark);
        target.mTextLabel = res.getString(R.string.create_text_label);
        target.mArticleLabel = res.getString(R.string.screen_label_article);
        target.mUploadLabel = res.getString(R.string.create_upload_label);
        target.mTextAndLinkLabel = res.getString(R.string.create_text_and_link_label);
        target.mTextAndUploadLabel = res.getString(R.string.create_text_and_upload_label);
        target.mLinkAndUploadLabel = res.getString(R.string.create_link_and_upload_label);
        target.mTextLinkAndUploadLabel = res.getString(R.string.create_text_link_and_upload_label);
        target.mPollLabel = res.getString(R.string.screen_label_poll);
        target.mQuizLabel = res.getString(R.string.screen_label_quiz);
        target.mPodcastLabel = res.getString(R.string.podcast_text);
        target.mLiveEventText = res.getString(R.string.live_event_text);
        target.mCameraLabel = res.getString(R.string.post_insight_camera_option);
        target.mVideoCameraLabel = res.getString(R.string.post_insight_video_camera);
        target.mPhotoVideoLabel = res.getString(R.string.photo_video_label);
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the null assignments below still have
        // the fragment to work on.
        CreateCardOptionsFragment target = this.target;
        if (target == null) {
            // A second call lands here because the first call cleared this.target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only view references are cleared on the fragment; the colors, drawables and strings set
        // in the constructor stay assigned.
        target.mMainContainerView = null;
        target.mCardCreateOptionRecyclerView = null;
        target.mHeaderLayoutContainer = null;
        target.mCancelIV = null;
        target.mAddTV = null;
        target.mScreenTitle = null;
        target.mCreatePathwaySectionLayout = null;
        target.mCreateSmartCardTV = null;
        target.mCreatePathwayLabelTV = null;
        target.mCreatePathwayOptionLabelTV = null;
        target.mPathwayImageView = null;
        target.mCreatePathwayOptionDivider = null;
        target.mSearchSmartCardImageView = null;
        target.mDymanicPathwayImageView = null;
        target.mAddCardFromSearchView = null;
        target.mBottomCloseButtonContainer = null;
        target.mCardCreateOptionCloseButton = null;
        target.mDynamicPathwayContainer = null;
        target.mGroupForAddCardFromSearchView = null;

        // Each listener is detached before its reference is dropped, so the views no longer hold
        // anonymous listeners that capture the fragment.
        backView.setOnClickListener(null);
        backView = null;
        createPathwayNameView.setOnClickListener(null);
        createPathwayNameView = null;
        createPathwayImageView.setOnClickListener(null);
        createPathwayImageView = null;
        searchImageView.setOnClickListener(null);
        searchImageView = null;
        dynamicPathwayImageView.setOnClickListener(null);
        dynamicPathwayImageView = null;
        searchNameView.setOnClickListener(null);
        searchNameView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
        createPathwayArrowView.setOnClickListener(null);
        createPathwayArrowView = null;
        searchArrowView.setOnClickListener(null);
        searchArrowView = null;
        dynamicPathwayNameView.setOnClickListener(null);
        dynamicPathwayNameView = null;
        dynamicPathwayArrowView.setOnClickListener(null);
        dynamicPathwayArrowView = null;

        // The base binding is released only after this class's own state, the reverse of the
        // constructor's order.
        super.unbind();
    }
}
