/*
 * Binds the products of one home column into rows of the recommend item layout and reports taps to
 * a listener. Every row is a content row because the header and footer counts stay at 0, so the
 * adapter position equals the list index. Each bind attaches fresh click handlers that pass the
 * row index and the product bean to the Listenner interface declared at the bottom.
 */
package com.ixrivan.moblie.buss.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrivan.moblie.MyApplication;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.listview.BaseRecycleViewAdapter;
import com.ixrivan.moblie.buss.home.model.HomeModel;

public class HomeInnerListAdapter extends BaseRecycleViewAdapter<HomeModel.ColumnBean.ProductListBean, BaseRecycleViewAdapter.BaseViewHolder> {

    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;

    private Listenner listenner;
    private int mHeaderCount = 0;//添加的头部View的数量
    private int mFooterCount = 0;//添加的底部View的数量

    public HomeInnerListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // One layout serves every view type, and the viewType argument is not consulted.
        return new ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            // Declared final so the click handlers below can capture this bean.
            final HomeModel.ColumnBean.ProductListBean productBean = mList.get(position - mHeaderCount);
            // The handlers are replaced on each bind, so a recycled view reports the product it
            // now shows. A tap does nothing when no listener is set.
            contentViewHolder.llContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listenner != null) {
                        listenner.onItemClick(position - mHeaderCount,productBean);
                    }
                }
            });
            contentViewHolder.btnBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listenner != null) {
                        listenner.onBuyClick(position - mHeaderCount,productBean);
                    }
                }
            });
            // Loads the cover through the application context rather than the view's,
            // center-cropped, with a grey placeholder shown until the image is loaded.
            Glide.with(MyApplication.getContext()).load(productBean.getCover_path()).centerCrop().placeholder(R.drawable.default_grey_img).into(contentViewHolder.ivProduct);
            contentViewHolder.tvPrice.setText(productBean.getCar_month_fee());
            contentViewHolder.tvGoodsName.setText(productBean.getName());
            // Example: a growing cycle of 6 renders as "6个月成熟". %s accepts whatever type the
            // getter returns.
            contentViewHolder.tvTime.setText(String.format("%s个月成熟",productBean.getGrowing_cycle()));
        }

    }

    @Override
    public int getItemCount() {
        return mList.size() + mHeaderCount + mFooterCount;
    }


    public int getContentItemCount() {
        return mList.size();
    }


    @Override
    public int getItemViewType(int position) {
        int dataItemCount = getContentItemCount();
        // With both counts at 0, every position returns ITEM_TYPE_CONTENT.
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

    public void setListenner(Listenner listenner) {
        this.listenner = listenner;
    }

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

   /**
    * Callbacks for the two tap targets of a row, the buy button and the item container. Both
    * receive the list index and the tapped bean.
    */
   public interface Listenner{
       void onBuyClick(int position,HomeModel.ColumnBean.ProductListBean productBean);
       void onItemClick(int position,HomeModel.ColumnBean.ProductListBean productBean);
    }
}
