package app.net

import com.talvovan.courier.util.BreadcrumbException
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Function

/** Rethrows any upstream [Throwable] together with the breadcrumb as a [CompositeException]. */
class BreadcrumbErrorMapper<T : Any, R : Any> internal constructor(
  private val breadcrumb: BreadcrumbException
) : Function<T, R> {
  override fun apply(t: T): R {
    // Never returns; a non-Throwable t fails the cast with ClassCastException instead.
    throw CompositeException(t as Throwable, breadcrumb)
  }
}
