/*
 * Runs task requests through TaskService and forwards the results to the attached view. Each
 * request is moved onto the threads from ChangeThread and tied to the view's lifecycle through
 * bindLifecycle. A BaseObserver then updates the view on success, and both of its error callbacks
 * show a message. actualView must run before either request, because both read view while building
 * the chain.
 */
package com.chat.vt.vidtalk.ui.task.presenter;

import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.publicentity.BaseEntity;
import com.chat.vt.vidtalk.ui.task.biz.TaskService;
import com.chat.vt.vidtalk.ui.task.contract.TaskContract;
import com.chat.vt.vidtalk.ui.task.entity.TaskEntity;

import java.util.List;

/**
 * 任务中心--网络访问
 */

public class TaskPresenter implements TaskContract.Presenter {

    /**
     * Set by actualView and cleared by unActualView. A request made while it is null throws
     * NullPointerException.
     */
    private TaskContract.View view;

    private TaskService taskService;

    /**
     * Fetched once and reused for every request this presenter makes.
     */
    public TaskPresenter() {
        taskService = RetrofitUtils.getInstance().getService(TaskService.class);
    }

    @Override
    public void loadTaskList() {
        taskService.loadList()
                .compose(ChangeThread.<BaseEntity<List<TaskEntity>>>changeThread())
                .compose(view.<BaseEntity<List<TaskEntity>>>bindLifecycle())
                .subscribe(new BaseObserver<List<TaskEntity>>() {
                    @Override
                    public void onSuccess(List<TaskEntity> result) {
                        view.loadSuccess(result);
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onError(String errorCause) {
                        view.showErrorMsg(errorCause);
                    }
                });
    }

    @Override
    public void receiverTask(String key) {
        taskService.getTask(key)
                .compose(ChangeThread.<BaseEntity<Integer>>changeThread())
                .compose(view.<BaseEntity<Integer>>bindLifecycle())
                .subscribe(new BaseObserver<Integer>() {
                    // The server's Integer is dropped, so the view learns only that the claim
                    // succeeded.
                    @Override
                    public void onSuccess(Integer result) {
                        view.receiverSuccess();
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onError(String errorCause) {
                        view.showErrorMsg(errorCause);
                    }
                });
    }

    @Override
    public void actualView(TaskContract.View controlType) {
        this.view = controlType;
    }

    @Override
    public void unActualView() {
        this.view = null;
    }
}
