package com.pelterio.pay.update

/**
 * Version comparison for XUpdate.
 */
object UpdateUtils {
    /**
     * Compares dotted version names part by part as numbers ("1.10.0" > "1.9.2"; a missing or
     * non-numeric part counts as 0). Returns 1 if v1 is newer, -1 if older, 0 if equal.
     */
    @JvmStatic
    fun compareVersionName(v1: String?, v2: String?): Int {
        val a = (v1 ?: "").split(".")
        val b = (v2 ?: "").split(".")
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val y = b.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (x != y) return if (x > y) 1 else -1
        }
        return 0
    }
}
