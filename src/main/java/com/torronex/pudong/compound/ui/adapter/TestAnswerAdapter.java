/*
 * Drives an ExpandableListView of test questions: each TestBean is a group whose children are its
 * answer options, also TestBeans. Group rows show the numbered question with a coloured single- or
 * multiple-choice suffix; child rows show lettered answers. The canExam mode, fixed at
 * construction, decides whether taps change selection (1), only show a toast (0), or do nothing
 * while correct answers are marked (2). Selection lives in each answer's state flag, and taps call
 * notifyDataSetChanged to redraw every row.
 */
package com.torronex.pudong.compound.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torronex.common.utils.util.ToastMng;
import com.torronex.http.entity.TestBean;
import com.torronex.pudong.compound.R;

import java.util.List;

public class TestAnswerAdapter extends BaseExpandableListAdapter {
    private Context context;
    private int canExam;//是否能考试（0：不可以，1：可以，2：已做）
    private List<TestBean> testBeans;
    /**
     * Letters for the first 14 answers; later answers get no letter.
     */
    private String[] abc = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N"};
    private int type = 0;

    public TestAnswerAdapter(Context context, List<TestBean> testBeans, int canExam) {
        this.testBeans = testBeans;
        this.canExam = canExam;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return testBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A question whose answer list is null shows no children.
        if (testBeans.get(groupPosition).getAnswers() == null) return 0;
        return testBeans.get(groupPosition).getAnswers().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return testBeans.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return testBeans.get(groupPosition).getAnswers().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, reported as stable through hasStableIds.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_test_question, parent, false);
        }
        TextView tvQuestion = (TextView) convertView.findViewById(R.id.tv_question);
        TestBean testBean = testBeans.get(groupPosition);
        // Numbering starts at 1, e.g. group position 2 gives "3、" followed by the title.
        String a = groupPosition + 1 + "、" + testBean.getExamtitle();
        // Only category 1 counts as multiple choice; any other value is labelled single choice.
        String b = testBean.getExamcategory() == 1 ? "（多选题）" : "（单选题）";
        SpannableString spannableString = new SpannableString(a + b);
        // Colours just the suffix, from the end of the numbered title to the end of the full text.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorMain)),
                a.length(), (a + b).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvQuestion.setText(spannableString);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_test_answer, parent, false);
        }
        TextView tvAnswer = (TextView) convertView.findViewById(R.id.tv_answer);

        final TestBean testBean = testBeans.get(groupPosition).getAnswers().get(childPosition);

        // Child position 3 shows "D、" plus the answer; from position 14 on, tab characters replace
        // the letter.
        if (childPosition < abc.length) tvAnswer.setText(abc[childPosition] + "、" + testBean.getAnswer());
        else tvAnswer.setText("\t\t\t\t" + testBean.getAnswer());

        final LinearLayout layout = convertView.findViewById(R.id.ll_answer);
        final ImageView stateIcon = convertView.findViewById(R.id.iv_state);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 0 shows a toast and mode 2 returns silently, so only mode 1 reaches the
                // selection code.
                if (canExam == 0) {
                    ToastMng.toastShow("请完成课程后考试");
                    return;
                } else if (canExam == 2) return;
                TestBean testBean1 = testBeans.get(groupPosition);
                // Multiple choice flips just the tapped answer.
                if (testBean.getExamcategory() == 1) testBean.setState(!testBean.isState());
                else {//单选只能判断是不是为当前childPosition
                    List<TestBean> answers = testBean1.getAnswers();
                    // Single choice sets the tapped answer to the opposite of its current state
                    // and clears all others, e.g. with B chosen, tapping C selects C and clears B,
                    // and tapping C again leaves nothing chosen.
                    for (int i = 0; i < answers.size(); i++) {
                        if (i == childPosition)
                            answers.get(i).setState(!testBean.isState());
                        else answers.get(i).setState(false);
                    }
                }
                // Redraws the whole list so every row repaints from the updated state flags.
                notifyDataSetChanged();
            }
        });
        // In answering mode the row highlight and icon follow the answer's own selection flag.
        if (canExam == 1) {
            if (testBean.isState()) {
                layout.setBackgroundColor(Color.parseColor("#FEF4F3"));
                stateIcon.setVisibility(View.VISIBLE);
            } else {
                layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                stateIcon.setVisibility(View.INVISIBLE);
            }
        } else if (canExam == 2) {
            // In finished mode the icon becomes icon_right, and a non-zero isright value
            // highlights the row and shows that icon.
            stateIcon.setVisibility(View.VISIBLE);
            stateIcon.setImageResource(R.mipmap.icon_right);
            if (testBean.getIsright() == 0) {
                layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                stateIcon.setVisibility(View.INVISIBLE);
            } else {
                layout.setBackgroundColor(Color.parseColor("#FEF4F3"));
                stateIcon.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
