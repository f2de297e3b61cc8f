/*
 * Combines many unrelated small adapters in one class. Each constructor stores a numeric type and
 * one value object, and each interface method casts value to whatever its matching constructor
 * stored. The annotation lookups and merge work on a HashMap of annotations. getString reads
 * slash-separated paths from JSON that is parsed once at construction. getCached and put2 share an
 * LruCache, and getBooleanFlag and readAll read flags from SharedPreferences and from a content
 * query. Callers must pair each method with the constructor that set up its value, because no
 * method checks type before it casts.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

import androidx.appcompat.app.r_2;

import app.annotation.AnnotationLookup;
import app.args.Arguments;
import app.barcode.TaskWorker;
import app.barcode.WorkerCallable;
import app.barcode.WorkerSource;
import app.checker.TypeChecker;
import app.context.ContextHolder;
import app.conversion.ConversionResolver;
import app.creation.CreatedValue;
import app.declarations.ClassPartsProvider;
import app.declarations.DeclarationFilter;
import app.deserialization.ClassifierResolver;
import app.deserialization.Components;
import app.deserialization.ContractReader;
import app.deserialization.DeserializationConfig;
import app.deserialization.ErrorSink;
import app.dns.DnsResult;
import app.drawable.DrawableResource;
import app.exec.BackgroundExecutors;
import app.flags.FlagReader;
import app.flags.FlagSupplier;
import app.gms.GmsState;
import app.handler.Handlers;
import app.inject.ValueProvider;
import app.jvm.JvmBuiltIns;
import app.jvm.JvmBuiltInsSettings;
import app.lazy.PackSource;
import app.loader.AnnotationLoader;
import app.loader.ClassDataFinder;
import app.loader.TypeFactory;
import app.lookup.LookupRecorder;
import app.module.LoadedModule;
import app.module.MissingClasses;
import app.options.DecodeOptions;
import app.packages.PackageProvider;
import app.platform.PlatformInfo;
import app.reader.PathConfigReader;
import app.reader.StreamUtils;
import app.resource.ResourceHolder;
import app.schema.FlagMapSource;
import app.schema.FlagQuery;
import app.serialization.ProtocolExtensions;
import app.storage.Storage;
import app.tasks.CompletionListener;
import app.tasks.SuccessListener;
import app.transcode.Transcoder;
import app.types.BuiltIns;
import app.work.WorkerOptions;

import com.google.android.gms.tasks.c_2;
import com.google.android.play.core.assetpacks.o1_2;
import com.google.android.play.core.assetpacks.q1_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.huawei.hms.network.embedded.r5_2;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Scheduler;

/**
 * Multi-purpose holder: {@code type} selects what {@code value} holds and which of the methods apply.
 */
