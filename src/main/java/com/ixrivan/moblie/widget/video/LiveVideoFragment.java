/*
 * Plays a live stream full screen with a scrolling chat overlay, a like button that starts a
 * bubble animation, and a viewer count. initData reads videoUrl and product_id from the arguments,
 * asks the presenter for the comment list and starts the player. The presenter answers through
 * getLiveCommentSuccess, which fills the adapter and closes the loading indicator opened in
 * initData. Posting a comment first passes a login check, then goes through the popup window to
 * the presenter, and is also echoed straight into the same adapter. onDestroy removes the handler
 * callback and releases all videos.
 */
package com.ixrivan.moblie.widget.video;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.buss.login.UserManager;
import com.ixrivan.moblie.buss.mine.model.PersonInfoModel;
import com.ixrivan.moblie.router.provider.ILoginProvider;
import com.ixrivan.moblie.router.utils.MyRouter;
import com.ixrivan.moblie.utils.Logs;
import com.ixrivan.moblie.utils.ResUtils;
import com.ixrivan.moblie.utils.SToast;
import com.ixrivan.moblie.widget.video.modle.LiveModle;
import com.ixrivan.moblie.widget.video.presenter.LiveContract;
import com.ixrivan.moblie.widget.video.presenter.LivePresenter;
import com.ixrivan.moblie.widget.video.widget.BubbleView;
import com.ixrivan.moblie.widget.video.widget.LiveCommentPopWindow;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@Route(path = "/video/playLiveVideoWeb")
public class LiveVideoFragment extends MvpBussFragment<LivePresenter> implements LiveContract.View {

    private static final String TAG = "LiveVideFragment";
    private SampleCoverVideo videoPlayer;
    private ImageView ivClose;
    private View actionShowLayout;
    private View inputAction;
    private View tvLike;
    private BubbleView bubbleView;
    private TextView tvNumber;

    private RecyclerView commentList;
    private LinearLayoutManager mLinearLayoutManager;
    private ChatAdapter mAdapter;

    private LiveCommentPopWindow commentPopWindow;

