/*
 * Retrofit endpoints for tasks, each wrapped in BaseEntity. One fetches the task list. The other
 * claims the task whose key is put into the URL path, and it yields an Integer.
 */
package com.chat.vt.vidtalk.ui.task.biz;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.vt.vidtalk.ui.task.entity.TaskEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface TaskService {

    @GET("/api/trade/girl/task")
    @Headers(value = {"Content-Type: application/json","Accept: application/json"})
    Observable<BaseEntity<List<TaskEntity>>> loadList();

    /**
     * 任务领取
     */
    @GET("/api/trade/girl/task/get/{key}")
    @Headers(value = {"Content-Type: application/json","Accept: application/json"})
    Observable<BaseEntity<Integer>> getTask(@Path("key") String key);
}
