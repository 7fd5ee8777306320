/*
 * Binds test report rows with a hospital name, an item name, an abnormal-count line and a report
 * status marker. Each visibility is set in both branches so a recycled row does not keep the
 * previous item's state.
 */
package com.android.yunhu.health.user.module.profile.adapter

import android.view.View
import android.widget.TextView
import com.android.yunhu.health.user.module.profile.R
import com.android.solvovan.health.user.module.profile.bean.TestReportBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TestReportAdapter(data: MutableList<TestReportBean>?) :
    BaseQuickAdapter<TestReportBean, BaseViewHolder>(R.layout.profile_test_report_item, data) {

    override fun convert(helper: BaseViewHolder, item: TestReportBean?) {
        // A null item returns before any view is touched, so the row stays as it was last bound.
        if (item == null) return

        helper.getView<TextView>(R.id.tvHospital)?.apply {
            text = item.account_name
        }

        helper.getView<TextView>(R.id.tvMainSuit)?.apply {
            text = item.item_name
        }

        helper.getView<TextView>(R.id.tvMainSuit)?.apply {
            text = item.item_name
        }

        // A null abnormal counts as 0 and hides the error layout. A value of 2, for example, shows
        // the layout with 2 filled into the format string.
        if ((item.abnormal ?: 0L) > 0L) {
            helper.getView<View>(R.id.testErrorLayout)?.apply {
                visibility = View.VISIBLE
            }
            helper.getView<TextView>(R.id.tvTestError)?.apply {
                text = String.format(
                    mContext.getString(R.string.profile_test_error_items_format),
                    item.abnormal)
            }
        } else {
            helper.getView<View>(R.id.testErrorLayout)?.apply {
                visibility = View.GONE
            }
        }

        // Only is_report equal to 1 shows the had-report marker; any other value shows the
        // without-report marker.
        if (item.is_report == 1) {
            helper.getView<TextView>(R.id.tvHadReport)?.apply {
                visibility = View.VISIBLE
            }
            helper.getView<TextView>(R.id.tvWithoutReport)?.apply {
                visibility = View.GONE
            }
        } else {
            helper.getView<TextView>(R.id.tvHadReport)?.apply {
                visibility = View.GONE
            }
            helper.getView<TextView>(R.id.tvWithoutReport)?.apply {
                visibility = View.VISIBLE
            }
        }
    }
}
