/*
 * Backs the main screens by holding lazily built helpers (a single-thread executor, an output
 * folder, a media player, fixed image names and banner ids) and by running image and network work.
 * beautify, detect and merge turn the repository's callback calls into LiveData through
 * noDialogAndToastEmit. The file helpers run inside launch and hand results to their callbacks on
 * the Main dispatcher. Saving decodes a file into a Bitmap and writes it as a JPEG row in
 * MediaStore, and every failure becomes onResult(false). pickImage feeds one compressed gallery
 * path to its callback, and checkSubscription reduces a billing task to one Boolean.
 */
package com.common.reshot.ui.main.viewmodel

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.ArrayMap
import android.util.Base64

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

import app.billing.BillingManager
import app.core.task.Task
import com.common.reshot.App
import app.lib.common.ImageEngineProvider
import app.face.repo.FaceRepository
import app.ui.ToastUtils
import app.util.FileUtils

import com.common.reshot.R
import com.common.reshot.base.viewmodel.BaseViewModel
import com.common.reshot.ui.main.model.BeautifulModel
import com.common.reshot.ui.main.model.DetectModel
import com.google.android.exoplayer2.SimpleExoPlayer
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

import okhttp3.RequestBody

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class MainViewModel(private val repository: FaceRepository) : BaseViewModel() {

    /**
     * With a single thread, submitted tasks run one at a time in submission order. The executor is
     * created on first access.
     */
    val cameraExecutor by lazy { Executors.newSingleThreadExecutor() }

    /**
     * Resolved once on first read, so later changes to storage state are not seen.
     */
    val outputDirectory by lazy { createOutputDirectory() }

    /**
     * Null when getExternalFilesDir returns null. loadAssetAsBase64 and saveBase64ToFile build
     * their paths from this value.
     */
    val baseFilePath by lazy {
        App.mApplication.getExternalFilesDir(Environment.DIRECTORY_MUSIC)?.absolutePath
    }

    /**
     * Built on first access with the application context, so it is not tied to any Activity.
     */
    val player by lazy {
        SimpleExoPlayer.Builder(App.mApplication).build()
    }

    /**
     * Fixed file names. Each lazy delegate only returns its constant on first read.
     */
    val female: String by lazy {
        "change_female.jpg"
    }
    val male: String by lazy {
        "change_male.jpg"
    }

    val age010: String by lazy {
        "iv_0_10.jpg"
    }
    val age1020: String by lazy {
        "iv_10_20.jpg"
    }
    val age2040: String by lazy {
        "iv_20_40.jpg"
    }
    val age4060: String by lazy {
        "iv_40_60.jpg"
    }
    val age60: String by lazy {
        "iv_60.jpg"
    }

    /**
     * Three mipmap resource ids, kept in list order.
     */
    val banner: ArrayList<Int> by lazy {
        arrayListOf(
            R.mipmap.image_banner_01,
            R.mipmap.image_banner_02,
            R.mipmap.image_banner_03
        )
    }

    /**
     * Prefers a folder named after the app under the first external media dir. The result of
     * mkdirs is ignored, and the exists check decides instead. With no media dir, or when the
     * folder could not be made, it falls back to internal filesDir.
     */
    fun createOutputDirectory(): File {
        val context = App.mApplication
        val mediaDir = context.externalMediaDirs.firstOrNull()?.let {
            File(it, context.resources.getString(R.string.app_name)).apply { mkdirs() }
        }

        return if (mediaDir != null && mediaDir.exists())
            mediaDir else context.filesDir
    }


    /**
     * The name is the current time in the given pattern plus the extension. Locale.US keeps the
     * digits ASCII on any device. Two calls within the pattern's smallest unit give the same file.
     */
    fun createTimestampedFile(baseFolder: File, format: String, extension: String): File =
        File(
            baseFolder,
            SimpleDateFormat(format, Locale.US).format(System.currentTimeMillis()) + extension
        )

    /**
     * The lambda hands the continuation to the repository. If the repository returns
     * COROUTINE_SUSPENDED, the coroutine waits for the resume. Any other return value is used
     * directly as the result.
     */
    fun beautify(body: ArrayMap<String, RequestBody>): LiveData<BeautifulModel> = noDialogAndToastEmit {
        suspendCoroutineUninterceptedOrReturn<BeautifulModel> { repository.beautify(body, it) }
    }

    /**
     * Same callback-to-coroutine bridge as beautify, yielding a DetectModel.
     */
    fun detect(body: ArrayMap<String, RequestBody>): LiveData<DetectModel> = noDialogAndToastEmit {
        suspendCoroutineUninterceptedOrReturn<DetectModel> { repository.detect(body, it) }
    }

    /**
     * Same bridge over mergeFace. The result type is shared with beautify.
     */
    fun merge(body: ArrayMap<String, RequestBody>): LiveData<BeautifulModel> = noDialogAndToastEmit {
        suspendCoroutineUninterceptedOrReturn<BeautifulModel> { repository.mergeFace(body, it) }
    }


    /**
     * Throws rather than returning a status, so saveBitmap's catch blocks decide the outcome.
     */
    fun writeBitmapToMediaStore(fileName: String, bitmap: Bitmap) {

        try {
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)

            // RELATIVE_PATH exists only from Q on. Older versions get an absolute path in DATA
            // instead.
            val pathColumn =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.MediaColumns.RELATIVE_PATH else MediaStore.MediaColumns.DATA
            var value: String? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) "DCIM/" else Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                ).path

            contentValues.put(pathColumn, value)

            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG")

            var outputStream: OutputStream? = null
            // insert returns null when the provider refuses the row. The stream then stays null
            // and the check below throws.
            val imageUri: Uri? = App.mApplication
                .contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            if (imageUri != null) {
                outputStream = App.mApplication.contentResolver.openOutputStream(imageUri)
                // use closes the stream even when compress or flush throws.
                outputStream?.use {
                    // Quality 100 is the highest JPEG quality, so the output can be much larger
                    // than the source. compress returns false when the stream fails.
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)) throw IOException(fileName)
                    // Pushes the bytes out before use closes the stream.
                    it.flush()
                }
            }
            // No row or no stream: the save fails.
            outputStream ?: throw FileNotFoundException(fileName)
        } catch (e: Exception) {
            // saveBitmap shows the error and reports the failure to its caller.
            throw e
        }
    }




    /**
     * decodeFile returns null for an unreadable path. Passing that null on throws
     * NullPointerException, which lands in the Exception branch and ends as onResult(false).
     */
    fun saveBitmap(path: String, onResult: (Boolean) -> Unit) {
        launch {
            val bitmap = BitmapFactory.decodeFile(path)
            // Millisecond timestamp, so two saves in the same millisecond share a display name.
            val filename = "rainbow_${System.currentTimeMillis()}.jpg"
            var fos: OutputStream? = null
            try {
                // Q and later go through writeBitmapToMediaStore. Older versions insert a row with
                // no path column.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    writeBitmapToMediaStore(filename, bitmap)
                } else {
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    }
                    val imageUri =
                        App.mApplication.contentResolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            contentValues
                        )
                    fos = imageUri?.let {
                        App.mApplication.contentResolver.openOutputStream(it)
                    }
                    // use closes the stream even when compress throws; no row, no stream or a failed
                    // compress is a failure.
                    (fos ?: throw FileNotFoundException(filename)).use {
                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)) throw IOException(filename)
                    }


                }
                // Success is reported only after the write has finished without throwing.
                withContext(Dispatchers.Main) {
                    ToastUtils.showResourceLong(R.string.saves_success1)
                    onResult.invoke(true)
                }
            } catch (e: FileNotFoundException) {
                ToastUtils.showError(e.toString())
                withContext(Dispatchers.Main) {
                    onResult.invoke(false)
                }
            } catch (e: IOException) {
                ToastUtils.showError(e.toString())
                withContext(Dispatchers.Main) {
                    onResult.invoke(false)
                }
            } catch (e: Exception) {
                ToastUtils.showError(e.toString())
                withContext(Dispatchers.Main) {
                    onResult.invoke(false)
                }
            }

        }

    }

    /**
     * Copies the asset named id into a new timestamped file under baseFilePath, then reads that
     * copy back as Base64. The copy is left on disk.
     */
    fun loadAssetAsBase64(id: String, block: ((String) -> Unit)) {
        launch {
            val context = App.mApplication
            val filename =
                "${context.resources.getString(R.string.app_name)}_${System.currentTimeMillis()}.jpg"
            val f = File("${baseFilePath}/${filename}")
            // The file normally does not exist yet because of the millisecond name. createNewFile
            // returns false if it does.
            if (!f.exists()) {
                f.createNewFile()
            }
            val input = context.resources.assets.open(id)
            FileUtils.INSTANCE.copyStream(input, f)
            val image = FileUtils.INSTANCE.readFileBase64(f)
            withContext(Dispatchers.Main) {
                block.invoke(image)
            }
        }
    }

    /**
     * 保存Base64为文件
     */
    fun saveBase64ToFile(base64: String, block: ((String) -> Unit)) {
        launch {
            val context = App.mApplication
            val filename =
                "${context.resources.getString(R.string.app_name)}_${System.currentTimeMillis()}.jpg"
            val filePath = "${baseFilePath}/${filename}"
            val f = File(filePath)
            if (!f.exists()) {
                f.createNewFile()
            }
            // Bad Base64 input makes decode throw IllegalArgumentException before the stream is
            // opened.
            val bitmapArray = Base64.decode(base64, Base64.DEFAULT)
            // Opening the file this way truncates it, so the empty file from createNewFile is
            // overwritten.
            val fos = FileOutputStream(filePath)
            try {
                fos.write(bitmapArray)
                fos.close()
                withContext(Dispatchers.Main) {
                    block.invoke(filePath)
                }
            } catch (e: Exception) {
                // launch posts it as the UI state, which ends the caller's loading.
                throw e
            } finally {
                // Closing an already closed FileOutputStream has no effect. This call matters only
                // when write throws.
                fos.close()
            }
        }
    }


    /**
     * Convert the file to a Base64 string
     */
    fun fileToBase64(path: String, block: ((String) -> Unit)) {
        // The file is read on the IO dispatcher and the string is delivered on Main.
        launch {
            val file = withContext(Dispatchers.IO) {
                FileUtils.INSTANCE.readFileBase64(path)
            }
            withContext(Dispatchers.Main) {
                block.invoke(file)
            }
        }
    }

    /**
     * Callback after 1 picture is selected
     */
    private class ImageSelectCallback(private val block: (String) -> Unit) :
        OnResultCallbackListener<LocalMedia> {
        /**
         * Only the first entry is used, and a null list is ignored. The path handed on is the
         * compressed copy, not the original.
         */
        override fun onResult(result: MutableList<LocalMedia>?) {
            result?.let {
                block.invoke(result[0].compressPath)
            }
        }

        /**
         * Cancelling does nothing, so the block is never invoked.
         */
        override fun onCancel() {
        }

    }

    /**
     * Select picture interface
     */
    fun pickImage(fragment: Fragment, block: (String) -> Unit) {
        // Gallery only, camera off, one image. Compression at quality 80 produces the compressPath
        // that ImageSelectCallback passes on.
        PictureSelector.create(fragment)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(ImageEngineProvider.get())
            .selectionMode(PictureConfig.SINGLE)
            .isUseCustomCamera(false).isCamera(false)
            .isCompress(true)
            .compressQuality(80).synOrAsy(true)
            .forResult(ImageSelectCallback(block))
    }

    fun checkSubscription(onResult: (Boolean) -> Unit) {
        val billingManager = BillingManager.getInstance()
        val task = billingManager.checkSubscription()
        // Each call runs one check. The callback gets false when the check fails.
        task.addCallback(BooleanResultCallback(onResult))
    }

    private class BooleanResultCallback(private val onResult: (Boolean) -> Unit) :
        Task.ResultCallback<Boolean> {
        override fun onComplete(task: Task<Boolean>) {
            // isSucceeded is checked first, so the result is not read from a failed task.
            onResult(task.isSucceeded() && task.result)
        }
    }

}
