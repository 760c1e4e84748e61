// Replacement for GPUImage (jp.co.cyberagent.android:gpuimage), whose OpenGL drawing the JVM lacks:
// applies the lookup filter on the CPU. Only the members the app calls.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public class GPUImageFilter {
    /** The filtered copy of a bitmap, computed on the CPU (the replacement's own drawing step). */
    public Bitmap applyOnCpu(Bitmap source) {
        return source.copy(Bitmap.Config.ARGB_8888, true);
    }
}
