package bk.androidreader.presenter.interfaces.thread;

import android.content.Intent;

public interface IThreadOperation {

    void initData(Intent intent);//初始化数据

    void onGuide();//初始化引导页

    void onAllThread();//查看全部

    void onAuthorThread();//点击作者

    void onForumNameClick();//点击论坛名

    void onShare();//点击分享按钮

    void onFavorite();//点击收藏按钮

    void onReply();//点击评论按钮

    void onRefresh();//点击刷新

    void onLoadMore();//加载更多

    void onLoadPrevious();//加载上一页

    void onSelectPage();//跳转分页

    void onShowMore();//展开更多按钮

    void onTextSizeChanged();//文字大小改变

    void onSequenceChanged();//切换顺序

    void goHome();//主页按钮

}
