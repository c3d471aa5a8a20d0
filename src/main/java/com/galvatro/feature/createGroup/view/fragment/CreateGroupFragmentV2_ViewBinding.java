/*
 * Connects a CreateGroupFragmentV2 to its layout on top of the parent LoadDataFragment binding.
 * The constructor runs the parent binding first. It then finds each view by id and stores the ones
 * the fragment keeps as fields. It attaches click listeners and two text watchers that call back
 * into named fragment methods, and it copies colours, drawables and strings from resources into
 * the fragment. unbind reverses this in a fixed order: fragment view fields first, then each
 * listener, then the parent binding. It may run only once per binding.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class CreateGroupFragmentV2_ViewBinding extends LoadDataFragment_ViewBinding {
  private CreateGroupFragmentV2 target;

  /**
   * Each View field here holds one view that has a listener, so unbind can detach it. For the
   * three add buttons and the upload button, this is the only reference kept, since the fragment
   * has no field for them.
   */
  private View createGroupButtonView;

  /**
   * The watcher instance is stored because removeTextChangedListener must receive the same object
   * that was added.
   */
  private TextWatcher groupTitleTextWatcher;

  private View groupTitleEditTextView;

  private TextWatcher groupDescriptionTextWatcher;

  private View groupDescriptionEditTextView;

  private View groupImageDeleteView;

  private View groupAdminClearIconView;

  private View groupLeaderClearIconView;

  private View groupMemberClearIconView;

  private View groupSettingClearView;

  private View groupAdminAddView;

  private View groupLeaderAddView;

  private View groupMemberAddView;

  private View groupImageUploadView;

  @UiThread
  public CreateGroupFragmentV2_ViewBinding(final CreateGroupFragmentV2 target, View source) {
    // The parent binding runs before any of this class's lookups.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredView fails with its quoted description when the id is missing, so a layout
    // lacking any of these views fails while the binding is built.
    view = Utils.findRequiredView(source, R.id.create_group_button, "field 'mCreateGroupBtn' and method 'createGroupButtonClick'");
    target.mCreateGroupBtn = Utils.castView(view, R.id.create_group_button, "field 'mCreateGroupBtn'", AppCompatButton.class);
    createGroupButtonView = view;
    // A DebouncingOnClickListener ignores a click that arrives before its re-enable, which is
    // posted to the main thread, has run. A fast double tap on the create button therefore calls
    // createGroupButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createGroupButtonClick();
      }
    });
    target.mGroupTitleWordsCounts = Utils.findRequiredViewAsType(source, R.id.group_title_words_count_label, "field 'mGroupTitleWordsCounts'", AppCompatTextView.class);
    // The title field is looked up as a plain View so it can be cast both to the field type and,
    // below, to TextView for the watcher.
    view = Utils.findRequiredView(source, R.id.group_title_edit_text, "field 'mGroupTitleEditText' and method 'onTextChangeGroupTitleEditView'");
    target.mGroupTitleEditText = Utils.castView(view, R.id.group_title_edit_text, "field 'mGroupTitleEditText'", AppCompatEditText.class);
    groupTitleEditTextView = view;
    // Only onTextChanged forwards, and it passes no arguments, so the fragment must read the edit
    // text itself. Any change to the text, including one made by setText, triggers the call. The
    // other two callbacks are left empty.
    groupTitleTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeGroupTitleEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(groupTitleTextWatcher);
    target.mGroupDescriptionWordsCount = Utils.findRequiredViewAsType(source, R.id.group_description_words_count_label, "field 'mGroupDescriptionWordsCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.group_description_edit_text, "field 'mGroupDescriptionEditText' and method 'onTextChangeGroupDescriptionEditView'");
    target.mGroupDescriptionEditText = Utils.castView(view, R.id.group_description_edit_text, "field 'mGroupDescriptionEditText'", AppCompatEditText.class);
    groupDescriptionEditTextView = view;
    // The description watcher follows the same pattern as the title watcher but calls
    // onTextChangeGroupDescriptionEditView instead.
    groupDescriptionTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChangeGroupDescriptionEditView();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(groupDescriptionTextWatcher);
    target.mGroupImageContainer = Utils.findRequiredViewAsType(source, R.id.group_image_container, "field 'mGroupImageContainer'", ConstraintLayout.class);
    target.mGroupImage = Utils.findRequiredViewAsType(source, R.id.iv_group_image, "field 'mGroupImage'", AppCompatImageView.class);
    // The delete icon is both a fragment field and a click source that calls
    // removeGroupImageClick.
    view = Utils.findRequiredView(source, R.id.iv_group_image_delete, "field 'mGroupImageDelete' and method 'removeGroupImageClick'");
    target.mGroupImageDelete = Utils.castView(view, R.id.iv_group_image_delete, "field 'mGroupImageDelete'", AppCompatImageView.class);
    groupImageDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.removeGroupImageClick();
      }
    });
    // Clicks on the admin clear icon go to clearMemberList. This is a different method from the
    // clearMemberssList that is bound to the member clear icon below.
    view = Utils.findRequiredView(source, R.id.group_admin_clear_icon, "field 'mGroupAdminClearIcon' and method 'clearMemberList'");
    target.mGroupAdminClearIcon = Utils.castView(view, R.id.group_admin_clear_icon, "field 'mGroupAdminClearIcon'", AppCompatImageView.class);
    groupAdminClearIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearMemberList();
      }
    });
    target.mGroupAdminSelectLabel = Utils.findRequiredViewAsType(source, R.id.group_admin_select_label, "field 'mGroupAdminSelectLabel'", AppCompatTextView.class);
    // Clicks on the leader clear icon call clearLeadersList.
    view = Utils.findRequiredView(source, R.id.clear_group_leader_icon, "field 'mGroupLeaderClearIcon' and method 'clearLeadersList'");
    target.mGroupLeaderClearIcon = Utils.castView(view, R.id.clear_group_leader_icon, "field 'mGroupLeaderClearIcon'", AppCompatImageView.class);
    groupLeaderClearIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearLeadersList();
      }
    });
    target.mGroupLeaderSelectLabel = Utils.findRequiredViewAsType(source, R.id.group_leader_select_label, "field 'mGroupLeaderSelectLabel'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.group_member_clear_icon, "field 'mGroupMemberClearIcon' and method 'clearMemberssList'");
    target.mGroupMemberClearIcon = Utils.castView(view, R.id.group_member_clear_icon, "field 'mGroupMemberClearIcon'", AppCompatImageView.class);
    groupMemberClearIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearMemberssList();
      }
    });
    target.mGroupMemberSelectLabel = Utils.findRequiredViewAsType(source, R.id.group_member_select_label, "field 'mGroupMemberSelectLabel'", AppCompatTextView.class);
    // The group type clear label calls clearGroupTypeClick on click.
    view = Utils.findRequiredView(source, R.id.appCompatTextView_createGroup_groupTypeClear, "field 'mGroupSettingClear' and method 'clearGroupTypeClick'");
    target.mGroupSettingClear = Utils.castView(view, R.id.appCompatTextView_createGroup_groupTypeClear, "field 'mGroupSettingClear'", AppCompatTextView.class);
    groupSettingClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearGroupTypeClick();
      }
    });
    // These radio buttons and check boxes get no listeners, so the fragment must read their
    // checked state itself.
    target.mGroupOpenRadioBtn = Utils.findRequiredViewAsType(source, R.id.group_open_radio_btn, "field 'mGroupOpenRadioBtn'", AppCompatRadioButton.class);
    target.mMandatoryRadioButton = Utils.findRequiredViewAsType(source, R.id.group_mandatory_radio_btn, "field 'mMandatoryRadioButton'", AppCompatRadioButton.class);
    target.mContentSharingCheckBox = Utils.findRequiredViewAsType(source, R.id.content_sharing_check_box, "field 'mContentSharingCheckBox'", AppCompatCheckBox.class);
    target.mAutoAssignCheckBox = Utils.findRequiredViewAsType(source, R.id.auto_assign_check_box, "field 'mAutoAssignCheckBox'", AppCompatCheckBox.class);
    // Only a method is bound here, with no field, so the fragment never holds this view. Its
    // reference lives only in groupAdminAddView.
    view = Utils.findRequiredView(source, R.id.group_admin_btn_add, "method 'groupAdminBtnAdd'");
    groupAdminAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.groupAdminBtnAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_group_leader, "method 'groupLeaderBtnAdd'");
    groupLeaderAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.groupLeaderBtnAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_group_member, "method 'groupMemberBtnAdd'");
    groupMemberAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.groupMemberBtnAdd();
      }
    });
    // The upload button calls addGroupGroupImageClick. Like the other add buttons, it exists on
    // the fragment only through this listener.
    view = Utils.findRequiredView(source, R.id.btn_groupCreation_upload, "method 'addGroupGroupImageClick'");
    groupImageUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addGroupGroupImageClick();
      }
    });

    // Colours, drawables and strings are resolved once using the source view's context. unbind
    // never clears them, so they stay set after unbinding.
    Context context = source.getContext();
    Resources res = context.getResources();
    // mGrayColor receives a resolved colour int, not a resource id.
    target.mGrayColor = ContextCompat.getColor(context, R.color.grey);
    target.mInActiveGroupButtomColorBg = ContextCompat.getDrawable(context, R.drawable.create_group_button_drawable);
    target.mActiveGroupButtomColorBg = ContextCompat.getDrawable(context, R.drawable.create_group_active_button_drawable);
    target.mMembersLabel = res.getString(R.string.members_label);
    target.mSelectText = res.getString(R.string.select_text);
    target.mLeadersLabel = res.getString(R.string.leaders_label);
    target.mTotalSelectedText = res.getString(R.string.total_lable);
    target.mAdminLabel = res.getString(R.string.admin_label);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mStringImageChooserTitle = res.getString(R.string.image_chooser_title);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mUpdateStr = res.getString(R.string.profile_update);
    target.mSomethingWentWrong = res.getString(R.string.something_went_wrong);
  }

  @Override
  public void unbind() {
    CreateGroupFragmentV2 target = this.target;
    // Since target is nulled on the first call, a second unbind throws here before anything else
    // runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are cleared first so it holds no view references after unbinding.
    // The radio buttons and check boxes are cleared too, although they had no listeners.
    target.mCreateGroupBtn = null;
    target.mGroupTitleWordsCounts = null;
    target.mGroupTitleEditText = null;
    target.mGroupDescriptionWordsCount = null;
    target.mGroupDescriptionEditText = null;
    target.mGroupImageContainer = null;
    target.mGroupImage = null;
    target.mGroupImageDelete = null;
    target.mGroupAdminClearIcon = null;
    target.mGroupAdminSelectLabel = null;
    target.mGroupLeaderClearIcon = null;
    target.mGroupLeaderSelectLabel = null;
    target.mGroupMemberClearIcon = null;
    target.mGroupMemberSelectLabel = null;
    target.mGroupSettingClear = null;
    target.mGroupOpenRadioBtn = null;
    target.mMandatoryRadioButton = null;
    target.mContentSharingCheckBox = null;
    target.mAutoAssignCheckBox = null;

    // Each stored view has its listener detached before its own field is nulled. Nulling first
    // would leave nothing to call setOnClickListener on.
    createGroupButtonView.setOnClickListener(null);
    createGroupButtonView = null;
    ((TextView) groupTitleEditTextView).removeTextChangedListener(groupTitleTextWatcher);
    // The watcher has already been removed using the stored instance before its field is nulled.
    // Doing these in the other order would pass null and leave the watcher attached.
    groupTitleTextWatcher = null;
    groupTitleEditTextView = null;
    ((TextView) groupDescriptionEditTextView).removeTextChangedListener(groupDescriptionTextWatcher);
    groupDescriptionTextWatcher = null;
    groupDescriptionEditTextView = null;
    groupImageDeleteView.setOnClickListener(null);
    groupImageDeleteView = null;
    groupAdminClearIconView.setOnClickListener(null);
    groupAdminClearIconView = null;
    groupLeaderClearIconView.setOnClickListener(null);
    groupLeaderClearIconView = null;
    groupMemberClearIconView.setOnClickListener(null);
    groupMemberClearIconView = null;
    groupSettingClearView.setOnClickListener(null);
    groupSettingClearView = null;
    groupAdminAddView.setOnClickListener(null);
    groupAdminAddView = null;
    groupLeaderAddView.setOnClickListener(null);
    groupLeaderAddView = null;
    groupMemberAddView.setOnClickListener(null);
    groupMemberAddView = null;
    groupImageUploadView.setOnClickListener(null);
    groupImageUploadView = null;

    // The parent binding is released last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
