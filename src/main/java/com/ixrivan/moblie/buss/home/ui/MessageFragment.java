/*
 * Shows the message centre: initData asks the presenter for messages, onMessageSuccess hands them
 * to MessageListAdapter, and tapping a row opens that message's URL in the web view under its own
 * title. It registers the route that the home header's message row navigates to.
 */
package com.ixrivan.moblie.buss.home.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.container.MvpBussFragment;
import com.ixrivan.moblie.base.listview.OnItemClickListener;
import com.ixrivan.moblie.buss.home.adapter.MessageListAdapter;
import com.ixrivan.moblie.buss.home.model.MessageModel;
import com.ixrivan.moblie.buss.home.presenter.MessageConteract;
import com.ixrivan.moblie.buss.home.presenter.MessagePresenter;
import com.ixrivan.moblie.router.FunctionRouter;
import com.ixrivan.moblie.utils.SToast;

import java.util.List;

@Route(path = "/home/massage")
public class MessageFragment extends MvpBussFragment<MessagePresenter> implements MessageConteract.View {

    private RecyclerView rvMessage ;
    private MessageListAdapter messageListAdapter;

    @Override
    public int inflaterRootLayout() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView() {
        mTitleBarView.setTitle("消息中心");
        rvMessage = mContentView.findViewById(R.id.rv_message);
        rvMessage.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        messageListAdapter = new MessageListAdapter(mContext);
        rvMessage.setAdapter(messageListAdapter);
    }


    @Override
    public void requestData() {

    }

    @Override
    protected boolean isHaveTitleBar() {
        // Returning true gives this screen the title bar that initView titles and initListener
        // uses for the right button.
        return true;
    }

    @Override
    public void initData() {
        getPresenter().getMessage();

    }

    @Override
    public void initListener() {
         // The right title-bar button only shows a toast; nothing here changes the list or calls
         // the presenter.
         mTitleBarView.setRightButtonOnClickLinster(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 SToast.showToast("全部已读");
             }
         });


        messageListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The item is cast to MessageModel, so the adapter is expected to hold only
                // MessageModel items, as onMessageSuccess supplies.
                MessageModel messageModel = (MessageModel) messageListAdapter.getItem(position);
                FunctionRouter.getInstance().build("/base/webView").withParams("KEY_TITLE", messageModel.getTitle()).withParams("KEY_URL", messageModel.getUrl()).navigation();
            }
        });

    }

    @Override
    protected MessagePresenter initPresenter() {
        return new MessagePresenter(this);
    }


    @Override
    public void onMessageSuccess(List<MessageModel> list) {
        // This is the only place the adapter receives data, so the list stays empty until the
        // presenter answers.
        messageListAdapter.setDatas(list);
    }
}
