/*
 * Binds a list of RecommendRecordModel items into rows of the item_recommend_record layout. Each
 * row shows the record's phone, rebate and amount in three text views. The base adapter supplies
 * the context, the backing list and getItem. This class only creates its one kind of holder and
 * fills it for each position.
 */
package com.ixrivan.moblie.buss.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.listview.BaseRecycleViewAdapter;
import com.ixrivan.moblie.buss.mine.model.RecommendRecordModel;

public class RecommendRecordAdapter extends BaseRecycleViewAdapter<RecommendRecordModel, BaseRecycleViewAdapter.BaseViewHolder> {

    public RecommendRecordAdapter(Context context) {
        super(context);
    }

    /**
     * This is the only view type, and getItemViewType returns it for every position, so
     * onCreateViewHolder does not need to branch on viewType.
     */
    private static final int ITEM_TYPE_CONTENT=1;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recommend_record,parent,false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The instanceof check guards the cast; every holder made by onCreateViewHolder here is a
        // ContentViewHolder, so the check passes for them.
        if (holder instanceof ContentViewHolder) {
          ContentViewHolder contentViewHolder=(ContentViewHolder)holder;
          // The phone fills tvAcctNum, the rebate goes to tvIncomeAmount and the amount goes to
          // tvSpendAmount.
          contentViewHolder.tvAcctNum.setText(getItem(position).getPhone());
          contentViewHolder.tvIncomeAmount.setText(getItem(position).getRebate());
          contentViewHolder.tvSpendAmount.setText(getItem(position).getAmount());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_CONTENT;
    }

    /**
     * Looks up the row's text views once, when the row is inflated, so each bind only sets their
     * text.
     */
    class ContentViewHolder extends BaseViewHolder{
       private TextView tvIncomeAmount;
        private TextView tvSpendAmount;
        private TextView tvAcctNum;
        public ContentViewHolder(View itemView) {
            super(itemView);
            tvAcctNum=(TextView)itemView.findViewById(R.id.tvAcctNum);
            tvSpendAmount=(TextView)itemView.findViewById(R.id.tvSpendAmount);
            tvIncomeAmount=(TextView)itemView.findViewById(R.id.tvIncomeAmount);
        }
    }
}
