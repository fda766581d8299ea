/*
 * Binds Live items, each with an icon, a title, a presenter and a time, falling back to "暂无" for
 * missing text. When type is 1, items are grouped into sections by Live.getType(), and a header
 * appears only on the first item of each section. It reads "正在直播" for type 0 and "直播预报" otherwise.
 * getSectionForPosition and getPositionForSection compute that first position for bind.
 */
package com.torronex.pudong.compound.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torronex.http.entity.Live;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.listener.OnBiItemClickListener;
import com.torronex.pudong.compound.utils.ContentUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.LiveHolder> implements SectionIndexer {

    private List<Live> lives;
    private Context context;
    private OnBiItemClickListener onItemListener;
    /**
     * 1 turns on section headers; any other value leaves the header views untouched.
     */
    private int type = 0;

    public LiveAdapter(List<Live> lives) {
        // A null list becomes an empty list, so getItemCount returns 0.
        this.lives = lives == null ? new ArrayList<Live>() : lives;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOnItemListener(OnBiItemClickListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    @Override
    public LiveHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured here and used by Glide in onBindViewHolder, which RecyclerView
        // only calls on holders created here.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_live, parent, false);
        return new LiveHolder(view);
    }

    @Override
    public void onBindViewHolder(LiveHolder holder, final int position) {
        final Live live = lives.get(position);
        Glide.with(context)
                .load(live.getIconUrl())
                .error(R.mipmap.img_default)
                .into(holder.rv_icon);
        holder.tv_title.setText(ContentUtils.getStringContent(live.getTitle(), "暂无"));
        holder.tv_presenter.setText("主讲人:" + ContentUtils.getStringContent(live.getPresenter(), "暂无"));
        holder.tv_time.setText(ContentUtils.getStringContent(live.getTime(), "暂无"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time. There is no null check, so
                // setOnItemListener must be called before any tap.
                onItemListener.onItemClick(position, live);
            }
        });
        if (type == 1) {
            holder.ll_head.setVisibility(View.VISIBLE);
            if (live.getType() == 0) {
                holder.tv_head.setText("正在直播");
            } else {
                holder.tv_head.setText("直播预报");
            }
            // Example with types [0,0,1,1]: position 1 is in section 0, whose first index is 0, so
            // its header is hidden; position 2 is in section 1, whose first index is 2, so its
            // header shows. With interleaved types such as [0,1,0], the third item shows no
            // header.
            if (getPositionForSection(getSectionForPosition(position)) == position) {
                holder.ll_head.setVisibility(View.VISIBLE);
            } else {
                holder.ll_head.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return lives.size();
    }

    @Override
    public Object[] getSections() {
        // Returns no section objects; sections are identified only by the Live type values.
        return new Object[0];
    }

    @Override

    public int getPositionForSection(int sectionIndex) {
        // A linear scan that returns the first index whose type equals sectionIndex. It returns -1
        // when type is not 1 or no item matches, and costs O(n) on each bind.
        if (type == 1) {
            for (int i = 0; i < lives.size(); i++) {
                if ((getSectionForPosition(i)) == sectionIndex) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section number is the item's own type value, not a position in getSections.
        return lives.get(position).getType();
    }

    class LiveHolder extends RecyclerView.ViewHolder {
        private final ImageView rv_icon;
        private final TextView tv_title;
        private final TextView tv_presenter;
        private final TextView tv_time;
        private final LinearLayout ll_head;
        private final TextView tv_head;

        public LiveHolder(View itemView) {
            super(itemView);
            rv_icon = (ImageView) itemView.findViewById(R.id.rv_icon);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_presenter = (TextView) itemView.findViewById(R.id.tv_presenter);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            ll_head = (LinearLayout) itemView.findViewById(R.id.ll_head);
            tv_head = (TextView) itemView.findViewById(R.id.tv_head);
        }
    }
}
