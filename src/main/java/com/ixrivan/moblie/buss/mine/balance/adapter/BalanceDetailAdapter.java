/*
 * Shows balance ledger entries as rows of the item_balance_detail layout. Each row gets a signed,
 * money-formatted amount, a remark and the update time. The entry's amount type decides the sign
 * and the text color, so credits and debits look different. List storage and item lookup come from
 * the base adapter.
 */
package com.ixrivan.moblie.buss.mine.balance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.listview.BaseRecycleViewAdapter;
import com.ixrivan.moblie.buss.mine.balance.model.BalanceDetailModel;
import com.ixrivan.moblie.utils.MoneyUtils;

public class BalanceDetailAdapter extends BaseRecycleViewAdapter<BalanceDetailModel, BaseRecycleViewAdapter.BaseViewHolder> {

    public BalanceDetailAdapter(Context context) {
        super(context);
    }

    /**
     * This single view type is returned for every position.
     */
    private static final int ITEM_TYPE_CONTENT=1;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_balance_detail,parent,false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder;
            BalanceDetailModel balanceDetailModel;

            contentViewHolder = (ContentViewHolder) holder;
            // The item is fetched once and reused for every field of the row.
            balanceDetailModel = getItem(position);

            // Writing "1".equals(...) is null-safe. Only an amount type of exactly "1" counts as a
            // credit; any other value, including "2" or null, takes the debit branch. For example,
            // type "1" with an amount that MoneyUtils.transMoneyFormat renders as X shows "+X" in
            // text_color_red_amount, and type "2" shows "-X" in text_color_dark_gray.
            if ("1".equals(balanceDetailModel.getAmount_type()))
            {
                contentViewHolder.tvAmount.setText(String.format("+%s", MoneyUtils.transMoneyFormat(balanceDetailModel.getAmount())));
                contentViewHolder.tvAmount.setTextColor(mContext.getResources().getColor(R.color.text_color_red_amount));
            }
            else
            {
                contentViewHolder.tvAmount.setText(String.format("-%s", MoneyUtils.transMoneyFormat(balanceDetailModel.getAmount())));
                contentViewHolder.tvAmount.setTextColor(mContext.getResources().getColor(R.color.text_color_dark_gray));
            }
            // The remark and the time are set the same way in both branches, after the amount.
            contentViewHolder.tvDescription.setText(balanceDetailModel.getRemark());
            contentViewHolder.tvTime.setText(balanceDetailModel.getUpdated_at());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_CONTENT;
    }


    /**
     * Caches the row's text views when the row is inflated, so each bind only sets their content.
     */
    class ContentViewHolder extends BaseViewHolder{
       private TextView tvDescription;
        private TextView tvAmount;
        private TextView tvTime;
        private TextView tvState;
        public ContentViewHolder(View itemView) {
            super(itemView);
            tvDescription =(TextView)itemView.findViewById(R.id.tvDescription);
            tvAmount=(TextView)itemView.findViewById(R.id.tvAmount);
            tvTime=(TextView)itemView.findViewById(R.id.tvTime);
            tvState=(TextView)itemView.findViewById(R.id.tvState);
        }
    }


    private String getAmountType(String type) {
        String typeStr = "";
        switch (type) {
            case "1":
                typeStr = "充值";
                break;
            case "2":
                typeStr = "扣除";
                break;

        }
        return typeStr;
    }

}
