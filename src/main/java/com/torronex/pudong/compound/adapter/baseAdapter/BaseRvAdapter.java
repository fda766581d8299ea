/*
 * RecyclerView adapter that hands each item to the delegate whose isType accepts it, found through
 * BaseRvItemManager. When an EmptyDelegate is set and the list is null or empty, it shows exactly
 * one row drawn by that delegate. Every override repeats the same emptiness test, so the count,
 * type, creation and binding agree. Delegates must be added before the list is shown.
 */
package com.torronex.pudong.compound.adapter.baseAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public class BaseRvAdapter<T> extends RecyclerView.Adapter<BaseRvHolder> {

    private List<T> data;
    private final BaseRvItemManager baseRvItemManager;
    private EmptyDelegate emptyDelegate;

    public BaseRvAdapter(List<T> data) {
        this.data = data;
        baseRvItemManager = new BaseRvItemManager<T>();
    }

    public void setEmptyDelegate(EmptyDelegate emptyDelegate) {
        this.emptyDelegate = emptyDelegate;
    }

    public void addDelegate(BaseHolderDelegate baseHolderDelegate) {
        baseRvItemManager.addHolder(baseHolderDelegate);
    }

    @Override
    public BaseRvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty row is recognised by the list state, not by viewType, because its type comes
        // from super.getItemViewType, which is 0.
        if (emptyDelegate != null && (data == null || data.size() == 0)) {
            return emptyDelegate.createHolder(parent);
        }
        return baseRvItemManager.getCurrentDelegate(viewType).createHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseRvHolder holder, int position) {
        if (emptyDelegate != null && (data == null || data.size() == 0)) {
            // the empty view has nothing to bind
        } else {
            baseRvItemManager.getCurrentDelegate(getItemViewType(position)).bindData(holder, data.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (emptyDelegate != null && (data == null || data.size() == 0)) {
            return super.getItemViewType(position);
        } else {
            return baseRvItemManager.getType(data.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Example: with an EmptyDelegate and an empty list the count is 1; with three items it is
        // 3.
        return emptyDelegate != null && (data == null || data.size() == 0) ? 1 : data.size();
    }
}
