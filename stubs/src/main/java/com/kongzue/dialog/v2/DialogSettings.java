/* Stand-in for Kongzue DialogV2 2.4 (com.kongzue.dialog; not served by the registry): global dialog
 * settings (theme style number, background blur). The stand-in dialogs draw one plain style and no
 * blur, so these are only kept. */
package com.kongzue.dialog.v2;

public class DialogSettings {
    public static int style = 0;
    public static boolean use_blur = false;
}