    /**
     * Created with the fragment; it runs only the insertMessage callback, which onDestroy removes.
     */
    private Handler handler = new Handler();
    /**
     * Posts itself again every 10 seconds once initData starts it, so the repeat only ends when
     * onDestroy removes it from the handler.
     */
    private Runnable insertMessage = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 10000);
        }
    };
    /**
     * Taken from the arguments and may be null; it is sent with both the comment-list request and
     * each posted comment.
     */
    private String product_id;

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_video_live_web;
    }

    @Override
    public void initView() {
        View flRoot = $(R.id.flRoot);
        videoPlayer = $(R.id.video_view);
        ivClose = $(R.id.ivClose);
        actionShowLayout = $(R.id.action_show_layout);
        inputAction = $(R.id.input_action);
        commentList = $(R.id.comment_list);
        tvLike = $(R.id.tvLike);
        bubbleView = $(R.id.bubbleView);
        tvNumber = $(R.id.tvNumber);

        actionShowLayout.setVisibility(View.VISIBLE);
        // The root gets the screen size in pixels. When no params are attached yet, MATCH_PARENT
        // params are created so the width and height assignments have a target.
        ViewGroup.LayoutParams layoutParams = flRoot.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        layoutParams.height = ResUtils.getScreenHeight(mContext);
        layoutParams.width = ResUtils.getScreenWidth(mContext);
        flRoot.setLayoutParams(layoutParams);
    }

    @Override
    public void initData() {
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        commentList.setLayoutManager(mLinearLayoutManager);

        // The adapter keeps this list and appends to it, so it starts empty and grows as comments
        // arrive.
        List<Message> messages = new LinkedList<>();
        mAdapter = new ChatAdapter(mContext, messages);
        commentList.setAdapter(mAdapter);

        scrollToBottom();

        // The first run comes after 5 seconds, then every 10 seconds after that.
        handler.postDelayed(insertMessage, 5000);

        // Both reads guard against a null bundle, so either value may end up null.
        String videoUrl = getArguments() == null ? null : getArguments().getString("videoUrl");
        product_id = getArguments() == null ? null : getArguments().getString("product_id");

        // Loading and playback happen only with a non-empty videoUrl; otherwise only the toast is
        // shown.
        if (getArguments() != null
                && !TextUtils.isEmpty(videoUrl)) {

            // The indicator stays up until getLiveCommentSuccess calls closeLoading.
            showLoading();

            getPresenter().liveCommentList(product_id);

            if (TextUtils.isEmpty(videoUrl)) {
                videoUrl = "http://hls01open.ys7.com/openlive/6b263d83b79d45eca0b4e560a9b846cb.hd.m3u8";
            }
            initVideo(videoUrl);
        } else {
            SToast.showToast("参数错误");
        }
    }

    private void scrollToBottom() {
        // Posting to the content view delays the scroll until pending layout is done, so the last
        // row is in place. For example, 5 messages scroll to position 4.
        mContentView.post(() -> mLinearLayoutManager.scrollToPosition(mAdapter.getItemCount() - 1));
    }

    @Override
    public void initListener() {

        // 底部替身输入框
        inputAction.setOnClickListener(v -> {
            // The login provider is looked up through the router; if it is null, the tap does
            // nothing.
            ILoginProvider loginProvide = MyRouter.getInstance().navigation(ILoginProvider.class);
            if (loginProvide != null) {
                loginProvide.requestLogin(new ILoginProvider.LoginRequestCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onCallback(boolean isLogin) {
                        // Only a logged-in result opens the panel; onCancel and a failed login
                        // leave the placeholder bar visible.
                        if (isLogin) {
                            // The placeholder bar is hidden while the panel is open and shown
                            // again on send or on dismiss.
                            inputAction.setVisibility(View.GONE);
                            // 打开评论面板
                            if (commentPopWindow == null) {
                                // The popup and its send listener are created on the first open
                                // and reused on later taps.
                                commentPopWindow = new LiveCommentPopWindow(mContext);
                                commentPopWindow.setListener(new LiveCommentPopWindow.Listener() {
                                    @Override
                                    public void onSend(CharSequence content) {
                                        // 显示出底部输入栏
                                        inputAction.setVisibility(View.VISIBLE);

                                        // The comment goes to the presenter and is echoed locally
                                        // at once, without waiting for a reply. The name falls
                                        // back to "我" when no profile is loaded.
                                        getPresenter().liveComment(content.toString(), product_id);
                                        PersonInfoModel personInfoModel = UserManager.getInstance().getPersonInfoModel();
                                        Message message = new Message(personInfoModel == null ? "我" : personInfoModel.getNickname(), content.toString());
                                        mAdapter.insertMessage(message);
                                        scrollToBottom();
                                    }
                                });
                            }
                            // 添加dismiss监听
                            commentPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    inputAction.setVisibility(View.VISIBLE);
                                }
                            });
                            commentPopWindow.showAtLocation(mContentView, Gravity.BOTTOM, 0, 0);
                        }
                    }
                });
            }
        });

        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bubble view's current width and height are passed as the area the animation
                // runs in.
                bubbleView.startAnimation(bubbleView.getWidth(), bubbleView.getHeight());
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The close icon uses the same action as the title bar's left icon.
                titleLeftIconClick();
            }
        });
    }

    @Override
    public void requestData() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses and resumes with the fragment's lifecycle.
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

        // The repeating callback is removed so the handler stops rescheduling it after the
        // fragment is gone, and the player is released.
        handler.removeCallbacks(insertMessage);
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected LivePresenter initPresenter() {
        return new LivePresenter(this);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void getLiveCommentSuccess(LiveModle liveModle) {

        // For example, a number of 25 shows "25人在看".
        tvNumber.setText(liveModle.getNumber() + "人在看");

        List<LiveModle.Comment> comments = liveModle.getList();
        // Server comments are appended in list order. Each insert notifies one row and posts its
        // own scroll.
        for (LiveModle.Comment comment : comments) {
            Message message = new Message(comment.getNickname(), comment.getComment_text());
            mAdapter.insertMessage(message);
        }

        closeLoading();
    }

    /**
     * Looks up the name and content views on each bind and shows the text as "name: " followed by
     * the content.
     */
    public class ChatHolder extends RecyclerView.ViewHolder {

        public ChatHolder(View itemView) {
            super(itemView);
        }

        public void bindData(Message message) {
            ((TextView) itemView.findViewById(R.id.name)).setText(message.name + ": ");
            ((TextView) itemView.findViewById(R.id.content)).setText(message.content);
        }
    }

    /**
     * Appends messages to the list it holds and only ever adds to the end. A null list passed to
     * the constructor is replaced by an empty ArrayList.
     */
    public class ChatAdapter extends RecyclerView.Adapter<ChatHolder> {

        private Context context;
        private List<Message> list;

        public ChatAdapter(Context context, List<Message> list) {
            this.context = context;
            this.list = list;

            if (this.list == null) {
                this.list = new ArrayList<>();
            }
        }

        /**
         * A null message is ignored. After the add, the new row's index is size - 1, so with 3
         * items the insert is reported at position 2.
         */
        public void insertMessage(Message message) {
            if (message != null) {

                list.add(message);
                notifyItemInserted(list.size() - 1);

                scrollToBottom();
            }
        }

        /**
         * A bulk append refreshes the whole list instead of single rows, then scrolls to the end.
         */
        public void insertMessage(List<Message> message) {
            if (message != null) {

                list.addAll(message);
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
     * Holds the display name and text of one chat row; the fields are public and can be changed.
     */
    public class Message {

        public String name;
        public String content;

        public Message(String name, String content) {
            this.name = name;
            this.content = content;
        }
    }

    /**
     * Configures the shared player manager and the player for live playback, then starts it.
     */
    private void initVideo(String videoUrl) {
        GSYVideoManager.instance().enableRawPlay(mContext);

        Debuger.enable();
        videoPlayer.setLive(true);

        // These headers are passed to the player through setMapHeadData along with the URL.
        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");
        header.put("allowCrossProtocolRedirects", "true");
        header.put("User-Agent", "GSY");
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // The option set turns off touch gestures, progress bars, the pause cover and caching, and
        // sets the URL, headers and prepared callback before building onto videoPlayer.
        gsyVideoOption.setIsTouchWiget(false)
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
                        Logs.i(TAG, "***** ==========onPrepared ======");

                        // Rotation starts only after the stream is prepared.
                        startRotation();
                    }
                })
                .build((GSYBaseVideoPlayer) videoPlayer);

        // The progress bar and touch settings are applied to the player again directly after the
        // builder has run.
        videoPlayer.setBottomProgressBarDrawable(null);
        videoPlayer.setBottomShowProgressBarDrawable(null, null);
        videoPlayer.setIsTouchWiget(false);
        // The player's own back button is hidden; ivClose is the way out.
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.startPlayLogic();
    }

    // Keeps rotating the player every 100 ms until the video rotation reaches 90 degrees
    private void startRotation() {
        Logs.i(TAG, "***** ==========startRotation ======" + videoPlayer.getVideoRotation());
        if (videoPlayer.getVideoRotation() == 90.0f) {

        } else {
            // Each retry is posted 100 ms later instead of looping, so the UI thread is never
            // blocked. Each run rotates once and then checks again.
            mContentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logs.i(TAG, "***** ==========startRotation 11 ======" + videoPlayer.getVideoRotation());
                    videoPlayer.rotation();
                    startRotation();
                }
            }, 100);
        }

    }
}
