/*
 * Offers one map-chooser entry whose route link carries an RSA signature. buildRouteIntent writes
 * destination, route type and client id into a query string, signs that exact string with a PKCS#8
 * key given as PEM text, and appends the base64 signature as a final parameter. The four
 * constructor values are parceled and read back in field order.
 */
package com.talvovan.courier.util.mapSelector

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec

class YandexMapItem(val itemText: String, private val mapClientId: String, private val mapSecretKey: String, private val routeType: YandexMapItem.RouteType) : MapListItem() {
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            RouteType.valueOf(parcel.readString()!!)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemText)
        parcel.writeString(mapClientId)
        parcel.writeString(mapSecretKey)
        parcel.writeString(routeType.name)
    }

    override fun getDisplayText(): String {
        return itemText
    }

    /**
     * from is unused; latitude 55.75, longitude 37.62 with AUTO signs the scheme followed by
     * ?lat_to=55.75&lon_to=37.62&rtt=auto&client= and the client id.
     */
    override fun buildRouteIntent(from: Location, to: Location): Intent {
        val rtt = routeType.value

        val builder = StringBuilder()
        builder.append("${getScheme()}?")

        builder.append("lat_to=${to.latitude}&lon_to=${to.longitude}&rtt=")

        builder.append("$rtt&client=$mapClientId")

        // The signed text excludes the signature parameter, so it must be appended after signing;
        // appendQueryParameter also URL-encodes base64 characters such as + and /.
        val uriBuilder = Uri.parse(builder.toString()).buildUpon()
        // strip the PEM header/footer and all whitespace, leaving the base64 PKCS#8 body
        val trimmedKey = mapSecretKey
            .replace(Regex("-----\\w+ PRIVATE KEY-----"), "")
            .replace(Regex("\\s"), "")
        // A malformed base64 body, a key that is not PKCS#8 RSA or a signing failure is printed
        // and rethrown as SecurityException, so no intent is returned.
        val signature = try {
            val keyBytes = Base64.decode(trimmedKey, Base64.DEFAULT)
            val keyFactory = KeyFactory.getInstance("RSA")
            val keySpec = PKCS8EncodedKeySpec(keyBytes)
            val signer = Signature.getInstance("SHA256withRSA")
            signer.initSign(keyFactory.generatePrivate(keySpec))
            signer.update(builder.toString().toByteArray(Charsets.UTF_8))
            val result: ByteArray = signer.sign()
            // NO_WRAP keeps the signature on one line, whereas DEFAULT adds line breaks.
            Base64.encodeToString(result, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            throw SecurityException("Error calculating cipher data. SIC!")
        }
        uriBuilder.appendQueryParameter("signature", signature)

        val uri = uriBuilder.build()
        return Intent(Intent.ACTION_VIEW, uri).setPackage("ru.yandex.yandexmaps")
    }

    override fun getScheme(): String {
        return "yandexmaps://build_route_on_map/"
    }

    enum class RouteType(val value: String) {
        AUTO("auto"),
        PUBLIC_TRANSPORT("mt"),
        WALKING_ROUTE("pd")
    }

    companion object CREATOR : Parcelable.Creator<YandexMapItem> {
        override fun createFromParcel(parcel: Parcel): YandexMapItem {
            return YandexMapItem(parcel)
        }

        override fun newArray(size: Int): Array<YandexMapItem?> {
            return arrayOfNulls(size)
        }
    }
}
