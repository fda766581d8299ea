/*
 * Lists the user's own experience and reflection entries from HttpServiceSelf.getMyArticle, one
 * page per request. init builds a multi-type adapter with an ArticleDelegate row inside an
 * empty-view wrapper, hooks item clicks and starts the refresh. getData puts a successful page
 * into loadData and posts 0, or posts -1. Clicking a row opens the feeling detail screen for that
 * item's id.
 */
package com.torronex.pudong.compound.ui.fragment.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torronex.common_ui.adapter.MultiItemTypeAdapter;
import com.torronex.common_ui.adapter.wrapper.EmptyWrapper;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.Feeling;
import com.torronex.http.entity.FeelingGET;
import com.torronex.http.project.HttpServiceSelf;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.polyv.adapter.MultiItemAdapter;
import com.torronex.pudong.compound.ui.detegate.ArticleDelegate;
import com.torronex.pudong.compound.ui.fragment.base.BaseListFragment;

/**
 * description: 我的 - 心得体会记录 <br>
 */
public class FrgMyArticle extends BaseListFragment<Feeling> {

    @Override
    public void init() {
        MultiItemAdapter adapter = new MultiItemAdapter(getActivity(), data);
        ArticleDelegate addItem = new ArticleDelegate();
        adapter.addItemViewDelegate(addItem);

        EmptyWrapper wrapper = new EmptyWrapper(adapter);
        wrapper.setEmptyView(R.layout.empty_load_error);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                Feeling item = data.get(position);
                // Only the id comes from the row; the 0 and the two empty strings are fixed for
                // this screen.
                Navigator.starAtyFeelingDetails(getContext(), 0, item.getId(), "", "");
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Long presses are not consumed.
                return false;
            }
        });
        initView(wrapper, true, true);
        startRefresh();
    }


    @Override
    public void getData() {
        HttpServiceSelf.getMyArticle(page, new HttpCallback<FeelingGET>() {
            @Override
            public void success(FeelingGET entity) {
                // Callbacks that arrive after destruction are dropped without posting.
                if(FrgMyArticle.this.isDestroyed()) return;
                // Success needs outer code 1, inner code 1 and a non-null inner data list; any
                // other response, like a failed request, posts -1.
                if(entity.getCode() == 1 && entity.getData().getCode() == 1 && entity.getData().getData() != null){
                    loadData = entity.getData().getData();
                    sendHandlerMessage(0);
                } else
                    sendHandlerMessage(-1);
            }

            @Override
            public void fail(HttpError error) {
                if(FrgMyArticle.this.isDestroyed()) return;
                //请求失败
                sendHandlerMessage(-1);
            }
        });
    }
}
