/*
 * Shows one profile's articles in a RecyclerView whose rows can be stories, several kinds of ad,
 * or a trailing loading row. onViewReady marks a load as owed, and loadIfNeeded runs it once the
 * fragment is visible. The load builds or resets the list, hands the adapter listener and a scroll
 * listener to the presenter, and asks the presenter for the profile's articles. The presenter then
 * calls back showArticles, setLoadMoreVisible, showProgress and hideProgress, openArticle and
 * onStoryLiked. Likes made elsewhere arrive over EventBus and update the matching row. An empty
 * list shows a message and, on the user's own profile, a button that opens an email draft.
 */
package com.jalrarel.phonecompare.screens.userProfile.fragment.article;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.Application.network.response.ArticleListResponse;
import com.jalrarel.phonecompare.Application.network.response.StoryLikeResponse;
import com.jalrarel.phonecompare.Application.network.response.UserProfileArticleResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.DeviceInfo;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.screens.events.ArticleLikeEvent;
import com.jalrarel.phonecompare.screens.ads.AdItem;
import com.jalrarel.phonecompare.screens.ads.pagination.LoadingItem;
import com.jalrarel.phonecompare.screens.ads.pagination.PaginationViewHolder;
import com.jalrarel.phonecompare.screens.ads.facebook.FacebookAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.google.GoogleAdViewHolder2;
import com.jalrarel.phonecompare.screens.ads.publisher.PublisherAdsViewHolder;
import com.jalrarel.phonecompare.screens.article.ArticleActivity;
import com.jalrarel.phonecompare.screens.base.BaseFragment;
import com.jalrarel.phonecompare.screens.userProfile.fragment.article.adapter.StoryContentViewHolder;
import com.jalrarel.phonecompare.screens.userProfile.fragment.article.adapter.UserProfileArticleAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

import util.log.Logger;

/**
 * The presenter is attached in onAttach and again in every onResume, and detached in onDestroy;
 * the EventBus registration spans the same onAttach to onDestroy range.
 */
public class UserProfileArticleFragment extends BaseFragment implements UserProfileArticleView {

    @BindView(R.id.user_profile_article_rvList)
    RecyclerView rvList;
    @BindView(R.id.tvNoArticles)
    AppCompatTextView tvNoArticles;
    @BindView(R.id.user_profile_article_progressBar)
    ProgressBar progressBar;
    @BindView(R.id.btnNoArticles)
    AppCompatButton btnNoArticles;

    /**
     * Null until onAttach injects it, so nothing that reaches the presenter may run before
     * attachment.
     */
    @Inject
    UserProfileArticlePresenter<UserProfileArticleView> presenter;
    /**
     * Null until the first setupList call; its items list may also be null until showArticles
     * creates it.
     */
    private UserProfileArticleAdapter adapter;

    /**
     * Stays true while profileId is empty, so every later loadIfNeeded call runs setupList again
     * without loading anything.
     */
    private boolean pendingLoad;
    /**
     * Compared case-insensitively with the current user id to decide whether this is the viewer's
     * own profile.
     */
    private String profileId;
    /**
     * Replaced on each setupList call, and the presenter's scroll listener is built from the
     * current instance.
     */
    private LinearLayoutManager layoutManager;

