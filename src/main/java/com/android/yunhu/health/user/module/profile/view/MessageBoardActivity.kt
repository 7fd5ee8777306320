/*
 * Shows a message thread for one doctor session and keeps it filled in both directions. loadData
 * either creates a session when no session id was passed or fetches the existing one. The session
 * observer stores the ids and avatar source, sets the title and then requests history.
 * Pull-to-refresh prepends older messages from mUpId. Load-more, a successful send and a push
 * notification append newer messages from mDownId. Each list observer closes its own refresh or
 * load-more indicator, even when it receives null.
 */
package com.android.yunhu.health.user.module.profile.view

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.solvovan.health.module.core.widget.CommonActionBar
import com.android.solvovan.health.module.core.widget.NavigationDialog
import com.android.yunhu.health.user.module.profile.R
import com.android.yunhu.health.user.module.profile.adapter.MessageBoardAdapter
import com.android.yunhu.health.user.module.profile.bean.item.MessageBoardMultiEntity
import com.android.solvovan.health.user.module.profile.bean.session.SessionBean
import com.android.solvovan.health.user.module.profile.bean.session.SessionMessageBean
import com.android.yunhu.health.user.module.profile.injection.component.DaggerProfileComponent
import com.android.solvovan.health.user.module.profile.injection.module.ProfileModule
import com.android.solvovan.health.user.module.profile.viewmodel.MessageBoardViewModel
import com.android.solvovan.health.user.module.profile.viewmodel.ProfileViewModelFactory
import com.jaeger.library.StatusBarUtil
import com.prinono.general_statelayout.StateLayoutManager
import com.prinono.general_statelayout.listener.OnNetworkListener
import com.prinono.general_statelayout.listener.OnRetryListener
import com.solvavex.android.arch.lib.utils.ContextUtil
import javax.inject.Inject
import kotlinx.android.synthetic.main.profile_message_board_activity.*
import me.jessyan.autosize.utils.LogUtils

/**
 * 留言板：根据会话ID获取会话信息，会话ID为空时先创建会话，
 * 下拉加载历史消息，上拉加载最新消息。
 */
