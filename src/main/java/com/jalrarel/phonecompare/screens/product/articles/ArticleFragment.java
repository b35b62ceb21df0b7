/*
 * Shows a product's stories as a vertical list that mixes story cards with Facebook, Google and
 * publisher ad slots, and keeps likes and comment counts in step with bus events. onCreate unwraps
 * the ProductOverviewResponse from the arguments, and onCreateView binds the views and builds the
 * adapter. loadIfNeeded fills the list one second later, and only while a load is pending and the
 * fragment is visible. The injected ArticlePresenter is shared state: the fragment sets its view,
 * product id, page and loading flags, and the presenter calls back through the ArticleView
 * methods. onAttach must run before onCreateView, because setupAdapter uses the presenter that
 * onAttach injects.
 */
package com.jalrarel.phonecompare.screens.product.articles;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrarel.phonecompare.Application.network.response.ArticleListResponse;
import com.jalrarel.phonecompare.Application.network.response.CommentsResponse;
import com.jalrarel.phonecompare.Application.network.response.ProductOverviewResponse;
import com.jalrarel.phonecompare.Application.network.response.PublisherAdsResponse;
import com.jalrarel.phonecompare.Application.network.response.StoryLikeResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.IntentUtils;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdItem;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdItem;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.pagination.PaginationViewHolder;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.ads.units.facebook.FacebookAdPlacements;
import com.jalrarel.phonecompare.screens.ads.units.google.AdMobAdUnits;
import com.jalrarel.phonecompare.screens.article.ArticleActivity;
import com.jalrarel.phonecompare.screens.base.BaseFragment;
import com.jalrarel.phonecompare.screens.events.ArticleLikeEvent;
import com.jalrarel.phonecompare.screens.events.CommentCountEvent;
import com.jalrarel.phonecompare.screens.home.LoginStatusEvent;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.stories.ArticleAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.story.StoryDescriptionImageViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.story.StoryDescriptionViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.story.StoryImageViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.story.StorySwipeViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.story.StoryYoutubeViewHolder;
import com.facebook.ads.NativeBannerAd;
import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.util.ArrayList;
import java.util.Iterator;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

/**
 * The fields context, unbinder and isVisibleToUser used below are inherited from BaseFragment,
 * since an interface cannot declare instance fields.
 */
