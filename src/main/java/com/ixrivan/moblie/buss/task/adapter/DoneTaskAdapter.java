/*
 * Shows completed tasks in a RecyclerView, one item_task_done row per TaskBean, with its name,
 * date range and points. Rows come from the base adapter's mList through getItem. There is a
 * single view type, so every row uses the same holder.
 */
package com.ixrivan.moblie.buss.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrivan.moblie.R;
import com.ixrivan.moblie.base.listview.BaseRecycleViewAdapter;
import com.ixrivan.moblie.buss.task.model.TaskModel;

/**
 *
 * 描述：已完成的任务列表
 */

public class DoneTaskAdapter extends BaseRecycleViewAdapter<TaskModel.TaskBean, BaseRecycleViewAdapter.BaseViewHolder> {

    /**
     * The only view type this adapter reports; onCreateViewHolder ignores viewType.
     */
    private static final int ITEM_TYPE_CONTENT = 1;

    public DoneTaskAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to RecyclerView, while parent
        // still supplies layout parameters.
        return new ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_task_done,
                parent, false));

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Guards the cast, since the base holder type could be any BaseViewHolder.
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            TaskModel.TaskBean bean = getItem(position);
            contentViewHolder.tvTitle.setText(bean.getTask_name());
            // Start "A" and end "B" show as "A-B"; an integral of 5 below shows as "+5积分".
            contentViewHolder.tvTime.setText(String.format("%s-%s",bean.getStart_date(),bean.getEnd_date()));
            contentViewHolder.tvFlag.setText(String.format("+%s积分",bean.getIntegral()));
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Always 1, whatever the position.
        return ITEM_TYPE_CONTENT;
    }


    /**
     * 内容
     */
    class ContentViewHolder extends BaseViewHolder {
        private TextView tvTitle;
        private TextView tvFlag;
        private TextView tvTime;
        public ContentViewHolder(View itemView) {
            super(itemView);
            tvFlag = itemView.findViewById(R.id.tvFlag);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }
}
