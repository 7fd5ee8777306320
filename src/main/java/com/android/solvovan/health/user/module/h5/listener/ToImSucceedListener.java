/*
 * Declares one callback, toImSucceed, taking no arguments and returning nothing.
 */
package com.android.solvovan.health.user.module.h5.listener;

public interface ToImSucceedListener {
    public void toImSucceed();
}
