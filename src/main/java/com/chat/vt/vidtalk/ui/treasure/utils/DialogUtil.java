/*
 * Builds and shows a modal list of treasure draw records that pages in twenty rows at a time, with
 * pull-to-refresh and load-more. The adapter, refresh layout, page counter and dialog are static,
 * so only one such dialog is tracked at a time, and load, isShow and dismiss all act on the most
 * recently created one. The page counter starts at zero and advances only after a successful
 * response.
 */
package com.chat.vt.vidtalk.ui.treasure.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.chat.baselib.base.BaseObserver;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.publicentity.TreasureRecordEntity;
import com.chat.baselib.utils.DialogUtils;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.ui.treasure.adapter.TreasureRrecordAdapter;
import com.chat.vt.vidtalk.ui.treasure.biz.TreasureService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DialogUtil {

    private static TreasureRrecordAdapter adapter;
    private static SmartRefreshLayout refreshLayout;
    private static int page;
    private static AlertDialog dialog;

    /**
     * 创建dialog
     */
    public static void createTreasureRecordDialog(Context context, DialogUtils.OnClickListener onClickListener) {
        final View item = LayoutInflater.from(context).inflate(R.layout.dialog_treasure_record, null);
        RecyclerView recyclerView = item.findViewById(R.id.recycler_record);
        ImageView cancelBtn = item.findViewById(R.id.dialog_cancel_btn);
        refreshLayout = item.findViewById(R.id.refresh_layout);
        // This list is the adapter's own backing list, so clearing it on refresh empties the
        // adapter's rows.
        final List<TreasureRecordEntity> list = new ArrayList<>();
        adapter = new TreasureRrecordAdapter(list, context);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over from page 0 and drops the old rows first, so the first page
                // is not appended twice.
                page = 0;
                list.clear();
                adapter.notifyDataSetChanged();
                load(context);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests whatever page the counter points at; after two successful
                // loads that is page 2.
                load(context);
            }
        });
        page = 0;
        load(context);

        // The cancel button only forwards to the caller's listener; closing the dialog is left to
        // that listener, for example through dismiss.
        cancelBtn.setOnClickListener(view -> {
            onClickListener.onCancelClick();
        });
        dialog = new AlertDialog.Builder(context)
                .setView(item)
                .create();
        Window window = dialog.getWindow();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        WindowManager.LayoutParams params = window.getAttributes();
        // Integer division runs first: a 1080-pixel-wide screen gives 1080 / 10 * 8 = 864, and
        // 1920 pixels of height give 1920 / 10 * 7 = 1344, about 80% and 70% of the screen.
        params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 8;
        params.height = context.getResources().getDisplayMetrics().heightPixels / 10 * 7;
        window.setAttributes(params);
    }

    /**
     * Requests the current page with size 20 and appends the result; refreshLayout and adapter
     * must already be set by createTreasureRecordDialog.
     */
    public static void load(Context context) {
        RetrofitUtils.getInstance().getService(TreasureService.class).loadList(page, 20)
                .compose(ChangeThread.changeThread())
                .subscribe(new BaseObserver<List<TreasureRecordEntity>>() {
                    @Override
                    public void onSuccess(List<TreasureRecordEntity> entity) {
                        // The counter moves on only here, so a failed load-more retries the same
                        // page.
                        page++;
                        adapter.addData(entity);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    // On errors the refresh and load-more spinners are finished as failed.
                    @Override
                    public void onError(int code, String msg) {
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onError(String msg) {
                        refreshLayout.finishRefresh(false);
                        refreshLayout.finishLoadMore(false);
                    }
                });
    }

    public static boolean isShow() {
        if (dialog != null) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
