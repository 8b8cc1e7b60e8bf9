package com.sydato.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps small settings, such as the chosen item, for as long as the app runs.
 */
public class ItemPreferences {

	private static final Map<String, Integer> values = new HashMap<String, Integer>();

	public static void putInt(String key, int value) {
		values.put(key, value);
	}

	public static int getInt(String key, int defaultValue) {
		Integer value = values.get(key);
		return value == null ? defaultValue : value;
	}
}
