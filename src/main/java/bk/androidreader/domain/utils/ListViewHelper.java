/*
 * Applies the shared ListView look and sets pull-to-refresh hint texts for paged lists.
 */
package bk.androidreader.domain.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;

import bk.androidreader.R;

import com.bk.sdk.common.pull.PullToRefreshLayout;

public class ListViewHelper {

    public static void setBaseValue(Context context, ListView lvContent){
        // The default divider height is 3 pixels.
        setBaseValue(context, lvContent, 3);
    }

    /**
     * On page 1, pulling down reloads the first page and pulling up loads the second. Otherwise,
     * the hints name page-1 and page+1. When page+1 passes maxPage, both pull-up hints switch to
     * no-more-data, and this override must come after the normal texts. For example, page 3 of 3
     * shows page 2 on pull-down and no more data on pull-up.
     */
    public static void setRefreshPageInfo(Context context, PullToRefreshLayout refreshLayout, int page, int maxPage) {
        if (1 == page) {
            refreshLayout
                    .setTextForPullToRefresh(context.getString(R.string.pull_down_load_first));
            refreshLayout
                    .setTextForReleaseToRefresh(context
                            .getString(R.string.release_load_first));
            refreshLayout
                    .setTextForPullUpToLoad(context.getString(R.string.pull_up_load_second));
            refreshLayout
                    .setTextForReleaseToLoad(context.getString(R.string.release_load_second));
            if (page + 1 > maxPage) {
                refreshLayout
                        .setTextForPullUpToLoad(context.getString(R.string.no_more_data));
                refreshLayout
                        .setTextForReleaseToLoad(context.getString(R.string.no_more_data));
            }
        } else {
            // Each string resource serves as a format pattern with the page number as its
            // argument. The release_load_n pattern is used for both the release-to-refresh and
            // release-to-load texts.
            refreshLayout.setTextForPullToRefresh(String.format(
                    context.getString(R.string.pull_down_load_n), page - 1));
            refreshLayout
                    .setTextForReleaseToRefresh(String.format(
                            context.getString(R.string.release_load_n), page - 1));
            refreshLayout.setTextForPullUpToLoad(String.format(
                    context.getString(R.string.pull_up_load_n), page + 1));
            refreshLayout
                    .setTextForReleaseToLoad(String.format(
                            context.getString(R.string.release_load_n), page + 1));
            if (page + 1 > maxPage) {
                refreshLayout
                        .setTextForPullUpToLoad(context.getString(R.string.no_more_data));
                refreshLayout
                        .setTextForReleaseToLoad(context.getString(R.string.no_more_data));
            }
        }
    }

    public static void setBaseValue(Context context, ListView lvContent, int dividerHeight){

        // The selector and cache colour hint are transparent, so rows show no pressed highlight
        // and scrolling draws no solid background.
        lvContent.setDivider(new ColorDrawable(context.getResources().getColor(R.color.color_e2e2e2)));
        lvContent.setSelector(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
        lvContent.setCacheColorHint(context.getResources().getColor(android.R.color.transparent));
        // setDivider resets the divider height from the drawable, so the height has to be set
        // after it.
        lvContent.setDividerHeight(dividerHeight);
    }
}
