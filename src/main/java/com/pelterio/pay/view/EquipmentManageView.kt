/*
 * Extends BaseView with one callback whose EquipmentBean list may be null.
 */
package com.pelterio.pay.view

import com.pelterio.pay.base.BaseView
import com.pelterio.pay.bean.EquipmentBean

interface EquipmentManageView : BaseView {
    fun findSuccess(equipmentBeans: List<EquipmentBean>?)
}
