/*
 * Inherits FileProvider unchanged, giving a distinct class name that can be declared as its own
 * provider.
 */
package com.pelterio.pay.util

import androidx.core.content.FileProvider

class BuglyFileProvider : FileProvider() {

}
