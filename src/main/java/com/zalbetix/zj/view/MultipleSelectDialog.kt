/*
 * Bottom sheet that lists MultipleSelectData entries under a title and, on confirm, passes back
 * those whose isSelect is true. The constructor runs init(), which builds everything, and show()
 * only displays the sheet. Cancel dismisses without calling block.
 */
package com.zalbetix.zj.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalbetix.zj.R
import com.zalbetix.zj.adapter.common.MultipleSelectVB
import com.zalbetix.zj.extensionfunc.setOnAvoidMultipleClickListener
import com.zalbetix.zj.model.zj.IMultipleSelect
import com.zalbetix.zj.model.zj.MultipleSelectData

@SuppressLint("InflateParams")
class MultipleSelectDialog<T : IMultipleSelect>(
    val context: Context,
    val title: String,
    val data: List<MultipleSelectData<T>>,
    val block: (List<MultipleSelectData<T>>) -> Unit
) {

    private lateinit var bottomSheetDialog: BottomSheetDialog

    private val mItems = ArrayList<Any>()
    private val multiTypeAdapter = MultiTypeAdapter()

    init {
        init()
    }

    /**
     * Each call makes a new BottomSheetDialog and appends data to mItems again; the constructor
     * calls it once.
     */
    fun init() {
        bottomSheetDialog = BottomSheetDialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_multiple_select, null, false)
        view.findViewById<TextView>(R.id.tv_title)?.text = title
        view.findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            layoutManager = LinearLayoutManager(context)
            multiTypeAdapter.apply {
                // The adapter holds mItems itself, so the addAll below followed by
                // notifyDataSetChanged is what fills the list.
                items = mItems
            }
            adapter = multiTypeAdapter
        }
        view.findViewById<TextView>(R.id.tv_cancel)?.setOnAvoidMultipleClickListener {
            bottomSheetDialog.dismiss()
        }
        view.findViewById<TextView>(R.id.tv_confirm)?.setOnAvoidMultipleClickListener {
            // Reads isSelect straight off the items, which are the same objects passed in data, so
            // the result is their state when confirm is tapped, in list order; e.g. three entries
            // with the first and third selected yield a two-element list.
            block(
                mItems.filterIsInstance<MultipleSelectData<T>>()
                    .filter { it.isSelect }
                    .toMutableList()
            )
            bottomSheetDialog.dismiss()
        }
        multiTypeAdapter.register(MultipleSelectData::class.java, MultipleSelectVB())
        mItems.addAll(data)
        multiTypeAdapter.notifyDataSetChanged()
        bottomSheetDialog.setContentView(view)
        (view.parent as? ViewGroup)?.setBackgroundColor(Color.TRANSPARENT)
    }

    fun show() {
        bottomSheetDialog.show()
    }
}
