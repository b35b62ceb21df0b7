package com.jalrarel.phonecompare.screens.tour;

import com.jalrarel.phonecompare.screens.base.BasePresenter;

import javax.inject.Inject;

/**
 * The tour's pages: which one shows, Next on every page but the last (which shows Finish), and
 * Skip or Finish to leave.
 */
public class TourPresenter<V extends TourView> extends BasePresenter<V> {

    private int pageCount;
    private int current;

    @Inject
    public TourPresenter() {
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        onPageSelected(current);
    }

    public void onPageSelected(int position) {
        current = position;
        view.selectIndicator(position);
        if (position >= pageCount - 1) {
            view.showFinishButton();
        } else {
            view.showNextButton();
        }
    }

    /** The next page (the pager then reports it selected). */
    public void next() {
        if (current < pageCount - 1) {
            view.setPage(current + 1);
        }
    }

    public void skip() {
        view.openHome();
    }

    public void finish() {
        view.openHome();
    }
}
