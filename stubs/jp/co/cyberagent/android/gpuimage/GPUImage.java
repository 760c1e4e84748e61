// Replacement for GPUImage (jp.co.cyberagent.android:gpuimage), whose OpenGL drawing the JVM lacks:
// applies the lookup filter on the CPU. Only the members the app calls.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {
    private Bitmap image;
    private GPUImageFilter filter = new GPUImageFilter();

    public GPUImage(Context context) {
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** The image with the filter applied, as a new bitmap. */
    public Bitmap getBitmapWithFilterApplied() {
        return filter.applyOnCpu(image);
    }
}
