/*
 * Callback contract for back and close actions, each taking no arguments.
 */
package com.android.solvovan.health.lib.base.widget.statelayout.listener

interface OnBackListener {
    fun onBack()
    fun onClose()
}
