/*
 * Tests the comparison screen, started with a comma-separated list of product ids, with India
 * stored in the session. The open helper starts the screen and polls until its list has rows, and
 * row and text read cells after layOut measures the list tall enough for every row to be a child.
 * pickLumio drives an add button through the search picker and feeds the picker's result back.
 * This file's waitFor advances the looper's clock so that delayed tasks also run.
 */
package com.jalrarel.phonecompare.compare;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrarel.phonecompare.Application.AppComponent;
import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.HostDevice;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.comparision.ComparisionActivity;
import com.jalrarel.phonecompare.screens.product.ScreenshotPreview;
import com.jalrarel.phonecompare.screens.search.searchSingleProduct.SearchProductActivity;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The comparison screen, started as the search results and the nav drawer start it. */
@RunWith(RobolectricTestRunner.class)
public class ComparisionTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void inIndia() {
        // Country and currency are saved before each test, so prices show in rupees.
        AppComponent session = ((MainApplication) RuntimeEnvironment.getApplication()).getSession();
        session.saveCountry(1, "India");
        session.saveCurrency(23, "INR:  Indian Rupee");
    }

    @Test
    public void twoPhonesCompareSideBySideWithTheirOwnSpecs() {
        // The ids are comma separated; the first becomes the left column and the second the right.
        ComparisionActivity screen = open("101,104");

        assertEquals("Nova X1", text(screen, R.id.comparision_specs_header_2_tvPhoneNameLeft));
        // Prices are shown with the rupee sign and thousands separators, so 27999 appears as "₹
        // 27,999".
        assertEquals("₹ 27,999", text(screen, R.id.comparision_specs_header_2_tvPhonePriceLeft));
        assertEquals("₹ 13,499", text(screen, R.id.comparision_specs_header_2_tvPhonePriceRight));
        View row = row(screen, "Screen size");
        assertEquals("6.2 inches", text(row, R.id.comparision_specs_sheet_tvCategoryValueLeft));
        assertEquals("6.3 inches", text(row, R.id.comparision_specs_sheet_tvCategoryValueRight));

        // Buy on the price row opens each phone's cheapest shop page.
        RecyclerView list = layOut(screen.findViewById(R.id.comparision_rvView));
        // The scan keeps the last laid-out row that has a price currency spinner, which is the row
        // holding the buy buttons.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.comparision_specs_sheet_spPriceCurrency) != null) {
                row = list.getChildAt(i);
            }
        }
        row.findViewById(R.id.comparision_specs_btnBuy_left).performClick();
        // Each tap starts one activity, and getNextStartedActivity removes it, so the second read
        // sees the right button's link.
        assertEquals("https://shopkart.example/p/101", shadowOf(screen).getNextStartedActivity().getDataString());
        row.findViewById(R.id.comparision_specs_btnBuy_right).performClick();
        assertEquals("https://buybazaar.example/p/104", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void aThirdPhoneIsAddedThroughThePicker() {
        ComparisionActivity screen = open("101,104");
        // The floating add button opens the picker with request code 300, and the picked id is
        // appended to the id list.
        Intent result = pickLumio(screen, R.id.comparision_fabAddProduct, 300);
        assertEquals("101,104,108", result.getStringExtra("KEY_COMPARISION_PRODUCT_IDS"));
        // The three-column header appears only once the new comparison loads.
        waitFor(() -> screen.findViewById(R.id.comparision_specs_header_3_tvPhoneNameRight) != null);
        assertEquals("Lumio One", text(screen, R.id.comparision_specs_header_3_tvPhoneNameRight));
        // Not sold in India: no price.
        assertEquals(screen.getString(R.string.data_na), text(screen, R.id.comparision_specs_header_3_tvPhonePriceRight));
        // In the three-phone layout the third phone takes the right column.
        assertEquals("6.7 inches", text(row(screen, "Screen size"), R.id.comparision_specs_sheet_tvCategoryValueRight));
    }

    /** A second phone picked in the one-phone header is not compared yet, so there is nothing to share. */
    @Test
    public void sharingAPickedButNotComparedSecondPhoneAsksForTwoProducts() {
        // One phone shows no comparison list, so the screen is only set up, not waited for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComparisionActivity.class)
                .putExtra("KEY_COMPARISION_PRODUCT_IDS", "101");
        // With one phone the list never fills, so open would time out; the screen is built
        // directly instead.
        ComparisionActivity screen = Robolectric.buildActivity(ComparisionActivity.class, intent).setup().get();
        // In the one-phone header, the add button uses request code 100.
        pickLumio(screen, R.id.comparision_specs_header_1_tvAddProduct, 100);
        // Idling lets the returned result be handled before share is tapped.
        ShadowLooper.idleMainLooper();

        screen.findViewById(R.id.comparision_fabShare).performClick();
        assertEquals("Choose at least two Products", ShadowToast.getTextOfLatestToast());
    }

    /** Closing the middle phone of three drops its column from every row, without a new request. */
    @Test
    public void closingAPhoneOfThreeDropsItsColumn() {
        ComparisionActivity screen = open("101,104,108");
        // Closing the centre column in the three-phone header leaves the outer two as left and
        // right.
        screen.findViewById(R.id.comparision_specs_header_3_ivCloseCenter).performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife's click debouncer take clicks again

        assertEquals("Nova X1", text(screen, R.id.comparision_specs_header_2_tvPhoneNameLeft));
        assertEquals("Lumio One", text(screen, R.id.comparision_specs_header_2_tvPhoneNameRight));
        View row = row(screen, "Screen size");
        assertEquals("6.2 inches", text(row, R.id.comparision_specs_sheet_tvCategoryValueLeft));
        assertEquals("6.7 inches", text(row, R.id.comparision_specs_sheet_tvCategoryValueRight));
    }

    /** Screenshot: the whole comparison is saved as a picture, registered in the gallery, and previewed. */
    @Test
    public void screenshotOpensThePreviewOfTheSavedPicture() {
        // The returned gallery object's rows are read at the end to find the saved picture.
        HostDevice.MediaStoreProvider gallery = HostDevice.setUp();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ComparisionActivity screen = open("101,104");
        screen.findViewById(R.id.comparision_fabScreenshot).performClick();
        // A one-element array lets the lambda store the intent it polls for, since a lambda cannot
        // assign a local variable.
        Intent[] preview = new Intent[1];
        waitFor(() -> (preview[0] = shadowOf(screen).getNextStartedActivity()) != null);

        assertEquals(ScreenshotPreview.class.getName(), preview[0].getComponent().getClassName());
        File picture = new File(preview[0].getStringExtra("filepath"));
        // A non-empty file shows the picture was actually written.
        assertTrue(picture.length() > 0);
        // The first gallery row's "_data" column must hold the picture's absolute path.
        assertEquals(picture.getAbsolutePath(), gallery.rows.get(0).getAsString("_data"));
    }

    /** Taps the add button, picks "Lumio" in the picker that it opens with the given request code, and hands the result back. */
    static Intent pickLumio(ComparisionActivity screen, int addButton, int requestCode) {
        screen.findViewById(addButton).performClick();
        // Idling runs the click's posted work before the started intent is looked up.
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // The request code shows which add button opened the picker.
        assertEquals(requestCode, pick.requestCode);

        SearchProductActivity picker = Robolectric.buildActivity(SearchProductActivity.class, pick.intent).setup().get();
        ((EditText) picker.findViewById(R.id.etSearch)).setText("Lumio");
        final RecyclerView suggestions = picker.findViewById(R.id.product_search_recommended_rvSearchSuggestion);
        // Suggestions load after the text changes, so the count is polled until exactly one
        // matches "Lumio".
        waitFor(() -> suggestions.getAdapter().getItemCount() == 1);
        // The list is laid out first so that its first row exists as a child to click.
        layOut(suggestions).getChildAt(0).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // The picker's result is delivered to the comparison screen as if the picker had returned.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, result);
        return result;
    }

    static ComparisionActivity open(String ids) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComparisionActivity.class)
                .putExtra("KEY_COMPARISION_PRODUCT_IDS", ids);
        ComparisionActivity screen = Robolectric.buildActivity(ComparisionActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.comparision_rvView);
        // The list fills only once the compared phones arrive, so its item count is polled.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return screen;
    }

    /** The list row whose first text is the given property name. */
    static View row(Activity screen, String name) {
        RecyclerView list = layOut(screen.findViewById(R.id.comparision_rvView));
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a category name view give null and are skipped.
            TextView label = list.getChildAt(i).findViewById(R.id.comparision_specs_sheet_tvCategoryName);
            if (label != null && name.equals(label.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // If no row matches, the test fails with the name that was sought.
        throw new AssertionError("No row " + name);
    }

    /** Lays the list out tall enough to hold every row. */
    public static RecyclerView layOut(RecyclerView list) {
        // Exact specs of 1080 by 60000 pixels lay every row out as a child; a list taller than
        // 60000 pixels would leave its later rows out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 60000);
        return list;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The lookup stays within one row, so an id repeated across rows resolves to this row's view.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // The deadline is checked before each idle, so an unmet condition fails after about
            // ten seconds.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Idling for 100 ms advances the looper's clock, so tasks posted with a delay of up to
            // that long also run; the 10 ms sleep lets other threads post in between.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
