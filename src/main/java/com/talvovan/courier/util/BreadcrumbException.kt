/*
 * Message-less exception that AppService passes to its error mappers.
 */
package com.talvovan.courier.util

class BreadcrumbException : Exception()
