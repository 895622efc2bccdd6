/*
 * Puts each string of the list into the answer_content text view of one qa_answer_item_layout row.
 */
package com.chat.vt.vidtalk.ui.message.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.vt.vidtalk.R;

import java.util.List;

public class QaAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The constructor is package-private, so only classes in this package can create it.
     */
    QaAdapter(@Nullable List<String> data) {
        super(R.layout.qa_answer_item_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.answer_content,item);
    }
}
