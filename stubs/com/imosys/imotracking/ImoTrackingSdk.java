package com.imosys.imotracking;

import android.app.Application;

/**
 * Stand-in for the ImoTracking SDK, which can't be had here: it keeps what it was given and sends
 * nothing.
 */
public class ImoTrackingSdk {

	public static Application application;

	public static int appId;

	public static int mode;

	public static void initApplication(Application app, int id, int trackingMode) {
		application = app;
		appId = id;
		mode = trackingMode;
	}
}