@Route(path = "/profile/messageboard")
class MessageBoardActivity(override var mLayoutId: Int = R.layout.profile_message_board_activity)
    : BaseMvvmActivity<MessageBoardViewModel>() {

    /**
     * An empty or null value makes loadData create a session. A non-empty session_id from the
     * session observer replaces it.
     */
    private var mSessionId: String? = null
    private var mDoctorUId: String? = null
    private var mEmrId: String? = null
    /**
     * parseMessage reads avatars and doctor sex from this. Messages parsed before it is set get a
     * null header.
     */
    private var mSessionBean: SessionBean? = null         //会话信息

    //视图适配器
    var messageBoardAdapter: MessageBoardAdapter? = null

    //加载历史消息的标识ID
    private var mUpId: String? = "0"

    //加载最新消息的标识ID
    private var mDownId: String? = null

    override fun initParam() {
        // A missing key yields "", but a missing extras bundle leaves the field null. Both count
        // as empty for TextUtils.isEmpty in loadData.
        mSessionId = intent?.extras?.getString("session_id", "")
        mDoctorUId = intent?.extras?.getString("doctor_uid", "")
        mEmrId = intent?.extras?.getString("emr_id", "")
    }

    /**
     * initInject fills this field, so it must run before getViewModel builds the view model
     * through it.
     */
    @Inject
    lateinit var profileFactory: ProfileViewModelFactory

    override fun initInject() {
        DaggerProfileComponent
                .builder()
                .profileModule(ProfileModule())
                .build()
                .injectActivity(this)
    }

    override fun getViewModel(): MessageBoardViewModel =
            ViewModelProviders.of(this, profileFactory)[MessageBoardViewModel::class.java]

    override fun initView() {
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(ContextUtil.get(), R.color.color_FFFFFF))

        val hospitalTopBar = findViewById<CommonActionBar>(R.id.topBar)
        hospitalTopBar.setImageTopRight(R.drawable.icon_top_bar_tab, View.OnClickListener {
            val dialog = NavigationDialog(this@MessageBoardActivity, 0)
            dialog.setReportShow(true)
            // The session and doctor ids are read when the icon is tapped, so the dialog gets the
            // values updated by the session observer.
            dialog.setUserIDOrDoctorId(mSessionId, mDoctorUId)
            dialog.show()
        })

        // The observers add to the adapter's data list directly. Its size of zero is how they
        // recognise the first batch.
        messageBoardAdapter = MessageBoardAdapter(mutableListOf())
        listOfMessageBoard.layoutManager = LinearLayoutManager(this@MessageBoardActivity)
        listOfMessageBoard.adapter = messageBoardAdapter

        refreshLayout.setOnRefreshListener {
            getMessageHistory()     //获取历史消息
        }

        refreshLayout.setOnLoadMoreListener {
            getMessageLatest()      //获取最新消息
        }

        btnSend.setOnClickListener {
            // A blank session id is sent as "". The input is cleared at once, whatever the result.
            // A success reaches liveSendSuccess, which then fetches the newest messages.
            mViewModel?.sendMessageText(mSessionId ?: "", editMessage.text.trim().toString())
            editMessage.setText("")
        }
    }

    @Synchronized
    fun getMessageLatest() {
        // While the view model reports a request in flight, this call is dropped rather than
        // queued, so paging requests never overlap.
        if (mViewModel?.loading == true) {
            return
        }
        // Before any message has loaded, mDownId is null and "" is sent as the newest-message
        // marker.
        mViewModel?.getMessageLatest(mSessionId ?: "", mDownId ?: "")
    }

    @Synchronized
    fun getMessageHistory() {
        if (mViewModel?.loading == true) {
            return
        }
        // mUpId starts at "0", which is the marker sent for the first history page.
        mViewModel?.getMessageHistory(mSessionId ?: "", mUpId ?: "0")
    }

    override fun initViewObservable() {
        // 获取会话详细信息
        mViewModel?.liveSessionInfo?.observe(this@MessageBoardActivity, Observer<SessionBean> { entity ->
            if (entity == null) {
                // A null session still swaps the loading view for the content, so the screen does
                // not stay on the spinner.
                showContentAtOnce()
                return@Observer
            }
            mSessionBean = entity
            // An empty id from the server keeps the id passed in the intent.
            if (!TextUtils.isEmpty(entity.session_id)) {
                mSessionId = entity.session_id
            }
            // These are overwritten even with null, and parseMessage compares each sender against
            // the new mDoctorUId.
            mDoctorUId = entity.doctor?.doctor_uid
            mEmrId = entity.patient?.emr_id

            val hospitalTopBar = findViewById<CommonActionBar>(R.id.topBar)
            hospitalTopBar.setTitle(entity.doctor?.doctor_name)
            showContentAtOnce()
            if (!TextUtils.isEmpty(mSessionId)) {
                getMessageHistory()     //获取历史消息
            } else {
                LogUtils.e("MessageBoardActivity SessionId is empty")
            }
        })

        // 获取会话记录
        mViewModel?.liveHistoryMessages?.observe(this, Observer<List<SessionMessageBean>> { entities ->
            if (entities == null) {
                refreshLayout.finishRefresh()
                return@Observer
            }
            messageBoardAdapter?.apply {
                // 设置标识ID
                val size = data.size
                if (entities.isNotEmpty()) {
                    // This treats the batch as ordered oldest first. Its first id marks where the
                    // next older page starts. mDownId is taken only from the first page, so later
                    // history pages never move the newest marker.
                    mUpId = entities[0].id
                    if (TextUtils.isEmpty(mDownId)) {
                        mDownId = entities[entities.size - 1].id
                    }
                }


                val itemEntities = mutableListOf<MessageBoardMultiEntity>()
                entities.forEach {
                    itemEntities.add(parseMessage(it))
                }
                // Older messages go in front of the current ones, so every existing position
                // shifts by the batch size.
                data.addAll(0, itemEntities)
                notifyDataSetChanged()

                // With 10 new and none before, this scrolls to 9, the last item. With 10 new and 2
                // before, it scrolls to 11, still the last item. With 10 new and 20 before, it
                // scrolls to 12, the third of the earlier messages, which keeps the reader near
                // where they were.
                if (size == 0 && entities.isNotEmpty()) {
                    listOfMessageBoard.scrollToPosition(entities.size - 1)
                } else if (size > 0 && entities.isNotEmpty()) {
                    if (size <= 3) {
                        listOfMessageBoard.scrollToPosition(entities.size - 1 + size)
                    } else {
                        listOfMessageBoard.scrollToPosition(entities.size + 2)
                    }
                }
                refreshLayout.finishRefresh()
            }
        })

        // 获取最新的会话记录
        mViewModel?.liveLatestMessages?.observe(this@MessageBoardActivity, Observer<List<SessionMessageBean>> { entities ->
            if (entities == null) {
                refreshLayout.finishLoadMore()
                return@Observer
            }
            messageBoardAdapter?.apply {
                if (entities.isNotEmpty()) {
                    // When the list was still empty, the first newest batch also sets the
                    // older-page marker, so pulling down continues before it.
                    if (data.size == 0) {
                        mUpId = entities[0].id
                    }
                    mDownId = entities[entities.size - 1].id
                }

                entities.forEach {
                    // New messages are appended at the end, and the view then jumps to the last
                    // item.
                    data.add(parseMessage(it))
                }
                notifyDataSetChanged()

                if (data.size > 0) {
                    listOfMessageBoard.scrollToPosition(data.size - 1)
                }
                refreshLayout.finishLoadMore()
            }
        })

        // 发送信息成功，获取最新的消息
        mViewModel?.liveSendSuccess?.observe(this@MessageBoardActivity, Observer<Any> {
            getMessageLatest()
        })

        // 接收到新消息推送，获取最新的消息
        SPConstant.LiveData.MESSAGE_ARRIVED.observe(this@MessageBoardActivity, Observer<Void> {
            // The shared message-arrived LiveData is bound to this activity's lifecycle, so pushes
            // fetch only while the screen is active.
            getMessageLatest()
        })
    }


    /**
     * 医生发出的消息类型为 1，其余为 2
     */
    private fun parseMessage(message: SessionMessageBean): MessageBoardMultiEntity {
        // A sender equal to mDoctorUId gets type 1 with the doctor's avatar and sex. Every other
        // sender gets type 2 with the patient avatar.
        val type = if (message.from == mDoctorUId) 1 else 2
        val header = if (message.from == mDoctorUId) mSessionBean?.doctor?.new_head_url else mSessionBean?.patient?.head_url

        return MessageBoardMultiEntity(type, message, header).apply {
            // 医生消息需要标注性别
            if (message.from == mDoctorUId) {
                sex = mSessionBean?.doctor?.doctor_sex
            }
        }
    }

    override fun loadData() {
        // The session id decides between creating and fetching. Both paths report back through
        // liveSessionInfo.
        if (TextUtils.isEmpty(mSessionId)) {
            mViewModel?.createSessionInfo(mDoctorUId ?: "", mEmrId ?: "")
        } else {
            mViewModel?.getSessionInfo(mSessionId ?: "")
        }
    }

    override fun initStatusLayout() {
        mStatusLayoutManager = StateLayoutManager.newBuilder(this)
                .contentView(mLayoutId)
                .loadingView(R.layout.layout_loading)
                .onRetryListener(object : OnRetryListener {
                    override fun onRetry() {
                        // The content is shown again before reloading, and loadData repeats the
                        // create-or-fetch choice with the current ids.
                        showContent()
                        loadData()
                    }
                })
                .onNetworkListener(object : OnNetworkListener {
                    override fun onNetwork() {
                    }
                })
                .build()
    }

    override fun onNetworkChange(isNetConnect: Boolean) {
    }

}
