/*
 * Lists the user's certificates page by page from HttpServiceSelf.getCertificateList. init builds
 * a multi-type adapter with a TraningDelegate row, wraps it for the empty_load_error view, hooks
 * item clicks and starts the first refresh. getData fetches the current page, puts its items into
 * loadData and posts 0, or posts -1 on failure. A click finds the item in the shared data list by
 * position and opens the certificate detail screen with its name and certificate URL.
 */
package com.torronex.pudong.compound.ui.fragment.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torronex.common_ui.adapter.MultiItemTypeAdapter;
import com.torronex.common_ui.adapter.wrapper.EmptyWrapper;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.TraningReport;
import com.torronex.http.entity.TraningReportItem;
import com.torronex.http.project.HttpServiceSelf;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.polyv.adapter.MultiItemAdapter;
import com.torronex.pudong.compound.ui.detegate.TraningDelegate;
import com.torronex.pudong.compound.ui.fragment.base.BaseListFragment;

/**
 * description: 我的 - 证书列表 <br>
 */
public class FrgCertificateList extends BaseListFragment<TraningReportItem> {

    /**
     * Plain factory that stores no arguments, so every instance shows the same list.
     */
    public static FrgCertificateList getInstance() {
        return new FrgCertificateList();
    }

    @Override
    public void init() {
        MultiItemAdapter adapter = new MultiItemAdapter(getActivity(), data);

        TraningDelegate addItem = new TraningDelegate();
        adapter.addItemViewDelegate(addItem);

        EmptyWrapper wrapper = new EmptyWrapper(adapter);
        wrapper.setEmptyView(R.layout.empty_load_error);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The position indexes into data, the same list the adapter was built with.
                TraningReportItem item = data.get(position);
                Navigator.startAtyCertificateDetails(getContext(), item.getName(), item.getCertificaturl());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        initView(wrapper, true, true);
        startRefresh();
    }


    @Override
    public void getData() {
        HttpServiceSelf.getCertificateList(page, new HttpCallback<TraningReport>() {
            @Override
            public void success(TraningReport entity) {
                // Responses that arrive after the fragment is destroyed are dropped.
                if(FrgCertificateList.this.isDestroyed()) return;
                // The outer code and the inner code must both be 1, and the inner data must be
                // non-null, before the list replaces loadData; otherwise -1 is posted.
                if(entity.getCode() == 1 && entity.getData().getCode() == 1 && entity.getData().getData() != null){
                    loadData = entity.getData().getData();
                    sendHandlerMessage(0);
                } else
                    sendHandlerMessage(-1);
            }

            @Override
            public void fail(HttpError error) {
                if(FrgCertificateList.this.isDestroyed()) return;
                //请求失败
                sendHandlerMessage(-1);
            }
        });
    }
}
