/*
 * Part of the stand-in for the app's forum servers (see ForumServer): the WhatsApp sticker API of
 * networking/utils/WhatsAppStickerRepo: the list of packs, one pack's details, and the pack's zip
 * (a folder named by the identifier holding contents.json, tray.png and the stickers 1.png..n.png,
 * as domain/whatsapp/StickerPackLoader reads it) with its tray picture. The pictures are solid
 * colour PNG squares made by ImageHandlers.
 */
package forumserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class StickerHandlers extends Handlers {
    static final String FILES = "BAPI/sticker/files/";

    StickerHandlers(ForumServer server) {
        super(server);
    }

    /** The list (StickerListBean.Data): each pack's identifier. */
    Reply list(Request request) {
        List<Map<String, Object>> packs = new ArrayList<>();
        for (ForumStore.StickerPack pack : store.stickerPacks.values()) {
            packs.add(Reply.obj("identifier", pack.identifier));
        }
        return Reply.ok("Sticker packs", packs);
    }

    /** One pack (StickerDetailsBean.Data) by id; directory is the URL of its zip. */
    Reply pack(Request request) {
        ForumStore.StickerPack pack = pack(request.param("id", ""));
        return Reply.ok("Sticker pack", Reply.obj(
                "identifier", pack.identifier,
                "name", pack.name,
                "description", pack.description,
                "size", pack.count + " stickers",
                "tray_image_file", url(FILES + pack.identifier + "/tray.png"),
                "sticker_share", url("stickers/" + pack.identifier),
                "directory", url(FILES + pack.identifier + ".zip")));
    }

    /** BAPI/sticker/files/<id>.zip, the pack's zip, or BAPI/sticker/files/<id>/tray.png. */
    Reply file(Request request) throws IOException {
        String name = request.path.substring(FILES.length());
        if (name.endsWith(".zip")) {
            return new Reply(200, "application/zip", zip(pack(name.substring(0, name.length() - 4))));
        }
        if (name.endsWith("/tray.png")) {
            pack(name.substring(0, name.length() - 9));
            return new Reply(200, "image/png", ImageHandlers.square(0x25D366, 96));
        }
        return Reply.notFound(request.path);
    }

    private ForumStore.StickerPack pack(String id) {
        ForumStore.StickerPack pack = store.stickerPacks.get(id);
        if (pack == null) {
            throw new ApiError(ApiError.FAILED, "No such sticker pack: " + id);
        }
        return pack;
    }

    private static byte[] zip(ForumStore.StickerPack pack) throws IOException {
        List<Map<String, Object>> stickers = new ArrayList<>();
        for (int i = 1; i <= pack.count; i++) {
            stickers.add(Reply.obj("image_file", i + ".png"));
        }
        String contents = Reply.GSON.toJson(Reply.obj(
                "name", pack.name,
                "tray_image_file", "tray.png",
                "stickers", stickers));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            String folder = pack.identifier + "/";
            zip.putNextEntry(new ZipEntry(folder));
            put(zip, folder + "contents.json", contents.getBytes(StandardCharsets.UTF_8));
            put(zip, folder + "tray.png", ImageHandlers.square(0x25D366, 96));
            for (int i = 1; i <= pack.count; i++) {
                put(zip, folder + i + ".png", ImageHandlers.square(0x3040A0 + i * 0x101010, 128));
            }
        }
        return bytes.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, byte[] data) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }
}
