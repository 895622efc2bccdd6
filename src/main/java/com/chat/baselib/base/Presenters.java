/*
 * Finds, by reflection, the concrete presenter class a screen names and builds it with its
 * no-argument constructor.
 */
package com.chat.baselib.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the presenter named by a screen's type argument (BaseActivity&lt;P&gt;, BaseFragment&lt;P&gt;);
 * a raw screen has none.
 */
final class Presenters {
    private Presenters() {
    }

    static <P> P create(Object screen, Class<?> base) {
        Class<?> c = screen.getClass();
        // Walks up to the class that extends base directly. Thus MyActivity extends ChatActivity
        // extends BaseActivity<ChatPresenter> still resolves ChatPresenter, and passing Object
        // ends with null.
        while (c != null && c.getSuperclass() != base) {
            c = c.getSuperclass();
        }
        if (c == null) {
            return null;
        }
        Type type = c.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
        // A type variable, as in an intermediate class declared with <P>, is not a Class, so no
        // presenter is made.
        if (!(arg instanceof Class)) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            P presenter = (P) ((Class<?>) arg).getDeclaredConstructor().newInstance();
            return presenter;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create presenter " + arg, e);
        }
    }
}
