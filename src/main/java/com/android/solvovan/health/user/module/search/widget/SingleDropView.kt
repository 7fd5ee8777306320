/*
 * A frame layout holding a RecyclerView that lists CommonPopItemBean entries through a
 * CommonPopAdapter built with the view's type. A tap stores the position as the adapter's
 * selection and hands that item to the listener set with setDropViewListener. setData replaces the
 * items and resets the selection to index 0.
 */
package com.android.solvovan.health.user.module.search.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.solvovan.health.module.core.bean.CommonPopItemBean
import com.android.solvovan.health.user.module.search.R

class SingleDropView : FrameLayout {

    private val mAdapter: CommonPopAdapter
    private var mType: Int = 0

    private var dropViewListener: DropViewListener<CommonPopItemBean>? = null
    fun setDropViewListener(listener: DropViewListener<CommonPopItemBean>?) { dropViewListener = listener }
    private var rcvMenu: RecyclerView? = null
    /**
     * The adapter is built on this very list, and setData clears and refills it instead of
     * assigning a new one.
     */
    private var mData = mutableListOf<CommonPopItemBean>()

    constructor(context: Context, type: Int) : this(context, null, type)

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet?, type: Int = 0) : super(context, attributeSet) {
        mType = type
        val mRootView = inflate(context, R.layout.discover_single_drop_menu, this)
        rcvMenu = mRootView.findViewById(R.id.rcv_single_drop_menu)
        mAdapter = CommonPopAdapter(mType, mData)
        rcvMenu?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter?.selectedPosition = position
            // A tap made before any listener is set only updates the selection.
            dropViewListener?.onSelected(mData[position])
        }
    }

    fun setData(data: List<CommonPopItemBean>) {
        mData.clear()
        mData.addAll(data)
        mAdapter?.notifyDataSetChanged()
        mAdapter?.selectedPosition = 0
    }
}
