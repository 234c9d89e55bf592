// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm.network.BaseResponse): the envelope a server reply is
// read through: success, code, data and message. Written in Java so that Kotlin callers may read
// isSucces both as a call and as a property, as the app's code does.
package me.hgj.jetpackmvvm.network;

public abstract class BaseResponse<T> {

    public abstract boolean isSucces();

    public abstract T getResponseData();

    public abstract int getResponseCode();

    public abstract String getResponseMsg();
}
