/*
 * Asks the customer-service endpoint for a redirect URL through a lazily built CustomerService and
 * passes the URL to a callback.
 */
package os.imlive.main.vm

import os.imlive.main.data.http.RequestConfig
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.CustomerParam
import os.imlive.main.data.http.service.CustomerService
import os.imlive.main.mvvm.app.network.NetworkApi

class CustomerViewModel : BaseVM() {
    private val apiService: CustomerService by lazy {
        NetworkApi.INSTANCE.getApi(CustomerService::class.java, RequestConfig.BASE_URL)
    }

    /**
     * Defaults send type 1 and ignore the URL, which resp receives on success.
     */
    fun redirectCustomer(type: Int = 1, resp: (url: String) -> Unit = {}) {
        val req = CustomerParam(type)
        request({
            apiService.redirectCustomer(BaseParam(req))
        }, showLoading = true, onSuccess = resp)
    }
}
