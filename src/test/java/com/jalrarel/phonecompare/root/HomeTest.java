package com.jalrarel.phonecompare.root;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.jalrarel.phonecompare.Activity.MainActivity;
import com.jalrarel.phonecompare.auth.SessionManager;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The oldest home tab, the older main screen's first page: once its product list is in, it compares the two picks. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void comparesThePickedPhones() throws Exception {
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).setCountry("1", "India");
        // the older main screen's first page
        MainActivity host = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        SharedPreferences prefs = host.getSharedPreferences("phonecompareprefs", Context.MODE_PRIVATE);
        for (int i = 0; i < 250 && !prefs.contains("time"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        // each compare field opens the product search, which stores the pick and answers OK
        ShadowActivity shadow = shadowOf(host);
        host.findViewById(R.id.edittext_compare1).performClick();
        Intent search1 = shadow.getNextStartedActivityForResult().intent;
        assertEquals("compare1", search1.getStringExtra("came_from"));
        prefs.edit().putString("product1_id", "101").putString("product1_name", "Nova X1").apply();
        shadow.receiveResult(search1, Activity.RESULT_OK, new Intent());
        host.findViewById(R.id.edittext_compare2).performClick();
        Intent search2 = shadow.getNextStartedActivityForResult().intent;
        prefs.edit().putString("product2_id", "104").putString("product2_name", "Orbit Max").apply();
        shadow.receiveResult(search2, Activity.RESULT_OK, new Intent());
        assertEquals("Orbit Max", ((EditText) host.findViewById(R.id.edittext_compare2)).getText().toString());

        shadow.clearNextStartedActivities();
        host.findViewById(R.id.button_compare).performClick();
        Intent comparison = shadow.getNextStartedActivity();
        assertEquals("com.jalrarel.phonecompare.PhoneComparison3", comparison.getComponent().getClassName());
        assertEquals("101", comparison.getStringExtra("product1_id"));
        assertEquals("104", comparison.getStringExtra("product2_id"));
    }
}
