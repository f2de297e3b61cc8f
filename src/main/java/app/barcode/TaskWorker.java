/*
 * Bundles several jobs into one class, chosen by the kind each constructor sets; variant picks a
 * sub-case, and the untyped fields first and second hold inputs that each branch casts back. a()
 * dispatches on kind: kind 1 applies or vets an asset-pack session update carried in a Bundle,
 * kind 2 gathers the latest session or status per pack, and the default branch builds asset-pack
 * components from two Providers. trim caps a stack trace using the kind-4 fields, and encodeLog
 * serializes a RequestConfig built from the ShopperState held by kind 0. Each method casts the
 * fields to the types that its own constructor stored.
 */
package app.barcode;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bluelinelabs.conductor.internal.f_2;
import com.google.android.play.core.assetpacks.b0_2;
import com.google.android.play.core.assetpacks.b1_2;
import com.google.android.play.core.assetpacks.d1_2;
import com.google.android.play.core.assetpacks.f0_2;
import com.google.android.play.core.assetpacks.i0_2;
import com.google.android.play.core.assetpacks.j0_2;
import com.google.android.play.core.assetpacks.k0_2;
import com.google.android.play.core.assetpacks.k_2;
import com.google.android.play.core.assetpacks.l0_2;
import com.google.android.play.core.assetpacks.m0_2;
import com.google.android.play.core.assetpacks.m1_2;
import com.google.android.play.core.assetpacks.n0_2;
import com.google.android.play.core.assetpacks.o_2;
import com.google.android.play.core.assetpacks.q1_2;
import com.google.android.play.core.assetpacks.t0_2;
import com.google.android.play.core.assetpacks.t_2;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.internal.c_2;
import com.google.android.play.core.internal.j_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.di.ShopperState;
import assettasks.SessionRunnable;
import encoders.FallbackEncoder;
import inject.Lazy;
import inject.Provider;
import inject.Providers;
import jsonencoder.PrettyPrintConfig;
import jsonencoder.PrettyPrinter;
import trimming.Trimmer;

// Multi-purpose worker: the kind selects whether it updates asset pack sessions, queries them,
// provides asset pack components, encodes a log request or trims stack traces.
public class TaskWorker implements m0_2, Provider, Trimmer {
    /**
     * Primary input, whose type depends on kind: a Provider or q1_2 for kind 3, Trimmer[] for kind
     * 4, n0_2 for kinds 1 and 2, and ShopperState for kind 0.
     */
    public final Object first;
    /**
     * Secondary input: a Provider or q1_2 for kind 3, the f_2 fallback for kind 4, a Bundle or
     * List for kinds 1 and 2, and the LogState that encodeLog mutates for kind 0.
     */
    public Object second;
    public final int kind;
    /**
     * Sub-case selector for kinds 1 to 3; for kind 4 it holds the maximum stack-trace length that
     * trim allows.
     */
    public final int variant;

    /**
     * The kind-3 constructors differ only in the unused marker array that picks the overload, and
     * in which argument lands in first or second. This one is variant 0, where a() reads the
     * extractor Provider from first and the q1_2 context from second.
     */
    public TaskWorker(Provider first, Provider second) {
        this.kind = 3;
        this.variant = 0;
        this.first = first;
        this.second = second;
    }

    /**
     * Variant 1 swaps the assignment order, so the caller passes the q1_2 context first; a() then
     * reads the context from second and the o_2 Provider from first.
     */
    public TaskWorker(Provider second, Provider first, byte[] marker) {
        this.kind = 3;
        this.variant = 1;
        this.second = second;
        this.first = first;
    }

    /**
     * Variant 2: a() reads the context from first (q1_2) and the f0_2 Provider from second, and
     * builds a k_2.
     */
    public TaskWorker(Provider first, Provider second, char[] marker) {
        this.kind = 3;
        this.variant = 2;
        this.first = first;
        this.second = second;
    }

    /**
     * Variant 4 stores its arguments swapped; a() calls second for an o_2 and wraps first in a
     * Lazy, so first is not called while the d1_2 is built.
     */
    public TaskWorker(Provider second, Provider first, int[] marker) {
        this.kind = 3;
        this.variant = 4;
        this.second = second;
        this.first = first;
    }

