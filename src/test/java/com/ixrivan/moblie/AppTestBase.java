package com.ixrivan.moblie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/**
 * The host's part for tests: Robolectric runs the real application; ARouter's route listing comes
 * from the classpath (ShadowClassUtils), timers run on a test clock and io work runs in place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils", qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    protected final TestScheduler clock = new TestScheduler();

    @Before
    public void setUpHost() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDownHost() {
        RxJavaPlugins.reset();
        // ARouter keeps the first application it was given; a new test brings a new one.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The intent of the next activity the app started, after the router's interceptor thread.
     */
    protected static Intent nextStartedIntent() {
        for (int i = 0; i < 300; i++) {
            idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    /**
     * Opens the activity the app started next, as the system would.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T openNext() {
        Intent intent = nextStartedIntent();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
