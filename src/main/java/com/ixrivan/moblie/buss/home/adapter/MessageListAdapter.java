/*
 * Lists messages in the home message layout and opens a tapped message in a web view route. Each
 * bind fills the title, summary, date and type icon from the MessageModel at that position. The
 * click handler passes the message's title and URL to FunctionRouter.
 */
package com.ixrivan.moblie.buss.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.listview.BaseRecycleViewAdapter;
import com.ixrivan.moblie.buss.home.model.MessageModel;
import com.ixrivan.moblie.router.FunctionRouter;

public class MessageListAdapter extends BaseRecycleViewAdapter<MessageModel, BaseRecycleViewAdapter.BaseViewHolder> {

    private static final int ITEM_TYPE_CONTENT = 1;

    public MessageListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_message, parent, false));
    }


    @Override
    public int getItemCount() {
        // There is no header or footer, so the row count equals the message count and the position
        // is the list index.
        return mList.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;

            final MessageModel messageModel = getItem(position);
            contentViewHolder.tvContent.setText(messageModel.getSummary());
            contentViewHolder.tvTitle.setText(messageModel.getTitle());
            contentViewHolder.tvTime.setText(messageModel.getCreated_at_date());
            // The icon resource comes from getResId, keyed by the message type string.
            contentViewHolder.ivMsgType.setImageResource(getResId(messageModel.getMessage_type()));
            contentViewHolder.llContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the "/base/webView" route, attaches the title and URL under KEY_TITLE
                    // and KEY_URL, then navigates. The message used is the one captured at bind
                    // time.
                    FunctionRouter.getInstance().build("/base/webView")
                            .withParams("KEY_TITLE", messageModel.getTitle())
                            .withParams("KEY_URL", messageModel.getUrl())
                            .navigation();
                }
            });
        }
    }

    private int getResId(String message_type) {
        if ("1".equals(message_type)) {


        }
        return R.drawable.message_type1;

    }


    @Override
    public int getItemViewType(int position) {

        // There is a single row type, so onCreateViewHolder can ignore viewType.
        return ITEM_TYPE_CONTENT;


    }

    /**
     * Finds each row widget once when the holder is created.
     */
    class ContentViewHolder extends BaseViewHolder {
        private ImageView ivMsgType;
        private TextView tvTitle;
        private TextView tvTime;
        private TextView tvContent;
        private View llContainer;

        public ContentViewHolder(View itemView) {
            super(itemView);
            llContainer = itemView.findViewById(R.id.llContainer);
            ivMsgType = itemView.findViewById(R.id.ivMsgType);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }
}
