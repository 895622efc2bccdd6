/*
 * Pairs the task screen with its presenter. The presenter loads the task list or claims a task by
 * key, and answers through loadSuccess or receiverSuccess.
 */
package com.chat.vt.vidtalk.ui.task.contract;

import com.chat.baselib.base.BasePresenter;
import com.chat.baselib.base.BaseView;
import com.chat.vt.vidtalk.ui.task.entity.TaskEntity;

import java.util.List;

public interface TaskContract {

    interface View extends BaseView { //view层实现

        void loadSuccess(List<TaskEntity> list);

        void receiverSuccess();
    }


    interface Presenter extends BasePresenter<View> { //pr层实现

        void loadTaskList();

        void receiverTask(String key);
    }
}
