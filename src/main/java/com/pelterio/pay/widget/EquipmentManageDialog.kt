/*
 * A confirmation dialog for managing a login device. showDialog stores the device id and shows the
 * dialog, and the query button sends a PUT with that id. Cancel only closes it.
 */
package com.pelterio.pay.widget

import android.content.Context
import android.widget.Button
import android.widget.Toast
import com.blankj.rxbus.RxBus
import com.pelterio.pay.R
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BaseDialog
import com.pelterio.pay.bean.ManageMsg
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp

/**
 * 登录设备管理
 */
class EquipmentManageDialog(context: Context?) : BaseDialog(context) {
    /**
     * Holds the id from the latest showDialog call; plain show leaves it empty, and the PUT would
     * then send an empty loginFacilityId.
     */
    private var equipmentNum: String = ""


    override fun initEvent() {
        setFullScreenWidth()

        dialogView!!.findViewById<Button>(R.id.btnCancel).setOnClickListener { dismiss() }
        // Sends the stored id as loginFacilityId and closes without waiting. Only a success posts
        // ManageMsg on RxBus so subscribers can reload, and errors are shown in a toast.
        dialogView!!.findViewById<Button>(R.id.btnQuery).setOnClickListener {
            OkHttp.put(ServiceManager.equipmentEdit)
                .add("loginFacilityId", equipmentNum)
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(t: String?) {
                        RxBus.getDefault().post(ManageMsg())
                    }

                    override fun error(err: String?) {
                        // The dialog's own context backs the toast; a null error gives an empty
                        // toast.
                        Toast.makeText(this@EquipmentManageDialog.context, err ?: "", Toast.LENGTH_SHORT).show()
                    }
                })

            // Runs as soon as the request is sent, so either callback fires after the dialog is
            // gone.
            dismiss()
        }
    }

    fun showDialog(equipmentNum: String) {
        this.equipmentNum = equipmentNum
        show()
    }

    override fun getLayout(): Int {
        return R.layout.dialog_equipment
    }
}
