/*
 * Rewrites the app's bundled smiley pack (src/main/assets/face.zip) the way BkFaceRepo and
 * BKFaceUtils read it: response.txt holds the packs, and each smiley's file is
 * <directory>/<last part of its "replace" URL>, decoded by domain.face.gif.GifDecoder, so a GIF.
 * Every smiley becomes a small placeholder GIF (a yellow face, one colour per pack order) and
 * response.txt names the .gif files.
 *
 * Run: java scripts/FacePack.java src/main/assets/face.zip
 */

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

public class FacePack {
    public static void main(String[] args) throws IOException {
        Path zip = Paths.get(args.length > 0 ? args[0] : "src/main/assets/face.zip");
        String response = null;
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                if (entry.getName().equals("response.txt")) {
                    response = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        }
        if (response == null) {
            throw new IOException("no response.txt in " + zip);
        }
        response = response.replaceAll("(\"replace\":\"[^\"]*)\\.(png|jpg|jpeg)\"", "$1.gif\"");

        // Each pack's directory and the file names of its smileys, in order.
        Map<String, Map<String, Integer>> packs = new LinkedHashMap<>();
        Matcher pack = Pattern.compile("\"directory\":\"([^\"]+)\",\"items\":\\[(.*?)]").matcher(response);
        while (pack.find()) {
            Map<String, Integer> files = packs.computeIfAbsent(pack.group(1), d -> new LinkedHashMap<>());
            Matcher replace = Pattern.compile("\"replace\":\"([^\"]+)\"").matcher(pack.group(2));
            while (replace.find()) {
                String url = replace.group(1);
                files.put(url.substring(url.lastIndexOf('/') + 1), files.size());
            }
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry("response.txt"));
            out.write(response.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            for (Map.Entry<String, Map<String, Integer>> entry : packs.entrySet()) {
                out.putNextEntry(new ZipEntry(entry.getKey() + "/"));
                out.closeEntry();
                for (Map.Entry<String, Integer> file : entry.getValue().entrySet()) {
                    out.putNextEntry(new ZipEntry(entry.getKey() + "/" + file.getKey()));
                    out.write(gif(file.getValue()));
                    out.closeEntry();
                }
            }
        }
        Files.write(zip, bytes.toByteArray());
    }

    /** A 48 x 48 yellow face whose mouth is drawn a little differently for each index. */
    static byte[] gif(int index) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 48, 48);
        g.setColor(new Color(0xFFCC00));
        g.fillOval(2, 2, 44, 44);
        g.setColor(Color.BLACK);
        g.fillOval(14, 14, 6, 8);
        g.fillOval(28, 14, 6, 8);
        g.drawArc(12, 18 + index, 24, 16, 200, 140);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!ImageIO.write(image, "gif", out)) {
            throw new IOException("no GIF writer");
        }
        return out.toByteArray();
    }
}
