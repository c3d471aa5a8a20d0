/*
 * Connects EdBotFragment to its views and resources on top of the LoadDataFragment bindings. The
 * constructor runs the parent binding first, then looks up eight views by id and loads twenty
 * string resources into fragment fields. It also attaches debounced click handlers that forward to
 * postCardComment and deleteUserChatMessageButtonClick. unbind reverses the view work by detaching
 * both listeners and clearing the view fields, then delegates to the parent's unbind.
 */
package com.galvatro.feature.edBot.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class EdBotFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private EdBotFragment target;

  /**
   * Kept so unbind can remove the click listener from the post-comment button even though the
   * fragment's own mPostCommentButton field is cleared first.
   */
  private View postCommentButtonView;

  /**
   * The bot logo has no field on the fragment, so this reference is the only handle for detaching
   * its click listener.
   */
  private View botLogoView;

  @UiThread
  public EdBotFragment_ViewBinding(final EdBotFragment target, View source) {
    // The parent binding runs first; its unbind is called last, after this class has cleared its
    // own bindings.
    super(target, source);

    this.target = target;

    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.edbot_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.edbot_chat_list, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mNoLearningMessage = Utils.findRequiredViewAsType(source, R.id.no_learning_message, "field 'mNoLearningMessage'", AppCompatTextView.class);
    target.mBotMsgTextView = Utils.findRequiredViewAsType(source, R.id.bot_msg, "field 'mBotMsgTextView'", AppCompatTextView.class);
    target.mBotTitleTextView = Utils.findRequiredViewAsType(source, R.id.bot_title, "field 'mBotTitleTextView'", AppCompatTextView.class);
    target.mPostComment = Utils.findRequiredViewAsType(source, R.id.post_comment, "field 'mPostComment'", AppCompatAutoCompleteTextView.class);
    // The view is looked up once as a plain View so the same reference can be cast for the field
    // and also receive the click listener. The description names both uses so a missing id reports
    // them together.
    View view = Utils.findRequiredView(source, R.id.post_comment_button, "field 'mPostCommentButton' and method 'postCardComment'");
    target.mPostCommentButton = Utils.castView(view, R.id.post_comment_button, "field 'mPostCommentButton'", AppCompatImageView.class);
    postCommentButtonView = view;
    // DebouncingOnClickListener swallows repeated taps that arrive in quick succession, so a
    // double tap does not call postCardComment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.postCardComment();
      }
    });
    // R.id.bot_logo is bound only for its click handler, which calls the fragment's
    // deleteUserChatMessageButtonClick; no fragment field receives the view.
    view = Utils.findRequiredView(source, R.id.bot_logo, "method 'deleteUserChatMessageButtonClick'");
    botLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.deleteUserChatMessageButtonClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Strings are read once at bind time from the source view's context, so they reflect the
    // resources of the configuration active then.
    target.mPostEmptyMessage = res.getString(R.string.card_comment_post_empty_message);
    target.mEdBotWriteMessage = res.getString(R.string.edbot_a_comment);
    target.mEdBotIntroMessage = res.getString(R.string.edbot_intro_message);
    target.mEdBotNoTopicToRemoveMessage = res.getString(R.string.edbot_no_topic_remove);
    target.mEdBotUserChoiceMessage = res.getString(R.string.edbot_user_choice_message);
    target.mEdBotInterestQuestionMessage = res.getString(R.string.edbot_interest_question);
    target.mEdBotUnderstandMessage = res.getString(R.string.edbot_understand_message);
    target.mEdBotSelectTopicMessage = res.getString(R.string.edbot_select_topic_message);
    target.mEdBotFoundSBMessage = res.getString(R.string.edbot_message_found);
    target.mEdBotAddTopicMessage = res.getString(R.string.edbot_add_topic);
    target.mEdBotStringOther = res.getString(R.string.edbot_string_other);
    target.mEdBotRemoveTopicMessage = res.getString(R.string.edbot_select_topic_remove);
    target.mEdBotYesOption = res.getString(R.string.yes);
    target.mEdBotNoOption = res.getString(R.string.no);
    target.mEdBotNoMessage = res.getString(R.string.edbot_no_message);
    target.mEdbotAlexTitle = res.getString(R.string.edbot_alex_title);
    target.mEdbotLearningMsg = res.getString(R.string.edbot_learning_msg);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
  }

  @Override
  public void unbind() {
    EdBotFragment target = this.target;
    // A second unbind throws IllegalStateException, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeNotificationList = null;
    target.mRecyclerView = null;
    target.mCoordinatorLayout = null;
    target.mNoLearningMessage = null;
    target.mBotMsgTextView = null;
    target.mBotTitleTextView = null;
    target.mPostComment = null;
    target.mPostCommentButton = null;

    // Listeners are removed and the local view references dropped so the views no longer call back
    // into the fragment after unbinding.
    postCommentButtonView.setOnClickListener(null);
    postCommentButtonView = null;
    botLogoView.setOnClickListener(null);
    botLogoView = null;

    // The parent's unbind runs last, after this subclass has released its own bindings.
    super.unbind();
  }
}
