// Stand-in for the camera exercise SDK (not available here): the machine a session tracks.
package com.sydato.sdk.lib;

public enum ExerciseMachineType {
	BG_TREADMILL
}
