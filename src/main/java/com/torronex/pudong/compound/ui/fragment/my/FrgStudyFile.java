/*
 * Shows a study-courseware list built locally: getData clears loadData, adds ten StudyFile items
 * named studyFile0 to studyFile9, and posts 0 without any request.
 */
package com.torronex.pudong.compound.ui.fragment.my;

import com.torronex.http.entity.StudyFile;
import com.torronex.pudong.compound.ui.adapter.StudyFileAdapter;
import com.torronex.pudong.compound.ui.fragment.base.BaseListFragment;

/**
 * description: 我的 - 学习课件 <br>
 */
public class FrgStudyFile extends BaseListFragment<StudyFile> {

    @Override
    public void init() {
        StudyFileAdapter adapter = new StudyFileAdapter(data);
        //此处是伪数据，只做展示
        initView(adapter, true, true);
        startRefresh();
    }

    @Override
    public void getData() {
        // Clearing first keeps each refresh at ten items.
        loadData.clear();
        for (int i = 0; i < 10; i++) {
            StudyFile studyFile = new StudyFile();
            studyFile.setName("studyFile" + i);
            loadData.add(studyFile);
        }
        sendHandlerMessage(0);
    }
}
