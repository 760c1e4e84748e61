/*
 * Reads the editor's bundle, then on a worker thread builds the FFmpeg arguments through
 * VideoCommands and hands them to a CommandExecutor started from the UI thread. Lookup filters are
 * turned into Hald CLUT files first, cached per filter type. Progress callbacks become a
 * percentage of the slides' total length. Completion, cancel, back and destroy all meet in the
 * cancelled and finished flags, which decide whether the output is kept and shared or deleted.
 */
package com.app.slideshow.ui.process_video

import analytics.Analytics
import android.os.Bundle
import android.util.Log
import app.media.ThemeData
import app.slideshow.databinding.ExportProgressBinding
import com.app.slideshow.base.BaseActivity
import com.app.slideshow.custom_view.custom_imageshow.ImageSlideData
import com.app.slideshow.ui.share_video.ShareVideoActivity
import com.app.slideshow.utils.Utils
import com.bumptech.glide.Glide
import com.octool.slideshow.R
import command.CommandExecutor
import command.VideoCommands
import media.StickerData
import java.io.File
import java.io.FileOutputStream

/**
 * Writes the slideshow handed over by the editor (the "bundle" extra of exportInBackground) as an
 * MP4 with FFmpeg, showing FFmpeg's progress. Cancel stops FFmpeg and removes the partial file; on
 * success the file is scanned and the share screen opens on it.
 */
class ProcessVideoActivity : BaseActivity() {
    private lateinit var binding: ExportProgressBinding
    private var executor: CommandExecutor? = null
    private var outputPath = ""
    /**
     * Set by cancel, back or destroy; a worker that finishes building after that never starts
     * FFmpeg.
     */
    @Volatile
    private var cancelled = false
    /**
     * Makes onExportFinished act only once, and tells onDestroy whether a partial file may remain.
     */
    private var finished = false

    override fun bindViews() {
        binding = ExportProgressBinding.inflate(layoutInflater)
        initView(binding.root)
        setHeaderTitle(getString(R.string.label_export))
        binding.progressLabel.text = getString(R.string.process_video_progress, 0)
        Analytics.logScreen("processVideo")
    }

