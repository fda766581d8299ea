/*
 * Renders one reply under a comment. The sender's name and the reply text share a single TextView,
 * with only the name part coloured; the row also shows the date, the like count and a thumbs-up
 * icon. Taps on the icon or the count go to an optional listener with the row position, which
 * CommentGroupDelegate maps back to the parent comment.
 */
package com.torronex.pudong.compound.ui.detegate;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torronex.common_ui.adapter.base.ItemViewDelegate;
import com.torronex.common_ui.adapter.base.ViewHolder;
import com.torronex.http.entity.lesson.Comment;
import com.torronex.pudong.compound.R;
import com.torronex.pudong.compound.utils.ContentUtils;

public class CommentChildDelegate implements ItemViewDelegate<Comment.CommentReplay> {

    /**
     * Used in convert to resolve the colour resource for the name span.
     */
    private Context context;

    public CommentChildDelegate(Context context) {
        this.context = context;
    }

    /**
     * Callback for taps on a reply's praise icon or its count; it receives the adapter position of
     * the reply.
     */
    public interface OnChildOptionClickListener {
        void onChildOption(int position);
    }

    /**
     * Optional; while it is null, taps are ignored.
     */
    private OnChildOptionClickListener onChildOptionClickListener;

    public void setOnChildOptionClickListener(OnChildOptionClickListener onChildOptionClickListener) {
        this.onChildOptionClickListener = onChildOptionClickListener;
    }

    @Override
    public boolean isForViewType(Comment.CommentReplay item, int position) {
        return true;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_comment_child;
    }

    @Override
    public void convert(ViewHolder holder, Comment.CommentReplay t, final int position) {
        TextView tvCommentContent = holder.getView(R.id.tv_comment_content);
        TextView tvCommentDate = holder.getView(R.id.tv_comment_date);
        ImageView ivCommentPraise = holder.getView(R.id.iv_comment_praise);
        TextView tvCommentLike = holder.getView(R.id.tv_comment_like);

        // The prefix ends with a full-width colon, and its length sets the end of the coloured
        // span below.
        String prefix = ContentUtils.getStringContent(t.getFromuser(), "\t\t\t\t") + "：";

        String content = prefix + ContentUtils.getStringContent(t.getPcontent(), "\t\t\t\t");
        SpannableString spannableString = new SpannableString(content);
        // Only the prefix is coloured. For example, fromuser "ab" gives the prefix "ab：" of length
        // 3, so characters 0 to 2 turn blue and the reply text keeps the default colour.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.colorBlue))
                ,0,prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCommentContent.setText(spannableString);

        tvCommentDate.setText(ContentUtils.getStringContent(t.getCreatedtime(), ""));
        tvCommentLike.setText(t.getClickcount() + "");
        // An isclick of 1 selects the filled icon; any other value, including 0, shows the other
        // one.
        if(t.getIsclick() == 1){
            ivCommentPraise.setImageResource(R.mipmap.thumbs_up);
        }else{
            ivCommentPraise.setImageResource(R.mipmap.thumbs_up1);
        }
        // One listener is shared so that the icon and the count report the same position, captured
        // when the row is bound.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildOptionClickListener != null) {
                    onChildOptionClickListener.onChildOption(position);
                }
            }
        };
        ivCommentPraise.setOnClickListener(onClickListener);
        tvCommentLike.setOnClickListener(onClickListener);


    }


}
