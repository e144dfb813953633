package bts.messenger.btschatmess.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Box blur in plain Java (no RenderScript): each pixel becomes the mean of its neighbours within
 * radius, along rows and then along columns.
 */
public class BlurUtils {

    public Bitmap blur(Context context, Bitmap image, float radius) {
        int width = image.getWidth();
        int height = image.getHeight();
        int r = Math.max(1, Math.round(radius));
        int[] pixels = new int[width * height];
        int[] rows = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        pass(pixels, rows, height, width, width, 1, r);
        pass(rows, pixels, width, height, 1, width, r);
        Bitmap blurred = image.copy(Bitmap.Config.ARGB_8888, true);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /**
     * Averages each of lines runs of length pixels: line i, pixel j sits at i * lineStep + j * step.
     */
    private static void pass(int[] in, int[] out, int lines, int length, int lineStep, int step, int r) {
        for (int i = 0; i < lines; i++) {
            for (int j = 0; j < length; j++) {
                int a = 0, red = 0, green = 0, blue = 0, n = 0;
                for (int k = Math.max(0, j - r); k <= Math.min(length - 1, j + r); k++, n++) {
                    int c = in[i * lineStep + k * step];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    green += (c >> 8) & 0xff;
                    blue += c & 0xff;
                }
                out[i * lineStep + j * step] = (a / n) << 24 | (red / n) << 16 | (green / n) << 8 | blue / n;
            }
        }
    }
}
