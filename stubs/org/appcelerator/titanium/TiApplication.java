// Stand-in for the Titanium Mobile runtime, which no registry serves: the application that holds the app info and boots the modules.
package org.appcelerator.titanium;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TiApplication extends Application
{
	private static final String LCAT = "TiApplication";

	protected ITiAppInfo appInfo;
	protected TiStylesheet stylesheet;
	protected final List<TiModule> modules = new ArrayList<>();
	private TiProperties systemProperties;

	@Override
	public void onCreate()
	{
		super.onCreate();
		systemProperties = new TiProperties(this, "titanium");
	}

	public TiProperties getSystemProperties()
	{
		return systemProperties;
	}

	public ITiAppInfo getAppInfo()
	{
		return appInfo;
	}

	protected void postAppInfo()
	{
		Log.i(LCAT, appInfo.getName() + " " + appInfo.getVersion() + " (" + appInfo.getId() + ")");
	}

	protected void postOnCreate()
	{
		// nothing is left to set up here: the root activity boots the modules and runs app.js
	}

	// The subclass adds the modules that the app uses, each created with the running context.
	protected void bootModules(TiContext tiContext)
	{
	}
}
