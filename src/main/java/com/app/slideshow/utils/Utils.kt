package com.app.slideshow.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.os.Environment
import android.util.DisplayMetrics
import android.util.Log
import com.app.slideshow.application.MainApp
import transition.TransitionInfo
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.util.Locale

/**
 * The app's shared helpers: screen metrics, time labels, the app's folders and files, GL shader
 * helpers, and the editor's transitions and lookup (LUT) filters.
 */
object Utils {
    private const val TAG = "Utils"

    /** Share of the screen width that the square editor preview takes. */
    private const val VIDEO_PREVIEW_SCALE = 0.8f

    /** One text colour a line ("#RRGGBB" or "#AARRGGBB"), in assets. */
    private const val TEXT_COLOR_FILE = "text_colors.txt"

    private fun context(): Context = MainApp.getApplicationContext()

    // ---------------------------------------------------------------- screen

    /** Display density (px per dp); the system's when no context is given. */
    @JvmStatic
    @JvmOverloads
    fun density(context: Context? = null): Float {
        val resources = context?.resources ?: Resources.getSystem()
        return resources.displayMetrics.density
    }

    /** Screen width in px. */
    @JvmStatic
    fun screenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    /** Width and height of the screen in px: [width, height]. */
    @JvmStatic
    fun getScreenSize(context: Context): IntArray {
        val metrics: DisplayMetrics = if (context is Activity) {
            DisplayMetrics().also {
                @Suppress("DEPRECATION")
                context.windowManager.defaultDisplay.getMetrics(it)
            }
        } else {
            context.resources.displayMetrics
        }
        return intArrayOf(metrics.widthPixels, metrics.heightPixels)
    }

    @JvmStatic
    fun videoPreviewScale(): Float = VIDEO_PREVIEW_SCALE

    // ---------------------------------------------------------------- time

    /** Whole seconds as "mm:ss", or "h:mm:ss" from one hour on. Negative values count as 0. */
    @JvmStatic
    fun convertSecToTimeString(seconds: Long): String {
        val total = if (seconds < 0) 0 else seconds
        val h = total / 3600
        val m = (total % 3600) / 60
        val s = total % 60
        return if (h > 0) {
            String.format(Locale.US, "%d:%02d:%02d", h, m, s)
        } else {
            String.format(Locale.US, "%02d:%02d", m, s)
        }
    }

    @JvmStatic
    fun convertSecToTimeString(seconds: Int): String = convertSecToTimeString(seconds.toLong())

    /**
     * Duration of an MP4/MOV file in ms, read from its movie header (moov/mvhd).
     * Throws IOException when the file has no readable movie header.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun getVideoDuration(path: String): Int {
        RandomAccessFile(path, "r").use { file ->
            val moov = findBox(file, 0, file.length(), "moov")
                ?: throw IOException("No moov box in $path")
            val mvhd = findBox(file, moov.first, moov.second, "mvhd")
                ?: throw IOException("No mvhd box in $path")
            file.seek(mvhd.first)
            val version = file.readUnsignedByte()
            file.skipBytes(3) // flags
            val timescale: Long
            val duration: Long
            if (version == 1) {
                file.skipBytes(16) // creation and modification time
                timescale = file.readInt().toLong() and 0xffffffffL
                duration = file.readLong()
            } else {
                file.skipBytes(8)
                timescale = file.readInt().toLong() and 0xffffffffL
                duration = file.readInt().toLong() and 0xffffffffL
            }
            if (timescale <= 0) throw IOException("Bad timescale in $path")
            return (duration * 1000 / timescale).toInt()
        }
    }

    /**
     * Looks for a box of the given type among the boxes between start and end; returns the
     * start and end of its content.
     */
    private fun findBox(file: RandomAccessFile, start: Long, end: Long, type: String): Pair<Long, Long>? {
        var pos = start
        while (pos + 8 <= end) {
            file.seek(pos)
            var size = file.readInt().toLong() and 0xffffffffL
            val typeBytes = ByteArray(4)
            file.readFully(typeBytes)
            var header = 8L
            if (size == 1L) {
                size = file.readLong()
                header = 16L
            } else if (size == 0L) {
                size = end - pos
            }
            if (size < header) return null
            if (String(typeBytes, Charsets.ISO_8859_1) == type) {
                return Pair(pos + header, minOf(pos + size, end))
            }
            pos += size
        }
        return null
    }

    // ---------------------------------------------------------------- folders and files

    private fun externalOrInternal(type: String?): File {
        val ctx = context()
        return ctx.getExternalFilesDir(type) ?: File(ctx.filesDir, type ?: "")
    }

    private fun ensureFolder(folder: File): String {
        if (!folder.exists()) folder.mkdirs()
        return folder.absolutePath
    }

