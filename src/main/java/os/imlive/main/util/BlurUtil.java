/*
 * Blurs a copy of a bitmap with a separable box blur. fastblur copies the source into a mutable
 * ARGB_8888 bitmap and reads its pixels into an array. It then runs blurLines twice, first along
 * rows into a temporary array and then along columns back into the first array, and writes the
 * pixels back.
 */
package os.imlive.main.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 图片模糊：对位图做横向、纵向各一遍的均值模糊，返回新的位图，原图不变
 */
public class BlurUtil {

    /**
     * @param radius 模糊半径（像素），小于 1 时不模糊，返回 null
     */
    public static Bitmap fastblur(Context context, Bitmap source, int radius) {
        if (source == null || radius < 1) {
            return null;
        }
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Row pass: each line is w pixels long, there are h lines, neighbours are 1 apart and
        // lines are w apart.
        blurLines(pixels, tmp, w, h, 1, w, radius);
        blurLines(tmp, pixels, h, w, w, 1, radius);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Averages each pixel with its neighbours within radius along one direction (step), line by line. */
    private static void blurLines(int[] in, int[] out, int length, int lines, int step, int lineStep, int radius) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                // Near the edges the window is cut rather than padded; with radius 2, pixel 0
                // averages only pixels 0 to 2, so n is 3.
                int from = Math.max(0, i - radius);
                int to = Math.min(length - 1, i + radius);
                long a = 0, r = 0, g = 0, b = 0;
                for (int k = from; k <= to; k++) {
                    int p = in[start + k * step];
                    // The unsigned shift keeps alpha in 0..255. The sums are long, so wide radii
                    // cannot overflow. Each output reads up to 2*radius+1 inputs.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                int n = to - from + 1;
                out[start + i * step] = (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
            }
        }
    }
}
