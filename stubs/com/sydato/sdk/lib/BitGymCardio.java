// Stand-in for the camera exercise SDK (not available here): there is no camera or vision engine,
// so starting a session and choosing a feedback style do nothing.
package com.sydato.sdk.lib;

public class BitGymCardio {

	public static void BGStartSessionWithMachine(ExerciseMachineType machine) {
	}

	public static void BGSetFeedbackStyle(FeedbackStyleType style) {
	}
}
