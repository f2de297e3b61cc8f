/*
 * Holds the JSON strings for order states as private constants visible only in this file; on_way
 * and picking_up_order use underscores where the others use hyphens.
 */
package com.talvovan.courier.data.model.response

private const val JSON_COURIER_NOT_ASSIGNED = "courier-not-assigned"
private const val JSON_COURIER_ASSIGNED = "courier-assigned"
private const val JSON_COURIER_ACCEPTED = "courier-accepted"
private const val JSON_COURIER_FINISHED = "finished"
private const val JSON_COURIER_ON_WAY = "on_way"
private const val JSON_PICKING_UP_ORDER = "picking_up_order"
private const val JSON_COURIER_ARRIVED = "courier-arrived"
