/*
 * Binds a top-level Comment row: avatar, author, text, date, counts, like and praise icons, and a
 * nested RecyclerView that lists its replies. The nested list uses its own MultiItemAdapter with a
 * CommentChildDelegate. Taps on the like, reply and praise controls call
 * OnItemOptions.onParentOption with the codes 0, 1 and 2. Reply taps come up from the child
 * delegate as onChildOption, carrying both the comment position and the reply position. The type
 * field gates every callback: when it is 1, all taps are ignored.
 */
package com.torronex.pudong.compound.ui.detegate;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torronex.common_ui.adapter.base.ItemViewDelegate;
import com.torronex.common_ui.adapter.base.ViewHolder;
import com.torronex.http.entity.lesson.Comment;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.polyv.adapter.MultiItemAdapter;
import com.torronex.pudong.compound.utils.ContentUtils;
import com.torronex.pudong.compound.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentGroupDelegate implements ItemViewDelegate<Comment> {

    /**
     * Read when a tap happens, not when the row is bound, so changing it takes effect without
     * rebinding. A value of 1 blocks all callbacks; any other value, including the default 0, lets
     * them through.
     */
    private int type = 0;

    /**
     * Shared with the nested adapter, the child delegate and the layout manager.
     */
    private Context context;

    public CommentGroupDelegate(Context context) {
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public boolean isForViewType(Comment item, int position) {
        return true;
    }

    /**
     * In onParentOption, the type argument is the control code: 0 for like, 1 for reply, 2 for
     * praise.
     */
    public interface OnItemOptions {
        void onChildOption(int parentPosition, int childPosition);

        void onParentOption(int type, int parentPosition);
    }

    private OnItemOptions onItemOptions;

    public void setOnItemOptions(OnItemOptions onItemOptions) {
        this.onItemOptions = onItemOptions;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_comment_group;
    }

    @Override
    public void convert(ViewHolder holder, Comment t, final int position) {
        ImageView ivAuthor = holder.getView(R.id.iv_author);
        TextView tvAuthor = holder.getView(R.id.tv_author);
        TextView tvDate = holder.getView(R.id.tv_date);
        TextView tvContent = holder.getView(R.id.tv_content);
        ImageView ivLike = holder.getView(R.id.iv_like);
        ImageView ivReply = holder.getView(R.id.iv_comment);
        ImageView ivPraise = holder.getView(R.id.iv_praise);

        TextView tvLike = holder.getView(R.id.tv_like);
        TextView tvReply = holder.getView(R.id.tv_comment);
        TextView tvPraise = holder.getView(R.id.tv_praise);

        RecyclerView rvComment = holder.getView(R.id.rv_comment);

        // A null reply list is replaced by an empty one, so the nested adapter still works and the
        // reply count shows 0.
        List datalist = t.getReplaylist();
        if (datalist == null) {
            datalist = new ArrayList();
        }
        // A new adapter and child delegate are built on every bind, so a recycled row lists only
        // this comment's replies.
        MultiItemAdapter multiItemAdapter = new MultiItemAdapter(context, datalist);
        CommentChildDelegate commentChildDelegate = new CommentChildDelegate(context);
        multiItemAdapter.addItemViewDelegate(commentChildDelegate);
        rvComment.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvComment.setAdapter(multiItemAdapter);

        // Pairs the reply position with this comment's position. For example, a tap on the third
        // reply of the comment at position 4 arrives as onChildOption(4, 2).
        commentChildDelegate.setOnChildOptionClickListener(new CommentChildDelegate.OnChildOptionClickListener() {
            @Override
            public void onChildOption(int childPosition) {
                if (onItemOptions != null && type != 1) {
                    onItemOptions.onChildOption(position, childPosition);
                }
            }
        });

        ImageLoadUtils.loadHeadIcon(ivAuthor, (t.getPhoto_servername()));
        tvAuthor.setText(ContentUtils.getStringContent(t.getQuser(), ""));
        tvContent.setText(ContentUtils.getStringContent(t.getQcontent(), ""));
        tvDate.setText(ContentUtils.getStringContent(t.getCreatedtime(), ""));
        tvLike.setText(t.getAttentioncount() + "");
        // The reply count is the size of the reply list after the null check, not a separate
        // server field.
        tvReply.setText(datalist.size() + "");
        tvPraise.setText(t.getClickcount() + "");
        // An isattention of 1 shows the active like icon.
        if(t.getIsattention() == 1){
            ivLike.setImageResource(R.mipmap.like2);
        }else{
            ivLike.setImageResource(R.mipmap.like);
        }

        if(t.getIsclick() == 1){
            ivPraise.setImageResource(R.mipmap.thumbs_up);
        }else{
            ivPraise.setImageResource(R.mipmap.thumbs_up1);
        }
        // Each listener captures the bind-time position, and each icon-and-text pair shares one
        // listener so both trigger the same code.
        View.OnClickListener likeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemOptions != null && type != 1) {
                    onItemOptions.onParentOption(0, position);
                }
            }
        };

        View.OnClickListener replyClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemOptions != null && type != 1) {
                    onItemOptions.onParentOption(1, position);
                }
            }
        };
        View.OnClickListener praiseClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemOptions != null && type != 1) {
                    onItemOptions.onParentOption(2, position);
                }
            }
        };
        ivLike.setOnClickListener(likeClickListener);
        tvLike.setOnClickListener(likeClickListener);
        tvReply.setOnClickListener(replyClickListener);
        ivReply.setOnClickListener(replyClickListener);
        ivPraise.setOnClickListener(praiseClickListener);
        tvPraise.setOnClickListener(praiseClickListener);

    }


}