public class ConfigWrapper implements AnnotationLookup, Transcoder, ValueProvider, FlagSupplier, FlagMapSource,
		PackSource, com.google.android.gms.tasks.a_2, SuccessListener, CompletionListener, WorkerSource,
		PathConfigReader {
	public static volatile ConfigWrapper instance;
	/**
	 * Set once by each constructor: the int constructor takes it from its argument and the others
	 * hard-code it, for example 6 for annotation maps, 18 for JSON and 21 for deserialization
	 * components. A method used on a wrapper of the wrong type fails with a cast or null error.
	 */
	public final int type;
	/**
	 * The shape depends on type. It stays null for int kinds 6, 10, 11, 20 and 22, and it can be
	 * null for type 7 when the flags cannot be read.
	 */
	public Object value;

	public ConfigWrapper(int kind) {
		this.type = kind;
		// Kind 3 holds a main-looper handler and kind 19 holds a 128-entry LruCache for getCached
		// and put2. Any kind not listed gets an empty HashSet, which getItems reads.
		switch (kind) {
		case 3:
			value = Handlers.create(Looper.getMainLooper());
			return;
		case 22:
			this.value = null;
			return;
		case 19:
			value = new LruCache<>(128);
			return;
		case 6:
		case 10:
		case 11:
		case 20:
			return;
		default:
			value = new HashSet<ConfigItem>();
			return;
		}
	}

	public ConfigWrapper(Resources v) {
		this.type = 5;
		this.value = v;
	}

	/**
	 * The map is stored as given, not copied, and the annotation lookups use it keyed by
	 * annotation type.
	 */
	public ConfigWrapper(HashMap locIn) {
		this.type = 6;
		this.value = locIn;
	}

	/**
	 * If either side is null or has an empty map, the other argument comes back unchanged. A new
	 * type-6 wrapper is built only when both sides hold entries. lc2 is copied first and lc1
	 * second, so lc1 wins on a shared annotation type: lc2 {A:a2, B:b2} and lc1 {A:a1} give {A:a1,
	 * B:b2}. Keys are rebuilt from annotationType() of each value.
	 */
	public static ConfigWrapper merge(ConfigWrapper lc1, ConfigWrapper lc2) {
		if (lc1 != null) {
			if (lc1.value == null || ((HashMap) lc1.value).isEmpty()) return lc2;
			if (lc2 != null) {
				if (lc2.value == null || ((HashMap) lc2.value).isEmpty()) return lc1;
				HashMap m = new HashMap();
				for (Object a : ((HashMap) lc2.value).values()) {
					Annotation a1 = (Annotation) a;
					m.put(a1.annotationType(), a1);
				}
				for (Object a : ((HashMap) lc1.value).values()) {
					Annotation a2 = (Annotation) a;
					m.put(a2.annotationType(), a2);
				}
				lc1 = new ConfigWrapper(m);
			}
			return lc1;
		}
		return lc2;
	}

	@Override
	public boolean containsAny(Class<? extends Annotation>[] annTypes) {
		// A null map counts as holding no annotations, so the result is false.
		if (value != null) for (Class<? extends Annotation> annType : annTypes)
			if (((HashMap) value).containsKey(annType)) return true;
		return false;
	}

	@Override
	public <A extends Annotation> A getAnnotation(Class<A> annotationType) {
		if (value == null) return null;
		return (A) ((HashMap) value).get(annotationType);
	}

	@Override
	public int size() {
		return value == null ? 0 : ((HashMap) value).size();
	}

	/**
	 * Reads the ads flags of the Google Play services package, or holds null when they are not available.
	 */
	public ConfigWrapper(Context context) {
		// A missing package leaves value null, and any other failure is logged and also leaves it
		// null. In both cases getBooleanFlag later returns false.
		this.type = 7;
		try {
			AtomicBoolean initialized = GmsState.initialized;
			Context gmsContext = null;
			try {
				gmsContext = context.createPackageContext("com.google.android.gms", 3);
			} catch (PackageManager.NameNotFoundException e) {}
			this.value = gmsContext == null ? null : gmsContext.getSharedPreferences("google_ads_flags", 0);
		} catch (Throwable exception) {
			Log.w("GmscoreFlag", "Error while getting SharedPreferences ", exception);
			this.value = null;
		}
	}

	public ConfigWrapper(ViewGroup parent) {
		this.type = 2;
		this.value = parent.getOverlay();
	}

	/**
	 * Valid only on a type-2 wrapper, whose value is the parent's overlay.
	 */
	public void removeView(View v) {
		((ViewGroupOverlay) value).remove(v);
	}

	/**
	 * The lock is held only while the set is wrapped. The read-only view still reads through to
	 * the live set, so later additions appear in it and iteration does not take the lock.
	 */
	public Set<ConfigItem> getItems() {
		Set<ConfigItem> set = (Set<ConfigItem>) value;
		synchronized (set) {
			return Collections.unmodifiableSet(set);
		}
	}

	public ConfigWrapper(ContextHolder context) {
		this.type = 1;
		this.value = context;
	}

	public ConfigWrapper(Scheduler scheduler) {
		this.type = 22;
		this.value = scheduler;
	}

	/**
	 * Throws the given throwable without declaring it.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so a checked exception passes through k unchanged
		// even though k declares none.
		throw (T) thrown;
	}

	@Override
	public Object k(c_2 task) {
		// Type 13 only releases the latch and returns null. Every other type requires value to be
		// a non-null com.google.firebase.messaging.b_2 and turns the bundle from task.l into a
		// token string or an IOException.
		try {
			switch (type) {
				case 13:
					CountDownLatch latch = (CountDownLatch) value;
					ExecutorService executor = BackgroundExecutors.EXECUTOR;
					latch.countDown();
					return null;
				default:
					Objects.requireNonNull((com.google.firebase.messaging.b_2) value);
					Bundle bundle = (Bundle) task.l(IOException.class);
					if (bundle != null) {
						// A value under registration_id wins, unregistered is the fallback, and
						// whichever is found is returned as is.
						String registrationId = bundle.getString("registration_id");
						if (registrationId == null) {
							registrationId = bundle.getString("unregistered");
						}

						if (registrationId != null) {
							return registrationId;
						} else {
							// With no token, the error key decides the outcome: RST becomes
							// INSTANCE_ID_RESET, any other error text becomes the message, and a
							// missing error logs the whole bundle before SERVICE_NOT_AVAILABLE.
							String error = bundle.getString("error");
							if ("RST".equals(error)) {
								throw new IOException("INSTANCE_ID_RESET");
							} else if (error != null) {
								throw new IOException(error);
							} else {
								String response = String.valueOf(bundle);
								// The extra 21 is the length of the "Unexpected response: "
								// prefix, so the builder never has to grow.
								StringBuilder message = new StringBuilder(response.length() + 21);
								message.append("Unexpected response: ");
								message.append(response);
								Log.w("FirebaseMessaging", message.toString(), new Throwable());
								throw new IOException("SERVICE_NOT_AVAILABLE");
							}
						}
					} else {
						// A null bundle is also reported as SERVICE_NOT_AVAILABLE.
						throw new IOException("SERVICE_NOT_AVAILABLE");
					}
			}
		} catch (Throwable thrown) {
			// The IOExceptions above and anything thrown by the task are rethrown without
			// wrapping.
			throw rethrow(thrown);
		}
	}

	/**
	 * cancel(false) lets a run that has already started finish and stops only one that has not yet
	 * begun.
	 */
	@Override
	public void onComplete(c_2 task) {
		((ScheduledFuture) value).cancel(false);
	}

	@Override
	public Object getPacks() {

		// Value is cast through PackSource to q1_2, so a wrapper built from any other PackSource
		// implementation fails here.
		return o1_2.a(((q1_2) (PackSource) value).a());
	}

	public ConfigWrapper(final InputStream is) {
		this.type = 18;
		// Parsing happens only here. A null or unreadable stream leaves an empty JSONObject, so
		// every later getString call returns its default.
		this.value = parseJson(is);
	}

	/**
	 * Resolves a "/"-separated path in the JSON config, returning the default when it cannot be read.
	 */
	public String getString(String path, String defaultValue) {
		// Paths are expected to start with a slash, so parts[0] is empty and the loop starts at 1.
		// For example, /a/b splits into empty, a and b; the loop descends into object a and
		// returns b as text. A trailing slash returns the default at once, and a missing key or a
		// step that is not an object is logged and also yields the default.
		if (path.endsWith("/")) return defaultValue;
		String[] parts = path.split("/");
		String result = defaultValue;
		try {
			JSONObject object = (JSONObject) value;
			for (int i = 1 ; i < parts.length ; i++) {
				if (i == parts.length - 1) {
					result = object.get(parts[i]).toString();
				} else {
					object = object.getJSONObject(parts[i]);
				}
			}
		} catch (JSONException e) {
			Log.w("InputStreamReader", "JSONException when reading 'path': " + path);
		}
		return result;
	}

	public JSONObject parseJson(final InputStream stream) {
		if (stream != null) {
			// The message starts as the JSON case and is replaced only on IOException, so one log
			// call covers both failures.
			String s = "JSONException when reading the 'Config' from InputStream.";
			try {
				return new JSONObject(StreamUtils.readString(stream, "UTF-8"));
			} catch (IOException e) {
				s = "IOException when reading the 'Config' from InputStream.";
			} catch (JSONException e) {}
			Log.e("InputStreamReader", s);
		}
		return new JSONObject();
	}

	@Override
	public String toString() {
		switch (type) {
			case 6: {
				HashMap map = (HashMap) value;
				return map == null ? "[null]" : map.toString();
			}
			// Only the hash code of the JSON text is printed, never the config contents.
			case 18:
				return androidx.activity.c_2.a("InputStreamReader{config=")
						.append(((JSONObject) value).toString().hashCode()).append('}').toString();
			default:
				return super.toString();
		}
	}


	public DnsResult getCached(String key) {
		// TextUtils.isEmpty also treats null as empty, so a null or empty key misses without
		// touching the cache.
		if (TextUtils.isEmpty(key)) return null;
		return (DnsResult) ((LruCache) value).get(key);
	}

	public boolean put2(String key, DnsResult c) {
		// The entry is stored only when r5_2.d(c) is false and the key is non-empty, and the
		// result tells the caller whether it was stored. When the cache is full (128 entries for
		// kind 19), a new entry evicts the least recently used one.
		if (!r5_2.d(c) && !TextUtils.isEmpty(key)) {
			((LruCache) value).put(key, c);
			return true;
		}
		return false;
	}

	/**
	 * A null preferences object, a missing key and any read failure all return false.
	 */
	public boolean getBooleanFlag(String name) {
		try {
			SharedPreferences cache = (SharedPreferences) value;
			if (cache == null) return false;
			return cache.getBoolean(name, false);
		} catch (Throwable exception) {
			Log.w("GmscoreFlag", "Error while reading from SharedPreferences ", exception);
			return false;
		}
	}

	public ConfigWrapper(com.google.android.gms.internal.clearcut.a_2 b2) {
		type = 8;
		this.value = b2;
	}

	@Override
	public Object queryContent() {
		// A null value fails fast before b2.c is passed to FlagReader.read together with the
		// content resolver from a_2.h.
		com.google.android.gms.internal.clearcut.a_2 b2 = (com.google.android.gms.internal.clearcut.a_2) value;
		Objects.requireNonNull(b2);
		return FlagReader.read(com.google.android.gms.internal.clearcut.a_2.h.getContentResolver(), b2.c);
	}

	public ConfigWrapper(FlagQuery db) {
		type = 9;
		this.value = db;
	}

	@Override
	public Object readAll() {
		FlagQuery db = (FlagQuery) value;
		// The columns come from FlagQuery.COLUMNS; column 0 is read as the key and column 1 as the
		// value.
		Cursor cursor = db.resolver.query(db.uri, FlagQuery.COLUMNS, null, null, null);
		// A null cursor and an empty result both return the immutable empty map.
		if (cursor == null) return Collections.emptyMap();
		try {
			int size = cursor.getCount();
			if (size == 0) {
				return Collections.emptyMap();
			}
			Map<String, String> flagMap;
			// Up to 256 rows go into an androidx.collection.a_2 sized to the row count. Larger
			// results use a HashMap with capacity size and load factor 1.0, whose resize threshold
			// is at least size, so filling it never resizes. When a key repeats, the last row
			// wins.
			if (size <= 256) {
				flagMap = new androidx.collection.a_2<>(size);
			} else {
				flagMap = new HashMap<>(size, 1.0f);
			}
			while (cursor.moveToNext()) {
				flagMap.put(cursor.getString(0), cursor.getString(1));
			}
			return flagMap;
		} finally {
			// Once the query returns a cursor, it is closed on every path, including when a read
			// throws.
			cursor.close();
		}
	}

	public ConfigWrapper(Storage storage, LoadedModule module, DeserializationConfig config,
			ClassDataFinder classDataFinder, AnnotationLoader annotationLoader, PackageProvider packageProvider,
			MissingClasses missingClasses, ErrorSink errorSink, LookupRecorder lookupRecorder,
			ContractReader contractReader, TypeChecker typeChecker) {
		this.type = 21;
		BuiltIns builtIns = module.getBuiltIns();
		// If the module's built-ins are not JvmBuiltIns, the parts provider falls back to
		// ClassPartsProvider.Empty and the declaration filter to DeclarationFilter.AcceptAll.
		// Otherwise both come from the JVM built-ins settings.
		JvmBuiltIns jvmBuiltIns = builtIns instanceof JvmBuiltIns ? (JvmBuiltIns) builtIns : null;
		ClassifierResolver.Default classifierResolver = ClassifierResolver.Default.INSTANCE;
		TypeFactory typeFactory = TypeFactory.INSTANCE;
		PlatformInfo platform = PlatformInfo.INSTANCE;
		ClassPartsProvider partsProvider = jvmBuiltIns == null ? null : jvmBuiltIns.getSettings();
		if (partsProvider == null) partsProvider = ClassPartsProvider.Empty.INSTANCE;
		JvmBuiltInsSettings settings = jvmBuiltIns == null ? null : jvmBuiltIns.getSettings();
		DeclarationFilter declarationFilter = settings == null ? DeclarationFilter.AcceptAll.INSTANCE : settings;
		ProtocolExtensions extensions = ProtocolExtensions.INSTANCE;
		kotlin.reflect.jvm.internal.impl.protobuf.e_2 extensionRegistry = ProtocolExtensions.extensionRegistry;
		ConversionResolver conversionResolver = new ConversionResolver(storage, platform);
		// Every other collaborator is either a constructor argument or a shared INSTANCE; only the
		// conversion resolver is built new, from storage and platform.
		value = new Components(storage, module, config, classDataFinder, annotationLoader, packageProvider,
				classifierResolver, errorSink, lookupRecorder, typeFactory, platform, missingClasses, contractReader,
				partsProvider, declarationFilter, extensionRegistry, typeChecker, conversionResolver, null, 262144);
	}

	public ConfigWrapper(Arguments arguments) {
		this.type = 4;
		this.value = arguments;
	}

	@Override
	public Object get() {
		Arguments arguments = (Arguments) value;
		// Each call builds a new CreatedValue from the three argument fields as they are at that
		// moment.
		return new CreatedValue(arguments.first, arguments.second, arguments.third);
	}

	@Override
	public ResourceHolder<BitmapDrawable> transcode(ResourceHolder<Bitmap> resource, DecodeOptions options) {
		// The options are ignored; the Resources held by a type-5 wrapper are combined with the
		// bitmap resource.
		return DrawableResource.obtain((Resources) value, resource);
	}

	public ConfigWrapper(PackSource connection) {
		this.type = 12;
		this.value = connection;
	}

	public ConfigWrapper(ScheduledFuture future) {
		this.type = 16;
		this.value = future;
	}

	public ConfigWrapper(CountDownLatch v1) {
		this.type = 13;
		this.value = v1;
	}

	@Override
	public void onSuccess(Object result) {
		FirebaseMessaging messaging = (FirebaseMessaging) value;
		com.google.firebase.messaging.h_2 hmm = (com.google.firebase.messaging.h_2) result;
		// hmm.g(0L) is called only when messaging.g.b() is true, hmm.h.a() is non-null, and the g
		// field, read under hmm's own lock, is still false.
		if (messaging.g.b() && hmm.h.a() != null) {
			boolean scheduled;
			synchronized (hmm) {
				scheduled = hmm.g;
			}
			if (!scheduled) {
				hmm.g(0L);
			}
		}
	}

	public ConfigWrapper(com.google.firebase.messaging.b_2 r2) {
		this.type = 15;
		this.value = r2;
	}

	public ConfigWrapper(FirebaseMessaging v2) {
		this.type = 14;
		this.value = v2;
	}

	public ConfigWrapper(com.google.android.gms.internal.mlkit_vision_barcode.b4_2 v2) {
		this.type = 17;
		this.value = v2;
	}

	@Override
	public TaskWorker toConfig() {
		com.google.android.gms.internal.mlkit_vision_barcode.b4_2 param =
				(com.google.android.gms.internal.mlkit_vision_barcode.b4_2) value;
		// Each call builds a new worker whose callable wraps a callback carrying the held value.
		WorkerOptions options = new WorkerOptions(4);
		r_2 callback = new r_2(9, null);
		callback.b = param;
		options.callable = new WorkerCallable(callback);
		return TaskWorker.create(options);
	}
}
