/*
 * Subclasses FileProvider with no changes, so it behaves exactly like FileProvider.
 */
package com.android.solvovan.health.user;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
