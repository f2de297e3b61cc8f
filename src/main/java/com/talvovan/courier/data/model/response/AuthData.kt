package com.talvovan.courier.data.model.response

import com.squareup.moshi.JsonClass

/**
 * Describes authorization data, received as a response when
 * requesting for access token.
 *
 * @property data represents all authorized data.
 * @property success is a helper field for error handling.
 * */
@JsonClass(generateAdapter = true)
data class AuthData(val data: Auth, val success: Boolean)