    override fun setupListeners() {
        binding.cancelButton.setOnClickListener { cancelExport() }
        // Without the editor's bundle there is nothing to export, so the screen closes at once.
        val bundle = intent.getBundleExtra("bundle")
        if (bundle == null) {
            finish()
            return
        }
        bundle.getString("firstPhotoPath")?.let { path ->
            if (path.isNotEmpty()) Glide.with(this).load(File(path)).into(binding.art)
        }
        startExport(bundle)
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun startExport(bundle: Bundle) {
        // Missing or mistyped entries become empty lists, and with no slides the screen ends
        // before any work starts.
        val slides = bundle.getSerializable("imageDataList") as? ArrayList<ImageSlideData> ?: ArrayList()
        val stickers = bundle.getSerializable("stickerDataList") as? ArrayList<StickerData> ?: ArrayList()
        val musicPath = bundle.getString("musicPath")
        val musicVolume = bundle.getFloat("musicVolume", 1f)
        val themeData = bundle.getSerializable("themeData") as? ThemeData
        val width = bundle.getInt("videoQuality")
        val bitRate = bundle.getInt("bitRare")
        // Resolved before the worker starts, so cancel and destroy know which file to delete.
        outputPath = outputFile(bundle.getString("filename") ?: "").absolutePath
        if (slides.isEmpty()) {
            finish()
            return
        }
        Thread {
            // The lookup filters become Hald CLUT images before FFmpeg starts.
            val cluts = HashMap<Utils.LookupType, String?>()
            val commandSlides = slides.map { slide ->
                val clut = if (slide.lookupType == Utils.LookupType.NONE) null
                else cluts.getOrPut(slide.lookupType) { prepareHaldClut(slide.lookupType) }
                VideoCommands.Slide(slide.fromImagePath, slide.transitionPlaytime, slide.transitionType.xfade, clut)
            }
            val total = VideoCommands.totalDuration(commandSlides)
            // Music or theme files that are missing on disk are left out of the command rather
            // than failing it.
            val music = musicPath?.takeIf { it.isNotEmpty() && File(it).exists() }
            val theme = themeData?.path?.takeIf { it.isNotEmpty() && File(it).exists() }
            val command = VideoCommands.buildSlideshow(
                commandSlides, width, bitRate, music, musicVolume,
                stickers.map { VideoCommands.Sticker(it.path, it.startTimeMilSec, it.endTimeMilSec) },
                theme, outputPath
            )
            File(outputPath).parentFile?.mkdirs()
            val commandExecutor = CommandExecutor(command).setOnProgressListener { timeMs ->
                val percent = if (total > 0) (timeMs * 100 / total).toInt().coerceIn(0, 100) else 0
                runOnUiThread { binding.progressLabel.text = getString(R.string.process_video_progress, percent) }
            }
            // The executor is stored and started on the UI thread, where cancel also runs, so a
            // cancel either finds it or keeps it from starting.
            runOnUiThread {
                if (cancelled) return@runOnUiThread
                executor = commandExecutor
                commandExecutor.execute { success -> onExportFinished(success, commandExecutor) }
            }
        }.start()
    }

    /** The .mp4 to write: the editor passes its path; a bare name goes into the video folder. */
    private fun outputFile(filename: String): File {
        // A path starting with "/" is used as given; otherwise "trip" becomes trip.mp4 and
        // "trip.mp4" stays as it is, both placed in the video folder.
        if (filename.startsWith("/")) return File(filename)
        val name = if (filename.endsWith(".mp4")) filename else "$filename.mp4"
        return File(Utils.getOutputVideoParentPath(), name)
    }

    /**
     * Turns assets/lut/<type>.webp (the preview's 512 x 512 lookup image: 8 x 8 tiles of 64 x 64,
     * blue picking the tile, red and green the place in it) into a Hald CLUT of level 8 (red
     * fastest, then green, then blue), which FFmpeg's haldclut filter applies. Null when the image
     * can't be read.
     */
    private fun prepareHaldClut(type: Utils.LookupType): String? {
        return try {
            val dir = File(cacheDir, "temp").apply { mkdirs() }
            val webp = File(dir, "lut_${type.name}.webp")
            assets.open("lut/${type.name}.webp").use { input ->
                FileOutputStream(webp).use { input.copyTo(it) }
            }
            val raw = File(dir, "lut_${type.name}.rgb")
            val decoded = CommandExecutor(
                arrayOf("-y", "-i", webp.absolutePath, "-f", "rawvideo", "-pix_fmt", "rgb24", raw.absolutePath)
            ).executeSync()
            if (!decoded) return null
            val src = raw.readBytes()
            // Anything other than 512 x 512 pixels of 3 bytes each (786432 bytes) is rejected.
            if (src.size != 512 * 512 * 3) return null
            val hald = ByteArray(512 * 512 * 3)
            var i = 0
            // For b = 10 the tile sits in column 2, row 1, starting at x 128, y 64; for b, g, r =
            // 0, 1, 2 the source byte is ((0 + 1) * 512 + 0 + 2) * 3 = 1542.
            for (b in 0 until 64) {
                val tileX = (b % 8) * 64
                val tileY = (b / 8) * 64
                for (g in 0 until 64) {
                    for (r in 0 until 64) {
                        val s = ((tileY + g) * 512 + tileX + r) * 3
                        hald[i++] = src[s]
                        hald[i++] = src[s + 1]
                        hald[i++] = src[s + 2]
                    }
                }
            }
            val ppm = File(dir, "hald_${type.name}.ppm")
            FileOutputStream(ppm).use {
                // A binary PPM (P6) header with width, height and maximum value 255, followed by
                // the RGB bytes row by row.
                it.write("P6\n512 512\n255\n".toByteArray())
                it.write(hald)
            }
            ppm.absolutePath
        } catch (e: Exception) {
            Log.e("ProcessVideoActivity", "Cannot read the lookup image of $type", e)
            null
        }
    }

    private fun onExportFinished(success: Boolean, commandExecutor: CommandExecutor) {
        // A second call is ignored; after a cancel, the first call only deletes the output.
        if (finished) return
        finished = true
        executor = null
        if (cancelled) {
            File(outputPath).delete()
            return
        }
        if (success) {
            binding.progressLabel.text = getString(R.string.process_video_progress, 100)
            Analytics.logEvent("export_done")
            broadcastMediaScan(outputPath)
            ShareVideoActivity.start(this, outputPath, fromProcess = true, editToThis = true)
            finish()
        } else {
            // FFmpeg's output is logged to explain the failure, then the partial file is removed.
            Log.e("ProcessVideoActivity", commandExecutor.getOutput())
            File(outputPath).delete()
            showToast(getString(R.string.process_video_failed))
            finish()
        }
    }

    private fun cancelExport() {
        Analytics.logClick("export_cancel")
        cancelled = true
        executor?.cancel()
        if (outputPath.isNotEmpty()) File(outputPath).delete()
        finish()
    }

    override fun onBackPressed() {
        cancelExport()
    }

    override fun onDestroy() {
        // Leaving the screen stops the export; a file left unfinished is removed.
        if (!finished) {
            cancelled = true
            executor?.cancel()
            if (outputPath.isNotEmpty()) File(outputPath).delete()
        }
        super.onDestroy()
    }
}
