/*
 * Wraps rows of a sectioned list as either a header title or one item of type T.
 */
package com.android.solvovan.health.user.module.profile.bean

import com.chad.library.adapter.base.entity.SectionEntity

class RecordPrescriptionSectionBean<T> : SectionEntity<T> {
    constructor(isHeader: Boolean, header: String?) : super(isHeader, header)

    constructor(t: T) : super(t)
}
