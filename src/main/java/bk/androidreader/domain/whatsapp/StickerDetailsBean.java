package bk.androidreader.domain.whatsapp;

/**
 * One WhatsApp sticker pack: what the details screen shows and where its zip is downloaded from.
 */
public class StickerDetailsBean {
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
        /**
         * Must equal the identifier of the pack inside the downloaded zip.
         */
        String identifier;
        String name;
        String description;
        /**
         * Size as display text.
         */
        String size;
        String tray_image_file;
        /**
         * Link put in the share text.
         */
        String sticker_share;
        /**
         * URL of the pack's zip; the part after the last "/" names the file saved.
         */
        String directory;

        public String getIdentifier() {
            return identifier;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getSize() {
            return size;
        }

        public String getTray_image_file() {
            return tray_image_file;
        }

        public String getSticker_share() {
            return sticker_share;
        }

        public String getDirectory() {
            return directory;
        }
    }
}
