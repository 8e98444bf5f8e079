package com.vallelor.ms.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * Thin generic wrappers that use fastjson to bind JSON text to one class instance or to a list of
 * them.
 */
public class JsonPaser {
	public static <T> List<T> getArrayDatas(Class<T> clazz, String json) {
		return JSON.parseArray(json, clazz);
	}

	public static <T> T getObjectDatas(Class<T> clazz, String json) {
		return JSON.parseObject(json, clazz);
	}
}
