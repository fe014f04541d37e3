/*
 * Asks the user to confirm deleting one history plate number and, on confirm, sends an HTTP DELETE
 * for it. Open it through showDialog, which stores the id before showing; the click handler
 * appends that id as the last path segment of the delete URL. Subscribers learn of the removal
 * only through the ReFreHisPlate event.
 */
package com.pelterio.pay.widget

import android.content.Context
import android.widget.Button
import android.widget.Toast
import com.blankj.rxbus.RxBus
import com.pelterio.pay.R
import com.pelterio.pay.api.ServiceManager
import com.pelterio.pay.base.BaseDialog
import com.pelterio.pay.bean.ReFreHisPlate
import com.pelterio.pay.http.HttpCallBack
import com.pelterio.pay.http.OkHttp

class DelPlateNumDialog(context: Context?) : BaseDialog(context) {
    /**
     * Holds the id given to the latest showDialog call; plain show leaves it empty.
     */
    private var historyPlateNumberId = ""

    override fun initEvent() {
        setFullScreenWidth()

        dialogView!!.findViewById<Button>(R.id.btnCancel).setOnClickListener { dismiss() }
        // Closes straight after the delete is sent, without waiting for the reply. Only a success
        // posts the removed id on RxBus, and errors are shown as a toast.
        dialogView!!.findViewById<Button>(R.id.btnQuery).setOnClickListener {
            OkHttp
                .del("${ServiceManager.historyPlateNumberIdDel}/$historyPlateNumberId")
                .buildByJson(object : HttpCallBack<String>() {
                    override fun success(t: String?) {
                        RxBus.getDefault().post(ReFreHisPlate(historyPlateNumberId))
                    }

                    override fun error(err: String?) {
                        // Here it is the clicked button, whose context backs the toast; a null
                        // error gives an empty toast.
                        Toast.makeText(it.context, err.orEmpty(), Toast.LENGTH_SHORT).show()
                    }
                })
            dismiss()
        }
    }

    override fun getLayout(): Int = R.layout.dialog_delplate

    fun showDialog(historyPlateNumberId: String) {
        // Stored before show, so the click handler reads this id.
        this.historyPlateNumberId = historyPlateNumberId
        show()
    }
}
