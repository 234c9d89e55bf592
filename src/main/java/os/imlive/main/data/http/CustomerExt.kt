/*
 * Asks CustomerViewModel for the customer service URL and opens it in WebViewActivity with
 * appendInfo set to false.
 */
package os.imlive.main.data.http

import androidx.activity.ComponentActivity
import androidx.activity.viewModels

import os.imlive.main.ui.WebViewActivity
import os.imlive.main.vm.CustomerViewModel

fun ComponentActivity.goCustomer(){
    val mCustomerVm: CustomerViewModel by viewModels()
    mCustomerVm.redirectCustomer { url ->
        startActivity(WebViewActivity.newIntent(this, url) .putExtra("appendInfo", false))//in to WebViewActivity
    }
}
