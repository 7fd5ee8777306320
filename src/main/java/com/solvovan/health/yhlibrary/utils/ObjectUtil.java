/*
 * Static helpers for null-aware equality and ordering, and for converting between primitive and
 * boxed long and int arrays.
 */
package com.solvovan.health.yhlibrary.utils;

public class ObjectUtil {

	/**
	 * 判断对象是否相等
	 * 
	 * @param v1
	 * @param v2
	 */
	public static boolean isEquals(Object v1, Object v2) {
		// The identity check handles same-reference and both-null cases first; after that, a null
		// v1 equals only a null v2.
		return (v1 == v2) || (v1 == null ? v2 == null : v1.equals(v2));
	}

	public static Long[] transformLongArray(long[] longids) {
		Long[] ids = new Long[longids.length];
		for (int i = 0; i < longids.length; i++) {
			ids[i] = longids[i];
		}
		return ids;
	}

	/**
	 * Each element is unboxed, so a null entry in ids throws NullPointerException.
	 */
	public static long[] transformLongArray(Long[] ids) {
		long[] longids = new long[ids.length];
		for (int i = 0; i < ids.length; i++) {
			longids[i] = ids[i];
		}
		return longids;
	}

	public static Integer[] transformIntArray(int[] ints) {
		Integer[] backints = new Integer[ints.length];
		for (int i = 0; i < ints.length; i++) {
			backints[i] = ints[i];
		}
		return backints;
	}

	public static int[] transformIntArray(Integer[] backints) {
		int[] ints = new int[backints.length];
		for (int i = 0; i < backints.length; i++) {
			ints[i] = backints[i];
		}
		return ints;
	}

	/**
	 * 比较对象，null 视为最小
	 * */
	@SuppressWarnings("unchecked")
	public static <V> int compare(V o1, V o2) {
		// Nulls sort first, so compare(null, x) is -1 and compare(x, null) is 1. Two non-null
		// values must be Comparable, or the cast fails when compareTo is called.
		return o1 == null ? (o2 == null ? 0 : -1)
				: (o2 == null ? 1 : ((Comparable<V>) o1).compareTo(o2));
	}

}