public class ArticleFragment
extends BaseFragment
implements ArticleView {
    /**
     * Set by onViewReady and setPendingLoad, cleared once populateArticles has run. Together with
     * isVisibleToUser it decides whether loadIfNeeded does anything.
     */
    private boolean loadPending;
    /**
     * Created lazily in loadIfNeeded and reused after that. onDestroyView clears its queue so that
     * a delayed populateArticles cannot run once the view is torn down.
     */
    private Handler handler;
    /**
     * Source of the stories and of the product id. It is read from the arguments in onCreate, so
     * it is null before then.
     */
    private ProductOverviewResponse productOverview;
    @Inject
    ArticlePresenter<ArticleView> presenter;
    @BindView(R.id.article_rvArticleList)
    RecyclerView rvArticleList;
    @BindView(R.id.article_progress)
    View article_progress;
    /**
     * Bound against article_progress rather than against the root view, so its progressBar is
     * looked up only inside that container.
     */
    IncludedProgressbarLayout includedProgressbar;
    /**
     * Built once by setupAdapter and reused when the view is recreated. busReceiveLoginStatus is
     * the only place that discards it to force a fresh one.
     */
    private ArticleAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * The product is wrapped by Parceler under the key articleObj, and onCreate reads the same key
     * back, so the two keys must stay identical.
     */
    public static ArticleFragment newInstance(ProductOverviewResponse productOverviewResponse) {
        ArticleFragment articleFragment = new ArticleFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("articleObj", Parcels.wrap(productOverviewResponse));
        articleFragment.setArguments(bundle);
        return articleFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null for an instance created without newInstance, and this line
        // would then throw NullPointerException.
        this.productOverview = Parcels.unwrap(this.getArguments().getParcelable("articleObj"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_article, container, false);
        // The binding must happen before setupAdapter, which configures rvArticleList.
        this.unbinder = ButterKnife.bind(this, view);
        this.includedProgressbar = new IncludedProgressbarLayout();
        // Binds the progress holder against the container found by the line above, so that line
        // must run first.
        ButterKnife.bind(this.includedProgressbar, this.article_progress);
        this.setupAdapter();
        return view;
    }

    @Override
    public final void onViewReady(View rootView) {
        // Only marks a load as wanted. If the fragment is not visible yet, nothing is shown until
        // loadIfNeeded runs again while it is visible.
        this.loadPending = true;
        this.loadIfNeeded();
    }

    /**
     * Creates the adapter only when none exists, but always builds a new layout manager and
     * rewires the RecyclerView, the pagination and the scroll listener, so it can run again for
     * each new view.
     */
    private void setupAdapter() {
        if (this.adapter == null) {
            this.adapter = new ArticleAdapter<>(new ArticleAdapter.ViewHolderFactory<AdItem>(){

                @Override
                public final ArticleAdapter.ViewHolderFactory.StoryHolder<AdItem> createStoryViewHolder(ViewGroup parent, int viewType) {
                    // Each story view type gets its own layout and holder, and every holder except
                    // the swipe one receives the presenter's Picasso instance. Any view type not
                    // listed returns null.
                    switch (viewType) {
                        case 36: {
                            View itemView = ArticleFragment.this.getLayoutInflater().inflate(R.layout.layout_story_title_plus_description, parent, false);
                            return new ArticleAdapter.ViewHolderFactory.StoryHolder<>(itemView, new StoryDescriptionViewHolder<>(itemView, ArticleFragment.this.presenter.getPicasso()));
                        }
                        case 38: {
                            View itemView = ArticleFragment.this.getLayoutInflater().inflate(R.layout.layout_story_title_plus_description_plus_image, parent, false);
                            // Only this holder, whose card has a like, receives the signed-in
                            // user's profile id.
                            return new ArticleAdapter.ViewHolderFactory.StoryHolder<>(itemView, new StoryDescriptionImageViewHolder<>(itemView, ArticleFragment.this.presenter.getPicasso(), String.valueOf(ArticleFragment.this.presenter.getUserId().intValue())));
                        }
                        case 37: {
                            View itemView = ArticleFragment.this.getLayoutInflater().inflate(R.layout.layout_story_title_plus_image, parent, false);
                            return new ArticleAdapter.ViewHolderFactory.StoryHolder<>(itemView, new StoryImageViewHolder<>(itemView, ArticleFragment.this.presenter.getPicasso()));
                        }
                        case 40: {
                            View itemView = ArticleFragment.this.getLayoutInflater().inflate(R.layout.layout_story_swipe, parent, false);
                            return new ArticleAdapter.ViewHolderFactory.StoryHolder<>(itemView, new StorySwipeViewHolder<>(itemView));
                        }
                        case 39: {
                            View itemView = ArticleFragment.this.getLayoutInflater().inflate(R.layout.layout_story_youtube, parent, false);
                            return new ArticleAdapter.ViewHolderFactory.StoryHolder<>(itemView, new StoryYoutubeViewHolder<>(itemView, ArticleFragment.this.presenter.getPicasso()));
                        }
                    }
                    return null;
                }

                @Override
                public final ArticleAdapter.ViewHolderFactory.FacebookAdHolder<AdItem> createFacebookAdViewHolder(ViewGroup parent) {
                    View view = ArticleFragment.this.getLayoutInflater().inflate(R.layout.layout_ad_facebook, parent, false);
                    return new ArticleAdapter.ViewHolderFactory.FacebookAdHolder<>(view, new FacebookAdViewHolder2<>(view));
                }

                @Override
                public final ArticleAdapter.ViewHolderFactory.GoogleAdHolder<AdItem> createGoogleAdViewHolder(ViewGroup parent) {
                    View view = ArticleFragment.this.getLayoutInflater().inflate(R.layout.layout_ad_google_app_install, parent, false);
                    // Unlike the other ad holders, the Google holder gets the app-install unit id
                    // and starts loading its ad as soon as it is created.
                    GoogleAdViewHolder2 googleHolder = new GoogleAdViewHolder2<>(view);
                    googleHolder.setAdUnitId(AdMobAdUnits.ARTICLES_APP_INSTALL);
                    googleHolder.loadAd();
                    return new ArticleAdapter.ViewHolderFactory.GoogleAdHolder<>(view, googleHolder);
                }

                @Override
                public final ArticleAdapter.ViewHolderFactory.PublisherAdHolder<AdItem> createPublisherAdViewHolder(ViewGroup parent) {
                    View view = ArticleFragment.this.getLayoutInflater().inflate(R.layout.layout_ad_publisher, parent, false);
                    return new ArticleAdapter.ViewHolderFactory.PublisherAdHolder<>(view, new PublisherAdsViewHolder<>(view));
                }

                @Override
                public final ArticleAdapter.ViewHolderFactory.PaginationHolder<AdItem> createPaginationViewHolder(ViewGroup parent) {
                    View view = ArticleFragment.this.getLayoutInflater().inflate(R.layout.progress_dialog_pagination, parent, false);
                    return new ArticleAdapter.ViewHolderFactory.PaginationHolder<>(view, new PaginationViewHolder<>(view));
                }

            }, this.context, this.presenter.getAdConfig(), this.presenter);
        }
        this.layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false);
        this.rvArticleList.setLayoutManager(this.layoutManager);
        this.rvArticleList.setItemAnimator(new DefaultItemAnimator());
        this.rvArticleList.setAdapter(this.adapter);
        // The presenter receives the adapter for pagination, and it builds the scroll listener
        // from the layout manager created just above, so both steps must follow that creation.
        this.presenter.setPagination(this.adapter);
        // Clearing first stops repeated setupAdapter calls from stacking one scroll listener per
        // call on the same RecyclerView.
        this.rvArticleList.clearOnScrollListeners();
        this.rvArticleList.addOnScrollListener(this.presenter.createScrollListener(this.layoutManager));
    }

    @Override
    public final void showArticles(ArrayList<ArticleListResponse> articles) {
        // Replaces the whole list, ad slots included, with exactly the given articles and then
        // redraws every row.
        this.adapter.items.clear();
        this.adapter.items.addAll(articles);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void openArticle(ArticleListResponse articleListResponse) {
        // The article is wrapped under the key af_article, and ArticleActivity has to read that
        // same key.
        Intent intent = new Intent(this.context, ArticleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("af_article", Parcels.wrap(articleListResponse));
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    @Override
    public final void updateLikeFromResponse(StoryLikeResponse body) {
        // The item is found by the adapter position carried in the response. It must be an
        // ArticleListResponse, or the cast throws ClassCastException.
        ArticleListResponse articleListResponse = (ArticleListResponse) this.adapter.getItem(body.getAdapterPosition());
        articleListResponse.setLikeId(body.getId());
        articleListResponse.setIsLike(body.getIs_like());
        // An is_like of "1" adds one to the stored count and any other value subtracts one: likes
        // "10" becomes "11" for "1" and "9" for "0". A likes value that is not numeric makes
        // parseInt throw NumberFormatException.
        articleListResponse.setLikes(String.valueOf(body.getIs_like().equalsIgnoreCase("1") ? Integer.parseInt(articleListResponse.getLikes()) + 1 : Integer.parseInt(articleListResponse.getLikes()) - 1));
        this.adapter.updateItem(body.getAdapterPosition(), articleListResponse);
    }

    @Override
    public final void showMessage(String msg) {
        IntentUtils.showToast(this.context, msg);
    }

    @Override
    public final void playYoutubeVideo(String videoId) {
        // The standalone player starts only when the YouTube API service check returns SUCCESS.
        // Any other result shows an error instead.
        if (YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(this.context) != YouTubeInitializationResult.SUCCESS) {
            this.showError("Youtube Player Error");
            return;
        }
        this.startActivity(YouTubeStandalonePlayer.createVideoIntent(this.getActivity(), "YOUR_YOUTUBE_API_KEY", videoId));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection here runs before onCreate and onCreateView, so the presenter is ready when
        // setupAdapter uses it. The presenter's view is then assigned directly.
        this.getComponent().inject(this);
        this.presenter.view = this;
        // Registration lasts until the unregister in onDestroy, so bus events are delivered for as
        // long as the fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void busReceiveLoginStatus(LoginStatusEvent loginStatusEvent) {
        if (loginStatusEvent.loggedIn) {
            this.adapter = null;
            this.setupAdapter();
            ArticlePresenter<ArticleView> articlePresenter = this.presenter;
            // The chained assignment stores the product id on the presenter and keeps the same
            // value for the loadArticles call.
            String productId = articlePresenter.productId = this.productOverview.getProductId();
            articlePresenter.isLoading = true;
            articlePresenter.currentPage = 1;
            articlePresenter.view.showProgress(true);
            articlePresenter.loadArticles(productId);
        }
    }

    @Subscribe
    public void onArticleLike(ArticleLikeEvent response) {
        ArticleAdapter articleAdapter = this.adapter;
        int position = 0;
        for (Iterator iterator = articleAdapter.items.iterator(); iterator.hasNext();) {
            AdItem item = (AdItem) iterator.next();
            if (item instanceof ArticleListResponse
                    && ((ArticleListResponse) item).getId().equalsIgnoreCase(response.response.getStory_id())) {
                ArticleListResponse article = (ArticleListResponse) articleAdapter.getItem(position);
                article.setLikeId(response.response.getId());
                article.setIsLike(response.response.getIs_like());
                // Applies the same rule as updateLikeFromResponse: an is_like of "1" raises the
                // count by one, and anything else lowers it by one.
                article.setLikes(String.valueOf(response.response.getIs_like().equalsIgnoreCase("1") ? Integer.parseInt(article.getLikes()) + 1 : Integer.parseInt(article.getLikes()) - 1));
                articleAdapter.updateItem(position, article);
                return;
            }
            position++;
        }
    }

    @Subscribe
    public void busReceiveComment(CommentCountEvent response) {
        ArticleAdapter articleAdapter = this.adapter;
        CommentsResponse comment = response.comment;
        int position = 0;
        for (Iterator iterator = articleAdapter.items.iterator(); iterator.hasNext();) {
            AdItem item = (AdItem) iterator.next();
            if (item instanceof ArticleListResponse
                    && ((ArticleListResponse) item).getId().equalsIgnoreCase(comment.getStory_id())) {
                ArticleListResponse article = (ArticleListResponse) articleAdapter.getItem(position);
                article.setComments(comment.getTotal_comments());
                articleAdapter.updateItem(position, article);
                return;
            }
            position++;
        }
    }

    @Override
    public void onDestroyView() {
        // handler is null if no load was ever scheduled. Clearing its queue drops any
        // populateArticles still waiting on the one-second delay.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The presenter is detached and the bus unregistered here, which pairs them with the setup
        // in onAttach rather than with the view lifecycle.
        this.presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public final void loadIfNeeded() {
        // Both flags are required. For example, onViewReady on a hidden tab sets loadPending but
        // shows nothing, and a later call while visible shows the spinner and schedules
        // populateArticles after 1000 ms. Each qualifying call within that second posts another
        // run, because loadPending is cleared only when populateArticles executes.
        if (this.loadPending && this.isVisibleToUser) {
            this.showLoading();
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(() -> this.populateArticles(), 1000L);
        }
    }

    /**
     * Builds the first page locally from productOverview's stories, copying each Story field into
     * a new ArticleListResponse, and does not ask the presenter to fetch anything. The story id
     * becomes text through String.valueOf.
     */
    private void populateArticles() {
        this.presenter.productId = this.productOverview.getProductId();
        ArrayList<ArticleListResponse> articles = new ArrayList<ArticleListResponse>();
        for (ProductOverviewResponse.Story story : this.productOverview.getStories()) {
            ArticleListResponse article = new ArticleListResponse();
            article.setComments(story.getComments());
            article.setCreatedAt(story.getCreatedAt());
            article.setDescription(story.getDescription());
            article.setDisplay(story.getDisplay());
            article.setId(story.getId());
            article.setImagePath(story.getImagePath());
            article.setSource(story.getSource());
            article.setImages(story.getImages());
            article.setIsLike(story.getIsLike());
            article.setLikeId(story.getLikeId());
            article.setLikes(story.getLikes());
            article.setLink(story.getLink());
            article.setPinned(story.getPinned());
            article.setProductIdsToBeLinked(story.getProductIdsToBeLinked());
            article.setStoryId(String.valueOf(story.getStoryId()));
            article.setTags(story.getTags());
            article.setTimeAgo(story.getTimeAgo());
            article.setTitle(story.getTitle());
            article.setUpdatedAt(story.getUpdatedAt());
            article.setViews(story.getViews());
            article.setAuthor_id(story.getAuthor_id());
            article.setAuthor_name(story.getAuthor_name());
            article.setCategory_name(story.getCategory_name());
            articles.add(article);
        }
        // showArticles clears earlier items, so afterwards the list holds exactly these stories
        // and no ad slots.
        this.showArticles(articles);
        ArticlePresenter<ArticleView> articlePresenter = this.presenter;
        // A page of fewer or more than 20 stories means there is nothing more to load
        articlePresenter.isLastPage = articles.size() != ArticlePresenter.PAGE_SIZE;
        articlePresenter.isLoading = false;
        // Hides the spinner and shows the list again, reversing what showLoading did.
        this.includedProgressbar.progressBar.setVisibility(View.GONE);
        this.rvArticleList.setVisibility(View.VISIBLE);
        // A repeat loadIfNeeded now does nothing until onViewReady or setPendingLoad sets the flag
        // again.
        this.loadPending = false;
    }

    @Override
    public final void setPendingLoad(boolean b) {
        // Only sets the flag; the load itself waits for the next loadIfNeeded call.
        this.loadPending = b;
    }

    private void showLoading() {
        // Hides the list while loading, unlike showProgress, which leaves the list's visibility as
        // it is.
        this.includedProgressbar.progressBar.setVisibility(View.VISIBLE);
        this.rvArticleList.setVisibility(View.GONE);
    }

    /**
     * Toggles only the spinner, so the list stays visible during a reload such as the one
     * busReceiveLoginStatus starts.
     */
    @Override
    public final void showProgress(boolean show) {
        if (show) {
            this.includedProgressbar.progressBar.setVisibility(View.VISIBLE);
        } else {
            this.includedProgressbar.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setAdsEnabled(boolean enabled) {
        // Requires the adapter, so it must not be called before onCreateView has run setupAdapter.
        // The story list has no switch for its ad slots: switching ads off removes the slots it
        // holds (view types 2, 3 and 4); new slots come only with a new load.
        if (!enabled) {
            // Removing through the iterator allows deletion while looping. The later positions
            // shift after each removal, which is why the whole list is redrawn at the end.
            for (Iterator iterator = this.adapter.items.iterator(); iterator.hasNext();) {
                int type = ((AdItem) iterator.next()).getListItemType();
                if (type == 2 || type == 3 || type == 4) {
                    iterator.remove();
                }
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final NativeBannerAd createFacebookAdsManager() {
        return new NativeBannerAd(this.context, FacebookAdPlacements.ARTICLES_NATIVE);
    }

    @Override
    public final com.google.android.gms.ads.AdLoader.Builder createGoogleAdLoader() {
        return new com.google.android.gms.ads.AdLoader.Builder(this.context, AdMobAdUnits.ARTICLES_NATIVE);
    }

    @Override
    public final void onFacebookAdLoaded(NativeBannerAd ad) {
        ArticleAdapter articleAdapter = this.adapter;
        for (int position = 0; position < articleAdapter.getItemCount(); position++) {
            if (articleAdapter.getItemViewType(position) == 2) {
                FacebookAdItem adItem = (FacebookAdItem) articleAdapter.items.get(position);
                // Fill the first empty facebook slot, then request an ad for the next one
                if (adItem.nativeAd == null) {
                    adItem.nativeAd = ad;
                    articleAdapter.notifyItemChanged(adItem.position);
                    if (position != articleAdapter.getItemCount() - 1) {
                        articleAdapter.adLoader.loadNextAd(articleAdapter.getItemViewType(position));
                    }
                    return;
                }
            }
        }
    }

    @Override
    public final void onGoogleAdLoaded(com.google.android.gms.ads.formats.NativeAppInstallAd ad, String title) {
        ArticleAdapter articleAdapter = this.adapter;
        for (int position = 0; position < articleAdapter.getItemCount(); position++) {
            if (articleAdapter.getItemViewType(position) == 3) {
                GoogleAdItem adItem = (GoogleAdItem) articleAdapter.items.get(position);
                if (adItem.nativeAd == null) {
                    adItem.nativeAd = ad;
                    adItem.title = title;
                    articleAdapter.notifyItemChanged(adItem.position);
                    if (position != articleAdapter.getItemCount() - 1) {
                        articleAdapter.adLoader.loadNextAd(articleAdapter.getItemViewType(position));
                    }
                    return;
                }
            }
        }
    }

    @Override
    public final void onPublisherAdLoaded(PublisherAdsResponse response) {
        ArticleAdapter articleAdapter = this.adapter;
        for (int position = 0; position < articleAdapter.getItemCount(); position++) {
            if (articleAdapter.getItemViewType(position) == 4) {
                PublisherAdsResponse adItem = (PublisherAdsResponse) articleAdapter.items.get(position);
                // An item without an ad unit type has not been filled yet
                if (adItem.getAdUnitType() == null) {
                    adItem.setActivityExtras(response.getActivityExtras());
                    adItem.setActivityId(response.getActivityId());
                    adItem.setActivityName(response.getActivityName());
                    adItem.setAd_call_to_action(response.getAd_call_to_action());
                    adItem.setAd_height(response.getAd_height());
                    adItem.setAdChoicesIcon(response.getAdChoicesIcon());
                    adItem.setAdChoicesLinkUrl(response.getAdChoicesLinkUrl());
                    adItem.setAdCoverImage(response.getAdCoverImage());
                    adItem.setAdDescription(response.getAdDescription());
                    adItem.setAdIcon(response.getAdIcon());
                    adItem.setAdId(response.getAdId());
                    adItem.setAdOrder(response.getAdOrder());
                    adItem.setAdPlacementId(response.getAdPlacementId());
                    adItem.setAdPlacementName(response.getAdPlacementName());
                    adItem.setAdRawDescription(response.getAdRawDescription());
                    adItem.setAdTitle(response.getAdTitle());
                    adItem.setAdSubTitle(response.getAdSubTitle());
                    adItem.setAdUnitId(response.getAdUnitId());
                    // This setter is what marks the slot as filled for the null check above. A
                    // response whose ad unit type is null therefore leaves the slot looking empty
                    // to the next call.
                    adItem.setAdUnitType(response.getAdUnitType());
                    adItem.setAffiliate_logo(response.getAffiliate_logo());
                    adItem.setAffiliate_name(response.getAffiliate_name());
                    adItem.setBannerAdsImageUrl(response.getBannerAdsImageUrl());
                    adItem.setCountryId(response.getCountryId());
                    adItem.setDateAdded(response.getDateAdded());
                    adItem.setDateModified(response.getDateModified());
                    adItem.setHeight(response.getHeight());
                    adItem.setMrp_amount(response.getMrp_amount());
                    adItem.setOffers(response.getOffers());
                    adItem.setOpenUrl(response.getOpenUrl());
                    articleAdapter.notifyItemChanged(adItem.getItemPosition());
                    // As with the other ad types, filling the last item in the list requests no
                    // further ad.
                    if (position != articleAdapter.getItemCount() - 1) {
                        articleAdapter.adLoader.loadNextAd(articleAdapter.getItemViewType(position));
                    }
                    return;
                }
            }
        }
    }

    @Override
    public final void onTabSelected(int event) {
        // Only SCREEN_EVENT_SHOWN reports a screen view, named by this class's simple name.
        if (event == SCREEN_EVENT_SHOWN) {
            this.trackScreen(this.getClass().getSimpleName());
        }
    }

    @Override
    public final String getScreenName() {
        return "Articles";
    }

    /**
     * Plain holder for ButterKnife. Its progressBar is filled by the generated binding and read by
     * showLoading, showProgress and populateArticles.
     */
    static class IncludedProgressbarLayout {
        @BindView(R.id.progress)
        ProgressBar progressBar;

        IncludedProgressbarLayout() {
        }
    }

}
