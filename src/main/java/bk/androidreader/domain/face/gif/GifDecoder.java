package bk.androidreader.domain.face.gif;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes an animated GIF (87a or 89a) into full-size frames with their delays. Each frame is
 * composed over the previous one as the frame's disposal method asks, with transparent pixels
 * left showing what lies below.
 */
public class GifDecoder {

    public static final int STATUS_OK = 0;
    /** The data is not a GIF, or is cut short. */
    public static final int STATUS_FORMAT_ERROR = 1;
    /** The stream could not be read. */
    public static final int STATUS_OPEN_ERROR = 2;

    private static final int MAX_CODES = 4096;

    private byte[] data;
    private int pos;
    private int status;

    private int width;
    private int height;
    private int[] globalColorTable;

    // Graphic control of the next image.
    private int dispose;
    private boolean transparency;
    private int transIndex;
    private int delay;

    // Canvas the frames are composed on, and what the previous frame asked for.
    private int[] image;
    private int[] savedImage;
    private int lastDispose;
    private int lastX, lastY, lastW, lastH;

    private final byte[] block = new byte[256];
    private final List<Frame> frames = new ArrayList<>();

    private static class Frame {
        final Bitmap bitmap;
        final int delay;

        Frame(Bitmap bitmap, int delay) {
            this.bitmap = bitmap;
            this.delay = delay;
        }
    }

