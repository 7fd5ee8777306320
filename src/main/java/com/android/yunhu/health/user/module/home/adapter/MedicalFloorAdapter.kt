/*
 * Binds recommended hospital rows from home_medical_hospital_recommend_item, showing each
 * hospital's image, name and address.
 */
package com.android.yunhu.health.user.module.home.adapter

import android.widget.TextView
import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.yunhu.health.user.module.home.R
import com.android.solvovan.health.user.module.home.bean.HospitalBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Package: com.android.yunhu.health.user.module.home.adapter
 * <p>
 * desc:推荐医院列表
 */
class MedicalFloorAdapter : BaseQuickAdapter<HospitalBean, BaseViewHolder> {
    constructor(data: MutableList<HospitalBean>?) : super(R.layout.home_medical_hospital_recommend_item, data)

    override fun convert(helper: BaseViewHolder, item: HospitalBean?) {
        //图片信息
        item?.let {
            // The image load runs only for a non-null item, so a null item leaves imgHospital with
            // whatever it held before.
            ImageLoader.getInstance().with(mContext)
                    .load(it.image)
                    .setPlaceholderResId(R.drawable.icon_medical_floor_placeholder)
                    .build()
                    .into(helper.getView(R.id.imgHospital))
        }

        //名称
        helper.getView<TextView>(R.id.tvHospitalName)?.let {
            // Name and address are set even for a null item, and in that case both text views
            // receive null.
            it.text = item?.name
        }

        //位置
        helper.getView<TextView>(R.id.tvHospitalAddress)?.let {
            it.text = item?.address
        }
    }
}
