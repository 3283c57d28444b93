/*
 * Lists points entries (JiFenModel.JiFenDetail) in the item_jifen_balance layout. Each row shows
 * the remark, a signed count and the update time. getCount derives the sign from the entry's
 * integral type. The base adapter supplies the list and the item lookup.
 */
package com.ixrivan.moblie.buss.mine.balance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.listview.BaseRecycleViewAdapter;
import com.ixrivan.moblie.buss.mine.balance.model.JiFenModel;

public class JiFenBalanceAdapter extends BaseRecycleViewAdapter<JiFenModel.JiFenDetail, BaseRecycleViewAdapter.BaseViewHolder> {

    public JiFenBalanceAdapter(Context context) {
        super(context);
    }

    /**
     * This single view type is returned for every position.
     */
    private static final int ITEM_TYPE_CONTENT=1;

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_jifen_balance,parent,false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder;
            JiFenModel.JiFenDetail jifenDetail;

            contentViewHolder = (ContentViewHolder) holder;
            jifenDetail = getItem(position);

            contentViewHolder.tvDescription.setText(jifenDetail.getIntegral_remark());
            // The count text comes from getCount, so the sign rule lives in one place.
            contentViewHolder.tvCount.setText(getCount(jifenDetail));
            contentViewHolder.tvTime.setText(jifenDetail.getUpdated_at());
        }
    }

    /**
     * Prefixes "-" only when the integral type equals "2", and "+" for any other value, null
     * included. The number is then appended by string concatenation. For example, type "2" with
     * number 30 gives "-30", and type "1" with number 30 gives "+30".
     */
    private String getCount(JiFenModel.JiFenDetail jifen) {
        return ("2".equals(jifen.getIntegral_type())?"-":"+")+jifen.getIntegral_num();
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_CONTENT;
    }


    /**
     * Caches the three text views when the row is inflated.
     */
    class ContentViewHolder extends BaseViewHolder{
       private TextView tvDescription;
        private TextView tvCount;
        private TextView tvTime;

        public ContentViewHolder(View itemView) {
            super(itemView);
            tvDescription =(TextView)itemView.findViewById(R.id.tvDescription);
            tvCount=(TextView)itemView.findViewById(R.id.tvCount);
            tvTime=(TextView)itemView.findViewById(R.id.tvTime);
        }
    }



}
