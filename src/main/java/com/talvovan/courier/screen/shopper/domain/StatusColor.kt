/*
 * Three status colours as plain constants, with no colour values attached.
 */
package com.talvovan.courier.screen.shopper.domain

enum class StatusColor {
    RED, GREEN, GREY
}
