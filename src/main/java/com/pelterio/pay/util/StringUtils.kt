/*
 * Joins list items into one string with a separator between them.
 */
package com.pelterio.pay.util

object StringUtils {
    fun join(str: String, array: ArrayList<Any>): String {
        val sb = StringBuilder()
        for (item in array) {
            sb.append(item).append(str)
        }
        // An empty list leaves sb empty, so nothing is trimmed; [a, b] with "," builds "a,b," and
        // the last "," is cut.
        if (sb.isNotEmpty()) {
            sb.delete(sb.length - str.length, sb.length) //删除最后一个间隔符号
        }
        return sb.toString()
    }
}
