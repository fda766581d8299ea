/*
 * Base for one kind of list row: a subclass names its layout, says which items it draws and fills
 * the row. This class inflates the row into a BaseRvHolder and wires a click on the whole row to
 * the optional listener. BaseRvAdapter picks a delegate for each item through BaseRvItemManager,
 * calls createHolder to build the row, then calls bindData to fill it.
 */
package com.torronex.pudong.compound.adapter.baseAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torronex.pudong.compound.listener.OnBiItemClickListener;

public abstract class BaseHolderDelegate<T> {

    private LayoutInflater layoutInflater;
    private Context context;

    private OnBiItemClickListener onBiItemClickListener;

    public void setOnBiItemClickListener(OnBiItemClickListener<T> onBiItemClickListener) {
        this.onBiItemClickListener = onBiItemClickListener;
    }

    public BaseHolderDelegate() {
        this(null);
    }

    public BaseHolderDelegate(OnBiItemClickListener onBiItemClickListener) {
        this.onBiItemClickListener = onBiItemClickListener;
    }

    public abstract int getLayoutId();

    public abstract boolean isType(T item);

    public BaseRvHolder createHolder(ViewGroup parent) {
        context = parent.getContext();
        // The inflater is made once, from the first parent's context, and reused for later
        // holders.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(context);
        }
        View itemView = layoutInflater.inflate(getLayoutId(), parent, false);
        return new BaseRvHolder(itemView);
    }

    public void bindData(final BaseRvHolder holder, final T t) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBiItemClickListener != null) {
                    // The position is read when the click happens, not when the row is bound, so
                    // it follows later moves of the row.
                    onBiItemClickListener.onItemClick(holder.getAdapterPosition(), t);
                }
            }
        });
        // The argument order alone separates this call from the public two-argument overload, so
        // the subclass's filling code runs after the click wiring.
        bindData(t, holder);
    }


    public abstract void bindData(final T t, final BaseRvHolder holder);

}
