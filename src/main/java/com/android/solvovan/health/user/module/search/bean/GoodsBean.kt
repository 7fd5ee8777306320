/*
 * Holds one goods item (SPU) from search results, with its prices, status codes, an optional link
 * and optional market activities. Only min_vip_price, link and item_market_activity_list may be
 * null, and no field has a default.
 */
package com.android.solvovan.health.user.module.search.bean

import com.android.solvovan.health.module.core.bean.BaseBean

data class GoodsBean(
    var account: String,           //对应的账号
    var audit_status: Short,       //状态是否审核
    var category_id: String,       //分类id
    var code: String,                      //spu编码
    var description: String,               //描述
    var id: String,                        //ID
    var name: String,                      //名称
    var pic_url: String,                   //图片链接
    var price: Double,
    var min_vip_price: Double?,                 //vip折扣价
    var price_str: String,              //当前价格的文本
    var status: Short,                  //spu的状态
    var type: Long,                     //SPU的类型
    var link: String?,
    var item_market_activity_list: List<MarketActivityBean>?
) : BaseBean() {

}
