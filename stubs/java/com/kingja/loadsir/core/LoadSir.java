/* Stand-in for LoadSir (com.kingja.loadsir, not served by Maven Central): only the members this app calls. */
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/** Global registry of callback pages; {@link #register} attaches them to an Activity or a View. */
public class LoadSir {

    private static volatile LoadSir defaultInstance;

    private final List<Callback> callbacks = new ArrayList<>();

    private LoadSir() {
    }

    public static LoadSir getDefault() {
        if (defaultInstance == null) {
            synchronized (LoadSir.class) {
                if (defaultInstance == null) {
                    defaultInstance = new LoadSir();
                }
            }
        }
        return defaultInstance;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * Target is an Activity (its content view is used) or a View (a ViewGroup hosts the callback
     * page itself; a plain View swaps with the page inside its parent). The content stays visible
     * until {@link LoadService#showCallback(Class)} is called.
     */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        return new LoadService(this, target, onReloadListener);
    }

    Callback findCallback(Class<? extends Callback> type) {
        synchronized (callbacks) {
            for (Callback callback : callbacks) {
                if (callback.getClass() == type) {
                    return callback;
                }
            }
        }
        return null;
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();

        Builder() {
        }

        public Builder addCallback(Callback callback) {
            if (callback != null) {
                callbacks.add(callback);
            }
            return this;
        }

        /** Makes the added callbacks the ones {@link LoadSir#getDefault()} uses. */
        public void commit() {
            LoadSir sir = getDefault();
            synchronized (sir.callbacks) {
                sir.callbacks.clear();
                sir.callbacks.addAll(callbacks);
            }
        }
    }
}