    /**
     * The argument is stored under "profileId", which onCreate reads back.
     */
    public static UserProfileArticleFragment newInstance(String profileId) {
        UserProfileArticleFragment profileFragment = new UserProfileArticleFragment();
        Bundle args = new Bundle();
        args.putString("profileId", profileId);
        profileFragment.setArguments(args);
        return profileFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read without a null check, so the fragment must be created through
        // newInstance.
        profileId = getArguments().getString("profileId");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_profile_article, container, false);
        // The returned Unbinder clears the four bound views and the button's click listener when
        // it is unbound.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewReady(View view) {
        // Marks one load as owed. loadIfNeeded only runs it once the base fragment reports
        // isVisibleToUser.
        pendingLoad = true;
        loadIfNeeded();

    }

    /**
     * Public so it can be called again after the visibility flag changes; both the owed-load flag
     * and visibility must be true before anything happens.
     */
    @Override
    public void loadIfNeeded() {
        if (pendingLoad && isVisibleToUser) {

            // Runs before the profileId check, so an empty id still gets an empty list wired to
            // the presenter.
            setupList();

            if (TextUtils.isEmpty(profileId))
                return;

            presenter.loadArticles(profileId);

            // Cleared only after the request is dispatched, so later calls do nothing until
            // onViewReady marks a new load as owed.
            pendingLoad = false;
        }
    }

    /**
     * Copies image, tags, title, story id and id into an ArticleListResponse, wraps it with
     * Parceler under "af_article" for ArticleActivity, and then records a click event keyed by the
     * title.
     */
    @Override
    public void openArticle(UserProfileArticleResponse.BloggerArticles article) {
        Intent intent = new Intent(context, ArticleActivity.class);
        Bundle bundle = new Bundle();

        ArticleListResponse articleListResponse = new ArticleListResponse();
        articleListResponse.setImagePath(article.getImagePath());
        articleListResponse.setTags(article.getTags());
        articleListResponse.setTitle(article.getTitle());
        articleListResponse.setStoryId(article.getStoryId());
        articleListResponse.setId(article.getId());
        bundle.putParcelable("af_article", Parcels.wrap(articleListResponse));

        intent.putExtras(bundle);

        startActivity(intent);
        EventTracker.trackEvent("click", "article", article.getTitle());
    }

    /**
     * Each call gives the RecyclerView a new layout manager, an item animator and the adapter,
     * then passes the adapter's listener and a new scroll listener to the presenter.
     */
    private void setupList() {

        // The adapter is built only on the first call and reused after that.
        if (adapter == null) {
            // Each factory method inflates its own row layout and wraps the view in a matching
            // holder; only story rows receive the presenter's click and like listeners.
            adapter = new UserProfileArticleAdapter<>(new UserProfileArticleAdapter.ArticleViewHolderFactory<AdItem>(){

                @Override
                public UserProfileArticleAdapter.ArticleViewHolderFactory.StoryViewHolder<AdItem> createStoryViewHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_story_title_plus_description_plus_image, parent, false);
                    return new UserProfileArticleAdapter.ArticleViewHolderFactory.StoryViewHolder<>(view, new StoryContentViewHolder<AdItem>(view, presenter.getStoryClickListener(), presenter.getStoryLikeListener()));
                }

                @Override
                public UserProfileArticleAdapter.ArticleViewHolderFactory.FacebookAdHolder<AdItem> createFacebookAdHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_ad_facebook, parent, false);
                    return new UserProfileArticleAdapter.ArticleViewHolderFactory.FacebookAdHolder<>(view, new FacebookAdViewHolder2<AdItem>(view));
                }

                @Override
                public UserProfileArticleAdapter.ArticleViewHolderFactory.GoogleAdHolder<AdItem> createGoogleAdHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_ad_google_app_install, parent, false);
                    return new UserProfileArticleAdapter.ArticleViewHolderFactory.GoogleAdHolder<>(view, new GoogleAdViewHolder2<AdItem>(view));
                }

                @Override
                public UserProfileArticleAdapter.ArticleViewHolderFactory.PublisherAdHolder<AdItem> createPublisherAdHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.layout_ad_publisher, parent, false);
                    return new UserProfileArticleAdapter.ArticleViewHolderFactory.PublisherAdHolder<>(view, new PublisherAdsViewHolder<AdItem>(view));
                }

                @Override
                public UserProfileArticleAdapter.ArticleViewHolderFactory.ProgressHolder<AdItem> createProgressHolder(ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.progress_dialog_pagination, parent, false);
                    return new UserProfileArticleAdapter.ArticleViewHolderFactory.ProgressHolder<>(view, new PaginationViewHolder<AdItem>(view));
                }

            }, context);
            adapter.setHasStableIds(false);
        } else if (adapter.items != null) {
            // Emptied without a notify call, because setAdapter below makes the RecyclerView
            // rebind from scratch.
            adapter.items.clear();
        }
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(adapter);

        presenter.setAdapterListener(adapter.listener);
        // Each call adds a scroll listener built from the new layout manager, which the presenter
        // uses to drive paging.
        rvList.addOnScrollListener(presenter.createScrollListener(layoutManager));

    }

    /**
     * Appends rather than replaces, so pages add up: a page of 10 followed by a page of 5 gives 15
     * rows. The empty state is decided afterwards from the whole adapter count.
     */
    @Override
    public void showArticles(UserProfileArticleResponse response) {
        List<UserProfileArticleResponse.BloggerArticles> allArticles = response.getAllArticles();
        if (adapter.items == null) {
            adapter.items = new ArrayList<>();
        }
        // A null article list leaves the existing rows and skips the notify.
        if (allArticles != null) {
            adapter.items.addAll(allArticles);
            adapter.notifyDataSetChanged();
        }
        // With no rows, the own-profile case gets an invitation text and the write button, and
        // anyone else gets a plain message with the button hidden.
        if (adapter.getItemCount() == 0) {
            Logger.debug(" ---- "+presenter.getCurrentUserId().equalsIgnoreCase(profileId));
            setEmptyMessage(presenter.getCurrentUserId().equalsIgnoreCase(profileId) ?
                    "Are you a tech lover? Give wings to your thoughts by writing for Gadget Guru! Hit the button and send us your articles, right now"
                    :
                    "This user hasn't written any article");
            setWriteButtonVisible(presenter.getCurrentUserId().equalsIgnoreCase(profileId));
        } else {
            // An empty string makes setEmptyMessage hide the text view.
            setEmptyMessage("");
            setWriteButtonVisible(false);
        }

    }

    /**
     * Showing reads the current last row, so the list must already have at least one item. Hiding
     * removes the last row only when it is a LoadingItem.
     */
    @Override
    public void setLoadMoreVisible(boolean visible) {
        if (visible) {
            // append a loading row unless the last row already is one
            int itemCount = adapter.getItemCount();
            if (!(adapter.items.get(itemCount - 1) instanceof LoadingItem)) {
                adapter.items.add(new LoadingItem());
                // With 10 rows, the loading row is inserted at position 10 as a single-item range.
                adapter.notifyItemRangeInserted(itemCount, 1);
            }
            return;
        }
        int itemCount = adapter.getItemCount();
        if (adapter.items != null && adapter.items.size() > 0) {
            // With 11 rows, position 10 is checked.
            int lastPosition = itemCount - 1;
            if (adapter.items.get(lastPosition) instanceof LoadingItem) {
                adapter.items.remove(lastPosition);
                adapter.notifyDataSetChanged();
            }
        }
    }


    private void setEmptyMessage(String message) {
        // A null or empty message hides the view instead of showing blank text.
        if (TextUtils.isEmpty(message)) {
            tvNoArticles.setVisibility(View.GONE);
            return;
        }
        tvNoArticles.setText(message);
        tvNoArticles.setVisibility(View.VISIBLE);
    }


    private void setWriteButtonVisible(Boolean isVisible) {
        btnNoArticles.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a plain-text body with app version, device details and the current user id, then
     * offers an email draft through a chooser.
     */
    @OnClick(R.id.btnNoArticles)
    public void writeNewArticle() {

        DeviceInfo deviceInfo = getDeviceInfo();

        // Uses the platform line separator for the info lines; the closing paragraph uses literal
        // \n.
        String nl = System.getProperty("line.separator");
        String appVersionName = "Version Name : "+deviceInfo.versionName;
        String appVersionCode = "Version Code : "+deviceInfo.versionCode;
        String deviceName = "Device Name : "+getDeviceName();
        String deviceModel = "Device Model : "+deviceInfo.model;
        String deviceManufacturer = "Device Manufacturer : "+deviceInfo.manufacturer;
        String deviceLanguage = "Device Language : "+deviceInfo.language;
        String profileIds = "profileId : "+presenter.getCurrentUserId();

        String content= "Device Info -- "+ nl +
                appVersionName + nl + appVersionCode + nl + deviceName+ nl +
                deviceModel+ nl +
                deviceManufacturer+ nl +
                deviceLanguage+ nl +
                nl +
                nl +
                profileIds+ nl+
                nl+
                nl +
                "\n \n Congratulations! You have taken the first step.\nNow just send us a few sample articles and we'll get started in no time. \n";

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a "mailto:" URI limits the chooser to apps that handle email.
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@gadgetguru.example" });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT,"Join Gadget Guru Team");
        emailIntent.putExtra(Intent.EXTRA_TEXT, content);
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            showMessage("There are no email clients installed.");
        }
    }

    @Override
    public void showProgress() {
        // The list is hidden while loading, and hideProgress shows it again.
        progressBar.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must come before attachView, because the presenter field is null until then.
        getComponent().inject(this);
        presenter.attachView(this);
        // Registration is what lets onArticleLike receive ArticleLikeEvent posts.
        EventBus.getDefault().register(this);
    }

    /**
     * Updates the row at the position the like request recorded. is_like "1" adds one to the count
     * and any other value subtracts one. The count is kept as a decimal string, e.g. "12" becomes
     * "13" or "11"; an empty count counts as 0, any other must parse as an int.
     */
    @Override
    public void onStoryLiked(StoryLikeResponse storyLikeResponse) {
        // Relies on the adapter position recorded in the like response still pointing at the same
        // story.
        UserProfileArticleResponse.BloggerArticles article = adapter.getStory(storyLikeResponse.getAdapterPosition());
        article.setLikeId(storyLikeResponse.getId());
        article.setIsLike(storyLikeResponse.getIs_like());
        int likes = TextUtils.isEmpty(article.getLikes()) ? 0 : Integer.parseInt(article.getLikes());
        article.setLikes(String.valueOf(storyLikeResponse.getIs_like().equalsIgnoreCase("1") ? likes + 1 : likes - 1));
        adapter.updateItem(storyLikeResponse.getAdapterPosition(), article);
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter and drops the EventBus registration made in onAttach.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Scans the rows in order and counts every row, including ad and loading rows, as a position.
     * It updates the first article whose id matches the event's story id, ignoring case. For rows
     * [ad, A, B] and an event for B, position 2 is updated.
     */
    @Subscribe
    public void onArticleLike(ArticleLikeEvent event) {
        // Events that arrive before setupList or before the first response are ignored.
        if (adapter == null || adapter.items == null)
            return;
        int position = 0;
        for (Object item : adapter.items) {
            if (!(item instanceof UserProfileArticleResponse.BloggerArticles)) {
                position++;
                continue;
            }
            UserProfileArticleResponse.BloggerArticles articles = (UserProfileArticleResponse.BloggerArticles) item;
            if (articles.getId().equalsIgnoreCase(event.response.getStory_id())) {

                UserProfileArticleResponse.BloggerArticles article = adapter.getStory(position);
                article.setLikeId(event.response.getId());
                article.setIsLike(event.response.getIs_like());
                // Uses the same count rule as onStoryLiked: "1" adds one, any other value
                // subtracts one.
                int likes = TextUtils.isEmpty(article.getLikes()) ? 0 : Integer.parseInt(article.getLikes());
                article.setLikes(String.valueOf(event.response.getIs_like().equalsIgnoreCase("1") ? likes + 1 : likes - 1));
                adapter.updateItem(position, article);
                break;
            }
            position++;
        }
    }

    /**
     * Only SCREEN_EVENT_SHOWN records a screen view. SCREEN_EVENT_RESUMED does nothing.
     */
    @Override
    public void onTabSelected(int event) {
        switch (event) {
            case SCREEN_EVENT_RESUMED:
                break;
            case SCREEN_EVENT_SHOWN:
                trackScreen(getClass().getSimpleName());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaches again on every resume, on top of the attach in onAttach.
        presenter.attachView(this);
    }

    @Override
    public String getScreenName() {
        // Empty; screen tracking in onTabSelected uses the class's simple name.
        return "";
    }
}
