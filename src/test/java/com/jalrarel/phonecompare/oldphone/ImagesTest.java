/*
 * Opens the older phone page for phone 104 with a fresh India session and waits for its price to
 * show. It then clicks the phone picture and checks that the started intent targets the
 * full-screen image activity. That activity is built from the same intent, and the test requires
 * its pager to hold three pages and its toolbar to carry the product name from the first intent.
 */
package com.jalrarel.phonecompare.oldphone;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.jalrarel.phonecompare.Activity.ImageFullScreen;
import com.jalrarel.phonecompare.Activity.PhoneDescription3;
import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The phone's picture on the overview opens its images full screen, one page per image. */
@RunWith(RobolectricTestRunner.class)
public class ImagesTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void phonePictureOpensItsImagesFullScreen() throws Exception {
        Phone.india();
        Intent intent = new Intent().putExtra("product", "Orbit Max").putExtra("product_id", "104");
        PhoneDescription3 page = Robolectric.buildActivity(PhoneDescription3.class, intent).setup().get();
        // Blocks until at least one price text shows under the pager, so the picture is clicked
        // only after the backend's phone has loaded into the page.
        Phone.texts(page.findViewById(R.id.viewpager_phonedescription), R.id.tvPriceValue, 1);
        page.findViewById(R.id.ivPhone).performClick();

        Intent images = shadowOf(page).getNextStartedActivity();
        assertEquals(ImageFullScreen.class.getName(), images.getComponent().getClassName());
        ImageFullScreen screen = Robolectric.buildActivity(ImageFullScreen.class, images).setup().get();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.image_fullscreen_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Orbit Max", ((Toolbar) screen.findViewById(R.id.toolbar_image_fullscreen)).getTitle().toString());
    }
}
