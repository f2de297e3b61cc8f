/*
 * Serves two roles through the same untyped fields. The six-argument constructor records one
 * barcode detection call, and buildEvent turns that record into a telemetry record with the call
 * timing, the scanner's options, the detected formats and types, and the image's format and byte
 * size. The no-argument constructor instead fills payload with a map of device and call
 * attributes: call time, network type, country code, a version code, a ROM type code, the package
 * name and a fixed version number. buildEvent casts each field back to the type that the
 * six-argument constructor stores.
 */
package barcode;

import android.graphics.Bitmap;
import android.media.Image;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.appcompat.widget.n_2;

import app.location.util.ApkUtil;
import app.location.util.SystemPropertiesUtil;
import events.RecordBuilder;
import frames.FrameSource;
import imaging.ImageFrame;
import logging.LogUtil;
import telemetry.CallInfo;
import telemetry.DetectorEvent;
import telemetry.EventDetails;
import telemetry.EventFactory;
import telemetry.ImageInfo;
import app.barcode.TaskWorker;

import com.google.android.gms.internal.mlkit_vision_barcode.a4_2;
import com.google.android.gms.internal.mlkit_vision_barcode.c0_2;
import com.huawei.hms.framework.common.NetworkUtil;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Objects;

import util.ContextHolder;
import util.RomInfo;

public class LocationRequestInfo implements EventFactory {
    public Object barcodeFormats;
    public Object barcodeTypes;
    public Object detector;
    public Object payload;
    public Object requestOptions;
    /**
     * A time in milliseconds: the call time, or the value given to the constructor.
     */
    public long timestampMillis;

    /**
     * The arguments are stored unchanged; nothing is computed until buildEvent runs.
     */
    public LocationRequestInfo(ScannerImpl detector, long timestampMillis, com.google.android.gms.internal.mlkit_vision_barcode.b4_2 requestOptions, c0_2 barcodeFormats, c0_2 barcodeTypes, ImageFrame payload) {
        this.detector = detector;
        this.timestampMillis = timestampMillis;
        this.requestOptions = requestOptions;
        this.barcodeFormats = barcodeFormats;
        this.barcodeTypes = barcodeTypes;
        this.payload = payload;
    }

