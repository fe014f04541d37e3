/*
 * Keeps a presenter's view both in a WeakReference and in the public view field. detachView clears
 * only the reference and the attached flag.
 */
package com.pelterio.pay.base;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class BasePresenterImpl<V> {

    public V view;
    public Reference<V> mViewRef;
    /**
     * This initializer runs with the other field initializers, before any attachView call, when
     * mViewRef is still null, so the flag starts false.
     */
    public boolean isViewAttached = (mViewRef != null);

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
        isViewAttached = true;
        this.view = mViewRef.get();
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
            isViewAttached = false;
        }
    }

}
