/*
 * Declares setup, login, logout and state checks for the Hx IM session, plus saving a patient id.
 */
package com.android.solvovan.health.module.core.service

interface IHxImService {
    fun initHx()
    fun imLogin(id:String, pwd:String)
    fun imLoginOut()
    fun isInitHxComplete():Boolean

    fun isHxLogin():Boolean

    fun savePatientId(patientId:String)
}
