/*
 * Drives the dynamic feed, the farm tab, the live room, the image browser and the video screen
 * through Robolectric against the test server in server, and checks what the screens show. Each
 * feed test reaches its list through feed, which switches MainActivity's tab and finds the
 * RecyclerView inside the tab's layout. scrollToEnd and pullToRefresh then drive paging and
 * reloads, and server.farm.post changes the server's data between calls so that later loads can be
 * told apart. Tests that must hold a request back replace RxJava's IO scheduler with one that only
 * queues tasks, so the test decides when the answers arrive.
 */
package com.ixrivan.moblie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrivan.moblie.base.container.BussActivity;
import com.ixrivan.moblie.buss.dynamic.adapter.DynamicAdapter;
import com.ixrivan.moblie.buss.main.MainActivity;
import com.ixrivan.moblie.buss.farm.widget.CommentWidget;
import com.ixrivan.moblie.buss.net.Services;
import com.ixrivan.moblie.router.FunctionRouter;
import com.ixrivan.moblie.widget.photoview.ImageBrowseActivity;
import com.ixrivan.moblie.widget.video.LiveVideoActivity;
import com.ixrivan.moblie.widget.video.SampleCoverVideo;
import com.ixrivan.moblie.widget.video.VideoActivity;
import com.ixrivan.moblie.widget.video.widget.BubbleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

public class DynamicFarmTest extends AppTestBase {
    /**
     * Phone of the logged-in user; the deletion test also posts under it, so that post is the one
     * the user owns.
     */
    private static final String PHONE = "13700000001";

    /**
     * As the tests use it, tab 3 holds the dynamic feed and tab 1 the farm feed. idle lets the
     * tab's fragment attach and load before its view is searched, and the list is the first child
     * of the view with id dynamicView.
     */
    private RecyclerView feed(MainActivity main, int tab) {
        main.setCurrentTab(tab);
        idle();
        return (RecyclerView) ((ViewGroup) shownTab(main).getView().findViewById(R.id.dynamicView)).getChildAt(0);
    }


