/*
 * Shows daily and weekly tasks in two lists and lets the user claim one. init wires two
 * TaskAdapter instances to two list fields, and loadData asks the presenter for all tasks.
 * loadSuccess then splits the result by type into those same lists and refreshes both adapters. A
 * successful claim triggers a full reload, so the lists are rebuilt from fresh data.
 */
package com.chat.vt.vidtalk.ui.task;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.baselib.base.BaseActivity;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.task.adapter.TaskAdapter;
import com.chat.vt.vidtalk.ui.task.contract.TaskContract;
import com.chat.vt.vidtalk.ui.task.entity.TaskEntity;
import com.chat.vt.vidtalk.ui.task.presenter.TaskPresenter;

import java.util.ArrayList;
import java.util.List;

public class TaskActivity extends BaseActivity<TaskPresenter> implements TaskContract.View {

    @BindView(R.id.title_return_btn)
    ImageView ivBack;
    @BindView(R.id.title_tv)
    TextView tvTile;
    @BindView(R.id.recycler_day)
    RecyclerView recyclerDay;
    @BindView(R.id.recycler_week)
    RecyclerView recyclerWeek;
    private TaskAdapter dayAdapter;
    private TaskAdapter weekAdapter;
    /**
     * Created once in init and handed to the adapters; loadSuccess clears and refills these lists
     * in place rather than replacing them.
     */
    private List<TaskEntity> dayList;
    private List<TaskEntity> weekList;

    /**
     * Needs only a Context, and starts the activity with no extras.
     */
    public static void launch(Context mContext){
        mContext.startActivity(new Intent(mContext,TaskActivity.class));
    }

    @Override
    protected void init() {
        tvTile.setText(getResources().getString(R.string.mission));
        ivBack.setVisibility(View.VISIBLE);
        dayList = new ArrayList<>();
        weekList = new ArrayList<>();


        dayAdapter = new TaskAdapter(dayList);
        dayAdapter.setOnTaskClicked(new TaskAdapter.OnTaskClicked() {
            @Override
            public void getTask(int position) {

                // A tap claims the task only when its status is not 1 and count does not exceed
                // gcount. For example, count 3 with gcount 3 passes, while count 4 with gcount 3
                // is silently ignored.
                if (dayList.get(position).getStatus()!=1 && dayList.get(position).getCount()<=dayList.get(position).getGcount())
                {
                    presenter.receiverTask(dayList.get(position).getKey());
                }
            }
        });

        weekAdapter = new TaskAdapter(weekList);
        weekAdapter.setOnTaskClicked(new TaskAdapter.OnTaskClicked() {
            @Override
            public void getTask(int position) {

                // Same claim rule as the daily list, applied to the weekly entry at position.
                if (weekList.get(position).getStatus()!=1 && weekList.get(position).getCount()<=weekList.get(position).getGcount())
                {
                    presenter.receiverTask(weekList.get(position).getKey());
                }
            }
        });

        recyclerDay.setHasFixedSize(true);
        recyclerDay.setLayoutManager(new LinearLayoutManager(this));
        recyclerWeek.setHasFixedSize(true);
        recyclerWeek.setLayoutManager(new LinearLayoutManager(this));

        recyclerDay.setAdapter(dayAdapter);
        recyclerWeek.setAdapter(weekAdapter);

    }

    @Override
    protected void loadData() {
        presenter.loadTaskList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task;
    }

    @OnClick({R.id.title_return_btn})
    public void onClicked(View view){
        if (view.getId() == R.id.title_return_btn){
            finish();
        }
    }

    @Override
    public void loadSuccess(List<TaskEntity> lists) {

        // Both lists are emptied first, so a repeated load, such as the one after a claim, does
        // not duplicate entries. An empty result leaves both lists empty.
        dayList.clear();
        weekList.clear();

        for (int i = 0 ; i < lists.size() ; i++){
            // Type 1 goes to the daily list; every other type value goes to the weekly list.
            if (lists.get(i).getType() == 1){
                dayList.add(lists.get(i));
            } else {
                weekList.add(lists.get(i));
            }
        }

        dayAdapter.notifyDataSetChanged();
        weekAdapter.notifyDataSetChanged();

    }


    @Override
    public void receiverSuccess() {
        // Reloads the whole task list instead of updating only the claimed entry.
        loadData();
    }
}
