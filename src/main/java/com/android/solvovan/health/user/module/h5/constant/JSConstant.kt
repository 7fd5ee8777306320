package com.android.solvovan.health.user.module.h5.constant

/**
 * Names of the actions exchanged with the H5 page. Each value must equal the name the page uses,
 * so renaming one breaks that call without any compile error.
 */
object JSConstant {
    /**
     * Keys are case-sensitive strings and must not be changed to follow Kotlin naming.
     */
    const val returnAppId="returnAppId"


    const val isLogin = "isLogin"

    //返回
    const val goBack = "goBack"
    //设置 状态栏图标颜色
    const val statusBarColor = "statusBarColor"
    //获取 城市code
    const val returnCityCode = "returnCityCode"

/**
 * Consult a doctor.
 */
const val consultDoctor="consultDoctor"
    //获取用户就诊人列表
    const val getPatient="getPatient"

    //分享
    const val shareContent="shareContent"

    //绑定就诊人
    const val returnPatient="returnPatient"

    //添加就诊人
    const val addPatient="addPatient"

    //调起原生页面
    const val shopRef="shopRef"
    //查看支付状态
    const val h5Pay="h5Pay"
    //预约诊所
    const val bookingClinic="bookingClinic"
    //聊天
    const val chatNow="chatNow"
    //医生详情
    const val doctorDetails="doctorDetails"
    //诊所详情
    const val clinicDetails="clinicDetails"
    //地图搜索
    const val searcher="searcher"
    //保存图片到本地
    const val saveImageToLocal="saveImageToLocal"
    /**
     * Share with a specific action.
     */
    const val shareSpecificAction="shareSpecificAction"
    //购物车
    const val cartManagement="cartManagement"
    /**
     * Top link.
     */
    const val topLink="topLink"
    //app重定向
    const val toAppIndex="toAppIndex"

    //跳转 消息
    const val toMessage="toMessage"
    //跳转 地址搜索页面
    const val toLocation="toLocation"

/**
 * Client report.
 */
const val clientReport="clientReport"
    //跳转app商城详情
    const val jumpApp="jumpApp"
    //保存图片成功
    const val saveImageSuccess="saveImageSuccess"
    //取消支付
    const val payCancel="payCancel"
    //订单详情的分享给朋友的回调
    const val sharestatus="sharestatus"
    //收藏商品
    const val setCollectionStatus="setCollectionStatus"
    /**
     * Send the token to the page.
     */
    const val sendToken="sendToken"
    //获取 登录信息
    const val getLoginToken="getLoginToken"
    //设置 登录信息
    const val setToken="setToken"

    //地图导航
    const val mapNavigation="mapNavigation"
    //去评论
    const val goComment="goComment"
}
