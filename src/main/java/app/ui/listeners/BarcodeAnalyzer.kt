package app.ui.listeners

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.os.SystemClock
import android.util.Log
import com.google.android.gms.common.internal.g_2
import com.google.android.gms.internal.mlkit_vision_common.f2_2
import com.google.android.gms.internal.mlkit_vision_common.g2_2
import com.google.android.gms.internal.mlkit_vision_common.h2_2
import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl
import java.util.Objects
import java.util.concurrent.TimeUnit
import app.errors.encoding.b1_2
import app.errors.encoding.n2_2
import app.errors.encoding.r2_2
import app.errors.encoding.x2_2
import app.errors.encoding.y2_2
import t.h0_2
import t.z_2
import vc.q_2

/**
 * Scans camera frames and emits only the first barcode's raw value on resultSubject.
 */
class BarcodeAnalyzer : z_2.a_2 {
    private var closed: Boolean = false
    private val resultSubject: ji.b_2<String> = ji.b_2()
    private val scanner: xc.b_2

    init {
        // Builds a barcode scanner with the default options.
        val factory = vc.h_2.c().a(zc.d_2::class.java)
        Objects.requireNonNull(factory)
        val options = BarcodeScannerImpl.f
        val detector = factory.a.b(options) as zc.g_2
        val executors = factory.b
        Objects.requireNonNull(executors)
        val executor = executors.a.get()
        scanner = BarcodeScannerImpl(options, detector, executor, l9.g4_2.w(zc.a_2.b()))
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun a(imageProxy: h0_2) {
        // Once closed is set, frames are released without scanning.
        if (closed) {
            imageProxy.close()
            return
        }
        imageProxy.i0()?.let { mediaImage ->
            val rotation = imageProxy.M().a()
            val executionTime = SystemClock.elapsedRealtime()

            val image: ad.a_2
            val byteLength: Int

            g_2.i(mediaImage, "Please provide a valid image")

            // Rotation must be a multiple of 90 from 0 to 270.
            g_2.b(
                rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270,
                "Invalid rotation. Only 0, 90, 180, 270 are supported currently."
            )

            g_2.b(
                mediaImage.format == ImageFormat.JPEG || mediaImage.format == ImageFormat.YUV_420_888,
                "Only JPEG and YUV_420_888 are supported now"
            )

            // JPEG frames have one plane and are decoded into a Bitmap; byteLength is that plane's
            // limit.
            if (mediaImage.format == ImageFormat.JPEG) {
                byteLength = mediaImage.planes[0].buffer.limit()
                g_2.b(
                    mediaImage.format == ImageFormat.JPEG,
                    "Only JPEG and YUV_420_888 are supported now"
                )
                val planes = mediaImage.planes
                if (planes == null || planes.size != 1) {
                    throw java.lang.IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane")
                }
                val buffer = planes[0].buffer
                // Rewinding makes the copy cover the whole buffer even if it was read before.
                buffer.rewind()
                val data = ByteArray(buffer.remaining())
                buffer[data]
                val currentBitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
                val width = mediaImage.width
                val height = mediaImage.height
                val bitmap: Bitmap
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
                // Rotation is already applied to the bitmap, so 0 is passed.
                image = ad.a_2(
                    bitmap,
                    0
                )
            } else {
                // Only JPEG and YUV_420_888 are accepted at the moment. Given it is not JPEG, it has
                // to be YUV_420_888 now based on the above assertion.
                for (plane in mediaImage.planes) {
                    // Planes are rewound so the scanner reads each one from the start.
                    plane.buffer?.rewind()
                }
                image = ad.a_2(
                    mediaImage,
                    mediaImage.width, mediaImage.height, rotation
                )
                // YUV 4:2:0 adds half the Y plane for chroma, e.g. a 307200-byte Y plane gives
                // 460800.
                byteLength =
                    mediaImage.planes[0].buffer.limit() * 3 / 2
            }
            val format = mediaImage.format
            val height = mediaImage.height
            val width = mediaImage.width
            // The lock keeps the lazy creation of y2_2.a to a single instance.
            val logger = synchronized(y2_2::class.java) {
                val loggingOptions = n2_2(
                    "vision-common",
                    y2_2.b.contains("vision-common"),
                    true,
                    u7.d_2.VERY_LOW,
                    0
                )
                if (y2_2.a == null) {
                    y2_2.a = x2_2()
                }
                y2_2.a.b(loggingOptions) as r2_2
            }
            // Measures only the time spent building the input image.
            val elapsedTimeMs = SystemClock.elapsedRealtime() - executionTime
            val latencyEvent = h2_2.INPUT_IMAGE_CONSTRUCTION
            val begin = SystemClock.elapsedRealtime()
            // The event is logged at most once every 30 seconds.
            val lastLogged = logger.h[latencyEvent]
            // With a 30000 ms window, an event last logged at 10000 is logged again only once
            // begin exceeds 40000.
            if (lastLogged == null || begin - lastLogged > TimeUnit.SECONDS.toMillis(30)) {
                logger.h[latencyEvent] = begin
                val inputInfo = i3.i_2()
                // Only JPEG and YUV_420_888 reach here, so JPEG falls through to UNKNOWN_FORMAT.
                inputInfo.d = when (format) {
                    ImageFormat.NV16 -> f2_2.NV16
                    ImageFormat.NV21 -> f2_2.NV21
                    ImageFormat.YV12 -> f2_2.YV12
                    ImageFormat.YUV_420_888 -> f2_2.YUV_420_888
                    -1 -> f2_2.BITMAP
                    ImageFormat.UNKNOWN -> f2_2.UNKNOWN_FORMAT
                    else -> f2_2.UNKNOWN_FORMAT
                }
                inputInfo.c = g2_2.ANDROID_MEDIA_IMAGE
                // Masking clears the sign bit, so -1 would become 2147483647.
                inputInfo.e = byteLength and Int.MAX_VALUE // Always non-negative
                inputInfo.g = height and Int.MAX_VALUE // Always non-negative
                inputInfo.f = width and Int.MAX_VALUE // Always non-negative
                inputInfo.b = elapsedTimeMs and Long.MAX_VALUE // Always non-negative
                inputInfo.h = rotation and Int.MAX_VALUE // Always non-negative

                val inputImageInfo = b1_2(inputInfo)
                val eventBuilder = androidx.viewpager2.widget.d_2()
                eventBuilder.d = inputImageInfo
                val inputImageEvent = androidx.appcompat.widget.n_2(eventBuilder)

                q_2.INSTANCE.execute(
                    com.google.android.gms.common.images.a_2(logger, inputImageEvent, latencyEvent)
                )
            }

            // A result without barcodes or without a raw value emits nothing; failures are only
            // logged.
            scanner.u0(image)
                .f { barcodes ->
                    barcodes.firstOrNull()?.rawValue?.let { value ->
                        resultSubject.onSuccess(value)
                    }
                }
                .d { exception ->
                    Log.e("BarcodeAnalyzer", exception.toString())
                }
                .b { imageProxy.close() }
        }
    }
}
