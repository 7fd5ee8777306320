/*
 * Describes a search tag, either served with a recommend link and related categories, or built
 * from local history text through the companion factory.
 */
package com.android.solvovan.health.user.module.search.bean

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * Every field has a default, so HotTagBean() gives empty content and id, platform_type 1 and
 * relation_type 0.
 */
data class HotTagBean(
    var content: String? = "",    //标签内容
    var id: String? = "",         //ID
    var platform_type: Short? = 1,  //标签类型
    var recommend_link: String? = null,   //跳转链接
    var relation_category_list: List<Long>? = null,
    var relation_type: Int? = 0,
    var version_number: Long? = 0
) : BaseBean() {

    companion object {
        // Local history tags use id "-1" and keep at most 50 characters of content
        fun createLocalHistoryTag(content: String): HotTagBean {
            return HotTagBean().apply {
                this.id = "-1"
                // A 60-character query keeps its first 50 characters, while 50 or fewer pass
                // unchanged.
                this.content = if (content.length > 50) content.substring(0, 50) else content
                this.relation_type = 0
            }
        }

        fun getLocalHistoryTagJson(content: String): String {
            // Returns the toJson string of the tag that createLocalHistoryTag builds, so the same
            // id and truncation apply.
            return createLocalHistoryTag(content).toJson()
        }
    }

}
