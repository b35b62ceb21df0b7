package com.jalrarel.phonecompare.screens.tour;

/** The first-run tour as its presenter drives it. */
public interface TourView {

    /** Marks the dot of the page shown. */
    void selectIndicator(int position);

    /** Shows the page at that index. */
    void setPage(int position);

    /** The last page: Finish instead of Next and Skip. */
    void showFinishButton();

    void showNextButton();

    /** Leaves the tour. */
    void openHome();
}
