/*
 * Shows a two-column category picker. setData turns top-level categories into left rows, and a map
 * from each left code to its child rows, then fills the right column with the first left item's
 * children. Both adapters render leftData and rightData, which are cleared and refilled in place
 * and then refreshed. Clicks move the highlights and the remembered positions, and report the
 * chosen item to the listener.
 */
package com.android.solvovan.health.user.module.search.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.solvovan.health.module.core.bean.CategoryBean
import com.android.solvovan.health.module.core.bean.CommonPopItemBean
import com.android.solvovan.health.user.module.search.R

/**
 * Desc: 两级选择DropMenu
 */
class CategoryDropView: FrameLayout {
    private var rcvMenuLeft: RecyclerView? = null
    private var rcvMenuRight: RecyclerView? = null
    private var mAdapterLeft: CommonPopAdapter? = null
    private var mAdapterRight: CommonPopAdapter? = null

    /**
     * mLastLeftPos and mLastRightPos hold the left/right pair of the last reported choice.
     * mCurLeftPos is the left row now shown, which differs when the user browses without choosing.
     */
    private var mLastLeftPos: Int = 0
    private var mCurLeftPos: Int = 0
    private var mLastRightPos: Int = 0

    var leftData:MutableList<CommonPopItemBean>? = mutableListOf()
    var rightData:MutableList<CommonPopItemBean>? = mutableListOf()
    /**
     * Keyed by a left item's code. parseData stores an entry for every left item, even an empty
     * one, and a later item with the same code replaces the earlier entry.
     */
    var leftRightData:HashMap<String, MutableList<CommonPopItemBean>>? = hashMapOf()

    private var dropViewListener: DropViewListener<CommonPopItemBean>? = null
    fun setDropViewListener(listener: DropViewListener<CommonPopItemBean>?) { dropViewListener = listener }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val rootView = View.inflate(context, R.layout.discover_double_drop_menu, this)
        rcvMenuLeft = rootView.findViewById(R.id.rcv_double_drop_menu_left)
        rcvMenuRight = rootView.findViewById(R.id.rcv_double_drop_menu_right)

        // 左侧列表
        mAdapterLeft = CommonPopAdapter(CommonPopAdapter.TYPE_LEFT, leftData)
        rcvMenuLeft?.layoutManager = LinearLayoutManager(context)
        rcvMenuLeft?.adapter = mAdapterLeft

        mAdapterRight = CommonPopAdapter(CommonPopAdapter.TYPE_RIGHT, rightData)
        rcvMenuRight?.layoutManager = LinearLayoutManager(context)
        rcvMenuRight?.adapter = mAdapterRight

        // A left click refills the right list; onSelected fires on a right click, or on a left click
        // whose item has no children.
        mAdapterLeft?.setOnItemClickListener { adapter, view, position ->
            mAdapterLeft?.selectedPosition = position
            mCurLeftPos = position
            val pCode = leftData!![position].code
            rightData!!.clear()
            // A missing entry or an empty list both count as a left item without children.
            if (leftRightData!![pCode!!]?.isNotEmpty() == true) {
                rightData!!.addAll(leftRightData!![pCode]!!)
                // Example: after picking right row 1 under left row 0, tapping left row 2 sets -1,
                // which highlights no right row. Tapping left row 0 again restores row 1, because
                // mLastLeftPos is still 0.
                if (mCurLeftPos == mLastLeftPos) { //点击右侧之后切换左侧的情况
                    mAdapterRight!!.selectedPosition = mLastRightPos
                } else { //没有点击右侧直接切换左侧的情况
                    mAdapterRight!!.selectedPosition = -1
                }
                mAdapterRight!!.notifyDataSetChanged()
            } else { // 点击数据中没有右侧，点击左侧一级必须有
                // rightData was cleared above, so this refresh empties the right column.
                // mLastLeftPos then marks the childless item as the current choice.
                mAdapterRight!!.notifyDataSetChanged()
                mLastLeftPos = position
                dropViewListener?.onSelected(leftData!![position])
            }
        }
        mAdapterRight?.setOnItemClickListener { adapter, view, position ->
            mAdapterRight?.selectedPosition = position
            // Recording the current left row ties the highlighted right row to its parent, which
            // left clicks compare against.
            mLastLeftPos = mCurLeftPos
            mLastRightPos = position
            dropViewListener?.onSelected(rightData!![position])
        }
    }

    /**
     * Drops all earlier rows. An empty input leaves both columns empty. Otherwise left row 0 and
     * right row 0 are highlighted; each setter call also refreshes.
     */
    fun setData(categoryBean: List<CategoryBean>) {
        leftData!!.clear()
        rightData!!.clear()
        leftRightData!!.clear()
        parseData(categoryBean)
        if (leftData!!.isNotEmpty()) {
            if (leftRightData!!.containsKey(leftData!![0].code)) {
                rightData!!.addAll(leftRightData!![leftData!![0].code]!!)
            }
        }
        mAdapterLeft!!.notifyDataSetChanged()
        mAdapterLeft!!.selectedPosition = 0
        mAdapterRight!!.notifyDataSetChanged()
        mAdapterRight!!.selectedPosition = 0
    }

    private fun parseData(leftCategoryBeans: List<CategoryBean>) {
        for (categoryBean in leftCategoryBeans) {
            val pCommonPopItemBean = CommonPopItemBean()
            pCommonPopItemBean.code = categoryBean.category_id.toString()
            pCommonPopItemBean.content = categoryBean.category_name
            pCommonPopItemBean.typeList = categoryBean.merchant_type_list
            mapLeftRight(categoryBean.children, pCommonPopItemBean)
            leftData?.add(pCommonPopItemBean)
        }
    }

    /**
     * Each child becomes a right row whose pCode is the parent's code. The list is stored even
     * when empty.
     */
    private fun mapLeftRight(rightCategoryBeans: List<CategoryBean>, leftPopItemBean: CommonPopItemBean) {
        val list: MutableList<CommonPopItemBean> = mutableListOf()
        if (rightCategoryBeans.isNotEmpty()){
            for (item in rightCategoryBeans) {
                val _item = CommonPopItemBean()
                _item.code = item.category_id.toString()
                _item.content = item.category_name
                _item.typeList = item.merchant_type_list
                _item.pCode = leftPopItemBean.code!!
                list.add(_item)
            }
        }

        leftRightData?.put(leftPopItemBean.code!!, list)
    }
}
