/*
 * Supplies the beloved-voice API as a zero-argument function object that holds no state of its
 * own.
 */
package os.imlive.main.vm

import os.imlive.main.data.http.RequestConfig
import os.imlive.main.data.http.service.BelovedVoiceService
import os.imlive.main.mvvm.app.network.NetworkApi

/**
 * Creates the [BelovedVoiceService] for the base url.
 */
object BelovedVoiceVMApiServiceInitializer :
    Function0<BelovedVoiceService> {
    /**
     * Each invocation asks NetworkApi.getApi again.
     */
    override fun invoke(): BelovedVoiceService =
        NetworkApi.INSTANCE.getApi(BelovedVoiceService::class.java, RequestConfig.BASE_URL)
}
