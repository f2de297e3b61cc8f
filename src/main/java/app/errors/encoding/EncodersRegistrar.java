/*
 * Registers an encoder for each model class in this package on the builder it is given, pairing
 * every class with the shared `a` instance of a distinct encoder class. The configurator holds no
 * state, so the single INSTANCE can configure any number of builders. The list starts with
 * EncodedRecord and AppInfo, the type of one of its fields. Event types follow, then per-feature
 * option, result and statistics types, then model, cache, resource and client details. A class
 * left out of this list gets no encoder from this configurator.
 */
package app.errors.encoding;

import app.encoders.config.EncoderBuilder;
import app.encoders.config.EncoderConfigurator;

public final class EncodersRegistrar implements EncoderConfigurator {
    public static final EncoderConfigurator INSTANCE = new EncodersRegistrar();

    /**
     * Only calls register; the builder decides what a repeated class would do, and no class or
     * encoder class appears twice here.
     */
    public final void configure(EncoderBuilder<?> builder) {
        // The encoder class names do not follow the order of the model classes, so check any edit
        // by the pair on one line, never by position in the list.
        builder.register(EncodedRecord.class, com.google.android.gms.internal.mlkit_vision_common.z0_2.a);
        builder.register(AppInfo.class, com.google.android.gms.internal.mlkit_vision_common.c2_2.a);
        builder.register(DetectorOptions.class, com.google.android.gms.internal.mlkit_vision_common.a1_2.a);
        // DownloadEvent, ModelEvent and ErrorEvent have no fields but still get their own encoder;
        // StatusEvent, the fourth such type, is registered with the detail types further down.
        builder.register(DownloadEvent.class, com.google.android.gms.internal.mlkit_vision_common.c1_2.a);
        builder.register(ModelEvent.class, com.google.android.gms.internal.mlkit_vision_common.b1_2.a);
        builder.register(ErrorEvent.class, com.google.android.gms.internal.mlkit_vision_common.d1_2.a);
        // Capture-side types: image properties and stats, inference stats, model info, frame and
        // pipeline stats, session, device, accelerator, delegate and camera info.
        builder.register(ImageProperties.class, com.google.android.gms.internal.mlkit_vision_common.o0_2.a);
        builder.register(ImageStats.class, com.google.android.gms.internal.mlkit_vision_common.n0_2.a);
        builder.register(InferenceStats.class, com.google.android.gms.internal.mlkit_vision_common.u0_2.a);
        builder.register(ModelInfo.class, com.google.android.gms.internal.mlkit_vision_common.a2_2.a);
        builder.register(FrameInfo.class, com.google.android.gms.internal.mlkit_vision_common.m0_2.a);
        builder.register(FrameStats.class, com.google.android.gms.internal.mlkit_vision_common.l0_2.a);
        builder.register(PipelineStats.class, com.google.android.gms.internal.mlkit_vision_common.g1_2.a);
        builder.register(SessionInfo.class, com.google.android.gms.internal.mlkit_vision_common.s0_2.a);
        builder.register(DeviceInfo.class, com.google.android.gms.internal.mlkit_vision_common.t0_2.a);
        builder.register(DeviceStats.class, com.google.android.gms.internal.mlkit_vision_common.r0_2.a);
        builder.register(AcceleratorInfo.class, com.google.android.gms.internal.mlkit_vision_common.y1_2.a);
        builder.register(DelegateInfo.class, com.google.android.gms.internal.mlkit_vision_common.f1_2.a);
        builder.register(CameraInfo.class, com.google.android.gms.internal.mlkit_vision_common.z_2.a);
        // Feature groups for barcode, face, classifier, text, pose, segmentation and object
        // detection each list an options type plus result or stats types. Barcode adds a format
        // info type and face adds a contour info type. Segmentation has no result type here, and
        // object detection has no stats type.
        builder.register(BarcodeOptions.class, com.google.android.gms.internal.mlkit_vision_common.h1_2.a);
        builder.register(BarcodeResult.class, com.google.android.gms.internal.mlkit_vision_common.k1_2.a);
        builder.register(BarcodeStats.class, com.google.android.gms.internal.mlkit_vision_common.j1_2.a);
        builder.register(BarcodeFormatInfo.class, com.google.android.gms.internal.mlkit_vision_common.i1_2.a);
        builder.register(FaceOptions.class, com.google.android.gms.internal.mlkit_vision_common.p1_2.a);
        builder.register(FaceResult.class, com.google.android.gms.internal.mlkit_vision_common.q1_2.a);
        builder.register(FaceStats.class, com.google.android.gms.internal.mlkit_vision_common.s1_2.a);
        builder.register(FaceContourInfo.class, com.google.android.gms.internal.mlkit_vision_common.r1_2.a);
        builder.register(ClassifierOptions.class, com.google.android.gms.internal.mlkit_vision_common.e1_2.a);
        builder.register(ClassifierResult.class, com.google.android.gms.internal.mlkit_vision_common.t1_2.a);
        builder.register(ClassifierStats.class, com.google.android.gms.internal.mlkit_vision_common.u1_2.a);
        builder.register(TextOptions.class, com.google.android.gms.internal.mlkit_vision_common.v1_2.a);
        builder.register(TextResult.class, com.google.android.gms.internal.mlkit_vision_common.w1_2.a);
        builder.register(TextStats.class, com.google.android.gms.internal.mlkit_vision_common.x1_2.a);
        builder.register(PoseOptions.class, com.google.android.gms.internal.mlkit_vision_common.l1_2.a);
        builder.register(PoseResult.class, com.google.android.gms.internal.mlkit_vision_common.x0_2.a);
        builder.register(PoseStats.class, com.google.android.gms.internal.mlkit_vision_common.n1_2.a);
        builder.register(SegmentationOptions.class, com.google.android.gms.internal.mlkit_vision_common.m1_2.a);
        builder.register(SegmentationStats.class, com.google.android.gms.internal.mlkit_vision_common.o1_2.a);
        builder.register(ObjectOptions.class, com.google.android.gms.internal.mlkit_vision_common.z1_2.a);
        builder.register(ObjectResult.class, com.google.android.gms.internal.mlkit_vision_common.d2_2.a);
        // Tracker, scanner, download, cache and validation come in pairs: an options or info type
        // and a stats type.
        builder.register(TrackerOptions.class, com.google.android.gms.internal.mlkit_vision_common.d0_2.a);
        builder.register(TrackerStats.class, com.google.android.gms.internal.mlkit_vision_common.b0_2.a);
        builder.register(ScannerOptions.class, com.google.android.gms.internal.mlkit_vision_common.a0_2.a);
        builder.register(ScannerStats.class, com.google.android.gms.internal.mlkit_vision_common.c0_2.a);
        builder.register(DownloadOptions.class, com.google.android.gms.internal.mlkit_vision_common.f0_2.a);
        builder.register(DownloadStats.class, com.google.android.gms.internal.mlkit_vision_common.e0_2.a);
        builder.register(CacheInfo.class, com.google.android.gms.internal.mlkit_vision_common.g0_2.a);
        builder.register(CacheStats.class, com.google.android.gms.internal.mlkit_vision_common.h0_2.a);
        builder.register(ValidationInfo.class, com.google.android.gms.internal.mlkit_vision_common.i0_2.a);
        builder.register(ValidationStats.class, com.google.android.gms.internal.mlkit_vision_common.j0_2.a);
        // Execution, resource, latency, timing, buffer and config details, with ErrorDetails and
        // StatusEvent between them.
        builder.register(ExecutionInfo.class, com.google.android.gms.internal.mlkit_vision_common.k0_2.a);
        builder.register(ResourceInfo.class, com.google.android.gms.internal.mlkit_vision_common.w_2.a);
        builder.register(ResourceStats.class, com.google.android.gms.internal.mlkit_vision_common.y_2.a);
        builder.register(LatencyInfo.class, com.google.android.gms.internal.mlkit_vision_common.x_2.a);
        builder.register(TimingInfo.class, com.google.android.gms.internal.mlkit_vision_common.w0_2.a);
        builder.register(BufferInfo.class, com.google.android.gms.internal.mlkit_vision_common.p0_2.a);
        builder.register(ErrorDetails.class, com.google.android.gms.internal.mlkit_vision_common.e_2.a);
        builder.register(StatusEvent.class, com.google.android.gms.internal.mlkit_vision_common.f_2.a);
        builder.register(ConfigInfo.class, com.google.android.gms.internal.mlkit_vision_common.q0_2.a);
        // Image labeling, document scan, subject and selfie segmentation, face mesh and custom
        // model each register only an options type and a stats type.
        builder.register(ImageLabelOptions.class, com.google.android.gms.internal.mlkit_vision_common.g_2.a);
        builder.register(ImageLabelStats.class, com.google.android.gms.internal.mlkit_vision_common.h_2.a);
        builder.register(DocumentScanOptions.class, com.google.android.gms.internal.mlkit_vision_common.k_2.a);
        builder.register(DocumentScanStats.class, com.google.android.gms.internal.mlkit_vision_common.l_2.a);
        builder.register(SubjectSegmentationOptions.class, com.google.android.gms.internal.mlkit_vision_common.i_2.a);
        builder.register(SubjectSegmentationStats.class, com.google.android.gms.internal.mlkit_vision_common.j_2.a);
        builder.register(SelfieSegmentationOptions.class, com.google.android.gms.internal.mlkit_vision_common.m_2.a);
        builder.register(SelfieSegmentationStats.class, com.google.android.gms.internal.mlkit_vision_common.n_2.a);
        builder.register(FaceMeshOptions.class, com.google.android.gms.internal.mlkit_vision_common.o_2.a);
        builder.register(FaceMeshStats.class, com.google.android.gms.internal.mlkit_vision_common.p_2.a);
        builder.register(CustomModelOptions.class, com.google.android.gms.internal.mlkit_vision_common.u_2.a);
        builder.register(CustomModelStats.class, com.google.android.gms.internal.mlkit_vision_common.v_2.a);
        // Model provenance types: remote and local model info, load stats and hash info.
        builder.register(RemoteModelInfo.class, com.google.android.gms.internal.mlkit_vision_common.q_2.a);
        builder.register(LocalModelInfo.class, com.google.android.gms.internal.mlkit_vision_common.r_2.a);
        builder.register(ModelLoadStats.class, com.google.android.gms.internal.mlkit_vision_common.s_2.a);
        builder.register(ModelHashInfo.class, com.google.android.gms.internal.mlkit_vision_common.t_2.a);
        // PayloadHeader and ClientInfo sit around SwitchArguments, the type of
        // EncodedRecord.switchArguments.
        builder.register(PayloadHeader.class, com.google.android.gms.internal.mlkit_vision_common.b2_2.a);
        builder.register(SwitchArguments.class, com.google.android.gms.internal.mlkit_vision_common.v0_2.a);
        builder.register(ClientInfo.class, com.google.android.gms.internal.mlkit_vision_common.y0_2.a);
    }
}
