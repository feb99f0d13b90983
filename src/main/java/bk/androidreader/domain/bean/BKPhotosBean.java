package bk.androidreader.domain.bean;

import java.util.ArrayList;

/**
 * A user's albums; data is an array of albums.
 */
public class BKPhotosBean {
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

    public class Data {
        String albumid;
        String albumname;
        /**
         * Cover image of the album.
         */
        String pic;
        /**
         * Empty when the album is open; otherwise the password the viewer must enter.
         */
        String password;

        public String getAlbumid() {
            return albumid;
        }

        public String getAlbumname() {
            return albumname;
        }

        public String getPic() {
            return pic;
        }

        public String getPassword() {
            return password;
        }
    }
}
