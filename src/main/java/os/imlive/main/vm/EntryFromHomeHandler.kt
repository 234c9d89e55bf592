/*
 * Wraps a BelovedVoiceEntry callback, and each invoke call is forwarded unchanged to resp through
 * delegation.
 */
package os.imlive.main.vm

import os.imlive.main.data.model.BelovedVoiceEntry

internal class EntryFromHomeHandler(
    private val resp: (BelovedVoiceEntry) -> Unit
) : (BelovedVoiceEntry) -> Unit by resp
