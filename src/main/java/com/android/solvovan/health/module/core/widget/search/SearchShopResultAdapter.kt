/*
 * Binds merchant search results into one of two row layouts, chosen by each item's itemType. Type
 * 0 gets the clinic row, with an image, name, distance, a colored category tag and a features
 * line. Every other item gets the plain row, with an image, name, distance, business hours and
 * address. Both branches compute the distance text the same way, and the nested Tag enum turns a
 * merchant_type code into the tag's label and its colors. SearchShopResultView changes the rows by
 * editing the adapter's data list and then notifying the adapter.
 */
package com.android.solvovan.health.module.core.widget.search

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.android.solvovan.health.module.core.R
import com.android.solvovan.health.module.core.bean.MerChantBean
import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solvavex.android.arch.lib.utils.ContextUtil

class SearchShopResultAdapter(data:MutableList<MerChantBean>): BaseMultiItemQuickAdapter<MerChantBean, BaseViewHolder>(data){

    /**
     * These keys must match the itemType values that MerChantBean reports: 0 selects the clinic
     * layout and 1 selects the plain layout.
     */
    init {
        addItemType(0, R.layout.search_shop_result_clinic_item)
        addItemType(1, R.layout.search_shop_result_nomal_item)
    }

    /**
     * Called once per bound row. Only itemType 0 takes the clinic branch; any other type falls
     * through to the plain-row branch below.
     */
    override fun convert(helper: BaseViewHolder, item: MerChantBean?) {

        if(item != null && item.itemType == 0) {

            val iv_search_image = helper?.getView<ImageView>(R.id.iv_search_image)
            if (iv_search_image != null) {
                // A null or empty door_image skips the loader and sets the default clinic drawable
                // directly; otherwise that same drawable is the placeholder while the image loads.
                if (!TextUtils.isEmpty(item.door_image)) {
                    ImageLoader.getInstance().with(ContextUtil.get())
                            .load(item.door_image)
                            .placeholder(R.drawable.icon_search_clinic_default)
                            .build()
                            .into(iv_search_image)
                } else {
                    iv_search_image.setImageResource(R.drawable.icon_search_clinic_default)
                }
            }

            val tv_search_title = helper?.getView<TextView>(R.id.tv_search_title)
            if (tv_search_title != null) {
                tv_search_title.text = item.merchant_name
            }

            val tv_distance = helper?.getView<TextView>(R.id.tv_distance)
            if (tv_distance != null) {

                // Distance is treated as meters. Zero or less shows fixed no-distance text, under
                // 100 shows "<100m", under 1000 shows whole meters, and anything larger is shown
                // in km to one decimal. Examples: 350 gives "350m" and 2300 gives 2300 / 1000 =
                // 2.3, so "2.3km".
                val distance = if(item.distance <= 0)
                    "暂无距离"
                else if(item.distance < 100)
                    "<100m"
                else if(item.distance < 1000)
                    "${item.distance.toInt()}m"
                else
                   String.format("%.1fkm", item.distance.toDouble() / 1000f)
                    tv_distance.text = distance


            }

            // The label and both colors come from Tag keyed by the same merchant_type, so an
            // unlisted code gets the fallback label together with TAG_OTHER styling.
            val tv_tag = helper?.getView<TextView>(R.id.tv_tag)
            if (tv_tag != null) {
                tv_tag.text = Tag.getTagName(item.merchant_type)
                tv_tag.setTextColor(Tag.getTag(item.merchant_type).textColor)
                tv_tag.setBackgroundResource(Tag.getTag(item.merchant_type).bg)

            }

            var tv_introduction = helper?.getView<TextView>(R.id.tv_introduction)
            if (tv_introduction != null) {
                // features is a comma-separated list. Blank pieces are dropped, the first kept
                // piece gets the feature prefix, and the rest are joined with "、". For example,
                // "a,,b" gives "特色服务：a、b". A null type_ext or empty features falls back to
                // hospital_feature_tip.
                val introduction = if(item.type_ext != null && !TextUtils.isEmpty(item.type_ext?.features)) {
                    val fechaturs = item.type_ext?.features?.split(",") ?: mutableListOf()
                    var tv = ""
                    fechaturs.forEach {
                        if (!TextUtils.isEmpty(it)) {
                            if (TextUtils.isEmpty(tv)) {
                                tv = "特色服务：${it}"
                            } else {
                                tv += "、${it}"
                            }
                        }
                    }
                    // This covers input such as "," that splits into only empty pieces, which
                    // leaves tv empty and needs the same fallback text.
                    if (TextUtils.isEmpty(tv)) {
                        tv_introduction.context.getString(R.string.hospital_feature_tip)

                    } else {
                        tv
                    }

                } else {
                    tv_introduction.context.getString(R.string.hospital_feature_tip)
                }
                tv_introduction.text = introduction
            }
        }else{
            // The plain row loads main_image rather than door_image, with the same default
            // drawable as placeholder and fallback.
            val iv_search_image = helper?.getView<ImageView>(R.id.iv_search_image)
            if (iv_search_image != null) {
                if (!TextUtils.isEmpty(item!!.main_image)) {
                    ImageLoader.getInstance().with(ContextUtil.get())
                            .load(item!!.main_image)
                            .placeholder(R.drawable.icon_search_clinic_default)
                            .build()
                            .into(iv_search_image)
                } else {
                    iv_search_image.setImageResource(R.drawable.icon_search_clinic_default)
                }
            }

            val tv_search_title = helper?.getView<TextView>(R.id.tv_search_title)
            if (tv_search_title != null) {
                tv_search_title.text = item!!.merchant_name
            }

            val tv_distance = helper?.getView<TextView>(R.id.tv_distance)
            if (tv_distance != null) {

                // Same meter/km thresholds and formatting as the clinic branch, so both row types
                // show distance identically.
                val distance = if(item!!.distance <= 0)
                    "暂无距离"
                else if(item!!.distance < 100)
                    "<100m"
                else if(item!!.distance < 1000)
                    "${item!!.distance.toInt()}m"
                else
                    String.format("%.1fkm", item!!.distance.toDouble() / 1000f)
                tv_distance.text = distance


            }

            // These two views are dereferenced with !!, so the plain-row layout must contain
            // tv_business_time and tv_address.
            helper?.getView<TextView>(R.id.tv_business_time)!!.text = item?.business_hours
            helper?.getView<TextView>(R.id.tv_address)!!.text = item?.address

        }
    }

