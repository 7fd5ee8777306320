/*
 * Finds the element before or after a given value in an array, with an optional wrap-around at
 * either end and a fallback when the array is empty or the value is absent. The generic versions
 * search with ObjectUtil.isEquals and return the neighbour of the first match. The int and long
 * versions box their arrays through ObjectUtil and reuse the generic search, but throw on an empty
 * array instead of returning the fallback.
 */
package com.solvovan.health.yhlibrary.utils;

public class ArrayUtil {
    /**
     * 判断数组是否为空
     *
     * @param array 要判断的数组信息
     * @return true表示为空 false表示不为空
     */
    public static <V> boolean isEmpty(V[] array) {
        return (array == null || array.length == 0);
    }

    /**
     * 泛型数组中指定数据的上一个
     *
     * @param array        数组信息
     * @param obj          当前选中的数据
     * @param defaultValue 默认值，当数组为空或者obj不在数组里面都返回默认值
     * @param isLoop       是否循环显示(如果当前的数据为第一个数据则上一个就显示最后一个......)
     * @return 数据
     */
    public static <V> V getLast(V[] array, V obj, V defaultValue, boolean isLoop) {
        // A null or empty array returns defaultValue before any search.
        if (isEmpty(array)) {
            return defaultValue;
        }
        // -1 means not found; the loop stops at the first match, so later duplicates are never
        // used.
        int index = -1;
        for (int i = 0; i < array.length; i++) {
            if (ObjectUtil.isEquals(obj, array[i])) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            return defaultValue;
        } else {
            if (index == 0) {
                // Example: in {A, B, C} with obj A, isLoop gives C; without it, defaultValue is
                // returned.
                return isLoop ? array[array.length - 1] : defaultValue;
            } else {
                // Example: in {A, B, C} with obj C, this returns B.
                return array[--index];
            }
        }
    }

    /**
     * 泛型数组中指定数据的下一个
     *
     * @param array        数组信息
     * @param obj          当前选中的数据
     * @param defaultValue 默认值，当数组为空或者obj不在数组里面都返回默认值
     * @param isLoop       是否循环显示(如果当前的数据为最后一个数据则下一个就显示第一个......)
     * @return 数据
     */
    public static <V> V getNext(V[] array, V obj, V defaultValue, boolean isLoop) {
        if (isEmpty(array)) {
            return defaultValue;
        }
        int index = -1;
        for (int i = 0; i < array.length; i++) {
            if (ObjectUtil.isEquals(obj, array[i])) {
                index = i;
                break;
            }
        }

        // Example: in {1, 2, 1} with obj 1, the first match is index 0, so the result is 2, not
        // the wrap to index 0.
        if (index == -1) {
            return defaultValue;
        } else {
            if (index == array.length - 1) {
                // Example: in {A, B, C} with obj C, isLoop gives A; without it, defaultValue is
                // returned.
                return isLoop ? array[0] : defaultValue;
            } else {
                return array[++index];
            }
        }
    }

    /**
     * 泛型数组中指定数据的上一个
     *
     * @param array  数组信息
     * @param obj    当前选中的数据
     * @param isLoop 是否循环显示(如果当前的数据为第一个数据则上一个就显示最后一个......)
     * @return 数据
     */
    public static <V> V getLast(V[] array, V obj, boolean isLoop) {
        // Uses null as the fallback, so a null result can mean empty, absent, or at the end with
        // isLoop false.
        return getLast(array, obj, null, isLoop);
    }

    /**
     * 泛型数组中指定数据的下一个
     *
     * @param array  数组信息
     * @param obj    当前选中的数据
     * @param isLoop 是否循环显示(如果当前的数据为最后一个数据则下一个就显示第一个......)
     * @return 数据
     */
    public static <V> V getNext(V[] array, V obj, boolean isLoop) {
        return getNext(array, obj, null, isLoop);
    }

    /**
     * 获取long数组中基准值的上一个值
     *
     * @param intArray     原数组
     * @param chooseValue  基准值
     * @param defaultValue 默认值
     * @param isLoop       是否循环获取
     * @return 获取的值
     */
    public static long getLast(long[] intArray, long chooseValue, long defaultValue, boolean isLoop) {
        // Unlike the generic version, an empty array throws here, and a null array fails on
        // .length with NullPointerException.
        if (intArray.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        // chooseValue and defaultValue are autoboxed to Long, and the generic result is unboxed
        // back to long on return.
        return getLast(ObjectUtil.transformLongArray(intArray), chooseValue, defaultValue, isLoop);
    }

    /**
     * 获取long数组中基准值的下一个值
     *
     * @param intArray     原数组
     * @param chooseValue  基准值
     * @param defaultValue 默认值
     * @param isLoop       是否循环获取
     * @return 获取的值
     */
    public static long getNext(long[] intArray, long chooseValue, long defaultValue, boolean isLoop) {
        if (intArray.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        return getNext(ObjectUtil.transformLongArray(intArray), chooseValue, defaultValue, isLoop);
    }

    /**
     * 获取int数组中基准值的上一个值
     *
     * @param intArray     原数组
     * @param chooseValue  基准值
     * @param defaultValue 默认值
     * @param isLoop       是否循环获取
     * @return 获取的值
     */
    public static int getLast(int[] intArray, int chooseValue, int defaultValue, boolean isLoop) {
        if (intArray.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        // Same flow as the long version, with Integer boxing. Example: {10, 20, 30}, chooseValue
        // 10 and isLoop true give 30.
        return getLast(ObjectUtil.transformIntArray(intArray), chooseValue, defaultValue, isLoop);
    }

    /**
     * 获取int数组中基准值的下一个值
     *
     * @param intArray     原数组
     * @param chooseValue  基准值
     * @param defaultValue 默认值
     * @param isLoop       是否循环获取
     * @return 获取的值
     */
    public static int getNext(int[] intArray, int chooseValue, int defaultValue, boolean isLoop) {
        if (intArray.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        return getNext(ObjectUtil.transformIntArray(intArray), chooseValue, defaultValue, isLoop);
    }
}
