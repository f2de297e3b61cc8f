package com.talvovan.network.moshiQualifiers

import kotlin.annotation.AnnotationRetention
import com.squareup.moshi.JsonQualifier as c_2

/**
 * Runtime retention keeps this marker readable through reflection while the program runs.
 */
@c_2
@Retention(AnnotationRetention.RUNTIME)
annotation class BigIntegerQualifier
