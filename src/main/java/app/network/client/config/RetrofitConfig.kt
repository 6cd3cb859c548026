package app.network.client.config

import shared.json.holder.GsonHolder
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

/** The converter the services read their JSON bodies with. */
object RetrofitConfig {
    @JvmStatic
    fun create(): Converter.Factory = GsonConverterFactory.create(GsonHolder.gson)
}
