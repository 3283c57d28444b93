/*
 * Shows in-progress tasks in a RecyclerView, one item_task_processing row per TaskBean, with name,
 * dates, points and completed-versus-total progress. A tap on a row's take button sends that row's
 * bean to the TaskListenner set through setTaskListenner, if one is set. Rows come from the base
 * adapter's mList through getItem. There is one view type.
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
 * 描述：正在进行中
 */

public class ProcessingAdapter extends BaseRecycleViewAdapter<TaskModel.TaskBean, BaseRecycleViewAdapter.BaseViewHolder> {

    private static final int ITEM_TYPE_CONTENT = 1;

    public ProcessingAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_task_processing, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            // final lets the anonymous click listener capture the bean of this bind.
            final TaskModel.TaskBean bean = getItem(position);
            // The listener is set again on every bind, so a recycled holder reports the bean it
            // now shows rather than the old one.
            contentViewHolder.tvTakeTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps are ignored.
                    if(takeTaskListener !=null){
                        takeTaskListener.onTaskClicked(bean);
                    }
                }
            });
            contentViewHolder.tvTitle.setText(bean.getTask_name());
            contentViewHolder.tvTime.setText(String.format("%s-%s",bean.getStart_date(),bean.getEnd_date()));
            contentViewHolder.tvFlag.setText(String.format("+%s积分",bean.getIntegral()));
            // With 2 of 5 completed, this shows "进度2/5".
            contentViewHolder.tvProgress.setText(String.format("进度%s/%s",bean.getTask_completed_num(),bean.getTask_num()));
        }
    }


    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_CONTENT;
    }





    /**
     * 内容
     */
    class ContentViewHolder extends BaseViewHolder {
        private TextView tvTitle;
        private TextView tvTakeTask;
        private TextView tvFlag;
        private TextView tvTime;
        private TextView tvProgress;
        public ContentViewHolder(View itemView) {
            super(itemView);
            tvFlag = itemView.findViewById(R.id.tvFlag);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
            // The take button field is looked up under the id tvTake.
            tvTakeTask = itemView.findViewById(R.id.tvTake);
            tvProgress = itemView.findViewById(R.id.tvProgress);
        }

    }

    /**
     * Stays null until setTaskListenner is called; a later call replaces the earlier listener.
     */
    private TaskListenner takeTaskListener;

    public void setTaskListenner(TaskListenner listenner){
        this.takeTaskListener = listenner;
    }


    /**
     * Receives the full bean of the tapped row.
     */
    public interface TaskListenner{
        void  onTaskClicked(TaskModel.TaskBean bean);
    }
}
