/*
 * Backs the picker's folder list. It keeps its own copy of the folders and remembers which one is
 * chosen. Each row is bound with the folder's name, its media count, a cover taken from the first
 * media file, and an indicator shown only on the chosen row. updateAdapter swaps the whole list
 * and moves the choice back to index 0, and setSelectIndex moves the mark. getSelectMedias hands
 * the chosen folder's media to the caller, which can then refill the media grid from it.
 */
package com.chat.mediapicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chat.mediapicker.entity.Folder;
import com.chat.mediapicker.entity.Media;
import com.chat.vt.vidtalk.R;

import java.io.File;
import java.util.ArrayList;

/**
 * List of the picker's folders with a cover, the item count and a mark on the chosen one.
 */
public class FolderAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The list itself is copied from the caller, but the Folder objects in it are shared.
     */
    private final ArrayList<Folder> folders = new ArrayList<>();
    /**
     * Index of the chosen row. It is 0 after construction and after every updateAdapter, and
     * nothing checks it against the list size until getSelectMedias.
     */
    private int selectIndex = 0;

    public FolderAdapter(ArrayList<Folder> folders, Context context) {
        this.context = context;
        if (folders != null) {
            this.folders.addAll(folders);
        }
    }

    /**
     * Replaces the folders; the first one becomes the chosen folder.
     */
    public void updateAdapter(ArrayList<Folder> list) {
        folders.clear();
        if (list != null) {
            folders.addAll(list);
        }
        selectIndex = 0;
        notifyDataSetChanged();
    }

    public void setSelectIndex(int index) {
        // Choosing the row that is already chosen causes no redraw.
        if (selectIndex != index) {
            selectIndex = index;
            notifyDataSetChanged();
        }
    }

    /**
     * Media of the chosen folder (empty when there are no folders).
     */
    public ArrayList<Media> getSelectMedias() {
        // Also covers a negative index or one past the end, since setSelectIndex does no range
        // check. Either way the caller gets a fresh empty list instead of an exception.
        if (selectIndex < 0 || selectIndex >= folders.size()) {
            return new ArrayList<>();
        }
        // The folder's own list is returned, not a copy.
        return folders.get(selectIndex).getMedias();
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Folder getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.picker_folder_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Folder folder = getItem(position);
        ArrayList<Media> medias = folder.getMedias();
        holder.name.setText(folder.name);
        holder.count.setText(String.valueOf(medias.size()));
        // A recycled row may still show an earlier folder's cover or have a load pending, so an
        // empty folder clears both.
        if (medias.isEmpty()) {
            Glide.with(context).clear(holder.cover);
            holder.cover.setImageDrawable(null);
        } else {
            Glide.with(context)
                    .load(new File(medias.get(0).path))
                    .apply(new RequestOptions().centerCrop())
                    .into(holder.cover);
        }
        // INVISIBLE keeps the indicator's space in the layout, so rows keep the same layout
        // whether chosen or not.
        holder.indicator.setVisibility(position == selectIndex ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    /**
     * Holds the row's child views and is stored as the row's tag, so the findViewById lookups run
     * once per inflated row.
     */
    private static class ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView count;
        final ImageView indicator;

        ViewHolder(View view) {
            cover = view.findViewById(R.id.folder_item_cover);
            name = view.findViewById(R.id.folder_item_name);
            count = view.findViewById(R.id.folder_item_count);
            indicator = view.findViewById(R.id.folder_item_indicator);
        }
    }
}
