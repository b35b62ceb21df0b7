/*
 * Shows one article: a parcelled summary from the launching intent fills the banner, tag and title
 * at once, and the presenter is then asked for the full detail, which arrives in showArticleDetail
 * and fills the web view, author block, like/comment bar, related articles, comments and ads.
 * Three static nested holders bind sub-layouts with ButterKnife and reach the presenter by casting
 * their view's context back to this activity. Presenter callbacks for deals, ads, story likes and
 * comment likes change adapter item lists in place and then notify the adapter. EventBus events
 * for login, ad status and comment counts refresh the screen; registration happens in onCreate and
 * is undone in onDestroy.
 */
package com.jalrarel.phonecompare.screens.article;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.jalrarel.phonecompare.Application.network.response.ArticleDetailResponse;
import com.jalrarel.phonecompare.Application.network.response.ArticleListResponse;
import com.jalrarel.phonecompare.Application.network.response.ArticleWidgetDealsResponse;
import com.jalrarel.phonecompare.Pojo.CommentLike;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.Application.network.response.StoryLikeResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.RecyclerSnapHelper;
import com.jalrarel.phonecompare.ext.utils.CircleTransform;
import com.jalrarel.phonecompare.ext.utils.DateFormatter;
import com.jalrarel.phonecompare.ext.utils.IntentUtils;
import com.jalrarel.phonecompare.ext.utils.KeyboardUtils;
import com.jalrarel.phonecompare.ext.utils.browser.ArticleWebView;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdItem;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdItem;
import com.jalrarel.phonecompare.screens.ads.units.facebook.FacebookAdPlacements;
import com.jalrarel.phonecompare.screens.ads.units.google.AdMobAdUnits;
import com.jalrarel.phonecompare.screens.article.adapter.article.ArticleAdapter;
import com.jalrarel.phonecompare.screens.article.adapter.comment.CommentAdapter;
import com.jalrarel.phonecompare.screens.article.adapter.comment.CommentItemListener;
import com.jalrarel.phonecompare.screens.article.adapter.comment.CommentViewHolder;
import com.jalrarel.phonecompare.screens.article.adapter.deals.DealsAdapter;
import com.jalrarel.phonecompare.screens.base.BaseActivity;
import com.jalrarel.phonecompare.screens.base.OnItemClickListener;
import com.jalrarel.phonecompare.screens.comment.CommentsActivity;
import com.jalrarel.phonecompare.screens.comment.adapter.CommentActionListener;
import com.jalrarel.phonecompare.screens.events.AdStatusEvent;
import com.jalrarel.phonecompare.screens.events.ArticleLikeEvent;
import com.jalrarel.phonecompare.screens.events.CommentCountEvent;
import com.jalrarel.phonecompare.screens.home.LoginStatusEvent;
import com.jalrarel.phonecompare.screens.share.ShareHelper;
import com.jalrarel.phonecompare.screens.userProfile.UserProfileActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import util.log.Logger;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

/**
 * Serves as the presenter's view, as the comment-row listener and as the comment action listener,
 * so presenter results and row taps both end up in methods of this class.
 */
public class ArticleActivity extends BaseActivity implements CommentItemListener, ArticleView, CommentActionListener {

    /**
     * Filled by activityComponent.inject in onCreate; it is public because every nested holder
     * reaches it through a cast of its view's context rather than holding its own reference.
     */
    @Inject
    public ArticlePresenter<ArticleView> presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbar_layout;
    @BindView(R.id.article_ivBanner)
    AppCompatImageView article_ivBanner;
    /**
     * Root of the included content layout; IncludedContentLayout binds to it, and the bottom bar
     * and composer views are then taken from that holder's fields.
     */
    @BindView(R.id.article_content)
    View content;

    /**
     * Comment composer. When isEditing is set, the send tap changes editedComment and calls
     * editComment; otherwise it posts the typed text as a new comment.
     */
    static class IncludedNewCommentLayout {
        @BindView(R.id.comment_ivProfileImg)
        AppCompatImageView comment_ivProfileImg;
        @BindView(R.id.comment_etNewComment)
        AppCompatEditText comment_etNewComment;
        @BindView(R.id.comment_ivSend)
        AppCompatImageView comment_ivSend;
        @BindView(R.id.comment_tvEditing)
        AppCompatTextView comment_tvEditing;

        private View view;

        private Boolean isEditing = false;
        private ArticleDetailResponse.ArticleComments editedComment;

        public IncludedNewCommentLayout(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }

        /**
         * Enters edit mode with the comment's text in the field, or, with (false, null), leaves
         * edit mode and clears the field; both the send tap and the "editing" label use the second
         * form.
         */
        public final void setEditingComment(Boolean isEditing, ArticleDetailResponse.ArticleComments comment) {
            this.isEditing = isEditing;
            this.comment_tvEditing.setVisibility(isEditing ? View.VISIBLE : View.GONE);
            if (comment != null) {
                this.editedComment = comment;
                setCommentText(comment.getComment());
            } else {
                this.editedComment = null;
                setCommentText("");
            }
        }

        /**
         * Sets the text and the send icon tint together. Empty text gets the image_background tint
         * and any other text the theme_color_secondary tint, the same mapping onTextChanged
         * applies while typing.
         */
        private void setCommentText(String comment) {
            if (TextUtils.isEmpty(comment)) {
                setSendButtonActive(true);
                comment_etNewComment.setText("");
            } else {
                setSendButtonActive(false);
                comment_etNewComment.setText(comment);
            }
        }

        /**
         * Tapping the "editing" label cancels the edit and empties the field without sending
         * anything.
         */
        @OnClick(R.id.comment_tvEditing)
        public void editCommentClick() {
            setEditingComment(false, null);
        }

