package bk.androidreader.domain.whatsapp;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A sticker pack unpacked into the cache: read by StickerPackLoader from the contents.json in the
 * pack's folder, whose files the names below refer to. The identifier is the folder's name.
 */
public class StickerPack {
    transient String identifier;
    String name;
    @SerializedName("tray_image_file")
    String trayImageFile;
    List<Sticker> stickers = new ArrayList<>();

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public String getTrayImageFile() {
        return trayImageFile;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public static class Sticker {
        @SerializedName("image_file")
        String imageFile;

        public String getImageFile() {
            return imageFile;
        }
    }
}
