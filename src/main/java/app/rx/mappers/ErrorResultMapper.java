/*
 * Four RxJava functions, chosen by the constructor that set kind and target, that turn an upstream
 * error or a Retrofit Result into a value or a new error: a cached user context, a WorkManager
 * retry-or-fail result, an error joined with a breadcrumb, or the output of a caller's block. Each
 * branch casts target back to the one object it needs.
 */
package app.rx.mappers;

import androidx.work.Data;
import androidx.work.ListenableWorker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import com.talvovan.courier.screen.orderinfo.worker.OrderActionWorker;
import com.talvovan.courier.util.BreadcrumbException;
import com.talvovan.network.errorHandler.ErrorHandler;

import io.reactivex.exceptions.CompositeException;

import java.util.HashMap;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

public final class ErrorResultMapper implements Function {
	public final int kind;
	public final Object target;

	public ErrorResultMapper(OrderRepository repository) {
		kind = 0;
		target = repository;
	}

	public ErrorResultMapper(OrderActionWorker owner) {
		kind = 1;
		target = owner;
	}

	public ErrorResultMapper(BreadcrumbException breadcrumb) {
		kind = 2;
		target = breadcrumb;
	}

	public ErrorResultMapper(Function1 block) {
		kind = 3;
		target = block;
	}

	@Override
	public final Object apply(final Object value) {
		switch (kind) {
			case 0: {
				OrderRepository repository = (OrderRepository)target;
				Throwable it = (Throwable)value;
				Intrinsics.checkNotNullParameter(repository, "this$0");
				Intrinsics.checkNotNullParameter(it, "it");
				// Any error is dropped and replaced by the cached value stored under the single
				// Unit key.
				return repository.userContextCache().get(Unit.INSTANCE);
			}
			case 1: {
				OrderActionWorker owner = (OrderActionWorker)target;
				Throwable it = (Throwable)value;
				Intrinsics.checkNotNullParameter(owner, "this$0");
				Intrinsics.checkNotNullParameter(it, "it");
				// Attempt counts start at 0, so counts 0 through 5 retry and the work fails from a
				// count of 6.
				if (owner.getRunAttemptCount() > 5) {
					ErrorHandler errorHandler = owner.getErrorHandler();

					// The failure Data carries the handler's message under OUTPUT_ERROR_MESSAGE
					// for whoever observes the work.
					String message = errorHandler.toErrorInfo(it).getMessage();
					HashMap<String, Object> map = new HashMap<>();
					map.put("OUTPUT_ERROR_MESSAGE", message);
					Data data = new Data.Builder().putAll(map).build();
					return ListenableWorker.Result.failure(data);
				}

				return ListenableWorker.Result.retry();
			}
			case 2: {
				BreadcrumbException breadcrumb = (BreadcrumbException)target;
				Throwable it = (Throwable)value;
				Intrinsics.checkNotNullParameter(breadcrumb, "$breadcrumb");
				Intrinsics.checkNotNullParameter(it, "error");
				// Never returns; subscribers receive both the error and the breadcrumb.
				throw new CompositeException(it, breadcrumb);
			}
			default: {
				Function1 block = (Function1)target;
				final Result result = (Result)value;
				Intrinsics.checkNotNullParameter(block, "$block");
				Intrinsics.checkNotNullParameter(result, "it");
				// A transport failure arrives here instead of a response and is rethrown
				// unchanged, even if checked.
				Throwable th = result.error();
				if (th != null) {
					throw sneakyThrow(th);
				}

				Response response = result.response();
				// Retrofit sets errorBody only for unsuccessful responses, so an HTTP error status
				// fails before the block runs.
				if ((response != null ? response.errorBody() : null) != null) {
					throw new HttpException(response);
				}

				Object mapped = null;
				if (response != null) {
					mapped = block.invoke(response);
				}

				// A null response and a null block result end in the same exception, since RxJava
				// cannot emit null.
				if (mapped != null) {
					return mapped;
				}
				throw new IllegalArgumentException("Empty response exception");
			}
		}
	}

	// rethrows a checked throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
