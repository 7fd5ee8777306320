/*
 * Callback pair that passes a view and an integer id on show and on hide.
 */
package com.prinono.general_statelayout.listener

import android.view.View

interface OnShowOrHideListener {
    fun onViewShow(view: View?, id: Int)

    fun onViewHide(view: View?, id: Int)
}
