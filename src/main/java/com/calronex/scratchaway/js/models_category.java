/*
 * Runs a Titanium JavaScript module through Rhino that creates a category model and stores it as
 * root.models.category. One class stands for several JavaScript functions, and functionId chooses
 * which body call runs and what the metadata getters report. Running the script creates the id 1
 * function and calls it. That function makes a constructor (id 2), puts the id 3 function on its
 * prototype as _all, builds one object and stores it. The constructor fills path properties from
 * Titanium.Filesystem, and _all lists paintings_directory once, caching the result in categories.
 */
package com.calronex.scratchaway.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * In call, id 0 runs the script, 1 the wrapper, 2 the constructor, 3 _all, and any other id also
 * falls to the script body.
 */
public class models_category extends NativeFunction implements Script
{

	/**
	 * runScript sets this for the id 1 function, and runAnonymous copies it to the id 2 and id 3
	 * functions.
	 */
	private models_category owner;
	private Object[] extraArgs;
	/**
	 * Fixed in a constructor and never reassigned; the no-argument constructor uses 0, which every
	 * switch treats as the default case.
	 */
	private int functionId;

	/**
	 * Needs paintings_directory on thisObj, so it must be called on an object built by the id 2
	 * constructor; otherwise getFile receives undefined.
	 */
	private static Object getAll(models_category models_categoryInstance, Context eCx, Scriptable eScope, Scriptable eThisObj, Object[] eArgList)
	{
		Scriptable s = models_categoryInstance.getParentScope();
		Object propObj = ScriptRuntime.getObjectProp(eThisObj, "categories", eCx);

		// the paintings directory is listed only once and cached in "categories"
		if (propObj == null || propObj == Undefined.instance)
		{
			Object filesystem = ScriptRuntime.name(eCx, s, "Titanium");
			filesystem = ScriptRuntime.getObjectProp(filesystem, "Filesystem", eCx, s);
			Callable getFile = ScriptRuntime.getPropFunctionAndThis(filesystem, "getFile", eCx, s);
			// Must directly follow getPropFunctionAndThis, which stores the receiver that this
			// call reads back; another lookup in between would replace it.
			Scriptable getFileThis = ScriptRuntime.lastStoredScriptable(eCx);
			Object paintingsDirectory = ScriptRuntime.getObjectProp(eThisObj, "paintings_directory", eCx);
			Object file = OptRuntime.call1(getFile, getFileThis, paintingsDirectory, eCx, s);
			Object listing = OptRuntime.callProp0(file, "getDirectoryListing", eCx, s);
			ScriptRuntime.setObjectProp(eThisObj, "categories", listing, eCx);
		}

		Object api = ScriptRuntime.name(eCx, s, "Ti");
		api = ScriptRuntime.getObjectProp(api, "API", eCx, s);
		Callable info = ScriptRuntime.getPropFunctionAndThis(api, "info", eCx, s);
		Scriptable infoThis = ScriptRuntime.lastStoredScriptable(eCx);
		// Adding to a string concatenates, so the listing is converted to text for the log line.
		Object propObjStr = ScriptRuntime.add("categories: ", ScriptRuntime.getObjectProp(eThisObj, "categories", eCx));
		OptRuntime.call1(info, infoThis, propObjStr, eCx, s);
		// The property is read again instead of returning listing, so both the first call and the
		// cached path return the same stored value.
		return ScriptRuntime.getObjectProp(eThisObj, "categories", eCx);
	}

