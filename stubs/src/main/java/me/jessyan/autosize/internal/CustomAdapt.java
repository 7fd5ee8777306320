/* Stand-in for AndroidAutoSize 1.2 (me.jessyan; not served by the registry): a screen that names its
 * own design size. */
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    /** true: sizeInDp is the design width; false: the design height. */
    boolean isBaseOnWidth();

    float getSizeInDp();
}
