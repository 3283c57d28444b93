/*
 * Binds a list of MyAdoptModel rows into a RecyclerView, with an optional footer row that shows
 * the pull-up loading state. The row count is the inherited mList size plus mFooterCount.
 * getItemViewType marks positions past the data as the footer type, and onCreateViewHolder
 * inflates the matching layout. Each content row shows names, count, growth progress, dates and
 * next payment, and forwards row and pay taps to the Listenner set by the host. setLoadState
 * changes the footer text and refreshes the list.
 */
package com.ixrivan.moblie.buss.adopt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.listview.BaseRecycleViewAdapter;
import com.ixrivan.moblie.buss.adopt.model.MyAdoptModel;
import com.ixrivan.moblie.buss.adopt.widget.ProgressBarView;
import com.ixrivan.moblie.buss.home.model.BannerModel;
import com.ixrivan.moblie.buss.home.ui.HomeListHeaderView;

import java.util.List;

public class AdoptListAdapter extends BaseRecycleViewAdapter<MyAdoptModel, BaseRecycleViewAdapter.BaseViewHolder> {

    /**
     * View type returned for data rows; ITEM_TYPE_BOTTOM marks the footer row.
     */
    public static final int ITEM_TYPE_CONTENT = 1;

    public static final int ITEM_TYPE_BOTTOM = 2;

    private List<BannerModel> bannerModelList;

    /**
     * Rows appended after the data. At 0, getItemCount equals the data size and getItemViewType
     * never returns ITEM_TYPE_BOTTOM.
     */
    private int mFooterCount = 0; //item FooterView的个数

    public final int LOADING = 1; //正在加载
    public final int LOADING_COMPLETE = 2; //加载完成
    public final int LOADING_END = 3; //加载到底

    /**
     * Read only when a footer row is bound. It starts as LOADING and changes only through
     * setLoadState.
     */
    private int loadState = LOADING; //上拉加载状态

    private int mScrollState = 0;   //列表当前的滚动状态

