package bk.androidreader.domain.bean;

/**
 * Answer of the category-list call (ApiService.RApiService.getClassColor). Nothing in the app
 * calls it or reads its payload, so Data has no members.
 */
public class ClassColorBean {
    Data data;
    String message;
    int status;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public class Data {
    }
}
