/*
 * Supplies fixed ITiAppInfo values for the application, where every getter returns a constant. The
 * constructor also marks the deploy type as production in the application's system properties. The
 * application object creates it during onCreate and posts it right away.
 */
package com.calronex.scratchaway;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class ScratchAwayForKidsAppInfo
	implements ITiAppInfo
{
	private static final String LCAT = "AppInfo";

	public ScratchAwayForKidsAppInfo(TiApplication app) {
		// This runs once per instance and writes into the application's system properties, not
		// into this object, so creating an instance changes the deploy type for the whole app.
		app.getSystemProperties().setString("ti.deploytype", "production");
	}
	
	public String getId() {
		return "com.example.scratchaway";
	}

	public String getName() {
		return "Scratch Away for kids";
	}

	public String getVersion() {
		return "0.1";
	}

	public String getPublisher() {
		return "Jordan Sample";
	}

	public String getUrl() {
		return "http://www.jordansample.example/";
	}

	public String getCopyright() {
		return "2011 by jordansample";
	}

	public String getDescription() {
		return "Scratch Away for kids is a fun surface scratching app intended to pass your kid's time when in a boring environment.";
	}

	public String getIcon() {
		return "appicon.png";
	}

	public boolean isAnalyticsEnabled() {
		
		return true;
	}

	public String getGUID() {
		return "";
	}
	
	public boolean isFullscreen() {
		return true;
	}

	public boolean isNavBarHidden() {
		return true;
	}
}
