// Stand-in for FlycoTabLayout's OnTabSelectListener (com.flyco.tablayout), not served: tells which tab was clicked.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** A tab other than the current one was clicked; its page is now shown. */
    void onTabSelect(int position);

    /** The tab of the page already shown was clicked again. */
    void onTabReselect(int position);
}
