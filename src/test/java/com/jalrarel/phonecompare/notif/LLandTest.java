package com.jalrarel.phonecompare.notif;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jalrarel.phonecompare.R;
import com.jalrarel.phonecompare.screens.devAvtar.LLandActivity;
import com.jalrarel.phonecompare.screens.home.HomeActivity;
import com.jalrarel.phonecompare.testutil.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The easter egg: home's fish item opens the game, which a tap starts. */
@RunWith(RobolectricTestRunner.class)
public class LLandTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void fishItemOpensTheGameAndATapStartsIt() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.navigateTo(home.getString(R.string.nav_fish));
        assertEquals(LLandActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        LLandActivity game = Robolectric.buildActivity(LLandActivity.class).setup().get();
        View welcome = game.findViewById(R.id.welcome);
        assertEquals(View.VISIBLE, welcome.getVisibility());
        long now = SystemClock.uptimeMillis();
        game.findViewById(R.id.world).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.GONE, welcome.getVisibility());
        assertEquals("0", ((TextView) game.findViewById(R.id.score)).getText().toString());
    }
}
