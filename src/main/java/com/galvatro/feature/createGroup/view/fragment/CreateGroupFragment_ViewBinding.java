/*
 * Ties CreateGroupFragment to its inflated layout. The constructor finds each required view by id
 * and stores it in the fragment, wires click and text-change handlers back to fragment methods,
 * and copies colors, drawables and strings from resources. Views that get a listener are also kept
 * in this object's own fields, so unbind() can later detach exactly those listeners. Construction
 * and unbind() bracket the fragment's use of its views: bind once the layout exists, unbind before
 * the views are dropped, and unbind only once, because a second call throws.
 */
package com.galvatro.feature.createGroup.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds CreateGroupFragment's views, listeners and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class CreateGroupFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set by the constructor and nulled first in unbind(). A null value is how unbind() tells that
   * the bindings are already cleared.
   */
  private CreateGroupFragment target;

  /**
   * This field and the other view fields that follow keep each view a listener was put on.
   * unbind() nulls the fragment's own field for that view before it removes the listener, so it
   * works from these copies.
   */
  private View viewAppCompatButtonCreateGroupCreateGroupButton;

  private View viewAppCompatEditTextCreateGroupGroupDescriptionEditText;

  /**
   * The exact watcher instance added to the description box. removeTextChangedListener only
   * removes the same instance that was added, so it has to be kept until unbind().
   */
  private TextWatcher viewAppCompatEditTextCreateGroupGroupDescriptionEditTextTextWatcher;

  private View viewAppCompatEditTextCreateGroupGroupTitleEditText;

  private TextWatcher viewAppCompatEditTextCreateGroupGroupTitleEditTextTextWatcher;

  private View viewAppCompatImageViewCreateGroupCameraIconContainer;

  private View viewAppCompatImageViewCreateGroupClearChannelIcon;

  private View viewAppCompatImageViewCreateGroupClearLeadersIcon;

  private View viewAppCompatImageViewCreateGroupClearMembersIcon;

  private View viewAppCompatTextViewCreateGroupChannelSelectView;

  private View viewAppCompatTextViewCreateGroupGroupTypeClear;

  private View viewAppCompatTextViewCreateGroupLeaderSelectView;

  private View viewAppCompatTextViewCreateGroupMemberSelectView;

  /**
   * source is the root view that holds every id looked up below. The lookups and listener
   * registration touch the view tree, which is why the constructor is marked to run on the UI
   * thread.
   */
  @UiThread
  public CreateGroupFragment_ViewBinding(CreateGroupFragment target, View source) {
    // Binds LoadDataFragment's members from the same source root before this class adds its own.
    // unbind() reverses that order.
    super(target, source);

    this.target = target;

    // view is reused for each bound view that also gets a listener. Views bound without a listener
    // go straight into the target through findRequiredViewAsType and need no local.
    View view;
    // If the id isn't in source's hierarchy, findRequiredView throws IllegalStateException with
    // this description. A layout missing the button therefore fails at bind time, not at the first
    // click.
    view = Utils.findRequiredView(source, R.id.appCompatButton_createGroup_createGroupButton, "field 'mAppCompatButtonCreateGroupCreateGroupButton' and method 'createGroupButtonClick'");
    // castView checks the type and throws with the field name in the message if the view is not an
    // AppCompatButton.
    target.mAppCompatButtonCreateGroupCreateGroupButton = Utils.castView(view, R.id.appCompatButton_createGroup_createGroupButton, "field 'mAppCompatButtonCreateGroupCreateGroupButton'", AppCompatButton.class);
    viewAppCompatButtonCreateGroupCreateGroupButton = view;
    // A DebouncingOnClickListener drops a tap that arrives before the main thread has re-enabled
    // debounced clicks after an earlier one. A quick double tap on the create button therefore
    // normally runs createGroupButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the constructor's parameter, captured by the listener. While the listener
        // stays on the view, the view keeps the fragment reachable; unbind() breaks this by
        // clearing the listener.
        target.createGroupButtonClick();
      }
    });
    // The description box gets a text watcher instead of a click listener. Both the view and the
    // watcher are stored, because removal needs both.
    view = Utils.findRequiredView(source, R.id.appCompatEditText_createGroup_groupDescriptionEditText, "field 'mAppCompatEditTextCreateGroupGroupDescriptionEditText' and method 'onTextChangeGroupDescriptionEditView'");
    target.mAppCompatEditTextCreateGroupGroupDescriptionEditText = Utils.castView(view, R.id.appCompatEditText_createGroup_groupDescriptionEditText, "field 'mAppCompatEditTextCreateGroupGroupDescriptionEditText'", AppCompatEditText.class);
    viewAppCompatEditTextCreateGroupGroupDescriptionEditText = view;
    // Only onTextChanged forwards to the fragment; the other two callbacks are empty. It fires for
    // every change, including text the fragment sets from code, so the handler must cope with
    // being called during its own updates.
    viewAppCompatEditTextCreateGroupGroupDescriptionEditTextTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangeGroupDescriptionEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewAppCompatEditTextCreateGroupGroupDescriptionEditTextTextWatcher);
    // The title box is wired the same way as the description box, with its own watcher kept for
    // removal. It calls onTextChangeGroupTitleEditView instead.
    view = Utils.findRequiredView(source, R.id.appCompatEditText_createGroup_groupTitleEditText, "field 'mAppCompatEditTextCreateGroupGroupTitleEditText' and method 'onTextChangeGroupTitleEditView'");
    target.mAppCompatEditTextCreateGroupGroupTitleEditText = Utils.castView(view, R.id.appCompatEditText_createGroup_groupTitleEditText, "field 'mAppCompatEditTextCreateGroupGroupTitleEditText'", AppCompatEditText.class);
    viewAppCompatEditTextCreateGroupGroupTitleEditText = view;
    viewAppCompatEditTextCreateGroupGroupTitleEditTextTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChangeGroupTitleEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewAppCompatEditTextCreateGroupGroupTitleEditTextTextWatcher);
    // Bound only as a field, with no handler on this view. This differs from cameraIconContainer
    // below, whose clicks call updateChannelImageClick.
    target.mAppCompatImageViewCreateGroupCameraClick = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_createGroup_cameraClick, "field 'mAppCompatImageViewCreateGroupCameraClick'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.appCompatImageView_createGroup_cameraIconContainer, "field 'mAppCompatImageViewCreateGroupCameraIconContainer' and method 'updateChannelImageClick'");
    target.mAppCompatImageViewCreateGroupCameraIconContainer = Utils.castView(view, R.id.appCompatImageView_createGroup_cameraIconContainer, "field 'mAppCompatImageViewCreateGroupCameraIconContainer'", AppCompatImageView.class);
    viewAppCompatImageViewCreateGroupCameraIconContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateChannelImageClick();
      }
    });
    // The fragment field is named ClearChannelsIcon, while the id and the stored view use
    // clearChannelIcon. The description string carries the field name, so an error message points
    // at the fragment's member.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_createGroup_clearChannelIcon, "field 'mAppCompatImageViewCreateGroupClearChannelsIcon' and method 'clearChannelList'");
    target.mAppCompatImageViewCreateGroupClearChannelsIcon = Utils.castView(view, R.id.appCompatImageView_createGroup_clearChannelIcon, "field 'mAppCompatImageViewCreateGroupClearChannelsIcon'", AppCompatImageView.class);
    viewAppCompatImageViewCreateGroupClearChannelIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearChannelList();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatImageView_createGroup_clearLeadersIcon, "field 'mAppCompatImageViewCreateGroupClearLeadersIcon' and method 'clearLeadersList'");
    target.mAppCompatImageViewCreateGroupClearLeadersIcon = Utils.castView(view, R.id.appCompatImageView_createGroup_clearLeadersIcon, "field 'mAppCompatImageViewCreateGroupClearLeadersIcon'", AppCompatImageView.class);
    viewAppCompatImageViewCreateGroupClearLeadersIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearLeadersList();
      }
    });
    // The click calls clearMemberssList, spelled as the fragment declares it. Renaming that method
    // means changing this call and the description string together.
    view = Utils.findRequiredView(source, R.id.appCompatImageView_createGroup_clearMembersIcon, "field 'mAppCompatImageViewCreateGroupClearMembersIcon' and method 'clearMemberssList'");
    target.mAppCompatImageViewCreateGroupClearMembersIcon = Utils.castView(view, R.id.appCompatImageView_createGroup_clearMembersIcon, "field 'mAppCompatImageViewCreateGroupClearMembersIcon'", AppCompatImageView.class);
    viewAppCompatImageViewCreateGroupClearMembersIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearMemberssList();
      }
    });
    // The radio buttons and the two word-count labels are looked up and cast in one call and get
    // no handler. unbind() therefore only nulls their fragment fields and keeps no extra reference
    // to them.
    target.mAppCompatRadioButtonCreateGroupGroupLeadersRadioButton = Utils.findRequiredViewAsType(source, R.id.appCompatRadioButton_createGroup_groupLeadersRadioButton, "field 'mAppCompatRadioButtonCreateGroupGroupLeadersRadioButton'", AppCompatRadioButton.class);
    target.mAppCompatRadioButtonCreateGroupGroupMemberssRadioButton = Utils.findRequiredViewAsType(source, R.id.appCompatRadioButton_createGroup_groupMemberssRadioButton, "field 'mAppCompatRadioButtonCreateGroupGroupMemberssRadioButton'", AppCompatRadioButton.class);
    target.mAppCompatRadioButtonCreateGroupGroupTypeMandatoryGroup = Utils.findRequiredViewAsType(source, R.id.appCompatRadioButton_createGroup_groupTypeMandatoryGroup, "field 'mAppCompatRadioButtonCreateGroupGroupTypeMandatoryGroup'", AppCompatRadioButton.class);
    target.mAppCompatRadioButtonCreateGroupGroupTypeOpenGroup = Utils.findRequiredViewAsType(source, R.id.appCompatRadioButton_createGroup_groupTypeOpenGroup, "field 'mAppCompatRadioButtonCreateGroupGroupTypeOpenGroup'", AppCompatRadioButton.class);
    // The channel, leader and member select views each call their own select method through a
    // debounced listener, and each is stored for unbind() like the clear icons.
    view = Utils.findRequiredView(source, R.id.appCompatTextView_createGroup_channelSelectView, "field 'mAppCompatTextViewCreateGroupChannelSelectView' and method 'selectChannelClick'");
    target.mAppCompatTextViewCreateGroupChannelSelectView = Utils.castView(view, R.id.appCompatTextView_createGroup_channelSelectView, "field 'mAppCompatTextViewCreateGroupChannelSelectView'", AppCompatTextView.class);
    viewAppCompatTextViewCreateGroupChannelSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectChannelClick();
      }
    });
    target.mAppCompatTextViewCreateGroupDescriptionWordsCountLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_createGroup_descriptionWordsCountLabel, "field 'mAppCompatTextViewCreateGroupDescriptionWordsCountLabel'", AppCompatTextView.class);
    // The group-type clear text view calls clearGroupTypeClick on a debounced click. This is
    // separate from the two group-type radio buttons, which are bound without handlers.
    view = Utils.findRequiredView(source, R.id.appCompatTextView_createGroup_groupTypeClear, "field 'mAppCompatTextViewCreateGroupGroupTypeClear' and method 'clearGroupTypeClick'");
    target.mAppCompatTextViewCreateGroupGroupTypeClear = Utils.castView(view, R.id.appCompatTextView_createGroup_groupTypeClear, "field 'mAppCompatTextViewCreateGroupGroupTypeClear'", AppCompatTextView.class);
    viewAppCompatTextViewCreateGroupGroupTypeClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearGroupTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatTextView_createGroup_leaderSelectView, "field 'mAppCompatTextViewCreateGroupLeaderSelectView' and method 'selectLeadersClick'");
    target.mAppCompatTextViewCreateGroupLeaderSelectView = Utils.castView(view, R.id.appCompatTextView_createGroup_leaderSelectView, "field 'mAppCompatTextViewCreateGroupLeaderSelectView'", AppCompatTextView.class);
    viewAppCompatTextViewCreateGroupLeaderSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLeadersClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.appCompatTextView_createGroup_memberSelectView, "field 'mAppCompatTextViewCreateGroupMemberSelectView' and method 'selectMembersClick'");
    target.mAppCompatTextViewCreateGroupMemberSelectView = Utils.castView(view, R.id.appCompatTextView_createGroup_memberSelectView, "field 'mAppCompatTextViewCreateGroupMemberSelectView'", AppCompatTextView.class);
    viewAppCompatTextViewCreateGroupMemberSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMembersClick();
      }
    });
    target.mAppCompatTextViewCreateGroupTitleWordsCountLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_createGroup_titleWordsCountLabel, "field 'mAppCompatTextViewCreateGroupTitleWordsCountLabel'", AppCompatTextView.class);

    // Resource values are read once with source's context, so they reflect the theme and
    // configuration in force at bind time. Seeing a later configuration change takes a new
    // binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns the resolved color int for R.color.grey, taking the context's
    // theme into account on platform versions that support themed colors.
    target.mGrayColor = ContextCompat.getColor(context, R.color.grey);
    // Both button backgrounds are loaded here, whatever state the create button is in when the
    // screen opens.
    target.mActiveGroupButtomColorBg = ContextCompat.getDrawable(context, R.drawable.create_group_active_button_drawable);
    target.mInActiveGroupButtomColorBg = ContextCompat.getDrawable(context, R.drawable.create_group_button_drawable);
    // Each string is resolved in the current locale and stored as a plain value. unbind() does not
    // clear these resource fields, so they stay on the fragment after its views are released.
    target.mStringImageChooserTitle = res.getString(R.string.image_chooser_title);
    target.mInviteSuccessMsg = res.getString(R.string.invite_success_msg);
    target.mChannelLabel = res.getString(R.string.home_actionbar_title_channel);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mGrant = res.getString(R.string.grant);
    target.mLeadersLabel = res.getString(R.string.leaders_label);
    target.mMembersLabel = res.getString(R.string.members_label);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mSelectText = res.getString(R.string.select_text);
    target.mTotalSelectedText = res.getString(R.string.total_selected_text);
    target.mUpdateStr = res.getString(R.string.profile_update);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mSomethingWentWrong = res.getString(R.string.something_went_wrong);
  }

  /**
   * Releases this binding. It clears the fragment's view fields, detaches every listener and
   * watcher added in the constructor, then calls the superclass's unbind().
   */
  @Override
  public void unbind() {
    CreateGroupFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException, so each binding
    // must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the fragment reachable for the field clears below, after the binding
    // itself has dropped it.
    this.target = null;

    // Once cleared, any fragment code that reads these view fields after unbind sees null instead
    // of a detached view.
    target.mAppCompatButtonCreateGroupCreateGroupButton = null;
    target.mAppCompatEditTextCreateGroupGroupDescriptionEditText = null;
    target.mAppCompatEditTextCreateGroupGroupTitleEditText = null;
    target.mAppCompatImageViewCreateGroupCameraClick = null;
    target.mAppCompatImageViewCreateGroupCameraIconContainer = null;
    target.mAppCompatImageViewCreateGroupClearChannelsIcon = null;
    target.mAppCompatImageViewCreateGroupClearLeadersIcon = null;
    target.mAppCompatImageViewCreateGroupClearMembersIcon = null;
    target.mAppCompatRadioButtonCreateGroupGroupLeadersRadioButton = null;
    target.mAppCompatRadioButtonCreateGroupGroupMemberssRadioButton = null;
    target.mAppCompatRadioButtonCreateGroupGroupTypeMandatoryGroup = null;
    target.mAppCompatRadioButtonCreateGroupGroupTypeOpenGroup = null;
    target.mAppCompatTextViewCreateGroupChannelSelectView = null;
    target.mAppCompatTextViewCreateGroupDescriptionWordsCountLabel = null;
    target.mAppCompatTextViewCreateGroupGroupTypeClear = null;
    target.mAppCompatTextViewCreateGroupLeaderSelectView = null;
    target.mAppCompatTextViewCreateGroupMemberSelectView = null;
    target.mAppCompatTextViewCreateGroupTitleWordsCountLabel = null;

    // Listeners are removed through this object's own copies of the views, since the fragment's
    // fields were nulled just above. Setting null drops the debounced listener that refers back to
    // the fragment.
    viewAppCompatButtonCreateGroupCreateGroupButton.setOnClickListener(null);
    viewAppCompatButtonCreateGroupCreateGroupButton = null;
    ((TextView) viewAppCompatEditTextCreateGroupGroupDescriptionEditText).removeTextChangedListener(viewAppCompatEditTextCreateGroupGroupDescriptionEditTextTextWatcher);
    viewAppCompatEditTextCreateGroupGroupDescriptionEditTextTextWatcher = null;
    viewAppCompatEditTextCreateGroupGroupDescriptionEditText = null;
    ((TextView) viewAppCompatEditTextCreateGroupGroupTitleEditText).removeTextChangedListener(viewAppCompatEditTextCreateGroupGroupTitleEditTextTextWatcher);
    viewAppCompatEditTextCreateGroupGroupTitleEditTextTextWatcher = null;
    viewAppCompatEditTextCreateGroupGroupTitleEditText = null;
    viewAppCompatImageViewCreateGroupCameraIconContainer.setOnClickListener(null);
    viewAppCompatImageViewCreateGroupCameraIconContainer = null;
    viewAppCompatImageViewCreateGroupClearChannelIcon.setOnClickListener(null);
    viewAppCompatImageViewCreateGroupClearChannelIcon = null;
    viewAppCompatImageViewCreateGroupClearLeadersIcon.setOnClickListener(null);
    viewAppCompatImageViewCreateGroupClearLeadersIcon = null;
    viewAppCompatImageViewCreateGroupClearMembersIcon.setOnClickListener(null);
    viewAppCompatImageViewCreateGroupClearMembersIcon = null;
    viewAppCompatTextViewCreateGroupChannelSelectView.setOnClickListener(null);
    viewAppCompatTextViewCreateGroupChannelSelectView = null;
    viewAppCompatTextViewCreateGroupGroupTypeClear.setOnClickListener(null);
    viewAppCompatTextViewCreateGroupGroupTypeClear = null;
    viewAppCompatTextViewCreateGroupLeaderSelectView.setOnClickListener(null);
    viewAppCompatTextViewCreateGroupLeaderSelectView = null;
    viewAppCompatTextViewCreateGroupMemberSelectView.setOnClickListener(null);
    viewAppCompatTextViewCreateGroupMemberSelectView = null;
    // The superclass's unbind runs last, mirroring the constructor, which bound the superclass
    // first.
    super.unbind();
  }
}
