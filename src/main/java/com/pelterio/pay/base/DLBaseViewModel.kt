/*
 * Base ViewModel giving every screen a shared LiveData channel for generic view-state updates.
 */
package com.pelterio.pay.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class DLBaseViewModel : ViewModel() {
    /**
     * ViewModel的全局进入state，处理普通的官需求
     */
    val updateViewState = MutableLiveData<Any>()
}
