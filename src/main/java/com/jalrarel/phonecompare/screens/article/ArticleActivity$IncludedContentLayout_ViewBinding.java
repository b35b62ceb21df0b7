/*
 * Fills the article holder's view fields from the included content view by id, then attaches
 * debounced click listeners that call the holder's showBlogger and showAllComments. Each lookup is
 * required: a missing id, or a view of the wrong class, throws in the constructor, so the layout
 * and the holder's fields must stay in step. The binding keeps the holder and the two clicked
 * views until unbind. unbind nulls every bound field, removes both listeners and can run only
 * once.
 */
package com.jalrarel.phonecompare.screens.article;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.browser.ArticleWebView;

/**
 * ButterKnife binding of the article body (IncludedContentLayout): fills the holder's view fields
 * from the included content view and routes the blogger and "view all comments" taps.
 */
public class ArticleActivity$IncludedContentLayout_ViewBinding implements Unbinder {
  /**
   * The holder being filled, kept only until unbind; null here means the bindings were already
   * cleared.
   */
  private ArticleActivity.IncludedContentLayout target;

  /**
   * Kept only so that unbind can remove the blogger header's click listener.
   */
  private View showBloggerView;

  /**
   * Kept only so that unbind can remove the "view all comments" click listener.
   */
  private View showAllCommentsView;