	/**
	 * Runs in its own activation scope, so the names it binds stay inside this function's scope.
	 */
	private static Object runAnonymous(models_category models_categoryInstance, Context eCx, Scriptable eScope, Scriptable eThisObj, Object[] eArgList)
	{
		Scriptable active = ScriptRuntime.createFunctionActivation(models_categoryInstance, models_categoryInstance.getParentScope(), eArgList);
		// Paired with exitActivationFunction in finally, so the activation is left even if a
		// lookup or constructor call throws.
		ScriptRuntime.enterActivationFunction(eCx, active);
		try
		{
			Object[] emptyArgs = ScriptRuntime.emptyArgs;
			Scriptable bound = ScriptRuntime.bind(eCx, active, "");

			// The constructor is bound before prototype is read, because the prototype lookup on
			// the next lines resolves through that same binding.
			models_category initSetupInstance = new models_category(active, eCx, 2);
			initSetupInstance.owner = models_categoryInstance.owner;
			ScriptRuntime.setName(bound, initSetupInstance, eCx, active, "");

			Object prototype = ScriptRuntime.getObjectProp(ScriptRuntime.name(eCx, active, ""), "prototype", eCx, active);

			models_category initGetAllInstance = new models_category(active, eCx, 3);
			initGetAllInstance.owner = models_categoryInstance.owner;
			// Putting _all on the prototype lets every object built by the constructor share one
			// instance of it.
			ScriptRuntime.setObjectProp(prototype, "_all", initGetAllInstance, eCx);

			Object models = ScriptRuntime.name(eCx, active, "root");
			models = ScriptRuntime.getObjectProp(models, "models", eCx, active);
			Object constructor = ScriptRuntime.name(eCx, active, "");
			// newObject runs the id 2 function, setUpPaths, with the new object as this, so the
			// stored object already carries its path properties.
			Object category = ScriptRuntime.newObject(constructor, eCx, active, emptyArgs);
			ScriptRuntime.setObjectProp(models, "category", category, eCx);

			return Undefined.instance;
		}
		finally
		{
			ScriptRuntime.exitActivationFunction(eCx);
		}
	}

	/**
	 * With separator "/" and resourcesDirectory R, this gives root_directory R/images/,
	 * relative_directory ../../images/, paintings_directory R/images/paintings and
	 * relative_paintings_directory ../../images/paintings.
	 */
	private static Object setUpPaths(models_category models_categoryInstance, Context eCx, Scriptable eScope, Scriptable eThisObj, Object[] eArgList)
	{
		Scriptable s = models_categoryInstance.getParentScope();

		Object separator = ScriptRuntime.name(eCx, s, "Titanium");
		separator = ScriptRuntime.getObjectProp(separator, "Filesystem", eCx, s);
		separator = ScriptRuntime.getObjectProp(separator, "separator", eCx, s);
		ScriptRuntime.setObjectProp(eThisObj, "separator", separator, eCx);

		Object rootDirectory = ScriptRuntime.name(eCx, s, "Titanium");
		rootDirectory = ScriptRuntime.getObjectProp(rootDirectory, "Filesystem", eCx, s);
		rootDirectory = ScriptRuntime.getObjectProp(rootDirectory, "resourcesDirectory", eCx, s);
		Object propValStr = ScriptRuntime.getObjectProp(eThisObj, "separator", eCx);
		rootDirectory = ScriptRuntime.add(rootDirectory, propValStr, eCx);
		rootDirectory = ScriptRuntime.add(rootDirectory, "images");
		Object propValStrSep = ScriptRuntime.getObjectProp(eThisObj, "separator", eCx);
		rootDirectory = ScriptRuntime.add(rootDirectory, propValStrSep, eCx);
		ScriptRuntime.setObjectProp(eThisObj, "root_directory", rootDirectory, eCx);

		Object relativeDirectory = ScriptRuntime.add("..", ScriptRuntime.getObjectProp(eThisObj, "separator", eCx));
		relativeDirectory = ScriptRuntime.add(relativeDirectory, "..");
		relativeDirectory = ScriptRuntime.add(relativeDirectory, ScriptRuntime.getObjectProp(eThisObj, "separator", eCx), eCx);
		relativeDirectory = ScriptRuntime.add(relativeDirectory, "images");
		relativeDirectory = ScriptRuntime.add(relativeDirectory, ScriptRuntime.getObjectProp(eThisObj, "separator", eCx), eCx);
		ScriptRuntime.setObjectProp(eThisObj, "relative_directory", relativeDirectory, eCx);

		// No separator follows "paintings", so both paintings paths end without a trailing
		// separator.
		Object paintingsDirectory = ScriptRuntime.add(ScriptRuntime.getObjectProp(eThisObj, "root_directory", eCx), "paintings");
		ScriptRuntime.setObjectProp(eThisObj, "paintings_directory", paintingsDirectory, eCx);

		Object relativePaintingsDirectory = ScriptRuntime.add(ScriptRuntime.getObjectProp(eThisObj, "relative_directory", eCx), "paintings");
		ScriptRuntime.setObjectProp(eThisObj, "relative_paintings_directory", relativePaintingsDirectory, eCx);

		// the result of this check is never used
		Object categories = ScriptRuntime.getObjectProp(eThisObj, "categories", eCx);
		Object categoriesUnset;
		if (categories == null || categories == Undefined.instance)
			categoriesUnset = Boolean.TRUE;
		else
			categoriesUnset = Boolean.FALSE;

		// Returning the object passed in as this makes the new expression yield that object.
		return eThisObj;
	}

