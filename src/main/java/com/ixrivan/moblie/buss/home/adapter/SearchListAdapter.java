/*
 * Binds a list of GoodsModel items into a RecyclerView whose positions are laid out as header
 * rows, then content rows, then footer rows, with the header and footer counts kept in this
 * adapter. getItemCount and getItemViewType both work from mList plus those two counts, and
 * onBindViewHolder subtracts the header count to reach the list index. Content rows show an image,
 * price, name and cycle text, and pass row taps and buy taps to a Listenner. The footer row shows
 * a tip chosen by the load state, which setLoadState changes and then redraws.
 */
package com.ixrivan.moblie.buss.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.listview.BaseRecycleViewAdapter;
import com.ixrivan.moblie.buss.home.model.BannerModel;
import com.ixrivan.moblie.buss.home.model.GoodsModel;

import java.util.List;

public class SearchListAdapter extends BaseRecycleViewAdapter<GoodsModel,BaseRecycleViewAdapter.BaseViewHolder> {
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;
    /**
     * Header and footer counts offset every position. With both at their initial zero, every row
     * is content and the total equals mList.size().
     */
    private int mHeaderCount = 0;//头部View个数
    private int mFooterCount = 0;//底部View个数
    public static final int LOADING = 1; // 正在加载
    public static final int LOADING_COMPLETE = 2; // 加载完成
    public static final int LOADING_END = 3; // 加载到底
    private int loadState = LOADING;
    private List<BannerModel> bannerModelList;
    private Listenner listenner;
    private int mScrollState = 0;
    public SearchListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the content type gets the recommend item layout; the header and bottom types both
        // get the footer layout and holder.
        if(viewType == ITEM_TYPE_CONTENT){
            return new ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_recommend,parent,false));
        }else{
            return new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.list_footer_layout,parent,false));
        }
    }

    /**
     * 条目总数（内容、头部和底部）
     * @return
     */
    public int getItemCount() {
        // Example: 5 goods, one header and one footer give 7 rows, at positions 0 to 6.
        return mList.size() + mHeaderCount + mFooterCount;
    }

    public int getContentItemCount() {
        return mList.size();
    }

    public void setHeaderData(List<BannerModel> bannerModels){
        this.bannerModelList = bannerModels;
        // Redraws position 0, the first row, after the banner list is replaced.
        notifyItemChanged(0);
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // Redraws the last position, which is the footer row whenever a footer is counted. The new
        // state is applied when onBindViewHolder runs for that row.
        notifyItemChanged(getItemCount() -1);
    }

    public int getLoadState() {
        return loadState;
    }

    public void setScrollState(int scrollState) {
        this.mScrollState = scrollState;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if(holder instanceof ContentViewHolder){
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            // Adapter position minus the header rows gives the list index. For example, position 3
            // with one header reads mList.get(2).
            final GoodsModel goodsModel = mList.get(position - mHeaderCount);
            // The click listeners capture this bind's position and item, so a tap reports the
            // values from the holder's latest bind. The listener field is read at tap time, so a
            // Listenner set later still works for rows already bound.
            contentViewHolder.llContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listenner != null){
                        listenner.onItemClick(position - mHeaderCount,goodsModel);
                    }
                }
            });
            contentViewHolder.btnBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listenner != null){
                        listenner.onBuyClick(position - mHeaderCount,goodsModel);
                    }
                }
            });
            Glide.with(mContext).load(goodsModel.getCover_path()).centerCrop().placeholder(R.drawable.default_grey_img)
                    .into(contentViewHolder.ivProduct);
            contentViewHolder.tvPrice.setText(goodsModel.getCar_month_fee());
            contentViewHolder.tvGoodsName.setText(goodsModel.getName());
            contentViewHolder.tvTime.setText(String.format("%s个月成熟",goodsModel.getGrowing_cycle()));
        }else if(holder instanceof FooterViewHolder){
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The tip is hidden while the list is empty, so no load text shows under zero results.
            footerViewHolder.tvTip.setVisibility(mList.size() > 0 ? View.VISIBLE : View.GONE);
            // A state other than the three constants leaves whatever text the recycled holder
            // already had.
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
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        int dataItemCount = getContentItemCount();
        // Example with one header, 5 items and one footer: position 0 is the header, positions 1
        // to 5 are content, and position 6 is the bottom. A zero count skips its check entirely.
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

    class ContentViewHolder extends BaseViewHolder{
        private View llContainer;
        private View btnBuy;
        private TextView tvPrice;
        private TextView tvGoodsName;
        private TextView tvTime;

        private ImageView ivProduct;

        public ContentViewHolder(View itemView) {
            super(itemView);
            llContainer = itemView.findViewById(R.id.llContainer);
            btnBuy = itemView.findViewById(R.id.btnBuy);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvGoodsName = itemView.findViewById(R.id.tvGoodsName);
            tvTime = itemView.findViewById(R.id.tvTime);
            ivProduct = itemView.findViewById(R.id.ivProduct);
        }
    }



    class FooterViewHolder extends BaseViewHolder{
        private TextView tvTip;
        public FooterViewHolder(View itemView) {
            super(itemView);
            tvTip = itemView.findViewById(R.id.tv_tip);
        }
    }

    /**
     * Callback for row and buy taps. The position passed is the index into the goods list, not the
     * adapter position.
     */
    public interface Listenner{
        void onItemClick(int position,GoodsModel goodsModel);
        void onBuyClick(int position,GoodsModel goodsModel);
    }

    public void setListenner(Listenner listenner) {
        this.listenner = listenner;
    }
}
