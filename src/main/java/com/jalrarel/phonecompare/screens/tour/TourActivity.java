/*
 * Runs a swipeable onboarding tour with one page per entry of the tour title array, a row of dot
 * indicators and Skip, Next and Finish buttons. Page selections and button clicks go to the
 * injected presenter. The view methods here let the screen be steered back: highlighting a dot,
 * swapping the Next and Skip pair for Finish, moving to a page and opening the region step. The
 * page count is read once in onCreate and shared by the dots, the presenter and the pager adapter.
 */
package com.jalrarel.phonecompare.screens.tour;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.base.BaseActivity;
import com.jalrarel.phonecompare.screens.tourRegion.RegionActivity;
import com.jalrarel.phonecompare.screens.tour.adapter.TourPagerAdapter;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TourActivity extends BaseActivity implements TourView {


    //view binding
    @BindView(R.id.tour_llIndicator)
    LinearLayout tour_llIndicator;
    @BindView(R.id.tour_tvFinsih)
    AppCompatButton tour_tvFinsih;
    @BindView(R.id.tour_tvNext)
    AppCompatImageButton tour_tvNext;
    @BindView(R.id.tour_tvSkip)
    AppCompatButton tour_tvSkip;
    @BindView(R.id.tour_vp)
    ViewPager tour_vp;

    /**
     * One dot per page in page order, so a list index equals a page position.
     */
    private List<ImageView> indicators;
    private int pageCount;

    @Inject
    TourPresenter<TourView> presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour);
        // Injection fills presenter, so it must come before attachView below; binding needs the
        // layout set just above.
        activityComponent.inject(this);
        unbinder = ButterKnife.bind(this);

        presenter.attachView(this);
        // The number of tour titles decides the page count; each page fragment indexes its title,
        // description and image arrays by the same position.
        pageCount = getResources().getStringArray(R.array.tour_title).length;
        indicators = new ArrayList<>();

        // Dots are created before one is selected, since selectIndicator only walks the existing
        // list; with zero pages nothing is drawn.
        addIndicators(pageCount);
        selectIndicator(0);

        presenter.setPageCount(pageCount);


        TourPagerAdapter adapter = new TourPagerAdapter(getSupportFragmentManager(), pageCount);
        tour_vp.setAdapter(adapter);
        tour_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the settled page position is forwarded; scroll progress and state changes
                // are ignored.
                presenter.onPageSelected(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick(R.id.tour_tvSkip)
    public void skipClicked() {
        presenter.skip();
    }

    @OnClick(R.id.tour_tvNext)
    public void nextClicked() {
        presenter.next();
    }

    @OnClick(R.id.tour_tvFinsih)
    public void finishClicked() {
        presenter.finish();
    }


    private void addIndicators(int count) {
        for (int i = 0; i < count; i++) {
            ImageView view = new ImageView(this);

            // Size and margins are raw pixels, not dp: each dot takes 18 + 8 + 8 = 34 px of row
            // width, so four pages need 136 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(18, 18);
            params.setMargins(8, 0, 8, 0);
            view.setLayoutParams(params);
            view.setBackgroundResource(R.drawable.tour_indicator_unselected);

            indicators.add(view);
            tour_llIndicator.addView(view);
        }
    }


    @Override
    public final void selectIndicator(int currentPosition) {
        for (int i = 0; i < indicators.size(); i++) {
            if (i == currentPosition) {
                indicators.get(i).setBackgroundResource(R.drawable.tour_indicator_selected);
            } else {
                indicators.get(i).setBackgroundResource(R.drawable.tour_indicator_unselected);

            }
        }
    }

    @Override
    public final void showFinishButton() {
        tour_tvFinsih.setVisibility(View.VISIBLE);
        tour_tvNext.setVisibility(View.GONE);
        tour_tvSkip.setVisibility(View.GONE);
    }

    @Override
    public final void showNextButton() {
        tour_tvFinsih.setVisibility(View.GONE);
        tour_tvNext.setVisibility(View.VISIBLE);
        tour_tvSkip.setVisibility(View.VISIBLE);
    }

    /** The tour goes on to the region choice, which then opens home. */
    @Override
    public final void openHome() {
        startActivity(new Intent(this, RegionActivity.class));
    }

    @Override
    public final void setPage(int position) {
        tour_vp.setCurrentItem(position);
    }

    @Override
    public final void trackScreen(Tracker tracker) {

        // The name is set before sending, so the screen-view hit is recorded under this class's
        // simple name.
        tracker.setScreenName(this.getClass().getSimpleName());
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
