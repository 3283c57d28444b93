/*
 * Shows selectable top-up amounts as rows of item_amount_selector and keeps track of the chosen
 * one. The choice is stored as a flag on each ChargeAmountModel. Binding copies that flag into the
 * view's selected state and text color, clearSelected resets every flag and redraws, and
 * getSelectedAmount reads the first flagged amount back. The adapter itself does not limit
 * selection to one item, and a flag change shows on screen only after the adapter is notified.
 */
package com.ixrivan.moblie.buss.mine.balance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.listview.BaseRecycleViewAdapter;
import com.ixrivan.moblie.buss.mine.balance.model.ChargeAmountModel;

public class ChargeAmountAdapter  extends BaseRecycleViewAdapter<ChargeAmountModel, BaseRecycleViewAdapter.BaseViewHolder> {

    public ChargeAmountAdapter(Context context) {
        super(context);
    }

    /**
     * This single view type is returned for every position.
     */
    private static final int ITEM_TYPE_CONTENT=1;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_amount_selector,parent,false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
           ContentViewHolder contentViewHolder=(ContentViewHolder)holder;
            ChargeAmountModel chargeAmountModel = getItem(position);
            contentViewHolder.tvAmount.setText(chargeAmountModel.getShowText());
            // The same isSelected flag drives both the view's selected state and the text color:
            // text_color_common_cell when selected, text_color_dark_gray otherwise.
            contentViewHolder.tvAmount.setSelected(chargeAmountModel.isSelected());
            contentViewHolder.tvAmount.setTextColor(chargeAmountModel.isSelected() ?
                    mContext.getResources().getColor(R.color.text_color_common_cell) :
                    mContext.getResources().getColor(R.color.text_color_dark_gray));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_CONTENT;
    }

    class ContentViewHolder extends BaseViewHolder{

        private TextView tvAmount;
        public ContentViewHolder(View itemView) {
            super(itemView);
            tvAmount=(TextView)itemView.findViewById(R.id.tvAmount);
        }
    }

    /**
     * Sets every item's flag to false, then calls notifyDataSetChanged so all visible rows rebind
     * with the unselected color. It does nothing when the data list is null.
     */
    public void clearSelected() {
        //清除被选取的项
        if (getDatas() != null) {
            for (ChargeAmountModel model : getDatas()) {
                model.setSelected(false);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the amount of the first selected item in list order, or an empty string when nothing
     * is selected or the data list is null. For example, with items 50, 100 and 200 where only 100
     * is flagged, it returns that item's amount string.
     */
    public String getSelectedAmount() {

        String amount = "";

        if (getDatas() != null) {
            for (ChargeAmountModel model : getDatas()) {
                if ( model.isSelected() )
                {
                    amount = model.getAmount();
                    break;
                }
            }
        }

        return amount;
    }
}
