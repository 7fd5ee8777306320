/*
 * Recycler adapter for pop-up list rows, with its layout picked by type and one highlighted row
 * kept in selectedPosition. convert finds each row's index in data and styles the row from it.
 * Types 0 and 2 use a divider and a check mark. Other types also paint the root background
 * according to whether the row is first, last or selected.
 */
package com.android.solvovan.health.user.module.search.widget

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.solvovan.health.module.core.bean.CommonPopItemBean
import com.android.solvovan.health.user.module.search.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 常用数据弹窗适配器
 */
class CommonPopAdapter(type: Int, data: MutableList<CommonPopItemBean>?) : BaseQuickAdapter<CommonPopItemBean, BaseViewHolder>(when (type) {TYPE_NOMAL -> R.layout.discover_pop_item_normal; TYPE_LEFT  -> R.layout.discover_pop_item_left; TYPE_RIGHT -> R.layout.discover_pop_item_right; else -> R.layout.discover_pop_item_right }, data) {
    // These hold the views of the row bound most recently and are reassigned on every convert.
    // mViewRoot is only set for types other than 0 and 2.
    private var mViewRoot: View? = null
    private var mViewLine: View? = null
    private var mTvItem: TextView? = null
    private var mIvCheck: ImageView? = null
    // A value matching no row, such as -1 or null, leaves every row unhighlighted. Setting it
    // refreshes the whole list.
    var selectedPosition: Int? = 0 // 选择的index
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    private var mType: Int? = 0

    // Accepted type values. Any other value inflates the right layout.
    companion object {
        const val TYPE_NOMAL = 0
        const val TYPE_LEFT = 1
        const val TYPE_RIGHT = 2
    }

    init {
        mType = type
    }

    override fun convert(helper: BaseViewHolder, commonPopItem: CommonPopItemBean?) {
        // indexOf gives the first element equal to the item, so equal items share one position.
        val position = data.indexOf(commonPopItem)
        if (mType != null && mType == 0) {
            mViewLine = helper.getView(R.id.view_line)
        } else if (mType == null || mType != 2) {
            mViewRoot = helper.getView(R.id.rl_root)
        } else {
            mViewLine = helper.getView(R.id.view_line)
        }
        mIvCheck = helper.getView(R.id.iv_check)
        mTvItem = helper.getView(R.id.tv_item)
        mTvItem?.text = commonPopItem!!.content
        // Types 0 and 2 render alike: the divider is hidden on the last row, the selected row gets
        // the main colour and the check mark, and other rows are grey.
        if (mType == null || mType != 0) {
            if (mType != null && mType == 2) {
                if (position == data.size - 1) {
                    mViewLine?.visibility = View.GONE
                } else {
                    mViewLine?.visibility = View.VISIBLE
                }
                if (position == selectedPosition) {
                    mTvItem?.setTextColor(mContext.resources.getColor(R.color.color_main))
                    mIvCheck?.visibility = View.VISIBLE
                } else {
                    mTvItem?.setTextColor(mContext.resources.getColor(R.color.color_666666))
                    mIvCheck?.visibility = View.GONE
                }
            } else {
                if (position == selectedPosition) {
                    mTvItem?.setTextColor(mContext.resources.getColor(R.color.color_main))
                    mIvCheck?.visibility = View.VISIBLE
                    // The first-row test wins, so a one-row list uses the top drawable. Example:
                    // with 3 rows and row 2 selected, row 0 gets bg_nofilter_top, row 1 gets
                    // color_F7F7F7 and row 2 gets bg_filter_bottom.
                    if (selectedPosition == 0) {
                        mViewRoot?.setBackgroundResource(R.drawable.bg_filter_top)
                    } else if (selectedPosition == data.size - 1) {
                        mViewRoot?.setBackgroundResource(R.drawable.bg_filter_bottom)
                    } else {
                        mViewRoot?.setBackgroundColor(mContext.resources.getColor(R.color.white))
                    }
                } else {
                    mTvItem?.setTextColor(mContext.resources.getColor(R.color.color_666666))
                    mIvCheck?.visibility = View.GONE
                    if (position == 0) {
                        mViewRoot?.setBackgroundResource(R.drawable.bg_nofilter_top)
                    } else if (position == data.size - 1) {
                        mViewRoot?.setBackgroundResource(R.drawable.bg_nofilter_bottom)
                    } else {
                        mViewRoot?.setBackgroundColor(mContext.resources.getColor(R.color.color_F7F7F7))
                    }
                }
            }
        } else {
            if (position == data.size - 1) {
                mViewLine?.visibility = View.GONE
            } else {
                mViewLine?.visibility = View.VISIBLE
            }
            if (position == selectedPosition) {
                mTvItem?.setTextColor(mContext.resources.getColor(R.color.color_main))
                mIvCheck?.visibility = View.VISIBLE
            } else {
                mTvItem?.setTextColor(mContext.resources.getColor(R.color.color_666666))
                mIvCheck?.visibility = View.GONE
            }
        }
    }
}
