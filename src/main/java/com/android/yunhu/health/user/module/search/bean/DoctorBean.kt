/*
 * Holds one doctor's data. The constructor parameters are not properties themselves; init copies
 * each one into a mutable property that starts at a default, so callers always see the passed
 * values, and later changes replace them.
 */
package com.android.yunhu.health.user.module.search.bean

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * 实体类
 */
class DoctorBean constructor(id:Long,real_mame:String, yh_user_id:Long, hospital_code:Long, head_image:String, popular:Long, hospital_name:String, good:String, doctor_sex:String) : BaseBean(){
    var id:Long = 0
    var real_mame:String = ""
    var yh_user_id:Long = 0
    var hospital_code:Long = 0
    var head_image:String = ""
    var popular:Long = 0
    var hospital_name: String = ""
    var good:String = ""
    var doctor_sex: String = ""
    init {
        this.id = id
        this.real_mame = real_mame
        this.yh_user_id = yh_user_id
        this.hospital_code = hospital_code
        this.head_image = head_image
        this.popular = popular
        this.hospital_name = hospital_name
        this.good = good
        this.doctor_sex = doctor_sex
    }
}
