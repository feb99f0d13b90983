/*
 * THREAD_FID and THREAD_PID hold the same strings, "fid" and "pid", as SMARTBANNER_FID and
 * SMARTBANNER_PID.
 */
package bk.androidreader.domain.constant;

public interface CommonKey {
    String ID = "ID";
    String OPERATION = "operation";
    String THREAD_AUTHOR = "thread_author";
    String THREAD_AUTHOR_ID = "thread_author_id";
    String THREAD_SUBJECT = "subject";
    String THREAD_FID = "fid";
    String THREAD_PID = "pid";
    String THREAD_ID = "tid";
}
