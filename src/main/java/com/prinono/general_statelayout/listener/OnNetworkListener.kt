/*
 * Single-method callback interface taking no arguments and returning nothing.
 */
package com.prinono.general_statelayout.listener

interface OnNetworkListener {
    fun onNetwork()
}
