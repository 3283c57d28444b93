/*
 * Pairs the task screen's requests, getTaskList and pickTask, with the view callbacks that report
 * their success.
 */
package com.ixrivan.moblie.buss.task.presenter;

import com.ixrivan.moblie.base.rx.IBasicPresenter;
import com.ixrivan.moblie.base.rx.IBasicView;
import com.ixrivan.moblie.buss.task.model.TaskModel;

public interface TaskContact {

    interface View extends IBasicView {
        void getTaskListSuccess(TaskModel model);
        void  pickTaskSuccess();
    }


    interface Presenter extends IBasicPresenter {
        void getTaskList(String type);
        void  pickTask(String taskId);
    }

}
