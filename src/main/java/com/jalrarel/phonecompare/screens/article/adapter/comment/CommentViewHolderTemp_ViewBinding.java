/*
 * Resolves the four views used by CommentViewHolderTemp inside source, assigns them to its fields
 * and clears them again in unbind. Each lookup throws, naming the field, if the id is missing or
 * the view has another class. unbind works once; a second call throws IllegalStateException
 * because target was already nulled.
 */
package com.jalrarel.phonecompare.screens.article.adapter.comment;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;

public class CommentViewHolderTemp_ViewBinding implements Unbinder {
    private CommentViewHolderTemp target;

    public CommentViewHolderTemp_ViewBinding(CommentViewHolderTemp target, View source) {
        this.target = target;

        target.ivProfileUrl = Utils.findRequiredViewAsType(source, R.id.article_comment_ivProfileUrl, "field 'ivProfileUrl'", AppCompatImageView.class);
        target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.article_comment_tvProfileName, "field 'tvProfileName'", AppCompatTextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.article_comment_tvLocation, "field 'tvLocation'", AppCompatTextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.article_comment_tvDescription, "field 'tvDescription'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        CommentViewHolderTemp target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields means the guard above catches any repeat call.
        this.target = null;

        target.ivProfileUrl = null;
        target.tvProfileName = null;
        target.tvLocation = null;
        target.tvDescription = null;
    }
}
