/*
 * Draws frames of a looping MediaPlayer video onto a full-viewport quad through a GL external
 * texture. setVideo sets the viewport and tears down the previous program, texture, SurfaceTexture
 * and player, then calls setupRenderer. setupRenderer builds new GL objects and, once a path is
 * set, preparePlayer attaches a player to a Surface over the SurfaceTexture. Each decoded frame
 * sets frameAvailable through onFrameAvailable, and drawFrame latches the newest frame and its
 * transform under the object's lock before drawing. setVideo and drawFrame must run on the thread
 * that holds the GL context.
 */
package app.video

import android.graphics.Point
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import android.util.Size
import android.view.Surface
import com.app.slideshow.utils.Utils
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

class VideoDrawer : SurfaceTexture.OnFrameAvailableListener {

    private val floatSize = Float.SIZE_BYTES
    private val vertexStride = 3 * floatSize  // 3 coords per vertex, 4 bytes per coord
    private val textureStride = 2 * floatSize  // 2 coords per vertex, 4 bytes per coord
    private val vertexOffset = 0
    private val textureOffset = 0
    /**
     * Corners are in triangle-strip order, so vertices 0-1-2 and 1-2-3 form two triangles that
     * cover clip space from -1 to 1.
     */
    private val vertexCoords = floatArrayOf(
        -1.0f, -1.0f, 0.0f,  // 0 bottom left
        1.0f, -1.0f, 0.0f,  // 1 bottom right
        -1.0f, 1.0f, 0.0f,  // 2 top left
        1.0f, 1.0f, 0.0f // 3 top right
    )

    /**
     * These corners match vertexCoords one to one, and stMatrix maps them into the frame's actual
     * texture space.
     */
    private val textureCoords = floatArrayOf(
        0.0f, 0.0f,  // 0 bottom left
        1.0f, 0.0f,  // 1 bottom right
        0.0f, 1.0f,  // 2 top left
        1.0f, 1.0f // 3 top right
    )

    private val textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES

    /**
     * This is reset to identity on every draw, so the quad fills the viewport unchanged.
     */
    private val mvpMatrix = FloatArray(16)
    /**
     * This holds the SurfaceTexture's transform and is refreshed whenever a new frame is latched;
     * it stays identity until then.
     */
    private val stMatrix = FloatArray(16)

    private var programHandle: Int = 0
    private var textureId: Int = 0
    private var positionHandle: Int = 0
    private var texCoordHandle: Int = 0
    private var mvpMatrixHandle: Int = 0
    private var stMatrixHandle: Int = 0

    // Surface to place video bitmaps in.
    private lateinit var surfaceTexture: SurfaceTexture

    // Set when the surface texture has a new frame to latch
    private var frameAvailable = false

    private var mediaPlayer: MediaPlayer? = null

    /**
     * The value "none" means no video is set, and setupRenderer then skips creating a player.
     */
    private var videoPath: String = "none"

    // Simple vertex shader.
    private val vertexShaderCode = "uniform mat4 uMVPMatrix;\n" +
            "uniform mat4 uSTMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "  gl_Position = uMVPMatrix * aPosition;\n" +
            "  vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
            "}\n"


    // Fragment shader for the external video texture; near-black pixels are discarded.
    private val fragmentShaderCode="#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "vec4 p = texture2D(sTexture, vTextureCoord); if(p.g<0.1 && p.r < 0.1 && p.b<0.1)discard;gl_FragColor = p;\n" +
            "}\n"

    /**
     * glVertexAttribPointer needs direct memory in native byte order. The 12 floats take 48 bytes,
     * and the position is reset to 0 after put so reading starts at vertex 0.
     */
    private var vertexBuffer: FloatBuffer = ByteBuffer.allocateDirect(vertexCoords.size * Float.SIZE_BYTES)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .put(vertexCoords)
        .also { it.position(0) }

    /**
     * This uses the same layout as vertexBuffer: 8 floats in 32 bytes, read from position 0.
     */
    private var textureBuffer: FloatBuffer = ByteBuffer.allocateDirect(textureCoords.size * Float.SIZE_BYTES)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .put(textureCoords)
        .also { it.position(0) }

    // Setup an initial identity matrix for the surface texture.
    init {
        Matrix.setIdentityM(stMatrix, 0)
    }


    /**
     * Swaps in a new video by setting the viewport, dropping the old program, texture, surface
     * texture and player, then rebuilding GL state. It must run on the GL thread.
     */
    fun setVideo(videoPath: String, size: Size, point: Point) {
        // The video is placed at point with the given size in window pixels, and the identity MVP
        // in drawFrame stretches the quad to exactly this rectangle.
        GLES20.glViewport(point.x, point.y, size.width, size.height)
        this.videoPath = videoPath
        // On the first call both handles are still 0, a name that GL ignores when deleting.
        GLES20.glDeleteProgram(programHandle)
        GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
        // The isInitialized check covers the first call, before setupRenderer has created a
        // surface texture.
        if (::surfaceTexture.isInitialized) surfaceTexture.release()
        mediaPlayer?.release()
        setupRenderer()
    }


