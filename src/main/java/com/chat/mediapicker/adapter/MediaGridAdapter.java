/*
 * Drives the picker's media grid. It holds the items of one folder plus a selection list that
 * survives folder changes, and binds each cell with a thumbnail, a size label for videos and a
 * check mark. Outside video mode, setMedias puts a placeholder with id -1 at position 0, so
 * adapter positions run one ahead of the folder's own list. Taps go through toggle, which applies
 * the size limit and then the count limit before telling the listener. Selected items are matched
 * by path, not by object.
 */
package com.chat.mediapicker.adapter;

import android.content.Context;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chat.baselib.utils.SizeUtils;
import com.chat.mediapicker.PickerConfig;
import com.chat.mediapicker.entity.Media;
import com.chat.mediapicker.utils.ScreenUtils;
import com.chat.vt.vidtalk.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Square grid of the picker's media with selection marks. In image and mixed modes the first
 * cell is the camera tile (a Media with id -1).
 */
public class MediaGridAdapter extends RecyclerView.Adapter<MediaGridAdapter.MyViewHolder> {

    /**
     * These are values of the mimeType argument. Mode 101 has no constant and is handled like
     * every other mode that is not video.
     */
    private static final int MODE_IMAGE = 100;
    private static final int MODE_VIDEO = 102;

    private final Context context;
    private final ArrayList<Media> medias = new ArrayList<>();
    /**
     * Callers reach this list through getSelectMedias. toggle never makes it longer than
     * maxSelect, though the starting selection is not checked against that limit.
     */
    private final ArrayList<Media> selectMedias = new ArrayList<>();
    private final int maxSelect;
    private final long maxSize;
    private final int mimeType;
    /**
     * Side of a square cell in pixels, worked out once in the constructor.
     */
    private final int itemSize;
    private OnRecyclerViewItemClickListener listener;

    /**
     * @param list     media to show first
     * @param select   items selected when the picker opens (may be null)
     * @param max      most items that can be selected
     * @param maxSize  largest file size in bytes that can be selected
     * @param mimeType picker mode: 100 images, 101 all, 102 videos
     */
    public MediaGridAdapter(ArrayList<Media> list, Context context, ArrayList<Media> select, int max, long maxSize, int mimeType) {
        this.context = context;
        if (select != null) {
            this.selectMedias.addAll(select);
        }
        this.maxSelect = max;
        this.maxSize = maxSize;
        this.mimeType = mimeType;
        // GridSpace is treated as dp and turned into pixels with the display density.
        int space = Math.round(PickerConfig.GridSpace * context.getResources().getDisplayMetrics().density);
        // The screen width minus the gaps between columns is shared out among the columns. For
        // example, a 1080 px screen with 3 columns and a 6 px gap gives (1080 - 12) / 3 = 356 px;
        // integer division drops any remainder.
        this.itemSize = (ScreenUtils.getScreenWidth(context) - space * (PickerConfig.GridSpanCount - 1)) / PickerConfig.GridSpanCount;
        setMedias(list);
    }

    public interface OnRecyclerViewItemClickListener {
        /**
         * A cell was tapped; selectList is the current selection.
         */
        void onItemClick(View view, Media media, ArrayList<Media> selectList);

