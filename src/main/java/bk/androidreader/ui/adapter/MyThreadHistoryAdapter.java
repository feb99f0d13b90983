/*
 * Binds one row of the user's viewed-thread history: it fills the reply count, last-post time,
 * author and last poster, picks a background by the item's background type, and sets the title
 * text and colour. It also sets a click handler that opens the thread and logs an analytics event.
 * Binding runs inside one try block.
 */
package bk.androidreader.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKThreads;
import bk.androidreader.ui.adapter.base.BaseBKAdapter;
import bk.androidreader.ui.adapter.base.ViewHolder;
import bk.androidreader.util.FirebaseManager;
import bk.androidreader.util.IntentFactory;

import java.util.List;

public class MyThreadHistoryAdapter  extends BaseBKAdapter<BKThreads.Data.Lists> {
    private Context context;
    /**
     * The context is kept so that the click handler can start an activity and the binder can read
     * colour resources.
     */
    public MyThreadHistoryAdapter(Context context,List<BKThreads.Data.Lists>  mList,int layoutId) {
        super(context,mList, layoutId);
        this.context=context;
    }


    @Override
    public void convert(ViewHolder holder, final  BKThreads.Data.Lists item, int position) {


        // Any exception here is printed and swallowed, so the row stays partly bound and the list
        // does not crash.
        try {
            RelativeLayout layout =  holder.getView(R.id.item_relative_main);
            TextView title=  holder.getView(R.id.inc_item_bkthread_title);
            TextView userName=  holder.getView(R.id.inc_item_bkthread_userName);
            TextView time = holder.getView(R.id.inc_item_bkthread_time);
            TextView num = holder.getView(R.id.inc_item_bkthread_num);
            TextView lastReply =  holder.getView(R.id.inc_item_bkthread_last_reply);

            num.setText(item.getReplies());
            time.setText(item.getLastpost());
            userName.setText(item.getAuthor());
            lastReply.setText(item.getLastposter());
            // A background type of 0 gives the full blue background; every other value gives the
            // small one.
            if (item.getBackground_type()==0){
                layout.setBackgroundResource(R.drawable.style_relative_blue_layout);
            }else{
                layout.setBackgroundResource(R.drawable.style_relative_bluesmall_layout);
            }
            // Clearing the text before appending drops the subject left on a reused row; without
            // it the new subject would be added after the old one.
            title.setText("");
            String fname =  item.getSubject();
            title.append(fname);
            // An empty colour restores the layout's title colour; a string Color.parseColor
            // cannot read is printed and keeps whatever colour the reused row already had.
            if(!TextUtils.isEmpty(item.getColor())){
                try {
                    title.setTextColor(Color.parseColor(item.getColor()));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }else{
                title.setTextColor(context.getResources().getColor(R.color.inc_black_color_5));
            }

            // A new listener is set on every bind, replacing the one from the row's previous item,
            // so a tap opens the thread now shown.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The thread is opened by its tid, with an empty third argument to the intent
                    // factory.
                    Intent intent = IntentFactory.startThreadShowActivity(context, item.getTid(), "");

                    // The item's favourite flag goes with the intent, so the thread screen starts
                    // with it.
                    intent.putExtra("isfavorite",item.getIsfavorite());
                    context.startActivity(intent);
                    // The event is sent after the activity starts and is tagged with the fixed
                    // source "myinfo_view_history" plus the forum and thread ids and names.
                    FirebaseManager.getInstance().sendForumLevel3EntryPointEvent("myinfo_view_history",item.getFname(),item.getSubject(),item.getFid(),item.getTid());
                }
            });





        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
