// Stand-in for the Titanium Mobile runtime, which no registry serves: the launcher activity that boots the modules and runs app.js.
package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class TiRootActivity extends Activity
{
	private TiContext tiContext;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		TiApplication app = (TiApplication) getApplication();
		if (app.getAppInfo().isNavBarHidden()) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		if (app.getAppInfo().isFullscreen()) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		super.onCreate(savedInstanceState);
		tiContext = new TiContext(this);
		app.bootModules(tiContext);
		tiContext.include("app.js");
	}

	// The modules booted for this activity hold its context: they go with it, and the next activity boots its own.
	@Override
	protected void onDestroy()
	{
		((TiApplication) getApplication()).modules.clear();
		super.onDestroy();
	}

	public TiContext getTiContext()
	{
		return tiContext;
	}
}