        /**
         * The selection changed.
         */
        void onSelectClick();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows another folder's media; the selection is kept.
     */
    public void updateAdapter(ArrayList<Media> list) {
        setMedias(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, the same object the listener receives, not a copy.
     */
    public ArrayList<Media> getSelectMedias() {
        return selectMedias;
    }

    private void setMedias(ArrayList<Media> list) {
        medias.clear();
        if (mimeType != MODE_VIDEO) {
            // Camera tile: onBindViewHolder and the click handler test only its id of -1, and its
            // other fields are blanks.
            medias.add(new Media("", "", 0L, 0, 0L, -1, ""));
        }
        if (list != null) {
            medias.addAll(list);
        }
    }

    /**
     * One image allowed in image mode: a tap ends the selection, so no marks are shown.
     */
    private boolean isSinglePick() {
        return maxSelect == 1 && mimeType == MODE_IMAGE;
    }

    /**
     * Compares by path, so Media objects that are different instances of the same file still
     * match, such as those passed in through select or built by a reload. An entry with a null
     * path never matches.
     */
    private int indexOfSelect(Media media) {
        for (int i = 0; i < selectMedias.size(); i++) {
            if (selectMedias.get(i).path != null && selectMedias.get(i).path.equals(media.path)) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.picker_media_grid_item, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only the height is set here, from itemSize, which gives square cells when the width is
        // itemSize too.
        params.height = itemSize;
        view.setLayoutParams(params);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final Media media = medias.get(position);
        // Camera tile: every media part is hidden, and the recycled holder's earlier image and any
        // pending load are cleared.
        if (media.id == -1) {
            holder.camera.setVisibility(View.VISIBLE);
            holder.checkLayout.setVisibility(View.GONE);
            holder.mask.setVisibility(View.GONE);
            holder.videoInfo.setVisibility(View.GONE);
            Glide.with(context).clear(holder.image);
            holder.image.setImageDrawable(null);
        } else {
            holder.camera.setVisibility(View.GONE);
            Glide.with(context)
                    .load(new File(media.path))
                    .apply(new RequestOptions().centerCrop().override(itemSize, itemSize))
                    .into(holder.image);
            if (media.mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
                holder.videoInfo.setVisibility(View.VISIBLE);
                // For videos the label shows the file size, formatted by SizeUtils.
                holder.videoInfo.setText(SizeUtils.formetFileSize(media.size));
            } else {
                holder.videoInfo.setVisibility(View.GONE);
            }
            boolean selected = indexOfSelect(media) >= 0;
            holder.checkLayout.setVisibility(isSinglePick() ? View.GONE : View.VISIBLE);
            holder.check.setImageResource(selected ? R.drawable.picker_check_selected : R.drawable.picker_check_normal);
            holder.mask.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
        // Listeners are set on every bind and read the position when clicked, because a position
        // captured at bind time goes stale after inserts or moves. getAdapterPosition gives -1 for
        // an unbound holder, and toggle ignores that value.
        holder.checkLayout.setOnClickListener(v -> toggle(holder.getAdapterPosition()));
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos < 0) {
                return;
            }
            Media item = medias.get(pos);
            // In multi-select image or mixed mode a tap on the cell selects it; in video mode it
            // previews, and the mark selects.
            if (item.id != -1 && !isSinglePick() && mimeType != MODE_VIDEO) {
                toggle(pos);
            }
            // Runs for every tap, including the camera tile and single-pick taps. Any toggle has
            // already happened, so selectList reflects it.
            if (listener != null) {
                listener.onItemClick(v, item, selectMedias);
            }
        });
    }

    /**
     * Checks run in this order: a selected item is always removed, even if it is now over the size
     * limit; then the size limit; then the single-place swap; then the count limit. For example,
     * with maxSelect 9 and 9 items chosen, a tenth tap only shows the amount toast; with maxSelect
     * 1 and one item chosen, tapping another replaces it.
     */
    private void toggle(int position) {
        if (position < 0) {
            return;
        }
        Media media = medias.get(position);
        int index = indexOfSelect(media);
        if (index >= 0) {
            selectMedias.remove(index);
        } else if (media.size > maxSize) {
            Toast.makeText(context, context.getString(R.string.msg_size_limit), Toast.LENGTH_SHORT).show();
            return;
        } else if (maxSelect == 1 && !selectMedias.isEmpty()) {
            // With a single place, a new pick replaces the old one.
            selectMedias.clear();
            selectMedias.add(media);
            // The old pick may be on any cell, so every cell is redrawn to clear its mark.
            notifyDataSetChanged();
        } else if (selectMedias.size() >= maxSelect) {
            Toast.makeText(context, context.getString(R.string.msg_amount_limit, maxSelect), Toast.LENGTH_SHORT).show();
            return;
        } else {
            selectMedias.add(media);
        }
        // Reached after a remove, a swap or an add. Both toast branches return earlier, so the
        // listener hears only of real changes.
        notifyItemChanged(position);
        if (listener != null) {
            listener.onSelectClick();
        }
    }

    @Override
    public int getItemCount() {
        return medias.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View mask;
        final View camera;
        final TextView videoInfo;
        final View checkLayout;
        final ImageView check;

        MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.media_item_image);
            mask = itemView.findViewById(R.id.media_item_mask);
            camera = itemView.findViewById(R.id.media_item_camera);
            videoInfo = itemView.findViewById(R.id.media_item_video_info);
            checkLayout = itemView.findViewById(R.id.media_item_check_layout);
            check = itemView.findViewById(R.id.media_item_check);
        }
    }
}
