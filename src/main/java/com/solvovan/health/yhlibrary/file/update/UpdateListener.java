/*
 * Callbacks UpdateManager makes as the user moves through its update prompt and download dialogs.
 */
package com.solvovan.health.yhlibrary.file.update;

public interface UpdateListener {
    /**
     * 取消更新
     */
    void cancelUpdate();

    /**
     * 准备更新
     */
    void isUpdate();

    /**
     * 无需更新
     */
    void noUpdate();

    /**
     * 停止更新
     */
    void breakUpdate();
}
