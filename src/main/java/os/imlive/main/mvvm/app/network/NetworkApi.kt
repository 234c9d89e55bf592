package os.imlive.main.mvvm.app.network

import os.imlive.main.data.http.ServiceFactory
import retrofit2.Retrofit
import java.util.concurrent.ConcurrentHashMap

/**
 * Retrofit services for the coroutine view models, on a given base URL, sharing ServiceFactory's
 * client and converters. One Retrofit is kept per base URL.
 */
class NetworkApi private constructor() {

    private val retrofits = ConcurrentHashMap<String, Retrofit>()

    fun <T> getApi(serviceClass: Class<T>, baseUrl: String): T =
        retrofits.getOrPut(baseUrl) { ServiceFactory.getInstance().build(baseUrl) }.create(serviceClass)

    companion object {
        @JvmField
        val INSTANCE = NetworkApi()
    }
}
