package app.core

import com.squareup.moshi.Moshi
import com.talvovan.network.moshiAdapters.BigDecimalAdapter
import com.talvovan.network.moshiAdapters.BigIntegerAdapter
import com.talvovan.network.moshiAdapters.ColorAdapter
import com.talvovan.network.moshiAdapters.ColorAdapterNullable
import com.talvovan.network.moshiAdapters.CurrencyAdapter
import com.talvovan.network.moshiAdapters.DateTimeAdapter
import com.talvovan.network.moshiAdapters.LocalDateTimeAdapter
import com.talvovan.network.moshiAdapters.MinutesAdapter
import com.talvovan.network.moshiAdapters.MinutesAdapterList
import com.talvovan.network.moshiAdapters.SecondInstantTimeAdapter

/** Core bindings shared by the whole app. */
class CoreModule {

    /**
     * A fresh builder with the app's own qualifier adapters; MoshiProvider adds the enum fallback
     * and builds it.
     */
    fun moshiBuilder(): Moshi.Builder = Moshi.Builder()
        .add(BigDecimalAdapter())
        .add(BigIntegerAdapter())
        .add(DateTimeAdapter())
        .add(LocalDateTimeAdapter())
        .add(SecondInstantTimeAdapter())
        .add(CurrencyAdapter())
        .add(ColorAdapter())
        .add(ColorAdapterNullable())
        .add(MinutesAdapter())
        .add(MinutesAdapterList())
}
