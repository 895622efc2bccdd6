/*
 * Gives every screen the BaseView services a presenter relies on: toasts, the shared loading
 * dialog, run-time permissions and request lifetimes. The presenter is built from the type
 * argument and attached before the subclass hooks run, then detached on destroy. Requests wrapped
 * with bindLifecycle land in one CompositeDisposable that onDestroy clears. Permission requests
 * and their results both go through the PermisssionUtils singleton, so the result callback has to
 * reach it too.
 */
package com.chat.baselib.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chat.baselib.utils.FinalUtils;
import com.chat.baselib.utils.IPermissionListener;
import com.chat.baselib.utils.LanguageUtils;
import com.chat.baselib.utils.LoadingDialogUtils;
import com.chat.baselib.utils.PermisssionUtils;

import butterknife.ButterKnife;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the app's screens: sets the layout, binds the views, creates and attaches the presenter
 * named by the type argument, then runs init() and loadData().
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    /**
     * Null when the subclass extends BaseActivity raw or names a type variable, so every use must
     * check it.
     */
    protected P presenter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected abstract int getLayoutId();

    protected abstract void init();

    protected abstract void loadData();

    /** Each screen shows the language chosen in the settings (LanguageActivity). */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.setLocal(newBase));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it. The presenter is attached before init() and loadData() so both may use it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        presenter = Presenters.create(this, BaseActivity.class);
        if (presenter != null) {
            presenter.actualView(this);
        }
        init();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Cancels every request still running before the presenter lets go of the view, so no
        // reply reaches a finished screen.
        disposables.clear();
        if (presenter != null) {
            presenter.unActualView();
        }
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showErrorMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {
        LoadingDialogUtils.showDialogForLoading(this);
    }

    @Override
    public void dismissLoading() {
        LoadingDialogUtils.cancelDialogForLoading();
    }

    public void requestPermisssion(IPermissionListener listener, String... permissions) {
        PermisssionUtils.getInstance().requestPermisssion(this, listener, permissions);
    }

    @Override
    public void requestRunPermissions(IPermissionListener listener, String... permissions) {
        requestPermisssion(listener, permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the outcome to the singleton that made the request; without this line it is never
        // told the result.
        PermisssionUtils.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Adds each subscription's Disposable to the shared set when it subscribes, so onDestroy
        // can cancel it; use as observable.compose(bindLifecycle()).
        return upstream -> upstream.doOnSubscribe(disposables::add);
    }

    /**
     * FinalUtils.WHITE gives light status bar text, FinalUtils.BLACK dark text.
     */
    public void setStatusBarTextColor(int color) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so older devices keep their default.
        // The flags are read, changed and written back so other system UI flags stay as set. Any
        // value other than FinalUtils.BLACK clears the light flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (color == FinalUtils.BLACK) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
