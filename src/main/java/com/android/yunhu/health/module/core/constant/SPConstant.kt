/*
 * Holds the shared string keys for key-value storage and intent extras, timing values, and
 * app-wide LiveData channels, grouped into nested classes by topic. The constants are compiled
 * into their callers. The LiveData fields live in companion objects, so each exists once per
 * process: any component can post to one and any observer anywhere receives it. EnvSwitcher reads
 * KEY_ENV and KEY_DEV_ENV_ADDRESS here to restore the chosen server environment at startup.
 */
package com.android.yunhu.health.module.core.constant

import androidx.lifecycle.MutableLiveData
import com.android.yunhu.health.lib.base.app.mvvm.livedata.SingleLiveEvent
import com.baidu.location.BDLocation

class SPConstant {
    companion object {
        const val UMESSAGE = "UMESSAGE"
        const val AUTH = "AUTH"
        const val IM_INFO = "IM_INFO"
        const val SPLASH_PAGE_LINK = "SPLASH_PAGE_LINK"
        const val SPLASH_PAGE_AD = "SPLASH_PAGE_AD"
        const val IS_LOGIN = "IS_LOGIN"
        const val IS_FIRST_INSTALL = "IS_FIRST_INSTALL"
        /**
         * 消息的发送间隔时长 秒
         */
        const val MESSAGE_TIME_LIMIT = 60
        /**
         * 首页banner的滚动时长
         */
        const val HOME_BANNER_SCROLL_TIME = 5000L
        /**
         * An Int, unlike the Long scroll time above, so a caller that needs a Long must convert
         * it.
         */
        const val HOME_BANNER_SCROLL_SPEED = 500

        /**
         * KEY 主页首页显示的图片
         */
        const val KEY_HOME_BG = "home_background_img"
        /**
         * KEY 是否登录打开MainActivity
         */
        const val KEY_FROM_LOGIN = "from_login"
        /**
         * Stored separately from KEY_FROM_LOGIN, so the two flags can be set independently.
         */
        const val KEY_IS_LOGIN_CHECK_EMR = "is_login_check_emr"
        /**
         * KEY 是否绑定过档案
         */
        const val KEY_FORCE_BIND = "force_bind"
        /**
         * KEY 初始化主页的首页显示
         */
        const val KEY_HOME_FIRST_PAGE = "home_first_page"
        /**
         * KEY 保存的用户信息
         */
        const val KEY_PROFILE_INFO = "profile_info"
        /**
         * KEY 主页需要显示的tab
         */
        const val KEY_MAIN_TABS = "main_tabs"
        /**
         * EnvSwitcher reads an Int under this key and compares it with EnvSwitcher.DEBUG and
         * EnvSwitcher.RELEASE, so the stored value must be one of those numbers.
         */
        const val KEY_ENV = "debug_env"
        /**
         * EnvSwitcher writes an empty string here to mean "use the default debug address", and
         * treats a blank value the same way on load.
         */
        const val KEY_DEV_ENV_ADDRESS = "dev_env_address"
    }

    //会话
    class Session {
        companion object {
            /**
             * Session-scoped keys, kept apart from the top-level keys so the names don't collide.
             */
            const val KEY_DOCTOR_ID = "doctor_id"
            const val KEY_EMR_ID = "emr_id"
        }
    }

    /**
     * Every field below is a single shared instance, so a value posted from one screen reaches all
     * of its observers.
     */
    class LiveData {
        companion object {
            /**
             * 支付回调结果
             */
            val WX_PAY_STATUS = MutableLiveData<Int>()
            /**
             * 支付宝支付
             */
            val ALI_PAY_STATUS = MutableLiveData<Map<String, String>>()
            /**
             * Starts at -1 until something assigns it. It is a plain field, not LiveData, so a
             * change notifies no one and readers must poll it.
             */
            var PAY_REASON = -1

            /**
             * 切换城市
             */
            val LOCATION_SWITCH_CITY = MutableLiveData<BDLocation>()
            /** 位置是否发生变化 */
            val LOCATION_CHANGED = MutableLiveData<Boolean>()
            /** 消息有变化 */
            val MESSAGE_CHANGE_FOR_JAVA = MutableLiveData<Boolean>()
            /** 消息到来 */
            val MESSAGE_ARRIVED = SingleLiveEvent<Void>()
            /** H5 登陆状态变化 */
            val H5_MESSAGE_LOGIN_STATUS_CHANGED = SingleLiveEvent<Boolean>()
            /** 自己的登陆状态 */
            val MESSAGE_LOGIN_STATUS_CHANGED = SingleLiveEvent<Boolean>()
            /** 检查绑定档案 刷新fragment */
            val CHECK_BING_EMR = SingleLiveEvent<Void>()
            /** 发现界面切换 */
            val REDIRECT_TAB_DISCOVER = SingleLiveEvent<Void>()
            /** 自己的tab */
            val REDIRECT_TAB_MINE = SingleLiveEvent<Void>()
            /** 首页tab */
            val REDIRECT_TAB_INDEX = SingleLiveEvent<Void>()
            /**
             * 网页切换城市的时候，通知android切换。
             */
            val H5_RETURN_CITYCODE = SingleLiveEvent<String>()
            /**
             * A one-shot String event like H5_RETURN_CITYCODE, for a link the web page passes
             * back.
             */
            val H5_RETURN_TOP_LINK = SingleLiveEvent<String>()
            /**
             * 网页先到商家主页，在商家页面发送商品到消息
             */
            val H5_SHOP_REFRESH = SingleLiveEvent<Void>()
        }
    }


    class MerchantType {
        companion object {
            //诊所
            const val TYPE_CLINIC: String = "1103"
        }
    }

    class Location {
        companion object {
            const val PROVINCE_CODE = "province_code"
            const val CITY_CODE = "city_code"
            const val CITY_NAME = "city_name"
            const val LAT = "lat"
            const val LNG = "lng"
            /**
             * The default code and the default name are used as a pair, so changing one without
             * the other leaves them out of step.
             */
            const val DEFAULT_CITY_CODE = "330100"
            const val DEFAULT_CITY_NAME = "杭州市"
        }
    }

    /**
     * Keys and values for passing search parameters between screens.
     */
    class Search{
        companion object {
            const val KEY_SEARCH_WORD = "search_word"
            const val KEY_SEARCH_TYPE = "type"
            const val KEY_FROM = "from"

            /**
             * The string sent under KEY_SEARCH_TYPE differs from the constant's name: GOODS sends
             * "mall" and HOSPITAL sends "shop". Match on the value, not the name.
             */
            const val VALUE_TYPE_GOODS = "mall"
            const val VALUE_TYPE_DOCTOR = "doctor"
            const val VALUE_TYPE_HOSPITAL = "shop"
            const val VALUE_TYPE_ALL = "all"
            /**
             * Int values for KEY_FROM, not strings like the type values above.
             */
            const val VALUE_FROM_DISCOVER = 0
            const val VALUE_FROM_HOME = 1
            const val VALUE_FROM_H5 = 2

            /**
             * Extra keys for the search screen, used in the same way as KEY_SEARCH_WORD.
             */
            const val KEY_HISTORY_TAG = "history_tag"
            const val KEY_MERCHANT_TYPE = "merchant_type"
            const val KEY_HIDE_TAB = "hide_tab"
        }

    }
}
