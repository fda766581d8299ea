// Stand-in for BGARefreshLayout's DefineBAGRefreshWithLoadViewHolder (cn.bingoogolapple), not served: the refresh header and load-more footer views.
package cn.bingoogolapple.refreshlayout.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builds the header shown while pulling or refreshing and the footer shown while loading more,
 * each a small spinner beside a line of text, and says which of the two gestures are on.
 */
public class DefineBAGRefreshWithLoadViewHolder {

    private final Context context;
    private final boolean loadingMoreEnabled;
    private final boolean pullDownRefreshEnabled;
    private final int refreshHeight;
    private LinearLayout header;
    private ProgressBar headerSpinner;
    private TextView headerText;
    private LinearLayout footer;
    private ProgressBar footerSpinner;
    private TextView footerText;
    private String loadingMoreText = "加载中...";

    public DefineBAGRefreshWithLoadViewHolder(Context context, boolean loadingMoreEnabled, boolean pullDownRefreshEnabled) {
        this.context = context;
        this.loadingMoreEnabled = loadingMoreEnabled;
        this.pullDownRefreshEnabled = pullDownRefreshEnabled;
        this.refreshHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
    }

    public boolean isLoadingMoreEnabled() {
        return loadingMoreEnabled;
    }

    public boolean isPullDownRefreshEnabled() {
        return pullDownRefreshEnabled;
    }

    private LinearLayout row(ProgressBar spinner, TextView text) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        int pad = refreshHeight / 4;
        row.setPadding(pad, pad, pad, pad);
        row.addView(spinner, new LinearLayout.LayoutParams(refreshHeight / 2, refreshHeight / 2));
        text.setPadding(pad, 0, 0, 0);
        row.addView(text);
        row.setVisibility(View.GONE);
        return row;
    }

    public View getRefreshHeaderView() {
        if (header == null) {
            headerSpinner = new ProgressBar(context);
            headerText = new TextView(context);
            header = row(headerSpinner, headerText);
        }
        return header;
    }

    public View getLoadMoreFooterView() {
        if (footer == null) {
            footerSpinner = new ProgressBar(context);
            footerText = new TextView(context);
            footerText.setText(loadingMoreText);
            footer = row(footerSpinner, footerText);
        }
        return footer;
    }

    /** The header follows the finger; past its full height a release refreshes. */
    public void changeToPulling(int distance) {
        getRefreshHeaderView();
        header.setVisibility(View.VISIBLE);
        header.getLayoutParams().height = Math.max(1, Math.min(distance, refreshHeight * 2));
        header.requestLayout();
        headerSpinner.setVisibility(View.GONE);
        headerText.setText(isReleaseToRefresh(distance) ? "释放刷新" : "下拉刷新");
    }

    public boolean isReleaseToRefresh(int distance) {
        return distance >= refreshHeight;
    }

    public void changeToRefreshing() {
        getRefreshHeaderView();
        header.getLayoutParams().height = refreshHeight;
        header.requestLayout();
        header.setVisibility(View.VISIBLE);
        headerSpinner.setVisibility(View.VISIBLE);
        headerText.setText("正在刷新...");
    }

    public void changeToIdle() {
        getRefreshHeaderView().setVisibility(View.GONE);
    }

    public void updateLoadingMoreText(String text) {
        loadingMoreText = text;
        if (footerText != null) {
            footerText.setText(text);
        }
    }

    public void showLoadingMoreImg() {
        getLoadMoreFooterView();
        footerSpinner.setVisibility(View.VISIBLE);
    }

    public void hideLoadingMoreImg() {
        getLoadMoreFooterView();
        footerSpinner.setVisibility(View.GONE);
    }
}
