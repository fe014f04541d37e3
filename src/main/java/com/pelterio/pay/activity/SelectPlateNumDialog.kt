/*
 * Shows the plates passed in as a three-column grid. A tap, or a plate entered through
 * PlateNumDialog, goes through choose, which informs the listener and dismisses.
 * setItemClickListener must be called to show the dialog; a choice made without one only closes
 * it.
 */
package com.pelterio.pay.activity

import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vondear.rxtool.RxSPTool
import com.pelterio.pay.R
import com.pelterio.pay.base.BaseDialog
import com.pelterio.pay.util.GsonBinder
import com.pelterio.pay.widget.PlateNumDialog

/**
 * Picks a plate for an order: a tap on a history plate, or a new plate typed on the plate keyboard.
 * A new plate is put first in the history kept in SP "SP_PLATE_NUM" (the list the order screens
 * read). Shown by setItemClickListener, which receives the choice.
 */
class SelectPlateNumDialog(context: Context, plates: MutableList<String>?) : BaseDialog(context) {

    /**
     * A null list becomes an empty one. The grid adapter and the new-plate path share this same
     * list.
     */
    private val plateList: MutableList<String> = plates ?: ArrayList()
    private var itemClickListener: BaseRecycleViewAdapter.ItemClickListener? = null

    override fun getLayout() = R.layout.dialog_select_plate_num

    override fun initEvent() {
        setFullScreenWidth()
    }

    /**
     * Runs after the property initialisers above, so plateList already exists when the adapter is
     * built from it.
     */
    init {
        val adapter = BaseRecycleViewAdapter(R.layout.item_plate_num, plateList)
        adapter.itemClickListener = object : BaseRecycleViewAdapter.ItemClickListener {
            override fun onItemClick(position: Int, text: String) {
                choose(position, text)
            }
        }
        val rvPlateNum = dialogView.findViewById<RecyclerView>(R.id.rvPlateNum)
        rvPlateNum.layoutManager = GridLayoutManager(context, 3)
        rvPlateNum.adapter = adapter
        dialogView.findViewById<TextView>(R.id.tvNewPlate).setOnClickListener {
            object : PlateNumDialog(context, "") {
                override fun onDone(str: StringBuilder?) {
                    val plate = str?.toString() ?: ""
                    // A blank result from the keyboard is ignored and the picker stays open.
                    if (plate.isEmpty()) return
                    // Duplicates are neither stored nor saved again. A new plate goes to index 0
                    // and the whole list is written to SP as JSON.
                    if (!plateList.contains(plate)) {
                        plateList.add(0, plate)
                        RxSPTool.putString(context, "SP_PLATE_NUM", GsonBinder.toJsonStr(plateList))
                    }
                    // indexOf gives 0 for a newly added plate and the existing position for a
                    // known one.
                    choose(plateList.indexOf(plate), plate)
                }

                override fun onCancle() {
                }
            }.builder().show()
        }
        dialogView.findViewById<TextView>(R.id.tvPlateCancel).setOnClickListener { dismiss() }
    }

    /**
     * Returns this so the caller can chain; showing the dialog here means it never appears without
     * a listener set.
     */
    fun setItemClickListener(listener: BaseRecycleViewAdapter.ItemClickListener): SelectPlateNumDialog {
        itemClickListener = listener
        show()
        return this
    }

    /**
     * The listener runs before dismiss, so it can still read the dialog's state.
     */
    private fun choose(position: Int, text: String) {
        itemClickListener?.onItemClick(position, text)
        dismiss()
    }
}
