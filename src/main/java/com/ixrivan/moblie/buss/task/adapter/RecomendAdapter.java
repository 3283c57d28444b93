/*
 * Shows recommended tasks in a RecyclerView, one item_task_recoment row per TaskBean, with name,
 * dates and points. A tap on a row's take button sends that row's bean to the TaskListenner set
 * through setTaskListenner, if any. Rows come from the base adapter's mList through getItem. There
 * is a single view type.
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
 * 描述：推荐任务
 */

public class RecomendAdapter extends BaseRecycleViewAdapter<TaskModel.TaskBean, BaseRecycleViewAdapter.BaseViewHolder> {

    private static final int ITEM_TYPE_CONTENT = 1;

    public RecomendAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_task_recoment, parent, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            // final lets the click listener below capture this row's bean.
            final TaskModel.TaskBean bean = getItem(position);
            // The listener is reset on each bind, so a recycled holder reports the bean it now
            // shows.
            contentViewHolder.tvTakeTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before setTaskListenner is called do nothing.
                    if(takeTaskListener !=null){
                        takeTaskListener.onTaskClicked(bean);
                    }
                }
            });
            contentViewHolder.tvTitle.setText(bean.getTask_name());
            contentViewHolder.tvTime.setText(String.format("%s-%s",bean.getStart_date(),bean.getEnd_date()));
            // An integral of 10 shows as "+10积分".
            contentViewHolder.tvFlag.setText(String.format("+%s积分",bean.getIntegral()));
        }
    }


    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE_CONTENT;
    }





    /**
     * 内容
     *
     */
    class ContentViewHolder extends BaseViewHolder {
        private TextView tvTitle;
        private TextView tvTakeTask;
        private TextView tvFlag;
        private TextView tvTime;

        public ContentViewHolder(View itemView) {
            super(itemView);
            tvFlag = itemView.findViewById(R.id.tvFlag);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
            // The take button field is found under the id tvTake.
            tvTakeTask = itemView.findViewById(R.id.tvTake);
        }
    }
    /**
     * Holds a single listener; setTaskListenner overwrites it.
     */
    private TaskListenner takeTaskListener;

    public void setTaskListenner(TaskListenner listenner){
        this.takeTaskListener = listenner;
    }


    public interface TaskListenner{
        void  onTaskClicked(TaskModel.TaskBean bean);
    }
}