    /**
     * Asks for the last adapter position, which reaches the end of the list and triggers the next
     * page load. The main looper then runs three seconds of virtual time so the smooth scroll and
     * the load it starts can both finish.
     */
    private static void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * Content of the latest popup window the application showed; the comment input opens as a
     * popup, so a call made just after a tap gets the popup that tap opened.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static String content(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void feedLoadsPagesUntilNoMoreAndRefreshes() throws Exception {
        RecyclerView list = feed(openMain(), 3);
        DynamicAdapter adapter = (DynamicAdapter) list.getAdapter();
        // The first page holds 5 dynamics, newest first.
        assertEquals(5, adapter.getDatas().size());
        assertEquals("农场日记第7天：今天的羊群很精神", content(list, 0));
        scrollToEnd(list);
        // The second page added 3 and was the last one; the footer row sits at position 8, just
        // past the 8 items, and shows the end tip.
        assertEquals(8, adapter.getDatas().size());
        assertEquals("没有更多了", ((TextView) row(list, 8).findViewById(R.id.tv_tip)).getText().toString());
        // Once the end is reached, another scroll loads nothing more.
        scrollToEnd(list);
        assertEquals(8, adapter.getDatas().size());

        server.farm.post(null, "新的一天", 0);
        // A pull replaces the list with the first page instead of appending to it, so the count
        // drops back to 5, the new post leads, and the footer moves to position 5.
        pullToRefresh((android.support.v4.widget.SwipeRefreshLayout) list.getParent().getParent());
        assertEquals(5, adapter.getDatas().size());
        assertEquals("新的一天", content(list, 0));
        assertEquals("加载完成", ((TextView) row(list, 5).findViewById(R.id.tv_tip)).getText().toString());
    }

    @Test
    public void aFeedClosedDuringALoadTakesNoLateAnswer() throws Exception {
        // Built through a controller rather than openMain, so the test can take the activity
        // through its lifecycle to destroy.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = feed(controller.get(), 3);
        DynamicAdapter adapter = (DynamicAdapter) list.getAdapter();
        List<Runnable> network = new ArrayList<>();
        // From here every IO-scheduled task is only added to network, so the refresh request is
        // issued but gets no answer until the loop below runs it.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(network::add));
        server.farm.post(null, "新的一天", 0);
        pullToRefresh((SwipeRefreshLayout) list.getParent().getParent());
        // The screen is destroyed while the refresh is still waiting.
        controller.pause().stop().destroy();
        // Iterating a copy means that a task which queues another one into network does not
        // disturb the loop.
        for (Runnable request : new ArrayList<>(network)) {
            request.run();
        }
        idle();
        // The adapter still starts with the old first item, so the late answer, which would have
        // put the new post first, was dropped.
        assertEquals("农场日记第7天：今天的羊群很精神", ((com.ixrivan.moblie.buss.dynamic.model.DynamicModel.DynamicBean) adapter.getDatas().get(0)).getContent());
    }

    @Test
    public void commentAndReplyShowInTheFeedAndEmptyTextIsRefused() {
        loggedIn(PHONE);
        RecyclerView list = feed(openMain(), 3);
        tap(row(list, 0), R.id.tvComment);
        // An empty send is refused with a toast and posts nothing, so the first real comment lands
        // at child 0.
        tap(popup(), R.id.send);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(popup(), R.id.input, "羊很可爱");
        tap(popup(), R.id.send);
        CommentWidget comments = row(list, 0).findViewById(R.id.view_comment);
        assertEquals("用户0001: 羊很可爱", ((TextView) comments.getChildAt(0)).getText().toString());

        // Tapping an existing comment opens the input again as a reply to that comment's author;
        // the reply is appended as child 1 and names both users.
        comments.getChildAt(0).performClick();
        idle();
        type(popup(), R.id.input, "谢谢");
        tap(popup(), R.id.send);
        comments = row(list, 0).findViewById(R.id.view_comment);
        assertEquals("用户0001 回复 用户0001: 谢谢", ((TextView) comments.getChildAt(1)).getText().toString());
    }

    @Test
    public void commentWhenLoggedOutAsksForLoginFirst() {
        RecyclerView list = feed(openMain(), 3);
        tap(row(list, 0), R.id.tvComment);
        // Logged out, tapping comment starts the login route instead of opening the input, and the
        // intent's targetPath names the login page.
        assertEquals("/login/authLogin", nextStartedIntent().getStringExtra("targetPath"));
    }

    @Test
    public void deletingOwnDynamicRemovesItForGood() throws Exception {
        loggedIn(PHONE);
        // Posted last, this is the newest dynamic, so it shows at row 0; row 1 belongs to someone
        // else and hides its delete control.
        server.farm.post(PHONE, "我的动态", 0);
        RecyclerView list = feed(openMain(), 3);
        DynamicAdapter adapter = (DynamicAdapter) list.getAdapter();
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tvDelete).getVisibility());
        tap(row(list, 0), R.id.tvDelete);
        // A newer dynamic arrives while the confirm is open, so the row moves down by one.
        server.farm.post(null, "新的一天", 0);
        pullToRefresh((android.support.v4.widget.SwipeRefreshLayout) list.getParent().getParent());
        // Confirming acts on the dynamic chosen when the dialog opened, not on whatever now sits
        // at row 0: after the deletion the new post is still at 0 and the older diary entry is at
        // 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_right).performClick();
        idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("新的一天", content(list, 0));
        assertEquals("农场日记第7天：今天的羊群很精神", content(list, 1));
        // Every page is loaded and the deleted text appears nowhere, which shows the server
        // dropped it and not just the local list.
        scrollToEnd(list);
        for (Object bean : adapter.getDatas()) {
            assertFalse("我的动态".equals(((com.ixrivan.moblie.buss.dynamic.model.DynamicModel.DynamicBean) bean).getContent()));
        }
    }

    @Test
    public void tappingAnImageOpensTheBrowserAtThatImage() {
        RecyclerView list = feed(openMain(), 3);
        // Row 2 is a dynamic with images; tapping the grid cell at index 1 opens the browser at
        // that image.
        ViewGroup grid = row(list, 2).findViewById(R.id.view_nine_layout);
        grid.getChildAt(1).performClick();
        ImageBrowseActivity browser = openNext();
        android.app.Dialog viewer = ShadowDialog.getLatestDialog();
        // The counter shows a one-based position over the total, so index 1 of 2 images reads 2/2
        // while the pager sits at item 1.
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.tvCount)).getText().toString());
        assertEquals(1, ((android.support.v4.view.ViewPager) viewer.findViewById(R.id.view_pager)).getCurrentItem());
        // Tapping the full-screen layout closes the viewer and finishes the browser activity.
        viewer.findViewById(R.id.full_layout).performClick();
        idle();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void farmTabShowsItsFeedAndItsLiveRoom() {
        loggedIn(PHONE);
        MainActivity main = openMain();
        RecyclerView list = feed(main, 1);
        scrollToEnd(list);
        // After all pages load, the adapter holds 7 farm items plus one footer row, hence the
        // minus one.
        assertEquals(7, list.getAdapter().getItemCount() - 1);

        // The farm tab's fragment is found by its tag; its live button opens the live room.
        tap(main.getSupportFragmentManager().findFragmentByTag("farmland").getView(), R.id.tvLive);
        LiveVideoActivity live = openNext();
        assertEquals("100人在看", ((TextView) live.findViewById(R.id.tvNumber)).getText().toString());
        assertTrue(((SampleCoverVideo) live.findViewById(R.id.video_view)).isPlaying());
        RecyclerView chat = live.findViewById(R.id.comment_list);
        tap(live.getWindow().getDecorView(), R.id.input_action);
        type(popup(), R.id.input, "直播真清楚");
        // Sending from the input popup adds one line to the room's chat list.
        tap(popup(), R.id.send);
        assertEquals(1, chat.getAdapter().getItemCount());
        // A second room opened with the same intent shows one more watcher, so each opening counts
        // as a viewer on the server.
        Activity again = Robolectric.buildActivity(LiveVideoActivity.class, live.getIntent()).setup().get();
        idle();
        assertEquals("101人在看", ((TextView) again.findViewById(R.id.tvNumber)).getText().toString());

        // Each like tap adds one bubble view to the BubbleView.
        live.findViewById(R.id.tvLike).performClick();
        assertEquals(1, ((BubbleView) live.findViewById(R.id.bubbleView)).getChildCount());
    }

    @Test
    public void aFailedFarmLoadIsRetriedByAPull() throws Exception {
        // A base URL under down/ makes the farm load fail, and the pull control stays enabled so
        // the user can retry.
        System.setProperty(Services.BASE_URL_SETTING, server.url() + "down/");
        MainActivity main = openMain();
        main.setCurrentTab(1);
        idle();
        View farm = shownTab(main).getView();
        SwipeRefreshLayout pull = farm.findViewById(R.id.swipeRefreshLayout);
        assertTrue(pull.isEnabled());
        // The base URL is restored before the pull, so the retry reaches the working server and
        // fills the title.
        System.setProperty(Services.BASE_URL_SETTING, server.url());
        pullToRefresh(pull);
        assertEquals("示例农场", text(farm, R.id.tvTitle));
    }

    @Test
    public void videoScreenPlaysAUrlAndRefusesNone() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Launched with a title and a URL served by the test server, the player starts at once and
        // shows the title.
        VideoActivity.launch(caller, "农场视频", server.url() + "files/video.mp4");
        VideoActivity video = openNext();
        SampleCoverVideo player = page(video).getView().findViewById(R.id.coverVideo);
        assertTrue(player.isPlaying());
        assertEquals("农场视频", player.getTitleTextView().getText().toString());

        // An empty URL makes the screen toast and finish instead of playing.
        VideoActivity.launch(caller, "农场视频", "");
        VideoActivity none = openNext();
        assertEquals("视屏地址出错", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
        assertNotNull(caller);

        // Routing to the video path with no parameters opens a bare container, which toasts the
        // parameter error and closes on back.
        FunctionRouter.getInstance().build("/video/playVideo").navigation();
        BussActivity bare = openNext();
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        bare.onBackPressed();
        idle();
        assertTrue(bare.isFinishing());
    }
}
