/*
 * Single-method callback interface whose function takes no arguments.
 */
package com.pelterio.pay.widget.dialogfragment

interface OnPayListener {
    fun OnPayListener()
}
