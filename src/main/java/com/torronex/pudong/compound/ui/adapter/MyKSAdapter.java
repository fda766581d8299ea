/*
 * Lists a user's exams, one row per UserExam, showing the class name and, on a second line, the
 * highest score. The score is formatted by ContentUtils.getFormatValue with "0.0" as its second
 * argument. A tap opens the exam detail through Navigator.
 */
package com.torronex.pudong.compound.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torronex.UserSession;
import com.torronex.http.entity.special.UserExam;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.config.Navigator;
import com.torronex.pudong.compound.utils.ContentUtils;

import java.util.ArrayList;
import java.util.List;

public class MyKSAdapter extends RecyclerView.Adapter<MyKSAdapter.ExamHolder> {
    private List<UserExam> data;

    public MyKSAdapter(List<UserExam> data) {
        // A null list becomes an empty list, so getItemCount returns 0.
        this.data = data == null ? new ArrayList<UserExam>() : data;
    }

    @Override
    public ExamHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExamHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam, parent, false));
    }

    @Override
    public void onBindViewHolder(ExamHolder holder, int position) {
        final UserExam exam = data.get(position);
        holder.tvExam.setText(exam.getClassname() + "\n最高分：" + ContentUtils.getFormatValue(exam.getMaxexamscore(), "0.0"));
        // A row opens the exam page of its best attempt.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The student id is read from UserSession at tap time, so a user must be present
                // in the session when the row is tapped.
                Navigator.startTestDetail(view.getContext(), exam.getMaxexamscoreid(),
                        UserSession.getInstance().getUser().getStudentId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ExamHolder extends RecyclerView.ViewHolder {
        TextView tvExam;

        public ExamHolder(View itemView) {
            super(itemView);
            // The text view is found by the id tv_title in item_exam.
            tvExam = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
