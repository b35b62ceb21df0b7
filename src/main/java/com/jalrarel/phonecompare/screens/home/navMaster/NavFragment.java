/*
 * Runs the home navigation drawer: a list of navigation items, a header that switches between a
 * guest and a signed-in user, a row of menu icons, and a panel for picking two products to
 * compare. The presenter is injected and attached in onAttach, then attached again on every
 * resume. It feeds titles, children and headers back through the NavView callbacks. A login event
 * from the EventBus makes it reload the user header. The two product pickers run through
 * startActivityForResult, and onActivityResult writes the chosen ids into the compare holder,
 * which compareClick needs before it opens the comparison screen.
 */
package com.jalrarel.phonecompare.screens.home.navMaster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.Application.network.response.LoginResponse;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.ext.utils.CircleTransform;
import com.jalrarel.phonecompare.ext.utils.EventTracker;
import com.jalrarel.phonecompare.screens.base.BaseFragment;
import com.jalrarel.phonecompare.screens.comparision.ComparisionActivity;
import com.jalrarel.phonecompare.screens.home.HomeNavigator;
import com.jalrarel.phonecompare.screens.home.LoginStatusEvent;
import com.jalrarel.phonecompare.screens.home.navMaster.exRecycleView.Child;
import com.jalrarel.phonecompare.screens.home.navMaster.exRecycleView.NavItem;
import com.jalrarel.phonecompare.screens.home.navMaster.exRecycleView.NavItemsAdapter;
import com.jalrarel.phonecompare.screens.login.LoginActivity;
import com.jalrarel.phonecompare.screens.search.searchSingleProduct.SearchProductActivity;
import com.jalrarel.phonecompare.screens.settings.SettingsActivity;
import com.jalrarel.phonecompare.screens.tag.TagArticleActivity;
import com.jalrarel.phonecompare.screens.userProfile.UserProfileActivity;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

public class NavFragment extends BaseFragment implements NavView, NavItemsAdapter.OnNavItemClickListener, View.OnClickListener {

    /**
     * The two request codes have different values so onActivityResult can tell which product slot
     * a search result belongs to.
     */
    public static int REQUEST_PRODUCT_TOP = 100, REQUEST_PRODUCT_BOTTOM = 102;
    /**
     * Must be assigned before any navigation or menu click, because it is used without a null
     * check.
     */
    public HomeNavigator homeNavigator;

    @Inject
    NavPresenter<NavView> presenter;

    @BindView(R.id.nav_list)
    RecyclerView navList;

    private NavItemsAdapter itemsAdapter;

    @BindView(R.id.nav_header)
    LinearLayout nav_header;

    @BindView(R.id.nav_compare)
    View nav_compare;

    /**
     * Created in onCreateView from the bound compare panel, and read again in onActivityResult to
     * store the chosen products.
     */
    private NavCompareViewHolder compareViewHolder;

    /**
     * At most one header view sits in nav_header at a time; the show methods clear the header
     * before they add a new one.
     */
    private View userHeaderView = null;
    private View guestHeaderView = null;

    public NavFragment() {
    }

