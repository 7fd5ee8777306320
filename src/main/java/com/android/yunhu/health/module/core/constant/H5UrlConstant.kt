/*
 * Builds the addresses of the H5 pages the app opens. Each address is H5_HOST, then one of three
 * private site bases, then a page route. Callers read the finished strings, and only the page
 * addresses are public.
 */
package com.android.yunhu.health.module.core.constant

import com.android.solvovan.health.module.core.BuildConfig

/**
 * H5 站点各页面的地址
 * 页面路径与 ActionBarHelper 中按 URL 配置标题栏的规则一致；以 "=" 或 "?" 结尾的地址由调用方拼接参数。
 */
class H5UrlConstant {
    /**
     * All members are companion vals, built once when the companion is first used. Callers read
     * them as H5UrlConstant.INDEX without an instance, and they never change at run time.
     */
    companion object {
        /** 是否调试包（小程序打开开发版/正式版） */
        val ISDEBUG = BuildConfig.DEBUG

        /** H5 站点地址，与接口服务器同为正式环境 */
        val H5_HOST = "http://h5.health-app.example/"

        /**
         * Mall base that INDEX, MY, SHOP_CAR and SCAN_CODE_PAY append a route to. For example,
         * INDEX is H5_HOST followed by mjkc-newMall/index.html#/tabbar/index.
         */
        private val MALL = H5_HOST + "mjkc-newMall/index.html#/"
        /**
         * Personal-centre base for the order, coupon, red packet, collection, address and help
         * pages below.
         */
        private val MY_CENTER = H5_HOST + "c-redesign-my/index.html#/"
        /**
         * Clinic base for the report, clinic, doctor, article and appointment pages.
         */
        private val CLINIC = H5_HOST + "mjkc-clinic/index.html#/"

        /** 商城首页 */
        val INDEX = MALL + "tabbar/index"
        /** 商城我的 */
        val MY = MALL + "tabbar/my"
        /** 购物车 */
        val SHOP_CAR = MALL + "tabbar/shopCar"
        /** 扫码支付，后接 order_sn=…&order_type=… */
        val SCAN_CODE_PAY = MALL + "scanCodePay?"

        /** 举报，后接 ?informerId=…&accusedId=… */
        val REPORT = CLINIC + "report"
        /** 诊所详情，后接诊所账号 */
        val CLINIC_DETAIL = CLINIC + "clinicDetail?account="
        /** 医生主页，后接医生 id */
        val DOCTOR_DETAIL = CLINIC + "doctorDetail?doctor_uid="
        /** 健康科普文章详情，后接文章 id */
        val PAGER_DETAIL = CLINIC + "healthScienceDetail?id="
        /** 我的预约 */
        val APPOINTMENT_LIST = CLINIC + "appointmentList"

        /** 搜索订单 */
        val SEARCH_ORDER = MY_CENTER + "SearchOrder"
        /** 订单详情，后接 ?order_uni=… */
        val ORDER_DETAIL = MY_CENTER + "OrderDetail"
        /** 病历详情，后接病历 id */
        val MEDICAL_DETAIL = MY_CENTER + "MedicalDetail?history_id="
        /** 我的订单，后接状态 0全部 1待付款 2待发货 3待收货 4退款/售后 */
        val PROFILE_ORDER = MY_CENTER + "MyOrders?status="
        /** 优惠券 */
        val PROFILE_COUPON = MY_CENTER + "Coupon"
        /** 红包 */
        val PROFILE_RED_PACKAGE = MY_CENTER + "RedPacket"
        /** 收藏 */
        val PROFILE_COLLECTION = MY_CENTER + "Collection"
        /** 关于我们 */
        val ABOUT_US = MY_CENTER + "AboutUs"
        /** 收货地址管理 */
        val ADDR_MANAGER = MY_CENTER + "AddressManage"
        /** 售后规则 */
        val AFTER_SALE_RULES = MY_CENTER + "AfterSaleRules"
        /** 服务承诺 */
        val SERVICE_PROMISE = MY_CENTER + "ServicePromise"
        /** 常见问题 */
        val COMMON_PROBLEM = MY_CENTER + "CommonProblem"
        /** 服务协议 */
        val SERVICE_AGREEMENT = MY_CENTER + "ServiceAgreement"

        /** 营销消息 */
        val MESSAGE_MARKETING = H5_HOST + "mjkc-marketing-messages/index.html#/index"
    }
}
