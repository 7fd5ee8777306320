/* Stand-in for Kongzue DialogV2 2.4 (com.kongzue.dialog; not served by the registry). */
package com.kongzue.dialog.listener;

public interface OnMenuItemClickListener {
    /** text and index of the tapped menu entry. */
    void onClick(String text, int index);
}
