/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.pelterio.pay.util

object JVerifyUtil
