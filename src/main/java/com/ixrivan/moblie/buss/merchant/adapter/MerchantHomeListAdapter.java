/*
 * Shows a product list in which each row has an image, a formatted price, a name, a unit and an
 * optional buy button. Row taps and buy taps are reported through the Listenner interface. Item
 * count and view type both account for header and footer counts, but nothing in this class changes
 * them from 0, so every position is content and maps one-to-one to mList. onCreateViewHolder
 * inflates the content row for every type. The load and scroll states are only stored;
 * setLoadState also rebinds the last item.
 */
package com.ixrivan.moblie.buss.merchant.adapter;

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
import com.ixrivan.moblie.buss.merchant.bean.RightBean;
import com.ixrivan.moblie.utils.MoneyUtils;

public class MerchantHomeListAdapter extends BaseRecycleViewAdapter<RightBean, BaseRecycleViewAdapter.BaseViewHolder> {

    /**
     * Adapter positions run headers first, then content, then the footer.
     */
    public static final int ITEM_TYPE_HEADER = 0;   // 头部
    public static final int ITEM_TYPE_CONTENT = 1;  // 内容
    public static final int ITEM_TYPE_BOTTOM = 2;   // 底部

    /**
     * Values for loadState, which starts at LOADING; within this class only getLoadState reads it.
     */
    public static final int LOADING = 1;
    public static final int LOADING_END = 3;
    public static final int LOADING_COMPLETE = 2;

    private Listenner listenner;
    // 头部个数和底部个数
    private int mHeaderCount = 0;
    /**
     * Both counts stay 0 here, so getItemCount equals the list size.
     */
    private int mFooterCount = 0;
    private int loadState = LOADING;
    private int mScrollState = 0;
    private boolean showShopCarIcon = true;

    public MerchantHomeListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so a ContentViewHolder is produced even for header or footer
        // positions.
        return new ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_merchant_home_recommend, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 items, so with zero header and footer counts the adapter is
        // empty.
        return getContentItemCount() + mHeaderCount + mFooterCount;
    }

    public int getContentItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setShowShopCarIcon(boolean showShopCarIcon) {
        this.showShopCarIcon = showShopCarIcon;
    }

    public void setLoadState(int state) {
        this.loadState = state;
        // Rebinds the last adapter position, where a footer would sit; with 10 items and no footer
        // that is position 9.
        notifyItemChanged(getItemCount() - 1);
    }

    public int getLoadState() {
        return loadState;
    }

    public void setScrollState(int scrollState) {
        mScrollState = scrollState;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder baseHolder, final int position) {
        if (baseHolder instanceof ContentViewHolder) {
            final ContentViewHolder holder = (ContentViewHolder) baseHolder;
            // Subtracting mHeaderCount turns the adapter position into a list index; with 0
            // headers the two are equal.
            final RightBean goodsModel = mList.get(position - mHeaderCount);
            holder.llContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listenner != null) {
                        // The listener receives the list index and the model captured at bind
                        // time, not looked up again at click time.
                        listenner.onItemClick(position - mHeaderCount, goodsModel);
                    }
                }
            });


            Glide
                    .with(MyApplication.getContext())
                    .load(goodsModel.getThumbnail_path())
                    .centerCrop()
                    .placeholder(R.drawable.default_grey_img)
                    .into(holder.ivProduct);
            // The price goes through MoneyUtils.transMoneyFormat and is prefixed with the yen
            // sign.
            holder.tvPrice.setText(String.format("¥%s", MoneyUtils.transMoneyFormat(goodsModel.getGoods_price())));
            holder.tvGoodsName.setText(goodsModel.getGoods_name());

            holder.tvUnit.setText(goodsModel.getGoods_unit());

            // GONE removes the button from layout entirely; a change to the flag shows up only
            // when rows are rebound.
            holder.btnBuy.setVisibility(showShopCarIcon ? View.VISIBLE : View.GONE);
            holder.btnBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listenner != null) {
                        listenner.onBuyClick(position - mHeaderCount, goodsModel);
                    }
                }
            });
        }
    }


    @Override
    public int getItemViewType(int position) {
        int dataItemCount = getContentItemCount();
        // For example, with 1 header, 5 items and 1 footer: position 0 is the header, 1 to 5 are
        // content, and 6 is the bottom row. Zero counts skip their branch, so everything is
        // content.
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


    class ContentViewHolder extends BaseViewHolder {
        private View llContainer;
        private View btnBuy;
        private TextView tvGoodsName;
        private TextView tvTime;
        private ImageView ivProduct;
        private TextView tvPrice;
        private TextView tvUnit;

        public ContentViewHolder(View itemView) {
            super(itemView);
            llContainer = itemView.findViewById(R.id.llContainer);
            btnBuy = itemView.findViewById(R.id.btnBuy);
            tvGoodsName = itemView.findViewById(R.id.tvGoodsName);
            tvTime = itemView.findViewById(R.id.tvTime);
            ivProduct = itemView.findViewById(R.id.ivProduct);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvUnit = itemView.findViewById(R.id.tvUnit);
        }
    }

    class FooterViewHolder extends BaseViewHolder {

        private TextView tvTip;

        public FooterViewHolder(View itemView) {
            super(itemView);
            tvTip = itemView.findViewById(R.id.tv_tip);
        }
    }

    public void setListenner(Listenner listenner) {
        this.listenner = listenner;
    }

    /**
     * onItemClick fires for the whole row container and onBuyClick for the buy button. Both
     * receive the list index and the bound RightBean.
     */
    public interface Listenner {
        void onItemClick(int position, RightBean goodsModel);

        void onBuyClick(int position, RightBean goodsModel);
    }
}
