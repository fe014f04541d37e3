/*
 * DialogFragment base that keeps the inflated root view so subclasses can look up children with
 * obtainView. It shows itself through a transaction that tolerates state loss.
 */
package com.pelterio.pay.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class BaseDialogFragment extends DialogFragment {

    Context mContext;
    View    rootView;

    /**
     * Meant for onCreateView: it records the host activity in mContext and inflates resId against
     * container without attaching it.
     */
    public View getRootView(ViewGroup container, @LayoutRes int resId) {
        mContext = this.getActivity();
        rootView = LayoutInflater.from(mContext).inflate(resId, container, false);
        return rootView;
    }

    /**
     * Returns null until getRootView has run, and null for an id that is not in the root view.
     */
    public <T extends View> T obtainView(@IdRes int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // commitAllowingStateLoss lets show() run after the host has saved its state without
        // throwing, but the added dialog can be lost if that state is later restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

}
