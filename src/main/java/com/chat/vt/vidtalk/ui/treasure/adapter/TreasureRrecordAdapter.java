/*
 * Shows treasure draw records as rows of deadline value, nickname and end time in a RecyclerView.
 * The adapter reads from the list handed to its constructor and never copies it, so the caller and
 * addData both change the same rows, and any outside edit to that list needs a notify call before
 * it shows.
 */
package com.chat.vt.vidtalk.ui.treasure.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chat.baselib.publicentity.TreasureRecordEntity;
import com.chat.vt.vidtalk.R;

import java.util.List;

public class TreasureRrecordAdapter extends RecyclerView.Adapter<TreasureRrecordAdapter.Holder> {

    private List<TreasureRecordEntity> list;
    private Context context;

    public TreasureRrecordAdapter(List<TreasureRecordEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Appends the page after the existing rows and redraws the whole list; an empty page changes
     * nothing visible.
     */
    public void addData(List<TreasureRecordEntity> data) {
        list.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_treasure_record_value, parent, false);
        return new Holder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder h, final int i) {
        // Concatenating with an empty string makes the argument text, so the CharSequence overload
        // runs; a bare int would pick setText(int), which looks up a string resource.
        h.tvNum.setText(list.get(i).getDeadline()+"");
        h.tvName.setText(list.get(i).getNickname());
        h.tvTime.setText(list.get(i).getEndTime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        private TextView tvName, tvTime, tvNum;

        public Holder(@NonNull View item) {
            super(item);
            tvName = item.findViewById(R.id.tv_record_name);
            tvNum = item.findViewById(R.id.tv_record_num);
            tvTime = item.findViewById(R.id.tv_record_time);
        }
    }
}
