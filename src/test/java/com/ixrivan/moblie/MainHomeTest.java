/*
 * Covers MainActivity's five tabs, its tab switch and bottom-bar hiding driven by RxEventBus, the
 * double-back exit, and the home tab's data, announcement strip and search, all against the test
 * server. Events are posted from the test, and idle() lets the activity react before the
 * assertions. Sort and category choices are made through pickFromPopup.
 */
package com.ixrivan.moblie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixrivan.moblie.base.container.BussActivity;
import com.ixrivan.moblie.base.eventbus.RxEventBus;
import com.ixrivan.moblie.utils.webview.WebviewFragment;
import com.ixrivan.moblie.buss.adopt.ui.MyStoreFragment;
import com.ixrivan.moblie.buss.dynamic.event.BottomBarEvent;
import com.ixrivan.moblie.buss.dynamic.event.ChangeMainTabEvent;
import com.ixrivan.moblie.buss.dynamic.ui.DynamicFragment;
import com.ixrivan.moblie.buss.farm.ui.MyFarmFragment;
import com.ixrivan.moblie.buss.home.adapter.HomeAdapterNew;
import com.ixrivan.moblie.buss.home.ui.HomeFragment;
import com.ixrivan.moblie.buss.home.ui.HomeSearchFragment;
import com.ixrivan.moblie.buss.home.ui.MessageFragment;
import com.ixrivan.moblie.buss.main.MainActivity;
import com.ixrivan.moblie.buss.mine.ui.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MainHomeTest extends AppTestBase {


    /**
     * Clicks the row at position in the latest popup window, whose content's first child is a
     * ListView. The row view is built from the adapter rather than taken from the list's children,
     * and the position also serves as the item id.
     */
    static void pickFromPopup(int position) {
        ViewGroup content = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView list = (ListView) content.getChildAt(0);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    @Test
    public void fiveTabsOpenTheirScreensAndEventsSwitchTabAndHideBar() {
        loggedIn("13900000001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle();
        // Tab index i shows screens[i], from home at 0 to mine at 4.
        Class<?>[] screens = {HomeFragment.class, MyFarmFragment.class, MyStoreFragment.class, DynamicFragment.class, MineFragment.class};
        for (int i = 0; i < screens.length; i++) {
            main.setCurrentTab(i);
            idle();
            assertEquals(screens[i], shownTab(main).getClass());
        }
        // The switch is not applied while the activity stays in front; it takes effect on the next
        // resume, so the pause and resume below land on tab 0.
        RxEventBus.getInstance().post(new ChangeMainTabEvent(0));
        idle();
        assertEquals(MineFragment.class, shownTab(main).getClass());
        controller.pause().resume();
        idle();
        assertEquals(HomeFragment.class, shownTab(main).getClass());
        View bar = main.findViewById(R.id.tb_main_tab_host);
        // true hides the bar as INVISIBLE, and false shows it again.
        RxEventBus.getInstance().post(new BottomBarEvent(true));
        idle();
        assertEquals(View.INVISIBLE, bar.getVisibility());
        RxEventBus.getInstance().post(new BottomBarEvent(false));
        idle();
        assertEquals(View.VISIBLE, bar.getVisibility());

        // A closed main screen no longer hears the bus.
        controller.pause().stop().destroy();
        RxEventBus.getInstance().post(new BottomBarEvent(true));
        idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    @Config(instrumentedPackages = "com.ixrivan.moblie.buss.main")
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = openMain();
        // Ten seconds in, the first press only shows the exit prompt.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 2.5 seconds after the first press is outside the two-second window, so this press only
        // prompts again and starts a new window; the next press, 1.5 seconds later, exits.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2500));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeShowsServerDataRefreshesAndStopsSpinnerOnFailure() throws Exception {
        MainActivity main = openMain();
        View home = shownTab(main).getView();
        RecyclerView list = home.findViewById(R.id.rvHome);
        HomeAdapterNew adapter = (HomeAdapterNew) list.getAdapter();
        // The first load fills 2 banners, 3 content items and the announcement strip.
        assertEquals(2, adapter.bannerModelList.size());
        assertEquals(3, adapter.getContentItemCount());
        assertEquals("冬季饲养费调整通知", text(home, R.id.tvMesssage));
        assertEquals("羊认养", adapter.getDatas().get(0).getColumn_name());

        // A new announcement on the server shows after a pull, and the spinner stops.
        server.catalog.setAnnouncement("春季认养开放");
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeRefreshLayout);
        pullToRefresh(swipe);
        assertEquals("春季认养开放", text(home, R.id.tvMesssage));
        assertFalse(swipe.isRefreshing());
        // With no announcement, the strip falls back to a message title, the same one the messages
        // list shows first.
        server.catalog.setAnnouncement(null);
        pullToRefresh(swipe);
        assertEquals("农场上新", text(home, R.id.tvMesssage));

        // With the server stopped, the pull fails, but the spinner still stops and the loaded
        // content stays.
        server.stop();
        pullToRefresh(swipe);
        assertFalse(swipe.isRefreshing());
        assertEquals(3, adapter.getContentItemCount());
    }

    @Test
    public void announcementStripOpensMessagesWhoseRowsOpenTheirPage() {
        MainActivity main = openMain();
        tap(shownTab(main).getView(), R.id.llMessage);
        BussActivity host = openNext();
        assertTrue(page(host) instanceof MessageFragment);
        RecyclerView rows = page(host).getView().findViewById(R.id.rv_message);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Measured and laid out by hand so the RecyclerView creates its row views; 720 by 1200 is
        // a screen-sized box.
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 1200);
        View first = rows.getChildAt(0);
        assertEquals("农场上新", text(first, R.id.tvTitle));
        tap(first, R.id.llContainer);
        BussActivity web = openNext();
        assertTrue(page(web) instanceof WebviewFragment);
        // The first row opens a web page whose URL is built from the server's base URL and message
        // 2.
        assertEquals(server.url() + "page/message/2", page(web).getArguments().getString("KEY_URL"));
    }

    @Test
    public void searchFindsByKeywordSortsFiltersAndSaysWhenNothingFound() {
        MainActivity main = openMain();
        tap(shownTab(main).getView(), R.id.llSearch);
        BussActivity host = openNext();
        HomeSearchFragment search = (HomeSearchFragment) page(host);
        View root = search.getView();
        RecyclerView results = root.findViewById(R.id.rvSearch);

        type(root, R.id.etKeywords, "羊");
        tap(root, R.id.tvSearch);
        assertEquals(2, results.getAdapter().getItemCount());

        tap(root, R.id.tvSort);
        // Sort option 2 orders by price from high to low and labels the sort button, which puts a
        // different goods first.
        pickFromPopup(2);
        assertEquals("价格从高到低", text(root, R.id.tvSort));
        assertEquals("山羊", ((com.ixrivan.moblie.buss.home.adapter.SearchListAdapter) results.getAdapter()).getItem(0).getName());

        // The keyword is cleared, so only the category filter decides the results.
        type(root, R.id.etKeywords, "");
        tap(root, R.id.tvCategory);
        pickFromPopup(1);
        assertEquals("鸡", text(root, R.id.tvCategory));
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals("乌鸡", ((com.ixrivan.moblie.buss.home.adapter.SearchListAdapter) results.getAdapter()).getItem(0).getName());

        type(root, R.id.etKeywords, "骆驼");
        tap(root, R.id.tvSearch);
        // A keyword with no match gives an empty list and shows the no-data view.
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tvNoData).getVisibility());
    }
}
