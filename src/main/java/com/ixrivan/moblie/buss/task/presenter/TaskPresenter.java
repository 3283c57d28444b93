/*
 * Loads task lists by type and claims tasks through MineApi, with each request run by
 * SchedulersCompat and bound to end at the DESTROY lifecycle event. Successes go to the view
 * passed to the constructor. Failures get BaseObserver's toast, but the onError hooks here are
 * empty, so the view gets no failure callback.
 */
package com.ixrivan.moblie.buss.task.presenter;

import com.ixrivan.moblie.base.rx.RxPresenter;
import com.ixrivan.moblie.base.rx.SchedulersCompat;
import com.ixrivan.moblie.base.rx.lifecyle.LifecyleEvent;
import com.ixrivan.moblie.buss.net.Services;
import com.ixrivan.moblie.buss.net.api.MineApi;
import com.ixrivan.moblie.buss.net.base.BaseObserver;
import com.ixrivan.moblie.buss.net.base.ResultException;
import com.ixrivan.moblie.buss.task.model.TaskModel;
import com.ixrivan.moblie.utils.SToast;

public class TaskPresenter extends RxPresenter implements TaskContact.Presenter {

    private MineApi mineApi;
    private TaskContact.View view;
    public TaskPresenter(TaskContact.View view) {
        this.view = view;
        // The API client is created once and reused by both requests.
        mineApi = Services.createAPI(MineApi.class);
    }


    @Override
    public void getTaskList(String type) {
        mineApi.taskList(type).compose(SchedulersCompat.applyIoSchedulers())
                .compose(bindUntilEvent(LifecyleEvent.DESTROY))
                .subscribe(new BaseObserver<TaskModel>() {

                    @Override
                    protected void onSuccess(TaskModel result) {
                        // BaseObserver only calls this with a non-null result.
                        view.getTaskListSuccess(result);
                    }

                    @Override
                    protected void onError(ResultException exception) {

                    }
                });
    }

    @Override
    public void pickTask(String taskId) {
        mineApi.pickTask(taskId).compose(bindUntilEvent(LifecyleEvent.DESTROY))
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object result) {
                        // The toast shows before the view is told, and the result body itself is
                        // not used.
                        SToast.showToast("领取成功");
                        view.pickTaskSuccess();
                    }

                    @Override
                    protected void onError(ResultException exception) {

                    }
                });
    }
}
