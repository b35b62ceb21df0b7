/*
 * Drives the vertical list on the dashboard home screen. Each HomeItem's viewType picks a row: a
 * header (0), story cards (36 to 40), a pagination spinner (17), a YouTube subscribe card (97), or
 * by default a titled horizontal carousel that hosts an inner adapter. Carousel inner adapters are
 * cached per viewType in adaptersByType. The first bind of a type fills that type's adapter from
 * item.data, and later binds only swap the cached adapter back in. Story card clicks are mapped to
 * the card's current article or like response and pushed into clickRelay. "See all" taps start
 * activities or call NavigationListener.
 */
package com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.network.response.ArticleListResponse;
import com.jalrarel.phonecompare.Application.network.response.StoryLikeResponse;
import com.jalrarel.phonecompare.Application.network.response.ViewMoreObj;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.AdSlot;
import com.jalrarel.phonecompare.screens.ads.pagination.PaginationViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.story.StoryDescriptionImageViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.story.StoryDescriptionViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.story.StoryImageViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.story.StorySwipeViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.articles.adapter.story.StoryYoutubeViewHolder;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.article.ArticleAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.articleCategory.ArticleCategoryAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.brand.BrandAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.latestPhones.LatestPhonesAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.news.NewsAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.recent.RecentAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.review.ReviewAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.trending.AllTrendingPhones;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.trending.TrendingAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.home.adapter.video.VideoAdapter;
import com.jalrarel.phonecompare.screens.dashboard.fragments.trending.allLatestPhones.AllLatestPhones;
import com.jalrarel.phonecompare.screens.home.navMaster.exRecycleView.Child;
import com.jalrarel.phonecompare.screens.tag.TagArticleActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.squareup.picasso.Picasso;

import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The caller fills the public items list and then uses the standard RecyclerView notify calls. The
 * adapter never changes items itself.
 */