    public AdoptListAdapter(Context context){
        super(context);

    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only ITEM_TYPE_CONTENT gets the item_adopt layout; every other view type is inflated as
        // a footer.
        return viewType == ITEM_TYPE_CONTENT ? new ContentViewHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_adopt,parent,false)) :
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
        // Refreshes all rows so that a bound footer picks up the new text. Values other than 1, 2
        // or 3 leave the footer text unchanged on the next bind.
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
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            // position is final so the click listeners below report the index the row was bound
            // at. The listener field is read at click time, so a Listenner set later still
            // receives taps.
            final MyAdoptModel goodsModel = mList.get(position);

            contentViewHolder.llContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listenner != null){
                        listenner.onItemClick(position,goodsModel);
                    }
                }
            });
            contentViewHolder.btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listenner != null){
                        listenner.onPayClick(position,goodsModel);
                    }
                }
            });
            contentViewHolder.tvFarmName.setText(goodsModel.getFarm_name());
            contentViewHolder.tvGoodsName.setText(goodsModel.getProduct_name());
            // Prefixes the count with x; for example, number "5" shows as x5.
            contentViewHolder.tvCount.setText(String.format("x%s",goodsModel.getNumber()));
            // Schedule 3 and growing cycle 12 give the text 第3/12期 and a bar at 3 of 12. Both
            // strings must parse as floats, or Float.parseFloat throws NumberFormatException and
            // binding fails.
            contentViewHolder.progress.setProgressContent("第"+goodsModel.getSchedule()+"/"+goodsModel.getGrowing_cycle()+"期");
            contentViewHolder.progress.setProgress(Float.parseFloat(goodsModel.getSchedule()),Float.parseFloat(goodsModel.getGrowing_cycle()));
            contentViewHolder.tvStartTime.setText(goodsModel.getStart_date_time());
            contentViewHolder.tvEndTime.setText(goodsModel.getEnd_date_time());
            contentViewHolder.tvOrderTime.setText(goodsModel.getNext_pay_time());
            contentViewHolder.tvOrderAmount.setText(goodsModel.getNext_pay_amount());
            // The pay area shows only for status "1"; a null status hides it without error.
            contentViewHolder.rlToPay.setVisibility("1".equals(goodsModel.getStatus())?View.VISIBLE:View.GONE);

            int darwableId = getDarwableId(goodsModel.getStatus());

            // A drawable id of 0 hides the state icon, and setImageResource(0) clears any image
            // left over from a recycled row.
            contentViewHolder.ivSate.setVisibility(darwableId == 0?View.GONE:View.VISIBLE);
            contentViewHolder.ivSate.setImageResource(darwableId);
            Glide.with(mContext).load(goodsModel.getProduct_img()).centerCrop().placeholder(R.drawable.default_grey_img).into(contentViewHolder.ivGoodsIcon);
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The tip is hidden while the data list is empty.
            footerViewHolder.tvTip.setVisibility(mList.size() <= 0 ? View.GONE : View.VISIBLE);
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
                // Unknown states keep whatever text the recycled footer last had.
                default:
                    break;
            }
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.homeListHeaderView.updateBanner(bannerModelList);
        }
    }

    /**
     * Maps status "6", "7" and "8" to state icons and every other status to 0, meaning no icon. A
     * null status makes the string switch throw NullPointerException.
     */
    private int getDarwableId(String type) {
        int drawableId = 0;
        switch (type){
            case "6":
                drawableId = R.drawable.state_sale_ing;
                break;
            case "7":
                drawableId = R.drawable.state_killed;
                break;
            case "8":
                drawableId = R.drawable.state_sold;
                break;
            default://其他状态不显示状态图标
                drawableId = 0;
                break;
        }
        return  drawableId;
    }

    @Override
    public int getItemViewType(int position) {

        int dataItemCount = getContentItemCount();
        // Example: with 10 data rows and one footer, positions 0 to 9 are content and position 10
        // is the footer.
        if (mFooterCount != 0 && position >= dataItemCount) {
            //最后一行
            return ITEM_TYPE_BOTTOM;
        }
        return ITEM_TYPE_CONTENT;
    }

    /**
     * Holds a HomeListHeaderView; onBindViewHolder refreshes its banner from bannerModelList.
     */
    class HeaderViewHolder extends BaseViewHolder{

        private HomeListHeaderView homeListHeaderView;

        public HeaderViewHolder(HomeListHeaderView itemView) {
            super(itemView);
            this.homeListHeaderView = itemView;
        }
    }

    /**
     * Caches the item_adopt views, looked up once by id, so binding does not search the view tree
     * again.
     */
    class ContentViewHolder extends BaseViewHolder{
        private View llContainer;
        private View btnPay;
        private TextView tvFarmName;
        private TextView tvCount;
        private TextView tvGoodsName;
        private TextView tvStartTime;
        private TextView tvEndTime;
        private TextView tvOrderTime;
        private TextView tvOrderAmount;
        private ImageView ivGoodsIcon;
        private ProgressBarView progress;
        private ImageView ivSate;

        private View rlToPay;

        public ContentViewHolder(View itemView) {
            super(itemView);
            llContainer = itemView.findViewById(R.id.llContainer);
            btnPay = itemView.findViewById(R.id.btnPay);
            tvFarmName = itemView.findViewById(R.id.tvFarmName);
            tvCount = itemView.findViewById(R.id.tvCount);
            tvGoodsName = itemView.findViewById(R.id.tvGoodsName);
            tvStartTime = itemView.findViewById(R.id.tvStartTime);
            tvEndTime = itemView.findViewById(R.id.tvEndTime);
            tvOrderTime = itemView.findViewById(R.id.tvOrderTime);
            tvOrderAmount = itemView.findViewById(R.id.tvOrderAmount);
            ivGoodsIcon = itemView.findViewById(R.id.ivGoodsIcon);
            progress = itemView.findViewById(R.id.progress);
            rlToPay = itemView.findViewById(R.id.rlToPay);
            ivSate = itemView.findViewById(R.id.ivSate);
        }
    }

    /**
     * Footer row holding the load-state tip text from list_footer_layout.
     */
    class FooterViewHolder extends BaseViewHolder{
        private TextView tvTip;

        public FooterViewHolder(View itemView) {
            super(itemView);
            tvTip = itemView.findViewById(R.id.tv_tip);
        }
    }

    private Listenner listenner;
    public void setListenner(Listenner listenner){
        this.listenner = listenner;
    }

    /**
     * Callbacks for a row tap and a pay-button tap, each given the bound position and its model.
     */
    public interface Listenner{
        void onPayClick(int index,MyAdoptModel model);
        void onItemClick(int index,MyAdoptModel model);
    }
}
