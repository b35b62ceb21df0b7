/*
 * Shows the article dashboard: a horizontal list of categories above a vertical list of stories
 * with ad slots mixed in, plus swipe-to-refresh, paging and a search action. The presenter is
 * injected in onAttach. It loads the data and calls back into the view methods here, and both
 * adapters send their row clicks to it. Ad loaders fill empty ad placeholders in the article
 * adapter one at a time, and each filled slot asks for the next ad. EventBus events for login and
 * ad status rebuild both lists, while like and comment events patch a single story in place. The
 * first load waits until the view exists and the fragment is visible.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.articles;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.ArticleListResponse;
import com.jalrarel.phonecompare.Application.network.response.CommentsResponse;
import com.jalrarel.phonecompare.Application.network.response.HomeArticleResponse;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.Application.network.response.StoryLikeResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.VerticalSwipeRefreshLayout;
import com.jalrarel.phonecompare.ext.utils.IntentUtils;
import com.jalrarel.phonecompare.ext.utils.NetworkUtils;
import com.jalrarel.phonecompare.screens.events.AdStatusEvent;
import com.jalrarel.phonecompare.screens.events.ArticleLikeEvent;
import com.jalrarel.phonecompare.screens.events.CommentCountEvent;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.units.facebook.FacebookAdPlacements;
import com.jalrarel.phonecompare.screens.ads.units.google.AdMobAdUnits;
import com.jalrarel.phonecompare.screens.ads.pagination.LoadingItem;
import com.jalrarel.phonecompare.screens.ads.pagination.PaginationViewHolder;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdItem;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.article.ArticleActivity;
import com.jalrarel.phonecompare.screens.base.BaseFragment;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.stories.ArticleAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.story.StoryDescriptionImageViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.story.StoryDescriptionViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.story.StoryImageViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.story.StorySwipeViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.story.StoryYoutubeViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.articleCategories.ArticleCategoryAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.articleCategories.ArticleCategoryViewHolder;
import com.jalrarel.phonecompare.screens.home.LoginStatusEvent;
import com.jalrarel.phonecompare.screens.search.SearchActivity;
import com.facebook.ads.NativeBannerAd;
import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

/**
 * Acts as the presenter's view and as the swipe layout's refresh listener. The presenter holds
 * this fragment as its view from attachView in onAttach until detachView in onDestroy.
 */
