/*
 * A RecyclerView holder that finds child views by id and caches them in a SparseArray, so repeated
 * get calls skip findViewById.
 */
package com.selrazo.app.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public SparseArray<View> mViews;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mViews = new SparseArray<>();
    }

    public <T extends View> T get(int id) {
        View v = mViews.get(id);
        if (v == null) {
            v = itemView.findViewById(id);
            mViews.put(id, v);
        }
        // The cast is unchecked, so a wrong type T fails with ClassCastException at the caller,
        // not here.
        return (T) v;
    }

    public BaseViewHolder setText(int id, CharSequence txt) {
        ((TextView) get(id)).setText(txt);
        return this;
    }
}
