// Stand-in for the camera exercise SDK (not available here): the listener that takes its readings.
package com.sydato.sdk.lib;

public interface ReadingListener {

	void onReadingUpdate(float reading);
}
