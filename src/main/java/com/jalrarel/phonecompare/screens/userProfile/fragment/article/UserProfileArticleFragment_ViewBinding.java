/*
 * Binds the fragment's four views by id and wires the button to writeNewArticle through a click
 * listener that ignores rapid repeat clicks. unbind clears the fields and the listener, and it may
 * run only once.
 */
package com.jalrarel.phonecompare.screens.userProfile.fragment.article;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class UserProfileArticleFragment_ViewBinding implements Unbinder {
    private UserProfileArticleFragment target;

    /**
     * Kept so unbind can remove the click listener after the fragment's own field is cleared.
     */
    private View btnNoArticlesView;

    public UserProfileArticleFragment_ViewBinding(final UserProfileArticleFragment target, View source) {
        this.target = target;

        View view;
        // Required lookups throw an exception naming the field if the layout lacks the id or the
        // view has the wrong type.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.user_profile_article_rvList, "field 'rvList'", RecyclerView.class);
        target.tvNoArticles = Utils.findRequiredViewAsType(source, R.id.tvNoArticles, "field 'tvNoArticles'", AppCompatTextView.class);
        // The button is looked up as a plain View first because it is used both for the field and
        // for the click listener.
        view = Utils.findRequiredView(source, R.id.btnNoArticles, "field 'btnNoArticles' and method 'writeNewArticle'");
        target.btnNoArticles = Utils.castView(view, R.id.btnNoArticles, "field 'btnNoArticles'", AppCompatButton.class);
        btnNoArticlesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.writeNewArticle();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.user_profile_article_progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        UserProfileArticleFragment target = this.target;
        // A second unbind throws, because the first one already set target to null.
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
