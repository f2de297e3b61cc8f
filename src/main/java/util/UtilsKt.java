/*
 * Groups independent static helpers that share no state: string checks, lifecycle registration,
 * camera error conversion, fixed-tag logging, lookups on Kotlin metadata name tables and protobuf
 * extensions, integer progression arithmetic, drawable conversion, class loading and network
 * exception creation. Registration unwraps context wrappers until it reaches a lifecycle owner.
 * The only calls between helpers are progressionLast using mod, and the self-recursion in
 * registerObserver and toGradientDrawable. The Kotlin-style null checks on parameters throw before
 * any work is done.
 */
package util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.CameraUnavailableException;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import com.huawei.hms.network.embedded.g1_2;
import com.huawei.hms.network.exception.NetworkCanceledExceptionImpl;
import com.huawei.hms.network.exception.NetworkUnsupportedExceptionImpl;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.Name;
import app.reflect.ReflectCallable;
import tree.TreeNode;

public class UtilsKt {
    /**
     * Returns false at the first null or empty string, and true when called with no arguments; for
     * example, ("a", "") gives false.
     */
    public static boolean allNotEmpty(String... values) {
        int count = values.length;

        for(int index = 0; index < count; ++index) {
            if (TextUtils.isEmpty(values[index])) {
                return false;
            }
        }

        return true;
    }

