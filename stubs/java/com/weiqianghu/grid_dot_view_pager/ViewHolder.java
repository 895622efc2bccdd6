/* Stand-in for GridDotViewPager (com.weiqianghu.grid_dot_view_pager, not served by Maven Central): only the members this app calls. */
package com.weiqianghu.grid_dot_view_pager;

import android.view.View;
import android.widget.TextView;

/** One grid cell: the inflated item layout handed to the bind callback. */
public class ViewHolder {

    private final View convertView;

    ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getConvertView() {
        return convertView;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView view = convertView.findViewById(viewId);
        view.setText(text);
        return this;
    }
}