        /**
         * Send tap, checked in order: a user id of 0 means not logged in and shows the login
         * prompt; a blank field after trimming shows a toast; in edit mode an unchanged text shows
         * a toast and sends nothing. Otherwise it edits or posts, then clears the field and hides
         * the keyboard. Example: editing "Nice" and typing " nice " trims to "nice", which
         * equalsIgnoreCase matches, so no request is made.
         */
        @OnClick(R.id.comment_ivSend)
        public void setNewComment() {
            if (((ArticleActivity) view.getContext()).presenter.getUserId() == 0L) {
                ((ArticleActivity) view.getContext()).showLoginPrompt();
                return;
            }

            if (TextUtils.isEmpty(comment_etNewComment.getText().toString().trim())) {
                Toast.makeText(comment_etNewComment.getContext(), " Let your emotions flow!! Type something!! ヽ(^o^)ノ", Toast.LENGTH_SHORT).show();
                return;
            }

            if (isEditing) {
                // Changes in case or in surrounding spaces alone count as the same comment.
                if (comment_etNewComment.getText().toString().trim().equalsIgnoreCase(editedComment.getComment())) {
                    Toast.makeText(comment_etNewComment.getContext(), " Comment is same as previous!! ", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The new text is written onto the object passed to setEditingComment before that
                // same object goes to the presenter.
                editedComment.setComment(comment_etNewComment.getText().toString().trim());
                ((ArticleActivity) view.getContext()).presenter.editComment(editedComment);
                setEditingComment(false, null);
            } else {
                ((ArticleActivity) view.getContext()).presenter.postComment(comment_etNewComment.getText().toString().trim());
            }

            // Runs after both the edit and the post paths; clearing the text fires onTextChanged,
            // which switches the send icon back to the empty-field tint.
            comment_etNewComment.setText("");
            KeyboardUtils.hideKeyboard((ArticleActivity) view.getContext());
        }

        /**
         * Tints the send icon with SRC_IN, so the chosen color replaces the icon's own colors:
         * true gives image_background, false gives theme_color_secondary.
         */
        private void setSendButtonActive(boolean b) {
            if (b) {
                comment_ivSend.setColorFilter(ContextCompat.getColor(comment_ivSend.getContext(), R.color.image_background), android.graphics.PorterDuff.Mode.SRC_IN);
            } else {
                comment_ivSend.setColorFilter(ContextCompat.getColor(comment_ivSend.getContext(), R.color.theme_color_secondary), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        }

        /**
         * Keeps the send icon tint in step with every edit of the field.
         */
        @OnTextChanged(R.id.comment_etNewComment)
        protected void onTextChanged(CharSequence text) {
            if (TextUtils.isEmpty(text.toString())) {
                setSendButtonActive(true);
            } else {
                setSendButtonActive(false);
            }
        }

        /**
         * A logged-out user's field is not focusable (see refreshProfileState), so a click is the
         * route by which such a user gets the login prompt.
         */
        @OnClick(R.id.comment_etNewComment)
        protected void onCommentClick() {
            if (((ArticleActivity) view.getContext()).presenter.getUserId() == 0L) {
                ((ArticleActivity) view.getContext()).showLoginPrompt();
                return;
            }
        }

        /**
         * Focus changes come here as well, so a logged-in state is checked again each time the
         * field gains focus.
         */
        @OnFocusChange(R.id.comment_etNewComment)
        protected void onCommentFocus() {
            // The binding ignores hasFocus, so the prompt is shown only when the field has gained it.
            if (comment_etNewComment.hasFocus() && ((ArticleActivity) view.getContext()).presenter.getUserId() == 0L) {
                ((ArticleActivity) view.getContext()).showLoginPrompt();
                return;
            }
        }

        /**
         * Loads the user's avatar as a circle, or shows the default drawer icon when there is no
         * URL or on load error, and sets the field's focusability from the login state. It is
         * called after the detail loads and after each refresh.
         */
        private void refreshProfileState() {
            if (((ArticleActivity) view.getContext()).presenter.getPicasso() != null) {
                if (TextUtils.isEmpty(((ArticleActivity) view.getContext()).presenter.getProfileImageUrl())) {
                    comment_ivProfileImg.setImageResource(R.drawable.icr_home_drawer_profile);
                } else {
                    ((ArticleActivity) view.getContext()).presenter.getPicasso().load(((ArticleActivity) view.getContext()).presenter.getProfileImageUrl()).error(R.drawable.icr_home_drawer_profile).transform(new CircleTransform()).into(comment_ivProfileImg);
                }
            }

            // Keeping the field non-focusable for user id 0 stops the keyboard from opening, so
            // taps fall through to onCommentClick and its prompt.
            if (((ArticleActivity) view.getContext()).presenter.getUserId() == 0L) {
                comment_etNewComment.setFocusable(false);
            } else {
                comment_etNewComment.setFocusable(true);
            }
        }
    }

    /**
     * Built in onCreate; the bottom-bar and composer holders bind views taken from this one, so it
     * must exist before them.
     */
    private IncludedContentLayout contentLayout;
    private IncludedWebViewBottomViewLayout bottomViewLayout;
    private IncludedNewCommentLayout newCommentLayout;

    /**
     * The same field is reassigned for each of the three lists and ends up holding the comments
     * manager; it is never used to tell the lists apart.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Summary of the article shown now; openSimilarArticle replaces it, and busReceiveComment
     * compares incoming story ids against its id.
     */
    private ArticleListResponse article;
    /**
     * Holds the comment count that addCommentCount adds to; null until showArticleSummary runs,
     * which happens before any detail or count arrives.
     */
    private ArticleListResponse articleSummary = null;
    private DealsAdapter dealsAdapter = null;
    private ArticleAdapter articleAdapter = null;
    private CommentAdapter commentAdapter = null;

    /**
     * Reports a screen view named after this class's simple name.
     */
    @Override
    public final void trackScreen(Tracker tracker) {
        tracker.setScreenName(this.getClass().getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * The order matters: layout, view binding, injection and attachView all come before the
     * holders and adapters, which read bound views and call the presenter.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_article);
        unbinder = ButterKnife.bind(this);
        activityComponent.inject(this);
        presenter.attachView(this);
        // Registration happens before the article check below, and onDestroy unregisters on both
        // paths.
        EventBus.getDefault().register(this);

        // Bottom-bar and composer holders bind to views that are fields of contentLayout, so
        // contentLayout must be created first.
        contentLayout = new IncludedContentLayout(content);
        bottomViewLayout = new IncludedWebViewBottomViewLayout(contentLayout.article_bottom_view);
        newCommentLayout = new IncludedNewCommentLayout(contentLayout.article_content_comment);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The summary is passed under the key "af_article", wrapped with Parceler; a missing extra
        // unwraps to null and the activity finishes without loading anything.
        article = Parcels.unwrap(getIntent().getParcelableExtra("af_article"));
        if (article == null) {
            finish();
            return;
        }

        // The adapter fields start null on a new activity, so each of these setup blocks runs
        // once, in onCreate.
        if (dealsAdapter == null) {
            dealsAdapter = new DealsAdapter<>(new OnItemClickListener<ArticleWidgetDealsResponse>() {
                @Override
                public void onItemClick(ArticleWidgetDealsResponse deal) {
                    openDeal(deal);
                }
            }, this, presenter.getAdConfig(), presenter);
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            contentLayout.rvDeals.setLayoutManager(layoutManager);
            contentLayout.rvDeals.setItemAnimator(new DefaultItemAnimator());
            contentLayout.rvDeals.setNestedScrollingEnabled(false);
            contentLayout.rvDeals.setHasFixedSize(false);
            // The snap helper makes the deals list settle on an item when scrolling stops.
            new RecyclerSnapHelper().attachToRecyclerView(contentLayout.rvDeals);
            dealsAdapter.setHasStableIds(false);
            contentLayout.rvDeals.setAdapter(dealsAdapter);
        }

        // Each adapter's events object is handed to the presenter only after that adapter exists.
        presenter.addAdapterEvents(dealsAdapter.events);

        if (articleAdapter == null) {
            articleAdapter = new ArticleAdapter<>(new OnItemClickListener<ArticleDetailResponse.ArticleDetailSimilarArticleResponse>() {
                @Override
                public void onItemClick(ArticleDetailResponse.ArticleDetailSimilarArticleResponse similarArticle) {
                    openSimilarArticle(similarArticle);
                }
            }, this, presenter.getAdConfig(), presenter);
            // A fresh vertical manager is made for the related-articles list; a RecyclerView
            // cannot share one manager with another list.
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            contentLayout.rvArticles.setLayoutManager(layoutManager);
            contentLayout.rvArticles.setItemAnimator(new DefaultItemAnimator());
            contentLayout.rvArticles.setNestedScrollingEnabled(false);
            contentLayout.rvArticles.setHasFixedSize(false);
            new RecyclerSnapHelper().attachToRecyclerView(contentLayout.rvArticles);
            articleAdapter.setHasStableIds(false);
            contentLayout.rvArticles.setAdapter(articleAdapter);
        }

        presenter.addAdapterEvents(articleAdapter.events);

        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter<>(new OnItemClickListener<ArticleDetailResponse.ArticleComments>() {
                @Override
                public void onItemClick(ArticleDetailResponse.ArticleComments comment) {
                    showCommentMenu(comment);
                }
            }, this, presenter.getAdConfig(), presenter, this);
            // reverseLayout draws item 0 at the bottom of the list. That is why addComment inserts
            // at index 0 while busReceiveComment appends at the end, which appears at the top.
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
            layoutManager.setStackFromEnd(true);
            contentLayout.rvComments.setLayoutManager(layoutManager);
            contentLayout.rvComments.setItemAnimator(new DefaultItemAnimator());
            contentLayout.rvComments.setNestedScrollingEnabled(false);
            contentLayout.rvComments.setHasFixedSize(false);
            commentAdapter.setHasStableIds(false);
            contentLayout.rvComments.setAdapter(commentAdapter);
        }

        presenter.addAdapterEvents(commentAdapter.events);

        // Starts the load; everything after this arrives through presenter callbacks.
        showArticleSummary(article);
    }

    /**
     * Used both on first open and when a related article is tapped. It shows the spinner, fills
     * the header from the summary, styles the collapsing toolbar, expands the app bar and then
     * requests the detail, which comes back in showArticleDetail.
     */
    private void showArticleSummary(ArticleListResponse article) {
        showLoading();
        articleSummary = article;

        if (presenter.getPicasso() != null) {
            presenter.getPicasso().load(article.getImagePath()).into(article_ivBanner);
        }

        // Tag and title are shown from the summary right away; showArticleDetail overwrites them
        // with the detail's values.
        contentLayout.setTag(article.getCategory_name());
        contentLayout.setTitle(article.getTitle());

        toolbar.setTitle(article.getTitle());
        toolbar_layout.setCollapsedTitleTextColor(getResources().getColor(R.color.theme_color_secondary));
        toolbar_layout.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);

        // A transparent expanded title means the toolbar title is visible only once the app bar
        // collapses; while expanded, the content layout's own title is what the user sees.
        toolbar_layout.setExpandedTitleColor(getResources().getColor(android.R.color.transparent));
        app_bar.setExpanded(true, true);

        // Sends both the story id and the id; the answer is delivered to showArticleDetail.
        presenter.loadArticleDetail(article.getStoryId(), article.getId());
    }

    /**
     * Fills the screen from the full detail in this order: header and author, HTML body, bottom
     * bar, composer state, related articles, comments, a widgets request, comment count, then
     * hides the spinner and starts the ads.
     */
    @Override
    public final void showArticleDetail(ArticleDetailResponse article) {
        // Stored so that showAllComments can later open the comments screen for this article's id.
        contentLayout.articleDetail = article;
        contentLayout.setTag(article.getCategory_name());
        contentLayout.setTitle(article.getTitle());
        contentLayout.setAuthorDetails(article, presenter.getPicasso());

        contentLayout.article_tvIsExpert.setVisibility(View.GONE);

        contentLayout.setWebViewContent(article.getDescription());
        // The bottom bar keeps its own reference to this detail; the like, comment and share taps
        // and onStoryLiked all read it.
        bottomViewLayout.bindArticleDetail(article);
        newCommentLayout.refreshProfileState();

        // The related section is shown only for a non-null, non-empty list, which is copied into a
        // fresh list for the adapter; otherwise the section is hidden and the adapter keeps its
        // old items.
        ArrayList similarArticles = article.getSimilarArticles();
        if (similarArticles != null && similarArticles.size() != 0) {
            contentLayout.setRelatedArticlesVisible(true);
            articleAdapter.items.clear();
            if (similarArticles != null && similarArticles.size() != 0) {
                articleAdapter.items = new ArrayList<>(similarArticles);
                articleAdapter.notifyDataSetChanged();
            } else {
                articleAdapter.items = new ArrayList<>();
                articleAdapter.notifyDataSetChanged();
            }
        } else {
            contentLayout.setRelatedArticlesVisible(false);
        }

        setComments(article.getComments_value());
        // The widgets request uses the detail's story id and id; deals come back through
        // showDeals.
        presenter.loadArticleWidgets(article.getStory_id(), article.getId());

        // Updates the summary's count as well as both on-screen counts, so that later
        // addCommentCount calls start from this value.
        setCommentCount(article.getComments());

        // The content is shown before the ad request starts, so a slow or failed ad does not hold
        // back the article.
        hideLoading();
        // The ad config value is passed to setAds as the ad type, whose values are listed above
        // that method.
        contentLayout.setAds(presenter.getAdConfig(), presenter);
    }

    /**
     * Callback for the publisher ad that setAds requests for type 4; a null response is ignored.
     */
    @Override
    public final void showPublisherAds(PublisherAdsResponse publisherAdsResponse) {
        if (publisherAdsResponse == null)
            return;

        contentLayout.showPublisherAd(publisherAdsResponse);
    }

    /**
     * An empty or null list hides the deals section. Otherwise the deals are copied, ad
     * placeholders are inserted, the copy replaces the adapter's list, and native ad loading
     * starts when the list is long enough.
     */
    @Override
    public final void showDeals(List<ArticleWidgetDealsResponse> deals) {
        if (deals == null || deals.size() == 0) {
            contentLayout.setDealsVisible(false);
            return;
        }

        contentLayout.setDealsVisible(true);
        List items = new ArrayList<>(deals);
        // Only lists with more than three deals get placeholders, and slot 0 is never checked. A
        // placeholder is inserted at index i when i is a multiple of 3 and the item there has list
        // type 45 or 46; the insert pushes that deal to i+1 and grows the list as the loop runs.
        // Example with six such deals: insert at 3 (size 7), then at 6 (size 8), giving ads at 3
        // and 6. An adType other than 2, 3 or 4 inserts nothing.
        if (deals.size() > 3) {
            // every third deal slot gets an ad of the configured ad type
            for (int i = 1; i < items.size(); i++) {
                if (i % 3 == 0 && (((AdItem) items.get(i)).getListItemType() == 45
                        || ((AdItem) items.get(i)).getListItemType() == 46)) {
                    switch (dealsAdapter.adType) {
                        case 2:
                            items.add(i, new FacebookAdItem(i, false));
                            break;
                        case 3:
                            items.add(i, new GoogleAdItem(i));
                            break;
                        case 4:
                            items.add(i, new PublisherAdsResponse(i, false));
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        // The adapter's list is replaced by a new copy; clearing the old list first also empties
        // that object for anyone still holding it.
        dealsAdapter.items.clear();
        dealsAdapter.items = new ArrayList<>(items);
        dealsAdapter.notifyDataSetChanged();
        // Ads load only for more than five rows. Example: four deals plus one placeholder make 5
        // rows and no load; six deals plus two placeholders make 8 rows and a load.
        if (dealsAdapter.items.size() > 5) {
            dealsAdapter.adsPresenter.loadAds();
        }
    }

    private void setComments(ArrayList<ArticleDetailResponse.ArticleComments> comments) {
        commentAdapter.setComments(comments);
    }

    /**
     * Items of list type 48 are new and go to index 0, the bottom of the reversed list. Any other
     * comment is matched against a type-48 entry with the same post id, compared
     * case-insensitively. When a match is found, the entry is swapped for the returned comment and
     * the count rises by one; with no match the list is left unchanged.
     */
    @Override
    public final void addComment(ArticleDetailResponse.ArticleComments comment) {
        if (comment.getListItemType() == 48) {
            commentAdapter.items.add(0, comment);
            commentAdapter.notifyItemInserted(0);
            return;
        }
        // replace the pending copy of this comment with the one returned by the server
        for (int i = 0; i < commentAdapter.getItemCount(); i++) {
            if (((ArticleDetailResponse.ArticleComments) commentAdapter.items.get(i)).getPost_id()
                    .equalsIgnoreCase(comment.getPost_id())
                    && ((AdItem) commentAdapter.items.get(i)).getListItemType() == 48) {
                commentAdapter.items.remove(i);
                commentAdapter.items.add(i, comment);
                // The count rises only when a matching entry is found, and goes through the
                // adapter's listener.
                commentAdapter.listener.addCommentCount("1");
                commentAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * The adapter row is chosen by the position stored on the comment itself, not by searching the
     * list.
     */
    @Override
    public final void updateComment(ArticleDetailResponse.ArticleComments comment) {
        commentAdapter.updateComment(comment.getPosition(), comment);
    }

    /**
     * Writes the count to the summary, the bottom bar and the section header; articleSummary must
     * already be set, which showArticleSummary guarantees before any detail arrives.
     */
    private void setCommentCount(String commentCount) {
        articleSummary.setComments(commentCount);

        bottomViewLayout.setCommentCountText(commentCount);
        contentLayout.setCommentCount(commentCount);
    }

    /**
     * Adds a signed delta to the stored count, starting from "0" when the summary has no count.
     * Example: "12" plus "1" gives "13", and "-1" lowers it. Both strings must parse as integers,
     * or Integer.parseInt throws NumberFormatException.
     */
    @Override
    public final void addCommentCount(String count) {
        String articleCommentCount = "0";
        if (articleSummary != null && !TextUtils.isEmpty(articleSummary.getComments()))
            articleCommentCount = articleSummary.getComments();
        setCommentCount(String.valueOf(Integer.parseInt(articleCommentCount) + Integer.parseInt(count)));
    }

    /**
     * Applies the server's like result to the bottom bar's detail: it stores the like id and flag,
     * moves the stored count by one, redraws the bar and turns tapping back on, since
     * onLikeClicked turned it off. It then posts an ArticleLikeEvent carrying the response.
     * Example: likes "5" with is_like "1" becomes "6".
     */
    @Override
    public final void onStoryLiked(StoryLikeResponse response) {
        ArticleDetailResponse articleDetailResponse = bottomViewLayout.articleDetail;
        articleDetailResponse.setLike_id(response.getId());
        articleDetailResponse.setIs_like(response.getIs_like());
        // An empty stored count counts as 0 before the change is applied.
        int likes = TextUtils.isEmpty(articleDetailResponse.getLikes()) ? 0 : Integer.parseInt(articleDetailResponse.getLikes());
        if (response.getIs_like().equalsIgnoreCase("1"))
            articleDetailResponse.setLikes(String.valueOf(likes + 1));
        else
            articleDetailResponse.setLikes(String.valueOf(likes - 1));
        bottomViewLayout.setLikeCount(articleDetailResponse.getLikes());
        bottomViewLayout.setLikeState(articleDetailResponse.getIs_like());
        bottomViewLayout.article_llLike.setFocusable(true);
        bottomViewLayout.article_llLike.setClickable(true);

        EventBus.getDefault().post(new ArticleLikeEvent(response));
    }

    /**
     * Stamps the current user id onto the like before passing it on; the result returns in
     * onCommentLiked with the same position.
     */
    @Override
    public final void likeComment(CommentLike like, int position) {
        like.setProfile_id(String.valueOf(presenter.getUserId()));
        presenter.likeComment(like, position);
    }

    /**
     * Works out the new like state from the comment's own fields, not from the response. No like
     * id means a first like (+1). is_like "1" means an unlike (−1, never below "0"). is_like "0"
     * means a like again (+1). The response id is then stored as the like id and the row is
     * redrawn. A non-comment item at the position is ignored.
     */
    @Override
    public final void onCommentLiked(CommentLike response, int position) {
        ArticleDetailResponse.ArticleComments comment;
        if (commentAdapter.items.get(position) instanceof ArticleDetailResponse.ArticleComments) {
            comment = (ArticleDetailResponse.ArticleComments) commentAdapter.items.get(position);
        } else {
            comment = null;
        }
        if (comment != null) {
            if (TextUtils.isEmpty(comment.getLike_id())) {
                comment.setIs_like("1");
                comment.setLikes(comment.getLikes() != null ? String.valueOf(Integer.parseInt(comment.getLikes()) + 1) : "1");
            } else if (comment.getIs_like().equalsIgnoreCase("1")) {
                comment.setIs_like("0");
                // Example: likes "3" becomes "2"; likes "1" or null becomes "0".
                comment.setLikes(comment.getLikes() != null && Integer.parseInt(comment.getLikes()) > 1 ? String.valueOf(Integer.parseInt(comment.getLikes()) - 1) : "0");
            } else if (comment.getIs_like().equalsIgnoreCase("0")) {
                comment.setIs_like("1");
                comment.setLikes(comment.getLikes() != null ? String.valueOf(Integer.parseInt(comment.getLikes()) + 1) : "1");
            }
            comment.setLike_id(response.getId());
            commentAdapter.updateComment(position, comment);
        }
    }

    @Override
    public final void notifyCommentChanged(int position) {
        commentAdapter.notifyItemChanged(position);
    }

    /**
     * The toolbar's up arrow acts as back; the item still goes on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * The spinner and the content container are always shown opposite to each other.
     */
    @Override
    public final void showLoading() {
        contentLayout.pbArticle.setVisibility(View.VISIBLE);
        contentLayout.article_llviewStub.setVisibility(View.GONE);
    }

    @Override
    public final void hideLoading() {
        contentLayout.pbArticle.setVisibility(View.GONE);
        contentLayout.article_llviewStub.setVisibility(View.VISIBLE);
    }

    /**
     * Only a login triggers a refresh; logout events are ignored here.
     */
    @Subscribe
    public void busReceiveLoginStatus(LoginStatusEvent event) {
        if (event.loggedIn)
            presenter.refresh();
    }

    /**
     * A refresh runs only when ads become enabled.
     */
    @Subscribe
    public void busReceiveAdStatus(AdStatusEvent event) {
        if (event.enabled)
            presenter.refresh();
    }

    /**
     * Handles a comment-count event. When its story id matches the current article id
     * (case-insensitively), the count is set from the event's total. A local comment is then built
     * from the event text, the current user's id, name and avatar, and the device name, using "NA"
     * when that name is empty. It gets zero likes and no like state, and is appended to the end of
     * the list.
     */
    @Subscribe
    public void busReceiveComment(CommentCountEvent event) {
        Logger.log(" " + event.comment.getStory_id() + " " + article.getId());
        if (event.comment.getStory_id().equalsIgnoreCase(article.getId())) {
            setCommentCount(event.comment.getTotal_comments());
            ArticleDetailResponse.ArticleComments comment = new ArticleDetailResponse.ArticleComments("",
                    event.comment.getStory_id(),
                    String.valueOf(presenter.getUserId()),
                    event.comment.getComment(),
                    TextUtils.isEmpty(getDeviceInfo().deviceName) ? "NA" : getDeviceInfo().deviceName);
            comment.setTemp(true);
            comment.setProfile_image_url(presenter.getProfileImageUrl());
            comment.setFirst_name(presenter.getFirstName());
            comment.setLikes("0");
            comment.setLike_id(null);
            comment.setIs_like(null);
            comment.setTemp(false);
            // Appending puts this comment at the opposite end from where addComment inserts,
            // because the list is reversed.
            commentAdapter.items.add(comment);
            commentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Lighter refresh than showArticleDetail: it rebinds the bottom bar, composer state, comments
     * and count, and leaves the web view, related articles and ads as they are.
     */
    @Override
    public final void refreshArticleDetail(ArticleDetailResponse articleDetail) {
        bottomViewLayout.bindArticleDetail(articleDetail);
        newCommentLayout.refreshProfileState();
        setComments(articleDetail.getComments_value());
        setCommentCount(articleDetail.getComments());
    }

    /**
     * Unregistering here matches the registration in onCreate, so events stop reaching this
     * activity once it is destroyed.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Places the loaded ad in the first Facebook slot (view type 2) that has none, redraws it and
     * requests the next ad unless that slot is the last row. Only one slot is filled per call, so
     * ads are filled in a chain, one per load.
     */
    @Override
    public final void onFacebookAdLoaded(NativeBannerAd facebookNativeBannerAd) {
        for (int i = 0; i < dealsAdapter.getItemCount(); i++) {
            if (dealsAdapter.getItemViewType(i) == 2) {
                FacebookAdItem adItem = (FacebookAdItem) dealsAdapter.items.get(i);
                if (adItem.nativeAd == null) {
                    adItem.nativeAd = facebookNativeBannerAd;
                    // Each slot's stored position stays equal to its index because showDeals
                    // records it at insertion and later insertions always land after it.
                    dealsAdapter.notifyItemChanged(adItem.position);
                    if (i != dealsAdapter.getItemCount() - 1) {
                        dealsAdapter.adsPresenter.loadNextAd(dealsAdapter.getItemViewType(i));
                    }
                    return;
                }
            }
        }
    }

    /**
     * Same chain as the Facebook callback, for AdMob slots (view type 3), also storing the
     * AdChoices icon URL.
     */
    @Override
    public final void onAdMobAdLoaded(com.google.android.gms.ads.formats.NativeAppInstallAd ad, String adChoiceIconUrl) {
        for (int i = 0; i < dealsAdapter.getItemCount(); i++) {
            if (dealsAdapter.getItemViewType(i) == 3) {
                GoogleAdItem adItem = (GoogleAdItem) dealsAdapter.items.get(i);
                if (adItem.nativeAd == null) {
                    adItem.nativeAd = ad;
                    adItem.adChoicesIconUrl = adChoiceIconUrl;
                    dealsAdapter.notifyItemChanged(adItem.position);
                    if (i != dealsAdapter.getItemCount() - 1) {
                        dealsAdapter.adsPresenter.loadNextAd(dealsAdapter.getItemViewType(i));
                    }
                    return;
                }
            }
        }
    }

    /**
     * Factory the ads presenter uses for native Facebook ads on this screen, with the article
     * native placement.
     */
    @Override
    public final NativeBannerAd createFacebookAd() {
        return new NativeBannerAd(this, FacebookAdPlacements.ARTICLE_NATIVE);
    }

    /**
     * Builder for native AdMob ads with the article native unit; the caller finishes and runs it.
     */
    @Override
    public final AdLoader.Builder createAdMobAd() {
        return new AdLoader.Builder(this, AdMobAdUnits.ARTICLE_NATIVE);
    }

    /**
     * Copies every field of the loaded publisher ad into the first publisher slot (view type 4)
     * whose ad unit type is still null, since a null type marks a slot as unfilled. It then
     * redraws that slot and chains the next load unless the slot is the last row. The fields are
     * copied onto the existing object, so the list keeps the same item.
     */
    @Override
    public final void updatePublisherAd(PublisherAdsResponse publisherAd) {
        for (int i = 0; i < dealsAdapter.getItemCount(); i++) {
            if (dealsAdapter.getItemViewType(i) == 4) {
                PublisherAdsResponse adItem = (PublisherAdsResponse) dealsAdapter.items.get(i);
                if (adItem.getAdUnitType() == null) {
                    adItem.setActivityExtras(publisherAd.getActivityExtras());
                    adItem.setActivityId(publisherAd.getActivityId());
                    adItem.setActivityName(publisherAd.getActivityName());
                    adItem.setAd_call_to_action(publisherAd.getAd_call_to_action());
                    adItem.setAd_height(publisherAd.getAd_height());
                    adItem.setAdChoicesIcon(publisherAd.getAdChoicesIcon());
                    adItem.setAdChoicesLinkUrl(publisherAd.getAdChoicesLinkUrl());
                    adItem.setAdCoverImage(publisherAd.getAdCoverImage());
                    adItem.setAdDescription(publisherAd.getAdDescription());
                    adItem.setAdIcon(publisherAd.getAdIcon());
                    adItem.setAdId(publisherAd.getAdId());
                    adItem.setAdOrder(publisherAd.getAdOrder());
                    adItem.setAdPlacementId(publisherAd.getAdPlacementId());
                    adItem.setAdPlacementName(publisherAd.getAdPlacementName());
                    adItem.setAdRawDescription(publisherAd.getAdRawDescription());
                    adItem.setAdTitle(publisherAd.getAdTitle());
                    adItem.setAdSubTitle(publisherAd.getAdSubTitle());
                    adItem.setAdUnitId(publisherAd.getAdUnitId());
                    adItem.setAdUnitType(publisherAd.getAdUnitType());
                    adItem.setAffiliate_logo(publisherAd.getAffiliate_logo());
                    adItem.setAffiliate_name(publisherAd.getAffiliate_name());
                    adItem.setBannerAdsImageUrl(publisherAd.getBannerAdsImageUrl());
                    adItem.setCountryId(publisherAd.getCountryId());
                    adItem.setDateAdded(publisherAd.getDateAdded());
                    adItem.setDateModified(publisherAd.getDateModified());
                    adItem.setHeight(publisherAd.getHeight());
                    adItem.setMrp_amount(publisherAd.getMrp_amount());
                    adItem.setOffers(publisherAd.getOffers());
                    adItem.setOpenUrl(publisherAd.getOpenUrl());
                    dealsAdapter.notifyItemChanged(adItem.getItemPosition());
                    if (i != dealsAdapter.getItemCount() - 1) {
                        dealsAdapter.adsPresenter.loadNextAd(dealsAdapter.getItemViewType(i));
                    }
                    return;
                }
            }
        }
    }

    /**
     * Opens the deal's click URL through IntentUtils.
     */
    @Override
    public final void openDeal(ArticleWidgetDealsResponse deal) {
        IntentUtils.openUrl(this, deal.getClick_url());
    }

    /**
     * Loads a related article in this same activity: a summary is built from it with the tag
     * "TAG", it replaces the current article, and the summary-then-detail flow runs again, so
     * later comment events are matched against the new id.
     */
    @Override
    public final void openSimilarArticle(ArticleDetailResponse.ArticleDetailSimilarArticleResponse similarArticle) {
        ArticleListResponse article = new ArticleListResponse();
        article.setImagePath(similarArticle.getImage_path());
        article.setTitle(similarArticle.getTitle());
        article.setTags("TAG");
        article.setStoryId(similarArticle.getStory_id());
        article.setId(similarArticle.getId());
        article.setComments(similarArticle.getComments());
        this.article = article;
        showArticleSummary(article);
    }

    /**
     * Anchors the popup on the comment row's description view. The row must be laid out, because
     * findViewHolderForAdapterPosition returns null for rows that are not.
     */
    @Override
    public final void showCommentMenu(ArticleDetailResponse.ArticleComments comment) {
        PopupMenu menu = new PopupMenu(ArticleActivity.this, ((CommentViewHolder) contentLayout.rvComments.findViewHolderForAdapterPosition(commentAdapter.indexOf(comment))).tvDescription);
        menu.setOnMenuItemClickListener(item -> onCommentMenuClick(comment, item));
        menu.inflate(R.menu.menu_comment);
        menu.show();
    }

    /**
     * Only the edit item does anything: it clears the review id, stamps the user id, the device
     * name (or "NA") and is_emoji "0" on the comment, then puts the composer into edit mode. Every
     * item is reported as handled.
     */
    private boolean onCommentMenuClick(ArticleDetailResponse.ArticleComments comment, MenuItem item) {
        if (item.getItemId() == R.id.comment_edit) {
            comment.setReview_id("");
            comment.setProfile_id(String.valueOf(presenter.getUserId()));
            comment.setDevice_name(getDeviceName() != null && !getDeviceName().equalsIgnoreCase("") ? getDeviceName() : "NA");
            comment.setIs_emoji("0");
            newCommentLayout.setEditingComment(true, comment);
        }
        return true;
    }

    /**
     * Like, comment and share bar under the article body; its actions read the detail stored by
     * bindArticleDetail.
     */
    static class IncludedWebViewBottomViewLayout {
        @BindView(R.id.article_llLike)
        LinearLayout article_llLike;
        @BindView(R.id.article_ivLike)
        AppCompatImageView article_ivLike;
        @BindView(R.id.article_tvLike)
        AppCompatTextView article_tvLike;
        @BindView(R.id.article_llComment)
        LinearLayout article_llComment;
        @BindView(R.id.article_ivComment)
        AppCompatImageView article_ivComment;
        @BindView(R.id.article_tvComment)
        AppCompatTextView article_tvComment;
        @BindView(R.id.article_llShare)
        LinearLayout article_llShare;
        @BindView(R.id.article_ivShare)
        AppCompatImageView article_ivShare;
        @BindView(R.id.article_tvShare)
        AppCompatTextView article_tvShare;

        private View view;
        /**
         * Package-visible so that onStoryLiked in the activity can update the same detail object.
         */
        ArticleDetailResponse articleDetail;

        public IncludedWebViewBottomViewLayout(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }

        /**
         * Stores the detail and draws the like count, like state and comment count from it.
         */
        public final void bindArticleDetail(ArticleDetailResponse articleDetail) {
            this.articleDetail = articleDetail;
            setLikeCount(articleDetail.getLikes());
            setLikeState(articleDetail.getIs_like());
            setCommentCountText(articleDetail.getComments());
        }

        /**
         * Empty or "0" shows the zero-likes string; any other value must parse as an integer and
         * chooses a plural form. Example: "1" uses the singular quantity form and "7" the plural
         * one.
         */
        public final void setLikeCount(String likeCount) {
            if (TextUtils.isEmpty(likeCount) || likeCount.equalsIgnoreCase("0")) {
                article_tvLike.setText(view.getContext().getResources().getString(R.string.story_zero_like));
            } else {
                article_tvLike.setText(view.getContext().getResources().getQuantityString(R.plurals.likes, Integer.parseInt(likeCount), Integer.parseInt(likeCount)));
            }
        }

        /**
         * Empty or "0" shows the unliked icon and color, "1" the liked ones; any other value
         * leaves the current look.
         */
        public final void setLikeState(String isLiked) {
            if (TextUtils.isEmpty(isLiked) || isLiked.equalsIgnoreCase("0")) {
                article_ivLike.setImageResource(R.drawable.icr_like_unselected);
                article_tvLike.setTextColor(view.getContext().getResources().getColor(R.color.theme_color_secondary));
            } else if (isLiked.equalsIgnoreCase("1")) {
                article_ivLike.setImageResource(R.drawable.icr_like_selected);
                article_tvLike.setTextColor(view.getContext().getResources().getColor(R.color.theme_color_blue));
            }
        }

        /**
         * Follows the same rules as setLikeCount, with the comment strings and plurals.
         */
        public final void setCommentCountText(String commentCount) {
            if (TextUtils.isEmpty(commentCount) || commentCount.equalsIgnoreCase("0")) {
                article_tvComment.setText(view.getContext().getResources().getString(R.string.story_zero_comments));
            } else {
                article_tvComment.setText(view.getContext().getResources().getQuantityString(R.plurals.comments, Integer.parseInt(commentCount), Integer.parseInt(commentCount)));
            }
        }

        /**
         * Shows the stored count plus one without changing what is stored; the stored count
         * changes only in onStoryLiked.
         */
        private void incrementLikeCount() {
            if (TextUtils.isEmpty(articleDetail.getLikes())) {
                setLikeCount("1");
            } else {
                setLikeCount(String.valueOf(Integer.parseInt(articleDetail.getLikes()) + 1));
            }
        }

        /**
         * Like tap. A logged-out user gets the prompt. Otherwise the bar is disabled until
         * onStoryLiked, and the screen is updated before the request is sent. An existing like id
         * with is_like "1" sends an unlike; an existing id otherwise sends a like again; no id
         * sends a new like with an empty id. Example: likes "5" while liked shows 4 and sends
         * is_like "0".
         */
        @OnClick(R.id.article_llLike)
        protected void onLikeClicked() {
            if (((ArticleActivity) view.getContext()).presenter.getUserId() == 0L) {
                ((ArticleActivity) view.getContext()).showLoginPrompt();
                return;
            }
            ArticlePresenter<ArticleView> presenter = ((ArticleActivity) view.getContext()).presenter;
            StoryLikeResponse likeObject;
            if (((ArticleActivity) view.getContext()).presenter.getUserId() == 0L) {
                likeObject = new StoryLikeResponse();
            } else {
                article_llLike.setFocusable(false);
                article_llLike.setClickable(false);
                likeObject = new StoryLikeResponse(articleDetail.getId(), String.valueOf(((ArticleActivity) view.getContext()).presenter.getUserId()));
                // The story like is always sent with adapter position 0.
                likeObject.setAdapterPosition(0);
                // A like id holding the literal text "null" counts as absent, the same as an empty
                // one.
                if (!TextUtils.isEmpty(articleDetail.getLike_id()) && !articleDetail.getLike_id().equalsIgnoreCase("null")) {
                    if (articleDetail.getIs_like().equalsIgnoreCase("1")) {
                        likeObject.setId(articleDetail.getLike_id());
                        likeObject.setIs_like("0");
                        setLikeState("0");
                        if (TextUtils.isEmpty(articleDetail.getLikes())) {
                            setLikeCount("0");
                        } else {
                            setLikeCount(String.valueOf(Integer.parseInt(articleDetail.getLikes()) - 1));
                        }
                    } else {
                        likeObject.setId(articleDetail.getLike_id());
                        likeObject.setIs_like("1");
                        setLikeState("1");
                        incrementLikeCount();
                    }
                } else {
                    likeObject.setId("");
                    likeObject.setIs_like("1");
                    setLikeState("1");
                    incrementLikeCount();
                }
            }
            presenter.likeStory(likeObject);
        }

        /**
         * Opens the comments screen for this article, using "story_id" as the type and the
         * detail's id.
         */
        @OnClick(R.id.article_llComment)
        protected void onCommentClicked() {
            Intent intent = new Intent(view.getContext(), CommentsActivity.class);
            intent.putExtra("type", "story_id");
            intent.putExtra("id", articleDetail.getId());
            view.getContext().startActivity(intent);
        }

        @OnClick(R.id.article_llShare)
        protected void shareArticle() {
            // The share link is the APP_SHARE_URL string, then "tech/", then the detail's url
            // value.
            ShareHelper.share(view.getContext(), view.getContext().getString(R.string.APP_SHARE_URL) + "tech/" + articleDetail.getUrl());
        }
    }

    /**
     * Article body holder: header, author, HTML body, deals, related articles, comments and the
     * banner ad container.
     */
    static class IncludedContentLayout {
        @BindView(R.id.article_tvTag)
        AppCompatTextView article_tvTag;
        @BindView(R.id.article_tvTitle)
        AppCompatTextView article_tvTitle;
        @BindView(R.id.article_llviewStub)
        LinearLayoutCompat article_llviewStub;
        @BindView(R.id.article_progressbar)
        ProgressBar pbArticle;
        @BindView(R.id.article_bottom_view)
        View article_bottom_view;
        @BindView(R.id.article_tvIsExpert)
        AppCompatTextView article_tvIsExpert;
        @BindView(R.id.article_webview)
        ArticleWebView article_webview;
        @BindView(R.id.article_webview_progressbar)
        ProgressBar article_webview_progressbar;
        @BindView(R.id.article_clBlogger)
        ConstraintLayout article_clBloggerLayout;
        @BindView(R.id.article_ivBloggerPicture)
        AppCompatImageView article_ivBloggerPicture;
        @BindView(R.id.article_tvBloggerName)
        AppCompatTextView article_tvBloggerName;
        @BindView(R.id.article_tvBloggerDate)
        AppCompatTextView article_tvBloggerDate;
        @BindView(R.id.banner_container)
        LinearLayout container;
        @BindView(R.id.article_clDeals)
        ConstraintLayout article_clDeals;
        @BindView(R.id.product_article_content_tvDealsSeeAll)
        AppCompatTextView product_article_content_tvDealsSeeAll;
        @BindView(R.id.product_article_content_rvDeals)
        RecyclerView rvDeals;
        @BindView(R.id.article_clRelatedArticle)
        ConstraintLayout article_clRelatedArticle;
        @BindView(R.id.product_article_content_tvArticleSeeAll)
        AppCompatTextView product_article_content_tvArticleSeeAll;
        @BindView(R.id.product_article_content_rvArticles)
        RecyclerView rvArticles;
        @BindView(R.id.article_content_comment)
        View article_content_comment;
        @BindView(R.id.article_llCommentCountView)
        LinearLayoutCompat article_llCommentCountView;
        @BindView(R.id.article_tvCommentCount)
        AppCompatTextView article_tvCommentCount;
        @BindView(R.id.article_tvViewAllComments)
        AppCompatTextView article_tvViewAllComments;
        @BindView(R.id.product_article_content_rvComments)
        RecyclerView rvComments;

        View view;
        /**
         * Set by setAuthorDetails; showBlogger opens nothing while it is empty.
         */
        String authorProfileId;
        ArticleDetailResponse articleDetail;

        public IncludedContentLayout(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }

        /**
         * An empty tag hides the tag view rather than showing blank text.
         */
        public final void setTag(String tag) {
            if (TextUtils.isEmpty(tag)) {
                article_tvTag.setVisibility(View.GONE);
            } else {
                article_tvTag.setText(tag);
                article_tvTag.setVisibility(View.VISIBLE);
            }
        }

        /**
         * An empty title falls back to the app name.
         */
        public final void setTitle(String title) {
            if (TextUtils.isEmpty(title)) {
                article_tvTitle.setText(R.string.app_name);
            } else {
                article_tvTitle.setText(title);
            }
        }

        /**
         * The author image URL is built from the author id and shown as a circle, with the profile
         * icon on error. A missing name shows the app name. A date is formatted by DateFormatter,
         * and the raw string is shown if parsing fails. An empty date leaves the view's current
         * text.
         */
        public final void setAuthorDetails(ArticleDetailResponse articleDetail, Picasso imageLoader) {
            String bloggerProfileImg = "https://api.app.example/app/blog_author_images/" + articleDetail.getAuthor_id() + "/1.jpg";
            if (imageLoader != null) {
                if (TextUtils.isEmpty(bloggerProfileImg)) {
                    imageLoader.load(R.mipmap.ic_launcher_round).error(R.mipmap.ic_launcher_round).transform(new CircleTransform()).into(article_ivBloggerPicture);
                } else {
                    imageLoader.load(bloggerProfileImg).error(R.drawable.icr_home_drawer_profile).transform(new CircleTransform()).into(article_ivBloggerPicture);
                }
            }
            String bloggerName = articleDetail.getAuthor_name();
            if (TextUtils.isEmpty(bloggerName)) {
                article_tvBloggerName.setText(R.string.app_name);
            } else {
                article_tvBloggerName.setText(bloggerName);
            }
            String bloggerDate = articleDetail.getCreated_at();
            if (!TextUtils.isEmpty(bloggerDate)) {
                try {
                    article_tvBloggerDate.setText(DateFormatter.formatDate(bloggerDate));
                } catch (ParseException e) {
                    article_tvBloggerDate.setText(bloggerDate);
                    e.printStackTrace();
                }
            }

            authorProfileId = articleDetail.getAuthor_profile_id();
        }

        /**
         * Opens the author's profile, passing the id under the key read from the target string
         * resource.
         */
        @OnClick(R.id.article_clBlogger)
        protected void showBlogger() {
            if (TextUtils.isEmpty(authorProfileId))
                return;

            Intent intent = new Intent(view.getContext(), UserProfileActivity.class);
            intent.putExtra(view.getContext().getString(R.string.target), authorProfileId);
            view.getContext().startActivity(intent);
        }

        /**
         * Attaches the progress bar, sets up the client and settings, turns on JavaScript and
         * loads the HTML; all of this runs on every call, including when a related article is
         * loaded.
         */
        public final void setWebViewContent(String description) {
            article_webview.setProgressBar(article_webview_progressbar);
            article_webview.configureClient();
            article_webview.configureSettings();
            article_webview.getSettings().setJavaScriptEnabled(true);
            article_webview.setHtml(0L, description);
        }

        public final void setRelatedArticlesVisible(boolean visible) {
            if (visible) {
                article_clRelatedArticle.setVisibility(View.VISIBLE);
            } else {
                article_clRelatedArticle.setVisibility(View.GONE);
            }
        }

        public final void setDealsVisible(boolean visible) {
            if (visible) {
                article_clDeals.setVisibility(View.VISIBLE);
            } else {
                article_clDeals.setVisibility(View.GONE);
            }
        }

        /**
         * Empty or "0" hides the header and list and shows the start-commenting prompt. Otherwise
         * it shows "N Comments" and the list, and shows "View all comments" only above four.
         * Example: "4" hides the link and "5" shows it.
         */
        public final void setCommentCount(String commentCount) {
            if (TextUtils.isEmpty(commentCount) || commentCount.equalsIgnoreCase("0")) {
                article_llCommentCountView.setVisibility(View.GONE);
                rvComments.setVisibility(View.GONE);
                article_tvViewAllComments.setText("  No Comments! Mind sharing your views ? \n Start Commenting ! ");
                article_tvViewAllComments.setVisibility(View.VISIBLE);
            } else {
                article_tvViewAllComments.setVisibility(Integer.parseInt(commentCount) > 4 ? View.VISIBLE : View.GONE);
                article_tvViewAllComments.setText("View all comments");
                article_tvCommentCount.setText(commentCount + " Comments ");
                rvComments.setVisibility(View.VISIBLE);
                article_llCommentCountView.setVisibility(View.VISIBLE);
            }
        }

        @OnClick(R.id.article_tvViewAllComments)
        protected void showAllComments() {
            // The empty state is detected by the link's text, so this string must match the prompt
            // set in setCommentCount exactly.
            if (article_tvViewAllComments.getText().toString().equalsIgnoreCase("  No Comments! Mind sharing your views ? \n Start Commenting ! "))
                return;

            Intent intent = new Intent(view.getContext(), CommentsActivity.class);
            intent.putExtra("type", "story_id");
            intent.putExtra("id", articleDetail.getId());
            view.getContext().startActivity(intent);
        }

        // 2: Facebook banner, 3: AdMob banner, 4: publisher ad loaded by the presenter
        public final void setAds(int adType, ArticlePresenter<ArticleView> presenter) {
            // For types 2 and 3 a medium-rectangle banner is built and starts loading, old banners
            // of the same kind in the container are destroyed, and the new one replaces them. Type
            // 4 asks the presenter, whose result arrives in showPublisherAd. Only the Facebook
            // listener changes the container's visibility.
            switch (adType) {
                case 2: {
                    AdView adView = new AdView(view.getContext(), FacebookAdPlacements.ARTICLE_BANNER,
                            com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            container.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            container.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    });
                    adView.loadAd();
                    // Old banner views are destroyed before they are removed so the ad library can
                    // release them; only views of the same library's class are destroyed.
                    for (int i = 0; i < container.getChildCount(); i++) {
                        View child = container.getChildAt(i);
                        if (child instanceof AdView) {
                            ((AdView) child).destroy();
                        }
                    }
                    container.removeAllViews();
                    container.addView(adView);
                    return;
                }
                case 3: {
                    com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(view.getContext());
                    adView.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
                    adView.setAdUnitId(AdMobAdUnits.ARTICLE_BANNER);
                    adView.loadAd(new AdRequest.Builder().build());
                    for (int i = 0; i < container.getChildCount(); i++) {
                        View child = container.getChildAt(i);
                        if (child instanceof com.google.android.gms.ads.AdView) {
                            ((com.google.android.gms.ads.AdView) child).destroy();
                        }
                    }
                    container.removeAllViews();
                    container.addView(adView);
                    return;
                }
                case 4:
                    presenter.loadPublisherAd();
                    break;
                default:
                    break;
            }
        }

        /**
         * Ignores a null ad or one with id 0, and does nothing when the unit type is empty. A
         * "native" type (any case) inflates the native card, and any other type inflates the
         * banner; either one replaces the container's contents.
         */
        public final void showPublisherAd(PublisherAdsResponse publisherAdsResponse) {
            if (publisherAdsResponse == null || publisherAdsResponse.getAdId() == 0) {
                return;
            }
            if (!TextUtils.isEmpty(publisherAdsResponse.getAdUnitType())) {
                container.setVisibility(View.VISIBLE);
                if (publisherAdsResponse.getAdUnitType().equalsIgnoreCase("native")) {
                    CardView bannerLayout = (CardView) LayoutInflater.from(view.getContext()).inflate(R.layout.layout_ad_publisher_native, container, false);
                    container.removeAllViews();
                    container.addView(bannerLayout);
                    ImageView ad_icon = (ImageView) bannerLayout.findViewById(R.id.publisher_ivThumnail);
                    TextView ad_title = (TextView) bannerLayout.findViewById(R.id.publisher_tvTitle);
                    TextView ad_subtitle = (TextView) bannerLayout.findViewById(R.id.publisher_tvWidgetPrice);
                    Button ad_call_to_action = (Button) bannerLayout.findViewById(R.id.publisher_btnBuyDeal);

                    TextView tvWidgetStrikePrice = (TextView) bannerLayout.findViewById(R.id.publisher_tvWidgetStrikePrice);
                    TextView tvWidgetExtra = (TextView) bannerLayout.findViewById(R.id.publisher_tvWidgetExtra);
                    LinearLayout llWidgetOffers = (LinearLayout) bannerLayout.findViewById(R.id.publisher_llWidgetOffers);

                    // The affiliate logo is shown in the icon slot; with no logo the icon is
                    // hidden.
                    if (!TextUtils.isEmpty(publisherAdsResponse.getAffiliate_logo())) {
                        Picasso.with(view.getContext()).load(publisherAdsResponse.getAffiliate_logo()).into(ad_icon);
                        ad_icon.setVisibility(View.VISIBLE);
                    } else {
                        ad_icon.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(publisherAdsResponse.getMrp_amount())) {
                        tvWidgetStrikePrice.setText(publisherAdsResponse.getMrp_amount());
                        tvWidgetStrikePrice.setVisibility(View.VISIBLE);
                    } else {
                        tvWidgetStrikePrice.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(publisherAdsResponse.getOffers())) {
                        tvWidgetExtra.setText(publisherAdsResponse.getOffers());
                        llWidgetOffers.setVisibility(View.VISIBLE);
                    } else {
                        llWidgetOffers.setVisibility(View.GONE);
                    }


                    // Concatenating with "" means a null field is shown as the text "null". Any
                    // exception in this block is printed and the card stays as far as it was
                    // built.
                    try {
                        ad_title.setText("" + publisherAdsResponse.getAdTitle());
                        ad_subtitle.setText("" + publisherAdsResponse.getAdDescription());
                        ad_call_to_action.setText("" + publisherAdsResponse.getAd_call_to_action());

                        if (!TextUtils.isEmpty(publisherAdsResponse.getAdChoicesIcon()) && TextUtils.isEmpty(publisherAdsResponse.getAffiliate_logo())) {
                            Picasso.with(view.getContext()).load(publisherAdsResponse.getAdChoicesIcon()).into(ad_icon);
                        }
                        // Connect the Native Ad Click


                        ad_call_to_action.setOnClickListener(v -> {
                            onNativeAdClick(publisherAdsResponse, v);
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {
                    // Banner form: the layout turns white once the image has loaded, it is hidden
                    // when there is no image URL, and tapping it opens the ad.
                    final ConstraintLayout bannerLayout = (ConstraintLayout) LayoutInflater.from(view.getContext()).inflate(R.layout.layout_ad_publisher_banner, container, false);
                    container.removeAllViews();
                    container.addView(bannerLayout);
                    ImageView imageWidget = (ImageView) bannerLayout.findViewById(R.id.publisher_ivWidgetPoster);


                    if (!TextUtils.isEmpty(publisherAdsResponse.getBannerAdsImageUrl())) {
                        Picasso.with(view.getContext()).load(publisherAdsResponse.getBannerAdsImageUrl()).into(imageWidget, new com.squareup.picasso.Callback() {
                            @Override
                            public final void onSuccess() {
                                bannerLayout.setBackgroundColor(Color.WHITE);
                            }

                            @Override
                            public final void onError() {

                            }
                        });

                    } else {
                        bannerLayout.setVisibility(View.GONE);
                    }

                    bannerLayout.setOnClickListener(v -> {
                        onBannerAdClick(publisherAdsResponse, v);
                    });
                }
            }
        }


        private void onBannerAdClick(PublisherAdsResponse publisherAdsResponse, View view) {
            openAd(publisherAdsResponse);
        }

        private void onNativeAdClick(PublisherAdsResponse publisherAdsResponse, View view) {
            openAd(publisherAdsResponse);
        }

        /**
         * Opens the ad's URL when there is one. Otherwise it starts an explicit intent by class
         * name, adding each activity extra as a key/value string. Any exception, such as there
         * being no activity by that name, is swallowed, so the tap does nothing.
         */
        private void openAd(PublisherAdsResponse publisherAdsResponse) {
            if (!TextUtils.isEmpty(publisherAdsResponse.getOpenUrl())) {
                IntentUtils.openUrl(view.getContext(), publisherAdsResponse.getOpenUrl());
            } else {
                try {
                    Intent newIntent = new Intent();
                    newIntent.setClassName(view.getContext(), publisherAdsResponse.getActivityName());

                    for (int i = 0; i < publisherAdsResponse.getActivityExtras().size(); i++) {
                        newIntent.putExtra(publisherAdsResponse.getActivityExtras().get(i).key,
                                publisherAdsResponse.getActivityExtras().get(i).value);
                    }
                    view.getContext().startActivity(newIntent);
                } catch (Exception e) {

                }
            }
        }

    }
}
