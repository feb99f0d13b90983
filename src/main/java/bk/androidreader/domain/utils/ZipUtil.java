/*
 * Extracts a zip archive into a target folder, creating directories as needed and overwriting
 * files that already exist. The archive stream and each output stream are closed in finally
 * blocks, so an IOException still releases them.
 */
package bk.androidreader.domain.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 压缩处理
 */
public class ZipUtil {
    public static class UnzipException extends Exception {
        public UnzipException(String detailMessage) {
            super(detailMessage);
        }
    }

    //解压
    public static void unZip(File zipFile, File folderPath) throws IOException {

        ZipInputStream zInputStream = new ZipInputStream(new FileInputStream(
                zipFile));
        ZipEntry zEntry = null;
        try {
        while ((zEntry = zInputStream.getNextEntry()) != null) {

            String folderStr = zEntry.getName();
            if (zEntry.isDirectory()) {
                // Directory entry names end in '/', which is dropped before the name is resolved
                // against the folder.
                String dirStr = folderStr.substring(0, folderStr.length() - 1);
                File myFilePath = new File(folderPath, dirStr);
                if (!isInside(folderPath, myFilePath)) {
                    continue;
                }
                myFilePath.mkdirs();
            } else {
                File file = new File(folderPath, folderStr);
                if (!isInside(folderPath, file)) {
                    continue;
                }
                // Only missing files need their parent directories created; FileOutputStream
                // truncates an existing file.
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(file);
                try {
                int readedBytes;
                byte buffer[] = new byte[1024];
                // read returns -1 at the end of the current entry, not of the whole archive, so
                // each file receives only its own bytes.
                while ((readedBytes = zInputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, readedBytes);
                    fos.flush();
                }
                } finally {
                    fos.close();
                }
            }
        }
        } finally {
            zInputStream.close();
        }
    }

    // entries whose path leaves the target folder (e.g. "../") are skipped
    private static boolean isInside(File folder, File target) throws IOException {
        // The separator suffix keeps a sibling such as out2 from counting as inside out, and the
        // folder itself also does not count as inside.
        return target.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator);
    }
}