	/**
	 * initScript sets up the script's top-level declarations in eScope before the wrapper function
	 * is created with eScope as its parent.
	 */
	private static Object runScript(models_category models_categoryInstance, Context eCx, Scriptable eScope, Scriptable eThisObj, Object[] eArgList)
	{
		ScriptRuntime.initScript(models_categoryInstance, eThisObj, eCx, eScope, false);

		models_category anonymousInstance = new models_category(eScope, eCx, 1);
		anonymousInstance.owner = models_categoryInstance;
		// getValueFunctionAndThis stores the receiver that lastStoredScriptable reads, so these
		// two calls must stay together in this order.
		return OptRuntime.call0(ScriptRuntime.getValueFunctionAndThis(anonymousInstance, eCx), ScriptRuntime.lastStoredScriptable(eCx), eCx, eScope);
	}

	/**
	 * Builds the id 0 script instance that main hands to the runner; it runs no scope setup.
	 */
	public models_category()
	{
		functionId = 0;
	}

	public models_category(Scriptable scope, Context cx, int id)
	{
		functionId = id;
		// Every case calls initScriptFunction with the same arguments, so the id changes only
		// which wrapper method runs.
		switch (id)
		{
		case 2:
			initSetup(cx, scope);
			break;
		case 3:
			initGetAll(cx, scope);
			break;
		default:
			initAnonymous(cx, scope);
			break;
		}
	}

	private final void initAnonymous(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initSetup(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initGetAll(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	/**
	 * Passes an id 0 instance, so running it goes through runScript.
	 */
	public static void main(String args[])
	{
		TiScriptRunner.main(new models_category(), args);
	}

	@Override
	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		Object rVal = null;
		// Without a top call, doTopCall sets up the top-level call and calls back into this
		// method, which then dispatches on functionId.
		if (!ScriptRuntime.hasTopCall(cx))
		{
			rVal = ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
		}
		else
		{
			switch (functionId)
			{
			case 1:
				rVal = runAnonymous(this, cx, scope, thisObj, args);
				break;
			case 2:
				rVal = setUpPaths(this, cx, scope, thisObj, args);
				break;
			case 3:
				rVal = getAll(this, cx, scope, thisObj, args);
				break;
			default:
				rVal = runScript(this, cx, scope, thisObj, args);
				break;
			}
		}
		return rVal;
	}

	@Override
	public final Object exec(Context cx, Scriptable scope)
	{
		// The scope doubles as this, and no arguments are passed.
		return call(cx, scope, scope, null);
	}

	@Override
	public String getEncodedSource()
	{
		String rVal = null;
		switch (functionId)
		{
		case 1:
			rVal = ""
					.substring(2, 690);
			break;
		case 2:
			rVal = ""
					.substring(18, 413);
			break;
		case 3:
			rVal = ""
					.substring(439, 651);
			break;
		default:
			rVal = ""
					.substring(0, 696);
			break;
		}
		return rVal;
	}

	@Override
	public String getFunctionName()
	{
		String rVal = null;
		switch (functionId)
		{
		case 1:
			rVal = "";
			break;
		case 2:
			rVal = "";
			break;
		case 3:
			rVal = "_all";
			break;
		default:
			rVal = "";
			break;
		}
		return rVal;
	}

	@Override
	public int getLanguageVersion()
	{
		return 0;
	}

	@Override
	public int getParamAndVarCount()
	{
		int rVal = 0;
		switch (functionId)
		{
		case 1:
			rVal = 1;
			break;
		case 2:
			rVal = 1;
			break;
		case 3:
			rVal = 2;
			break;
		}
		return rVal;
	}

	@Override
	public int getParamCount()
	{
		int rVal = 0;
		switch (functionId)
		{
		}
		return rVal;
	}

	@Override
	public boolean getParamOrVarConst(int index)
	{
		return false;
	}

	@Override
	public String getParamOrVarName(int index)
	{
		String rVal = null;
		switch (functionId)
		{
		case 1:
			rVal = "";
			break;
		case 2:
			rVal = "";
			break;
		case 3:
			switch (index)
			{
			case 1:
				rVal = "_all";
				break;
			default:
				rVal = "";
				break;
			}
			break;
		}
		return rVal;
	}

}
