/*
 * Exception with no message or cause; callers tell it apart only by type.
 */
package com.talvovan.mobileservice.exceptions

class UnresolvableLocationException : Exception()
