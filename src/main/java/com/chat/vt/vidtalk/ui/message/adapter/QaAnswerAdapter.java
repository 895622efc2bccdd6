/*
 * Shows each string of its list as one row of qa_answer_recycler_item_layout, setting it as the
 * text of answer_tv. The row layout is fixed, and only the data list varies.
 */
package com.chat.vt.vidtalk.ui.message.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.vt.vidtalk.R;

import java.util.List;

public class QaAnswerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public QaAnswerAdapter(@Nullable List<String> data) {
        super(R.layout.qa_answer_recycler_item_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.answer_tv,item);
    }
}
