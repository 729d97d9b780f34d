// Stand-in for the Titanium Mobile runtime, which no registry serves: runs a compiled script of the app in the running context.
package org.appcelerator.titanium;

import org.mozilla.javascript.Script;

public final class TiScriptRunner
{
	public static void main(Script script, String[] args)
	{
		TiContext.getCurrent().run(script);
	}
}