    /**
     * Remembers whether the player should run, so a newly prepared player either starts or stays
     * paused.
     */
    private var playbackRequested = true;

    /**
     * surfaceTexture must already exist, which is why setupRenderer calls this only after creating
     * it.
     */
    fun preparePlayer() {
        val surface = Surface(surfaceTexture)

        mediaPlayer = MediaPlayer().apply {
            setDataSource(videoPath)
            setSurface(surface)
            setOnCompletionListener(MediaPlayer.OnCompletionListener { mp: MediaPlayer? -> })
            // When prepared, the player seeks to the start, turns looping on and then follows
            // playbackRequested.
            setOnPreparedListener { mp ->
                mediaPlayer?.seekTo(0)
                mediaPlayer?.isLooping = true
                if (playbackRequested) {
                    startPlayback()
                } else {
                    pausePlayback()
                }
            }
            isLooping = true
        }

        surface.release()

        // A player that fails to prepare is released, so no broken player is kept.
        try {
            mediaPlayer?.prepare()
        } catch(_: Exception) {
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    /**
     * The latch is locked because onFrameAvailable may fire on a different thread from drawing.
     */
    fun drawFrame() {
        synchronized(this) {
            // updateTexImage runs only after a new frame has arrived; otherwise the last latched
            // image is drawn again with its stMatrix.
            if (frameAvailable) {
                surfaceTexture.updateTexImage()
                surfaceTexture.getTransformMatrix(stMatrix)
                frameAvailable = false
            }
        }

        GLES20.glUseProgram(programHandle)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(textureTarget, textureId)

        vertexBuffer.position(vertexOffset)
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, vertexStride, vertexBuffer)
        GLES20.glEnableVertexAttribArray(positionHandle)

        textureBuffer.position(textureOffset)
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, textureStride, textureBuffer)
        GLES20.glEnableVertexAttribArray(texCoordHandle)

        Matrix.setIdentityM(mvpMatrix, 0)
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0)
        GLES20.glUniformMatrix4fv(stMatrixHandle, 1, false, stMatrix, 0)

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        // glFinish blocks until GL has executed every queued command.
        GLES20.glFinish()
    }

    fun pausePlayback() {
        // playbackRequested is cleared only when a player exists and is actually playing.
        if (mediaPlayer?.isPlaying == true){
            mediaPlayer?.pause()
            playbackRequested = false
        }
    }

    fun startPlayback() {
        // Nothing happens without a player, and the flag is set only when playback actually
        // starts.
        mediaPlayer?.run{
            if (!isPlaying){
                start()
                playbackRequested = true
            }
        }
    }

    /**
     * Objects are built in dependency order: the program, its locations, the texture, the
     * SurfaceTexture on that texture and finally the player, which needs the SurfaceTexture.
     */
    fun setupRenderer() {
        // Setup shader programs
        programHandle = Utils.createAndLinkProgram(
            Utils.compileShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode),
            Utils.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode),
            arrayOf("uSTMatrix", "uMVPMatrix", "aTextureCoord")
        )

        positionHandle = GLES20.glGetAttribLocation(programHandle, "aPosition")
        texCoordHandle = GLES20.glGetAttribLocation(programHandle, "aTextureCoord")
        mvpMatrixHandle = GLES20.glGetUniformLocation(programHandle, "uMVPMatrix")
        stMatrixHandle = GLES20.glGetUniformLocation(programHandle, "uSTMatrix")

        val textureIds = IntArray(1)
        GLES20.glGenTextures(1, textureIds, 0)
        textureId = textureIds[0]

        surfaceTexture = SurfaceTexture(textureId).apply {
            setOnFrameAvailableListener(this@VideoDrawer)
        }
        GLES20.glBindTexture(textureTarget, textureId)
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)

        // Clears any flag left by the old surface texture, so drawFrame does not latch before the
        // new one has a frame.
        synchronized(this) {
            frameAvailable = false
        }

        if (videoPath != "none") preparePlayer()

    }

    /**
     * This only sets the flag; the frame is latched in drawFrame on the GL thread.
     */
    override fun onFrameAvailable(surfaceTexture: SurfaceTexture?) {
        synchronized(this) {
            frameAvailable = true
        }
    }

    /**
     * The position is in milliseconds, as MediaPlayer.seekTo takes it, and the call does nothing
     * without a player.
     */
    fun seekTo(position: Int) {
        mediaPlayer?.seekTo(position)
    }
}
