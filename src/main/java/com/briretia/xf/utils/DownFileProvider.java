/*
 * Inherits all of FileProvider's behaviour unchanged under its own class name.
 */
package com.briretia.xf.utils;

import androidx.core.content.FileProvider;

public class DownFileProvider extends FileProvider {
}