    /**
     * Variant 3: first is the q1_2 context source and second provides the b1_2, giving an o_2.
     */
    public TaskWorker(Provider first, Provider second, short[] marker) {
        this.kind = 3;
        this.variant = 3;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds a kind-0 log worker with variant 0, which runs LogSetup.ensureLoaded through the
     * constructor.
     */
    public static TaskWorker create(ShopperState state) {
        return new TaskWorker(state, 0);
    }

    /**
     * Example with variant 100 and input of length 250: the first trimmer gives 180, the second
     * gives 90, and the loop stops on its next pass, returning 90. If no trimmer gets at or under
     * 100, the f_2 stored in second is applied to the last result.
     */
    @Override
    public StackTraceElement[] trim(StackTraceElement[] input) {
        int length = input.length;
        int maxSize = this.variant;
        if (length <= maxSize) {
            return input;
        }
        StackTraceElement[] trimmed = input;
        // The cast requires a worker made by the kind-4 constructor; trimmers run in array order,
        // and trimmed keeps only the most recent trimmer's output.
        for (Trimmer trimmer : (Trimmer[]) this.first) {
            if (trimmed.length <= maxSize) break;
            // every strategy starts again from the untrimmed input
            trimmed = trimmer.trim(input);
        }
        return trimmed.length > maxSize ? ((f_2) this.second).a(trimmed) : trimmed;
    }

    /**
     * Kind 4: maxSize is kept in variant and also handed to the f_2 fallback together with the 3.
     */
    public TaskWorker(int maxSize, Trimmer[] trimmers) {
        this.kind = 4;
        this.variant = maxSize;
        this.first = trimmers;
        this.second = new f_2(maxSize, 3);
    }

    /**
     * Kind 1, variant 0: a() only checks whether the Bundle's update should be applied to the
     * sessions in param, and changes nothing.
     */
    public TaskWorker(n0_2 param, Bundle arg) {
        this.kind = 1;
        this.variant = 0;
        this.first = param;
        this.second = arg;
    }

    /**
     * Kind 0: second gets a fresh LogState(0) that encodeLog later configures and wraps in a
     * LogSink.
     */
    public TaskWorker(ShopperState fragment, int logList) {
        this.kind = 0;
        this.second = new LogState(0);
        this.first = fragment;
        LogSetup.ensureLoaded();
        this.variant = logList;
    }

    /**
     * Kind 1 returns a Boolean, kind 2 a HashMap, and every other kind goes to the
     * component-building default branch.
     */
    @Override
    public Object a() {
        switch (this.kind) {
            case 1: {
                Boolean result;
                // Variant 1 applies the update. It answers FALSE only when session_id is 0 and
                // TRUE in every other case, even when the update is judged stale.
                if (this.variant != 0) {
                    n0_2 sessions = (n0_2) this.first;
                    Bundle bundle = (Bundle) this.second;
                    Objects.requireNonNull(sessions);
                    // Bundle.getInt returns 0 for a missing key, so a bundle without session_id is
                    // handled like session 0.
                    int sessionId = bundle.getInt("session_id");
                    if (sessionId == 0) {
                        result = Boolean.FALSE;
                    } else {
                        // A session id already in sessions.e updates that session in place; an
                        // unknown id builds a whole new session from the bundle keys below.
                        Map<Integer, k0_2> sessionMap = sessions.e;
                        Integer sessionKey = sessionId;
                        if (sessionMap.containsKey(sessionKey)) {
                            k0_2 session = sessions.c(sessionId);
                            // Keys are built from the pack name stored in the known session
                            // through j_2.a, so the bundle must use the same naming scheme.
                            int status = bundle.getInt(j_2.a("status", session.c.a));
                            // When t0_2.g accepts the stored and the incoming status, the update
                            // is logged as stale and not stored; the action then depends on the
                            // stored status, and statuses other than 4, 5 or 6 cause no call.
                            if (t0_2.g(session.c.c, status)) {
                                n0_2.g.c(3, "Found stale update for session %s with status %d.",
                                        new Object[]{sessionKey, session.c.c});
                                j0_2 pack = session.c;
                                String packName = pack.a;
                                int packStatus = pack.c;
                                if (packStatus == 4) {
                                    sessions.b.a().o(sessionId, packName);
                                } else if (packStatus == 5) {
                                    sessions.b.a().q(sessionId);
                                } else if (packStatus == 6) {
                                    sessions.b.a().s(Arrays.asList(new String[]{packName}));
                                }
                            } else {
                                // The new status is stored first; if t0_2.e accepts it, sessions.a
                                // and sessions.c.a are called with the id and the pack name,
                                // otherwise only the chunk flags are refreshed.
                                session.c.c = status;
                                if (t0_2.e(status)) {
                                    sessions.a(sessionId);
                                    sessions.c.a(session.c.a);
                                } else {
                                    for (l0_2 slice : session.c.e) {
                                        List parcelableArrayList = bundle.getParcelableArrayList(j_2.b("chunk_intents", session.c.a, slice.a));
                                        if (parcelableArrayList != null) {
                                            // Intent position index maps to chunk
                                            // slice.d.get(index), so the intent list must not be
                                            // longer than the slice's chunk list, or get throws.
                                            for (int index = 0; index < parcelableArrayList.size(); index++) {
                                                if (parcelableArrayList.get(index) != null && ((Intent) parcelableArrayList.get(index)).getData() != null) {
                                                    slice.d.get(index).a = true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // New session: the pack name comes from n0_2.d, and the version,
                            // status, size and slice ids come from keys scoped to that pack.
                            String packName = n0_2.d(bundle);
                            long packVersion = bundle.getLong(j_2.a("pack_version", packName));
                            int status = bundle.getInt(j_2.a("status", packName));
                            long totalBytes = bundle.getLong(j_2.a("total_bytes_to_download", packName));
                            List<String> stringArrayList = bundle.getStringArrayList(j_2.a("slice_ids", packName));
                            ArrayList<l0_2> slices = new ArrayList<>();
                            // A missing slice list, or a missing chunk list below, counts as
                            // empty, so the pack can end up with no slices or chunks.
                            if (stringArrayList == null) {
                                stringArrayList = Collections.emptyList();
                            }
                            for (String sliceId : stringArrayList) {
                                List<Intent> chunkIntents = bundle.getParcelableArrayList(j_2.b("chunk_intents", packName, sliceId));
                                ArrayList<i0_2> chunks = new ArrayList<>();
                                if (chunkIntents == null) {
                                    chunkIntents = Collections.emptyList();
                                }
                                for (Intent intent : chunkIntents) {
                                    // A chunk is flagged true exactly when its Intent is non-null.
                                    chunks.add(new i0_2(intent != null));
                                }
                                String string = bundle.getString(j_2.b("uncompressed_hash_sha256", packName, sliceId));
                                long uncompressedSize = bundle.getLong(j_2.b("uncompressed_size", packName, sliceId));
                                // patch_format defaults to 0. A non-zero value is stored with
                                // compression format 0; otherwise compression_format (default 0)
                                // is read and patch format 0 is stored. For example, patch_format
                                // 2 gives l0_2(…, 0, 2).
                                int patchFormat = bundle.getInt(j_2.b("patch_format", packName, sliceId), 0);
                                slices.add(patchFormat != 0 ? new l0_2(sliceId, string, uncompressedSize, chunks, 0, patchFormat) : new l0_2(sliceId, string, uncompressedSize, chunks, bundle.getInt(j_2.b("compression_format", packName, sliceId), 0), 0));
                            }
                            j0_2 pack = new j0_2(packName, packVersion, status, totalBytes, slices);
                            k0_2 session = new k0_2(sessionId, bundle.getInt("app_version_code"), pack);
                            // Stored under its id, so later bundles with that id take the
                            // known-session path above.
                            sessions.e.put(sessionId, session);
                        }
                        result = Boolean.TRUE;
                    }
                } else {
                    // Variant 0 decides whether the update should be applied: TRUE for session 0
                    // or an unknown id, FALSE when the stored status is 6, and otherwise the
                    // negation of the t0_2.g check that variant 1 treats as stale.
                    n0_2 sessions = (n0_2) this.first;
                    Bundle bundle = (Bundle) this.second;
                    Objects.requireNonNull(sessions);
                    int sessionId = bundle.getInt("session_id");
                    if (sessionId != 0) {
                        Map<Integer, k0_2> sessionMap = sessions.e;
                        Integer sessionKey = sessionId;
                        if (sessionMap.containsKey(sessionKey)) {
                            k0_2 session = sessions.e.get(sessionKey);
                            if (session.c.c == 6) {
                                return Boolean.FALSE;
                            }
                            // Unlike variant 1, the status key here uses the pack name from
                            // n0_2.d(bundle) rather than the stored session's name.
                            int status = bundle.getInt(j_2.a("status", n0_2.d(bundle)));
                            return !t0_2.g(session.c.c, status);
                        }
                    }
                    result = Boolean.TRUE;
                }
                return result;
            }

            // Both variants build a map keyed by pack name, restricted to the names in second.
            case 2: {
                HashMap map;
                if (this.variant != 0) {
                    n0_2 sessions = (n0_2) this.first;
                    List packNames = (List) this.second;
                    Objects.requireNonNull(sessions);
                    map = new HashMap<>();
                    // Keeps the session with the highest id per requested pack; a missing entry
                    // counts as -1, so any session with a non-negative id replaces it. Sessions 3
                    // and 7 for the same pack leave 7.
                    for (k0_2 session : sessions.e.values()) {
                        String packName = session.c.a;
                        if (packNames.contains(packName)) {
                            k0_2 latest = (k0_2) map.get(packName);
                            if ((latest == null ? -1 : latest.a) < session.a) {
                                map.put(packName, session);
                            }
                        }
                    }
                } else {
                    n0_2 sessions = (n0_2) this.first;
                    List packNames = (List) this.second;
                    // The latest-session map comes from handing a kind-2, variant-1 worker to
                    // sessions.b and casting what it returns.
                    Map latestSessions = (Map) sessions.b(new TaskWorker(sessions, packNames));
                    map = new HashMap<>();
                    for (String packName : (List<String>) packNames) {
                        k0_2 session = (k0_2) latestSessions.get(packName);
                        int status;
                        if (session == null) {
                            // A requested pack with no session is reported as status 8.
                            status = 8;
                        } else {
                            if (t0_2.d(session.c.c)) {
                                try {
                                    // The status is set to 6 before the SessionRunnable is queued
                                    // on the executor from sessions.d, so it reads 6 even when
                                    // b0_2 is caught and only logged.
                                    session.c.c = 6;
                                    sessions.d.a().execute(new SessionRunnable(sessions, session));
                                    sessions.c.a(packName);
                                } catch (b0_2 missing) {
                                    n0_2.g.c(4, "Session %d with pack %s does not exist, no need to cancel.",
                                            new Object[]{session.a, packName});
                                }
                            }
                            // Read after the possible change above, so a pack that t0_2.d matched
                            // reports 6.
                            status = session.c.c;
                        }
                        map.put(packName, status);
                    }
                }
                return map;
            }

            // Kind-3 providers: each variant builds one asset-pack component from first and
            // second; any variant other than 0 to 3 builds a d1_2.
            default: {
                int variant = this.variant;
                Object provided;
                if (variant != 0) {
                    if (variant != 1) {
                        if (variant != 2) {
                            if (variant != 3) {
                                Object objA2 = ((Provider) this.second).a();
                                Lazy lazyLazily = Providers.lazy((Provider) this.first);
                                provided = new d1_2((o_2) objA2, lazyLazily);
                            } else {
                                Context contextA3 = ((q1_2) this.first).a();
                                Object objA3 = ((Provider) this.second).a();
                                provided = new o_2(contextA3, (b1_2) objA3);
                            }
                        } else {
                            Context contextA0 = ((q1_2) this.first).a();
                            Object objA0 = ((Provider) this.second).a();
                            provided = new k_2(contextA0, (f0_2) objA0);
                        }
                    } else {
                        Context contextA1 = ((q1_2) this.second).a();
                        Object objA1 = ((Provider) this.first).a();
                        provided = new t_2(contextA1, (o_2) objA1);
                    }
                } else {
                    // Variant 0 takes the m1_2 extractor from first and uses the context from
                    // second to call c_2.f on three components in the app's own package, passing 4
                    // for the two services and 1 for the dialog activity.
                    Object objZza = ((Provider) this.first).a();
                    Context contextA = ((q1_2) this.second).a();
                    m1_2 extractor = (m1_2) objZza;
                    c_2.f(contextA.getPackageManager(),
                            new ComponentName(contextA.getPackageName(),
                                    "com.google.android.play.core.assetpacks.AssetPackExtractionService"),
                            4);
                    c_2.f(contextA.getPackageManager(),
                            new ComponentName(contextA.getPackageName(),
                                    "com.google.android.play.core.assetpacks.ExtractionForegroundService"),
                            4);
                    int dialogWrapperState = PlayCoreDialogWrapperActivity.b;
                    c_2.f(contextA.getPackageManager(),
                            new ComponentName(contextA.getPackageName(),
                                    "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"),
                            1);
                    // A null extractor throws NullPointerException with this message instead of
                    // being returned.
                    Objects.requireNonNull(extractor, "Cannot return null from a non-@Nullable @Provides method");
                    provided = extractor;
                }
                return provided;
            }
        }
    }

    // Encodes the log request: format 0 as UTF-8 JSON text, any other format as binary proto.
    public byte[] encodeLog(int format, boolean jazzy) {
        ((LogState) this.second).jsonFormat = format == 0;
        ((LogState) this.second).secondaryFlag = Boolean.FALSE;
        // Order matters: the LogSink wrapping the updated LogState must be in
        // ShopperState.settings before RequestConfig is built, because RequestConfig copies
        // settings when it is constructed.
        ShopperState shopper = (ShopperState) this.first;
        shopper.settings = new LogSink((LogState) this.second);
        LogSetup.ensureLoaded();

        // JSON path: BarcodeEncoderConfig registers the encoders on a PrettyPrintConfig, and the
        // RequestConfig is written as text into a StringWriter.
        if (format == 0) {
            RequestConfig requestConfig = new RequestConfig((ShopperState) this.first);
            PrettyPrintConfig prettyPrintConfig = new PrettyPrintConfig();
            ((BarcodeEncoderConfig) BarcodeEncoderConfig.INSTANCE).configure(prettyPrintConfig);
            // Null-valued fields are left out of the JSON output.
            prettyPrintConfig.ignoreNullValues = true;
            StringWriter stringWriter = new StringWriter();
            // An IOException leaves whatever was already written in stringWriter, and encoding
            // carries on with that partial text.
            try {
                PrettyPrinter prettyPrinterB = new PrettyPrinter(stringWriter, prettyPrintConfig.objectEncoders, prettyPrintConfig.valueEncoders, prettyPrintConfig.fallbackEncoder, prettyPrintConfig.ignoreNullValues);
                prettyPrinterB.print(requestConfig, false);
                // finish and flush run before the buffer is read, so all the output is in
                // stringWriter.
                prettyPrinterB.finish();
                prettyPrinterB.out.flush();
            } catch (IOException e_3) {
            }
            try {
                // Java requires every platform to support UTF-8, so the wrapping exception below
                // is not expected in practice.
                return stringWriter.toString().getBytes("utf-8");
            } catch (UnsupportedEncodingException error) {
                throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", error);
            }
        }

        // Binary path: another RequestConfig is built, and the pre- and post-processor maps from
        // the configured Config are copied into new HashMaps for the encoder.
        RequestConfig request = new RequestConfig((ShopperState) this.first);

        Config config = new Config();
        ((BarcodeEncoderConfig) BarcodeEncoderConfig.INSTANCE).configure(config);
        Map map = new HashMap(config.preprocessors);
        Map map2 = new HashMap(config.postprocessors);
        FallbackEncoder<Object> fallbackEncoder = config.post_encoding_processor;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        try {
            // Fully qualified because the ML Kit n0_2 encoder is a different class from the
            // imported asset-pack n0_2; h writes the request into stream.
            new com.google.android.gms.internal.mlkit_vision_barcode.n0_2(stream, map, map2, fallbackEncoder).h(request);
        } catch (IOException e_2) {}
        // After an IOException, the bytes written before the failure are still returned.
        return stream.toByteArray();
    }

    /**
     * Kind 2, variant 1: the latest-session-per-pack query that the variant-0 status branch hands
     * to sessions.b.
     */
    public TaskWorker(n0_2 param, List list) {
        this.kind = 2;
        this.variant = 1;
        this.first = param;
        this.second = list;
    }

    /**
     * Kind 1, variant 1: a() applies the Bundle's session update to param rather than only
     * checking it.
     */
    public TaskWorker(n0_2 param, Bundle arg, byte[] marker) {
        this.kind = 1;
        this.variant = 1;
        this.first = param;
        this.second = arg;
    }

}
