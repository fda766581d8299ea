/*
 * Registry pairing each delegate with a view type. getType finds the first delegate whose isType
 * accepts an item, and getCurrentDelegate maps that type back to the delegate.
 */
package com.torronex.pudong.compound.adapter.baseAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseRvItemManager<T> {

    private List<BaseHolderDelegate> delegates;
    private List<Integer> types;

    public BaseRvItemManager() {
        delegates = new ArrayList<>();
        types = new ArrayList<>();
        for (int i = 0; i < delegates.size(); i++) {
            types.add(i);
        }
    }

    public void addHolder(BaseHolderDelegate baseHolderDelegate) {
        delegates.add(baseHolderDelegate);
        // Types start at 1: the first delegate gets 1 and the second gets 2. So 0 marks an item no
        // delegate accepts, and getCurrentDelegate returns null for it.
        types.add(delegates.size());
    }

    public int getType(T item) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isType(item)) {
                return types.get(i);
            }
        }
        return 0;
    }

    public BaseHolderDelegate getCurrentDelegate(int viewType) {
        for (int i = 0; i < types.size(); i++) {
            if (viewType == types.get(i)) {
                return delegates.get(i);
            }
        }
        return null;
    }

}
