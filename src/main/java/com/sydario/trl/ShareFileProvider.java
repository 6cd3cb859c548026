package com.sydario.trl;

import androidx.core.content.FileProvider;

/**
 * Subclasses the AndroidX FileProvider without adding any behavior, so it serves files just as
 * FileProvider does.
 */
public final class ShareFileProvider extends FileProvider {

}
