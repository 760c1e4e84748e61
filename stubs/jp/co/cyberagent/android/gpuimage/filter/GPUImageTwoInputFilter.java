// Replacement for GPUImage (jp.co.cyberagent.android:gpuimage), whose OpenGL drawing the JVM lacks:
// applies the lookup filter on the CPU. Only the members the app calls.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public class GPUImageTwoInputFilter extends GPUImageFilter {
    protected Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
