/*
 * Plays a video stream full screen with a comment feed, a viewer count, like bubbles and a comment
 * input. launch packs the URLs, product id and other values into the intent. initView binds the
 * views. initData prepares the chat list and cover, requests existing comments through the
 * presenter and starts playback. initListener wires the input, like and close actions. Comments
 * from the presenter and comments the user sends both pass through ChatAdapter.insertMessage,
 * which scrolls the list to its last item. Once the player is prepared, the picture is turned
 * toward 90 degrees in 100 ms steps, and onDestroy clears the handler and releases all players.
 */
package com.ixrivan.moblie.widget.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.baseapp.anim.DefaultNoAnimator;
import com.ixrivan.moblie.base.baseapp.anim.FragmentAnimator;
import com.ixrivan.moblie.base.container.MvpBussActivity;
import com.ixrivan.moblie.buss.login.UserManager;
import com.ixrivan.moblie.buss.mine.model.PersonInfoModel;
import com.ixrivan.moblie.router.provider.ILoginProvider;
import com.ixrivan.moblie.router.utils.MyRouter;
import com.ixrivan.moblie.utils.ResUtils;
import com.ixrivan.moblie.utils.SToast;
import com.ixrivan.moblie.widget.video.modle.LiveModle;
import com.ixrivan.moblie.widget.video.presenter.LiveContract;
import com.ixrivan.moblie.widget.video.presenter.LivePresenter;
import com.ixrivan.moblie.widget.video.widget.BubbleView;
import com.ixrivan.moblie.widget.video.widget.LiveCommentPopWindow;
import com.ixrivan.moblie.widget.video.widget.RotateTransformation;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LiveVideoActivity extends MvpBussActivity<LivePresenter> implements LiveContract.View {
    private SampleCoverVideo videoPlayer;

    private ImageView ivClose;
    private View actionShowLayout;
    private View inputAction;

    private RecyclerView commentList;

    private View tvLike;
    private BubbleView bubbleView;
    private TextView tvNumber;


    /**
     * Main-thread handler shared by the self-rescheduling runnable and the rotation steps;
     * onDestroy clears both.
     */
    private Handler handler = new Handler();
    /**
     * First posted 5 seconds after initData, then reposts itself every 10 seconds until onDestroy
     * removes the handler's callbacks.
     */
    private Runnable insertMessage = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 10000);
        }
    };

    private LinearLayoutManager mLinearLayoutManager;

    private LiveCommentPopWindow commentPopWindow;
    private ChatAdapter mAdapter;
    /**
     * Read from the intent in initData and sent with both the comment-list request and each posted
     * comment; the three-argument launch passes an empty string.
     */
    private String product_id;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // With adjustResize, the window layout shrinks above the soft keyboard instead of being
        // covered by it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        super.onCreate(savedInstanceState);
        hideStatusBar();
    }

    /**
     *
     * @param title 标题
     */
    public static void launch(Activity context, String title, String videoUrl) {
        // Opens with an empty product id and no cover image.
        launch(context, "", title, videoUrl,null);
    }

    /**
     *
     * @param product_id 商品Id
     * @param title 标题
     * @param videoUrl 地址
     */
    public static void launch(Activity context, String product_id, String title, String videoUrl, String coverImageUrl) {
        // isLive defaults to false.
        launch(context, product_id, title, videoUrl, coverImageUrl, false);
    }

    /**
     *
     * @param title 标题
     */
    public static void launch(Activity context, String product_id, String title, String videoUrl, String coverImageUrl, boolean isLive) {
        // The keys "videoUrl", "coverImageUrl" and "product_id" must match the keys that initData
        // reads back.
        Intent intent = new Intent(context, LiveVideoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("coverImageUrl", coverImageUrl);
        intent.putExtra("isLive", isLive);
        intent.putExtra("product_id", product_id);
        context.startActivity(intent);
        // The fade animations replace the default transition for the activity just started.
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected int inflaterRootLayout() {
        return R.layout.fragment_video_live_web;
    }

    @Override
    public void initView() {
        View flRoot = findViewById(R.id.flRoot);
        videoPlayer = findViewById(R.id.video_view);

        ivClose = findViewById(R.id.ivClose);
        actionShowLayout = findViewById(R.id.action_show_layout);
        inputAction = findViewById(R.id.input_action);
        commentList = findViewById(R.id.comment_list);

        tvLike = findViewById(R.id.tvLike);
        bubbleView = findViewById(R.id.bubbleView);
        tvNumber = findViewById(R.id.tvNumber);

        // 动态调整屏幕适配
        actionShowLayout.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams layoutParams = flRoot.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The root's layout params receive the full screen size reported by ResUtils.
        layoutParams.height = ResUtils.getScreenHeight(mContext);
        layoutParams.width = ResUtils.getScreenWidth(mContext);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultNoAnimator();
    }

    /**
     * 不调整屏幕方向
     */
    @Override
    protected void setRequestedOrientation() {
    }

    /**
     * 全屏显示，隐藏状态栏
     */
    private void hideStatusBar() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
    }

    private void showStatusBar() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
    }

    @Override
    public void initData() {
        // The chat list starts empty and is filled only by getLiveCommentSuccess and by messages
        // the user sends.
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        commentList.setLayoutManager(mLinearLayoutManager);
        LinkedList<Message> messages = new LinkedList<Message>();
        mAdapter = new ChatAdapter(mContext, messages);
        commentList.setAdapter(mAdapter);
        scrollToBottom();
        handler.postDelayed(insertMessage, 5000);

        String videoUrl = getIntent().getStringExtra("videoUrl");
        String coverImageUrl = getIntent().getStringExtra("coverImageUrl");
        // FIT_XY stretches the cover to the view bounds and ignores its aspect ratio.
        videoPlayer.getCoverImage().setScaleType(ImageView.ScaleType.FIT_XY);
        videoPlayer.getCoverImage().setAdjustViewBounds(true);
        // The cover is rotated 90 degrees, matching the rotation that startRotation applies to the
        // video once it is prepared; the placeholder shows while the cover loads.
        Glide.with(mContext).load(coverImageUrl)
                .placeholder(R.drawable.default_grey_large_img)
                .transform(new RotateTransformation(90f))
                .into(videoPlayer.getCoverImage());
        product_id = getIntent().getStringExtra("product_id");

        // A null or empty URL only shows a toast: no comment request is made, no loading indicator
        // is shown and playback does not start.
        if (TextUtils.isEmpty(videoUrl)) {
            SToast.showToast("参数错误");
        } else {
            // The loading indicator is closed in getLiveCommentSuccess.
            showLoading();
            getPresenter().liveCommentList(product_id);
            if (TextUtils.isEmpty(videoUrl)) {
                videoUrl = "http://hls01open.ys7.com/openlive/6b263d83b79d45eca0b4e560a9b846cb.hd.m3u8";
            }
            initVideo(videoUrl);
        }
    }

    private void scrollToBottom() {
        // Posted to the root view so the scroll runs after pending layout. For example, with five
        // messages it scrolls to position 4.
        mRootView.post(() -> mLinearLayoutManager.scrollToPosition(mAdapter.getItemCount() - 1));
    }

    @Override
    public void initListener() {
        // Tapping the input bar first asks the login provider. Only a logged-in result opens the
        // comment popup, and if no provider is registered the tap does nothing.
        inputAction.setOnClickListener(v -> {
            ILoginProvider loginProvide = MyRouter.getInstance().navigation(ILoginProvider.class);
            if (loginProvide != null) {
                loginProvide.requestLogin(new ILoginProvider.LoginRequestCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onCallback(boolean isLogin) {
                        if (isLogin) {
                            inputAction.setVisibility(View.GONE);
                            // The popup and its send listener are created once and reused on later
                            // taps.
                            if (commentPopWindow == null) {
                                commentPopWindow = new LiveCommentPopWindow(mContext);
                                commentPopWindow.setListener(new LiveCommentPopWindow.Listener() {
                                    @Override
                                    public void onSend(CharSequence content) {
                                        inputAction.setVisibility(View.VISIBLE);

                                        // The comment goes to the server through the presenter and
                                        // is also added to the list at once. It shows the user's
                                        // nickname, or "我" when no profile is cached.
                                        getPresenter().liveComment(content.toString(), product_id);

                                        PersonInfoModel personInfoModel = UserManager.getInstance().getPersonInfoModel();
                                        Message message = new Message(personInfoModel == null ? "我" : personInfoModel.getNickname(), content.toString());
                                        mAdapter.insertMessage(message);
                                        scrollToBottom();
                                    }
                                });
                            }
                            // Replaced on every open; it restores the input bar whether the popup
                            // closes after sending or is cancelled.
                            commentPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    inputAction.setVisibility(View.VISIBLE);
                                }
                            });
                            commentPopWindow.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
                        }
                    }
                });
            }
        });
        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation uses the bubble view's current size, which is 0 by 0 before the
                // first layout.
                bubbleView.startAnimation(bubbleView.getWidth(), bubbleView.getHeight());
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void requestData() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player pauses and resumes together with the activity.
        videoPlayer.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoPlayer.onVideoResume(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also drops pending rotation steps, which would act on the released player.
        handler.removeCallbacksAndMessages(null);
        // Releases every player that GSYVideoManager manages, not only this screen's player.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected LivePresenter initPresenter() {
        return new LivePresenter(this);
    }

    @Override
    public void getLiveCommentSuccess(LiveModle liveModle) {
        // For example, a count of 120 shows "120人在看".
        tvNumber.setText(liveModle.getNumber() + "人在看");
        // Each comment is appended separately, so each one notifies a single insertion and
        // triggers its own scroll.
        for (LiveModle.Comment comment : liveModle.getList()) {
            Message message = new Message(comment.getNickname(), comment.getComment_text());
            mAdapter.insertMessage(message);
        }
        // Ends the loading indicator that initData showed before the request.
        closeLoading();
    }

    public class ChatHolder extends RecyclerView.ViewHolder {

        public ChatHolder(View itemView) {
            super(itemView);
        }

        /**
         * Looks up both text views on every bind; the name is followed by ": ".
         */
        public void bindData(Message message) {
            ((TextView) (itemView.findViewById(R.id.name))).setText(message.name + ": ");
            ((TextView) (itemView.findViewById(R.id.content))).setText(message.content);
        }
    }

    public class ChatAdapter extends RecyclerView.Adapter<ChatHolder> {

        private Context context;
        private List<Message> list;

        public ChatAdapter(Context context, List<Message> list) {
            this.context = context;
            this.list = list;
            // A null list is replaced with an empty ArrayList, so the insert methods always have a
            // list to add to.
            if (this.list == null) {
                this.list = new ArrayList<>();
            }
        }

        public void insertMessage(Message message) {
            if (message != null) {
                list.add(message);
                // Only the new last position is notified, so existing rows are not rebound.
                notifyItemInserted(list.size() - 1);
                scrollToBottom();
            }
        }

        public void insertMessage(List<Message> message) {
            if (message != null) {
                list.addAll(message);
                // The batch insert redraws every row, because several items are added at once.
                notifyDataSetChanged();
                scrollToBottom();
            }
        }

        @NonNull
        @Override
        public ChatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChatHolder(LayoutInflater.from(context).inflate(R.layout.holder_douyin_chat_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ChatHolder holder, int position) {
            holder.bindData(list.get(position));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Plain pair of sender name and text, shown by ChatHolder as "name: content".
     */
    public class Message {

        public String name;
        public String content;

        public Message(String name, String content) {
            this.name = name;
            this.content = content;
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    private void initVideo(String videoUrl) {
        GSYVideoManager.instance().enableRawPlay(mContext);
        // Turns on the player library's debug logging, which the onPrepared callback writes to.
        Debuger.enable();
        videoPlayer.setLive(true);
        // These headers are passed with the stream request through setMapHeadData.
        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");
        header.put("allowCrossProtocolRedirects", "true");
        header.put("User-Agent", "GSY");
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Touch gestures are turned off, the progress bars are removed, and caching is disabled;
        // auto rotation, full-screen sizing and the lock option are enabled. build then applies
        // all of these settings to videoPlayer.
        gsyVideoOption
                .setIsTouchWiget(false)
                .setRotateViewAuto(true)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setUrl(videoUrl)
                .setMapHeadData(header)
                .setShowPauseCover(false)
                .setBottomProgressBarDrawable(null)
                .setBottomShowProgressBarDrawable(null, null)
                .setDialogProgressBar(null)
                .setCacheWithPlay(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        Debuger.printfError("***** onPrepared **** " + objects[0]);
                        Debuger.printfError("***** onPrepared **** " + objects[1]);
                        super.onPrepared(url, objects);
                        startRotation();
                    }
                }).build((GSYBaseVideoPlayer) videoPlayer);

        // The progress bars and touch setting are applied again directly on the player after
        // build.
        videoPlayer.setBottomProgressBarDrawable(null);
        videoPlayer.setBottomShowProgressBarDrawable(null, null);
        videoPlayer.setIsTouchWiget(false);

        // The back button is hidden, so ivClose is the way to leave.
        videoPlayer.getBackButton().setVisibility(View.GONE);

        // Starts playback with the options set above.
        videoPlayer.startPlayLogic();
    }

    // 每100毫秒旋转一次，直到画面旋转到90度
    private void startRotation() {
        // The recursion stops only when getVideoRotation returns exactly 90f; each step changes
        // the angle by whatever amount the player's rotation() applies.
        if (videoPlayer.getVideoRotation() != 90f) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoPlayer.rotation();
                    startRotation();
                }
            }, 100);
        }
    }
}
