package com.ixrivan.moblie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrivan.moblie.base.baseapp.support.SupportHelper;
import com.ixrivan.moblie.buss.login.UserManager;
import com.ixrivan.moblie.buss.main.MainActivity;
import com.ixrivan.moblie.buss.net.Services;
import com.ixrivan.moblie.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import stubserver.BackendServer;

/**
 * The host's part for tests: Robolectric runs the real application; ARouter's route listing comes
 * from the classpath (ShadowClassUtils), timers run on a test clock and io work runs in place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowClassUtils.class, instrumentedPackages = "com.alibaba.android.arouter.utils", qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    /**
     * Work handed to this scheduler waits until a test calls advanceTimeBy or triggerActions.
     */
    protected final TestScheduler clock = new TestScheduler();
    protected BackendServer server;

    @Before
    public void setUpHost() {
        // Timers such as the splash delay and the SMS countdown move only when a test moves the
        // clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // io work runs at once on the calling thread, so a request finishes inside the tap or call
        // that starts it.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        server = BackendServer.start();
        // The port is known only after the server starts, so the address can be set only here.
        System.setProperty(Services.BASE_URL_SETTING, server.url());
        // The user singleton outlives a test; without this, a login from an earlier test would
        // carry over.
        UserManager.getInstance().setLogin(false);
        UserManager.getInstance().setPersonInfoModel(null);
    }

    @After
    public void tearDownHost() {
        server.stop();
        // Drops both handlers, so the next test installs new ones bound to its own clock.
        RxJavaPlugins.reset();
        // ARouter keeps the first application it was given; a new test brings a new one.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * The user with this phone is logged in, as a stored session from an earlier visit leaves it.
     */
    protected void loggedIn(String phone) {
        // Only the token is stored. The password just makes the account exist on the server.
        server.accounts.add(phone, "123456");
        SPUtil.putString("KEY_TOKEN", server.accounts.token(phone));
    }

    /**
     * The main screen, as the splash opens it after consent.
     */
    protected static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The permission request the main screen makes on start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /**
     * The page on top of a routed host.
     */
    protected static Fragment page(FragmentActivity host) {
        return (Fragment) SupportHelper.getActiveFragment(host.getSupportFragmentManager());
    }

    /**
     * The tab screen a tab host shows.
     */
    protected static Fragment shownTab(FragmentActivity host) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            // Only visible fragments with a tag count, and the first one found wins. Returns null
            // when none is shown.
            if (f.isVisible() && f.getTag() != null) {
                return f;
            }
        }
        return null;
    }

    /**
     * The row view at a list position, laid out at the screen's size.
     */
    protected static View row(RecyclerView list, int position) {
        // 720 px is the 360dp width at xhdpi's factor of 2. Without a measure and layout the list
        // binds no rows, and findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A pull on a refresh layout, as the user's swipe starts it.
     */
    protected static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // setRefreshing(true) from code does not call the refresh listener, so the private
        // listener is read and called directly. The field name ties this to the support library's
        // internals.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        idle();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void tap(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void idle() {
        // Runs only main-looper tasks that are due now; it does not move time forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The intent of the next activity the app started, after the router's interceptor thread.
     */
    protected static Intent nextStartedIntent() {
        // 300 rounds of 10 ms give the router's interceptor thread about 3 seconds to start an
        // activity. Each round idles first, so a start posted to the main thread is seen. Returns
        // null when time runs out.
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
            // An intent without a component throws NullPointerException here. A T that does not
            // match fails at the caller's assignment.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs the activity through create, start and resume. Passing the intent keeps
            // its extras.
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
