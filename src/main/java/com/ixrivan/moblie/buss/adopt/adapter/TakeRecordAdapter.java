/*
 * Binds PickLogModel records into a RecyclerView using the same footer scheme as the adoption
 * list. The row count is the data size plus mFooterCount, positions past the data become the
 * footer, and setLoadState changes the footer's tip text. Each content row shows the creation time
 * and either a pending-shipment label or the received count.
 */
package com.ixrivan.moblie.buss.adopt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.listview.BaseRecycleViewAdapter;
import com.ixrivan.moblie.buss.adopt.model.PickLogModel;


public class TakeRecordAdapter extends BaseRecycleViewAdapter<PickLogModel, BaseRecycleViewAdapter.BaseViewHolder> {

    public static final int ITEM_TYPE_CONTENT = 1;

    public static final int ITEM_TYPE_BOTTOM = 2;

    /**
     * At 0, no footer position exists and every position maps to a content row.
     */
    private int mFooterCount = 0; //item FooterView的个数

    public final int LOADING = 1; //正在加载
    public final int LOADING_COMPLETE = 2; //加载完成
    public final int LOADING_END = 3; //加载到底

    /**
     * Starts as LOADING; only setLoadState changes it, and only footer binding reads it.
     */
    private int loadState = LOADING; //上拉加载状态

    private int mScrollState = 0;   //列表当前的滚动状态

    public TakeRecordAdapter(Context context){
        super(context);

    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only ITEM_TYPE_CONTENT inflates item_take_record; any other view type becomes a footer.
        return viewType == ITEM_TYPE_CONTENT ? new ContentViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_take_record,parent,false)) :
                new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_footer_layout,parent,false));

    }

    @Override
    public int getItemCount() {
        return mList.size() + mFooterCount;
    }
    /**
     * 获取Content项的数量
     */
    public int getContentItemCount() {
        return mList.size();
    }

    /**
     * 设置上拉加载状态
     *
     * @param loadState 1.正在加载 2.加载完成 3.加载到底
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // Rebinds every row so that a visible footer shows the new state's text.
        notifyDataSetChanged();
    }

    /**
     * 获取上拉加载状态
     */
    public int getLoadState() {
        return loadState;
    }

    /**
     * 设置当前滚动状态
     */
    public void setScrollState(int scrollState) {
        mScrollState = scrollState;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            final PickLogModel recordModel = mList.get(position);
            contentViewHolder.tvTime.setText(recordModel.getCreated_at());
            // Receive status "1" shows the fixed 待发货 label. Any other value, including null, shows
            // the count with 枚 appended; for example, "30" becomes 30枚.
            if("1".equals(recordModel.getReceive_status())){
                contentViewHolder.tvContent.setText("待发货");
            }else {
                contentViewHolder.tvContent.setText(recordModel.getReceive_number()+"枚");
            }
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The tip is visible only when at least one record is loaded.
            footerViewHolder.tvTip.setVisibility(mList.size() > 0 ? View.VISIBLE : View.GONE);
            switch (loadState) {
                case LOADING:
                    footerViewHolder.tvTip.setText(mContext.getText(R.string.loading_more));
                    break;
                case LOADING_COMPLETE:
                    footerViewHolder.tvTip.setText(mContext.getText(R.string.loading_success));

                    break;
                case LOADING_END:
                    footerViewHolder.tvTip.setText(mContext.getText(R.string.no_more));

                    break;
                // Unknown states leave the previous footer text in place.
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        int dataItemCount = getContentItemCount();
        // Example: with 5 records and one footer, position 5 is the footer and positions 0 to 4
        // are content.
        if (mFooterCount != 0 && position >= dataItemCount) {
            //最后一行
            return ITEM_TYPE_BOTTOM;
        }
        return ITEM_TYPE_CONTENT;
    }

    /**
     * Caches the two item_take_record text views, found once by id.
     */
    class ContentViewHolder extends BaseViewHolder{
        private TextView tvTime;
        private TextView tvContent;

        public ContentViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }

    /**
     * Footer row whose tv_tip shows the load state.
     */
    class FooterViewHolder extends BaseViewHolder{
        private TextView tvTip;

        public FooterViewHolder(View itemView) {
            super(itemView);
            tvTip = itemView.findViewById(R.id.tv_tip);
        }
    }

}