    /**
     * Reads the whole stream and decodes every frame; the stream is closed afterwards.
     *
     * @return STATUS_OK, or STATUS_FORMAT_ERROR / STATUS_OPEN_ERROR
     */
    public int read(InputStream is) {
        frames.clear();
        image = null;
        savedImage = null;
        globalColorTable = null;
        lastDispose = 0;
        resetControl();
        status = STATUS_OK;
        if (is == null) {
            status = STATUS_OPEN_ERROR;
            return status;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            data = out.toByteArray();
        } catch (IOException e) {
            status = STATUS_OPEN_ERROR;
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
        if (status == STATUS_OK) {
            pos = 0;
            readHeader();
            if (status == STATUS_OK) {
                readContents();
            }
            if (frames.isEmpty() && status == STATUS_OK) {
                status = STATUS_FORMAT_ERROR;
            }
        }
        data = null;
        image = null;
        savedImage = null;
        return status;
    }

    public int getFrameCount() {
        return frames.size();
    }

    /**
     * The composed frame n, or null when there is no such frame.
     */
    public Bitmap getFrame(int n) {
        return n >= 0 && n < frames.size() ? frames.get(n).bitmap : null;
    }

    /**
     * How long frame n is shown, in milliseconds; -1 when there is no such frame.
     */
    public int getDelay(int n) {
        return n >= 0 && n < frames.size() ? frames.get(n).delay : -1;
    }

    private void resetControl() {
        dispose = 0;
        transparency = false;
        transIndex = 0;
        delay = 0;
    }

    private int read() {
        if (pos >= data.length) {
            status = STATUS_FORMAT_ERROR;
            return 0;
        }
        return data[pos++] & 0xff;
    }

    private int readShort() {
        int lo = read();
        return lo | (read() << 8);
    }

    /**
     * Reads one data sub-block into block and returns its size; 0 is the terminator.
     */
    private int readBlock() {
        int size = read();
        for (int i = 0; i < size && status == STATUS_OK; i++) {
            block[i] = (byte) read();
        }
        return status == STATUS_OK ? size : 0;
    }

    /** Skips sub-blocks up to and including the terminator. */
    private void skip() {
        int size;
        do {
            size = readBlock();
        } while (size > 0 && status == STATUS_OK);
    }

    private int[] readColorTable(int entries) {
        int[] table = new int[256];
        for (int i = 0; i < entries && status == STATUS_OK; i++) {
            int r = read();
            int g = read();
            int b = read();
            table[i] = 0xff000000 | (r << 16) | (g << 8) | b;
        }
        return table;
    }

    private void readHeader() {
        if (data.length < 6 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F') {
            status = STATUS_FORMAT_ERROR;
            return;
        }
        pos = 6;
        width = readShort();
        height = readShort();
        int packed = read();
        read(); // background colour index: disposed areas become transparent instead
        read(); // pixel aspect ratio
        if ((packed & 0x80) != 0) {
            globalColorTable = readColorTable(2 << (packed & 0x07));
        }
        if (width <= 0 || height <= 0) {
            status = STATUS_FORMAT_ERROR;
        }
    }

    private void readContents() {
        while (status == STATUS_OK) {
            int code = read();
            if (status != STATUS_OK) {
                break;
            }
            switch (code) {
                case 0x2C: // image descriptor
                    readImage();
                    break;
                case 0x21: // extension
                    if (read() == 0xF9) {
                        readGraphicControl();
                    } else {
                        skip();
                    }
                    break;
                case 0x3B: // trailer
                    return;
                case 0x00: // stray padding
                    break;
                default:
                    status = STATUS_FORMAT_ERROR;
                    break;
            }
        }
        // A file cut short after at least one whole frame still plays what it has.
        if (!frames.isEmpty()) {
            status = STATUS_OK;
        }
    }

    private void readGraphicControl() {
        read(); // block size, always 4
        int packed = read();
        dispose = (packed & 0x1c) >> 2;
        transparency = (packed & 0x01) != 0;
        delay = readShort() * 10;
        transIndex = read();
        read(); // terminator
    }

    private void readImage() {
        int ix = readShort();
        int iy = readShort();
        int iw = readShort();
        int ih = readShort();
        int packed = read();
        boolean interlace = (packed & 0x40) != 0;
        int[] colors = (packed & 0x80) != 0 ? readColorTable(2 << (packed & 0x07)) : globalColorTable;
        if (colors == null || status != STATUS_OK) {
            status = STATUS_FORMAT_ERROR;
            return;
        }
        colors = colors.clone();
        if (transparency) {
            colors[transIndex] = 0;
        }

        boolean[] terminated = new boolean[1];
        byte[] pixels = decodeImageData(iw, ih, terminated);
        if (!terminated[0]) {
            skip();
        }
        if (status != STATUS_OK) {
            return;
        }

        compose(pixels, colors, ix, iy, iw, ih, interlace);
        frames.add(new Frame(Bitmap.createBitmap(image, width, height, Bitmap.Config.ARGB_8888), delay));

        lastDispose = dispose;
        lastX = ix;
        lastY = iy;
        lastW = iw;
        lastH = ih;
        resetControl();
    }

    /**
     * Applies the previous frame's disposal, then draws this frame's opaque pixels on the canvas.
     */
    private void compose(byte[] pixels, int[] colors, int ix, int iy, int iw, int ih, boolean interlace) {
        if (image == null) {
            image = new int[width * height];
        }
        if (lastDispose == 2) {
            // Restore to background: the area of the previous frame becomes transparent.
            for (int y = Math.max(0, lastY); y < Math.min(height, lastY + lastH); y++) {
                for (int x = Math.max(0, lastX); x < Math.min(width, lastX + lastW); x++) {
                    image[y * width + x] = 0;
                }
            }
        } else if (lastDispose == 3 && savedImage != null) {
            // Restore to previous: back to the canvas as it was before the previous frame.
            System.arraycopy(savedImage, 0, image, 0, image.length);
        }
        if (dispose == 3) {
            savedImage = image.clone();
        }

        int pass = 1;
        int inc = 8;
        int line = 0;
        for (int i = 0; i < ih; i++) {
            int row = i;
            if (interlace) {
                // Rows come in four passes: every 8th from 0, every 8th from 4, every 4th from 2,
                // every 2nd from 1. A short image may have no row at all in a pass.
                while (line >= ih && pass < 4) {
                    pass++;
                    switch (pass) {
                        case 2:
                            line = 4;
                            break;
                        case 3:
                            line = 2;
                            inc = 4;
                            break;
                        case 4:
                            line = 1;
                            inc = 2;
                            break;
                    }
                }
                row = line;
                line += inc;
            }
            int y = iy + row;
            if (y < 0 || y >= height) {
                continue;
            }
            for (int j = 0; j < iw; j++) {
                int x = ix + j;
                if (x < 0 || x >= width) {
                    continue;
                }
                int color = colors[pixels[i * iw + j] & 0xff];
                if (color != 0) {
                    image[y * width + x] = color;
                }
            }
        }
    }

    /**
     * LZW-decodes the image's colour indices. terminated[0] tells whether the data ran into its
     * terminator block before the image was full.
     */
    private byte[] decodeImageData(int iw, int ih, boolean[] terminated) {
        int npix = iw * ih;
        byte[] pixels = new byte[npix];
        short[] prefix = new short[MAX_CODES];
        byte[] suffix = new byte[MAX_CODES];
        byte[] pixelStack = new byte[MAX_CODES + 1];

        int dataSize = read();
        if (dataSize < 1 || dataSize > 11) {
            status = STATUS_FORMAT_ERROR;
            return pixels;
        }
        int clear = 1 << dataSize;
        int endOfInformation = clear + 1;
        int available = clear + 2;
        int codeSize = dataSize + 1;
        int codeMask = (1 << codeSize) - 1;
        int oldCode = -1;
        for (int code = 0; code < clear; code++) {
            prefix[code] = 0;
            suffix[code] = (byte) code;
        }

        int datum = 0;
        int bits = 0;
        int count = 0;
        int bi = 0;
        int first = 0;
        int top = 0;
        int pi = 0;
        while (pi < npix) {
            if (top == 0) {
                if (bits < codeSize) {
                    if (count == 0) {
                        count = readBlock();
                        if (count <= 0) {
                            terminated[0] = true;
                            break;
                        }
                        bi = 0;
                    }
                    datum += (block[bi] & 0xff) << bits;
                    bits += 8;
                    bi++;
                    count--;
                    continue;
                }
                int code = datum & codeMask;
                datum >>= codeSize;
                bits -= codeSize;

                if (code == clear) {
                    codeSize = dataSize + 1;
                    codeMask = (1 << codeSize) - 1;
                    available = clear + 2;
                    oldCode = -1;
                    continue;
                }
                if (code == endOfInformation || code > available) {
                    break;
                }
                if (oldCode == -1) {
                    pixelStack[top++] = suffix[code];
                    oldCode = code;
                    first = suffix[code] & 0xff;
                    continue;
                }
                int inCode = code;
                if (code == available) {
                    pixelStack[top++] = (byte) first;
                    code = oldCode;
                }
                while (code > clear) {
                    pixelStack[top++] = suffix[code];
                    code = prefix[code];
                }
                first = suffix[code] & 0xff;
                pixelStack[top++] = (byte) first;
                if (available < MAX_CODES) {
                    prefix[available] = (short) oldCode;
                    suffix[available] = (byte) first;
                    available++;
                    if ((available & codeMask) == 0 && available < MAX_CODES) {
                        codeSize++;
                        codeMask += available;
                    }
                }
                oldCode = inCode;
            }
            top--;
            pixels[pi++] = pixelStack[top];
        }
        return pixels;
    }
}
