/*
 * Lists experience entries for one class id fetched through HttpServiceClass.getClassFeeling, and
 * opens a detail screen with an entry's title and content when it is tapped. init reads the id
 * from the arguments, builds the adapter and wrapper, passes them to the inherited initView and
 * starts a refresh. Results go into the inherited loadData field, and the outcome goes to
 * sendHandlerMessage as 0 for success or -1 for failure.
 */
package com.torronex.pudong.compound.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torronex.common_ui.adapter.MultiItemTypeAdapter;
import com.torronex.common_ui.adapter.wrapper.EmptyWrapper;
import com.torronex.http.api.service.HttpCallback;
import com.torronex.http.entity.mClass.Experience;
import com.torronex.http.entity.mClass.ExperienceGET;
import com.torronex.http.project.HttpServiceClass;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.polyv.adapter.MultiItemAdapter;
import com.torronex.pudong.compound.ui.detegate.ExperienceDelegate;
import com.torronex.pudong.compound.ui.fragment.base.BaseListFragment;

public class FrgExperience extends BaseListFragment<Experience> {

    /**
     * Argument key that initParams reads the class id from.
     */
    public static final String KEY_ID = "id";
    private String id;

    @Override
    public void init() {
        initParams();

        MultiItemAdapter mAdapter = new MultiItemAdapter(getActivity(), data);
        mAdapter.addItemViewDelegate(new ExperienceDelegate());
        EmptyWrapper mEmptyWrapper = new EmptyWrapper(mAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_load_error);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The tapped entry is read from the inherited data list by adapter position.
                Navigator.starAtyFeelingDetails(getContext(), 1, "", data.get(position).getTitle(), data.get(position).getContent());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        initView(mEmptyWrapper, true, false);
        startRefresh();
    }

    /**
     * Lets the host switch to another id after creation and refresh with it.
     */
    public void startRefresh(String id) {
        this.id = id;
        startRefresh();
    }

    private void initParams() {
        if (getArguments() != null) {
            id = getArguments().getString(KEY_ID);
        }
    }


    @Override
    public void getData() {
        getClassExperience();
    }


    private void getClassExperience() {
        HttpServiceClass.getClassFeeling(id, new HttpCallback<ExperienceGET>() {

            @Override
            public void success(ExperienceGET experienceGET) {
                // A response arriving after the fragment is destroyed is dropped, so no message
                // reaches it.
                if (isDestroyed()) {
                    return;
                }
                // Success needs both the outer and the inner code to be 1 and the inner data to be
                // non-null; any other combination sends -1, as does a failed request. loadData is
                // set before message 0 is sent.
                if (experienceGET.getCode() == 1) {
                    if (experienceGET.getData().getCode() == 1 && experienceGET.getData().getData() != null) {
                        loadData = experienceGET.getData().getData();
                        sendHandlerMessage(0);
                    } else {
                        sendHandlerMessage(-1);
                    }
                } else {
                    sendHandlerMessage(-1);
                }
            }

            @Override
            public void fail(HttpCallback.HttpError error) {
                if (isDestroyed()) {
                    return;
                }
                sendHandlerMessage(-1);
            }
        });
    }
}
