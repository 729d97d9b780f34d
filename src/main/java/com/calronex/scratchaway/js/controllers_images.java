/*
 * Registers an images controller on the JavaScript object root.controllers. Every script function
 * behind it is served by this one Rhino class, and functionId tells them apart. Running the script
 * (id 0) creates function 1 and calls it. Function 1 builds a constructor (id 2), puts _index (id
 * 3) and _show (id 4) on its prototype, and stores a new instance under root.controllers.images.
 * The getter overrides report, per id, the names and counts that Rhino reads for each function.
 */
package com.calronex.scratchaway.js;

import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

public class controllers_images
extends NativeFunction
implements Script
{

    /**
     * Calls root.models.category._all() with no arguments. It then calls the global render with
     * "images", "index" and an object whose raw is true, images is null and categories holds that
     * result. Its own arguments and this are not read.
     */
    private static Object index(controllers_images _fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // Names resolve in the scope the function was created in, the activation of function 1,
        // not in the caller's scope.
        scope = _fn.getParentScope();
        Object categories = OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "root"), "models", cx, scope), "category", cx, scope), "_all", cx, scope);
        OptRuntime.callName(new Object[] { "images", "index",
                ScriptRuntime.newObjectLiteral(new Object[] { "raw", "images", "categories" },
                new Object[] { Boolean.TRUE, null, categories }, new int[] { 0, 0, 0 }, cx, scope) }, "render", cx, scope);
        return Undefined.instance;
    }

    private static Object show(controllers_images _fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        scope = _fn.getParentScope();
        // Pads missing arguments with undefined so args[1] can be read when _show gets zero or one
        // argument. Looking up call on an undefined callback then throws a JavaScript TypeError.
        if (args.length < 2) {
            args = ScriptRuntime.padArguments(args, 2);
        }
        Object callback = args[1];
        Object overlay = OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "root"), "models", cx, scope), "overlay", cx, scope), "_random", cx, scope);
        // Calls _random on the image model with the string "all" and the model as this.
        // lastStoredScriptable returns the object that getPropFunctionAndThis just stored, so the
        // two calls must stay next to each other.
        Object image = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "root"), "models", cx, scope), "image", cx, scope), "_random", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx), "all", cx, scope);
        // Calls callback.call with the literal as its one argument, so the callback runs with
        // {overlay, image} as this and gets no arguments.
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(callback, "call", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx),
                ScriptRuntime.newObjectLiteral(new Object[] { "overlay", "image" }, new Object[] { overlay, image },
                new int[] { 0, 0 }, cx, scope), cx, scope);
        return Undefined.instance;
    }

    private static Object anonymous1(controllers_images _fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // Gives this function its own activation scope, which becomes the parent of the
        // constructor, _index and _show. The finally block pops the activation even if a step
        // throws.
        Scriptable activation = ScriptRuntime.createFunctionActivation(_fn, _fn.getParentScope(), args);
        ScriptRuntime.enterActivationFunction(cx, activation);
        try {
            args = ScriptRuntime.emptyArgs;
            Scriptable binding = ScriptRuntime.bind(cx, activation, "");
            // Each nested function copies parentFunction from this one, which links it to the
            // script object made in scriptFunction0.
            controllers_images constructor = new controllers_images(activation, cx, 2); constructor.parentFunction = _fn.parentFunction;
            ScriptRuntime.setName(binding, constructor, cx, activation, "");
            Object prototype = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, ""), "prototype", cx, activation);
            controllers_images indexFunction = new controllers_images(activation, cx, 3); indexFunction.parentFunction = _fn.parentFunction;
            ScriptRuntime.setObjectProp(prototype, "_index", indexFunction, cx);
            // Reads prototype again from the same binding before _show is added, so both methods
            // land on the same object unless the name is rebound in between.
            prototype = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, ""), "prototype", cx, activation);
            controllers_images showFunction = new controllers_images(activation, cx, 4); showFunction.parentFunction = _fn.parentFunction;
            ScriptRuntime.setObjectProp(prototype, "_show", showFunction, cx);
            // newObject runs the constructor, which logs and returns the new object, so
            // root.controllers.images holds the instance rather than the constructor.
            ScriptRuntime.setObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, activation, "root"),
                    "controllers", cx, activation), "images",
                    ScriptRuntime.newObject(ScriptRuntime.name(cx, activation, ""), cx, activation, args), cx);
            return Undefined.instance;
        } finally {
            ScriptRuntime.exitActivationFunction(cx);
        }
    }

    /**
     * Serves as the controller's constructor. It writes an info line through Ti.API and returns
     * thisObj, so new yields the freshly made object.
     */
    private static Object logImageOpened(controllers_images _fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        scope = _fn.getParentScope();
        OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx,
                scope, "Ti"), "API", cx, scope), "info", cx, scope),
                ScriptRuntime.lastStoredScriptable(cx), "Image opened", cx, scope);
        return thisObj;
    }

    /**
     * Runs initScript for top-level setup, then builds function 1 with this object as
     * parentFunction and calls it at once with no arguments. Its undefined result is returned.
     */
    private static Object scriptFunction0(controllers_images _fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		ScriptRuntime.initScript(_fn, thisObj, cx, scope, false);
		controllers_images _obj1 = new controllers_images(scope, cx, 1); _obj1.parentFunction = _fn;
		return OptRuntime.call0(ScriptRuntime.getValueFunctionAndThis(_obj1, cx),
    		ScriptRuntime.lastStoredScriptable(cx), cx, scope);
    }

	public static void main(String[] args) { TiScriptRunner.main(new controllers_images(), args); }
	/**
	 * This instance skips initScriptFunction, so no parent scope is set here; it acts as the
	 * top-level script body.
	 */
	public controllers_images() { functionId = 0; }
	private controllers_images parentFunction;
	private Object[] regexps;
	private int functionId;

	/**
	 * Ids 2 to 4 each get their own init call, and every other id, including 1, falls through to
	 * initFunction1. All four run the same initScriptFunction with the given scope.
	 */
	public controllers_images(Scriptable scope, Context cx, int functionId) {
		this.functionId = functionId;

		switch (functionId) {

		  case 2: initFunction2(cx, scope); break;
		  case 3: initFunction3(cx, scope); break;
		  case 4: initFunction4(cx, scope); break;
		  default: initFunction1(cx, scope); break;
		}
	}

	private final void initFunction1(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}

	private final void initFunction2(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}

	private final void initFunction3(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}

	private final void initFunction4(Context cx, Scriptable scope) {
		initScriptFunction(cx, scope);
	}

	@Override public String getEncodedSource() {
		switch (functionId) {
		  case 1: return "".substring(2, 440);
		  case 2: return "".substring(18, 67);
		  case 3: return "".substring(95, 218);
		  case 4: return "".substring(245, 398);
		} return "".substring(0, 446);
	}

	/**
	 * Id 4 declares two parameters, which matches show padding its arguments to two. Every other
	 * id reports none.
	 */
	@Override public int getParamCount() {
		switch(functionId) {
		  case 3: return 0;
		  case 4: return 2;
		} return 0;
	}

	/**
	 * Counts parameters plus local names per id, which Rhino uses when it builds an activation.
	 * For example, id 4 has 2 parameters and 5 slots in all.
	 */
	@Override public int getParamAndVarCount() {
		switch(functionId) {
		  case 1: return 1;
		  case 2: return 1;
		  case 3: return 2;
		  case 4: return 5;		} return 0;
	}

	@Override public String getParamOrVarName(int index) {
		switch(functionId) {
		  case 1: return "";
		  case 2: return "";
		  // For id 3 only index 1 has a name; other indexes give an empty string. Ids outside 1 to
		  // 4 give null.
		  case 3: switch (index) { case 1: return "_index"; }; return "";
		  case 4: switch (index) { case 1: return ""; case 2: return ""; case 3: return ""; case 4: return "_show"; }; return "";
		} return null;
	}

	@Override public boolean getParamOrVarConst(int index) {
		switch(functionId) {
		  case 3: switch (index) { }; break;
		  case 4: switch (index) { }; break;
		}
		return false;
	}

	/**
	 * Only _index and _show carry names; the script and functions 1 and 2 report an empty name.
	 */
	@Override public String getFunctionName() {
		switch(functionId) {
		  case 3: return "_index";
		  case 4: return "_show";
		} return "";
	}

	@Override public int getLanguageVersion() { return 0; }

	/**
	 * Runs as a script with scope also used as this and a null argument array, which
	 * scriptFunction0 never reads.
	 */
	@Override public final Object exec(Context cx, Scriptable scope) { return call(cx, scope, scope, null); }

	// Dispatches to the compiled body selected by functionId.
	@Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
        // With no active top-level call, doTopCall sets one up and enters call again, so the
        // switch runs inside a top call.
        return !ScriptRuntime.hasTopCall(cx) ? ScriptRuntime.doTopCall(this, cx, scope, thisObj, args)
    		:switch (functionId) {
		case 1: yield anonymous1(this, cx, scope, thisObj, args);
		case 2: yield logImageOpened(this, cx, scope, thisObj, args);
		case 3: yield index(this, cx, scope, thisObj, args);
		case 4: yield show(this, cx, scope, thisObj, args);
		default: yield scriptFunction0(this, cx, scope, thisObj, args);
		};
    }
}
