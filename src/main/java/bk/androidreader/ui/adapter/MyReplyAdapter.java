/*
 * Lists the user's replies, showing the author name in a formatted sentence with the name
 * coloured.
 */
package bk.androidreader.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKTopicThread;
import bk.androidreader.domain.utils.NullUtil;
import bk.androidreader.ui.adapter.base.BaseBKAdapter;
import bk.androidreader.ui.adapter.base.ViewHolder;

import java.util.List;

public class MyReplyAdapter
        extends BaseBKAdapter<BKTopicThread.Data> {

    public MyReplyAdapter(Context context, List<BKTopicThread.Data> data, int layoutID) {
        super(context, data, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, BKTopicThread.Data item, int position) {

        // The message goes into the title view and the subject into the message view.
        holder.setText(R.id.my_reply_title, NullUtil.getString(item.getMessage()));
        holder.setText(R.id.my_reply_time, NullUtil.getString(item.getLastpost()));
        holder.setText(R.id.my_reply_msg, NullUtil.getString(item.getSubject()));
        // A null author is treated as an empty name, which gives an empty span below.
        String author = NullUtil.getString(item.getAuthor());
        String full = String.format(mContext.getString(R.string.usercenter_topic_reply_1), author);
        // Finds the first occurrence of the author in the formatted text. For example, if the text
        // were "re: Ann", start would be 4 and end 7; an empty author gives start 0 and end 0.
        int start = full.indexOf(author);
        int end = start + author.length();

        SpannableStringBuilder span = new SpannableStringBuilder(full);
        // SPAN_EXCLUSIVE_INCLUSIVE also colours any text inserted right at the end of the span.
        span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.inc_black_color_5)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        holder.setText(R.id.my_reply_username, span);

    }

}
