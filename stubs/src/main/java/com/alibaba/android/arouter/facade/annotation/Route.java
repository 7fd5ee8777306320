/* Stand-in for ARouter's @Route (Alibaba ARouter; the real router finds its routes by scanning dex files,
 * which a JVM host has not). Kept at run time so the stand-in ARouter can read the path from the class. */
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Route {
    /** The route, "/group/name". */
    String path();
}
