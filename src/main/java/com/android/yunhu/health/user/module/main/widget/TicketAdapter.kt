/*
 * Shows coupon entries in a list with two layouts, picked per row from `coupon_type`.
 * `getDefItemViewType` chooses the type, and `onCreateDefViewHolder` inflates the project-ticket
 * layout for `ITEM_TICKET`, leaving other types to the base adapter's default layout.
 * `onBindViewHolder` fills item tickets itself and skips `super`, so `convert` runs only for
 * discount tickets. Both paths show a validity range only when both timestamps are present.
 */
package com.android.yunhu.health.user.module.main.widget

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.android.yunhu.health.lib.utils.SmartTimeUtils
import com.android.yunhu.health.user.module.main.R
import com.android.solvovan.health.user.module.main.bean.CouponsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TicketAdapter(data: MutableList<CouponsBean.CouponBean>?) :
    BaseQuickAdapter<CouponsBean.CouponBean, BaseViewHolder>(
        R.layout.main_package_dialog_ticket_item,
        data
    ) {


   /**
    * View-type codes returned by `getDefItemViewType` and matched in the create and bind methods.
    */
   companion object{
       const val DISCOUNT_TICKET = 1
       const val ITEM_TICKET = 2
   }

    override fun getDefItemViewType(position: Int): Int {
        // coupon type 4 is shown as an item ticket, every other type as a discount ticket
        val isCoupon = data[position].coupon_type
     // A null type also falls to `DISCOUNT_TICKET`. For example, `coupon_type` 4 gives 2, while 1
     // or null gives 1.
     return  if (isCoupon == null || isCoupon != 4) DISCOUNT_TICKET else ITEM_TICKET

    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when(viewType) {
            ITEM_TICKET -> BaseViewHolder(
                getItemView(
                    R.layout.main_package_dialog_project_ticket_item,
                    parent
                )
            )
            else -> super.onCreateDefViewHolder(parent, viewType)
        }

    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The type is computed again from the same data here; binding through `super` would route
        // item tickets to `convert`, which sets `tv_discount` and `tv_limit`.
        if (getDefItemViewType(position) == ITEM_TICKET){
            with(data[position]) {
                holder.getView<TextView>(R.id.tv_title).text = coupon_name
                val timeTv = holder.getView<TextView>(R.id.tv_time)
                if (timeTv != null) {
                    // Both timestamps are needed. Each is converted with `toLong()` and formatted
                    // by `SmartTimeUtils.getTimeYYYYMMDD`, and the two are joined as "start -
                    // end". If either is null, the line is hidden.
                    if (effective_time != null && expire_time != null) {
                        timeTv.visibility = View.VISIBLE
                        timeTv.text =
                            SmartTimeUtils.getTimeYYYYMMDD(effective_time.toLong()) + " - " +
                                    SmartTimeUtils.getTimeYYYYMMDD(expire_time.toLong())
                    } else {
                        timeTv.visibility = View.GONE
                    }
                }
            }
        }else{
            super.onBindViewHolder(holder, position)
        }
    }
    override fun convert(helper: BaseViewHolder, item: CouponsBean.CouponBean) {
        helper.getView<TextView>(R.id.tv_title).text = item.coupon_name
        // The value is divided by 100 before display. A null `coupon_value` makes the safe call
        // yield null, and `toString()` then shows the text "null".
        helper.getView<TextView>(R.id.tv_discount).text = (item.coupon_value?.div(100)).toString()
        // `limit_price` becomes a Double divided by 100 before being placed into the format
        // string. For example, 2000 gives "20.0", and a null price gives "null".
        helper.getView<TextView>(R.id.tv_limit).text =
            String.format(mContext.getString(R.string.main_chinese_symbol_format),
                item.limit_price?.toDouble()?.div(100)
            .toString())
        val timeTv = helper.getView<TextView>(R.id.tv_time)
        if (timeTv != null) {
            // The same rule as for item tickets: the range is shown only when both times are
            // non-null, otherwise the view is hidden.
            if (item.effective_time != null && item.expire_time != null) {
                timeTv.visibility = View.VISIBLE
                timeTv.text =
                    SmartTimeUtils.getTimeYYYYMMDD(item.effective_time.toLong()) + " - " +
                            SmartTimeUtils.getTimeYYYYMMDD(item.expire_time.toLong())
            } else {
                timeTv.visibility = View.GONE
            }
        }
    }

}
