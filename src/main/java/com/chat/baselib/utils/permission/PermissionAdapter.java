/*
 * Shows permission entries as rows with an icon, a name and a status image, and reports which
 * entry a tapped row belongs to. Every row view uses the adapter itself as its click listener.
 * Binding stores the row's entity as the view tag, and onClick reads it back and passes it to the
 * callback set through setOnClickListener, if one is set.
 */
package com.chat.baselib.utils.permission;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.baselib.R;
import com.chat.baselib.publicentity.PermissionEntity;

import java.util.List;

public class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<PermissionEntity> permissionEntities;
    private OnClickListener onClickListener;


    public PermissionAdapter(List<PermissionEntity> permissionEntities) {
        this.permissionEntities = permissionEntities;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.permission_item_layout, viewGroup,false);
        // The listener is attached once when the view is created, not on every bind. A recycled
        // view therefore keeps the same listener and relies on the tag being updated in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        PermissionEntity permissionEntity = permissionEntities.get(i);
        viewHolder.icon.setImageResource(permissionEntity.getPermissionIcon());
        viewHolder.name.setText(permissionEntity.getPermissionName());
        // Status codes -1, 1 and 2 each pick an image. Any other value sets none, so a recycled
        // row keeps the status image of the entry it showed before.
        switch (permissionEntity.isPermissionStatus()) {
            case -1://未授权
                viewHolder.status.setImageResource(R.drawable.no_authorization_icon);
                break;
            case 1://未允许
                viewHolder.status.setImageResource(R.drawable.not_allowed_icon);
                break;
            case 2://允许
                viewHolder.status.setImageResource(R.drawable.allowed_icon);
                break;
        }
        // onClick depends on this tag, so it must be refreshed on every bind to match the entity
        // now shown.
        viewHolder.itemView.setTag(permissionEntity);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; the list is held by reference, so the caller's later
        // changes to it appear after a notify call.
        return permissionEntities == null ? 0 : permissionEntities.isEmpty() ? 0 : permissionEntities.size();
    }

    @Override
    public void onClick(View v) {
        if (v != null&&onClickListener!=null) {
            PermissionEntity permissionEntity = (PermissionEntity) v.getTag();
            onClickListener.onClickListener(permissionEntity);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;
        ImageView status;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
            status = itemView.findViewById(R.id.status);
        }
    }

    public interface OnClickListener {
        void onClickListener(PermissionEntity permissionEntity);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
