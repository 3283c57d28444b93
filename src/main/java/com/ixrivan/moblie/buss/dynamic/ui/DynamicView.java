/*
 * Shows the paged feed in a RecyclerView and drives comments and deletion through
 * DynamicPresenter. Pages load from mCurrentPage, which onDynamicList sets to the returned page
 * plus one; page 1 replaces the list and later pages append. Comment and reply taps store the
 * target post and comment, show a bottom popup and scroll the tapped spot above the keyboard,
 * whose height a window-wide layout listener measures. A successful comment is posted as an
 * AddCommentEvent, and this class's own subscription answers it with a reload from page 1.
 */
package com.ixrivan.moblie.buss.dynamic.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.container.MvpContainer;
import com.ixrivan.moblie.base.eventbus.RxEventBus;
import com.ixrivan.moblie.base.listview.EndlessRecyclerOnScrollListener;
import com.ixrivan.moblie.base.rx.SchedulersCompat;
import com.ixrivan.moblie.base.rx.lifecyle.LifecyleEvent;
import com.ixrivan.moblie.base.rx.lifecyle.RxLifecycleManager;
import com.ixrivan.moblie.buss.dynamic.adapter.DynamicAdapter;
import com.ixrivan.moblie.buss.dynamic.event.BottomBarEvent;
import com.ixrivan.moblie.buss.dynamic.model.DynamicModel;
import com.ixrivan.moblie.buss.dynamic.presenter.DynamicContract;
import com.ixrivan.moblie.buss.dynamic.presenter.DynamicPresenter;
import com.ixrivan.moblie.buss.farm.event.AddCommentEvent;
import com.ixrivan.moblie.buss.farm.widget.CommentWidget;
import com.ixrivan.moblie.buss.login.UserManager;
import com.ixrivan.moblie.buss.net.base.BaseObserver;
import com.ixrivan.moblie.buss.net.base.ResultException;
import com.ixrivan.moblie.router.provider.ILoginProvider;
import com.ixrivan.moblie.router.utils.MyRouter;
import com.ixrivan.moblie.utils.Logs;
import com.ixrivan.moblie.utils.ResUtils;
import com.ixrivan.moblie.widget.dialog.TwoOptionDialog;
import com.ixrivan.moblie.widget.video.widget.CommentPopWindow;

import java.util.ArrayList;
import java.util.List;

public class DynamicView extends MvpContainer<DynamicPresenter> implements DynamicContract.View {


    private RecyclerView recyclerView;
    private View decorView;
    private DynamicAdapter dynamicAdapter;
    /**
     * Replaced by the page-1 list and appended to for later pages; the same list object is handed
     * to the adapter.
     */
    private List<DynamicModel.DynamicBean> datas = new ArrayList<>();
    /**
     * Ends the AddCommentEvent subscription when onDestroy sends DESTROY.
     */
    private RxLifecycleManager lifecycleManager = new RxLifecycleManager();
    //记录当前键盘高度
    private int mKeyboardHeight = 0;
    /**
     * Stays 0 unless a navigation bar is shown; subtracted when measuring the keyboard.
     */
    private int navigationBarHeight = 0;
    /**
     * Basis of both the keyboard test and the scroll offset.
     */
    private int mScreenHeight = 0;
    private String farm_id;
    /**
     * Next page to request: starts at 1 and becomes the last received page plus one.
     */
    private int mCurrentPage = 1;
    /**
     * Set from the response's total page count.
     */
    private int mToatalPageCount = 1;

    //临时记录位置
    private String deletingId;
    /**
     * Result of the previous layout pass, so an open-to-closed change can be noticed.
     */
    private boolean keyboardShown;
    private KeyboardOnGlobalChangeListener keyboardListener;
    /**
     * Comment being replied to, or null for a comment on the post itself; read when the popup
     * sends.
     */
    private CommentWidget.CommentEntity tempCommentEntity;
    /**
     * Post the popup's text goes to; set on every comment or reply tap before the popup shows.
     */
    private DynamicModel.DynamicBean tempDymicModel;
    private int selectPostion;
    /**
     * Created once in initCommentPop and reused for every comment.
     */
    private CommentPopWindow commentPopWindow;


    public DynamicView(Context context) {
        this(context,null);
    }

