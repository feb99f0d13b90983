package bk.androidreader.domain.whatsapp;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads the sticker packs unzipped into the cache's whatsapp/sticker folder. Each pack is a
 * folder named by the pack's identifier, holding a contents.json (name, tray_image_file and
 * stickers with their image_file) next to the files it names.
 */
public class StickerPackLoader {

    private static final String CONTENTS_FILE = "contents.json";

    private static File getStickerRoot(Context context) {
        return new File(context.getCacheDir(), "whatsapp/sticker");
    }

    /**
     * Every pack folder with a readable contents.json; folders without one are skipped.
     */
    public static ArrayList<StickerPack> fetchStickerPacks(Context context) throws IOException {
        ArrayList<StickerPack> packs = new ArrayList<>();
        File[] folders = getStickerRoot(context).listFiles();
        if (folders == null) {
            return packs;
        }
        Gson gson = new Gson();
        for (File folder : folders) {
            File contents = new File(folder, CONTENTS_FILE);
            if (!folder.isDirectory() || !contents.isFile()) {
                continue;
            }
            try (Reader reader = new InputStreamReader(new FileInputStream(contents), StandardCharsets.UTF_8)) {
                StickerPack pack = gson.fromJson(reader, StickerPack.class);
                if (pack == null) {
                    continue;
                }
                pack.identifier = folder.getName();
                if (pack.stickers == null) {
                    pack.stickers = new ArrayList<>();
                }
                packs.add(pack);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
        return packs;
    }

    /**
     * The file of a pack, e.g. its tray image, as a uri.
     */
    public static Uri getStickerFolderUri(Context context, String identifier, String fileName) {
        return Uri.fromFile(getStickerFile(context, identifier, fileName));
    }

    static File getStickerFile(Context context, String identifier, String fileName) {
        return new File(new File(getStickerRoot(context), identifier), fileName);
    }
}
