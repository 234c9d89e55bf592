/*
 * Stateless singleton BelovedVoiceEntry callback whose invoke accepts the entry and does nothing.
 */
package os.imlive.main.vm

import os.imlive.main.data.model.BelovedVoiceEntry

internal object EntryFromHomeIgnore: (BelovedVoiceEntry) -> Unit {

    override fun invoke(it: BelovedVoiceEntry) {

    }
}
