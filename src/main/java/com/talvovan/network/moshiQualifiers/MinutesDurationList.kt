/*
 * Runtime-retained Moshi qualifier annotation; Moshi picks the adapter carrying the same
 * qualifier.
 */
package com.talvovan.network.moshiQualifiers

import kotlin.annotation.AnnotationRetention
import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MinutesDurationList
