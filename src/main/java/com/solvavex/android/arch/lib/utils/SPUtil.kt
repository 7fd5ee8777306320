/*
 * Reads and writes key-value pairs in one private SharedPreferences file named by FILE_NAME,
 * fetched on every call through ContextUtil.get(), so ContextUtil.init must run first. put chooses
 * the typed setter from the runtime type of the value. get chooses the typed getter from the type
 * of the default, so the default must match the stored type. Every write goes through
 * SharedPreferencesCompat, which calls Editor.apply by reflection and falls back to commit.
 */
package com.solvavex.android.arch.lib.utils

import android.content.Context
import android.content.SharedPreferences
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * SharedPreferences的工具类
 * 例如：存储 put("first", false);
 * 取值：        val first = get("first", false);
 */
class SPUtil {

    companion object {
        /**
         * 保存在手机里面的文件名
         */
        var FILE_NAME: String = "share_data"
            /**
             * The private setter keeps every method pointed at the same file name.
             */
            private set

        fun put(key: String, obj: Any) {
            val editor = ContextUtil.get().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
            // Types other than these five are stored via toString. For example, a Double 1.5
            // becomes the string "1.5", so it must be read back with a String default, because get
            // with a Double default returns null.
            when (obj) {
                is String -> editor.putString(key, obj)
                is Int -> editor.putInt(key, obj)
                is Boolean -> editor.putBoolean(key, obj)
                is Float -> editor.putFloat(key, obj)
                is Long -> editor.putLong(key, obj)
                else -> editor.putString(key, obj.toString())
            }
            SharedPreferencesCompat.apply(editor)
        }

        /**
         * 得到保存数据的方法，我们根据默认值得到保存的数据的具体类型，然后调用相对于的方法获取值
         */
        operator fun get(key: String, defaultObject: Any): Any? {
            val sp = ContextUtil.get().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

            // Reading a key stored as an Int with a String default makes SharedPreferences throw
            // ClassCastException. A default of any other type returns null without reading
            // anything.
            return when (defaultObject) {
                is String -> sp.getString(key, defaultObject)
                is Int -> sp.getInt(key, defaultObject)
                is Boolean -> sp.getBoolean(key, defaultObject)
                is Float -> sp.getFloat(key, defaultObject)
                is Long -> sp.getLong(key, defaultObject)
                else -> null
            }

        }

        /**
         * 移除某个key值已经对应的值
         */
        fun remove(key: String) {
            val sp = ContextUtil.get().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
            val editor = sp.edit()
            editor.remove(key)
            SharedPreferencesCompat.apply(editor)
        }

        /**
         * 查询某个key是否存在
         */
        operator fun contains(key: String): Boolean {
            val sp = ContextUtil.get().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
            return sp.contains(key)
        }

        /**
         * 返回所有的键值对
         */
        val all: Map<String, *>
            get() {
                val sp = ContextUtil.get().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                return sp.all
            }

        /**
         * 清除所有数据
         */
        fun removeAll() {
            val sp = ContextUtil.get().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
            val edit = sp.edit()
            // Removes each current key on one editor and writes once, which leaves an empty file.
            val all = sp.all
            for ((key) in all) {
                edit.remove(key)
            }
            SharedPreferencesCompat.apply(edit)
        }

        /**
         * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
         */
        private object SharedPreferencesCompat {
            /**
             * The reflective lookup runs once, when this object is first used.
             */
            private val sApplyMethod = findApplyMethod()

            /**
             * 反射查找apply的方法
             */
            private fun findApplyMethod(): Method? {
                try {
                    val clz = SharedPreferences.Editor::class.java
                    // Looks up the public no-argument apply; null if the Editor class has none.
                    return clz.getMethod("apply")
                } catch (e: NoSuchMethodException) {
                }

                return null
            }

            /**
             * 如果找到则使用apply执行，否则使用commit
             */
            fun apply(editor: SharedPreferences.Editor) {
                try {
                    // apply writes to memory at once and to disk asynchronously, while commit
                    // writes synchronously.
                    if (sApplyMethod != null) {
                        sApplyMethod.invoke(editor)
                        return
                    }
                } catch (e: IllegalArgumentException) {
                } catch (e: IllegalAccessException) {
                } catch (e: InvocationTargetException) {
                }

                // Reached when apply is absent or its reflective call throws one of the three
                // caught exceptions.
                editor.commit()
            }
        }
    }
}
