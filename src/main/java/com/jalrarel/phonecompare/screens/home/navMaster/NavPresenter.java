package com.jalrarel.phonecompare.screens.home.navMaster;

import android.text.TextUtils;

import com.jalrarel.phonecompare.Application.network.response.HomeArticleResponse;
import com.jalrarel.phonecompare.Application.network.response.LoginResponse;
import com.jalrarel.phonecompare.screens.base.BasePresenter;
import com.jalrarel.phonecompare.screens.home.navMaster.exRecycleView.Child;
import com.jalrarel.phonecompare.screens.home.navMaster.exRecycleView.NavItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter of the navigation drawer: its header (the signed-in user or a guest) and its items,
 * the Articles item getting the backend's article categories as children.
 */
public class NavPresenter<V extends NavView> extends BasePresenter<V> {

    @Inject
    public NavPresenter() {
    }

    /**
     * Shows the header and one item per title, then asks the backend for the article categories
     * and hangs them under the Articles item.
     */
    public void loadNavItems(String[] items) {
        loadUserHeader();
        final List<NavItem> navItems = new ArrayList<>();
        for (String title : items) {
            navItems.add(new NavItem(title));
        }
        view.showNavItems(navItems);

        final int articlesIndex = view.findArticlesIndex(items);
        if (articlesIndex < 0) return;
        apiService.getArticleCategoryList().enqueue(new Callback<ArrayList<HomeArticleResponse.ArticleCategory>>() {
            @Override
            public void onResponse(Call<ArrayList<HomeArticleResponse.ArticleCategory>> call, Response<ArrayList<HomeArticleResponse.ArticleCategory>> response) {
                if (view == null || !response.isSuccessful() || response.body() == null) return;
                List<Child> children = new ArrayList<>();
                for (HomeArticleResponse.ArticleCategory category : response.body()) {
                    children.add(new Child(category.getTermId(), category.getName()));
                }
                view.updateChildren(articlesIndex, navItems.size(), children);
            }

            @Override
            public void onFailure(Call<ArrayList<HomeArticleResponse.ArticleCategory>> call, Throwable t) {
                // the Articles item keeps no children
            }
        });
    }

    /** The signed-in user's name, email and picture, or the guest header with the login button. */
    public void loadUserHeader() {
        if (session.getUserId() > 0) {
            String imageUrl = session.getProfileImageUrl();
            view.showUserHeader(session.getFullName(), session.getEmail(),
                    picasso.load(TextUtils.isEmpty(imageUrl) ? null : imageUrl));
        } else {
            view.showGuestHeader();
        }
    }

    /** Opens the signed-in user's profile. */
    public void onProfileClicked() {
        if (session.getUserId() > 0) {
            LoginResponse user = new LoginResponse();
            user.setProfile_id(String.valueOf(session.getUserId()));
            view.navigateToProfile(user);
        }
    }
}