    /**
     * Each step puts one key into the insertion-ordered map, so the keys are read back in the
     * order they were put.
     */
    public LocationRequestInfo() {
        this.detector = "1";
        this.requestOptions = "2";
        this.barcodeFormats = "3";
        this.barcodeTypes = "4";
        this.payload = new LinkedHashMap<>();
        // One reading of the clock feeds both callTime and timestampMillis, so the two always
        // agree.
        long currentTimeMillis = System.currentTimeMillis();
        ((LinkedHashMap) this.payload).put("callTime", String.valueOf(currentTimeMillis));
        this.timestampMillis = currentTimeMillis;
        ((LinkedHashMap) this.payload).put("service", "hwLocation");
        int networkType = NetworkUtil.getNetworkType(ContextHolder.getContext());
        // Network type codes 1 to 5 map to wifi, 2G, 3G, 4G and 5G; any other code gives an empty
        // string.
        String networkTypeName = networkType != 1 ? networkType != 2 ? networkType != 3 ? networkType != 4 ? networkType != 5 ? "" : "5G" : "4G" : "3G" : "2G" : "wifi";
        ((LinkedHashMap) this.payload).put("networkType", networkTypeName);
        // The value stays "unknow" when there is no telephony service, when the ISO code is null
        // or empty, or when the lookup throws.
        String countryIso = "unknow";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) ContextHolder.getContext().getSystemService("phone");
            if (telephonyManager != null) {
                String networkCountryIso = telephonyManager.getNetworkCountryIso();
                if (networkCountryIso != null && !networkCountryIso.equals("")) {
                    countryIso = networkCountryIso;
                }
            }
        } catch (Exception e) {
            // Any exception is logged and the fallback is kept, so the constructor goes on to fill
            // the remaining keys.
            LogUtil.error("DeviceInfoUtil", "Exception");
        }
        ((LinkedHashMap) this.payload).put("MCC", countryIso);
        // barcodeTypes still holds the "4" set above, so lcSdkType is always "4" here.
        String sdkType = (String) this.barcodeTypes;
        ((LinkedHashMap) this.payload).put("lcSdkType", sdkType);
        // the version code is looked up once and cached
        if (ApkUtil.cachedVersionCode == -1) {
            ApkUtil.cachedVersionCode = ApkUtil.getVersionCode("com.huawei.lbs");
        }
        int versionCode = ApkUtil.cachedVersionCode;
        ((LinkedHashMap) this.payload).put("lbs_version", "" + versionCode);
        // brandMatches starts true and is cleared only when none of the three listed brand or
        // manufacturer names matches; it is consulted only below API level 25.
        boolean brandMatches = true;
        boolean isPhone = false;
        // Handset detection tries three checks in turn: a system feature flag, then the brand
        // names below API level 25, then a system property equal to "true". An exception leaves
        // isPhone at whatever value it had reached.
        try {
            isPhone = ContextHolder.getContext().getPackageManager().hasSystemFeature("com.huawei.software.features.handset");
            if (!isPhone && RomInfo.getApiLevel() < 25) {
                String brand = Build.BRAND;
                if (!TextUtils.equals("HUAWEI", brand) && !TextUtils.equals("HONOR", brand) && !TextUtils.equals("Droi", Build.MANUFACTURER)) {
                    brandMatches = false;
                }
                isPhone = brandMatches;
            }
            if (!isPhone && TextUtils.equals(SystemPropertiesUtil.getSystemProperty("hw_sc.product.useBrandCust", ""), "true")) {
                isPhone = true;
            }
        } catch (Exception e2) {
            LogUtil.error("ROMUtil", "Failed to judge whether location is running on phone.");
        }
        String romType;
        if (isPhone) {
            // A handset gets 1100 when the RomInfo ROM check is true. Otherwise it gets 1003 when
            // the region property is CN in any case, 1002 when the gms version property is
            // non-empty, and 1001 in all other cases; for example, region "cn" gives 1003.
            romType = !RomInfo.isHonorRom() ? "CN".equalsIgnoreCase(SystemPropertiesUtil.getSystemProperty("ro.product.locale.region", "")) ? "1003" : !TextUtils.isEmpty(SystemPropertiesUtil.getSystemProperty("ro.com.google.gmsversion", "")) ? "1002" : "1001" : "1100";
        } else if (!RomInfo.isHonorRom()) {
            boolean isWatch = false;
            try {
                isWatch = ContextHolder.getContext().getPackageManager().hasSystemFeature("android.hardware.type.watch");
            } catch (Exception e3) {
                LogUtil.report("ROMUtil", "Failed to judge whether location is running on watch.", true);
            }
            romType = isWatch ? "1200" : "2001";
        } else {
            romType = "1100";
        }
        ((LinkedHashMap) this.payload).put("rom_type", romType);
        ((LinkedHashMap) this.payload).put("package", ContextHolder.getContext().getPackageName());
        ((LinkedHashMap) this.payload).put("version", String.valueOf(20000302));
    }

    @Override
    public TaskWorker buildEvent() {
        ScannerImpl scanner = (ScannerImpl) this.detector;
        long timestampMillis = this.timestampMillis;
        com.google.android.gms.internal.mlkit_vision_barcode.b4_2 requestOptions = (com.google.android.gms.internal.mlkit_vision_barcode.b4_2) this.requestOptions;
        c0_2 barcodeFormats = (c0_2) this.barcodeFormats;
        c0_2 barcodeTypes = (c0_2) this.barcodeTypes;
        ImageFrame image = (ImageFrame) this.payload;
        Objects.requireNonNull(scanner);
        // the outer record describes the detection, the inner one the call itself
        EventDetails details = new EventDetails(2);
        EventDetails callDetails = new EventDetails(1);
        // The mask clears the sign bit, so a negative time becomes non-negative; for example, -1
        // becomes Long.MAX_VALUE.
        callDetails.options = Long.valueOf(timestampMillis) & 0x7fffffffffffffffL;
        callDetails.info = requestOptions;
        // This static flag is read when the event is built, not when the call was recorded.
        callDetails.image = ScannerImpl.isColdCall;
        callDetails.types = callDetails.formats = Boolean.TRUE;
        details.info = new CallInfo(callDetails);
        // The options record is rebuilt from the scanner's current options on each call.
        details.options = BarcodeUtils.buildOptions(scanner.options);
        details.formats = barcodeFormats.f();
        details.types = barcodeTypes.f();
        int format = image.format;
        Objects.requireNonNull(ScannerImpl.imageUtils);
        int imageFormat = image.format;
        // Size stays 0 for any format other than bitmap (-1), NV21, YV12 and YUV_420_888 (35);
        // NV16 (16), for example, still gets its own enum value below.
        int size = 0;
        if (imageFormat == -1) {
            Bitmap bitmap = image.bitmap;
            Objects.requireNonNull(bitmap, "null reference");
            size = bitmap.getAllocationByteCount();
        } else {
            // NV21 (17) and YV12 (842094169) frames count their byte buffer's limit.
            if (imageFormat == 17 || imageFormat == 842094169) {
                ByteBuffer buffer = image.getByteBuffer();
                Objects.requireNonNull(buffer, "null reference");
                size = buffer.limit();
            }
            if (imageFormat == 35) {
                Image.Plane[] planes = image.getPlanes();
                Objects.requireNonNull(planes, "null reference");
                // Only the first (luma) plane is measured, and half as much again is added for the
                // 4:2:0 chroma; a 307200-byte first plane counts as 460800. Multiplying before
                // dividing keeps odd sizes from losing a byte early.
                size = planes[0].getBuffer().limit() * 3 / 2;
            }
        }
        n_2 imageInfo = new n_2(13, (FrameSource) null);
        // The image format codes map as follows: -1 to BITMAP, 35 to YUV_420_888, 842094169 to
        // YV12, 16 to NV16 and 17 to NV21; any other code gives UNKNOWN_FORMAT.
        imageInfo.b = format != -1
                ? format != 35
                ? format != 842094169 ? format != 16 ? format != 17 ? a4_2.UNKNOWN_FORMAT : a4_2.NV21 : a4_2.NV16 : a4_2.YV12
                : a4_2.YUV_420_888 : a4_2.BITMAP;
        // The mask clears the sign bit, so the recorded size is never negative.
        imageInfo.c = Integer.valueOf(size).intValue() & 0x7fffffff;
        details.image = new ImageInfo(imageInfo);
        RecordBuilder builder = new RecordBuilder(4);
        builder.source = scanner.clientType;
        builder.event = new DetectorEvent(details);
        return TaskWorker.create(builder);
    }

}
