/*
 * Bundles user, moment, shared labels and relations for a chat card; only myself is non-null.
 */
package os.imlive.main.data.model

import os.imlive.main.ui.dynamic.entity.Moment

data class ChatCardInfo(
    val commonLabels: List<String>?,
    val fullUser: UserInfo?,
    val moment: Moment?,
    val myself: UserBase,
    val relations: List<CardRelation>?
)
