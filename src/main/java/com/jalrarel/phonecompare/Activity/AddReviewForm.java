/*
 * Lets the user write a phone review or edit one, then sends it to the review service. onCreate
 * reads the extras, binds the form and picks one of two paths. If no product id came in,
 * phone-name search is switched on and sets productId. In edit mode, fetch_review fills the form
 * from the stored review. submit checks the form, builds the average and the rating strings, and
 * posts either an edit or a new review. On success, the shared `done` callback notifies the
 * observers and closes the screen with RESULT_OK.
 */
package com.jalrarel.phonecompare.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.Toast;

import com.jalrarel.phonecompare.Analytics.AppGoogleAnalytics;
import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.Database.ProductSearch;
import com.jalrarel.phonecompare.Interface.MrPhoneServices;
import com.jalrarel.phonecompare.Observer.NewReviewAddObserver;
import com.jalrarel.phonecompare.Observer.NewReviewUpdateObserver;
import com.jalrarel.phonecompare.Observer.ReviewAddObserver;
import com.jalrarel.phonecompare.Pojo.Review;
import com.jalrarel.phonecompare.Pojo.ReviewDetails;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.RequestParserModel.AddReviewRequest;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.utils.CommonMethods;
import com.jalrarel.phonecompare.utils.MyLayoutOperation;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Writes a review of a phone, or edits one. Extras: "product_id" (empty: the user picks the phone
 * by name), "product_name", "review_type" ("own" for the user's own phone), "isEdit" and
 * "review_id" (the review to edit). A sent review is announced to the phone's screens
 * (ReviewAddObserver) and the review feeds (NewReviewAddObserver, NewReviewUpdateObserver), and ends
 * the screen with RESULT_OK.
 */
public class AddReviewForm extends AppCompatActivity {

    private static final String LOG_TAG = "AddReviewForm";
    /** Pros and cons travel joined by this separator (MyLayoutOperation.display). */
    private static final String DELIMITER = "qpalzmzmalqp";

    AutoCompleteTextView etPhone;
    EditText etTitle, etDescription, etDeviceName, etDateOfPurchase;
    RatingBar rbDisplay, rbCamera, rbBattery, rbPerformance, rbDesign, rbUI;
    RadioButton rbOwn, rbOther;
    ProgressBar progress;
    Button btnSubmit;

    /**
     * productId stays empty until a phone is known: from the intent, from a picked suggestion, or
     * from the fetched review. submit refuses to send while it is empty. reviewId is used only in
     * edit mode.
     */
    String productId, reviewId;
    boolean isEdit;
    SessionManager manager;
    HashMap<String, String> userDetails;
    MrPhoneServices service;
    /**
     * Holds the last search answer, in the same order as the names in the dropdown adapter. The
     * pick listener maps a chosen name back to its id through this list.
     */
    final List<ProductSearch> suggestions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_review_form);
        manager = SessionManager.getInstance(this);
        userDetails = manager.getUserDetails();
        service = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true);

        productId = getIntent().getStringExtra("product_id");
        reviewId = getIntent().getStringExtra("review_id");
        // Only a string extra equal to "true", in any case, turns edit mode on. A missing extra
        // leaves it off.
        isEdit = "true".equalsIgnoreCase(getIntent().getStringExtra("isEdit"));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_add_review);
        toolbar.setTitle(isEdit ? "Edit Review" : "Write a Review");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        etPhone = (AutoCompleteTextView) findViewById(R.id.etPhone);
        etTitle = (EditText) findViewById(R.id.etTitle);
        etDescription = (EditText) findViewById(R.id.etDescription);
        etDeviceName = (EditText) findViewById(R.id.etDeviceName);
        etDateOfPurchase = (EditText) findViewById(R.id.etDateOfPurchase);
        rbDisplay = (RatingBar) findViewById(R.id.rbDisplay);
        rbCamera = (RatingBar) findViewById(R.id.rbCamera);
        rbBattery = (RatingBar) findViewById(R.id.rbBattery);
        rbPerformance = (RatingBar) findViewById(R.id.rbPerformance);
        rbDesign = (RatingBar) findViewById(R.id.rbDesign);
        rbUI = (RatingBar) findViewById(R.id.rbUI);
        rbOwn = (RadioButton) findViewById(R.id.rbOwn);
        rbOther = (RadioButton) findViewById(R.id.rbOther);
        progress = (ProgressBar) findViewById(R.id.progress);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);

        MyLayoutOperation.add(this, (ImageButton) findViewById(R.id.ibAddPros));
        MyLayoutOperation.addCons(this, (ImageButton) findViewById(R.id.ibAddCons));

        // Any review_type other than "own", including a missing one, checks Other.
        if ("own".equalsIgnoreCase(getIntent().getStringExtra("review_type"))) {
            rbOwn.setChecked(true);
        } else {
            rbOther.setChecked(true);
        }

        // A product passed in by the caller is shown but locked, so the search is set up only when
        // the user must choose the phone.
        if (TextUtils.isEmpty(productId)) {
            setupPhoneSearch();
        } else {
            etPhone.setText(getIntent().getStringExtra("product_name"));
            etPhone.setEnabled(false);
        }
        if (isEdit) {
            fetch_review();
        }

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /** Suggests phones by name as the user types; picking one sets the product. */
    private void setupPhoneSearch() {
        // The adapter starts empty and is refilled from each search answer rather than filtered
        // locally.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, new ArrayList<String>());
        etPhone.setAdapter(adapter);
        // Two characters are needed before the dropdown shows, which matches the length check in
        // afterTextChanged.
        etPhone.setThreshold(2);
        etPhone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Finds the id by comparing the picked name with each suggestion. If two
                // suggestions share a name, the later one's id wins, because the loop does not
                // stop at the first match.
                String name = adapter.getItem(position);
                for (ProductSearch product : suggestions) {
                    if (product.getProduct_name().equals(name)) {
                        productId = product.getProduct_id();
                    }
                }
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips short input and the text change caused by picking a suggestion. Without
                // the second check, a pick would clear productId and start a new search.
                if (s.length() < 2 || etPhone.isPerformingCompletion()) {
                    return;
                }
                // Any typed change forgets the chosen phone, so a name the user typed without
                // picking it is refused in submit.
                productId = "";
                HashMap<String, String> settings = manager.getSettingsValue();
                service.fetch_products_list(settings.get("countryid"), settings.get("currency_id"), s.toString())
                        .enqueue(new Callback<List<ProductSearch>>() {
                            @Override
                            public void onResponse(Call<List<ProductSearch>> call, Response<List<ProductSearch>> response) {
                                // A missing body keeps the current suggestions. A failed call is
                                // ignored the same way.
                                if (response.body() == null) {
                                    return;
                                }
                                suggestions.clear();
                                suggestions.addAll(response.body());
                                adapter.clear();
                                for (ProductSearch product : suggestions) {
                                    adapter.add(product.getProduct_name());
                                }
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailure(Call<List<ProductSearch>> call, Throwable t) {
                            }
                        });
            }
        });
    }

    /** Fills the form with the review being edited. */
    private void fetch_review() {
        progress.setVisibility(View.VISIBLE);
        service.fetch_reviews_detail_v2(userDetails.get("user_id"), reviewId).enqueue(new Callback<ReviewDetails>() {
            @Override
            public void onResponse(Call<ReviewDetails> call, Response<ReviewDetails> response) {
                progress.setVisibility(View.GONE);
                ReviewDetails review = response.body();
                if (review == null) {
                    return;
                }
                // productId comes from the stored review, so submit works even when the screen was
                // opened without a product id.
                productId = review.getProduct_id();
                // The false flag sets the name without filtering, so no suggestion list opens over
                // the locked field.
                etPhone.setText(review.getProduct_name(), false);
                etPhone.setEnabled(false);
                etTitle.setText(review.getTitle());
                etDescription.setText(review.getDescription());
                etDeviceName.setText(review.getDevice_name());
                etDateOfPurchase.setText(review.getDate_of_purchase());
                rbDisplay.setRating(number(review.getDisplay()));
                rbCamera.setRating(number(review.getCamera()));
                rbBattery.setRating(number(review.getBattery()));
                rbPerformance.setRating(number(review.getPerformance()));
                rbDesign.setRating(number(review.getDesign()));
                rbUI.setRating(number(review.getUI()));
                (("own".equalsIgnoreCase(review.getPhone_type())) ? rbOwn : rbOther).setChecked(true);
                if (!TextUtils.isEmpty(review.getProps())) {
                    // Stored pros and cons are one string joined by DELIMITER. They are split back
                    // into one entry each for the editable rows, and an empty string adds no rows.
                    MyLayoutOperation.showEditPros(AddReviewForm.this, review.getProps().split(DELIMITER));
                }
                if (!TextUtils.isEmpty(review.getCons())) {
                    MyLayoutOperation.showEditCons(AddReviewForm.this, review.getCons().split(DELIMITER));
                }
            }

            @Override
            public void onFailure(Call<ReviewDetails> call, Throwable t) {
                progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Parses a stored rating, for example "4" to 4.0. Null or non-numeric text gives 0, which
     * leaves the bar empty instead of ending the screen.
     */
    private static float number(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return 0;
        }
    }

    void submit() {
        if (TextUtils.isEmpty(productId)) {
            Toast.makeText(this, "Choose the phone you review", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(etTitle.getText().toString().trim()) || TextUtils.isEmpty(etDescription.getText().toString().trim())) {
            Toast.makeText(this, "Give your review a title and a description", Toast.LENGTH_SHORT).show();
            return;
        }
        // The casts drop half stars, so a bar at 3.5 is sent as 3 and a bar at 0.5 counts as
        // unrated.
        int display = (int) rbDisplay.getRating();
        int camera = (int) rbCamera.getRating();
        int battery = (int) rbBattery.getRating();
        int performance = (int) rbPerformance.getRating();
        int design = (int) rbDesign.getRating();
        int ui = (int) rbUI.getRating();
        // As the app's review forms check: at least one part needs a whole star; the average is
        // over all six parts, an unrated part counting as 0.
        if (display == 0 && camera == 0 && battery == 0 && performance == 0 && design == 0 && ui == 0) {
            Toast.makeText(this, "Rate at least one of Rating Category", Toast.LENGTH_SHORT).show();
            return;
        }
        // Locale.US keeps a dot as the decimal separator. Example: display 4, camera 3, others 0
        // gives 7 / 6 = 1.166…, which becomes "1.2".
        final String average = String.format(Locale.US, "%.1f", (display + camera + battery + performance + design + ui) / 6f);
        final String phoneType = rbOwn.isChecked() ? "own" : "other";
        final String pros = MyLayoutOperation.display(this);
        final String cons = MyLayoutOperation.displayCons(this);
        // The order display, camera, performance, ui, design, battery follows the argument order
        // of the Review and AddReviewRequest constructors, and the update notification reads it in
        // that order.
        final String[] ratings = {"" + display, "" + camera, "" + performance, "" + ui, "" + design, "" + battery};

        // The button stays disabled while a request is open, so one tap sends one review. Both
        // outcomes of `done` enable it again.
        btnSubmit.setEnabled(false);
        progress.setVisibility(View.VISIBLE);
        Callback<ResponseBody> done = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.setVisibility(View.GONE);
                btnSubmit.setEnabled(true);
                if (response.isSuccessful()) {
                    if (isEdit) {
                        // For an edit, the feed is updated from the form's own values rather than
                        // from the answer. The empty strings fill the fields this form does not
                        // hold.
                        NewReviewUpdateObserver.getInstance().setReviewAdded(reviewId, etTitle.getText().toString(),
                                etDescription.getText().toString(), etDeviceName.getText().toString(), average,
                                userDetails.get("user_id"), productId, phoneType, etDateOfPurchase.getText().toString(),
                                ratings[0], ratings[1], ratings[2], ratings[3], ratings[4], ratings[5], "", pros, cons, "");
                    } else {
                        // the answer is the stored review as the review lists show it
                        try {
                            // The body can be read only once, so it is parsed here directly. A
                            // body that does not parse is logged, and the other notices still
                            // follow.
                            Review added = new Gson().fromJson(response.body().string(), Review.class);
                            if (added != null) {
                                NewReviewAddObserver.getInstance().setReviewAdded(added);
                            }
                        } catch (Exception e) {
                            Constants.logger("e", LOG_TAG, "Exception = " + e.getMessage());
                        }
                    }
                    // Both edits and new reviews notify the phone's screens by product id before
                    // the screen closes.
                    ReviewAddObserver.getInstance().setReviewAdded(productId);
                    AppGoogleAnalytics.SendEvent("Review", isEdit ? "Review Edited" : "Review Added", etPhone.getText().toString());
                    Toast.makeText(AddReviewForm.this, "Thank you for your review", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // A non-success status keeps the form open with its input, so the user can
                    // send again.
                    Toast.makeText(AddReviewForm.this, "Review could not be sent", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress.setVisibility(View.GONE);
                btnSubmit.setEnabled(true);
                Toast.makeText(AddReviewForm.this, "Review could not be sent", Toast.LENGTH_SHORT).show();
            }
        };

        if (isEdit) {
            Review review = new Review(etTitle.getText().toString(), etDescription.getText().toString(),
                    etDeviceName.getText().toString(), average, userDetails.get("user_id"), productId, phoneType,
                    etDateOfPurchase.getText().toString(), "" + display, "" + camera, "" + performance, "" + ui,
                    "" + design, "" + battery, null, pros, cons, null);
            // about_brand and phone_for are not on this form: left out (null), the stored ones stay
            service.review_edit(Integer.parseInt(reviewId), review).enqueue(done);
        } else {
            // New reviews send the user id and product id as numbers and the ratings as ints,
            // whereas an edit sends strings.
            AddReviewRequest request = new AddReviewRequest(etTitle.getText().toString(), etDescription.getText().toString(),
                    etDeviceName.getText().toString(), average, Integer.valueOf(userDetails.get("user_id")),
                    Integer.valueOf(productId), phoneType, etDateOfPurchase.getText().toString(), 0,
                    display, camera, performance, ui, design, battery, "", pros, cons);
            service.add_review(request).enqueue(done);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen on every resume, not only on first creation.
        AppGoogleAnalytics.SendScreenName("Add Review");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow just closes this screen; returning true consumes the event.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
