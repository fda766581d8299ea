/*
 * Shows a live-class list filled with six locally built Live items, with no request. init sets up
 * a type-1 LiveAdapter and starts the refresh. getData clears loadData, adds three type-0 "live
 * now" items and three type-1 "upcoming" items, then posts 0.
 */
package com.torronex.pudong.compound.ui.fragment.live;

import com.torronex.http.entity.Live;
import com.torronex.pudong.compound.listener.OnBiItemClickListener;
import com.torronex.pudong.compound.ui.adapter.LiveAdapter;
import com.torronex.pudong.compound.ui.fragment.base.BaseListFragment;

/**
 * description: 直播课堂列表 <br>
 */
public class FrgLiveList extends BaseListFragment<Live> {

    @Override
    public void init() {
        LiveAdapter adapter = new LiveAdapter(data);
        adapter.setType(1);
        adapter.setOnItemListener(new OnBiItemClickListener<Live>() {
            @Override
            public void onItemClick(int position, Live item) {

            }
        });
        //此处是伪数据，只做展示
        initView(adapter, true, true);
        startRefresh();
    }

    @Override
    public void getData() {
        // Clearing first keeps every refresh at six items instead of letting the list grow.
        loadData.clear();
        for (int i = 0; i < 3; i++) {
            Live live = new Live();
            live.setTitle("正在直播 " + i);
            live.setType(0);
            loadData.add(live);
        }
        for (int i = 0; i < 3; i++) {
            Live live = new Live();
            live.setTitle("直播预报 " + i);
            live.setType(1);
            loadData.add(live);
        }
        sendHandlerMessage(0);
    }
}
