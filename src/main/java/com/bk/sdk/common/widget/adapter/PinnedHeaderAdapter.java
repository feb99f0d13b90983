package com.bk.sdk.common.widget.adapter;

import android.view.View;

/**
 * Adapter contract used by PinnedHeaderListView; getPinnedHeaderState must return one of the three
 * constants below.
 */
public interface PinnedHeaderAdapter {
    int PINNED_HEADER_GONE = 0;
    int PINNED_HEADER_VISIBLE = 1;
    int PINNED_HEADER_PUSHED_UP = 2;

    /**
     * 根据项位置获取页头的View的视图类型。 这使得使用PinnedHeaderListView进行视图类型之间的过渡更加容易。
     *
     * @param position 列表项的位置，必须始终返回相同的值
     * @return 视图类型项在给定的位置
     */
    int getPinnedHeaderView(int position);

    /**
     * 确定当前页头的立场，以特定的项在一个特定的位置。
     *
     * @param position 列表项的位置，必须始终返回相同的值。
     * @return 在给出的位置页头应该站的地方。
     */
    int getPinnedHeaderState(int position);

    /**
     * 配置页头以匹配给定的位置。
     */
    void configurePinnedHeader(View header, int position, int alpha);
}
