/*
 * Stores one leader record in ObjectBox; type and name default to empty, not null.
 */
package com.obnonia.bjissue.dbentity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class Leader (
        @Id
        var id: Long = 0,
        var type:  String? =  "",//    leaderspeak,talking
        var name:  String? =  ""//    ***呼声
)