    /**
     * Each constant pairs a background drawable for the tag with its text color.
     */
    enum class Tag(var bg:Int, var textColor:Int){

        TAG_ONE(R.drawable.shape_shop_result_tag_one, Color.parseColor("#92D753")),

        TAG_TWO(R.drawable.shape_shop_result_tag_two, Color.parseColor("#5C81F2")),

        TAG_THREE(R.drawable.shape_shop_result_tag_three, Color.parseColor("#E9922C")),

        TAG_FOUR(R.drawable.shape_shop_result_tag_four, Color.parseColor("#F55DAF")),

        /**
         * This color string has eight hex digits, which Color.parseColor reads as alpha plus RGB;
         * the six-digit ones above are parsed as fully opaque.
         */
        TAG_OTHER(R.drawable.shape_shop_result_tag_other, Color.parseColor("#FF888888"));

        companion object {
            /**
             * Several codes share one style: TAG_TWO, TAG_THREE and TAG_FOUR each serve two codes,
             * and TAG_ONE serves one. A color alone therefore doesn't identify a category, and any
             * code not listed gets TAG_OTHER.
             */
            fun getTag(hospitalType:Long): Tag {
                return when(hospitalType){
                    1103001L ->TAG_TWO
                    1103002L ->TAG_THREE
                    1103003L ->TAG_FOUR
                    1103004L ->TAG_ONE
                    1103005L ->TAG_FOUR
                    1103006L ->TAG_THREE
                    1103007L ->TAG_TWO
                    else -> TAG_OTHER
                }
            }

            /**
             * Switches on the same seven codes as getTag, so adding a code means updating both, or
             * the label and style will disagree. Unlisted codes return the fixed fallback label.
             */
            fun getTagName(hospitalType: Long): String{

                return when(hospitalType){
                    1103001L ->"全科"
                    1103002L ->"中医"
                    1103003L ->"妇科"
                    1103004L ->"牙科"
                    1103005L ->"儿科"
                    1103006L ->"内科"
                    1103007L ->"外科"
                    else ->"其他"
                }

            }
        }

    }

}
