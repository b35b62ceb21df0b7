/*
 * Connects the views of the new-reply input row to a ReplyActivity.IncludedNewReplyLayout holder
 * and routes their events into it. The constructor finds the profile image, the comment field and
 * the send button inside the given source view and stores them in the holder's fields. It attaches
 * a debounced click listener, a focus listener and a text watcher to the comment field, and a
 * debounced click listener to the send button. The comment view, send view and watcher are kept in
 * fields so that unbind can detach exactly those listeners and clear the holder. unbind may be
 * called only once.
 */
package com.jalrarel.phonecompare.screens.reply;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ReplyActivity$IncludedNewReplyLayout_ViewBinding implements Unbinder {
  private ReplyActivity.IncludedNewReplyLayout target;

  private View commentView;

  private TextWatcher commentWatcher;

  private View sendView;

  /**
   * findRequiredView throws if source has no view with a given id, so the included layout must
   * contain all three ids. The quoted description strings are used only in that error message.
   */
  public ReplyActivity$IncludedNewReplyLayout_ViewBinding(ReplyActivity.IncludedNewReplyLayout target,
      View source) {
    this.target = target;

    View view;
    target.comment_ivProfileImg = Utils.findRequiredViewAsType(source, R.id.comment_ivProfileImg, "field 'comment_ivProfileImg'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.comment_etNewComment, "field 'comment_etNewComment', method 'onCommentClick', method 'onCommentFocus', and method 'onTextChanged'");
    target.comment_etNewComment = Utils.castView(view, R.id.comment_etNewComment, "field 'comment_etNewComment'", AppCompatEditText.class);
    // Kept so that unbind removes the listeners from the same view object they were added to.
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick();
      }
    });
    // The focus flag p1 is dropped here, so the holder must query the field's focus state itself
    // to tell focus gained from focus lost.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onCommentFocus();
      }
    });
    // Only onTextChanged is forwarded; the before and after callbacks do nothing. The instance is
    // stored because removeTextChangedListener needs the same watcher object.
    commentWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(commentWatcher);
    view = Utils.findRequiredView(source, R.id.comment_ivSend, "field 'comment_ivSend' and method 'setNewComment'");
    target.comment_ivSend = Utils.castView(view, R.id.comment_ivSend, "field 'comment_ivSend'", AppCompatImageView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNewComment();
      }
    });
  }

  @Override
  public void unbind() {
    ReplyActivity.IncludedNewReplyLayout target = this.target;
    // target is cleared right after this check, so a second unbind finds null and throws instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comment_ivProfileImg = null;
    target.comment_etNewComment = null;
    target.comment_ivSend = null;

    // The listeners capture the holder, so detaching them stops later events from reaching it
    // after its fields are nulled.
    commentView.setOnClickListener(null);
    commentView.setOnFocusChangeListener(null);
    ((TextView) commentView).removeTextChangedListener(commentWatcher);
    commentWatcher = null;
    commentView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
