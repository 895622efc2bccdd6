/*
 * Robolectric tests that pin down two contracts of the base classes. The first feeds a
 * BaseObserver two parsed replies and one thrown error, and records which callback each one
 * reaches. The second builds an activity through Robolectric and checks that its presenter already
 * holds the activity as its view when init runs.
 */
package com.chat.baselib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.chat.baselib.publicentity.BaseEntity;
import com.chat.vt.vidtalk.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The rules every screen rests on: how a reply reaches a presenter, and when the presenter is
 * there.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRulesTest {

    @Test
    public void observerRoutesSuccessRefusalAndFailure() {
        // The calls are recorded in order, so the single assertion checks both the routing and the
        // sequence.
        List<String> calls = new ArrayList<>();
        BaseObserver<Integer> observer = new BaseObserver<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                calls.add("success " + data);
            }

            @Override
            public void onError(int code, String msg) {
                calls.add("refused " + code + " " + msg);
            }

            @Override
            public void onError(String msg) {
                calls.add("failed " + msg);
            }
        };
        // Code 200 with data 7 must reach onSuccess with the parsed Integer.
        observer.onNext(reply("{\"code\":200,\"message\":\"ok\",\"data\":7}"));
        // A non-200 code with no data field must reach onError(code, message) carrying the server
        // text, not onSuccess.
        observer.onNext(reply("{\"code\":500103,\"message\":\"Balance too low\"}"));
        // A thrown exception reaches the one-argument onError with only the exception's message.
        observer.onError(new IOException("timeout"));
        assertEquals(List.of("success 7", "refused 500103 Balance too low", "failed timeout"), calls);
    }

    private static BaseEntity<Integer> reply(String json) {
        // The anonymous TypeToken subclass keeps the generic type, so Gson parses data as an
        // Integer. Without it Gson would read the number as a Double.
        return new Gson().fromJson(json, new TypeToken<BaseEntity<Integer>>() {
        }.getType());
    }

    @Test
    public void presenterIsAttachedBeforeInit() {
        // setup() runs the activity through its create, start and resume callbacks, so init has
        // run by the time the activity is returned.
        ProbeActivity activity = Robolectric.buildActivity(ProbeActivity.class).setup().get();
        assertSame(activity, activity.viewSeenInInit);
    }

    public static class ProbePresenter implements BasePresenter<BaseView> {
        /**
         * Set by actualView and cleared by unActualView. It is the only state the probe exposes.
         */
        BaseView view;

        @Override
        public void actualView(BaseView view) {
            this.view = view;
        }

        @Override
        public void unActualView() {
            view = null;
        }
    }

    public static class ProbeActivity extends BaseActivity<ProbePresenter> {
        BaseView viewSeenInInit;

        @Override
        protected int getLayoutId() {
            // An empty layout keeps the test about the lifecycle order alone.
            return R.layout.empty_layout;
        }

        @Override
        protected void init() {
            // If the presenter were attached after init, this would capture null and the
            // assertSame check would fail.
            viewSeenInInit = presenter.view;
        }

        @Override
        protected void loadData() {
        }
    }
}
