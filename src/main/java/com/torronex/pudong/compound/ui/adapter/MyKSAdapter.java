package com.torronex.pudong.compound.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torronex.http.entity.special.UserExam;
import com.torronex.pudong.compound.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Exam list whose row count follows the data size.
 */
public class MyKSAdapter extends RecyclerView.Adapter<MyKSAdapter.ExamHolder> {
    private List<UserExam> data;

    public MyKSAdapter(List<UserExam> data) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.data = data == null ? new ArrayList<UserExam>() : data;
    }

    @Override
    public ExamHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExamHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam, parent, false));
    }

    @Override
    public void onBindViewHolder(ExamHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ExamHolder extends RecyclerView.ViewHolder {
        public ExamHolder(View itemView) {
            super(itemView);
        }
    }
}
