/*
 * Shows TaskEntity rows through BaseQuickAdapter, which calls convert with each row's holder.
 * convert fills in the title with progress and the point and liveness rewards, and styles the
 * receive button by task status. A tap on that button passes the row's position to the listener
 * set through setOnTaskClicked, so the owner can find the task and act on it.
 */
package com.chat.vt.vidtalk.ui.task.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.task.entity.TaskEntity;

import java.util.List;

public class TaskAdapter extends BaseQuickAdapter<TaskEntity, TaskAdapter.ViewHolder> {

    /**
     * Stays null until setOnTaskClicked runs, and taps are ignored while it is null.
     */
    OnTaskClicked onTaskClicked;

    public TaskAdapter(@Nullable List<TaskEntity> data) {
        super(R.layout.item_task_value, data);
    }

    @Override
    protected void convert(final ViewHolder helper, TaskEntity item) {
        // The liveness label shows only for type 1 and is GONE for every other type, so it takes
        // no space.
        if (item != null) {
            helper.tvLiveNess.setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);
        }
        // Name is followed by done/total, e.g. name "Sign in", gcount 1 and count 3 give "Sign
        // in(1/3)".
        helper.tvTitle.setText(item.getName() + "(" + item.getGcount() + "/" + item.getCount() + ")");
        helper.tvPoint.setText(mContext.getResources().getString(R.string.point) + " +" + item.getIntegral());
        helper.tvLiveNess.setText(mContext.getResources().getString(R.string.liveness) + " +" + item.getLiveness());
        // Status 1 gets the checked background with white text, and any other status gets the
        // normal background with orange text. Both branches set both properties, so a recycled row
        // never keeps the previous task's look.
        if (item.getStatus() == 1) {
            helper.tvReceiver.setBackgroundResource(R.drawable.bg_task_btn_checked);
            helper.tvReceiver.setTextColor(mContext.getResources().getColor(R.color.white_fff));
        } else {
            helper.tvReceiver.setBackgroundResource(R.drawable.bg_task_btn_normal);
            helper.tvReceiver.setTextColor(mContext.getResources().getColor(R.color.orange_f90));
        }
        // Each bind replaces the listener. The position is read at tap time, so it follows the
        // holder's current place in the list.
        helper.tvReceiver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTaskClicked != null) {
                    onTaskClicked.getTask(helper.getPosition());
                }
            }
        });
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_task_title)
        TextView tvTitle;
        @BindView(R.id.tv_point)
        TextView tvPoint;
        @BindView(R.id.tv_liveness)
        TextView tvLiveNess;
        @BindView(R.id.btn_receiver)
        TextView tvReceiver;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnTaskClicked(OnTaskClicked onTaskClicked) {
        this.onTaskClicked = onTaskClicked;
    }

    public interface OnTaskClicked {

        void getTask(int posotion);
    }
}
