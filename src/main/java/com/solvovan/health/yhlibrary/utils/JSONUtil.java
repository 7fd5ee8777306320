package com.solvovan.health.yhlibrary.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each getter returns def instead of throwing when the object is null, the key is empty or
 * missing, or the value has the wrong type. The String overloads also return def when the text is
 * empty or is not a JSON object.
 */
public class JSONUtil {

	/** 异常捕获是否打印出来 */
	public static boolean isPrintException = true;

	///////////////
	// long类型
	///////////////

	/**
	 * 获取long类型数据
	 * 
	 * @param json
	 * @param key
	 * @param def
	 * @return 解析失败返回 def值
	 */
	public static Long getLong(JSONObject json, String key, Long def) {
		// Bad arguments return def without printing a stack trace, unlike lookup failures.
		if (json == null || TextUtils.isEmpty(key)) {
			return def;
		}
		try {
			// org.json converts numeric values here. A missing key or a non-numeric value throws,
			// and that becomes def.
			return json.getLong(key);
		} catch (JSONException e) {
			if (isPrintException) {
				e.printStackTrace();
			}
			return def;
		}
	}

	/**
	 * 获取long类型数据
	 * 
	 * @param json
	 * @param key
	 * @param def
	 * @return 解析失败返回 def值
	 */
	public static Long getLong(String json, String key, Long def) {
		if (TextUtils.isEmpty(json)) {
			return def;
		}
		try {
			// The whole text is parsed on every call, so reading several keys from one string is
			// cheaper through the JSONObject overload.
			return getLong(new JSONObject(json), key, def);
		} catch (JSONException e) {
			if (isPrintException) {
				e.printStackTrace();
			}
			return def;
		}
	}

	/**
	 * 获取long类型数据
	 * 
	 * @param json
	 * @param key
	 * @param def
	 * @return 解析失败返回 def值
	 */
	public static long getLong(JSONObject json, String key, long def) {
		// Boxing def makes it non-null, so unboxing the result here cannot throw.
		return getLong(json, key, Long.valueOf(def));
	}

	/**
	 * 获取long类型数据
	 * 
	 * @param json
	 * @param key
	 * @param def
	 * @return 解析失败返回 def值
	 */
	public static long getLong(String json, String key, long def) {
		return getLong(json, key, Long.valueOf(def));
	}

	///////////////
	// int类型
	///////////////

	/**
	 * 获取Integer类型数据
	 * 
	 * @param json
	 * @param key
	 * @param def
	 * @return 解析失败返回 def值
	 */
	public static Integer getInt(JSONObject json, String key, Integer def) {
		if (json == null || TextUtils.isEmpty(key)) {
			return def;
		}
		try {
			return json.getInt(key);
		} catch (JSONException e) {
			if (isPrintException) {
				e.printStackTrace();
			}
			return def;
		}
	}

	/**
	 * 获取Interger类型数据
	 * 
	 * @param json
	 * @param key
	 * @param def
	 * @return 解析失败返回 def值
	 */
	public static Integer getInt(String json, String key, Integer def) {
		if (TextUtils.isEmpty(json)) {
			return def;
		}
		try {
			return getInt(new JSONObject(json), key, def);
		} catch (JSONException e) {
			if (isPrintException) {
				e.printStackTrace();
			}
			return def;
		}
	}

	/**
	 * 获取int类型数据
	 * 
	 * @param json
	 * @param key
	 * @param def
	 * @return 解析失败返回 def值
	 */
	public static int getInt(JSONObject json, String key, int def) {
		return getInt(json, key, Integer.valueOf(def));
	}

	/**
	 * 获取int类型数据
	 * 
	 * @param json
	 * @param key
	 * @param def
	 * @return 解析失败返回 def值
	 */
	public static int getInt(String json, String key, int def) {
		return getInt(json, key, Integer.valueOf(def));
	}

	///////////////
	// double类型
	///////////////

	/**
	 * 获取Double类型数据
	 * 
	 * @param json
	 * @param key
	 * @param def
	 * @return 解析失败返回 def值
	 */
	public static Double getDouble(JSONObject json, String key, Double def) {
		if (json == null || TextUtils.isEmpty(key)) {
			return def;
		}
		try {
			return json.getDouble(key);
		} catch (JSONException e) {
			if (isPrintException) {
				e.printStackTrace();
			}
			return def;
		}
	}

