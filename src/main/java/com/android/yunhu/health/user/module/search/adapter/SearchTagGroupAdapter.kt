/*
 * Binds each tag group to a row that shows its name, its tags in a flow layout and delete controls
 * that depend on the group's isEdit flag. The tag entry toggles isEdit, a tag's delete icon
 * removes that tag, and the delete-all control clears the group's list in place before telling
 * searchTagAdapterListener. After every change notifyDataSetChanged rebinds all rows, so the
 * visibility of the controls always follows isEdit. Tag taps go either to a weakly held local
 * listener or to searchTagAdapterListener, depending on isLocal.
 */
package com.android.yunhu.health.user.module.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.android.yunhu.health.module.core.widget.flowlayout.FlowLayout
import com.android.yunhu.health.module.core.widget.flowlayout.TagAdapter
import com.android.yunhu.health.module.core.widget.flowlayout.TagFlowLayout
import com.android.solvovan.health.user.module.search.HotTagGroupBean
import com.android.yunhu.health.user.module.search.R
import com.android.solvovan.health.user.module.search.bean.HotTagBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.lang.ref.WeakReference

class SearchTagGroupAdapter(data: List<HotTagGroupBean>) :
        BaseQuickAdapter<HotTagGroupBean, BaseViewHolder>(R.layout.search_item_tag_group, data) {

    /**
     * Held weakly, so the adapter does not keep the listener alive; once it is collected, local
     * tag taps are dropped.
     */
    private var mLocalSearchListener: WeakReference<LocalSearchListener>? = null
    /**
     * Read at click time, so changing it also reroutes taps on rows that are already bound.
     */
    var isLocal: Boolean = false

    var searchTagAdapterListener: SearchTagAdapterListener? = null

    override fun convert(helper: BaseViewHolder, item: HotTagGroupBean?) {
        val tv = helper.getView<TextView>(R.id.item_search_history_title)
        if (tv != null) {
            tv.text = item!!.name
        }

        initFlowLayout(helper, item)

        initDeleteView(helper, item)
    }

    private fun initFlowLayout(helper: BaseViewHolder, item: HotTagGroupBean?) {
        val tagFlowLayout = helper.getView<TagFlowLayout>(R.id.item_search_history_tags)
        tagFlowLayout.setMaxLine(3)
        tagFlowLayout?.apply {
            // The TagAdapter gets the group's own list, so removals made later by
            // deleteSearchHistoryLocal show up after the rebind.
            adapter = object : TagAdapter<HotTagBean>(item?.list) {
                override fun getView(parent: FlowLayout?, position: Int, tagBean: HotTagBean?): View {
                    val view = LayoutInflater.from(mContext).inflate(R.layout.search_item_tag, tagFlowLayout, false)
                    (view.findViewById<View>(R.id.item_search_history_tag_name) as TextView).text = tagBean?.content
                    val delete = view.findViewById<ImageView>(R.id.item_search_history_tag_delete)
                    // The per-tag delete icon appears only while the group is in edit mode.
                    if (item!!.isEdit) {
                        delete.visibility = View.VISIBLE
                        delete.setOnClickListener { deleteSearchHistory(item, tagBean!!) }
                    }else{
                        delete.visibility = View.GONE
                    }
                    return view
                }
            }

            // The position indexes the same list that was given to the TagAdapter.
            setOnTagClickListener { view, position, _ ->
                if (isLocal) {
                    mLocalSearchListener?.get()?.localSearch(view, position, item!!.list[position])
                } else {
                    searchTagAdapterListener?.onTagClick(view, position, item!!.list[position])
                }
                true
            }
        }
    }

    /**
     * 删除搜索历史  如果是全部删除就参数传null
     */
    private fun deleteSearchHistory(item: HotTagGroupBean, tagBean: HotTagBean?) {
        // The list is changed before onDelete fires, so the listener already sees the updated
        // group.
        deleteSearchHistoryLocal(item, tagBean)
        searchTagAdapterListener?.onDelete(item, tagBean)
    }

    private fun deleteSearchHistoryLocal(item: HotTagGroupBean, tagBean: HotTagBean?) {
        // A null tag means delete all; clearing also flips isEdit, so a clear made while editing
        // ends edit mode.
        if (tagBean == null) {
            (item.list as MutableList<HotTagBean>).clear()
            item.isEdit = !item.isEdit
            // All rows are rebound because the visibility of both delete controls depends on
            // isEdit.
            notifyDataSetChanged()
        } else {
            (item.list as MutableList<HotTagBean>).remove(tagBean)
            notifyDataSetChanged()
        }
    }

    private fun initDeleteView(helper: BaseViewHolder, item: HotTagGroupBean?) {
        val delete = helper.getView<LinearLayout>(R.id.item_search_history_delete)
        // 类型 2 为搜索历史，非编辑状态下显示删除入口
        if (item!!.type == 2 && !item.isEdit) {
            delete.visibility = View.VISIBLE
            delete.setOnClickListener {
                // When the list is empty the tap does nothing, so edit mode never opens with no
                // tags to delete.
                if (item.list.isNotEmpty()) {
                    item.isEdit = !item.isEdit
                    notifyDataSetChanged()
                }
            }
        } else {
            delete.visibility = View.GONE
        }
        val deleteLL = helper.getView<LinearLayout>(R.id.item_search_history_delete_ll)
        // The edit bar shows exactly when the tag entry is hidden for a type 2 group.
        deleteLL.visibility = if (item.isEdit) View.VISIBLE else View.GONE
        helper.getView<TextView>(R.id.item_search_history_all).setOnClickListener { deleteSearchHistory(item, null) }
        helper.getView<TextView>(R.id.item_search_history_finish).setOnClickListener {
            // Finish only leaves edit mode; it removes nothing.
            item.isEdit = !item.isEdit
            notifyDataSetChanged()
        }
    }

    /**
     * 本地搜索的回调
     */
    interface LocalSearchListener {
        fun localSearch(view: View, position: Int, searchTagBean: HotTagBean?)
    }

    fun setLocalSearchListener(localSearchListener: LocalSearchListener) {
        this.mLocalSearchListener = WeakReference(localSearchListener)
    }

    interface SearchTagAdapterListener {
        fun onTagClick(view: View, position: Int, searchTagBean: HotTagBean)
        fun onDelete(item: HotTagGroupBean, tagBean: HotTagBean?)
    }
}
