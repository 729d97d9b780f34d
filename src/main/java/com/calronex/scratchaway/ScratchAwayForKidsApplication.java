/*
 * Sets up the Titanium runtime for this app. onCreate installs the app info and stylesheet between
 * the base class's setup and post-create steps. bootModules registers the API modules that scripts
 * can reach, and the base class decides when it runs.
 */
package com.calronex.scratchaway;

import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiContext;

import ti.modules.titanium.analytics.AnalyticsModule;
import ti.modules.titanium.android.AndroidModule;
import ti.modules.titanium.api.APIModule;
import ti.modules.titanium.app.AppModule;
import ti.modules.titanium.filesystem.FilesystemModule;
import ti.modules.titanium.gesture.GestureModule;
import ti.modules.titanium.json.JSONModule;
import ti.modules.titanium.locale.LocaleModule;
import ti.modules.titanium.media.MediaModule;
import ti.modules.titanium.platform.PlatformModule;
import ti.modules.titanium.ui.UIModule;

public final class ScratchAwayForKidsApplication
	extends TiApplication
{
	@Override
	public void onCreate() {
		// Base setup must run first; appInfo and stylesheet are assigned after it and before
		// postOnCreate.
		super.onCreate();
		appInfo = new ScratchAwayForKidsAppInfo(this);
		// Posted immediately after assignment, so the info, including its production deploy type,
		// is in place before the stylesheet is set and postOnCreate runs.
		postAppInfo();
		
		stylesheet = new ApplicationStylesheet();
		
		postOnCreate();
	}

	@Override
	protected void bootModules(TiContext tiContext) {
		// Adds eleven modules, each bound to the given context, to the inherited modules list in
		// this fixed order.
		modules.add(new LocaleModule(tiContext));
		modules.add(new MediaModule(tiContext));
		modules.add(new AppModule(tiContext));
		modules.add(new AnalyticsModule(tiContext));
		modules.add(new JSONModule(tiContext));
		modules.add(new APIModule(tiContext));
		modules.add(new UIModule(tiContext));
		modules.add(new PlatformModule(tiContext));
		modules.add(new FilesystemModule(tiContext));
		modules.add(new AndroidModule(tiContext));
		modules.add(new GestureModule(tiContext));
	}
}
