package bk.androidreader.domain.whatsapp;

import java.util.ArrayList;

/**
 * WhatsApp sticker packs on offer; data is an array of packs.
 */
public class StickerListBean {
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
        /**
         * Pack identifier; the app stores the identifiers it has seen to mark new packs.
         */
        String identifier;

        public String getIdentifier() {
            return identifier;
        }
    }
}
