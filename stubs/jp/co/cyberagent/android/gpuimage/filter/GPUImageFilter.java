package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

/**
 * Replacement for GPUImageFilter (see GPUImage): the plain filter leaves the image as it is.
 */
public class GPUImageFilter {
    /** The filtered copy of a bitmap, computed on the CPU (the replacement's own drawing step). */
    public Bitmap applyOnCpu(Bitmap source) {
        return source.copy(Bitmap.Config.ARGB_8888, true);
    }
}
