/*
 * Builds and shows styled AlertDialogs from inflated layouts: a two-button confirm dialog with or
 * without a title, a profile message dialog, a permission list, and VIP or diamond product lists.
 * They share two static slots: the product lists go into vipDialog and every other kind into
 * dialog, so each new dialog replaces the reference held in its slot, and dismiss, isShow and
 * setOutNoCancelable act only on those references. Every dialog gets a transparent window
 * background and, after show(), a width of eight tenths of the screen. The product dialogs parse a
 * cached JSON string from FinalUtils and call the server only when that cache is null or empty.
 */
package com.chat.baselib.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chat.baselib.R;
import com.chat.baselib.glide.GlideUtils;
import com.chat.baselib.http.ChangeThread;
import com.chat.baselib.http.RetrofitUtils;
import com.chat.baselib.log.LogPresenter;
import com.chat.baselib.publicentity.CommodityEntity;
import com.chat.baselib.publicentity.PermissionEntity;
import com.chat.baselib.publicentity.VipEntity;
import com.chat.baselib.utils.permission.PermissionAdapter;
import com.chat.baselib.utils.vip.VipAdapter;
import com.chat.baselib.utils.vip.VipService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public class DialogUtils {

    /**
     * Latest dialog from any createDialog overload except the product list; assigning a new one
     * does not dismiss the one it replaces.
     */
    private static AlertDialog dialog;
    /**
     * Latest VIP or diamond list dialog, kept apart from dialog so that dismiss() can close one of
     * each kind.
     */
    private static AlertDialog vipDialog;
    /**
     * 初始化dialog
     * @param title
     * @param content
     */
    public static void createDialog(Context context, String title, String content, String okText, String notText, OnClickListener onClickListener){

        View view= LayoutInflater.from(context).inflate(R.layout.dialog_layout,null);

        TextView titleTv= view.findViewById(R.id.dialog_title_tv);
        TextView contentTv= view.findViewById(R.id.dialog_content_tv);
        TextView okBtn= view.findViewById(R.id.dialog_right_btn);
        TextView notBtn= view.findViewById(R.id.dialog_cancel_btn);
        titleTv.setText(title);
        contentTv.setText(content);
        okBtn.setText(okText);
        notBtn.setText(notText);
        // Both buttons only forward to the listener; nothing here dismisses the dialog, so the
        // caller must call dismiss().
        okBtn.setOnClickListener(v -> onClickListener.onRightClick());
        notBtn.setOnClickListener(v -> onClickListener.onCancelClick());

        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        // Overwrites the shared slot, which is what dismiss() and isShow() read later.
        dialog= builder.setView(view).create();
        Window window= dialog.getWindow();
        //去掉默认边框
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        //设置宽度
        WindowManager.LayoutParams layoutParams= window.getAttributes();
        int i= 10;
        // Integer math divides before multiplying: a 1080-pixel-wide screen gives 1080/10 = 108,
        // times 8 = 864; a 1085-pixel screen also gives 864 because the remainder is dropped.
        layoutParams.width= context.getResources().getDisplayMetrics().widthPixels/i*8;
        window.setAttributes(layoutParams);
    }

    /**
     * 初始化dialog
     * @param title
     * @param okText
     * @param notText
     */
    public static void createDialog(Context context, String title, String okText, String notText, OnClickListener onClickListener){

        // Same flow as the titled overload, but the layout has no title view, so the title
        // argument is shown in the content view instead.
        View view= LayoutInflater.from(context).inflate(R.layout.dialog_no_title_layout,null);
        TextView contentTv= view.findViewById(R.id.dialog_content_tv);
        TextView okBtn= view.findViewById(R.id.dialog_right_btn);
        TextView notBtn= view.findViewById(R.id.dialog_cancel_btn);
        contentTv.setText(title);
        okBtn.setText(okText);
        notBtn.setText(notText);
        okBtn.setOnClickListener(v -> onClickListener.onRightClick());
        notBtn.setOnClickListener(v -> onClickListener.onCancelClick());

        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        dialog= builder.setView(view).create();
        Window window= dialog.getWindow();
        //去掉默认边框
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        //设置宽度
        WindowManager.LayoutParams layoutParams= window.getAttributes();
        int i= 10;
        layoutParams.width= context.getResources().getDisplayMetrics().widthPixels/i*8;
        window.setAttributes(layoutParams);
    }


    public static void createDialog(Context context,
                                    String name,
                                    String photo,
                                    int sex,
                                    String age,
                                    OnClickSendListener onClickSendListener){

        View view= LayoutInflater.from(context).inflate(R.layout.bonus_dialog_layout,null);

        TextView titleTv= view.findViewById(R.id.dialog_title_tv);
        ImageView sexIv= view.findViewById(R.id.sex_img);
        ImageView iconIv= view.findViewById(R.id.icon);
        TextView ageTv= view.findViewById(R.id.age_tv);
        TextView nameTv= view.findViewById(R.id.name);
        LinearLayout ageLl= view.findViewById(R.id.ll_sex_background);
        EditText contentEt = view.findViewById(R.id.content);
        TextView sendBtn= view.findViewById(R.id.send_btn);
        // The title string resource serves as a format pattern, and name is its only argument.
        titleTv.setText(String.format(context.getResources().getString(R.string.get_bonus_title), name));
        GlideUtils.loadIcon(context, photo,iconIv, R.mipmap.default_img);
        nameTv.setText(name);
        // Only 0 chooses the female icon and background; every other value, negatives included,
        // takes the male branch.
        if(sex == 0){
            sexIv.setImageResource(R.drawable.click_woman);
            ageLl.setBackgroundResource(R.drawable.sex_age_shape_gril);
        }else{
            sexIv.setImageResource(R.drawable.click_man);
            ageLl.setBackgroundResource(R.drawable.sex_age_shape);
        }
        ageTv.setText(age);

        sendBtn.setOnClickListener(v -> {
            String content = contentEt.getText().toString();
            // Empty input shows a toast and skips the listener; whitespace-only input is not empty
            // and is sent as typed. The dialog stays open either way.
            if(content.isEmpty()){
                Toast.makeText(context, "Please enter content", Toast.LENGTH_SHORT).show();
            }else{
                onClickSendListener.onClickSendListener(content);
            }
        });
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        dialog= builder.setView(view).create();
        Window window= dialog.getWindow();
        //去掉默认边框
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        //设置宽度
        WindowManager.LayoutParams layoutParams= window.getAttributes();
        int i= 10;
        layoutParams.width= context.getResources().getDisplayMetrics().widthPixels/i*8;
        window.setAttributes(layoutParams);
    }

    /**
     * 初始化dialog
     */
    public static void createDialog(Context context, OnClickPermissionListener onClickPermissionListener){

        View view= LayoutInflater.from(context).inflate(R.layout.permissions_dialog_layout,null);

        RecyclerView recyclerView= view.findViewById(R.id.recycler);
        TextView sendBtn= view.findViewById(R.id.send_btn);

        // The list passed to onSendListener is this reference, read once when the dialog is built,
        // not a list taken back from the adapter.
        List<PermissionEntity> list = PermisssionUtils.getPermissionList(context);

        PermissionAdapter permissionAdapter=new PermissionAdapter(list);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        recyclerView.setAdapter(permissionAdapter);

        permissionAdapter.setOnClickListener(permissionEntity -> {
            onClickPermissionListener.onClickPermissionListener(permissionAdapter, permissionEntity);
        });

        sendBtn.setOnClickListener(v -> onClickPermissionListener.onSendListener(list));
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        dialog= builder.setView(view).create();
        Window window= dialog.getWindow();
        //去掉默认边框
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Runs after show() because setOutNoCancelable changes only dialogs that are already
        // showing; it also makes a vipDialog that is still showing non-cancelable.
        setOutNoCancelable();
        //设置宽度
        WindowManager.LayoutParams layoutParams= window.getAttributes();
        int i= 10;
        layoutParams.width= context.getResources().getDisplayMetrics().widthPixels/i*8;
        window.setAttributes(layoutParams);
    }

    /**
     * 初始化dialog
     */
    public static void createDialog(Context context, OnClickListListener onClickListListener){
        // Logs a "pay" event with code 1; the diamond dialog logs the same event with 2.
        LogPresenter.getInstance().log(context.getApplicationContext(), "pay", 1);
        View view= LayoutInflater.from(context).inflate(R.layout.vip_dialog_layout,null);

        RecyclerView recyclerView= view.findViewById(R.id.recycler);
        ImageView cancelBtn= view.findViewById(R.id.dialog_cancel_btn);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The adapter starts with null data and is filled either at once from the cache or when
        // the response arrives.
        VipAdapter vipAdapter = new VipAdapter(null);

        recyclerView.setAdapter(vipAdapter);

        // Row clicks reach the listener as the position and CommodityEntity that VipAdapter
        // reports.
        vipAdapter.setClickListener(onClickListListener::onClickListListener);

        String vipList = FinalUtils.VIP_LIST;
        L.i(DialogUtils.class, "vipList  =  " + vipList);
        // A non-empty cache is parsed at once. The empty string that onError stores counts as no
        // cache, so the next call sends a new request.
        if(vipList != null && !vipList.isEmpty()){
            VipEntity vipEntity = GsonUtil.GsonToBean(vipList, VipEntity.class);
            L.i(DialogUtils.class, "vipEntity is = " +vipEntity.toString());
            // When the response reports failure, null goes to ListUtils.setSelectCommodityEntity
            // instead of a product list.
            List<CommodityEntity> commodityEntityList = null;
            if(vipEntity.isSuccess()){
                commodityEntityList = vipEntity.getData().getProductList();
            }
            commodityEntityList = ListUtils.setSelectCommodityEntity(context.getApplicationContext(), commodityEntityList);
            vipAdapter.setData(commodityEntityList);
        }else{
            // The product type "1" is joined onto "api/trade/product"; the diamond dialog requests
            // type "2" through the same service.
            RetrofitUtils.getInstance().getService(VipService.class)
                    .loadList(RetrofitUtils.serverUrl() + Urls.jointUrl("api/trade/product", "1"))
                    .compose(ChangeThread.changeThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // The raw body is cached before parsing, so a body that parses to
                                // an unsuccessful result is still reused by later calls without
                                // another request.
                                FinalUtils.VIP_LIST = responseBody.string();
                                VipEntity vipEntity = GsonUtil.GsonToBean(FinalUtils.VIP_LIST, VipEntity.class);
                                List<CommodityEntity> commodityEntityList = null;
                                if(vipEntity.isSuccess()){
                                    commodityEntityList = vipEntity.getData().getProductList();
                                }
                                commodityEntityList = ListUtils.setSelectCommodityEntity(context.getApplicationContext(), commodityEntityList);
                                vipAdapter.setData(commodityEntityList);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request resets the cache to empty so the next opening tries
                            // again; the list shown now stays empty.
                            FinalUtils.VIP_LIST = "";
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
        cancelBtn.setOnClickListener(v -> onClickListListener.onCancelClick());

        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        // Stored in vipDialog, so dismiss() and setOutNoCancelable() reach it, but isShow() does
        // not.
        vipDialog= builder.setView(view).create();
        Window window= vipDialog.getWindow();
        //去掉默认边框
        window.setBackgroundDrawableResource(android.R.color.transparent);
        vipDialog.show();
        // Makes this list non-cancelable, and also any dialog in the other slot that is still
        // showing.
        setOutNoCancelable();
        //设置宽度
        WindowManager.LayoutParams layoutParams= window.getAttributes();
        int i= 10;
        layoutParams.width= context.getResources().getDisplayMetrics().widthPixels/i*8;
        window.setAttributes(layoutParams);
    }

    /**
     * 初始化dialog
     */
    public static void createDiamondDialog(Context context, OnClickListListener onClickListListener){
        LogPresenter.getInstance().log(context.getApplicationContext(), "pay", 2);
        View view = LayoutInflater.from(context).inflate(R.layout.vip_dialog_layout, null);

        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        ImageView cancelBtn = view.findViewById(R.id.dialog_cancel_btn);
        ImageView iv_title_bg = view.findViewById(R.id.iv_title_bg);
        iv_title_bg.setImageResource(R.mipmap.diamond_title_bg);

        MyTextView tv_bottom_desc = view.findViewById(R.id.tv_bottom_desc);
        tv_bottom_desc.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        VipAdapter vipAdapter = new VipAdapter(null);

        recyclerView.setAdapter(vipAdapter);

        vipAdapter.setClickListener(onClickListListener::onClickListListener);

        String diamondList = FinalUtils.DIAMOND_LIST;
        L.i(DialogUtils.class, "diamondList  =  " + diamondList);
        // The null-or-empty check works as in the VIP list: an empty string left by onError causes
        // a fresh request.
        if(diamondList != null && !diamondList.isEmpty()){
            VipEntity diamondEntity = GsonUtil.GsonToBean(diamondList, VipEntity.class);
            L.i(DialogUtils.class, "diamondEntity is = " +diamondEntity.toString());
            List<CommodityEntity> commodityEntityList = null;
            if(diamondEntity.isSuccess()){
                commodityEntityList = diamondEntity.getData().getProductList();
            }
            commodityEntityList = ListUtils.setSelectCommodityEntity(context.getApplicationContext(), commodityEntityList);
            vipAdapter.setData(commodityEntityList);
        }else{
            RetrofitUtils.getInstance().getService(VipService.class)
                    .loadList(RetrofitUtils.serverUrl() + Urls.jointUrl("api/trade/product", "2"))
                    .compose(ChangeThread.changeThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // The body is cached before parsing, as in the VIP list, so a
                                // failure response is also reused.
                                FinalUtils.DIAMOND_LIST = responseBody.string();
                                VipEntity diamondEntity = GsonUtil.GsonToBean(FinalUtils.DIAMOND_LIST, VipEntity.class);
                                List<CommodityEntity> commodityEntityList = null;
                                if(diamondEntity.isSuccess()){
                                    commodityEntityList = diamondEntity.getData().getProductList();
                                }
                                commodityEntityList = ListUtils.setSelectCommodityEntity(context.getApplicationContext(), commodityEntityList);
                                vipAdapter.setData(commodityEntityList);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Clearing the diamond cache on error makes the next opening call the
                            // server again.
                            FinalUtils.DIAMOND_LIST = "";
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
        cancelBtn.setOnClickListener(v -> onClickListListener.onCancelClick());

        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        vipDialog= builder.setView(view).create();
        Window window= vipDialog.getWindow();
        //去掉默认边框
        window.setBackgroundDrawableResource(android.R.color.transparent);
        vipDialog.show();
        setOutNoCancelable();
        //设置宽度
        WindowManager.LayoutParams layoutParams= window.getAttributes();
        int i= 10;
        layoutParams.width= context.getResources().getDisplayMetrics().widthPixels/i*8;
        window.setAttributes(layoutParams);
    }

    /**
     * 取消dialog
     */
    public static void dismiss(){
        // Closes whatever each slot holds. The references stay set, so isShow() afterwards returns
        // false only because isShowing() reports false.
        if(dialog != null){
            dismissWithCheck(dialog);
        }
        if(vipDialog != null){
            dismissWithCheck(vipDialog);
        }
    }

    /**
     * 关闭dialog
     * @param dialog
     */
    private static void dismissWithCheck(AlertDialog dialog){
        if(dialog != null && dialog.isShowing()){
            // The dialog's context wraps the one given to the builder; that wrapped base context
            // is what gets checked for being an Activity.
            Context context = ((ContextWrapper)dialog.getContext()).getBaseContext();
            if(context instanceof Activity){
                Activity activity = (Activity) context;
                // Dismissal is skipped once the Activity is finishing or destroyed. A non-Activity
                // base context goes straight to the guarded dismiss.
                if(!activity.isFinishing() && !activity.isDestroyed()){
                    dismissWithTryCatch(dialog);
                }
            }else{
                dismissWithTryCatch(dialog);
            }
        }
    }

    /**
     * 取消dialog不出现异常
     * @param dialog
     */
    private static void dismissWithTryCatch(AlertDialog dialog){
        // Any exception from dismiss() is swallowed, including the IllegalArgumentException thrown
        // when the window's view is no longer attached to the window manager.
        try{
            dialog.dismiss();
        }catch(final IllegalArgumentException e){

        }catch(final Exception e){

        }
    }

    /**
     * 判断dialog是否在显示
     * @return
     */
    public static boolean isShow(){

        // Checks only the dialog slot; a showing VIP or diamond list is not reported.
        if(dialog != null){
            return dialog.isShowing();
        }
        return false;
    }


    /**
     * 设置最外面不能点击
     */
    public static void setOutNoCancelable(){
        // Only slots whose dialog is showing are changed. setCancelable(false) blocks dismissal by
        // the back key and by touches outside, and a dialog created later in either slot starts
        // out cancelable again.
        if(vipDialog != null){
            if(vipDialog.isShowing()){
                L.i(DialogUtils.class, "--------");
                vipDialog.setCancelable(false);
            }
        }
        if(dialog != null){
            if(dialog.isShowing()){
                dialog.setCancelable(false);
            }
        }
    }




    /**
     * Receives the two button clicks of both confirm overloads; neither click is followed by a
     * dismiss here.
     */
    public interface OnClickListener{
        void onRightClick();
        void onCancelClick();
    }

    public interface OnClickSendListener{
        void onClickSendListener(String content);
    }

    /**
     * The adapter argument is the PermissionAdapter that shows the list, passed along with the
     * clicked entity.
     */
    public interface OnClickPermissionListener{
        void onClickPermissionListener(RecyclerView.Adapter size, PermissionEntity permissionEntity);
        void onSendListener(List<PermissionEntity> list);
    }

    /**
     * onClickListListener receives VipAdapter row clicks; onCancelClick receives clicks on the
     * close image of both product dialogs.
     */
    public interface OnClickListListener{
        void onClickListListener(int position, CommodityEntity commodityEntity);
        void onCancelClick();
    }
}
