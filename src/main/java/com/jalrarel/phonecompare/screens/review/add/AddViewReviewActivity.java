/*
 * Runs a single screen that adds, edits or shows a phone review, acting as the view for an
 * injected presenter. onCreate binds the views, attaches the presenter, builds the toolbar helper
 * and reads the intent extras. The review type picks the title, decides whether the presenter
 * loads an existing review, and sets whether the form starts editable or read-only; ownership
 * compares the profile id with the presenter's user id. The presenter reads and fills the form
 * through the getters and setters, most of which flag field errors as a side effect, and the six
 * rating bars feed a live overall average.
 */
package com.jalrarel.phonecompare.screens.review.add;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.base.BaseActivity;
import com.jalrarel.phonecompare.screens.search.searchSingleProduct.SearchProductActivity;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class AddViewReviewActivity extends BaseActivity implements
    RatingBar.OnRatingBarChangeListener, AddReviewView {
  @BindView(R.id.review_toolbar) View toolbar;
  @BindView(R.id.review_tvTitle) AppCompatTextView tvTitle;
  @BindView(R.id.review_tvPhoneFor) AppCompatTextView tvPhoneFor;
  @BindView(R.id.review_tvDate) AppCompatTextView tvDate;
  @BindView(R.id.review_tvMore) AppCompatTextView tvMore;
  @BindView(R.id.review_etProductName) AppCompatEditText etProductName;
  @BindView(R.id.review_etTitle) AppCompatEditText etTitle;
  @BindView(R.id.review_etReview) AppCompatEditText etReview;
  @BindView(R.id.review_etPhoneFor) AppCompatEditText etPhoneFor;
  @BindView(R.id.review_etDate) AppCompatEditText etDate;
  @BindView(R.id.review_btnConsAdd) AppCompatImageButton btnConsAdd;
  @BindView(R.id.review_tvConsHint) AppCompatTextView tvConsHint;
  @BindView(R.id.review_etMore) AppCompatEditText etMore;
  @BindView(R.id.review_rbBatteryStars) RatingBar batteryRatingBar;
  @BindView(R.id.review_tvRatingType) AppCompatTextView tvRatingType;
  @BindView(R.id.review_rbDesignStars) RatingBar designRatingBar;
  @BindView(R.id.review_rbPerformanceStars) RatingBar performanceRatingBar;
  @BindView(R.id.review_rbDisplayStars) RatingBar displayRatingBar;
  @BindView(R.id.review_tvProsHint) AppCompatTextView tvProsHint;
  @BindView(R.id.review_rbCameraStars) RatingBar cameraRatingBar;
  @BindView(R.id.review_llPros) LinearLayout llPros;
  @BindView(R.id.review_rbInterfaceStars) RatingBar interfaceRatingBar;
  @BindView(R.id.review_tvRatingCount) AppCompatTextView tvRatingCount;
  @BindView(R.id.review_llCons) LinearLayout llCons;
  @BindView(R.id.review_tvDetail) AppCompatTextView tvDetail;
  @BindView(R.id.review_progress) ProgressBar progressBar;
  @BindView(R.id.parent) ScrollView pareScrollView;
  @BindView(R.id.tiTitle) TextInputLayout tiTitle;
  @BindView(R.id.review_add_pros) AppCompatImageButton btnAddPros;
  /**
   * These are filled from intent extras in onCreate; productId and productName are replaced when a
   * product is picked in the search screen.
   */
  String productId;
  String reviewId;
  String reviewType;
  String profileId;
  String productName;
  private boolean showProductError = true;
  /**
   * Built in onCreate after binding, because it needs the bound toolbar view and the attached
   * presenter.
   */
  private IncludedToolbarLayout toolbarLayout;
  @Inject AddReviewPresenter<AddReviewView> presenter;

  /**
   * Reports the screen under the class's simple name, so renaming the class changes the reported
   * screen name.
   */
  @Override public void trackScreen(Tracker t) {
    t.setScreenName(this.getClass().getSimpleName());
    t.send(new HitBuilders.ScreenViewBuilder().build());
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_view_review);
    // Injection must come before attachView, which uses the presenter field. Binding must come
    // before the toolbar helper and the rating listeners, which use bound views.
    activityComponent.inject(this);
    unbinder = ButterKnife.bind(this);
    presenter.attachView(this);
    toolbarLayout = new IncludedToolbarLayout(this, toolbar, presenter);
    cameraRatingBar.setOnRatingBarChangeListener(this);
    batteryRatingBar.setOnRatingBarChangeListener(this);
    performanceRatingBar.setOnRatingBarChangeListener(this);
    interfaceRatingBar.setOnRatingBarChangeListener(this);
    displayRatingBar.setOnRatingBarChangeListener(this);
    designRatingBar.setOnRatingBarChangeListener(this);
    // The form stays hidden behind the progress bar until a mode is set up. Only the add branch
    // clears loading here; the edit and view branches do not clear it in this method.
    setLoading(true);
    if (getIntent() != null && getIntent().getExtras() != null) {
      productId = getIntent().getExtras().getString("product_id");
      profileId = getIntent().getExtras().getString("profile_id");
      productName = getIntent().getExtras().getString("product_name");
      reviewId = getIntent().getExtras().getString("review_id");
      reviewType = getIntent().getExtras().getString("review_type");

      // Matching ignores case. A type that matches none of the three values leaves the title, the
      // mode and the loading state untouched.
      if (reviewType.equalsIgnoreCase("review_add")) {
        toolbarLayout.setTitle("Add Review");

        Timber.i(" profile_id " + profileId + " " + presenter.getUserId());
        // The owner flag is true only when the profile id extra equals the user id as text.
        // setEditMode hides the edit icon either way; with false it also hides the check icon and
        // makes the form read-only.
        toolbarLayout.setEditMode(profileId.equalsIgnoreCase(String.valueOf(presenter.getUserId())));
        setLoading(false);
      } else if (reviewType.equalsIgnoreCase("review_edit")) {
        toolbarLayout.setTitle("Edit Review");
        presenter.loadReview(reviewId, "review_edit");
        toolbarLayout.setEditMode(profileId.equalsIgnoreCase(String.valueOf(presenter.getUserId())));
      } else if (reviewType.equalsIgnoreCase("review_view")) {
        toolbarLayout.setTitle("Review");
        presenter.loadReview(reviewId, "review_view");
        // View mode always starts read-only; the owner flag only decides whether the edit icon
        // appears.
        toolbarLayout.setViewMode(profileId.equalsIgnoreCase(String.valueOf(presenter.getUserId())));
      }
      // Runs for every branch. A non-empty name locks the product field, while an empty one leaves
      // it tappable to open the product search.
      setProductName(productName);
    } else {
      // Without extras there is no product or review to work with, so the screen closes at once.
      finish();
    }
  }

  @Override public void finishWithMessage(String errorMessage) {
    // The toast appears only for a non-empty message, but the screen finishes in both cases.
    if (!TextUtils.isEmpty(errorMessage)) {
      Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }
    finish();
  }

  /**
   * Each getter called here marks its own field with an error when it is empty. The checks stop at
   * the first failure, so only the first invalid field in this order is marked. The optional More
   * field and the pros and cons rows are not checked.
   */
  @Override public boolean isFormValid() {
    if (TextUtils.isEmpty(getProductId().trim())) {
      return false;
    }
    if (TextUtils.isEmpty(getReviewTitle().trim())) {
      return false;
    }
    if (TextUtils.isEmpty(getReviewText().trim())) {
      return false;
    }

    if (TextUtils.isEmpty(getPhoneFor().trim())) {
      return false;
    }
    if (TextUtils.isEmpty(getDate().trim())) {
      return false;
    }
    // Each rating is truncated to int, so a bar at 0.5 counts as unrated. The form fails, with a
    // toast, only when all six bars are below 1.
    if ((int) designRatingBar.getRating() == 0
        && (int) displayRatingBar.getRating() == 0
        && (int) batteryRatingBar.getRating() == 0
        && (int) interfaceRatingBar.getRating() == 0
        && (int) performanceRatingBar.getRating() == 0
        && (int) cameraRatingBar.getRating() == 0
        ) {
      Toast.makeText(this, "Rate at least one of Rating Category", Toast.LENGTH_SHORT).show();
      return false;
    }
    return true;
  }

  @Override public void setLoading(boolean loading) {
    // The progress bar and the form's scroll view are always shown one at a time, never together.
    if (loading) {
      progressBar.setVisibility(View.VISIBLE);
      pareScrollView.setVisibility(View.GONE);
    } else {
      progressBar.setVisibility(View.GONE);
      pareScrollView.setVisibility(View.VISIBLE);
    }
  }

  @OnClick(R.id.review_etDate) public void onDateClicked() {
    hideKeyboard();
    // The picker opens on today's date. The picked date goes to the presenter's listener; this
    // method never writes etDate itself.
    DatePickerDialog datePickerDialog =
        new DatePickerDialog(this, presenter.getDateListener(), Calendar.getInstance()
            .get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance()
            .get(Calendar.DATE));
    // Capping the picker at the current time keeps future dates out of the review.
    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    datePickerDialog.show();
  }

  @OnClick(R.id.review_etProductName) public void chooseProductToReview() {
    Intent intent = new Intent(this,SearchProductActivity.class);
    intent.putExtra("KEY_PRODUCT_TYPE","KEY_PRODUCT_TYPE_ADD_REVIEW");
    // Request code 100 is the value onActivityResult checks before taking the chosen product.
    startActivityForResult(intent,100);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A cancelled or non-OK result, or any other request code, leaves the current product
    // unchanged.
    if (requestCode == 100 && (resultCode == Activity.RESULT_OK)) {
      productId = data.getStringExtra("KEY_ADD_REVIEW_PRODUCT_IDS");
      productName = data.getStringExtra("KEY_ADD_REVIEW_PRODUCT_NAME");
      etProductName.setText(productName);
    }
  }

  @Override public void setProductError(boolean showError, String errorMsg) {
    // Passing false stores the flag but does not clear an error already shown on the field.
    showProductError = showError;
    if (showProductError) {
      etProductName.setError(errorMsg);
    }
  }

  @Override public String getReviewType() {
    return reviewType;
  }

  @Override public String getProductId() {
    // Emptiness is judged on the visible product name, not on productId. A filled name therefore
    // returns whatever productId currently holds, even if it is null.
    if (TextUtils.isEmpty(etProductName.getText().toString().trim())) {
      etProductName.setError("No Product");
      return "";
    } else {
      etProductName.setError(null);
      return productId;
    }
  }

  @Override public String getReviewId() {
    return reviewId;
  }

  private static void setRatingBarEditable(RatingBar ratingBar, Boolean editable) {
    // Indicator mode makes a bar display-only. Focusability is set to the opposite of the editable
    // flag.
    ratingBar.setIsIndicator(!editable);
    ratingBar.setFocusable(!editable);
  }

  private void setFieldEditable(EditText view, Boolean editable) {
    // Both modes keep multi-line plain text; only editable mode adds sentence and word
    // capitalisation.
    view.setInputType(editable ? InputType.TYPE_TEXT_FLAG_MULTI_LINE
        | InputType.TYPE_CLASS_TEXT
        | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        | InputType.TYPE_TEXT_FLAG_CAP_WORDS
        : InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);
    view.setCursorVisible(editable);
    view.setTextIsSelectable(editable);
    view.setFocusable(editable);
    // The field background is tinted with the theme's secondary colour when editable and
    // transparent when read-only, so read-only fields read as plain text.
    view.getBackground().setColorFilter(editable ? getResources().getColor(R.color.theme_color_secondary)
        : getResources().getColor(android.R.color.transparent), PorterDuff.Mode.SRC_IN);
    // Each call replaces any earlier focus listener on the field.
    view.setOnFocusChangeListener(
        ((view1, hasFocus) -> onFieldFocusChanged(view, view1, hasFocus)));
  }

  private void onFieldFocusChanged(EditText view, View view1, boolean hasFocus) {
    InputMethodManager imm =
        (InputMethodManager) getSystemService(
            INPUT_METHOD_SERVICE);
    // The keyboard opens when the field gains focus and closes when it loses it. Both steps are
    // skipped if the input method service is unavailable.
    if (imm != null) {
      if (hasFocus) {
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
      } else {
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
    }
  }

  /** Switches every form field, rating bar and label between editable and read-only. */
  private void setEditable(Boolean editable) {
    setFieldEditable(etProductName, editable);
    setFieldEditable(etTitle, editable);
    setFieldEditable(etReview, editable);
    setFieldEditable(etPhoneFor, editable);
    setFieldEditable(etDate, editable);
    setFieldEditable(etMore, editable);
    // These two run after setFieldEditable and override the focusability it just set. In edit mode
    // they become non-focusable, so a tap triggers their click handlers (product search and date
    // picker) instead of focusing them for typing.
    etProductName.setFocusable(!editable);
    etDate.setFocusable(!editable);
    setRatingBarEditable(displayRatingBar, editable);
    setRatingBarEditable(cameraRatingBar, editable);
    setRatingBarEditable(performanceRatingBar, editable);
    setRatingBarEditable(designRatingBar, editable);
    setRatingBarEditable(interfaceRatingBar, editable);
    setRatingBarEditable(batteryRatingBar, editable);
    tvProsHint.setVisibility(editable ? View.VISIBLE : View.GONE);
    tvConsHint.setVisibility(editable ? View.VISIBLE : View.GONE);
    tvDetail.setText(
        editable ? R.string.review_detailed_review : R.string.review_detailed_review_view);
    tvPhoneFor.setText(
        editable ? R.string.review_recommended : R.string.review_recommended_view);
    tvDate.setText(editable ? R.string.review_date : R.string.review_date_view);
    tvMore.setText(
        editable ? R.string.review_about_brand : R.string.review_about_brand_view);
    btnAddPros.setVisibility(editable ? View.VISIBLE : View.GONE);
    btnConsAdd.setVisibility(editable ? View.VISIBLE : View.GONE);
  }

  @Override public void setFormattedDate(String date) {
    try {
      // The input must parse as yyyy-MM-dd and is shown as a month abbreviation, a two-digit day
      // and the year. Locale.US keeps month names in English. Any failure, including a null input,
      // clears the field and marks it as empty.
      SimpleDateFormat fromUser =
          new SimpleDateFormat("yyyy-MM-dd", Locale.US);
      Date parsedDate = fromUser.parse(date);
      SimpleDateFormat targetFormat =
          new SimpleDateFormat("MMM dd, yyyy", Locale.US);
      String formattedDate = targetFormat.format(parsedDate);
      etDate.setText(formattedDate);
      etDate.setError(null);
    } catch (Exception e) {
      etDate.setText("");
      etDate.setError("Cannot be empty");
    }
  }

  @Override public String getDate() {
    if (TextUtils.isEmpty(etDate.getText().toString().trim())) {
      etDate.setError("Cannot be empty");
      return "";
    }
    // Returns the displayed, formatted text untrimmed; a blank field is marked and gives "".
    return etDate.getText().toString();
  }

  @Override public void setDate(String date) {
    // Null or empty input keeps whatever the field already shows. The other text setters below
    // follow the same rule.
    if (TextUtils.isEmpty(date)) {
      return;
    }
    etDate.setText(date);
  }

  @Override public void setProductName(String name) {
    if (TextUtils.isEmpty(name)) {
      etProductName.setClickable(true);
      // Focusability is false in both branches so the field never takes typing; only clickability,
      // which opens the search, differs.
      etProductName.setFocusable(false);
    } else {
      etProductName.setText(name);
      etProductName.setClickable(false);
      etProductName.setFocusable(false);
    }
  }

  @Override public void setReviewTitle(String title) {
    if (TextUtils.isEmpty(title)) {
      return;
    }
    etTitle.setText(title);
  }

  @Override public String getReviewTitle() {
    if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
      etTitle.setError("Cannot be empty");
      return "";
    }
    return etTitle.getText().toString();
  }

  @Override public String getOverallRating() {
    if (tvRatingCount.getText().toString().trim().equalsIgnoreCase("0.0")) {
      tvRatingCount.setText("0.0");
    }
    // Strips the "/5" suffix that setOverallRating adds, so "2.0/5" becomes "2.0". After the
    // empty-rating branch wrote "0", the method returns "0".
    return tvRatingCount.getText().toString().replace("/5", "");
  }

  @Override public void setOverallRating(String rating) {
    if (TextUtils.isEmpty(rating)) {
      tvRatingCount.setText("0");
      tvRatingType.setText("--");
    } else {
      // A non-numeric rating makes Float.valueOf throw NumberFormatException.
      Float ratingFloat = Float.valueOf(rating);
      // The label comes from the truncated integer part. For example, 3.8 becomes 3 and gives
      // "Average", and 4.99 becomes 4 and gives "Good". Only a value of 5 gives "Excellent", and
      // anything below 0 or above 5 gives an empty label.
      String type = ((int) Float.parseFloat(rating) >= 0
          && (int) Float.parseFloat(rating) < 2) ? "Terrible" : ((int) Float.parseFloat(
          rating) >= 2 && (int) Float.parseFloat(rating) < 3) ? "Poor" : ((int) Float.parseFloat(
          rating) >= 3 && (int) Float.parseFloat(rating) < 4) ? "Average" : ((int) Float.parseFloat(
          rating) >= 4 && (int) Float.parseFloat(rating) < 5) ? "Good" : ((int) Float.parseFloat(
          rating) == 5) ? "Excellent" : "";
      tvRatingType.setText(type);
      // Adds one decimal in the default locale's format plus "/5", so an average of 2 is shown as
      // "2.0/5".
      tvRatingCount.setText(String.format("%.1f", ratingFloat) + "/5");
    }
  }

  @Override public String getDisplayRating() {
    // The rating is truncated to a whole number, so 3.5 stars returns "3"; the other five rating
    // getters do the same.
    return String.valueOf((int) displayRatingBar.getRating());
  }

  @Override public void setDisplayRating(String displayRating) {
    if (TextUtils.isEmpty(displayRating)) {
      displayRatingBar.setRating(0);
    } else {
      // Float.valueOf throws NumberFormatException on non-numeric text; the other five rating
      // setters share this behaviour.
      displayRatingBar.setRating(Float.valueOf(displayRating));
    }
  }

  @Override public String getCameraRating() {
    return String.valueOf((int) cameraRatingBar.getRating());
  }

  @Override public void setCameraRating(String cameraRating) {
    if (TextUtils.isEmpty(cameraRating)) {
      cameraRatingBar.setRating(0);
    } else {
      cameraRatingBar.setRating(Float.valueOf(cameraRating));
    }
  }

  @Override public String getPerformanceRating() {
    return String.valueOf((int) performanceRatingBar.getRating());
  }

  @Override public void setPerformanceRating(String performanceRating) {
    if (TextUtils.isEmpty(performanceRating)) {
      performanceRatingBar.setRating(0);
    } else {
      performanceRatingBar.setRating(Float.valueOf(performanceRating));
    }
  }

  @Override public void setInterfaceRating(String interfaceRating) {
    if (TextUtils.isEmpty(interfaceRating)) {
      interfaceRatingBar.setRating(0);
    } else {
      interfaceRatingBar.setRating(Float.valueOf(interfaceRating));
    }
  }

  @Override public String getInterfaceRating() {
    return String.valueOf((int) interfaceRatingBar.getRating());
  }

  @Override public void setDesignRating(String designRating) {
    if (TextUtils.isEmpty(designRating)) {
      designRatingBar.setRating(0);
    } else {
      designRatingBar.setRating(Float.valueOf(designRating));
    }
  }

  @Override public String getDesignRating() {
    return String.valueOf((int) designRatingBar.getRating());
  }

  @Override public void setBatteryRating(String batteryRating) {
    if (TextUtils.isEmpty(batteryRating)) {
      batteryRatingBar.setRating(0);
    } else {
      batteryRatingBar.setRating(Float.valueOf(batteryRating));
    }
  }

  @Override public String getBatteryRating() {
    return String.valueOf((int) batteryRatingBar.getRating());
  }

  @Override public String getReviewText() {
    if (TextUtils.isEmpty(etReview.getText().toString().trim())) {
      etReview.setError("Cannot be empty");
      return "";
    } else if (etReview.length() < 100) {
      etReview.setError(" Min. 100 Words!!");
      return "";
    }
    // Returned trimmed, unlike the title and the date.
    return etReview.getText().toString().trim();
  }

  @Override public void setReviewText(String review) {
    if (TextUtils.isEmpty(review)) {
      return;
    }
    etReview.setText(review);
  }

  @Override public String getPhoneFor() {
    if (TextUtils.isEmpty(etPhoneFor.getText().toString().trim())) {
      etPhoneFor.setError("Cannot be empty");
      return "";
    }
    return etPhoneFor.getText().toString().trim();
  }

  @Override public void setPhoneFor(String phoneFor) {
    if (TextUtils.isEmpty(phoneFor)) {
      return;
    }
    etPhoneFor.setText(phoneFor);
  }

  @Override public String getMoreInfo() {
    // This field is optional, so a blank value returns "" without marking an error.
    if (TextUtils.isEmpty(etMore.getText().toString().trim())) {
      return "";
    }
    return etMore.getText().toString().trim();
  }

  @Override public void setMoreInfo(String info) {
    if (TextUtils.isEmpty(info)) {
      return;
    }
    etMore.setText(info);
  }

  @Override public String getPros() {
    List<String> stringList = new ArrayList<>();
    // Every row adds its text, blank rows included. For example, rows A, empty and B join as A, an
    // empty item and B, separated by LIST_SEPARATOR. Each row's editDescricao is cast to EditText.
    for (int i = 0; i < llPros.getChildCount(); i++) {
      RelativeLayout layout = ((RelativeLayout) llPros.getChildAt(i));
      EditText editGroup = (EditText) layout.findViewById(R.id.editDescricao);
      stringList.add(editGroup.getText().toString());
    }
    return TextUtils.join(AddReviewPresenter.LIST_SEPARATOR, stringList);
  }

  @Override public String getCons() {
    List<String> stringList = new ArrayList<>();
    for (int i = 0; i < llCons.getChildCount(); i++) {
      RelativeLayout layout = ((RelativeLayout) llCons.getChildAt(i));
      EditText editGroup = (EditText) layout.findViewById(R.id.editDescricao);
      stringList.add(editGroup.getText().toString());
    }
    return TextUtils.join(AddReviewPresenter.LIST_SEPARATOR, stringList);
  }

  /**
   * Same as getPros but casts to TextView, so it reads read-only rows from setPros as well as
   * editable rows; the toolbar's edit handler uses it.
   */
  public String getProsDescriptions() {
    List<String> stringList = new ArrayList<>();

    for (int i = 0; i < llPros.getChildCount(); i++) {
      RelativeLayout layout = ((RelativeLayout) llPros.getChildAt(i));
      TextView editGroup = (TextView) layout.findViewById(R.id.editDescricao);
      stringList.add(editGroup.getText().toString());
    }

    return TextUtils.join(AddReviewPresenter.LIST_SEPARATOR, stringList);
  }

  private void removeProsView(RelativeLayout layout, View view) {
    // Removes only the row whose remove button was tapped, because each lambda captures its own
    // row.
    llPros.removeView(layout);
  }

  private void removeConsView(RelativeLayout layout, View view) {
    llCons.removeView(layout);
  }

  @Override public void setPros(String[] pros) {
    // Clears the list first so repeated calls replace rows instead of adding to them. Each entry
    // becomes a read-only row with a check icon; setCons uses a clear icon instead.
    llPros.removeAllViews();
    for (String groupDescription : pros) {
      RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.review_form_pros, null);
      TextView editGroup = (TextView) layout.findViewById(R.id.editDescricao);
      editGroup.setText(groupDescription);
      layout.findViewById(R.id.ivImage).setBackgroundResource(R.drawable.icr_profile_check);
      llPros.addView(layout);
    }
  }

  @Override public void setCons(String[] cons) {
    llCons.removeAllViews();
    for (String groupDescription : cons) {
      RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.review_form_pros, null);
      TextView editGroup = (TextView) layout.findViewById(R.id.editDescricao);
      editGroup.setText(groupDescription);
      layout.findViewById(R.id.ivImage).setBackgroundResource(R.drawable.icr_search_clear);
      llCons.addView(layout);
    }
  }

  @Override public void setProsEditable(String[] pros) {
    // Builds editable rows, each with a remove button that deletes only that row from llPros.
    // setConsEditable does the same for llCons.
    llPros.removeAllViews();
    for (String groupDescription : pros) {
      RelativeLayout layout =
          (RelativeLayout) getLayoutInflater().inflate(R.layout.layout_review_form_add_pros,
              null);
      TextView editGroup = (TextView) layout.findViewById(R.id.editDescricao);
      editGroup.setText(groupDescription);
      layout.findViewById(R.id.btnRemove)
          .setOnClickListener(view -> removeProsView(layout, view));
      llPros.addView(layout);
    }
  }

  @Override public void setConsEditable(String[] cons) {
    llCons.removeAllViews();
    for (String groupDescription : cons) {
      RelativeLayout layout =
          (RelativeLayout) getLayoutInflater().inflate(R.layout.layout_review_form_add_pros,
              null);
      TextView editGroup = (TextView) layout.findViewById(R.id.editDescricao);
      editGroup.setText(groupDescription);
      layout.findViewById(R.id.btnRemove)
          .setOnClickListener(view -> removeConsView(layout, view));
      llCons.addView(layout);
    }
  }

  @Override
  public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
    // Averages all six bars, and unrated bars count as zero. For example, 5, 4 and 3 stars plus
    // three zeros give 12 / 6 = 2.0, shown as "2.0/5" and "Poor". The fromUser flag is ignored, so
    // any rating change reaching this listener recomputes the average.
    Float averageRating =
        (displayRatingBar.getRating() + 0 + cameraRatingBar.getRating()
            + performanceRatingBar.getRating() + interfaceRatingBar.getRating()
            + designRatingBar.getRating() + batteryRatingBar.getRating()) / 6;
    setOverallRating(String.valueOf(averageRating));
  }

  @OnClick(R.id.review_add_pros) public void onAddProsClicked() {
    RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.layout_review_form_add_pros, null);
    // The row is inflated without a parent, so it gets explicit WRAP_CONTENT params before being
    // appended empty to the pros list.
    layout.setLayoutParams(
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
    layout.findViewById(R.id.btnRemove).setOnClickListener(view -> removeProsView(layout, view));
    llPros.addView(layout);
  }

  @OnClick(R.id.review_btnConsAdd) public void onConsAddClicked() {
    RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.layout_review_form_add_pros, null);
    // Same as adding a pro, but the new empty row and its remove button belong to the cons list.
    layout.setLayoutParams(
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
    layout.findViewById(R.id.btnRemove).setOnClickListener(view -> removeConsView(layout, view));
    llCons.addView(layout);
  }

  /**
   * Holds the included toolbar's bound views and click handlers, and calls back into the activity
   * and the presenter. Its mode methods decide which of the edit and check icons is visible and
   * whether the form is editable.
   */
  static class IncludedToolbarLayout {
    @BindView(R.id.toolbar_back) AppCompatImageView ivBack;
    @BindView(R.id.toolbar_title) TextView tvTitle;
    @BindView(R.id.toolbar_sub_title) TextView tvSubTitle;
    @BindView(R.id.toolbar_review_view_ivEdit) AppCompatImageView ivEdit;
    @BindView(R.id.toolbar_review_view_ivCheck) AppCompatImageView ivCheck;
    private View toolbarView;
    private AddViewReviewActivity activity;
    private AddReviewPresenter<AddReviewView> presenter;

    public IncludedToolbarLayout(AddViewReviewActivity activity, View view,
        AddReviewPresenter<AddReviewView> presenter) {
      this.activity = activity;
      toolbarView = view;
      this.presenter = presenter;
      // Binds against the toolbar view rather than the activity, so the ids are looked up only
      // inside the toolbar.
      ButterKnife.bind(this, toolbarView);
    }

    @OnClick(R.id.toolbar_back) public void onIvBackClicked() {
      activity.finish();
    }

    @OnClick(R.id.toolbar_review_view_ivEdit) public void onEditClicked() {
      // Hides the edit icon, shows the check icon and makes every field editable before the rows
      // are rebuilt.
      setEditMode(Boolean.TRUE);
      // Rebuild the read-only cons and pros rows as editable rows.
      List<String> consList = new ArrayList<>();
      for (int i = 0; i < activity.llCons.getChildCount(); i++) {
        RelativeLayout layout = ((RelativeLayout) activity.llCons.getChildAt(i));
        TextView consText = (TextView) layout.findViewById(R.id.editDescricao);
        consList.add(consText.getText().toString());
      }
      // Joining and then splitting on the same separator gives one entry per row. With no rows,
      // the join is "" and the split gives one empty string, so one blank editable row appears.
      // String.split treats the separator as a regular expression.
      activity.setConsEditable(TextUtils.join(AddReviewPresenter.LIST_SEPARATOR, consList).split(AddReviewPresenter.LIST_SEPARATOR));
      activity.setProsEditable(activity.getProsDescriptions().split(AddReviewPresenter.LIST_SEPARATOR));
    }

    @OnClick(R.id.toolbar_review_view_ivCheck) public void onIvCheckClicked() {
      // Saving is left entirely to the presenter; the check icon is visible only in edit mode.
      presenter.saveReview();
    }

    private void setEditMode(Boolean editable) {
      // The edit icon is hidden whether or not editing is enabled. With false, the form becomes
      // read-only and neither toolbar icon is shown.
      ivEdit.setVisibility(View.GONE);
      activity.setEditable(editable);
      if (editable) {
        ivCheck.setVisibility(View.VISIBLE);
      } else {
        ivCheck.setVisibility(View.GONE);
      }
    }

    private void setTitle(String title) {
      if (TextUtils.isEmpty(title)) {
        // An empty or null title falls back to the data_na string resource.
        tvTitle.setText(R.string.data_na);
      } else {
        tvTitle.setText(title);
      }
    }

    private void setViewMode(Boolean isOwner) {
      // The check icon never shows in view mode; saving needs the edit icon first, and that icon
      // appears only for the owner.
      ivCheck.setVisibility(View.GONE);
      activity.setEditable(Boolean.FALSE);
      if (isOwner) {
        ivEdit.setVisibility(View.VISIBLE);
      } else {
        ivEdit.setVisibility(View.GONE);
      }
    }
  }
}
