/*
 * Base for serializable beans; toJson serializes the runtime object, subclass fields included,
 * through the shared Gson from GsonUtil.
 */
package com.android.solvovan.health.module.core.bean;

import com.android.solvovan.health.module.core.utils.GsonUtil;

import java.io.Serializable;

public class BaseBean implements Serializable {

    public String toJson() {
        return GsonUtil.Companion.getGson().toJson(this);
    }

}