    public DynamicView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DynamicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Navigation bar height is only counted when the bar is shown.
        if (ResUtils.isShowNavbar(context)){
            navigationBarHeight = ResUtils.getNavigationBarHeight(context);
        }
        mScreenHeight = ResUtils.getRealHeight(getContext());

    }

    @Override
    protected DynamicPresenter initPresenter() {
        return new DynamicPresenter(this);
    }

    @Override
    protected View createContentView() {
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.text_color_common_cell));
        // Children get focus before the list itself, so controls inside rows can take it.
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        return recyclerView;
    }

    @Override
    protected void initView() {
        super.initView();
        initCommentPop();
        // The context must be an Activity; setListener registers the keyboard listener on this
        // decor view and onDestroy removes it.
        decorView = ((Activity) getContext()).getWindow().getDecorView();
    }

    @Override
    protected void initData() {
        super.initData();
        dynamicAdapter = new DynamicAdapter(getContext());
        recyclerView.setAdapter(dynamicAdapter);
        registeEventBuss();
        // mCurrentPage is still 1 here, so the first load fetches page 1.
        loadListData();

    }

    public void setFarm_id(String farm_id) {
        this.farm_id = farm_id;
    }

    public void loadListData() {
        // Requests mCurrentPage, so after page n has arrived this fetches page n+1.
        getPresenter().getDynamicList(mCurrentPage,farm_id);
    }

    public void refreshList() {
        // Always page 1: onDynamicList then replaces the list and sets mCurrentPage back to 2.
        getPresenter().getDynamicList(1,farm_id);
    }

    private void initCommentPop() {
        // Guard keeps a single popup and listener however often this runs.
        if (commentPopWindow == null) {
            commentPopWindow = new CommentPopWindow(getContext());
            commentPopWindow.setListener(new CommentPopWindow.Listener() {
                @Override
                public void onSend(CharSequence content) {
                    // An empty comment id marks a top-level comment; a reply sends the id of the
                    // comment tapped.
                    getPresenter().comment(content.toString(),tempDymicModel.getId(),tempCommentEntity == null ? "" : tempCommentEntity.getId());
                }
            });
        }
    }

    @Override
    protected void setListener() {
        super.setListener();

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(){
            @Override
            public void onLoadMore() {
                // Loads while mCurrentPage is at most the total; e.g. with 3 pages, after page 3
                // arrives mCurrentPage is 4 and further scrolls request nothing.
                if (mCurrentPage<=mToatalPageCount) {
                    dynamicAdapter.setLoadState(DynamicAdapter.LOADING);
                    loadListData();
                }
            }
        });

        dynamicAdapter.setListenner(new DynamicAdapter.Listenner() {
            @Override
            public void onDeleteClick(final DynamicModel.DynamicBean dynamicModel, final int position) {
                final TwoOptionDialog twoOptionDialog = new TwoOptionDialog(mActivity);
                twoOptionDialog.setErrorData("确认删除？");
                twoOptionDialog.setOnBottomViewClickListener(new TwoOptionDialog.OnBottomViewClickListener() {
                    @Override
                    public void onLeftClick() {
                        twoOptionDialog.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        twoOptionDialog.dismiss();
                        // Stored for dynamicDeleteSuccess, which matches rows by this id rather
                        // than by position.
                        deletingId = dynamicModel.getId();
                        getPresenter().dynamicDelete(dynamicModel.getId(),position);
                    }
                });
                twoOptionDialog.show();

            }

            @Override
            public void onCommentClick(DynamicModel.DynamicBean dynamicModel, final int position, final int widgetLocationY) {
                // Cleared so a plain comment does not carry over the target of an earlier reply.
                tempCommentEntity = null;
                selectPostion = position;
                tempDymicModel = dynamicModel;
                showCommentPopwind(widgetLocationY);
            }

            @Override
            public void onReplayClick(DynamicModel.DynamicBean dynamicModel, CommentWidget.CommentEntity commentEntity, int position, int widgetLocationY) {
                tempCommentEntity = commentEntity;
                selectPostion = position;
                tempDymicModel = dynamicModel;
                showCommentPopwind(widgetLocationY);
            }
        });

        commentPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Gives back the bottom bar that was hidden when the popup opened.
                RxEventBus.getInstance().post(new BottomBarEvent(false));
            }
        });

        // Listens for layout changes on the whole window to measure the keyboard height, until
        // this view is destroyed.
        keyboardListener = new KeyboardOnGlobalChangeListener();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);

    }

    @Override
    public void onDynamicList(DynamicModel dynamicModel) {
        // E.g. total 5, page 2 arrives: state LOADING_COMPLETE, the rows are appended and
        // mCurrentPage becomes 3; page 5 would set LOADING_END.
        mToatalPageCount = dynamicModel.getTotalPage();
        if (dynamicModel.getCurrentPage()>=mToatalPageCount){
            dynamicAdapter.setLoadState(DynamicAdapter.LOADING_END);
        }else {
            dynamicAdapter.setLoadState(DynamicAdapter.LOADING_COMPLETE);
        }
        if (dynamicModel.getCurrentPage() == 1){
            // The field now refers to the response's list, and the adapter receives that list.
            datas = dynamicModel.getList();
        }else {
            datas.addAll(dynamicModel.getList());
        }
        dynamicAdapter.setDatas(datas);
        mCurrentPage = dynamicModel.getCurrentPage()+1;
        if (listenner !=null){
            listenner.onLoadDataEnd();
        }
    }

    @Override
    public void onDynamicFaile() {
        if (listenner !=null){
            listenner.onLoadDataEnd();
        }
        // mCurrentPage is left unchanged, so the next load asks for the same page again.
        dynamicAdapter.setLoadState(DynamicAdapter.LOADING_COMPLETE);
        Toast.makeText(getContext(), getResources().getString(R.string.request_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void commentSuccess() {
        // Every feed on screen reloads, this one included.
        RxEventBus.getInstance().post(new AddCommentEvent(true));
    }

    @Override
    public void dynamicDeleteSuccess(int position) {
        // The row is found by the deleted id, as a reload may have moved it since the tap.
        for (int i = 0; i < dynamicAdapter.getDatas().size(); i++) {
            // Only the first match is removed, and notifyItemRemoved gets the index found here; if
            // no row matches, nothing changes.
            if (dynamicAdapter.getDatas().get(i).getId().equals(deletingId)) {
                dynamicAdapter.getDatas().remove(i);
                dynamicAdapter.notifyItemRemoved(i);
                return;
            }
        }
    }


    private void showCommentPopwind(final int widgetLocationY) {
        // When logged out, nothing shows until login: a successful login calls this again with the
        // same Y, while a cancel, failed login or missing provider shows no popup.
        if (!UserManager.getInstance().isLogin()){
            ILoginProvider loginProvider = MyRouter.getInstance().navigation(ILoginProvider.class);
            if (loginProvider != null){
                loginProvider.requestLogin(new ILoginProvider.LoginRequestCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onCallback(boolean isLogin) {
                        if (isLogin){
                            showCommentPopwind(widgetLocationY);
                        }
                    }
                });
            }
        }else{
            //显示评论的输入框
            RxEventBus.getInstance().post(new BottomBarEvent(true));
            commentPopWindow.showAtLocation(recyclerView, Gravity.BOTTOM, 0, 0);
            // The 300 ms delay lets layout passes run after the popup opens, so mKeyboardHeight
            // may already hold the open keyboard's height.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A height under 100, such as the 0 left when no keyboard was seen, falls back
                    // to 800.
                    mKeyboardHeight = mKeyboardHeight<100? 800 : mKeyboardHeight;
                    //被键盘遮挡时，把点击的位置滚动到输入框上方
                    int offset = mScreenHeight - widgetLocationY - mKeyboardHeight - ResUtils.dip2px(getContext(),85f);
                    Logs.i("TAG","offset =  "+offset);
                    // E.g. screen 2000, tap at Y 1500, keyboard 800, 85dp taken as 255: offset =
                    // 2000 - 1500 - 800 - 255 = -555, so the list scrolls by 555; a positive
                    // offset means the spot is already clear and nothing scrolls.
                    recyclerView.smoothScrollBy(0,offset < 0 ? Math.abs(offset):0);
                }
            },300);
        }
    }


    private void registeEventBuss() {
        // Lives until lifecycleManager sends DESTROY in onDestroy; only events whose isDynamic is
        // true reload the list.
        RxEventBus.getInstance()
                .getObservable()
                .ofType(AddCommentEvent.class)
                .compose(lifecycleManager.<AddCommentEvent>bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.<AddCommentEvent>applyIoSchedulers())
                .subscribe(new BaseObserver<AddCommentEvent>() {
                    @Override
                    protected void onSuccess(AddCommentEvent result) {
                        if (result.isDynamic()){
                            //需要刷新
                            refreshList();
                        }

                    }

                    @Override
                    protected void onError(ResultException exception) {

                    }
                });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sending DESTROY ends the AddCommentEvent subscription made in registeEventBuss.
        lifecycleManager.sendEvent(LifecyleEvent.DESTROY);
        // A view never attached, as on a farm tab whose farm did not load, listens to nothing.
        if (decorView != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
    }


    /**
     * Runs on every global layout pass of the whole window, not just this view.
     */
    private class KeyboardOnGlobalChangeListener implements ViewTreeObserver.OnGlobalLayoutListener{

        @Override
        public void onGlobalLayout() {
            // Reset first, so a closed keyboard leaves 0, which showCommentPopwind replaces with
            // its fallback.
            mKeyboardHeight = 0;
            boolean keyboardWasShown = keyboardShown;
            Rect rect = new Rect();
            ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // E.g. screen 2000, visible bottom 1100, navigation bar 100: 2000 - 1100 - 100 = 800,
            // above 2000 / 5 = 400, so the keyboard counts as open.
            int keyboardHeight = mScreenHeight - rect.bottom - navigationBarHeight; // 输入法的高度
            // A difference over one fifth of the screen counts as an open keyboard; once an open
            // keyboard closes, the popup is dismissed along with it.
            keyboardShown = Math.abs(keyboardHeight) > mScreenHeight / 5;
            if (keyboardShown) {
                mKeyboardHeight = keyboardHeight;
                Logs.i("TAG","mKeyboardHeight =  "+mKeyboardHeight);
            }else if (keyboardWasShown) {
                commentPopWindow.dismiss();
                Logs.i("TAG","hide keyboard   ");
            }
        }
    }


    //外面的刷新视图
    public interface Listenner{
        /**
         * Called after each loaded page and after each failed load.
         */
        void onLoadDataEnd();
    }


    /**
     * May be null; both callers check it before use.
     */
    private Listenner listenner;

    public void setLoadListenner(Listenner listenner){
        this.listenner = listenner;
    }


}