  /**
   * source must hold every id below. ButterKnife's findRequiredView throws when an id is absent,
   * and the AsType and castView variants also throw when the view is not of the named class, so
   * the constructor either binds every field or fails.
   */
  public ArticleActivity$IncludedContentLayout_ViewBinding(final ArticleActivity.IncludedContentLayout target, View source) {
    this.target = target;

    // Reused for the two views that need both a field and a listener, so the same View object is
    // cast into the field and also given the click handler.
    View view;
    target.article_tvTag = Utils.findRequiredViewAsType(source, R.id.article_tvTag, "field 'article_tvTag'", AppCompatTextView.class);
    target.article_tvTitle = Utils.findRequiredViewAsType(source, R.id.article_tvTitle, "field 'article_tvTitle'", AppCompatTextView.class);
    target.article_llviewStub = Utils.findRequiredViewAsType(source, R.id.article_llviewStub, "field 'article_llviewStub'", LinearLayoutCompat.class);
    target.pbArticle = Utils.findRequiredViewAsType(source, R.id.article_progressbar, "field 'pbArticle'", ProgressBar.class);
    target.article_bottom_view = Utils.findRequiredView(source, R.id.article_bottom_view, "field 'article_bottom_view'");
    target.article_tvIsExpert = Utils.findRequiredViewAsType(source, R.id.article_tvIsExpert, "field 'article_tvIsExpert'", AppCompatTextView.class);
    target.article_webview = Utils.findRequiredViewAsType(source, R.id.article_webview, "field 'article_webview'", ArticleWebView.class);
    target.article_webview_progressbar = Utils.findRequiredViewAsType(source, R.id.article_webview_progressbar, "field 'article_webview_progressbar'", ProgressBar.class);
    // The description names both the field and the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.article_clBlogger, "field 'article_clBloggerLayout' and method 'showBlogger'");
    target.article_clBloggerLayout = Utils.castView(view, R.id.article_clBlogger, "field 'article_clBloggerLayout'", ConstraintLayout.class);
    showBloggerView = view;
    // The anonymous listener captures target, so the view holds a reference to the holder until
    // unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showBlogger();
      }
    });
    target.article_ivBloggerPicture = Utils.findRequiredViewAsType(source, R.id.article_ivBloggerPicture, "field 'article_ivBloggerPicture'", AppCompatImageView.class);
    target.article_tvBloggerName = Utils.findRequiredViewAsType(source, R.id.article_tvBloggerName, "field 'article_tvBloggerName'", AppCompatTextView.class);
    target.article_tvBloggerDate = Utils.findRequiredViewAsType(source, R.id.article_tvBloggerDate, "field 'article_tvBloggerDate'", AppCompatTextView.class);
    // The field container is bound from the banner_container id; the field name and the id differ.
    target.container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'container'", LinearLayout.class);
    target.article_clDeals = Utils.findRequiredViewAsType(source, R.id.article_clDeals, "field 'article_clDeals'", ConstraintLayout.class);
    target.product_article_content_tvDealsSeeAll = Utils.findRequiredViewAsType(source, R.id.product_article_content_tvDealsSeeAll, "field 'product_article_content_tvDealsSeeAll'", AppCompatTextView.class);
    target.rvDeals = Utils.findRequiredViewAsType(source, R.id.product_article_content_rvDeals, "field 'rvDeals'", RecyclerView.class);
    target.article_clRelatedArticle = Utils.findRequiredViewAsType(source, R.id.article_clRelatedArticle, "field 'article_clRelatedArticle'", ConstraintLayout.class);
    target.product_article_content_tvArticleSeeAll = Utils.findRequiredViewAsType(source, R.id.product_article_content_tvArticleSeeAll, "field 'product_article_content_tvArticleSeeAll'", AppCompatTextView.class);
    target.rvArticles = Utils.findRequiredViewAsType(source, R.id.product_article_content_rvArticles, "field 'rvArticles'", RecyclerView.class);
    // Bound as a plain View with no class check, unlike most of the other fields.
    target.article_content_comment = Utils.findRequiredView(source, R.id.article_content_comment, "field 'article_content_comment'");
    target.article_llCommentCountView = Utils.findRequiredViewAsType(source, R.id.article_llCommentCountView, "field 'article_llCommentCountView'", LinearLayoutCompat.class);
    target.article_tvCommentCount = Utils.findRequiredViewAsType(source, R.id.article_tvCommentCount, "field 'article_tvCommentCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.article_tvViewAllComments, "field 'article_tvViewAllComments' and method 'showAllComments'");
    target.article_tvViewAllComments = Utils.castView(view, R.id.article_tvViewAllComments, "field 'article_tvViewAllComments'", AppCompatTextView.class);
    showAllCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showAllComments();
      }
    });
    // Last lookup. A failure anywhere above leaves earlier fields set and listeners attached on a
    // holder whose binding was never returned.
    target.rvComments = Utils.findRequiredViewAsType(source, R.id.product_article_content_rvComments, "field 'rvComments'", RecyclerView.class);
  }

  /**
   * Undoes the constructor: clears the target first, then the fields, then the listeners.
   */
  @Override
  public void unbind() {
    ArticleActivity.IncludedContentLayout target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.article_tvTag = null;
    target.article_tvTitle = null;
    target.article_llviewStub = null;
    target.pbArticle = null;
    target.article_bottom_view = null;
    target.article_tvIsExpert = null;
    target.article_webview = null;
    target.article_webview_progressbar = null;
    target.article_clBloggerLayout = null;
    target.article_ivBloggerPicture = null;
    target.article_tvBloggerName = null;
    target.article_tvBloggerDate = null;
    target.container = null;
    target.article_clDeals = null;
    target.product_article_content_tvDealsSeeAll = null;
    target.rvDeals = null;
    target.article_clRelatedArticle = null;
    target.product_article_content_tvArticleSeeAll = null;
    target.rvArticles = null;
    target.article_content_comment = null;
    target.article_llCommentCountView = null;
    target.article_tvCommentCount = null;
    target.article_tvViewAllComments = null;
    target.rvComments = null;

    // Removing the listeners stops the views from calling into the released holder and drops their
    // references to it. Without this, a view that outlives unbind would keep the holder alive.
    showBloggerView.setOnClickListener(null);
    showBloggerView = null;
    showAllCommentsView.setOnClickListener(null);
    showAllCommentsView = null;
  }
}