	/**
	 * 获取Double类型数据
	 * 
	 * @param json
	 * @param key
	 * @param def
	 * @return 解析失败返回 def值
	 */
	public static Double getDouble(String json, String key, Double def) {
		if (TextUtils.isEmpty(json)) {
			return def;
		}
		try {
			return getDouble(new JSONObject(json), key, def);
		} catch (JSONException e) {
			if (isPrintException) {
				e.printStackTrace();
			}
			return def;
		}
	}

	/**
	 * 获取double类型数据
	 * 
	 * @param json
	 * @param key
	 * @param def
	 * @return 解析失败返回 def值
	 */
	public static double getDouble(JSONObject json, String key, double def) {
		return getDouble(json, key, Double.valueOf(def));
	}

	/**
	 * 获取double类型数据
	 * 
	 * @param json
	 * @param key
	 * @param def
	 * @return 解析失败返回 def值
	 */
	public static double getDouble(String json, String key, double def) {
		return getDouble(json, key, Double.valueOf(def));
	}

	///////////////
	// String类型
	///////////////

	/**
	 * 获取String类型数据
	 * 
	 * @param json
	 * @param key
	 * @param def
	 * @return 解析失败返回 def值
	 */
	public static String getString(JSONObject json, String key, String def) {
		if (json == null || TextUtils.isEmpty(key)) {
			return def;
		}
		try {
			return json.getString(key);
		} catch (JSONException e) {
			if (isPrintException) {
				e.printStackTrace();
			}
			return def;
		}
	}

	/**
	 * 获取String类型数据
	 * 
	 * @param json
	 * @param key
	 * @param def
	 * @return 解析失败返回 def值
	 */
	public static String getString(String json, String key, String def) {
		if (TextUtils.isEmpty(json)) {
			return def;
		}
		try {
			return getString(new JSONObject(json), key, def);
		} catch (JSONException e) {
			if (isPrintException) {
				e.printStackTrace();
			}
			return def;
		}
	}

	/**
	 * 获取String[]类型数据
	 * 
	 * @param json
	 * @param key
	 * @param def
	 * @return 解析失败返回 def值
	 */
	public static String[] getStringArray(JSONObject json, String key,
			String[] def) {
		if (json == null || TextUtils.isEmpty(key)) {
			return def;
		}
		try {
			// If any element cannot be read as a string, the whole call returns def, never a
			// partial array.
			JSONArray ja = json.getJSONArray(key);
			if (ja != null) {
				String[] list = new String[ja.length()];
				for (int i = 0; i < ja.length(); i++) {
					list[i] = ja.getString(i);
				}
				return list;
			}
		} catch (JSONException e) {
			if (isPrintException) {
				e.printStackTrace();
			}
		}
		// Reached only after an exception.
		return def;
	}

	/**
	 * 获取String[]类型数据
	 * 
	 * @param json
	 * @param key
	 * @param def
	 * @return 解析失败返回 def值
	 */
	public static String[] getStringArray(String json, String key, String[] def) {
		if (TextUtils.isEmpty(json)) {
			return def;
		}
		try {
			return getStringArray(new JSONObject(json), key, def);
		} catch (JSONException e) {
			if (isPrintException) {
				e.printStackTrace();
			}
			return def;
		}
	}

	///////////////
	// object、Array类型
	///////////////

	/**
	 * 获取JSONObject
	 * 
	 * @param json
	 * @param key
	 * @param def
	 * @return 解析失败返回 def值
	 */
	public static JSONObject getJSONObject(JSONObject json, String key,
			JSONObject def) {
		if (json == null || TextUtils.isEmpty(key)) {
			return def;
		}
		try {
			return json.getJSONObject(key);
		} catch (JSONException e) {
			if (isPrintException) {
				e.printStackTrace();
			}
			return def;
		}
	}

