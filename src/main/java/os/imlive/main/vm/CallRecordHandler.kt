/*
 * Wraps a List<CallRecord> callback, and each invoke call is forwarded to resp through delegation.
 */
package os.imlive.main.vm

import os.imlive.main.data.model.CallRecord

internal class CallRecordHandler(
    private val resp: (List<CallRecord>) -> Unit
) : (List<CallRecord>) -> Unit by resp