public class DashboardArticleFragment extends BaseFragment implements ArticlesView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by getComponent().inject in onAttach, which runs before onCreateView. The list setup
     * needs it for Picasso, the ad config, click binding and the scroll listener.
     */
    @Inject ArticlesPresenter<ArticlesView> presenter;

    @BindView(R.id.article_swipeRefresh) VerticalSwipeRefreshLayout article_swipeRefresh;
    @BindView(R.id.article_progress) View article_progress;
    private IncludedProgressbarLayout progressLayout;
    /**
     * Holds the ProgressBar of the included progress layout, bound apart from the fragment's own
     * views. onCreateView builds it from article_progress, and showProgress and hideProgress use
     * it.
     */
    static class IncludedProgressbarLayout {
        @BindView(R.id.progress) ProgressBar progressBar;

        public IncludedProgressbarLayout(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @BindView(R.id.article_appBar) AppBarLayout article_appBar;

    @BindView(R.id.article_rvArticleCategory) RecyclerView rvArticleCategory;
    private ArticleCategoryAdapter categoryAdapter;
    private LinearLayoutManager categoryLayoutManager;

    @BindView(R.id.article_rvArticleList) RecyclerView rvArticleList;
    private ArticleAdapter articleAdapter;
    private LinearLayoutManager articleLayoutManager;

    /**
     * Set when a new view is created and cleared once loadIfNeeded starts a load, so at most one
     * initial load runs per view.
     */
    private boolean pendingLoad = false;

    /**
     * Always stores category position 0 in the arguments. showCategories reads it to decide which
     * category starts selected.
     */
    public static DashboardArticleFragment newInstance() {
        DashboardArticleFragment fragment = new DashboardArticleFragment();
        Bundle args = new Bundle();
        args.putInt("CATEGORY_POSITION", 0);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and the search item is added.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard_articles, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must come after ButterKnife.bind, because article_progress is only set by that call.
        progressLayout = new IncludedProgressbarLayout(article_progress);
        setupCategoryList();
        setupArticleList();
        // Marks a load as owed by the new view. loadIfNeeded runs it now if the fragment is
        // already visible; otherwise it waits for a later call.
        pendingLoad = true;
        loadIfNeeded();
        return view;
    }

    @Override
    public final void onViewReady(View view) {
        article_swipeRefresh.setOnRefreshListener(this);
        // Updating the refresh capability based on offset position
        article_appBar.addOnOffsetChangedListener((appBarLayout, offset) -> updateRefreshEnabled(appBarLayout, offset));
    }

    private void updateRefreshEnabled(final AppBarLayout appBarLayout, final int offset) {
        // Only enable the swipe-to-refresh if we are at the top of the list
        // Offset = 0 => user has scrolled to the top
        article_swipeRefresh.setEnabled(offset == 0);
    }

    /**
     * Builds the category adapter only when none exists, so the same adapter survives view
     * recreation. The login and ad-status handlers set it to null first to force a new one. Each
     * row gets a holder with the presenter's Picasso instance.
     */
    private void setupCategoryList() {
        if (categoryAdapter == null) {
            categoryAdapter = new ArticleCategoryAdapter<>((parent, viewType) -> {
                final View view = getLayoutInflater().inflate(R.layout.layout_dashboard_article_category_item, parent, false);
                return new ArticleCategoryAdapter.ViewHolderFactory.BaseViewHolder<>(view, new ArticleCategoryViewHolder(view, presenter.getPicasso()));
            }, context);
            // Stable ids let RecyclerView keep rows matched across the notifyDataSetChanged call
            // in showCategories.
            categoryAdapter.setHasStableIds(true);
        }
        // A recreated view brings a new RecyclerView, so it gets a layout manager and the kept
        // adapter on every call.
        categoryLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvArticleCategory.setLayoutManager(categoryLayoutManager);
        rvArticleCategory.setItemAnimator(new DefaultItemAnimator());
        rvArticleCategory.setAdapter(categoryAdapter);
        presenter.bindItemClicks(categoryAdapter.itemClicks);
    }

    @Override
    public void showCategories(ArrayList<HomeArticleResponse.ArticleCategory> articleCategoryList) {
        // Marks the category at the argument position as selected; newInstance sets that position
        // to 0. The list must therefore hold at least that position plus one entries.
        articleCategoryList.get(getArguments().getInt("CATEGORY_POSITION", 0)).setSelected(true);
        final ArticleCategoryAdapter adapter = categoryAdapter;
        // Swaps the contents in place on the adapter's own list, redraws every row and returns to
        // the first category.
        adapter.items.clear();
        adapter.items.addAll(articleCategoryList);
        adapter.notifyDataSetChanged();
        rvArticleCategory.scrollToPosition(0);
    }

    private void setupArticleList() {
        if (articleAdapter == null) {
            // Creates holders by view type. Types 36 to 40 are the five story layouts, and
            // separate methods build the Facebook, Google, publisher and pagination rows. The
            // adapter also receives the presenter's ad config and the presenter itself.
            articleAdapter = new ArticleAdapter<>(new ArticleAdapter.ViewHolderFactory<AdItem>() {
                @Override
                public StoryHolder<AdItem> createStoryViewHolder(ViewGroup parent, int viewType) {
                    // Any view type other than 36 to 40 makes this method return null.
                    switch (viewType) {
                        case 36:
                            View view = getLayoutInflater().inflate(R.layout.layout_story_title_plus_description, parent, false);
                            return new StoryHolder<>(view, new StoryDescriptionViewHolder<>(view, presenter.getPicasso()));
                        case 37:
                            View storyImage = getLayoutInflater().inflate(R.layout.layout_story_title_plus_image, parent, false);
                            return new StoryHolder<>(storyImage, new StoryImageViewHolder<>(storyImage, presenter.getPicasso()));
                        case 38:
                            View storyDescriptionImage = getLayoutInflater().inflate(R.layout.layout_story_title_plus_description_plus_image_2, parent, false);
                            // The user id is read when each holder of this type is created and
                            // passed on as a string. Holders made before a login keep the old
                            // value until the adapter is rebuilt.
                            return new StoryHolder<>(storyDescriptionImage, new StoryDescriptionImageViewHolder<>(storyDescriptionImage, presenter.getPicasso(), String.valueOf(presenter.getUserId())));
                        case 39:
                            View storyYoutube = getLayoutInflater().inflate(R.layout.layout_story_youtube, parent, false);
                            return new StoryHolder<>(storyYoutube, new StoryYoutubeViewHolder<>(storyYoutube, presenter.getPicasso()));
                        case 40:
                            View firstPlaceView = getLayoutInflater().inflate(R.layout.layout_story_swipe, parent, false);
                            return new StoryHolder<>(firstPlaceView, new StorySwipeViewHolder<AdItem>(firstPlaceView));
                    }
                    return null;
                }

                @Override
                public FacebookAdHolder<AdItem> createFacebookAdViewHolder(ViewGroup parent) {
                    final View view = getLayoutInflater().inflate(R.layout.layout_ad_facebook, parent, false);
                    return new FacebookAdHolder<>(view, new FacebookAdViewHolder2<>(view));
                }

                @Override
                public GoogleAdHolder<AdItem> createGoogleAdViewHolder(ViewGroup parent) {
                    final View view = getLayoutInflater().inflate(R.layout.layout_ad_google_app_install, parent, false);
                    final GoogleAdViewHolder2 holder = new GoogleAdViewHolder2<>(view);
                    // Each Google holder starts loading an app-install ad as soon as it is
                    // created, using a different unit from the article unit in
                    // getGoogleAdLoaderBuilder.
                    holder.setAdUnitId(AdMobAdUnits.APP_INSTALL_AD_UNIT_ID);
                    holder.loadAd();
                    return new GoogleAdHolder<>(view, holder);
                }

                @Override
                public PublisherAdHolder<AdItem> createPublisherAdViewHolder(ViewGroup parent) {
                    final View view = getLayoutInflater().inflate(R.layout.layout_ad_publisher, parent, false);
                    return new PublisherAdHolder<>(view, new PublisherAdsViewHolder<>(view));
                }

                @Override
                public PaginationHolder<AdItem> createPaginationViewHolder(ViewGroup parent) {
                    final View view = getLayoutInflater().inflate(R.layout.progress_dialog_pagination, parent, false);
                    return new PaginationHolder<>(view, new PaginationViewHolder<>(view));
                }
            }, context, presenter.getAdConfig(), presenter);
        }
        // The layout manager, animator, adapter and click binding are set on every call, because
        // after view recreation rvArticleList is a new RecyclerView even when the adapter is kept.
        articleLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rvArticleList.setLayoutManager(articleLayoutManager);
        rvArticleList.setItemAnimator(new DefaultItemAnimator());
        rvArticleList.setAdapter(articleAdapter);
        presenter.bindItemClicks(articleAdapter.itemClicks);
        // The scroll listener is replaced on every call, including calls made after a login or
        // ad-status event.
        rvArticleList.clearOnScrollListeners();
        // The presenter builds the paging listener from articleLayoutManager, so it must use the
        // manager that was just set on the list.
        rvArticleList.addOnScrollListener(presenter.createScrollListener(articleLayoutManager));
    }

    @Override
    public void showArticles(ArrayList<ArticleListResponse> articleResponseList) {
        final ArticleAdapter adapter = articleAdapter;
        // Copies the response into a raw list so ad placeholders can be placed between stories.
        // Ads are inserted only when there are more than five stories; five or fewer are shown as
        // they are. With ten stories, indexes 1 and 2 are skipped and index 3 is the first
        // candidate.
        List items = new ArrayList<>(articleResponseList);
        if (articleResponseList.size() > 5) {
            // An ad slot goes at every third position that holds a story
            for (int i = 1; i < items.size(); i++) {
                // Only rows of story types 36 to 40 can take an ad. The loop reads items.size() on
                // every pass, so entries added by insertAd are scanned as well.
                if (i % 3 == 0 && (((AdItem) items.get(i)).getListItemType() == 36
                        || ((AdItem) items.get(i)).getListItemType() == 37
                        || ((AdItem) items.get(i)).getListItemType() == 38
                        || ((AdItem) items.get(i)).getListItemType() == 39
                        || ((AdItem) items.get(i)).getListItemType() == 40)) {
                    adapter.insertAd(items, i);
                }
            }
        }
        adapter.items.clear();
        // The old list is emptied and then replaced by a fresh copy, so the adapter never holds
        // the list passed in.
        adapter.items = new ArrayList<>(items);
        adapter.notifyDataSetChanged();
        // This counts the list after ad slots were added; loadAds is only asked for when more than
        // five rows result.
        if (items.size() > 5) {
            adapter.adLoader.loadAds();
        }
        // Returns to the top because the whole list was replaced.
        rvArticleList.scrollToPosition(0);
    }

    @Override
    public void appendArticles(ArrayList<ArticleListResponse> articleResponseList) {
        final ArticleAdapter adapter = articleAdapter;
        // The count before appending is the first new position. For example, with 20 rows and 12
        // new ones, positions 20 to 31 are announced as inserted.
        int itemCount = adapter.getItemCount();
        List items = new ArrayList<>(articleResponseList);
        if (articleResponseList.size() > 5) {
            // An ad slot goes at every third position that holds a story
            for (int i = 1; i < items.size(); i++) {
                if (i % 3 == 0 && (((AdItem) items.get(i)).getListItemType() == 36
                        || ((AdItem) items.get(i)).getListItemType() == 37
                        || ((AdItem) items.get(i)).getListItemType() == 38
                        || ((AdItem) items.get(i)).getListItemType() == 39
                        || ((AdItem) items.get(i)).getListItemType() == 40)) {
                    adapter.insertAd(items, i);
                }
            }
        }
        // Unlike showArticles, this adds to the existing list, so only the new range is redrawn.
        adapter.items.addAll(items);
        adapter.notifyItemRangeInserted(itemCount, items.size());
        // Ads are requested only when this page held more than five stories, counted before any ad
        // slots were added.
        if (articleResponseList.size() > 5) {
            adapter.adLoader.loadAds();
        }
    }

    @Override
    public void clearArticles() {
        final ArticleAdapter adapter = articleAdapter;
        adapter.items.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void openArticle(ArticleListResponse article) {
        Intent intent = new Intent(context, ArticleActivity.class);
        Bundle bundle = new Bundle();
        // The article is wrapped with Parceler under the key af_article for ArticleActivity to
        // read.
        bundle.putParcelable("af_article", Parcels.wrap(article));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onStoryLiked(StoryLikeResponse response) {
        // The response carries the adapter position of the liked story, so the row is found by
        // index rather than by id. The item at that position must be an ArticleListResponse.
        final ArticleListResponse article = (ArticleListResponse) articleAdapter.getItem(response.getAdapterPosition());
        article.setLikeId(response.getId());
        article.setIsLike(response.getIs_like());
        // An empty count counts as none. An is_like of "1" adds one, anything else subtracts one:
        // "12" becomes "13" or "11".
        int likes = TextUtils.isEmpty(article.getLikes()) ? 0 : Integer.parseInt(article.getLikes());
        article.setLikes(String.valueOf(response.getIs_like().equalsIgnoreCase("1") ? likes + 1 : likes - 1));
        articleAdapter.updateItem(response.getAdapterPosition(), article);
    }

    @Override
    public void showToast(String message) {
        IntentUtils.showToast(context, message);
    }

    @Override
    public void playVideo(String videoId) {
        // The standalone YouTube player starts only when the YouTube service reports SUCCESS. Any
        // other result shows an error message and starts nothing.
        final boolean isAvailable = YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(context) == YouTubeInitializationResult.SUCCESS;
        if (!isAvailable) {
            showMessage("Youtube Player Error");
            return;
        }
        startActivity(com.google.android.youtube.player.YouTubeStandalonePlayer.createVideoIntent(getActivity(), "YOUR_YOUTUBE_API_KEY", videoId));
    }

    @Override
    public void loadIfNeeded() {
        // Loads only when a load is owed and the fragment is visible to the user. If either is
        // false, nothing happens and pendingLoad keeps its value.
        if (pendingLoad && isVisibleToUser) {
            loadArticles();
            // Cleared after the load starts, so later calls do nothing until pendingLoad is set
            // again.
            pendingLoad = false;
        }
    }

    private void loadArticles() {
        // When offline, the spinner is hidden and the empty or content state is chosen from what
        // the adapters already hold, so rows loaded earlier stay visible.
        if (NetworkUtils.isConnected(context)) {
            presenter.loadData();
        } else {
            showMessage(R.string.no_internet);
            hideProgress();
            showEmptyState();
        }
    }

    @Override
    public void showProgress() {
        progressLayout.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressLayout.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        // The screen counts as empty only when both lists have no rows. Any category or article
        // keeps the list and the app bar visible.
        if (articleAdapter.getItemCount() <= 0 && categoryAdapter.getItemCount() <= 0) {
            // Empty View
            showEmptyState();
            return;
        }
        rvArticleList.setVisibility(View.VISIBLE);
        article_appBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyState() {
        // showContent and showEmptyState call each other only under opposite conditions, so at
        // most one hand-off happens.
        if (articleAdapter.getItemCount() <= 0 && categoryAdapter.getItemCount() <= 0) {
            rvArticleList.setVisibility(View.GONE);
            article_appBar.setVisibility(View.GONE);
        } else {
            showContent();
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once instead of when the refresh finishes.
        article_swipeRefresh.setRefreshing(false);
        if (NetworkUtils.isConnected(context)) {
            presenter.refreshData();
        } else {
            showMessage(R.string.no_internet);
            hideProgress();
            showEmptyState();
        }
    }

    @Override
    public void setLoadingMore(boolean loadingMore) {
        // Shows a LoadingItem footer while a page loads. If the last row is already a footer, none
        // is added, so repeated calls leave a single footer.
        if (loadingMore) {
            final ArticleAdapter adapter = articleAdapter;
            int itemCount = adapter.getItemCount();
            // Reads the last row, so this branch expects the list to hold at least one row.
            if (!(adapter.items.get(itemCount - 1) instanceof LoadingItem)) {
                adapter.items.add(new LoadingItem());
                adapter.notifyItemRangeInserted(itemCount, 1);
            }
        } else {
            final ArticleAdapter adapter = articleAdapter;
            int itemCount = adapter.getItemCount();
            // Only a footer in the last row is removed; LoadingItems anywhere else are not looked
            // for. An empty or null list is left alone.
            if (adapter.items != null && adapter.items.size() > 0) {
                List items = adapter.items;
                int lastPosition = itemCount - 1;
                if (items.get(lastPosition) instanceof LoadingItem) {
                    adapter.items.remove(lastPosition);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection comes first, because the next two steps hand this fragment to code that uses
        // the presenter.
        getComponent().inject(this);
        EventBus.getDefault().register(this);
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        // Reverses onAttach: the presenter lets go of the view, then the bus stops delivering
        // events to this fragment.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void busReceiveLoginStatus(final LoginStatusEvent event) {
        // After a login, the adapters are discarded so the setup methods build new ones, and
        // articles load at once without checking visibility or pendingLoad. A logout event changes
        // nothing.
        if (event.loggedIn) {
            categoryAdapter = null;
            articleAdapter = null;
            setupCategoryList();
            setupArticleList();
            loadArticles();
        }
    }

    @Subscribe
    public void busReceiveAdStatus(final AdStatusEvent event) {
        // The same rebuild as after login, done when ads are switched on. Switching them off
        // leaves the lists as they are.
        if (event.enabled) {
            categoryAdapter = null;
            articleAdapter = null;
            setupCategoryList();
            setupArticleList();
            loadArticles();
        }
    }

    @Subscribe
    public void onArticleLike(final ArticleLikeEvent event) {
        // A position counter runs alongside the for-each loop so the matching row can be updated
        // by index.
        int position = 0;
        for (Object item : articleAdapter.items) {
            // Stories are matched to the event by id, ignoring case. Non-story rows are skipped,
            // and only the first match is updated.
            if (item instanceof ArticleListResponse && ((ArticleListResponse) item).getId().equalsIgnoreCase(event.response.getStory_id())) {
                final ArticleListResponse article = (ArticleListResponse) articleAdapter.getItem(position);
                article.setLikeId(event.response.getId());
                article.setIsLike(event.response.getIs_like());
                // As in onStoryLiked, an is_like of "1" adds one like and any other value removes
                // one. Here the old count is parsed without an empty check.
                article.setLikes(String.valueOf(event.response.getIs_like().equalsIgnoreCase("1") ? Integer.parseInt(article.getLikes()) + 1 : Integer.parseInt(article.getLikes()) - 1));
                articleAdapter.updateItem(position, article);
                break;
            }
            position++;
        }
    }

    @Subscribe
    public void busReceiveComment(final CommentCountEvent event) {
        final CommentsResponse responseComments = event.comment;
        int position = 0;
        for (Object item : articleAdapter.items) {
            if (item instanceof ArticleListResponse && ((ArticleListResponse) item).getId().equalsIgnoreCase(responseComments.getStory_id())) {
                final ArticleListResponse story = (ArticleListResponse) articleAdapter.getItem(position);
                // The event's total replaces the old comment count instead of being added to it.
                story.setComments(responseComments.getTotal_comments());
                articleAdapter.updateItem(position, story);
                break;
            }
            position++;
        }
    }

    @Override
    public void setPendingLoad(boolean pendingLoad) {
        // The load owed here runs on the next loadIfNeeded call that finds the fragment visible.
        this.pendingLoad = pendingLoad;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_dashboard_article, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search opens at tab position 1 with an empty phone query. Any other item goes to the
        // base class.
        if (item.getItemId() == R.id.action_search) {
            final Intent intent = new Intent(context, SearchActivity.class);
            intent.putExtra("SEARCH_TAB_POS", 1);
            intent.putExtra("SEARCH_PHONE", "");
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public NativeBannerAd getFacebookAdsManager() {
        // Returns null when there is no context. Otherwise each call creates a new NativeBannerAd
        // for the article placement.
        if (context == null) {
            return null;
        }
        return new NativeBannerAd(context, FacebookAdPlacements.ARTICLE_PLACEMENT_ID);
    }

    @Override
    public com.google.android.gms.ads.AdLoader.Builder getGoogleAdLoaderBuilder() {
        if (context == null) {
            return null;
        }
        // Returns null when there is no context. Otherwise each call creates a new builder for the
        // article ad unit.
        return new com.google.android.gms.ads.AdLoader.Builder(context, AdMobAdUnits.ARTICLE_AD_UNIT_ID);
    }

    @Override
    public void onFacebookAdLoaded(NativeBannerAd ad) {
        final ArticleAdapter adapter = articleAdapter;
        // Puts the loaded ad into the first row of view type 2 whose nativeAd is still null; those
        // rows are cast to FacebookAdItem. If every slot is already filled, the ad is not used.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == 2) {
                FacebookAdItem facebookAd = (FacebookAdItem) adapter.items.get(i);
                if (facebookAd.nativeAd == null) {
                    facebookAd.nativeAd = ad;
                    // Redraws the row at the position stored in the item, not at the loop index i.
                    adapter.notifyItemChanged(facebookAd.position);
                    // Another ad of the same type is requested unless the filled slot is the last
                    // row, so the slots fill one after another.
                    if (i != adapter.getItemCount() - 1) {
                        adapter.adLoader.loadNextAd(adapter.getItemViewType(i));
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void onGoogleAdLoaded(com.google.android.gms.ads.formats.NativeAppInstallAd ad, String unitId) {
        final ArticleAdapter adapter = articleAdapter;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // View type 3 rows are cast to GoogleAdItem. The loaded ad and the unit id it came
            // from are stored together, and the chain then continues as for Facebook ads.
            if (adapter.getItemViewType(i) == 3) {
                GoogleAdItem googleAd = (GoogleAdItem) adapter.items.get(i);
                if (googleAd.nativeAd == null) {
                    googleAd.nativeAd = ad;
                    googleAd.adUnitId = unitId;
                    adapter.notifyItemChanged(googleAd.position);
                    if (i != adapter.getItemCount() - 1) {
                        adapter.adLoader.loadNextAd(adapter.getItemViewType(i));
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void onPublisherAdLoaded(PublisherAdsResponse ad) {
        final ArticleAdapter adapter = articleAdapter;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == 4) {
                PublisherAdsResponse responseAd = (PublisherAdsResponse) adapter.items.get(i);
                // A publisher slot counts as empty while its ad unit type is null. The fields are
                // copied into the existing object, so the same item stays at that index and
                // setAdUnitType marks it as filled.
                if (responseAd.getAdUnitType() == null) {
                    responseAd.setActivityExtras(ad.getActivityExtras());
                    responseAd.setActivityId(ad.getActivityId());
                    responseAd.setActivityName(ad.getActivityName());
                    responseAd.setAd_call_to_action(ad.getAd_call_to_action());
                    responseAd.setAd_height(ad.getAd_height());
                    responseAd.setAdChoicesIcon(ad.getAdChoicesIcon());
                    responseAd.setAdChoicesLinkUrl(ad.getAdChoicesLinkUrl());
                    responseAd.setAdCoverImage(ad.getAdCoverImage());
                    responseAd.setAdDescription(ad.getAdDescription());
                    responseAd.setAdIcon(ad.getAdIcon());
                    responseAd.setAdId(ad.getAdId());
                    responseAd.setAdOrder(ad.getAdOrder());
                    responseAd.setAdPlacementId(ad.getAdPlacementId());
                    responseAd.setAdPlacementName(ad.getAdPlacementName());
                    responseAd.setAdRawDescription(ad.getAdRawDescription());
                    responseAd.setAdTitle(ad.getAdTitle());
                    responseAd.setAdSubTitle(ad.getAdSubTitle());
                    responseAd.setAdUnitId(ad.getAdUnitId());
                    responseAd.setAdUnitType(ad.getAdUnitType());
                    responseAd.setAffiliate_logo(ad.getAffiliate_logo());
                    responseAd.setAffiliate_name(ad.getAffiliate_name());
                    responseAd.setBannerAdsImageUrl(ad.getBannerAdsImageUrl());
                    responseAd.setCountryId(ad.getCountryId());
                    responseAd.setDateAdded(ad.getDateAdded());
                    responseAd.setDateModified(ad.getDateModified());
                    responseAd.setHeight(ad.getHeight());
                    responseAd.setMrp_amount(ad.getMrp_amount());
                    responseAd.setOffers(ad.getOffers());
                    responseAd.setOpenUrl(ad.getOpenUrl());
                    // Redraws the row at the item's stored position, not at the loop index i.
                    adapter.notifyItemChanged(responseAd.getItemPosition());
                    if (i != adapter.getItemCount() - 1) {
                        adapter.adLoader.loadNextAd(adapter.getItemViewType(i));
                    }
                    return;
                }
            }
        }
    }

    @Override
    public final void onTabSelected(final int event) {
        // Only SCREEN_EVENT_SHOWN leads to screen tracking; every other value is ignored.
        if (event == SCREEN_EVENT_SHOWN) {
            trackScreen(getClass().getSimpleName());
        }
    }

    @Override
    public String getScreenName() {
        return "";
    }
}
