/*
 * Displays a lesson's introduction text in a scroll view. initViews must run before setContent,
 * because it is where the views are found.
 */
package com.torronex.pudong.compound.ui.fragment.playDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torronex.common.base.fragment.BaseFragment;
import com.torronex.common.utils.util.StringUtils;
import com.torronex.pudong.compound.R;

public class FrgLessonIntroduce extends BaseFragment {
    private TextView text_content;
    private ImageView imageView;
    private ScrollView scrollview;
    @Override
    public View initViews() {
        View view = View.inflate(getActivity(), R.layout.frg_lesson_introduce, null);
        text_content = (TextView) view.findViewById(R.id.text_content);
        imageView = (ImageView) view.findViewById(R.id.imageView);
        scrollview = (ScrollView) view.findViewById(R.id.scrollview);

        return view;
    }

    public void setContent(String content)
    {
        // Empty content is ignored and the scroll view's visibility is left as it was. Otherwise
        // the text is indented with four leading tab characters and the scroll view is shown.
        if(!StringUtils.isEmpty(content)) {
            text_content.setText("\t\t\t\t"+content);
            scrollview.setVisibility(View.VISIBLE);
        }
    }
}