    public static final void registerObserver(Context context, LifecycleObserver item) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Lifecycle owners take the observer directly. Theme wrappers of either type are unwrapped
        // to their base context and retried. Any other context is skipped without error.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner)context).getLifecycle().addObserver(item);
        } else {
            Context baseContext;
            if (context instanceof ContextThemeWrapper) {
                baseContext = ((ContextThemeWrapper)context).getBaseContext();
                Intrinsics.checkNotNullExpressionValue(baseContext, "this.baseContext");
                registerObserver(baseContext, item);
            } else if (context instanceof androidx.appcompat.view.ContextThemeWrapper) {
                baseContext = ((androidx.appcompat.view.ContextThemeWrapper)context).getBaseContext();
                Intrinsics.checkNotNullExpressionValue(baseContext, "this.baseContext");
                registerObserver(baseContext, item);
            }

        }
    }

    // Maps the compat access error reason onto the unavailability reason; anything else is 0.
    public static CameraUnavailableException toCameraUnavailableException(CameraAccessExceptionCompat e) {
        int reason;
        // Codes 1 to 5 keep their value and 10001 becomes 6; the original exception is passed
        // along as the cause.
        switch(e.getReason()) {
            case 1:
                reason = 1;
                break;
            case 2:
                reason = 2;
                break;
            case 3:
                reason = 3;
                break;
            case 4:
                reason = 4;
                break;
            case 5:
                reason = 5;
                break;
            case 10001:
                reason = 6;
                break;
            default:
                reason = 0;
        }
        return new CameraUnavailableException(reason, e);
    }

    public static int logDebug(String message) {
        // Returns what Log.d returns, the number of bytes written, under a fixed tag.
        return Log.d("greenDAO", message);
    }

    public static final void checkMainThread() {
        com.bluelinelabs.conductor.internal.ThreadUtils.ensureMainThread();
    }

    public static final int arityOf(ReflectCallable<?> reflectCallable) {
        Intrinsics.checkNotNullParameter(reflectCallable, "$this$arity");
        return reflectCallable.getParameterTypes().size();
    }

    public static final ClassId readNameAndType(NameResolver table, int i) {
        Intrinsics.checkNotNullParameter(table, "<this>");
        // Combines the qualified name at index i with whether that entry is a local class, the two
        // parts ClassId.fromString takes.
        return ClassId.Companion.fromString(table.getQualifiedClassName(i), table.isLocalClassName(i));
    }

    public static final <M extends GeneratedMessageLite.ExtendableMessage<M>, T> T getExtensionOrNull(GeneratedMessageLite.ExtendableMessage<M> message, GeneratedMessageLite.GeneratedExtension<M, T> extension) {
        Intrinsics.checkNotNullParameter(message, "<this>");
        Intrinsics.checkNotNullParameter(extension, "extension");
        // Checks presence first, so an unset extension yields null instead of its default value.
        return message.hasExtension(extension) ? message.getExtension(extension) : null;
    }

    public static final <M extends GeneratedMessageLite.ExtendableMessage<M>, T> T getRepeatedElement(GeneratedMessageLite.ExtendableMessage<M> message, GeneratedMessageLite.GeneratedExtension<M, List<T>> extension, int i) {
        // An index at or past the element count yields null rather than an exception.
        Intrinsics.checkNotNullParameter(message, "<this>");
        // getExtensionCount throws the IllegalArgumentException for a field that is not repeated.
        return i < message.getExtensionCount(extension) ? message.getExtension(extension, i) : null;
    }

    public static final Name readClassId(NameResolver table, int i) {
        Intrinsics.checkNotNullParameter(table, "<this>");
        // Name decides from the string's first character which kind of name to build.
        return Name.guessByFirstCharacter(table.getString(i));
    }

    /**
     * Returns the last value reached from i toward i2 in steps of i3 by pulling i2 back onto the
     * step grid. For example, 1 to 9 by 3 gives mod(9,3)=0 and mod(1,3)=1, then mod(-1,3)=2, so
     * the result is 9-2=7; 10 down to 2 by -3 gives 4. An empty range, such as i above i2 with a
     * positive step, returns i2 unchanged.
     */
    public static final int progressionLast(int i, int i2, int i3) {
        if (i3 > 0) {
            if (i < i2) {
                i2 -= mod(mod(i2, i3) - mod(i, i3), i3);
            }
        } else if (i3 < 0) {
            if (i > i2) {
                i2 += mod(mod(i, -i3) - mod(i2, -i3), -i3);
            }
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }

        return i2;
    }

    public static final boolean hasNoParent(TreeNode node) {
        Intrinsics.checkNotNullParameter(node, "<this>");
        return node.getParent() == null;
    }

    public static final int mod(int i, int i2) {
        // Floored remainder: for a positive divisor the result lies in [0, i2), so mod(-1, 3)
        // gives 2 where -1 % 3 gives -1, which progressionLast relies on.
        i %= i2;
        return i >= 0 ? i : i + i2;
    }

    public static final long modLong(long j, long j2) {
        // Same floored remainder for longs; a zero divisor throws ArithmeticException, as in the
        // int version.
        j %= j2;
        return j >= 0L ? j : j + j2;
    }

    public static final GradientDrawable toGradientDrawable(Drawable drawable) {
        Object gradDrawable;
        // Returns the same instance for a GradientDrawable and a new one for a ColorDrawable;
        // otherwise it returns the shape found inside the wrapper, and any other drawable throws
        // IllegalStateException.
        if (drawable instanceof GradientDrawable) {
            gradDrawable = (GradientDrawable)drawable;
        } else {
            GradientDrawable linkConfigList;
            if (drawable instanceof ColorDrawable) {
                linkConfigList = new GradientDrawable();
                linkConfigList.setColor(((ColorDrawable)drawable).getColor());
                gradDrawable = linkConfigList;
            } else {
                Drawable result;
                Drawable inner;
                // Inset drawables are unwrapped; a ripple inside one contributes its first layer,
                // and a missing inner drawable ends in the exception below.
                if (drawable instanceof InsetDrawable) {
                    inner = ((InsetDrawable)drawable).getDrawable();
                    if (inner == null) {
                        result = null;
                    } else if (inner instanceof RippleDrawable) {
                        result = ((RippleDrawable)inner).getDrawable(0);
                        Intrinsics.checkNotNullExpressionValue(result, "innerDrawable.getDrawable(0)");
                        result = toGradientDrawable(result);
                    } else {
                        result = toGradientDrawable(inner);
                    }

                    gradDrawable = result != null ? result : null;
                    if (gradDrawable == null) {
                        throw new IllegalStateException("Error reading background... Use a shape or a color in xml!".toString());
                    }
                } else {
                    // A RippleDrawable outside an inset reaches the LayerDrawable branch, since it
                    // extends LayerDrawable, and its first layer is converted.
                    if (!(drawable instanceof StateListDrawable)) {
                        if (drawable instanceof LayerDrawable) {
                            inner = ((LayerDrawable)drawable).getDrawable(0);
                            Intrinsics.checkNotNullExpressionValue(inner, "drawable.getDrawable(0)");
                            result = toGradientDrawable(inner);
                            return (GradientDrawable)result;
                        }

                        throw new IllegalStateException("Error reading background... Use a shape or a color in xml!".toString());
                    }

                    // Only the drawable for the current state is used, so the result depends on
                    // the view state at call time.
                    linkConfigList = ((StateListDrawable)drawable).getCurrent() instanceof GradientDrawable ? (GradientDrawable)((StateListDrawable) drawable).getCurrent() : null;
                    gradDrawable = linkConfigList != null ? linkConfigList : null;
                    if (gradDrawable == null) {
                        throw new IllegalStateException("Error reading background... Use a shape or a color in xml!".toString());
                    }
                }
            }
        }

        return (GradientDrawable) gradDrawable;
    }

    public static int nextPowerOfTwo(int value) {
        // Rounds up to a power of two: 5 gives 1 << (32 - 29) = 8, 8 stays 8, and 1 gives 1.
        return 1 << 32 - Integer.numberOfLeadingZeros(value - 1);
    }

    public static final Class<?> loadClassOrNull(ClassLoader classLoader, String str) {
        Intrinsics.checkNotNullParameter(classLoader, "<this>");
        Intrinsics.checkNotNullParameter(str, "fqName");

        Class<?> loaded;
        try {
            // Passing false loads the class without running static initializers; only
            // ClassNotFoundException becomes null, so linkage errors still propagate.
            loaded = Class.forName(str, false, classLoader);
        } catch (ClassNotFoundException e) {
            loaded = null;
        }

        return loaded;
    }

    public static int logWarning(String message, Throwable throwable) {
        // Uses the same fixed tag as logDebug, and Log.w appends the throwable's stack trace.
        return Log.w("greenDAO", message, throwable);
    }

    public static IOException createCanceledException(String message) {
        // NetworkCanceledExceptionImpl is chosen only when g1_2.a(4) returns true; otherwise a
        // plain IOException carries the message.
        return g1_2.a(4) ? new NetworkCanceledExceptionImpl(message) : new IOException(message);
    }

    public static IOException createUnsupportedException(String message) {
        // Makes the same choice as createCanceledException, for the unsupported-operation
        // subclass.
        return g1_2.a(4) ? new NetworkUnsupportedExceptionImpl(message) : new IOException(message);
    }
}
