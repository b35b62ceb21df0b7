/*
 * Binds the fragment's four views from the inflated layout into its fields and sends clicks on the
 * empty-state button to writeNewArticle. The fragment creates it through ButterKnife.bind and
 * keeps it as unbinder, and unbind later clears the same fields.
 */
package com.jalrarel.phonecompare.screens.userProfile.fragment.review;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class UserProfileReviewFragment_ViewBinding implements Unbinder {
  private UserProfileReviewFragment target;

  /**
   * Kept here because unbind nulls the fragment's own btnNoArticles field but still needs the view
   * to remove its listener.
   */
  private View btnNoArticlesView;

  public UserProfileReviewFragment_ViewBinding(final UserProfileReviewFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type, and the quoted text names the
    // field in that error.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.user_profile_review_rvList, "field 'rvList'", RecyclerView.class);
    target.tvNoArticles = Utils.findRequiredViewAsType(source, R.id.tvNoArticles, "field 'tvNoArticles'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btnNoArticles, "field 'btnNoArticles' and method 'writeNewArticle'");
    target.btnNoArticles = Utils.castView(view, R.id.btnNoArticles, "field 'btnNoArticles'", AppCompatButton.class);
    btnNoArticlesView = view;
    // A ButterKnife debouncing listener, so rapid repeat taps do not open the composer more than
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.writeNewArticle();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.user_profile_review_progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    UserProfileReviewFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvNoArticles = null;
    target.btnNoArticles = null;
    target.progressBar = null;

    btnNoArticlesView.setOnClickListener(null);
    btnNoArticlesView = null;
  }
}
