package com.jalrarel.phonecompare.testutil;

import android.os.Looper;

import com.jalrarel.phonecompare.Observer.CommentObserver;
import com.jalrarel.phonecompare.Observer.CountryChangeObserver;
import com.jalrarel.phonecompare.Observer.FollowObserver;
import com.jalrarel.phonecompare.Observer.NewReviewAddObserver;
import com.jalrarel.phonecompare.Observer.NewReviewUpdateObserver;
import com.jalrarel.phonecompare.Observer.ProductStoriesAdsObserver;
import com.jalrarel.phonecompare.Observer.ReviewAddObserver;
import com.jalrarel.phonecompare.Observer.ReviewLikeDislikeObserver;
import com.jalrarel.phonecompare.Observer.ReviewObserver;
import com.jalrarel.phonecompare.Observer.SearchDealsObserver;
import com.jalrarel.phonecompare.Observer.StoriesObserver;
import com.jalrarel.phonecompare.Observer.StoryWebViewObserver;
import com.jalrarel.phonecompare.auth.SessionManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
import timber.log.Timber;

/**
 * Every test is a new start of the app: Robolectric gives each test a new Application and resets
 * Android's own state, but all tests share one JVM, so the process-wide state of the libraries and
 * of the older code stays behind from earlier tests. Before each test's Application is made, this
 * clears what a new process would start without:
 * <ul>
 * <li>the default EventBus and the older code's Observable singletons, with their subscribers:
 * screens of earlier tests that were never destroyed would otherwise hear this test's events
 * and reload from an earlier test's backend (toasts, requests, events in the wrong test);</li>
 * <li>the older code's SessionManager, which keeps the first caller's Context for the process
 * (else an earlier test's sign-in reads as this test's);</li>
 * <li>Timber's trees (each MainApplication.onCreate plants one more);</li>
 * <li>ButterKnife's click debouncer, whose re-enable is posted to the main looper: a test that
 * ends right after a click leaves it off once Robolectric clears the looper, and every bound
 * click of the later tests is dropped;</li>
 * <li>what reached the main looper since the last test ended: answers to that test's requests,
 * for its screens.</li>
 * </ul>
 * Robolectric finds it through META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin.
 */
public final class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        setStatic(EventBus.class, "defaultInstance", null);
        Class<?>[] observables = {CommentObserver.class, CountryChangeObserver.class, FollowObserver.class,
                NewReviewAddObserver.class, NewReviewUpdateObserver.class, ProductStoriesAdsObserver.class,
                ReviewAddObserver.class, ReviewLikeDislikeObserver.class, ReviewObserver.class,
                SearchDealsObserver.class, StoriesObserver.class, StoryWebViewObserver.class};
        for (Class<?> observable : observables) {
            setStatic(observable, "ourInstance", null);
        }
        SessionManager.instance = null;
        Timber.uprootAll();
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        if (Looper.getMainLooper() != null) {
            ShadowPausedMessageQueue mainQueue = Shadow.extract(Looper.getMainLooper().getQueue());
            mainQueue.reset();
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot reset " + type.getName() + "." + name, e);
        }
    }
}
