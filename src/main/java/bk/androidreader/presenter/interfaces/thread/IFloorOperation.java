package bk.androidreader.presenter.interfaces.thread;

public interface IFloorOperation {

    void comment();//评论

    void copy();//复制

    void edit();//编辑

}
