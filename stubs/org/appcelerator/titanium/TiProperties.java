// Stand-in for the Titanium Mobile runtime, which no registry serves: the app's system properties, kept in SharedPreferences.
package org.appcelerator.titanium;

import android.content.Context;
import android.content.SharedPreferences;

public class TiProperties
{
	private final SharedPreferences preferences;

	public TiProperties(Context context, String name)
	{
		preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * Titanium's TiProperties also has getters; this stub only writes.
	 */
	public void setString(String key, String value)
	{
		preferences.edit().putString(key, value).apply();
	}
}
