// Stand-in for the camera exercise SDK (not available here): how readings are reported.
package com.sydato.sdk.lib;

public enum FeedbackStyleType {
	BG_RAW
}
