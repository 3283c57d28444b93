/*
 * Feeds a RecyclerView for a home screen: the first row is a banner-and-notice header, and each
 * later row shows one column of products. Callers push data through setHeaderData and
 * setMessageModel, which store it in fields and refresh position 0, and through the base class
 * list that holds the column beans. getItemViewType picks the row kind from the position,
 * onCreateViewHolder builds the matching view, and onBindViewHolder copies the stored fields into
 * it. The product listener set here is handed to each column view on bind, so a listener set later
 * only reaches rows bound after that.
 */
package com.ixrivan.moblie.buss.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.listview.BaseRecycleViewAdapter;
import com.ixrivan.moblie.buss.home.model.BannerModel;
import com.ixrivan.moblie.buss.home.model.HomeModel;
import com.ixrivan.moblie.buss.home.model.MessageModel;
import com.ixrivan.moblie.buss.home.ui.HomeClassfiyView;
import com.ixrivan.moblie.buss.home.ui.HomeListHeaderView;
import com.ixrivan.moblie.widget.banner.listener.OnItemClickListener;

import java.util.List;

public class HomeAdapterNew extends BaseRecycleViewAdapter<HomeModel.ColumnBean, BaseRecycleViewAdapter.BaseViewHolder> {
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;

    private OnItemClickListener bannerItemClickListener;//banner的监听事件
    public List<BannerModel> bannerModelList;
    public MessageModel messageModel;
    public String noticeType;
    private HomeInnerListAdapter.Listenner listenner;

    /**
     * Fixed at 1, so list index i sits at adapter position i + 1, and onBindViewHolder subtracts
     * it back.
     */
    private int mHeaderCount = 1;//添加的头部View的数量
    /**
     * At 0 the footer test in getItemViewType always fails, so no footer row is counted or
     * returned as a type.
     */
    private int mFooterCount = 0;//添加的底部View的数量

    private int loadState = LOADING;  // 1显示正在加载更多 2显示加载完成 3显示"没有更多"
    public static final int LOADING = 1;
    public static final int LOADING_COMPLETE = 2;
    public static final int LOADING_END = 3;
    private int mScrollState = 0;

    public HomeAdapterNew(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view type chooses the holder: 0 gives a header built in code, 1 gives a column view
        // built in code, and any other value inflates the footer layout.
        BaseViewHolder holder = viewType == ITEM_TYPE_HEADER ? new HeaderViewHolder(new HomeListHeaderView(mContext)) : viewType == ITEM_TYPE_CONTENT ? new ContentViewHolder(new HomeClassfiyView(mContext)) :
                new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_footer_layout, parent, false));
        // Views built in code have no layout params; rows span the list's width.
        if (holder.itemView.getLayoutParams() == null) {
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return holder;
    }


    @Override
    public int getItemCount() {
        // Example: three columns give 3 + 1 + 0 = 4 rows, with position 0 as the header.
        return mList.size() + mHeaderCount + mFooterCount;
    }


    public int getContentItemCount() {
        return mList.size();
    }


    public void setHeaderData(List<BannerModel> list) {
        this.bannerModelList = list;
        // The header always sits at position 0, so only that row is rebound. The field keeps the
        // caller's list reference, so later changes to it show on the next bind.
        notifyItemChanged(0);
    }

    public void setMessageModel(String notice_type, MessageModel model) {
        this.noticeType = notice_type;
        this.messageModel = model;
        // Both values are stored together because the header bind reads noticeType only when
        // messageModel is non-null.
        notifyItemChanged(0);
    }


    /**
     * 设置底部Footer状态
     */
    public void setLoadState(int i) {
        loadState = i;
        // Refreshes whichever row is last by the current count, so the stored state shows the next
        // time that row binds.
        notifyItemChanged(getItemCount() - 1);
    }

    public int getLoadState() {
        return loadState;
    }

    public void setScrollState(int scrollState) {
        mScrollState = scrollState;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            // Subtracting the header count maps the adapter position to a list index, so position
            // 1 reads mList.get(0).
            HomeModel.ColumnBean columnBean = mList.get(position - mHeaderCount);
            viewHolder.homeClassfiyView.setData(columnBean.getProduct_list(), columnBean.getColumn_name());
            // The listener is reattached on every bind, so recycled column views always get the
            // current one.
            viewHolder.homeClassfiyView.setListener(listenner);

        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder viewHolder = (FooterViewHolder) holder;
            // The tip is hidden while the column list is empty, whatever the load state. An
            // unknown state leaves the previous text in place.
            viewHolder.tvTip.setVisibility(mList.size() <= 0 ? View.GONE : View.VISIBLE);
            switch (loadState) {
                case LOADING:
                    viewHolder.tvTip.setText(mContext.getText(R.string.loading_more));
                    break;
                case LOADING_COMPLETE:
                    viewHolder.tvTip.setText(mContext.getText(R.string.loading_success));
                    break;
                case LOADING_END:
                    viewHolder.tvTip.setText(mContext.getText(R.string.no_more));
                    break;
                default:
                    break;
            }

        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            // A null banner list skips the update and leaves whatever the header showed before.
            if (bannerModelList != null) {
                viewHolder.homeListHeaderView.updateBanner(bannerModelList);
            }
            if (messageModel != null) {
                viewHolder.homeListHeaderView.setMessage(noticeType, messageModel.getTitle(), messageModel.getCreated_at_date());

            }
            // The notice block shows only when a message exists and its title is non-empty. A null
            // model hides it without calling setMessage.
            viewHolder.homeListHeaderView.setMessageVisble(
                    messageModel != null && !TextUtils.isEmpty(messageModel.getTitle())
            );
            viewHolder.homeListHeaderView.setBannerOnItemClickListener(bannerItemClickListener);
        }
    }

    class FooterViewHolder extends BaseViewHolder {
        private TextView tvTip;

        public FooterViewHolder(View itemView) {
            super(itemView);
            tvTip = itemView.findViewById(R.id.tv_tip);
        }
    }

    class ContentViewHolder extends BaseViewHolder {
        private HomeClassfiyView homeClassfiyView;

        public ContentViewHolder(View itemView) {
            super(itemView);
            homeClassfiyView = (HomeClassfiyView) itemView;
        }
    }

    class HeaderViewHolder extends BaseViewHolder {
        private HomeListHeaderView homeListHeaderView;

        public HeaderViewHolder(HomeListHeaderView itemView) {
            super(itemView);
            homeListHeaderView = itemView;
        }
    }


    @Override
    public int getItemViewType(int position) {
        int dataItemCount = getContentItemCount();
        // Example with 3 columns and no footer: position 0 is the header, and positions 1 to 3
        // fall to content because the footer test needs mFooterCount to be non-zero.
        if (mHeaderCount != 0 && position < mHeaderCount) {
            //头部View
            return ITEM_TYPE_HEADER;
        } else if (mFooterCount != 0 && position >= (mHeaderCount + dataItemCount)) {
            //底部View
            return ITEM_TYPE_BOTTOM;
        } else {
            //内容View
            return ITEM_TYPE_CONTENT;
        }

    }

    public void setBannerOnItemClickListener(OnItemClickListener bannerItemClickListener) {
        this.bannerItemClickListener = bannerItemClickListener;
    }

    public void setListenner(HomeInnerListAdapter.Listenner listenner) {
        this.listenner = listenner;
    }
}
