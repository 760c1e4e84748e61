package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

/**
 * Replacement for GPUImageTwoInputFilter (see GPUImage): a filter with a second input image.
 */
public class GPUImageTwoInputFilter extends GPUImageFilter {
    protected Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