	/**
	 * 获取JSONObject
	 * 
	 * @param json
	 * @param key
	 * @param def
	 * @return 解析失败返回 def值
	 */
	public static JSONObject getJSONObject(String json, String key,
			JSONObject def) {
		if (TextUtils.isEmpty(json)) {
			return def;
		}
		try {
			return getJSONObject(new JSONObject(json), key, def);
		} catch (JSONException e) {
			if (isPrintException) {
				e.printStackTrace();
			}
			return def;
		}
	}

	/**
	 * 获取JSONArray
	 * 
	 * @param json
	 * @param key
	 * @param def
	 * @return 解析失败返回 def值
	 */
	public static JSONArray getJSONArray(JSONObject json, String key,
			JSONArray def) {
		if (json == null || TextUtils.isEmpty(key)) {
			return def;
		}
		try {
			return json.getJSONArray(key);
		} catch (JSONException e) {
			if (isPrintException) {
				e.printStackTrace();
			}
			return def;
		}
	}

	/**
	 * 获取JSONArray
	 * 
	 * @param json
	 * @param key
	 * @param def
	 * @return 解析失败返回 def值
	 */
	public static JSONArray getJSONArray(String json, String key, JSONArray def) {
		if (TextUtils.isEmpty(json)) {
			return def;
		}
		try {
			return getJSONArray(new JSONObject(json), key, def);
		} catch (JSONException e) {
			if (isPrintException) {
				e.printStackTrace();
			}
			return def;
		}
	}

	/**
	 * 获得boolean类型数据
	 * 
	 * @param json
	 * @param key
	 * @param def
	 * @return 解析失败返回 def值
	 */
	public static boolean getBoolean(JSONObject json, String key, Boolean def) {
		// The result is unboxed to boolean, so def must not be null whenever it can be returned.
		if (json == null || TextUtils.isEmpty(key)) {
			return def;
		}
		try {
			return json.getBoolean(key);
		} catch (JSONException e) {
			if (isPrintException) {
				e.printStackTrace();
			}
		}
		return def;
	}

	/**
	 * 获得boolean类型数据
	 * 
	 * @param json
	 * @param key
	 * @param def
	 * @return 解析失败返回 def值
	 */
	public static boolean getBoolean(String json, String key, Boolean def) {
		if (TextUtils.isEmpty(json)) {
			return def;
		}
		try {
			return getBoolean(new JSONObject(json), key, def);
		} catch (JSONException e) {
			if (isPrintException) {
				e.printStackTrace();
			}
			return def;
		}
	}

	///////////////
	// map类型
	///////////////

	/**
	 * 获得Map类型
	 * 
	 * @param json
	 * @param key
	 */
	public static Map<String, String> getMap(JSONObject json, String key) {
		// The value at key is read as a string and parsed again as a JSON object. It must hold an
		// object or its text; otherwise null comes back.
		return parseKeyAndValueToMap(getString(json, key, null));
	}

	/**
	 * 获得Map类型
	 * 
	 * @param json
	 * @param key
	 */
	public static Map<String, String> getMap(String json, String key) {
		// There are three outcomes. Null text gives null, empty text gives an empty map, and
		// malformed text gives null.
		if (json == null) { // 格式为null的时候返回
			return null;
		}
		if (json.length() == 0) { // 为空的时候返回
			return new HashMap<String, String>();
		}
		try {
			return getMap(new JSONObject(json), key);
		} catch (JSONException e) {
			if (isPrintException) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 将JSON格式，转换成map
	 * 
	 * @param json
	 */
	public static Map<String, String> parseKeyAndValueToMap(JSONObject json) {
		if (json == null) {
			return null;
		}
		Map<String, String> map = new HashMap<String, String>();
		// HashMap does not keep the key order of the JSON text.
		for (Iterator<String> it = json.keys(); it.hasNext();) {
			String key = (String) it.next();
			if (!TextUtils.isEmpty(key)) map.put(key, getString(json, key, ""));
		}
		return map;
	}

	/**
	 * 将JSON格式，转换成map
	 * 
	 * @param json
	 */
	public static Map<String, String> parseKeyAndValueToMap(String json) {
		// Empty or malformed text gives null, not an empty map, unlike getMap(String, String).
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		try {
			return parseKeyAndValueToMap(new JSONObject(json));
		} catch (JSONException e) {
			if (isPrintException) {
				e.printStackTrace();
			}
		}
		return null;
	}

}
