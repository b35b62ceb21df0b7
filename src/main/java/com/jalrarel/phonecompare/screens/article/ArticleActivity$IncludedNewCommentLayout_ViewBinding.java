/*
 * Binds the article screen's new-comment layout to the given target and routes its events to the
 * target's methods: clicks, focus changes and typing in the comment field, and clicks on the send
 * icon and the editing label. Each view is looked up in source and cast to its type; a missing
 * view or wrong type fails, naming the field or method from the description string. unbind clears
 * the target's fields, detaches every listener and may run only once.
 */
package com.jalrarel.phonecompare.screens.article;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ArticleActivity$IncludedNewCommentLayout_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ArticleActivity.IncludedNewCommentLayout target;

  private View commentEditView;

  /**
   * Kept because a TextWatcher can only be removed as the same instance that was added.
   */
  private TextWatcher commentTextWatcher;

  private View sendView;

  private View editView;

  public ArticleActivity$IncludedNewCommentLayout_ViewBinding(
      final ArticleActivity.IncludedNewCommentLayout target, View source) {
    this.target = target;

    View view;
    target.comment_ivProfileImg = Utils.findRequiredViewAsType(source, R.id.comment_ivProfileImg, "field 'comment_ivProfileImg'", AppCompatImageView.class);
    // One lookup of the comment field serves the field and all three of its listeners.
    view = Utils.findRequiredView(source, R.id.comment_etNewComment, "field 'comment_etNewComment', method 'onCommentClick', method 'onCommentFocus', and method 'onTextChanged'");
    target.comment_etNewComment = Utils.castView(view, R.id.comment_etNewComment, "field 'comment_etNewComment'", AppCompatEditText.class);
    commentEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCommentClick();
      }
    });
    // Fires on both gaining and losing focus; hasFocus is not passed on, so onCommentFocus must
    // check the focus itself if it matters.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onCommentFocus();
      }
    });
    commentTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Only this callback forwards, and text is the field's whole current text, not just the
        // change.
        target.onTextChanged(text);
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(commentTextWatcher);
    view = Utils.findRequiredView(source, R.id.comment_ivSend, "field 'comment_ivSend' and method 'setNewComment'");
    target.comment_ivSend = Utils.castView(view, R.id.comment_ivSend, "field 'comment_ivSend'", AppCompatImageView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setNewComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_tvEditing, "field 'comment_tvEditing' and method 'editCommentClick'");
    target.comment_tvEditing = Utils.castView(view, R.id.comment_tvEditing, "field 'comment_tvEditing'", AppCompatTextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.editCommentClick();
      }
    });
  }

  @Override
  public void unbind() {
    ArticleActivity.IncludedNewCommentLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comment_ivProfileImg = null;
    target.comment_etNewComment = null;
    target.comment_ivSend = null;
    target.comment_tvEditing = null;

    // Every listener attached above is removed so the views keep no reference to the target after
    // unbinding.
    commentEditView.setOnClickListener(null);
    commentEditView.setOnFocusChangeListener(null);
    ((TextView) commentEditView).removeTextChangedListener(commentTextWatcher);
    commentTextWatcher = null;
    commentEditView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
