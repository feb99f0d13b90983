/*
 * Part of the stand-in for the app's forum servers (see ForumServer): the pictures that answers
 * name (avatars, forum icons, thread pictures, buttons, smileys). An uploaded picture kept in the
 * store is served as it is; any other images/<kind>/<name>.png of a known kind is a small solid
 * colour square, made here as a PNG (smileys, images/smiley/<name>.gif, a yellow disc as a GIF).
 */
package forumserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

class ImageHandlers extends Handlers {
    /** Placeholder kinds: colour (0xRRGGBB) and side in pixels. */
    private static final Map<String, int[]> KINDS = new HashMap<>();

    static {
        KINDS.put("avatar", new int[]{0x4A90D9, 96});
        KINDS.put("forum", new int[]{0xF5A623, 64});
        KINDS.put("thread", new int[]{0x7ED321, 160});
        KINDS.put("album", new int[]{0x9B59B6, 160});
        KINDS.put("button", new int[]{0xD0021B, 64});
        KINDS.put("smiley", new int[]{0xFFCC00, 48});
    }

    private final Map<String, byte[]> placeholders = new HashMap<>();

    ImageHandlers(ForumServer server) {
        super(server);
    }

    /** images/...: an uploaded picture, or the placeholder of the path's kind. */
    Reply image(Request request) throws IOException {
        byte[] uploaded = store.uploads.get(request.path);
        if (uploaded != null) {
            String lower = request.path.toLowerCase();
            String type = lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif" : "image/jpeg";
            return new Reply(200, type, uploaded);
        }
        String[] parts = request.path.split("/");
        if (parts.length == 3 && parts[1].equals("smiley") && parts[2].endsWith(".gif")) {
            return new Reply(200, "image/gif", smileyGif());
        }
        int[] kind = parts.length == 3 && parts[2].endsWith(".png") ? KINDS.get(parts[1]) : null;
        if (kind == null) {
            return Reply.notFound(request.path);
        }
        byte[] png = placeholders.get(parts[1]);
        if (png == null) {
            png = square(kind[0], kind[1]);
            placeholders.put(parts[1], png);
        }
        return new Reply(200, "image/png", png);
    }

    /** A smiley's placeholder as a GIF (the app decodes smileys with its GifDecoder): a yellow disc. */
    private synchronized byte[] smileyGif() throws IOException {
        byte[] gif = placeholders.get("smiley.gif");
        if (gif == null) {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(java.awt.Color.WHITE);
            g.fillRect(0, 0, 48, 48);
            g.setColor(new java.awt.Color(KINDS.get("smiley")[0]));
            g.fillOval(2, 2, 44, 44);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "gif", out);
            gif = out.toByteArray();
            placeholders.put("smiley.gif", gif);
        }
        return gif;
    }

    /** A PNG of one colour: 8-bit RGB, no filter. */
    static byte[] square(int rgb, int side) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < side; y++) {
            raw.write(0);
            for (int x = 0; x < side; x++) {
                raw.write(rgb >> 16 & 0xFF);
                raw.write(rgb >> 8 & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
            raw.writeTo(out);
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(side);
        ihdr.writeInt(side);
        ihdr.writeByte(8);
        ihdr.writeByte(2);
        ihdr.writeByte(0);
        ihdr.writeByte(0);
        ihdr.writeByte(0);

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", deflated.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
