// Stand-in for RxTool (com.vondear:RxUI) RxAdapterStack: data list and view holders for RxCardStackView.
package com.vondear.rxui.view.cardstack.tools;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.vondear.rxui.view.cardstack.RxCardStackView;

import java.util.ArrayList;
import java.util.List;

public abstract class RxAdapterStack<T> {

    private final DataSetObservable mObservable = new DataSetObservable();
    private final LayoutInflater mLayoutInflater;
    private final List<T> mData = new ArrayList<>();

    public RxAdapterStack(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    public LayoutInflater getLayoutInflater() {
        return mLayoutInflater;
    }

    /** Copies data into the adapter and redraws the stack. */
    public void updateData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }

    public int getItemCount() {
        return mData.size();
    }

    public int getItemViewType(int position) {
        return 0;
    }

    /** Creates and binds the holder for position. */
    public RxCardStackView.ViewHolder createAndBind(ViewGroup parent, int position) {
        RxCardStackView.ViewHolder holder = onCreateView(parent, getItemViewType(position));
        bindView(mData.get(position), position, holder);
        return holder;
    }

    public abstract RxCardStackView.ViewHolder onCreateView(ViewGroup parent, int viewType);

    public abstract void bindView(T data, int position, RxCardStackView.ViewHolder holder);
}
