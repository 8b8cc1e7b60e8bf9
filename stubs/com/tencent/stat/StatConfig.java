// Stand-in for Tencent's analytics (not available here): does nothing.
package com.tencent.stat;

public class StatConfig {

	public static void setDebugEnable(boolean enable) {
	}
}