    public static NavFragment newInstance() {
        return new NavFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nav_drawer, container, false);
        unbinder = ButterKnife.bind(this, view);
        // This must come after ButterKnife.bind, because nav_compare is null until the bind has
        // run.
        compareViewHolder = new NavCompareViewHolder(nav_compare);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection has to happen before attachView, since presenter is the injected field.
        getComponent().inject(this);
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView(this);
        // An adapter that already holds items is just reattached, so returning to the screen keeps
        // the current list instead of loading it again.
        if (itemsAdapter != null && itemsAdapter.getItemCount() > 0) {
            navList.setAdapter(itemsAdapter);
        } else {
            String[] items = getResources().getStringArray(R.array.nav_items);
            // When the session's flag is on, the array grows by one and the fish title goes last;
            // for example, five titles become six.
            if (presenter.session().isFishyEnabled()) {
                items = Arrays.copyOf(items, items.length + 1);
                items[items.length - 1] = getString(R.string.nav_fish);
            }
            presenter.loadNavItems(items);
        }

    }

    @Override
    public final void onViewReady(View view) {
       // The check avoids registering twice, which EventBus rejects, if the view is prepared more
       // than once; onDestroy removes the registration.
       if (!EventBus.getDefault().isRegistered(this))
           EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Wraps the chosen article child with Parceler under the key "nav_article_item" for
     * TagArticleActivity.
     */
    @Override
    public void onArticleClicked(Child item) {
        Intent intent = new Intent(context, TagArticleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("nav_article_item", Parcels.wrap(item));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public String getScreenName() {
        return "Home";
    }


    /**
     * Only a logged-in event causes an action; a logged-out event leaves the header as it is.
     */
    @Subscribe
    public void busReceiveLoginStatus(LoginStatusEvent statusEvent) {
        if (statusEvent.loggedIn)
            presenter.loadUserHeader();
    }

    /**
     * Handles the four menu icons named in the annotation. Email and like go to homeNavigator with
     * the same titles that nav items use, share opens the system chooser with a plain-text
     * message, and settings starts SettingsActivity.
     */
    @OnClick({R.id.menu_ivLike, R.id.menu_ivShare, R.id.menu_ivEmail, R.id.menu_ivSettings})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nav_header_content:
            case R.id.home_nav_view_user_profile_iv:
                presenter.onProfileClicked();
                break;
            case R.id.home_nav_view_profile_iv:
            case R.id.home_nav_view_login_btn:
                ((DrawerLayout) getActivity().findViewById(R.id.home_drawer_layout)).closeDrawers();
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            case R.id.menu_ivEmail:
                homeNavigator.navigateTo(getString(R.string.nav_contact_us));
                break;
            case R.id.menu_ivShare:
                String shareBody = "Search, Compare & Buy Mobiles Phone http://share.example/app";
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent, "#shareapp"));
                break;
            case R.id.menu_ivSettings:
                startActivity(new Intent(getContext(), SettingsActivity.class));
                break;
            case R.id.menu_ivLike:
                homeNavigator.navigateTo(getString(R.string.nav_rate_us));
                break;
        }
    }

    /**
     * Serves as the click listener that showUserHeader and showGuestHeader attach to their header
     * views: profile taps go to the presenter, and login taps open LoginActivity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav_header_content:
            case R.id.home_nav_view_user_profile_iv:
                presenter.onProfileClicked();
                break;
            case R.id.home_nav_view_profile_iv:
            case R.id.home_nav_view_login_btn:
                ((DrawerLayout) getActivity().findViewById(R.id.home_drawer_layout)).closeDrawers();
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
        }
    }

    @Override
    public void onNavItemPositionChanged(int groupPosition) {

    }

    /**
     * The title is compared to each known title without regard to case, and the resource string is
     * what gets passed on, so the navigator always receives the resource's exact text. A title
     * that matches none of them does nothing here.
     */
    @Override
    public void onNavItemSelected(NavItem item) {
        String title = item.title;
        if (title.equalsIgnoreCase(getString(R.string.nav_home))) {
            homeNavigator.navigateTo(getString(R.string.nav_home));
        } else if (title.equalsIgnoreCase(getString(R.string.nav_brand))) {
            homeNavigator.navigateTo(getString(R.string.nav_brand));
        } else if (title.equalsIgnoreCase(getString(R.string.nav_phone_finder))) {
            homeNavigator.navigateTo(getString(R.string.nav_phone_finder));
        } else if (title.equalsIgnoreCase(getString(R.string.nav_events))) {
            homeNavigator.navigateTo(getString(R.string.nav_events));
        } else if (title.equalsIgnoreCase(getString(R.string.nav_videos))) {
            homeNavigator.navigateTo(getString(R.string.nav_videos));
        } else if (title.equalsIgnoreCase(getString(R.string.nav_favourite))) {
            homeNavigator.navigateTo(getString(R.string.nav_favourite));
        } else if (title.equalsIgnoreCase(getString(R.string.nav_remove_ads))) {
            homeNavigator.navigateTo(getString(R.string.nav_remove_ads));
        } else if (title.equalsIgnoreCase(getString(R.string.nav_fish))) {
            homeNavigator.navigateTo(getString(R.string.nav_fish));
        }
    }

    @Override
    public void clearNavItems() {

    }

    /**
     * The adapter is built only on the first call; while itemsAdapter exists, later lists are
     * ignored.
     */
    @Override
    public void showNavItems(List<NavItem> navItems) {
        if (itemsAdapter == null) {
            ArrayList<ShowSeparatorAtPos> showSeparatorViewCallback = new ArrayList<>();
            String[] items = getResources().getStringArray(R.array.nav_items);
            int posIndex = 0;
            // Separator flags are placed around the articles title. If it is third, so posIndex is
            // 2, position 1 gets a bottom separator, position 2 gets the expand image and footer,
            // and position 3 gets a top separator. If it is first, an entry at position -1 is
            // added. Positions come from the resource array alone, so the fish title appended in
            // onResume does not shift them.
            for (String item : items) {
                if (item.equalsIgnoreCase(getString(R.string.nav_articles))) {
                    showSeparatorViewCallback.add(new ShowSeparatorAtPos(posIndex - 1, false, true, false, false));
                    showSeparatorViewCallback.add(new ShowSeparatorAtPos(posIndex, false, false, true, true));
                    showSeparatorViewCallback.add(new ShowSeparatorAtPos(posIndex + 1, true, false, false, false));
                }
                posIndex++;
            }
            itemsAdapter = new NavItemsAdapter(getContext(), navItems, showSeparatorViewCallback);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            navList.setLayoutManager(linearLayoutManager);
            navList.setNestedScrollingEnabled(true);
            navList.setAdapter(itemsAdapter);
            // From here on the adapter reports item selections and article clicks back to this
            // fragment.
            itemsAdapter.listener = this;
        }
    }

    @Override
    public void updateChildren(final int groupPosition, int groupCount, List<Child> children) {
        // Children that arrive before the adapter exists are dropped. Otherwise the group at
        // groupPosition, which must be within the adapter's list, gets its children replaced, and
        // the adapter is told about the change.
        if(itemsAdapter == null) return;
        itemsAdapter.navItems.get(groupPosition).setChildren(children);
        itemsAdapter.notifyGroupChanged(groupPosition, groupCount);

    }

    @Override
    public int findArticlesIndex(String[] items) {
        // An empty articles title returns -1, so no item can ever match an empty string. With
        // titles Home and Articles the result is 1, and the first match wins.
        if (TextUtils.isEmpty(getResources().getString(R.string.nav_articles)))
            return -1;
        int posIndex = 0;
        for (String item : items) {
            if (item.equalsIgnoreCase(getResources().getString(R.string.nav_articles)))
                return posIndex;
            posIndex++;
        }
        return -1;
    }

    @Override
    public void showUserHeader(String userName, String userEmail, RequestCreator requestCreator) {


        // Whichever header is present is removed, and its reference is dropped before the new one
        // is inflated.
        if (userHeaderView != null) {
            nav_header.removeAllViews();
            userHeaderView = null;
        } else if (nav_header != null) {
            nav_header.removeAllViews();
            guestHeaderView = null;
        }

        userHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_nav_current_user_header, null);
        NavUserHeaderViewHolder headerViewHolder = new NavUserHeaderViewHolder(userHeaderView);
        headerViewHolder.home_nav_user_email.setText(userEmail);
        headerViewHolder.home_nav_user_name.setText(userName);
        // The profile image is loaded through the given Picasso request with a circular transform
        // applied.
        requestCreator.transform(new CircleTransform()).into(headerViewHolder.home_nav_view_user_profile_iv);
        nav_header.addView(userHeaderView);

        // Both the image and the whole content row lead to onClick, which asks the presenter to
        // open the profile.
        headerViewHolder.home_nav_view_user_profile_iv.setOnClickListener(this);
        headerViewHolder.nav_header_content.setOnClickListener(this);
    }

    @Override
    public void showGuestHeader() {
        if (userHeaderView != null) {
            nav_header.removeAllViews();
            userHeaderView = null;
        } else if (nav_header != null) {
            nav_header.removeAllViews();
            guestHeaderView = null;
        }

        // The guest layout's image and login button both lead to onClick, which opens
        // LoginActivity.
        guestHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_nav_header, null);
        NavHeaderViewHolder headerViewHolder = new NavHeaderViewHolder(guestHeaderView);
        nav_header.addView(guestHeaderView);

        headerViewHolder.home_nav_view_profile_iv.setOnClickListener(this);
        headerViewHolder.home_nav_view_login_btn.setOnClickListener(this);
    }

    @Override
    public void navigateToProfile(LoginResponse response) {
        Intent intent = new Intent(getContext(), UserProfileActivity.class);
        // The profile id is sent under the key text stored in R.string.target.
        intent.putExtra(getString(R.string.target), response.getProfile_id());
        startActivity(intent);
    }


    /**
     * This is an inner class rather than a static one so that startActivityForResult reaches this
     * fragment, which means the search result comes back to onActivityResult here.
     */
    class NavCompareViewHolder {

        /**
         * Filled only by onActivityResult; each search intent passes along the id held by the
         * other slot.
         */
        String topProductId, bottomProductId;

        View rootView;

        @BindView(R.id.nav_compare_tvProductTop)
        EditText tvProductTop;

        @BindView(R.id.nav_compare_tvProductBottom)
        EditText tvProductBottom;

        @BindView(R.id.nav_compare_btnCompare)
        FloatingActionButton btnCompare;

        NavCompareViewHolder(View rootView) {
            this.rootView = rootView;
            ButterKnife.bind(this, this.rootView);
        }

        @OnClick(R.id.nav_compare_tvProductTop)
        public void selectProductTop() {
            Intent intent = new Intent(rootView.getContext(), SearchProductActivity.class);
            intent.putExtra("KEY_PRODUCT_TYPE", "KEY_PRODUCT_TYPE_ADD_NAV_PRODUCT_FIRST");
            // The bottom product's id and whether one is chosen are passed so the search knows
            // which product already fills the other slot.
            intent.putExtra("KEY_PRODUCT_TYPE_IDS", bottomProductId);
            intent.putExtra("KEY_IS_PRODUCT_SELECTED", !TextUtils.isEmpty(bottomProductId));
            startActivityForResult(intent, REQUEST_PRODUCT_TOP);
        }

        @OnClick(R.id.nav_compare_tvProductBottom)
        public void selectProductBottom() {
            Intent intent = new Intent(rootView.getContext(), SearchProductActivity.class);
            intent.putExtra("KEY_PRODUCT_TYPE", "KEY_PRODUCT_TYPE_ADD_NAV_PRODUCT_SECOND");
            // Mirrors selectProductTop, passing the top product's id instead.
            intent.putExtra("KEY_PRODUCT_TYPE_IDS", topProductId);
            intent.putExtra("KEY_IS_PRODUCT_SELECTED", !TextUtils.isEmpty(topProductId));
            startActivityForResult(intent, REQUEST_PRODUCT_BOTTOM);
        }

        @OnClick(R.id.nav_compare_btnCompare)
        public void compareClick() {
            // Both ids must be non-empty; otherwise a toast names the first missing slot and
            // nothing starts.
            if (TextUtils.isEmpty(topProductId)) {
                Toast.makeText(rootView.getContext(), "Choose first product", Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(bottomProductId)) {
                Toast.makeText(rootView.getContext(), "Choose second product", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(rootView.getContext(), ComparisionActivity.class);
            // The ids are joined with a comma in top-then-bottom order, for example "12" and "34"
            // become "12,34".
            intent.putExtra("KEY_COMPARISION_PRODUCT_IDS", topProductId + "," + bottomProductId);
            // If a ComparisionActivity already exists in the task it is brought forward rather
            // than stacked again.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            rootView.getContext().startActivity(intent);
            EventTracker.trackEvent("click", "comparision", topProductId + "," + bottomProductId);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == REQUEST_PRODUCT_TOP) {
            if (resultCode == Activity.RESULT_OK) {
                // The id is stored even when no name comes back; the text and colour change only
                // when a non-empty name is returned.
                compareViewHolder.topProductId = data.getStringExtra("KEY_NAV_COMPARE_PRODUCT_ID");
                String productName = data.getStringExtra("KEY_NAV_COMPARE_PRODUCT_NAME");
                if (!TextUtils.isEmpty(productName)) {
                    compareViewHolder.tvProductTop.setTextColor(compareViewHolder.rootView.getContext().getResources().getColor(R.color.theme_color_secondary));
                    compareViewHolder.tvProductTop.setText(productName);
                }
            }
        } else if (requestCode == REQUEST_PRODUCT_BOTTOM) {
            if (resultCode == Activity.RESULT_OK) {
                compareViewHolder.bottomProductId = data.getStringExtra("KEY_NAV_COMPARE_PRODUCT_ID");
                String productName = data.getStringExtra("KEY_NAV_COMPARE_PRODUCT_NAME");
                if (!TextUtils.isEmpty(productName)) {
                    compareViewHolder.tvProductBottom.setTextColor(compareViewHolder.rootView.getContext().getResources().getColor(R.color.theme_color_secondary));
                    compareViewHolder.tvProductBottom.setText(productName);
                }
            }
        }
    }

    /**
     * Lives only as a local variable in showUserHeader, long enough to fill in the views and
     * attach their listeners.
     */
    static class NavUserHeaderViewHolder {
        @BindView(R.id.home_nav_user_name)
        AppCompatTextView home_nav_user_name;

        @BindView(R.id.home_nav_user_email)
        AppCompatTextView home_nav_user_email;

        @BindView(R.id.nav_header_content)
        LinearLayout nav_header_content;

        @BindView(R.id.home_nav_view_user_profile_iv)
        AppCompatImageView home_nav_view_user_profile_iv;

        NavUserHeaderViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }


    }


    static class NavHeaderViewHolder {
        @BindView(R.id.home_nav_view_profile_iv)
        AppCompatImageView home_nav_view_profile_iv;

        @BindView(R.id.home_nav_view_login_btn)
        AppCompatButton home_nav_view_login_btn;

        NavHeaderViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }

    }

    /**
     * Sets, for one list position, which separators, expand image and footer the adapter shows;
     * showNavItems builds the list of these.
     */
    public static final class ShowSeparatorAtPos {
        public int position;
        public boolean showTopSeparator, showBottomSeparator, showExpandImageView,showSeparatorFooter;

        public ShowSeparatorAtPos(int position, boolean showTopSeparator, boolean showBottomSeparator, boolean showExpandImageView, boolean showSeparatorFooter) {
            this.position = position;
            this.showTopSeparator = showTopSeparator;
            this.showBottomSeparator = showBottomSeparator;
            this.showExpandImageView = showExpandImageView;
            this.showSeparatorFooter = showSeparatorFooter;

        }

        @Override
        public String toString() {
            return "ShowSeparatorAtPos{" +
                    "position=" + position +
                    ", showTopSeparator=" + showTopSeparator +
                    ", showBottomSeparator=" + showBottomSeparator +
                    ", showExpandImageView=" + showExpandImageView +
                    '}';
        }
    }
}
