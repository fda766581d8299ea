// Stand-in for AlertView's OnItemClickListener (com.bigkoo.alertview), not served: reports the chosen item.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    /**
     * @param o        the AlertView the item belongs to
     * @param position index of the chosen item (destructive items first, then the others), -1 for cancel
     */
    void onItemClick(Object o, int position);
}
