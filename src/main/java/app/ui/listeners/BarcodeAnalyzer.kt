/*
 * Feeds CameraX analysis frames to an ML Kit barcode scanner and publishes the raw value of the
 * first barcode in each frame on resultSubject. JPEG frames are decoded and rotated into a bitmap,
 * while YUV_420_888 frames are passed on with their rotation. Each frame is closed either at once
 * or when its scan task completes. Setting closed makes later frames be dropped unscanned.
 */
package app.ui.listeners

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.util.Log
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.android.gms.common.internal.Preconditions
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import io.reactivex.subjects.PublishSubject

class BarcodeAnalyzer : ImageAnalysis.Analyzer {
    /**
     * Checked at the start of each frame. Once it is true, frames are closed without scanning,
     * though scans already started still finish and may emit.
     */
    var closed: Boolean = false
    /**
     * Only subscribers present at the time get a value, so one found earlier is lost. The same
     * code may be emitted for many frames in a row.
     */
    @JvmField val resultSubject: PublishSubject<String> = PublishSubject.create()
    private val scanner: BarcodeScanner

    init {
        // Builds a barcode scanner with the default options.
        scanner = BarcodeScanning.getClient()
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        if (closed) {
            imageProxy.close()
            return
        }
        // A proxy with no underlying image is just closed, and nothing is scanned.
        imageProxy.image?.let { mediaImage ->
            val rotation = imageProxy.imageInfo.rotationDegrees

            val image: InputImage

            Preconditions.checkNotNull(mediaImage, "Please provide a valid image")

            // A failed check throws IllegalArgumentException out of analyze.
            Preconditions.checkArgument(
                rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270,
                "Invalid rotation. Only 0, 90, 180, 270 are supported currently."
            )

            Preconditions.checkArgument(
                mediaImage.format == ImageFormat.JPEG || mediaImage.format == ImageFormat.YUV_420_888,
                "Only JPEG and YUV_420_888 are supported now"
            )

            if (mediaImage.format == ImageFormat.JPEG) {
                Preconditions.checkArgument(
                    mediaImage.format == ImageFormat.JPEG,
                    "Only JPEG and YUV_420_888 are supported now"
                )
                val planes = mediaImage.planes
                // A JPEG frame is expected to carry the whole compressed image in one plane.
                if (planes == null || planes.size != 1) {
                    throw java.lang.IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
                }
                val buffer = planes[0].buffer
                // Rewinding first makes the copy start at position 0 even if the buffer was read
                // before, so remaining() equals the full length.
                buffer.rewind()
                val data = ByteArray(buffer.remaining())
                // Index syntax for ByteBuffer.get(data), which copies the remaining bytes into
                // data.
                buffer[data]
                val currentBitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
                val width = mediaImage.width
                val height = mediaImage.height
                val bitmap: Bitmap
                // The rotation is applied to the pixels here, so the bitmap goes to ML Kit with
                // rotation 0. For example, a 640x480 frame at 90 degrees becomes a 480x640 bitmap.
                bitmap = if (rotation == 0) {
                    Bitmap.createBitmap(
                        currentBitmap, 0, 0,
                        width, height
                    )
                } else { // Rotate the Bitmap by the image rotation.
                    val rotationMatrix = Matrix()
                    rotationMatrix.postRotate(rotation.toFloat())
                    Bitmap.createBitmap(
                        currentBitmap, 0, 0, width, height, rotationMatrix, true
                    )
                }
                image = InputImage.fromBitmap(
                    bitmap,
                    0
                )
            } else {
                // Only JPEG and YUV_420_888 are accepted at the moment. Given it is not JPEG, it has
                // to be YUV_420_888 now based on the above assertion.
                for (plane in mediaImage.planes) {
                    // Rewinds each plane so ML Kit reads the buffers from their start.
                    plane.buffer?.rewind()
                }
                image = InputImage.fromMediaImage(
                    mediaImage, rotation
                )
            }
            // The proxy stays open until the task completes, so ML Kit can read the frame, and
            // CameraX sends no new frame until it is closed. Only the first barcode in the result
            // is used, and one without a raw value is ignored.
            scanner.process(image)
                .addOnSuccessListener { barcodes ->
                    barcodes.firstOrNull()?.rawValue?.let { value ->
                        resultSubject.onNext(value)
                    }
                }
                .addOnFailureListener { exception ->
                    Log.e("BarcodeAnalyzer", exception.toString())
                }
                .addOnCompleteListener { imageProxy.close() }
        } ?: imageProxy.close()
    }
}
