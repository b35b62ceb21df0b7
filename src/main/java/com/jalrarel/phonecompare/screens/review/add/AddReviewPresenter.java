/*
 * Backs the review form: loadReview fetches a stored review and fills the form, with pros and cons
 * either editable or read-only, and saveReview gathers the form into a FeedReviewResponse and
 * posts it as a new review or as an edit. Both requests run on the io scheduler, deliver on the
 * main thread and are held in one CompositeDisposable that detachView clears. Pros and cons travel
 * as single strings joined by LIST_SEPARATOR and are split back into arrays for the form. The
 * purchase date is converted from the form's format to "yyyy-MM-dd" before saving.
 */
package com.jalrarel.phonecompare.screens.review.add;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.jalrarel.phonecompare.Application.network.response.FeedReviewResponse;
import com.jalrarel.phonecompare.Application.network.response.ReviewDetailResponse;
import com.jalrarel.phonecompare.screens.base.BasePresenter;
import com.jalrarel.phonecompare.screens.events.ReviewAddedEvent;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * The review form: fills it from a stored review (to edit or to read) and saves a new or edited
 * review once the form's own checks pass.
 */
public class AddReviewPresenter<V extends AddReviewView> extends BasePresenter<V> {

    /** Separates the pros (and the cons) of a review in its stored text. */
    static final String LIST_SEPARATOR = "qpalzmzmalqp";

    /**
     * Holds every request this presenter starts, so that detaching can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public AddReviewPresenter() {
    }

    @Override
    public void detachView() {
        // Clearing before the view is dropped stops pending requests from calling back. Unlike
        // dispose, clear leaves the container usable if a view attaches again.
        disposables.clear();
        super.detachView();
    }

    /** Puts the picked date of purchase into the form. */
    public DatePickerDialog.OnDateSetListener getDateListener() {
        return new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker picker, int year, int month, int day) {
                // Only year, month and day are set, so the time of day stays the current one and
                // the "yyyy-MM-dd" pattern drops it. The picker's month is zero-based, as
                // Calendar.set expects.
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day);
                view.setFormattedDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime()));
            }
        };
    }

    /**
     * Loads the review and fills the form: editable pros and cons for "review_edit", read-only ones
     * for "review_view".
     */
    public void loadReview(String reviewId, final String reviewType) {
        view.setLoading(true);
        disposables.add(apiService.getReviewDetail(reviewId, String.valueOf(getUserId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReviewDetailResponse>() {
                    @Override
                    public void accept(ReviewDetailResponse review) {
                        // The request may finish after the view is gone, and this check keeps the
                        // callback from touching a null view.
                        if (view != null) {
                            showReview(review, reviewType);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        if (view != null) {
                            // A review that can't be loaded closes the form with the error text
                            // rather than leaving an empty form open.
                            view.finishWithMessage(error.getLocalizedMessage());
                        }
                    }
                }));
    }

    private void showReview(ReviewDetailResponse review, String reviewType) {
        view.setReviewTitle(review.getTitle());
        view.setReviewText(review.getDescription());
        view.setPhoneFor(review.getPhone_for());
        // An empty or missing stored date leaves the form's date as it was, instead of passing
        // empty text to the formatter.
        if (!TextUtils.isEmpty(review.getDate_of_purchase())) {
            view.setFormattedDate(review.getDate_of_purchase());
        }
        view.setMoreInfo(review.getAbout_brand());
        view.setDisplayRating(review.getDisplay());
        view.setCameraRating(review.getCamera());
        view.setPerformanceRating(review.getPerformance());
        view.setInterfaceRating(review.getUI());
        view.setDesignRating(review.getDesign());
        view.setBatteryRating(review.getBattery());
        view.setOverallRating(review.getAverage_rating());
        String[] pros = split(review.getPros());
        String[] cons = split(review.getCons());
        // Any type other than "review_edit" (case ignored) gets the read-only lists, including
        // "review_view".
        if ("review_edit".equalsIgnoreCase(reviewType)) {
            view.setProsEditable(pros);
            view.setConsEditable(cons);
        } else {
            view.setPros(pros);
            view.setCons(cons);
        }
        view.setLoading(false);
    }

    /**
     * A null list is treated as empty. String.split then returns a one-element array holding "",
     * so the form gets one blank entry. Trailing empty pieces, as from a list that ends with the
     * separator, are dropped.
     */
    private static String[] split(String list) {
        return (list == null ? "" : list).split(LIST_SEPARATOR);
    }

    /**
     * Saves the form as a new review ("review_add") or as the edit of the loaded one; nothing is
     * sent while the form's checks fail. A saved review is announced with ReviewAddedEvent(200)
     * and the screen closes.
     */
    public void saveReview() {
        // The view checks and flags its own fields. An invalid form sends nothing and shows no
        // loading state.
        if (!view.isFormValid()) {
            return;
        }
        // Title and product id are trimmed, and the date passes through toServerDate so the server
        // receives "yyyy-MM-dd".
        FeedReviewResponse review = new FeedReviewResponse(view.getReviewTitle().trim(), view.getReviewText(),
                view.getDeviceName(), view.getOverallRating(), String.valueOf(getUserId()), view.getProductId().trim(),
                "", toServerDate(view.getDate()), view.getDisplayRating(), view.getCameraRating(),
                view.getPerformanceRating(), view.getInterfaceRating(), view.getDesignRating(), view.getBatteryRating(),
                view.getMoreInfo(), view.getPros(), view.getCons(), view.getPhoneFor());
        // Only "review_add" (case ignored) creates a review. Every other type edits the review
        // whose id the view holds.
        Observable<ResponseBody> save = "review_add".equalsIgnoreCase(view.getReviewType())
                ? apiService.addReview(review)
                : apiService.editReview(view.getReviewId().trim(), review);
        view.setLoading(true);
        disposables.add(save
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) {
                        // The body's content is not read, so it is closed here to release the
                        // response.
                        body.close();
                        // The event is posted on the default bus before the view check, so
                        // listeners hear of the save even if this screen is already gone.
                        EventBus.getDefault().post(new ReviewAddedEvent(200));
                        if (view != null) {
                            view.finishWithMessage("Thank you for your review");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        if (view != null) {
                            // Loading is cleared only on failure. On success the screen closes
                            // instead.
                            view.setLoading(false);
                            view.showMessage("Review could not be saved");
                        }
                    }
                }));
    }

    /** "MMM dd, yyyy" (as the form shows dates) to "yyyy-MM-dd"; other text stays as it is. */
    private static String toServerDate(String date) {
        // A date that does not parse, including empty text, throws here and is then sent exactly
        // as typed. Null is returned as null too, because any exception is caught.
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new SimpleDateFormat("MMM dd, yyyy", Locale.US).parse(date));
        } catch (Exception e) {
            return date;
        }
    }
}
