/*
 * Shows shopping cart rows, each with a selection checker, a quantity counter, an image, a name
 * and a price from ShoppingCarModel items in mList. Tapping the checker flips the model's selected
 * flag in place and notifies the CounterChangeListener. Counter steps are forwarded with the row
 * position, and the adapter itself never changes good_count. getSumAmount and isAllCheck both read
 * the same selected flags, so a caller can recompute the total and the select-all state after
 * either callback.
 */
package com.ixrivan.moblie.buss.merchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.listview.BaseRecycleViewAdapter;
import com.ixrivan.moblie.buss.merchant.bean.ShoppingCarModel;
import com.ixrivan.moblie.widget.CounterWidget;

import java.math.BigDecimal;

public class ShoppingCarListAdapter extends BaseRecycleViewAdapter<ShoppingCarModel, BaseRecycleViewAdapter.BaseViewHolder> {

    private static final int ITEM_TYPE_CONTENT = 1;// 内容

    private ShoppingCarListAdapter.CounterChangeListener counterChangeListener;

    public ShoppingCarListAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShoppingCarListAdapter.ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_merchant_shoppcar, parent, false));
    }

    @Override
    public int getItemCount() {
        // There is no null check, so mList must be set before RecyclerView asks for the count.
        return mList.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseHolder, final int position) {
        if (baseHolder instanceof ShoppingCarListAdapter.ContentViewHolder) {
            final ShoppingCarListAdapter.ContentViewHolder contentViewHolder = (ShoppingCarListAdapter.ContentViewHolder) baseHolder;
            final ShoppingCarModel model = getItem(position);

            // State is taken from the model on every bind, so a recycled row never keeps another
            // item's checkmark.
            contentViewHolder.ivChecker.setSelected(model.isSelected());
            contentViewHolder.ivChecker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model flips first and the view copies it, keeping both equal; the
                    // listener receives the new state.
                    model.setSelected(!model.isSelected());
                    contentViewHolder.ivChecker.setSelected(model.isSelected());
                    if (counterChangeListener != null) {
                        counterChangeListener.onItemSelect(model.isSelected());
                    }
                }
            });
            // Integer.parseInt needs good_count to be a plain integer string; an empty value skips
            // setting the count.
            if (!TextUtils.isEmpty(model.getGood_count())) {
                contentViewHolder.counterWidget.setCount(Integer.parseInt(model.getGood_count()));
            }
            contentViewHolder.counterWidget.setCounterChangeListener(new CounterWidget.CounterChangeListener() {
                @Override
                public void counterChanged(boolean isInc) {
                    if (counterChangeListener != null) {
                        // position is the value captured at bind time and is passed to the
                        // listener unchanged.
                        counterChangeListener.counterChanged(isInc, position);
                    }
                }
            });
            Glide
                    .with(mContext)
                    .load(model.getImg_path())
                    .into(contentViewHolder.ivGoodsIcon);
            contentViewHolder.tvGoodsName.setText(model.getGoods_name());
            // Unlike the home list, the price string is shown as stored, with only the yen prefix
            // added.
            contentViewHolder.tvPrice.setText(String.format("¥%s", model.getGoods_price()));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_CONTENT;
    }
    /**
     * Sums price times count over selected rows in BigDecimal, which avoids float rounding. For
     * example, a selected "12.50" × "2" plus a selected "3" × "1" gives 28.00. With nothing
     * selected or an empty list, the result is ZERO.
     */
    public BigDecimal getSumAmount(){
        BigDecimal res= BigDecimal.ZERO;
        for (ShoppingCarModel model:mList){
            if(model.isSelected()){
                res=res.add(new BigDecimal(model.getGoods_price()).multiply(new BigDecimal(model.getGood_count())));
            }
        }
        return res;
    }

    /**
     * Returns true for an empty list, because the loop never runs.
     */
    public boolean isAllCheck(){
        for (ShoppingCarModel model:mList){
            if(!model.isSelected()){
                return  false;
            }
        }
        return  true;
    }


    class ContentViewHolder extends BaseViewHolder {
        private CounterWidget counterWidget;
        private ImageView ivChecker;
        private ImageView ivGoodsIcon;
        private TextView tvGoodsName;
        private TextView tvPrice;

        public ContentViewHolder(View itemView) {
            super(itemView);

            ivChecker = itemView.findViewById(R.id.ivChecker);
            ivGoodsIcon = itemView.findViewById(R.id.ivGoodsIcon);
            tvGoodsName = itemView.findViewById(R.id.tvGoodsName);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            counterWidget = itemView.findViewById(R.id.counter);
        }
    }


    /**
     * counterChanged reports whether the step was an increment and the row's position.
     * onItemSelect reports only the toggled row's new selected state.
     */
    public interface CounterChangeListener {
        void counterChanged(boolean isIncrement, int position);
        void onItemSelect(boolean isSingleCheck);

    }

    public void setCounterChangeListener(CounterChangeListener counterChangeListener) {
        this.counterChangeListener = counterChangeListener;
    }
}
