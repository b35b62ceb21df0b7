/*
 * Shows a paged, swipe-refreshable list of articles for one tag, which arrives as the parcelled
 * "nav_article_item" extra. The activity owns the views and the ArticleAdapter, while the injected
 * TagArticlePresenter loads pages. The presenter calls back through the TagArticleView methods
 * here to add articles, toggle the progress bar and the load-more footer, update likes, and open
 * articles, links or videos. onRefresh is the single loading entry point: onCreate calls it once
 * and each swipe calls it again, resetting the list and the presenter's paging to page 1.
 */
package com.jalrarel.phonecompare.screens.tag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.ArticleListResponse;
import com.jalrarel.phonecompare.Application.network.response.StoryLikeResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.ext.utils.IntentUtils;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.pagination.PaginationViewHolder;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.article.ArticleActivity;
import com.jalrarel.phonecompare.screens.base.BaseActivity;
import com.jalrarel.phonecompare.screens.home.navMaster.exRecycleView.Child;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.stories.ArticleAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.story.StorySwipeViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.story.StoryDescriptionImageViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.story.StoryDescriptionViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.story.StoryImageViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.story.StoryYoutubeViewHolder;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

public class TagArticleActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        TagArticleView {

    @Inject
    TagArticlePresenter<TagArticleView> presenter;
    /**
     * Root views of included layouts; the nested holder classes are bound to them, so the inner
     * toolbar and progress bar are reached through toolbarLayout and progressLayout.
     */
    @BindView(R.id.tag_progress)
    View progress;
    @BindView(R.id.tag_toolbar)
    View toolbar;
    private IncludedToolbarLayout toolbarLayout;
    private IncludedProgressbarLayout progressLayout;
    @BindView(R.id.tag_swipe_container)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tag_rvArticle)
    RecyclerView rvArticle;
    /**
     * Created on the first onRefresh and reused afterwards; later refreshes only clear its items.
     */
    private ArticleAdapter<AdItem> adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Set by the presenter through setLoading and reset to false on each refresh.
     */
    private boolean loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_article);
        // Injection has to come before presenter.view is set, and ButterKnife.bind before the
        // nested holders, since they look inside the toolbar and progress views it assigns.
        activityComponent.inject(this);
        unbinder = ButterKnife.bind(this);
        presenter.view = this;

        toolbarLayout = new IncludedToolbarLayout();
        progressLayout = new IncludedProgressbarLayout();

        // Binding each holder to its included root limits the R.id.toolbar and R.id.progress
        // lookups to that layout; the bound toolbar then becomes the action bar configured below.
        ButterKnife.bind(toolbarLayout, toolbar);
        ButterKnife.bind(progressLayout, progress);
        setSupportActionBar(toolbarLayout.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Article");

        // The first load starts at once, and the listener is attached afterwards, so later pulls
        // reuse the same reset-and-load path.
        onRefresh();
        swipe.setOnRefreshListener(this);
    }
    
    /**
     * Holds the toolbar found inside the included toolbar layout;
     * TagArticleActivity$IncludedToolbarLayout_ViewBinding fills and clears its field.
     */
    static class IncludedToolbarLayout {
        @BindView(R.id.toolbar)
        Toolbar toolbar;
    }

    /**
     * Holds the progress bar of the included progress layout; showProgress toggles it.
     */
    static class IncludedProgressbarLayout {
        @BindView(R.id.progress)
        ProgressBar progressBar;
    }

    @Override
    public void onRefresh() {
        // The adapter, layout manager and RecyclerView setup run only on the first call.
        if (null == adapter) {
            // The factory tells the adapter how to inflate each row kind: ad rows for three ad
            // sources, a pagination footer, and story rows chosen by view type.
            adapter = new ArticleAdapter<>(new ArticleAdapter.ViewHolderFactory<AdItem>() {

                @Override
                public FacebookAdHolder<AdItem> createFacebookAdViewHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_ad_facebook, parent, false);
                    return new FacebookAdHolder<>(view, new FacebookAdViewHolder2<>(view));
                }

                @Override
                public GoogleAdHolder<AdItem> createGoogleAdViewHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_ad_google_app_install, parent, false);
                    return new GoogleAdHolder<>(view, new GoogleAdViewHolder2<>(view));
                }

                @Override
                public PublisherAdHolder<AdItem> createPublisherAdViewHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_ad_publisher, parent, false);
                    return new PublisherAdHolder<>(view, new PublisherAdsViewHolder<>(view));
                }

                @Override
                public PaginationHolder<AdItem> createPaginationViewHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.progress_dialog_pagination, parent, false);
                    return new PaginationHolder<>(view, new PaginationViewHolder<>(view));
                }

                @Override
                public StoryHolder<AdItem> createStoryViewHolder(ViewGroup parent, int viewType) {
                    // Each story view type from 36 to 40 gets its own layout and holder; any other
                    // type returns null to the adapter.
                    switch (viewType) {
                        case 36: {
                            View view = getLayoutInflater().inflate(R.layout.layout_story_title_plus_description, parent, false);
                            return new StoryHolder<>(view, new StoryDescriptionViewHolder<>(view, presenter.getPicasso()));
                        }
                        case 37: {
                            View view = getLayoutInflater().inflate(R.layout.layout_story_title_plus_image, parent, false);
                            return new StoryHolder<>(view, new StoryImageViewHolder<>(view, presenter.getPicasso()));
                        }
                        case 38: {
                            View view = getLayoutInflater().inflate(R.layout.layout_story_title_plus_description_plus_image, parent, false);
                            // This holder also receives the presenter's user id as a string.
                            return new StoryHolder<>(view, new StoryDescriptionImageViewHolder<>(view, presenter.getPicasso(), String.valueOf(presenter.getUserId())));
                        }
                        case 39: {
                            View view = getLayoutInflater().inflate(R.layout.layout_story_youtube, parent, false);
                            return new StoryHolder<>(view, new StoryYoutubeViewHolder<>(view, presenter.getPicasso()));
                        }
                        case 40: {
                            View view = getLayoutInflater().inflate(R.layout.layout_story_swipe, parent, false);
                            return new StoryHolder<>(view, new StorySwipeViewHolder<>(view));
                        }
                        default:
                            return null;
                    }
                }
            }, this, presenter.getAdConfig(), presenter);

            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            rvArticle.setLayoutManager(layoutManager);
            rvArticle.setItemAnimator(new DefaultItemAnimator());
            rvArticle.setNestedScrollingEnabled(true);
            rvArticle.setHasFixedSize(false);
            adapter.setHasStableIds(false);
            rvArticle.setAdapter(adapter);

        }
        // On every call the adapter's click stream is handed to the presenter, and a
        // PaginationScrollListener tied to the presenter and layoutManager is added.
        presenter.bindItemClicks(adapter.itemClicks);
        rvArticle.addOnScrollListener(new TagArticlePresenter.PaginationScrollListener(presenter, layoutManager));

        // The swipe spinner is stopped and the old items are cleared and redrawn before the tag is
        // read and page 1 is requested.
        loading = false;
        swipe.setRefreshing(false);
        adapter.items.clear();
        adapter.notifyDataSetChanged();
        // For example, a Child named "Android" with id 12 gives the title "#Android" and a tagId
        // of "12", which is stored on the presenter and passed to loadArticles.
        Child item = Parcels.unwrap(getIntent().getParcelableExtra("nav_article_item"));
        getSupportActionBar().setTitle("#"+item.getName());
        String tagId = presenter.tagId = String.valueOf(item.getId());
        // Setting firstLoad and page = 1 restarts the presenter's paging; progress is shown
        // through presenter.view, which is this activity.
        presenter.firstLoad = true;
        presenter.page = 1;
        presenter.view.showProgress(true);
        presenter.loadArticles(tagId);

    }

    @Override
    public final void showArticles(List<ArticleListResponse> responseList) {
        // Appends each page the presenter delivers; earlier pages stay, because only onRefresh
        // clears the list.
        adapter.addItems(responseList);
    }

    @Override
    public final void trackScreen(final Tracker tracker) {
        // Reports the class's simple name, "TagArticleActivity", as the analytics screen.
        tracker.setScreenName(getClass().getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }


    @Override
    public final void openArticle(ArticleListResponse response) {
        // The article is parcelled under "af_article", the key SplashActivity also uses for
        // ArticleActivity, and the click is then tracked with the article title.
        Intent i = new Intent(this, ArticleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("af_article", Parcels.wrap(response));
        i.putExtras(bundle);
        startActivity(i);
        EventTracker.trackEvent("click", "article", response.getTitle());
    }

    @Override
    public final void updateLike(StoryLikeResponse response) {
        // The adapter position carried in the response locates the row, and the item there is cast
        // to ArticleListResponse.
        ArticleListResponse article = (ArticleListResponse) adapter.getItem(response.getAdapterPosition());
        article.setLikeId(response.getId());
        article.setIsLike(response.getIs_like());
        // An empty count is read as 0, is_like "1" adds one like, and any other value removes one.
        // For example, likes "5" becomes "6" for "1" and "4" for "0", and an empty count becomes
        // "1" on a like. A non-numeric count makes parseInt throw.
        int likes = TextUtils.isEmpty(article.getLikes()) ? 0 : Integer.parseInt(article.getLikes());
        article.setLikes(String.valueOf(
                response.getIs_like().equalsIgnoreCase("1")
                        ? likes + 1
                        : likes - 1));
        // Writes the changed article back at the same position so that row is redrawn.
        adapter.updateItem(response.getAdapterPosition(), article);
    }

    @Override
    public final void openUrl(String url) {
        IntentUtils.openUrl(this, url);
    }

    @Override
    public final void playVideo(String videoId) {
        // When the YouTube service is unavailable the user only sees a message and no player
        // starts.
        if (YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(this) != YouTubeInitializationResult.SUCCESS) {
            showMessage("Youtube Player Error");
            return;
        }
        startActivity(YouTubeStandalonePlayer.createVideoIntent(this, "YOUR_YOUTUBE_API_KEY", videoId));
    }

    @Override
    public final void setLoading(boolean loadmore) {
        // Stores the flag the presenter sends; onRefresh sets it back to false.
        loading = loadmore;
    }

    @Override
    public final void showProgress(boolean loading) {
        // The parameter, not the loading field, decides visibility; GONE also frees the bar's
        // layout space.
        if (loading) {
            progressLayout.progressBar.setVisibility(View.VISIBLE);
        } else {
            progressLayout.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showLoadMore(boolean show) {
        // Adds or removes the adapter's loading footer row at the presenter's request.
        if (show) {
            this.adapter.addLoadingFooter();
        } else {
            this.adapter.removeLoadingFooter();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow arrives as android.R.id.home and acts like Back; the event is
        // still passed on to super.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


}
