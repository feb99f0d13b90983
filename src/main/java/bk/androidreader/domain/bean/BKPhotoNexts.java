package bk.androidreader.domain.bean;

import java.util.ArrayList;

/**
 * Photos of one album; data is an array of photos.
 */
public class BKPhotoNexts {
    ArrayList<Data> data;
    String message;
    int status;

    public ArrayList<Data> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    /**
     * pic is the image shown in the grid, filepath the full picture opened from it.
     */
    public class Data {
        String pic;
        String filepath;

        public String getPic() {
            return pic;
        }

        public String getFilepath() {
            return filepath;
        }
    }
}
