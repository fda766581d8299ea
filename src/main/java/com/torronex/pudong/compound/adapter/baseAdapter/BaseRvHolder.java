/*
 * ViewHolder that caches child views by id, so repeated getView calls search the row only once;
 * the view is cast unchecked to whatever type the caller expects.
 */
package com.torronex.pudong.compound.adapter.baseAdapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class BaseRvHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views=new SparseArray<>();

    public BaseRvHolder(View itemView) {
        super(itemView);
    }

    public <F extends View> F getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId,view);
        }
        return (F) view;
    }

}
