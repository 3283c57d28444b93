/*
 * Shows a flat list of goods in the recommend item layout and forwards item and buy taps through
 * its own Listenner. Data lives in the base class list. setHeaderData and setLoadState store state
 * and ask for single-row refreshes, and every row is a content row because the header and footer
 * counts are both 0. The adapter also exposes an optional category view holder: it returns that
 * holder's current child list and passes destroy on to it when the holder is present.
 */
package com.ixrivan.moblie.buss.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrivan.moblie.MyApplication;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.listview.BaseRecycleViewAdapter;
import com.ixrivan.moblie.buss.home.model.BannerModel;
import com.ixrivan.moblie.buss.home.model.GoodsModel;
import com.ixrivan.moblie.buss.home.widget.view.ChildRecyclerView;
import com.ixrivan.moblie.buss.home.widget.view.viewholder.SimpleCategoryViewHolder;

import java.util.List;

public class HomeListAdapter extends BaseRecycleViewAdapter<GoodsModel, BaseRecycleViewAdapter.BaseViewHolder> {

    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;

    private Listenner listenner;
    /**
     * May stay null, and both methods that read it check for that first.
     */
    private SimpleCategoryViewHolder mCategoryViewHolder;//子分类viewholder
    private List<BannerModel> bannerModelList;

    /**
     * At 0, the adapter position and the list index are the same, so the subtraction in
     * onBindViewHolder changes nothing.
     */
    private int mHeaderCount = 0;//添加的头部View的数量
    private int mFooterCount = 0;//添加的底部View的数量

    private int loadState = LOADING;  // 1显示正在加载更多 2显示加载完成 3显示"没有更多"
    public static final int LOADING = 1;
    public static final int LOADING_COMPLETE = 2;
    public static final int LOADING_END = 3;
    private int mScrollState = 0;

    public HomeListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type inflates the same recommend layout, so only ContentViewHolder is created
        // here.
        return new ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_recommend, parent, false));
    }


    @Override
    public int getItemCount() {
        // Example: five goods give 5 + 0 + 0 = 5 rows.
        return mList.size() + mHeaderCount + mFooterCount;
    }


    public int getContentItemCount() {
        return mList.size();
    }


    public void setHeaderData(List<BannerModel> bannerModels) {
        bannerModelList = bannerModels;
        // Refreshes position 0, which in this adapter is the first goods row. The banner list is
        // only stored in the field.
        notifyItemChanged(0);
    }


    /**
     * 设置底部Footer状态
     */
    public void setLoadState(int i) {
        loadState = i;
        // Refreshes the row at getItemCount() - 1, so with five goods it rebinds position 4.
        notifyItemChanged(getItemCount() - 1);
    }

    public int getLoadState() {
        return loadState;
    }

    public void setScrollState(int scrollState) {
        mScrollState = scrollState;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            // 设置商品数据
            final GoodsModel goodsModel = mList.get(position - mHeaderCount);
            // Position and bean are captured at bind time and the click reports those values.
            // Nothing is sent when no listener is set.
            contentViewHolder.llContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listenner != null) {
                        listenner.onItemClick(position - mHeaderCount, goodsModel);
                    }
                }
            });
            // The buy button has its own handler, which calls onBuyClick instead of onItemClick.
            contentViewHolder.btnBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listenner!=null){
                        listenner.onBuyClick(position-mHeaderCount,goodsModel);
                    }
                }
            });
            // Image loading is tied to the application context, center-cropped, with a grey
            // placeholder until the cover loads.
            Glide.with(MyApplication.getContext()).load(goodsModel.getCover_path()).centerCrop().placeholder(R.drawable.default_grey_img).into(contentViewHolder.ivProduct);
            // 设置商品价格
            contentViewHolder.tvPrice.setText(goodsModel.getCar_month_fee());
            // 设置商品名称
            contentViewHolder.tvGoodsName.setText(goodsModel.getName());
            // 设置成熟时间
            contentViewHolder.tvTime.setText(String.format("%s个月成熟",goodsModel.getGrowing_cycle()));
        }
    }

    class FooterViewHolder extends BaseViewHolder {
        private TextView tvTip;

        public FooterViewHolder(View itemView) {
            super(itemView);
            tvTip = itemView.findViewById(R.id.tv_tip);
        }
    }

    /**
     * Looks up every row widget once, when the holder is created, so each bind only sets values.
     */
    class ContentViewHolder extends BaseViewHolder {
        private View llContainer;
        private TextView tvGoodsName;
        private ImageView ivProduct;
        private TextView tvTime;
        private TextView tvPrice;
        private View btnBuy;
        public ContentViewHolder(View itemView) {
            super(itemView);
            llContainer = itemView.findViewById(R.id.llContainer);
            btnBuy = itemView.findViewById(R.id.btnBuy);
            tvGoodsName =itemView.findViewById(R.id.tvGoodsName);
            tvTime = itemView.findViewById(R.id.tvTime);
            ivProduct=itemView.findViewById(R.id.ivProduct);
            tvPrice = itemView.findViewById(R.id.tvPrice);
        }
    }

    @Override
    public int getItemViewType(int position) {
        int dataItemCount = getContentItemCount();
        // Both counts are 0, so both tests fail and every position maps to ITEM_TYPE_CONTENT.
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


    /**
     * 二级分类界面 常用方法
     */
    public ChildRecyclerView getCurrentChildRecyclerView() {
        // Returns null when no category holder is set, so callers must handle null.
        return mCategoryViewHolder != null ? mCategoryViewHolder.getCurrentChildRecyclerView() : null;
    }

    public void destroy() {
        // Does nothing when no category holder is set.
        if (mCategoryViewHolder != null)
            mCategoryViewHolder.destroy();
    }

    public void setListenner(Listenner listenner) {
        this.listenner = listenner;
    }

   /**
    * Receives the list index and goods model of a tapped row, with separate methods for the buy
    * button and the item container.
    */
   public interface Listenner{
       void onBuyClick(int position, GoodsModel goodsModel);
       void onItemClick(int position, GoodsModel goodsModel);

   }
}
