// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm.network.BaseResponse): the envelope a server reply is
// read through: success, code, data and message.
package me.hgj.jetpackmvvm.network

abstract class BaseResponse<T> {

    abstract fun isSucces(): Boolean

    abstract fun getResponseData(): T

    abstract fun getResponseCode(): Int

    abstract fun getResponseMsg(): String
}
