/*
 * Gives fragments the same BaseView services as BaseActivity, with the presenter and the request
 * set tied to the fragment's view rather than to the fragment. Both are set up in onCreateView or
 * onViewCreated and released in onDestroyView. Lazy loading rests on three flags that
 * checkLazyLoad combines. As a result, onLazyLoad runs once per created view, on whichever of
 * onViewCreated or setUserVisibleHint comes last.
 */
package com.chat.baselib.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.chat.baselib.utils.IPermissionListener;
import com.chat.baselib.utils.LoadingDialogUtils;
import com.chat.baselib.utils.PermisssionUtils;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import butterknife.ButterKnife;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the app's fragments: inflates and binds the layout inside a LoadSir page (reload calls
 * loadData()), creates and attaches the presenter named by the type argument, then runs init()
 * and loadData(). A fragment that calls setLazyLoad() gets onLazyLoad() the first time it is
 * visible to the user.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    /**
     * Created anew in every onCreateView and detached in onDestroyView; null for a raw subclass.
     */
    protected P presenter;
    protected LoadService loadService;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set by setLazyLoad(); calling it in init() lets the check at the end of onViewCreated see
     * it.
     */
    private boolean lazyLoad;
    /**
     * Reset for every new view, so a view rebuilt after onDestroyView loads lazily again.
     */
    private boolean lazyLoaded;
    /**
     * True only between onViewCreated and onDestroyView; a visibility change while no view exists
     * does nothing.
     */
    private boolean viewReady;

    protected abstract int getLayoutId();

    protected abstract void init();

    protected abstract void loadData();

    protected void setLazyLoad() {
        lazyLoad = true;
    }

    protected void onLazyLoad() {
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        loadService = LoadSir.getDefault().register(view, v -> loadData());
        presenter = Presenters.create(this, BaseFragment.class);
        if (presenter != null) {
            presenter.actualView(this);
        }
        // The LoadSir wrapper, not the inflated view, must be returned so its state pages can
        // cover the content.
        return loadService.getLoadLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyLoaded = false;
        init();
        loadData();
        viewReady = true;
        // Example in a ViewPager: the hint true may arrive before the view exists, while viewReady
        // is false, and that check returns. This call then finds all four conditions true and runs
        // onLazyLoad. A fragment outside a pager keeps the default hint true and loads here at
        // once.
        checkLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkLazyLoad();
    }

    private void checkLazyLoad() {
        if (lazyLoad && viewReady && !lazyLoaded && getUserVisibleHint()) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        viewReady = false;
        disposables.clear();
        if (presenter != null) {
            presenter.unActualView();
        }
        super.onDestroyView();
    }

    @Override
    public void showErrorMsg(String msg) {
        // A detached fragment has no context, so the message is dropped then.
        if (!TextUtils.isEmpty(msg) && getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {
        if (getActivity() != null) {
            LoadingDialogUtils.showDialogForLoading(getActivity());
        }
    }

    @Override
    public void dismissLoading() {
        LoadingDialogUtils.cancelDialogForLoading();
    }

    public void requestPermisssion(IPermissionListener listener, String... permissions) {
        PermisssionUtils.getInstance().requestPermisssion(getActivity(), listener, permissions);
    }

    @Override
    public void requestRunPermissions(IPermissionListener listener, String... permissions) {
        requestPermisssion(listener, permissions);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return upstream -> upstream.doOnSubscribe(disposables::add);
    }
}