public final class VerticalDashboardHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each entry's viewType selects both the holder created and the bind branch taken.
     * getItemViewType, onBindViewHolder and getItemCount all read this list directly.
     */
    public ArrayList<HomeItem> items;

    /**
     * Row holder for every viewType that has no case of its own in onCreateViewHolder. In practice
     * these are the carousel sections handled in the default bind branch.
     */
    class VerticalRecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dashboard_home_tvTitle)
        AppCompatTextView tvTitle;
        @BindView(R.id.dashboard_home_tvSeeAll)
        AppCompatTextView tvSeeAll;
        @BindView(R.id.dashboard_home_rvHorizontal)
        RecyclerView rvHorizontal;

        public VerticalRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holder for viewType 0, which shows only the item's title.
     */
    class Header extends RecyclerView.ViewHolder {

        @BindView(R.id.dashboard_home_tvTitle)
        AppCompatTextView tvTitle;

        public Header(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



    /**
     * Holder for viewType 97. As an inner (non-static) class it reaches the adapter's
     * subscribeListener directly.
     */
    class youtubeSubscribe extends RecyclerView.ViewHolder {

        @BindView(R.id.youtube_Subscribe)
        CardView youtubeSubscribe;
        @BindView(R.id.youtube_tvSubscribe)
        TextView youtube_tvSubscribe;
        @BindView(R.id.textview_source)
     TextView textview_source;

        private View rootView;

        public youtubeSubscribe(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Called through the generated binding's debounced click listener. The listener given to
         * the constructor must be set before the card can be tapped.
         */
        @OnClick(R.id.youtube_Subscribe)
        public void onSubscribeClicked() {
            subscribeListener.onSubscribe();
        }
    }


    /**
     * Inner carousel adapters keyed by section viewType (84, 96, 85, 86, 87, 88, 89, 95, 91).
     * Nothing in this class removes entries. The first adapter stored for a type is therefore
     * reused for every later bind of that type, and later item.adapter and item.data values for
     * that type are not applied.
     */
    private HashMap<Integer, RecyclerView.Adapter<AdSlot<AdItem>>> adaptersByType;
    /**
     * A single pool shared by all carousel RecyclerViews, so item views scrolled out in one row
     * can be reused by another row of the same inner view type.
     */
    private RecyclerView.RecycledViewPool viewPool;


    /**
     * Receives the "see all" taps for the videos, brands and reviews carousels.
     */
    private NavigationListener navigator;


    /**
     * Used for resources, colours, layout managers and starting activities. Layouts are inflated
     * from the parent's context instead.
     */
    public Context context;
    private SubscribeListener subscribeListener;


    /**
     * The signed-in user's profile id (0 when nobody is signed in), read once in the constructor.
     * StoryDescriptionImageViewHolder receives it as text, as the viewer of its like button.
     */
    private int userId;
    /**
     * Every story card's click stream subscribes this subject as its observer, so subscribers see
     * only clicks made after they subscribe. Each stream ends when the parent RecyclerView
     * detaches, and because the subject is the observer, that completion reaches clickRelay too.
     */
    public PublishSubject<AdItem> clickRelay = PublishSubject.create();

    /**
     * The application context must be a MainApplication, or the casts below throw
     * ClassCastException. Picasso and userId are read only here.
     */
    public VerticalDashboardHomeAdapter(NavigationListener navigator,Context context,SubscribeListener subscribeListenerner) {

        this.navigator = navigator;
        this.context = context;
        this.subscribeListener = subscribeListenerner;
        // The list starts empty, so getItemCount is 0 until the caller adds items.
        items = new ArrayList<>();
        // The pool is created once per adapter and handed to each carousel row in
        // onCreateViewHolder.
        viewPool = new RecyclerView.RecycledViewPool();
        adaptersByType = new HashMap<>();

        // The same Picasso instance is fetched again in the viewType 38 case when each holder is
        // created.
        picasso = ((MainApplication) context.getApplicationContext()).getPicasso();

        userId = ((MainApplication) context.getApplicationContext()).getSession().getUserId();
    }

    /**
     * Chooses the layout and holder class from the viewType. Each layout is inflated with
     * attachToRoot false, because RecyclerView attaches the row itself. Story holders also get
     * click streams set up here, once per holder rather than once per bind.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        View view;

        switch (viewType) {

            // Section header row.
            case 0:
                view = inflater.inflate(R.layout.layout_home_header, parent, false);
                holder = new Header(view);
                break;

            // Story card with a title and description.
            case 36:
                view = inflater.inflate(R.layout.layout_story_title_plus_description, parent, false);
                holder = new StoryDescriptionViewHolder<>(view, Picasso.with(view.getContext()));

                // The map runs at click time and reads holder.article then, so a recycled holder
                // reports whatever article it was last bound to.
                RxView.clicks(holder.itemView).takeUntil(RxView.detaches(parent)).map((Function<Object, ArticleListResponse>) ignore -> extractDescriptionArticle(holder, ignore)).subscribe(clickRelay);
                break;

            // Story card with a title and image, wired like case 36.
            case 37:
                view = inflater.inflate(R.layout.layout_story_title_plus_image, parent, false);
                holder = new StoryImageViewHolder<>(view, Picasso.with(view.getContext()));

                RxView.clicks(holder.itemView).takeUntil(RxView.detaches(parent)).map((Function<Object, ArticleListResponse>) ignore -> extractImageArticle(holder, ignore)).subscribe(clickRelay);

                break;

            // Story card with a title, description and image. It has two clickable parts, and each
            // gets its own stream.
            case 38:
                view = inflater.inflate(R.layout.layout_story_title_plus_description_plus_image_2, parent, false);

                // Unlike the other story cases, this one uses the application's shared Picasso
                // rather than Picasso.with.
                Picasso picasso38 = ((MainApplication) context.getApplicationContext()).getPicasso();

                // userId is passed as text, e.g. 12 becomes "12".
                holder = new StoryDescriptionImageViewHolder<>(view, picasso38, String.valueOf(userId));

                // Only taps on contentView open the article. A tap elsewhere on the row emits
                // nothing.
                RxView.clicks(((StoryDescriptionImageViewHolder) holder).contentView).takeUntil(RxView.detaches(parent)).map((Function<Object, ArticleListResponse>) ignore -> extractTitleArticle(holder, ignore)).subscribe(clickRelay);

                // Taps on likeView emit the holder's current like response, not an article, into
                // the same relay.
                RxView.clicks(((StoryDescriptionImageViewHolder) holder).likeView).takeUntil(RxView.detaches(parent)).map
                        ((Function<Object, StoryLikeResponse>) ignore -> extractLikeResponse(holder, ignore)).subscribe(clickRelay);

                break;

            // YouTube story card, wired like case 36.
            case 39:
                view = inflater.inflate(R.layout.layout_story_youtube, parent, false);

                holder = new StoryYoutubeViewHolder<>(view, Picasso.with(view.getContext()));

                RxView.clicks(holder.itemView).takeUntil(RxView.detaches(parent)).map((Function<Object, ArticleListResponse>) ignore -> extractYoutubeArticle(holder, ignore)).subscribe(clickRelay);

                break;

            // Swipe story card. Its click stream takes its value from placeholderArticle rather
            // than from the holder.
            case 40:
                view = inflater.inflate(R.layout.layout_story_swipe, parent, false);
                Picasso picasso40 = Picasso.with(view.getContext());
                holder = new StorySwipeViewHolder<>(view);

                RxView.clicks(holder.itemView).takeUntil(RxView.detaches(parent)).map((Function<Object, ArticleListResponse>) ignore -> placeholderArticle(holder, ignore)).subscribe(clickRelay);

                break;

            // Pagination spinner row. It has no click stream and nothing to bind.
            case 17:
                view = inflater.inflate(R.layout.progress_dialog_pagination, parent, false);

                holder = new PaginationViewHolder<>(view);
                break;

            // YouTube subscribe card. Its clicks go through onSubscribeClicked, not clickRelay.
            case 97:
                view = inflater.inflate(R.layout.layout_youtube_header, parent, false);
                holder = new youtubeSubscribe(view);


                break;

            // Any other viewType, including every carousel section, gets the generic row layout.
            default:
                view = inflater.inflate(R.layout.layout_dashboard_home_items, parent, false);
                holder = new VerticalRecyclerViewHolder(view);
                ((VerticalRecyclerViewHolder) holder).rvHorizontal.setRecycledViewPool(viewPool);
                break;
        }

        return holder;
    }


    /**
     * Returns null whatever holder or click value it is given.
     */
    private static ArticleListResponse placeholderArticle(RecyclerView.ViewHolder holder, Object ignore) throws Exception {
        return null;
    }

    /**
     * Each extract helper casts the holder to the class created for one view type. The cast holds
     * because each helper is used only in the lambda of its matching case.
     */
    private static ArticleListResponse extractDescriptionArticle(RecyclerView.ViewHolder holder, Object ignore) throws Exception {
        return ((StoryDescriptionViewHolder) holder).article;
    }

    /**
     * Used only by case 39.
     */
    private static ArticleListResponse extractYoutubeArticle(RecyclerView.ViewHolder holder, Object ignore) throws Exception {
        return ((StoryYoutubeViewHolder) holder).article;
    }

    /**
     * Used only by case 37.
     */
    private static ArticleListResponse extractImageArticle(RecyclerView.ViewHolder holder, Object ignore) throws Exception {
        return ((StoryImageViewHolder) holder).article;
    }

    /**
     * Used only by case 38's contentView stream.
     */
    private static ArticleListResponse extractTitleArticle(RecyclerView.ViewHolder holder, Object ignore) throws Exception {
        return ((StoryDescriptionImageViewHolder) holder).article;
    }

    /**
     * Used only by case 38's likeView stream. The value is read at click time through
     * getLikeResponse().
     */
    private static StoryLikeResponse extractLikeResponse(RecyclerView.ViewHolder holder, Object ignore) throws Exception {
        return ((StoryDescriptionImageViewHolder) holder).getLikeResponse();
    }








    /**
     * The value returned here is the viewType later passed to onCreateViewHolder. The position
     * must be within items, or ArrayList.get throws.
     */
    @Override
    public final int getItemViewType(int position) {

        return items.get(position).viewType;
    }

    /**
     * Switches on the holder's own view type, which matches the item's type at this position
     * because RecyclerView creates or reuses holders by getItemViewType.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int viewType = holder.getItemViewType();

        switch (viewType) {

            // Header rows show only the item's title.
            case 0:
                ((Header) holder).tvTitle.setText(items.get(position).title);
                break;

            // Story rows 36 to 40 each pass the item's article to their holder's bind.
            case 36:
                ((StoryDescriptionViewHolder) holder).bind(items.get(position).article);
                break;

            case 37:
                ((StoryImageViewHolder) holder).bind(items.get(position).article);
                break;

            case 38:
                ((StoryDescriptionImageViewHolder) holder).bind(items.get(position).article);
                break;

            case 39:
                ((StoryYoutubeViewHolder) holder).bind(items.get(position).article);
                break;

            case 40:
                ((StorySwipeViewHolder) holder).bind(items.get(position).article);
                break;

            // Nothing to bind for the pagination spinner.
            case 17:
                break;

            // Fills the subscribe card from the item's source name, source title, subscribe text
            // and subscribed flag.
            case 97:
                youtubeSubscribe youtubeHolder = (youtubeSubscribe) holder;

                HomeItem  subscribeItem = items.get(position);


                String namesource = subscribeItem.sourceName;
                String title = subscribeItem.sourceTitle;
                String subscribe = subscribeItem.subscribeText;

                // When subscribed, the button shows the "subscribed" string on the dim_icon
                // colour, and this branch leaves textview_source as it is.
                if(subscribeItem.subscribed) {
                    youtubeHolder.youtube_tvSubscribe.setText(context.getResources().getString(R.string.youtube_subscribed));
                    youtubeHolder.youtube_tvSubscribe.setBackgroundColor(context.getResources().getColor(R.color.dim_icon));

                }else {
                    // The source line falls back in order: sourceName, then sourceTitle, then a
                    // fixed sentence. TextUtils.isEmpty treats null and "" the same, so sourceName
                    // "" with sourceTitle "Tech" shows "Tech".
                    if (!TextUtils.isEmpty(namesource)) {

                        youtubeHolder.textview_source.setText(namesource);

                    } else if (!TextUtils.isEmpty(title)) {

                        youtubeHolder.textview_source.setText(title);
                    } else {

                        youtubeHolder.textview_source.setText("Stay Notified with latest Tech news , videos & more ");
                    }

                    // The button text is subscribeText when present, otherwise the
                    // youtube_subscribe string. Both cases use the progressRed background.
                    if (!TextUtils.isEmpty(subscribe)) {

                        youtubeHolder.youtube_tvSubscribe.setText(subscribe);
                        youtubeHolder.youtube_tvSubscribe.setBackgroundColor(context.getResources().getColor(R.color.progressRed));

                    } else {
                        youtubeHolder.youtube_tvSubscribe.setText(context.getResources().getString(R.string.youtube_subscribe));
                        youtubeHolder.youtube_tvSubscribe.setBackgroundColor(context.getResources().getColor(R.color.progressRed));
                    }
                }
                break;


            // Carousel rows. The title and horizontal layout settings are applied on every bind.
            // Then the first if that matches item.viewType sets the inner adapter and the "see
            // all" action. A viewType matching none of them gets only the title and settings.
            default:
                VerticalRecyclerViewHolder rowHolder = (VerticalRecyclerViewHolder) holder;

                HomeItem item = items.get(position);
                String sectionTitle = item.title;

                rowHolder.tvTitle.setText(sectionTitle);

                rowHolder.rvHorizontal.setHasFixedSize(true);
                // A new horizontal LinearLayoutManager is created on each bind, replacing the one
                // from any earlier bind of this recycled row.
                rowHolder.rvHorizontal.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                // Keeps up to 5 off-screen item views ready for reuse before they go to the shared
                // pool.
                rowHolder.rvHorizontal.setItemViewCacheSize(5);

                rowHolder.rvHorizontal.setDrawingCacheEnabled(true);
                rowHolder.rvHorizontal.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

                // Turning off nested scrolling keeps the inner horizontal list from passing its
                // scroll to the outer vertical list.
                rowHolder.rvHorizontal.setNestedScrollingEnabled(false);

                // A section without an adapter hides its "see all" label and carousel and returns,
                // so only the title remains.
                if (item.adapter == null) {
                    rowHolder.tvSeeAll.setVisibility(View.GONE);
                    rowHolder.rvHorizontal.setVisibility(View.GONE);
                    return;
                }

                // Trending phones. The list handed to the adapter is item.data plus a ViewMoreObj
                // tail, so 5 phones become 6 entries with the "more" entry last. This local items
                // shadows the adapter's field.
                if (item.viewType == 84) {

                    List<Object> items = new ArrayList<Object>();

                    items.addAll(item.data);
                    items.add(new ViewMoreObj(item.data, "home_trending_more"));

                    // Once a trending adapter is cached, it is swapped back in as it is, and the
                    // list built above is not applied. The false argument makes swapAdapter
                    // discard the row's current views instead of reusing them.
                    if (adaptersByType.get(84) != null) {
                        rowHolder.rvHorizontal.swapAdapter(adaptersByType.get(84), false);

                    } else {
                        TrendingAdapter adapter = (TrendingAdapter) item.adapter;
                        rowHolder.rvHorizontal.setAdapter(adapter);
                        adapter.setItems((List) items);

                        adaptersByType.put(84, adapter);


                    }

                    // "See all" passes this item's data to the trending screen.
                    rowHolder.tvSeeAll.setOnClickListener(view -> openTrendingPhones(item, view));

                    return;
                }


                // News section. item.data goes to the adapter unchanged.
                if (item.viewType == 96) {


                    if (adaptersByType.get(96) != null) {
                        rowHolder.rvHorizontal.swapAdapter(adaptersByType.get(96), false);

                    } else {
                        NewsAdapter adapter = (NewsAdapter) item.adapter;
                        rowHolder.rvHorizontal.setAdapter(adapter);
                        adapter.setItems((List) item.data);

                        adaptersByType.put(96, adapter);


                    }

                    // "See all" opens the tag article screen with the first fixed tag id.
                    rowHolder.tvSeeAll.setOnClickListener(view -> openFirstTagArticle(item, view));

                    return;
                }


                // Article section. Same caching pattern as news, with the second fixed tag id.
                if (item.viewType == 85) {


                    if (adaptersByType.get(85) != null) {
                        rowHolder.rvHorizontal.swapAdapter(adaptersByType.get(85), false);

                    } else {
                        ArticleAdapter adapter = (ArticleAdapter) item.adapter;
                        rowHolder.rvHorizontal.setAdapter(adapter);
                        adapter.setItems((List) item.data);

                        adaptersByType.put(85, adapter);


                    }

                    rowHolder.tvSeeAll.setOnClickListener(view -> openSecondTagArticle(item, view));

                    return;
                }


                // Latest phones. Like trending, the list gets a ViewMoreObj tail, here with its
                // own key.
                if (item.viewType == 86) {

                    List<Object> items = new ArrayList<Object>();
                    items.addAll((item.data));
                    items.add(new ViewMoreObj(item.data, "home_latest_phone_more"));

                    if (adaptersByType.get(86) != null) {
                        rowHolder.rvHorizontal.swapAdapter(adaptersByType.get(86), false);

                    } else {
                        LatestPhonesAdapter adapter = (LatestPhonesAdapter) item.adapter;
                        rowHolder.rvHorizontal.setAdapter(adapter);

                        adapter.setItems((List) items);

                        adaptersByType.put(86, adapter);
                    }

                    // "See all" opens the full latest phones screen with no extras.
                    rowHolder.tvSeeAll.setOnClickListener(view -> openAllLatestPhones(view));

                    return;
                }

                // Video section. "See all" asks the navigator for the videos section.
                if (item.viewType == 87) {

                    if (adaptersByType.get(87) != null) {
                        rowHolder.rvHorizontal.swapAdapter(adaptersByType.get(87), false);

                    } else {
                        VideoAdapter adapter = (VideoAdapter) item.adapter;

                        rowHolder.rvHorizontal.setAdapter(adapter);
                        adapter.setItems((List) item.data);

                        adaptersByType.put(87, adapter);

                    }

                    rowHolder.tvSeeAll.setOnClickListener(view -> openVideos(view));

                    return;
                }

                // Brand section. "See all" asks the navigator for the brands section.
                if (item.viewType == 88) {


                    if (adaptersByType.get(88) != null) {
                        rowHolder.rvHorizontal.swapAdapter(adaptersByType.get(88), false);

                    } else {
                        BrandAdapter adapter = (BrandAdapter) item.adapter;
                        rowHolder.rvHorizontal.setAdapter(adapter);
                        adapter.setItems((List) item.data);
                        adaptersByType.put(88, adapter);
                    }

                    rowHolder.tvSeeAll.setOnClickListener(view -> openBrands(view));

                    return;
                }

                // Review section. "See all" asks the navigator for its default section.
                if (item.viewType == 89) {

                    if (adaptersByType.get(89) != null) {
                        rowHolder.rvHorizontal.swapAdapter(adaptersByType.get(89), false);

                    } else {
                        ReviewAdapter adapter = (ReviewAdapter) item.adapter;
                        rowHolder.rvHorizontal.setAdapter(adapter);
                        adapter.setItems((List) item.data);
                        adaptersByType.put(89, adapter);
                    }

                    rowHolder.tvSeeAll.setOnClickListener(view -> openReviews(view));

                    return;
                }


                // Recently viewed section. It has no "see all" link, so the label is hidden.
                if (item.viewType == 95) {


                    if (adaptersByType.get(95) != null) {
                        rowHolder.rvHorizontal.swapAdapter(adaptersByType.get(95), false);

                    } else {
                        RecentAdapter adapter = (RecentAdapter) item.adapter;
                        rowHolder.rvHorizontal.setAdapter(adapter);
                        List recentItems = item.data;
                        // Only fill the recent list when the adapter is still empty
                        if (adapter.items.size() == 0) {
                            adapter.items.clear();
                            // The adapter gets its own copy of item.data, and later changes to
                            // item.data do not reach it.
                            adapter.items = new ArrayList<>(recentItems);
                            adapter.notifyDataSetChanged();
                        }

                        adaptersByType.put(95, adapter);


                    }
                    rowHolder.tvSeeAll.setVisibility(View.GONE);

                    return;
                }


                // Article category section. The first bind for this type replaces the adapter's
                // list contents with item.data, and the "see all" label is hidden.
                if (item.viewType == 91) {

                    if (adaptersByType.get(91) != null) {
                        rowHolder.rvHorizontal.swapAdapter(adaptersByType.get(91), false);

                    } else {
                        ArticleCategoryAdapter adapter = (ArticleCategoryAdapter) item.adapter;
                        rowHolder.rvHorizontal.setAdapter(adapter);

                        List<AdItem> categories = item.data;
                        adapter.items.clear();
                        adapter.items.addAll(categories);
                        adapter.notifyDataSetChanged();

                        adaptersByType.put(91, adapter);


                    }
                    rowHolder.tvSeeAll.setVisibility(View.GONE);

                    return;
                }
        }
    }

    /**
     * Wraps the whole item.data list with Parceler under "products" and sets the toolbar title to
     * "Trending" for the trending list screen.
     */
    private void openTrendingPhones(HomeItem item, View view) {
        Intent intent = new Intent(context, AllTrendingPhones.class);
        Bundle envBundle  = new Bundle();
        envBundle.putParcelable("products", Parcels.wrap(item.data));
        envBundle.putString("toolbar_title","Trending");
        intent.putExtras(envBundle);
        context.startActivity(intent);

    }

    /**
     * Opens the tag article screen for a Child built from the fixed id "1507" and this section's
     * title.
     */
    private void openFirstTagArticle(HomeItem item, View view) {
        Intent intent = new Intent(context, TagArticleActivity.class);
        Bundle envBundle = new Bundle();
        envBundle.putParcelable("nav_article_item", Parcels.wrap(new Child("1507",item.title)));
        intent.putExtras(envBundle);
        context.startActivity(intent);

    }

    /**
     * Same as openFirstTagArticle but with the fixed id "1508".
     */
    private void openSecondTagArticle(HomeItem item, View view) {
        Intent intent = new Intent(context, TagArticleActivity.class);
        Bundle envBundle = new Bundle();
        envBundle.putParcelable("nav_article_item", Parcels.wrap(new Child("1508",item.title)));
        intent.putExtras(envBundle);
        context.startActivity(intent);

    }

    private void openAllLatestPhones(View view) {

        Intent intent = new Intent(context, AllLatestPhones.class);
        context.startActivity(intent);
    }


    /**
     * The section name comes from a string resource, so the navigator receives the localized
     * label.
     */
    private void openVideos(View view) {

        navigator.openSection(context.getString(R.string.nav_videos));
    }


    private void openBrands(View view) {

        navigator.openSection(context.getString(R.string.nav_brand));
    }

    /**
     * Review "see all" requests the navigator's default section rather than a named one.
     */
    private void openReviews(View view) {


        navigator.openDefaultSection();

    }

    /**
     * Row count is simply the size of items. The adapter adds no extra rows of its own, such as a
     * footer.
     */
    @Override
    public final int getItemCount() {

        return items.size();
    }

    private Picasso picasso;


    /**
     * Implemented by the host screen to switch the dashboard to another section when a carousel's
     * "see all" is tapped.
     */
    public interface NavigationListener {
        void openSection(String section);
        void openDefaultSection();

    }

    /**
     * Called on each debounced tap of the subscribe card, whether the item is marked subscribed or
     * not.
     */
    public interface SubscribeListener {
        void onSubscribe();
    }
}
