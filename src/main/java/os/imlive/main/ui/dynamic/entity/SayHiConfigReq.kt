/*
 * Wraps a list of SayHiRemote entries as one request object.
 */
package os.imlive.main.ui.dynamic.entity

data class SayHiConfigReq(val list: List<SayHiRemote>)
