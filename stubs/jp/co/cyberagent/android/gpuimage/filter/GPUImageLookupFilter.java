// Replacement for GPUImage (jp.co.cyberagent.android:gpuimage), whose OpenGL drawing the JVM lacks:
// applies the lookup filter on the CPU. Only the members the app calls.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

/**
 * Maps each pixel's colour through the lookup table image (the usual 512 x 512 LUT: 8 x 8 tiles of
 * 64 x 64, blue picks the tile, red and green the place in it), mixing the two tiles around the blue
 * value, as the library's shader does.
 */
public class GPUImageLookupFilter extends GPUImageTwoInputFilter {
    private float intensity = 1.0f;

    @Override
    public Bitmap applyOnCpu(Bitmap source) {
        if (bitmap == null) {
            return super.applyOnCpu(source);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int lutWidth = bitmap.getWidth();
        int lutHeight = bitmap.getHeight();
        int[] lut = new int[lutWidth * lutHeight];
        bitmap.getPixels(lut, 0, lutWidth, 0, 0, lutWidth, lutHeight);
        float tileWidth = lutWidth / 8f;
        float tileHeight = lutHeight / 8f;
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            float r = ((color >> 16) & 0xff) / 255f;
            float g = ((color >> 8) & 0xff) / 255f;
            float blue = (color & 0xff) / 255f * 63f;
            int quad1 = (int) Math.floor(blue);
            int quad2 = (int) Math.ceil(blue);
            int c1 = lut[lutIndex(quad1, r, g, tileWidth, tileHeight, lutWidth, lutHeight)];
            int c2 = lut[lutIndex(quad2, r, g, tileWidth, tileHeight, lutWidth, lutHeight)];
            float f = blue - quad1;
            int nr = mix((c1 >> 16) & 0xff, (c2 >> 16) & 0xff, f);
            int ng = mix((c1 >> 8) & 0xff, (c2 >> 8) & 0xff, f);
            int nb = mix(c1 & 0xff, c2 & 0xff, f);
            nr = mix((color >> 16) & 0xff, nr, intensity);
            ng = mix((color >> 8) & 0xff, ng, intensity);
            nb = mix(color & 0xff, nb, intensity);
            pixels[i] = (color & 0xff000000) | (nr << 16) | (ng << 8) | nb;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static int lutIndex(int quad, float r, float g, float tileWidth, float tileHeight,
                                int lutWidth, int lutHeight) {
        int qy = quad / 8;
        int qx = quad - qy * 8;
        int x = Math.min(lutWidth - 1, (int) (qx * tileWidth + r * (tileWidth - 1) + 0.5f));
        int y = Math.min(lutHeight - 1, (int) (qy * tileHeight + g * (tileHeight - 1) + 0.5f));
        return y * lutWidth + x;
    }

    private static int mix(int a, int b, float f) {
        return Math.round(a + (b - a) * f);
    }
}
