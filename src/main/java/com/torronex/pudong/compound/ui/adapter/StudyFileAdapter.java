/*
 * Lists StudyFile entries in a RecyclerView, one item_study_file row each, with the holder looking
 * up its views once and binding writing each file's name into the title. A click listener can be
 * stored through setListener.
 */
package com.torronex.pudong.compound.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torronex.http.entity.StudyFile;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.listener.OnBiItemClickListener;

import java.util.List;

public class StudyFileAdapter extends RecyclerView.Adapter<StudyFileAdapter.StudyFileHolder> {
    private List<StudyFile> studyFiles;
    private OnBiItemClickListener listener;

    public StudyFileAdapter(List<StudyFile> studyFiles) {
        // The list is stored as given and read directly by binding and getItemCount, so it must be
        // non-null.
        this.studyFiles = studyFiles;
    }

    public void setListener(OnBiItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public StudyFileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_study_file, parent, false);
        return new StudyFileHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StudyFileHolder holder, int position) {
        StudyFile studyFile = this.studyFiles.get(position);
        // Binding fills just the title; the other three views keep whatever their layout or an
        // earlier bind left in them.
        holder.tv_title.setText(studyFile.getName());
    }

    @Override
    public int getItemCount() {
        return this.studyFiles.size();
    }

    /**
     * Holds the four TextViews found in item_study_file.
     */
    class StudyFileHolder extends RecyclerView.ViewHolder {
        private final TextView tv_title;
        private final TextView tv_date;
        private final TextView tv_presenter;
        private final TextView tv_period;

        public StudyFileHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_presenter = itemView.findViewById(R.id.tv_presenter);
            tv_period = itemView.findViewById(R.id.tv_period);
        }
    }
}