    /** The folder of exported videos (created when missing). */
    @JvmStatic
    fun getOutputVideoParentPath(): String {
        return ensureFolder(File(externalOrInternal(Environment.DIRECTORY_MOVIES), "MyStudio"))
    }

    /** Folder of the theme videos. */
    @JvmStatic
    fun getThemeFolderPath(): String {
        return ensureFolder(File(context().filesDir, "theme"))
    }

    /** Folder the bundled audio tracks are copied to. */
    @JvmStatic
    val audioDefaultFolderPath: String
        get() = File(externalOrInternal(Environment.DIRECTORY_MUSIC), "audio").absolutePath

    private fun tempFolder(): File {
        val folder = File(context().cacheDir, "temp")
        ensureFolder(folder)
        return folder
    }

    /** A new file path in the temp folder for an audio cut, with the given extension. */
    @JvmStatic
    fun getTempAudioOutPutFile(extension: String): String {
        return File(tempFolder(), "audio_${System.currentTimeMillis()}.$extension").absolutePath
    }

    /** Writes the sticker bitmap as a PNG into the temp folder and returns its path. */
    @JvmStatic
    fun saveStickerToTemp(bitmap: Bitmap): String {
        val file = File(tempFolder(), "sticker_${System.nanoTime()}.png")
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        }
        return file.absolutePath
    }

    /** Deletes everything in the temp folder. */
    @JvmStatic
    fun clearTemp() {
        File(context().cacheDir, "temp").listFiles()?.forEach { it.deleteRecursively() }
    }

    /** Free space, in MB, of the storage that holds the exported videos. */
    @JvmStatic
    val availableSpaceInMB: Long
        get() = File(getOutputVideoParentPath()).usableSpace / (1024L * 1024L)

    /** The text colours of the editor, from assets/text_colors.txt. */
    @JvmStatic
    fun readTextColorFile(): ArrayList<String> {
        val colors = ArrayList<String>()
        try {
            context().assets.open(TEXT_COLOR_FILE).bufferedReader().useLines { lines ->
                lines.map { it.trim() }.filter { it.isNotEmpty() }.forEach { colors.add(it) }
            }
        } catch (e: IOException) {
            Log.e(TAG, "Cannot read $TEXT_COLOR_FILE", e)
        }
        return colors
    }

    /** Decodes an image file, scaled down by powers of two to at most 1024 px a side. */
    @JvmStatic
    fun getBitmapFromFilePath(path: String): Bitmap {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        FileInputStream(path).use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= 1024 || bounds.outHeight / (sample * 2) >= 1024) {
            sample *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        return FileInputStream(path).use { BitmapFactory.decodeStream(it, null, options) }
            ?: throw FileNotFoundException("Cannot decode image $path")
    }

    /** Decodes an image from the app's assets, e.g. "lut/NONE.webp". */
    @JvmStatic
    fun getBitmapFromAsset(assetPath: String): Bitmap {
        return context().assets.open(assetPath).use { BitmapFactory.decodeStream(it) }
            ?: throw FileNotFoundException("Cannot decode asset $assetPath")
    }

    // ---------------------------------------------------------------- OpenGL

    /** Compiles a shader and returns its handle; throws when it does not compile. */
    @JvmStatic
    fun compileShader(shaderType: Int, shaderSource: String): Int {
        var handle = GLES20.glCreateShader(shaderType)
        if (handle != 0) {
            GLES20.glShaderSource(handle, shaderSource)
            GLES20.glCompileShader(handle)
            val status = IntArray(1)
            GLES20.glGetShaderiv(handle, GLES20.GL_COMPILE_STATUS, status, 0)
            if (status[0] == 0) {
                Log.e(TAG, "Error compiling shader: " + GLES20.glGetShaderInfoLog(handle))
                GLES20.glDeleteShader(handle)
                handle = 0
            }
        }
        if (handle == 0) throw RuntimeException("Error creating shader.")
        return handle
    }

    /**
     * Links the two shaders into a program, binding each attribute name to its index, and
     * returns the program handle; throws when it does not link.
     */
    @JvmStatic
    fun createAndLinkProgram(vertexShaderHandle: Int, fragmentShaderHandle: Int, attributes: Array<String>?): Int {
        var handle = GLES20.glCreateProgram()
        if (handle != 0) {
            GLES20.glAttachShader(handle, vertexShaderHandle)
            GLES20.glAttachShader(handle, fragmentShaderHandle)
            attributes?.forEachIndexed { index, name ->
                GLES20.glBindAttribLocation(handle, index, name)
            }
            GLES20.glLinkProgram(handle)
            val status = IntArray(1)
            GLES20.glGetProgramiv(handle, GLES20.GL_LINK_STATUS, status, 0)
            if (status[0] == 0) {
                Log.e(TAG, "Error linking program: " + GLES20.glGetProgramInfoLog(handle))
                GLES20.glDeleteProgram(handle)
                handle = 0
            }
        }
        if (handle == 0) throw RuntimeException("Error creating program.")
        return handle
    }

    // ---------------------------------------------------------------- transitions

    /** The pages of the transition picker. */
    enum class TransitionCategory {
        BASIC,
        DIMENSIONS,
        MASK,
        CAMERA
    }

    /**
     * A change from one slide to the next. xfade names the FFmpeg xfade transition the export
     * uses; title is the name shown under its preview.
     */
    enum class TransitionType(
        val category: TransitionCategory,
        val xfade: String,
        val title: String
    ) {
        FADE(TransitionCategory.BASIC, "fade", "Fade"),
        DISSOLVE(TransitionCategory.BASIC, "dissolve", "Dissolve"),
        FADE_BLACK(TransitionCategory.BASIC, "fadeblack", "Fade black"),
        FADE_WHITE(TransitionCategory.BASIC, "fadewhite", "Fade white"),
        FADE_GRAYS(TransitionCategory.BASIC, "fadegrays", "Fade gray"),
        WIPE_LEFT(TransitionCategory.BASIC, "wipeleft", "Wipe left"),
        WIPE_RIGHT(TransitionCategory.BASIC, "wiperight", "Wipe right"),
        WIPE_UP(TransitionCategory.BASIC, "wipeup", "Wipe up"),
        WIPE_DOWN(TransitionCategory.BASIC, "wipedown", "Wipe down"),

        SLIDE_LEFT(TransitionCategory.DIMENSIONS, "slideleft", "Slide left"),
        SLIDE_RIGHT(TransitionCategory.DIMENSIONS, "slideright", "Slide right"),
        SLIDE_UP(TransitionCategory.DIMENSIONS, "slideup", "Slide up"),
        SLIDE_DOWN(TransitionCategory.DIMENSIONS, "slidedown", "Slide down"),
        SMOOTH_LEFT(TransitionCategory.DIMENSIONS, "smoothleft", "Smooth left"),
        SMOOTH_RIGHT(TransitionCategory.DIMENSIONS, "smoothright", "Smooth right"),
        SMOOTH_UP(TransitionCategory.DIMENSIONS, "smoothup", "Smooth up"),
        SMOOTH_DOWN(TransitionCategory.DIMENSIONS, "smoothdown", "Smooth down"),
        SQUEEZE_H(TransitionCategory.DIMENSIONS, "squeezeh", "Squeeze"),
        SQUEEZE_V(TransitionCategory.DIMENSIONS, "squeezev", "Squeeze up"),

        CIRCLE_OPEN(TransitionCategory.MASK, "circleopen", "Circle open"),
        CIRCLE_CLOSE(TransitionCategory.MASK, "circleclose", "Circle close"),
        CIRCLE_CROP(TransitionCategory.MASK, "circlecrop", "Circle crop"),
        RECT_CROP(TransitionCategory.MASK, "rectcrop", "Rect crop"),
        RADIAL(TransitionCategory.MASK, "radial", "Radial"),
        VERT_OPEN(TransitionCategory.MASK, "vertopen", "Vertical open"),
        HORZ_OPEN(TransitionCategory.MASK, "horzopen", "Horizontal open"),
        DIAG_TL(TransitionCategory.MASK, "diagtl", "Diagonal"),
        HL_SLICE(TransitionCategory.MASK, "hlslice", "Slices"),

        ZOOM_IN(TransitionCategory.CAMERA, "zoomin", "Zoom in"),
        DISTANCE(TransitionCategory.CAMERA, "distance", "Distance"),
        PIXELIZE(TransitionCategory.CAMERA, "pixelize", "Pixelize"),
        BLUR(TransitionCategory.CAMERA, "hblur", "Blur"),
        FADE_FAST(TransitionCategory.CAMERA, "fadefast", "Flash")
    }

    /** The editor's description of a transition type: its type, page and name. */
    @JvmStatic
    fun getTransitionByType(type: TransitionType): TransitionInfo? {
        return TransitionInfo(type, type.category, type.title)
    }

    // ---------------------------------------------------------------- lookup filters

    /** A colour lookup filter; its LUT image is assets/lut/<name>.webp (NONE: identity LUT). */
    enum class LookupType {
        NONE,
        WARM,
        COOL,
        VIVID,
        VINTAGE,
        SEPIA,
        MONO,
        FADED
    }

    /** The filters offered in the editor, in order. */
    @JvmStatic
    val lookupDataList: ArrayList<LookupType> = arrayListOf(*LookupType.values())
}
