/*
 * Wires ArticleSearchFragment's input, list and progress container fields to views in its layout,
 * and clears them on unbind. The constructor throws if any id is absent. unbind can succeed only
 * once.
 */
package com.jalrarel.phonecompare.screens.search.article;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class ArticleSearchFragment_ViewBinding implements Unbinder {
  private ArticleSearchFragment target;

  public ArticleSearchFragment_ViewBinding(ArticleSearchFragment target, View source) {
    this.target = target;

    target.etValue = Utils.findRequiredViewAsType(source, R.id.search_etValue, "field 'etValue'", EditText.class);
    target.rvArticle = Utils.findRequiredViewAsType(source, R.id.search_rvArticle, "field 'rvArticle'", RecyclerView.class);
    // Looked up as a plain View, because it is only the container that the nested progress holder
    // is bound against.
    target.search_article_progress = Utils.findRequiredView(source, R.id.search_article_progress, "field 'search_article_progress'");
  }

  @Override
  public void unbind() {
    ArticleSearchFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etValue = null;
    target.rvArticle = null;
    target.search_article_progress = null;
  }
}
