/*
 * Binds a single-layout list of article summaries, setting category, title, date, an optional view
 * count and an optional thumbnail for each row. The title's pixel size comes from the configured
 * reading size through onTextSizeChange, which the constructor calls once; later calls reapply it
 * to all visible rows.
 */
package bk.androidreader.ui.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bk.androidreader.R;
import bk.androidreader.domain.BKConfig;
import bk.androidreader.domain.bean.article.ArticleListInfoBean;
import bk.androidreader.domain.utils.NullUtil;
import bk.androidreader.domain.utils.TextSizeHelper;
import bk.androidreader.ui.adapter.base.BKQuickAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

public class ArticleListAdapter extends BKQuickAdapter<ArticleListInfoBean> {

    /**
     * Title size in pixels, set by initTextSize; it stays 0 until then.
     */
    private float articleTitleSize;




    public ArticleListAdapter() {
        super(R.layout.item_author_list);
        onTextSizeChange();
    }


    /**
     * Matches the configured value against the TextSizeHelper levels by exact float equality;
     * anything else gets the x42 size.
     */
    private void initTextSize(float type){
        if(type == TextSizeHelper.getLast()){
            articleTitleSize = TextSizeHelper.getSize(R.dimen.x34);
        } else if(type == TextSizeHelper.getLittle()){
            articleTitleSize = TextSizeHelper.getSize(R.dimen.x38);
        } else if(type == TextSizeHelper.getBig()){
            articleTitleSize = TextSizeHelper.getSize(R.dimen.x46);
        } else if(type == TextSizeHelper.getMax()){
            articleTitleSize = TextSizeHelper.getSize(R.dimen.x50);
        } else{
            articleTitleSize = TextSizeHelper.getSize(R.dimen.x42);
        }

    }


    public void onTextSizeChange(){
        initTextSize(BKConfig.getThreadViewSizeByTxt());
        // Refreshes every bound row so the new title size appears without reloading data.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleListInfoBean item) {
        try {
            final TextView title_txt = helper.getView(R.id.txt_title);
            helper.setText(R.id.txt_category, NullUtil.getString(item.getClass_name()))
                    .setText(R.id.txt_title, NullUtil.getString(item.getTitle()))
                    .setText(R.id.txt_time, NullUtil.getString(item.getFormat_date()));

            TextView seeView = helper.getView(R.id.txt_see);
            String format_view = item.getFormat_view();
            // Missing or "0" counts are hidden with GONE, so the counter's space collapses, unlike
            // the INVISIBLE used in the detail list rows.
            if (!TextUtils.isEmpty(format_view) && !"0".equals(format_view)) {
                seeView.setVisibility(View.VISIBLE);
                seeView.setText(format_view);
            } else {
                seeView.setVisibility(View.GONE);
            }

            ImageView imageThumb = helper.getView(R.id.iv_thumb);
            String thumb = item.getThumb();
            // Line limits are set in both branches because recycled rows keep earlier settings: up
            // to two lines with no thumbnail, exactly two with one.
            if (TextUtils.isEmpty(thumb)) {
                imageThumb.setVisibility(View.GONE);
                title_txt.setMinLines(0);
                title_txt.setMaxLines(2);
            } else {
                imageThumb.setVisibility(View.VISIBLE);
                RequestOptions options = RequestOptions.centerInsideTransform().placeholder(R.drawable.vi_loadmap).error(R.drawable.vi_loadmap);
                Glide.with(mContext).load(NullUtil.getString(item.getThumb())).apply(options).into(imageThumb);
                title_txt.setLines(2);
            }


            // The size is applied only when positive, so a zero value leaves the size from the
            // layout.
            if (articleTitleSize > 0) {
                title_txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, articleTitleSize);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
