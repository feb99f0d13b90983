/*
 * Binds report rows for either new or handled reports, chosen once in the constructor. Each row
 * shows the author, subject, the report messages joined line by line, and the result. Its buttons
 * pass the row's item to a listener set from outside.
 */
package bk.androidreader.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import bk.androidreader.R;
import bk.androidreader.domain.bean.BKUserReport;
import bk.androidreader.ui.adapter.base.BaseBKAdapter;
import bk.androidreader.ui.adapter.base.ViewHolder;

import java.util.List;

public class ReportAdapter extends BaseBKAdapter<BKUserReport.Data.List> {

    /**
     * This may be null; in that case every button click is ignored.
     */
    private DeleteHandleListener mDeleteHandleListener;

    public void setDeleteHandleListener(DeleteHandleListener deleteHandleListener) {
        mDeleteHandleListener = deleteHandleListener;
    }

    /**
     * True shows the new-report button group and false shows the handled group, for every row this
     * adapter binds.
     */
    private boolean isNew = true;

    public ReportAdapter(Context context, List<BKUserReport.Data.List> mList, int layoutId,boolean isNew) {
        super(context, mList, layoutId);
        this.isNew=isNew;
    }

    @Override
    public void convert(ViewHolder holder, final BKUserReport.Data.List item, int pos) {
        if (isNew){
            holder.getView(R.id.relative_r_new).setVisibility(View.VISIBLE);
            holder.getView(R.id.relative_r_deal).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.relative_r_new).setVisibility(View.GONE);
            holder.getView(R.id.relative_r_deal).setVisibility(View.VISIBLE);

        }

        // The first row gets top padding and the last gets bottom padding. A list with one item
        // gets only the top padding.
        if (pos == 0) {
            holder.getConvertView().setPadding(0, (int) mContext.getResources().getDimension(R.dimen.inc_span_half), 0, 0);
        } else if ((mList.size() - 1) == pos) {//最后一项增加内边距
            holder.getConvertView().setPadding(0, 0, 0, (int) mContext.getResources().getDimension(R.dimen.inc_span_half));
        } else {//还原默认内边距
            holder.getConvertView().setPadding(0, 0, 0, 0);
        }

        // A full-width colon follows the author's name.
        holder.setText(R.id.txt_report_name, (item.getAuthor() + " \uff1a"));
        holder.setText(R.id.txt_subject, (item.getSubject()));
        // The messages are joined with newlines and no trailing newline. An example: ["a", "b"]
        // gives "a\nb", and an empty list gives "".
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < item.getMsglist().size(); i++) {
            if (i == item.getMsglist().size() - 1) {
                s.append(item.getMsglist().get(i));
            } else {
                s.append(item.getMsglist().get(i)).append("\n");
            }

        }
        holder.setText(R.id.txt_report, (s.toString()));
        // With an empty result the field is cleared, so a reused row does not show the
        // previous report's result.
        if (!TextUtils.isEmpty(item.getOpresult())) {
            holder.setText(R.id.txt_report_result, (item.getOpresult()));

        } else {
            holder.setText(R.id.txt_report_result, "");
        }
        // Each button's listener is replaced on every bind and closes over the current item.
        holder.getView(R.id.btn_new_deal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteHandleListener != null) {
                    mDeleteHandleListener.onClickHandle(item);

                }
            }
        });
        holder.getView(R.id.btn_new_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteHandleListener != null) {
                    mDeleteHandleListener.onClickNewDel(item);

                }
            }
        });
        holder.getView(R.id.btn_deal_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteHandleListener != null) {
                    mDeleteHandleListener.onClickHandleDel(item);

                }
            }
        });
    }


    /**
     * The handled-report delete button calls onClickHandleDel, the new-report handle button calls
     * onClickHandle, and the new-report delete button calls onClickNewDel.
     */
    public interface DeleteHandleListener {
        void onClickHandle(BKUserReport.Data.List alist);

        void onClickHandleDel(BKUserReport.Data.List alist);

        void onClickNewDel(BKUserReport.Data.List alist);
    }
}
