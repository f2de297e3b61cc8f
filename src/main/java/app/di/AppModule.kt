/*
 * Turns the network pieces into the courier API. createRetrofit joins a base URL, a client, an Rx
 * call adapter and a Moshi converter, and createApi builds CourierApi from that Retrofit.
 */
package app.di

import android.app.Application
import app.rx.mappers.CourierApi
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.converter.moshi.MoshiConverterFactory

class AppModule(@JvmField val application: Application) {

    /**
     * The returned object is a Retrofit proxy; each method call builds its request from
     * CourierApi's annotations.
     */
    fun createApi(retrofit: Retrofit): CourierApi = retrofit.create(CourierApi::class.java)

    /**
     * baseUrl is parsed by Retrofit, which rejects an invalid URL, or one whose path lacks a
     * trailing slash. The system property courier.baseUrl, when set, replaces it (points the app
     * at a server on this machine).
     */
    fun createRetrofit(
        baseUrl: String,
        okHttpClient: OkHttpClient,
        rxJava2CallAdapterFactory: RxJava2CallAdapterFactory,
        moshiConverterFactory: MoshiConverterFactory
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl(System.getProperty("courier.baseUrl") ?: baseUrl)
            .client(okHttpClient)
            .addCallAdapterFactory(rxJava2CallAdapterFactory)
            .addConverterFactory(moshiConverterFactory)
            .build()
}
