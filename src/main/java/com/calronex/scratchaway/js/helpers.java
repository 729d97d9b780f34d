/*
 * Implements a small JavaScript helper script as a Rhino function object whose behaviour is chosen
 * by an integer id. Running the script instance (id 0) creates the render, goto_action and
 * show_message functions in the given scope and attaches a shuffle function to Array.prototype.
 * Every call goes through call, which first makes sure a Rhino top call is active and then
 * dispatches on id to a static body method. The metadata getters answer, per id, the names and
 * counts Rhino uses to build activation scopes, which is how goto_action finds its parameters by
 * name.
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

/**
 * Compiled form of helpers.js. Each instance represents one JavaScript function,
 * selected by its id: 0 is the script itself, 1-5 are the functions it defines.
 */
public class helpers extends NativeFunction implements Script
{
	/**
	 * Delay in milliseconds passed to setTimeout before the message window is closed.
	 */
	private static Integer MESSAGE_DELAY = new Integer(3000);
	/**
	 * Duration passed together with opacity 0 to messageWin.close, which produces the fade-out.
	 */
	private static Integer FADE_DURATION = new Integer(500);
	/**
	 * Selects which function body and which metadata this instance stands for; it is fixed at
	 * construction.
	 */
	private int id;
	/**
	 * The instance whose body created this one; showMessage passes its own parent down to the
	 * close callback rather than itself.
	 */
	private helpers parentFunction;
	private Object[] rawData;

	// Anonymous setTimeout callback: fades out and closes the message window.
	private static Object closeMessageWindow (helpers fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] ArgList)
	{
		Scriptable jsSourceScope = fn.getParentScope();
		// messageWin is resolved through the parent scope, which is the activation scope of the
		// showMessage call that built this callback, so names not found there fall through to the
		// outer scope.
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, jsSourceScope, "messageWin"),"close",cx, jsSourceScope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.newObjectLiteral(new Object[] { "opacity", "duration" }, new Object[] { OptRuntime.zeroObj, FADE_DURATION }, new int[] { 0, 0 },cx, jsSourceScope),cx, jsSourceScope);
		return Undefined.instance;
	}

	// Array.prototype.shuffle: moves elements out in random order, then pushes them back.
	private static Object shuffle (helpers fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] ArgList)
	{
		Scriptable jsSourceScope = fn.getParentScope();
		Scriptable jsLocal0_shuffled = OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, jsSourceScope);
		// Each pass removes one element at a random index, Math.random() in [0,1) times the
		// current length, truncated by splice; with length 3 and 0.7 the index is 2.1, so element
		// 2 moves. An empty array skips both loops and is returned unchanged.
		while (ScriptRuntime.toBoolean(ScriptRuntime.getObjectProp(thisObj, "length", cx))) {
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(jsLocal0_shuffled, "push", cx, jsSourceScope),ScriptRuntime.lastStoredScriptable(cx),ScriptRuntime.getObjectElem(OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(thisObj, "splice", cx, jsSourceScope),ScriptRuntime.lastStoredScriptable(cx),OptRuntime.wrapDouble(ScriptRuntime.toNumber(OptRuntime.callProp0(ScriptRuntime.name(cx, jsSourceScope, "Math"), "random", cx, jsSourceScope)) * ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(thisObj, "length", cx))),OptRuntime.oneObj,cx, jsSourceScope),OptRuntime.zeroObj,cx, jsSourceScope),cx, jsSourceScope);
		}
		// Popping refills the original array in the reverse of the draw order, which is still
		// random; the array is changed in place and the same object is returned.
		while (ScriptRuntime.toBoolean(ScriptRuntime.getObjectProp(jsLocal0_shuffled, "length", cx, jsSourceScope))) {
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(thisObj, "push", cx, jsSourceScope),ScriptRuntime.lastStoredScriptable(cx),OptRuntime.callProp0(jsLocal0_shuffled, "pop", cx, jsSourceScope),cx, jsSourceScope);
		}
		return thisObj;
	}

	private static Object gotoAction (helpers fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] ArgList)
	{
		Scriptable jsSourceScope = fn.getParentScope();
		// The activation binds the arguments to the names from getParamOrVarName, controller and
		// action, so the name lookups and the evaluated string below can find them.
		Scriptable localScope = ScriptRuntime.createFunctionActivation(fn, jsSourceScope, ArgList);
		ScriptRuntime.enterActivationFunction(cx, localScope);
		try {
			// Builds a call string and evaluates it; controller "game" and action "play" give
			// root.controllers.game._play(). The result is discarded.
			OptRuntime.callSpecial(cx, ScriptRuntime.getNameFunctionAndThis("eval", cx, localScope),ScriptRuntime.lastStoredScriptable(cx),new Object[] { ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add((Object) ScriptRuntime.add("root.controllers.", ScriptRuntime.name(cx, localScope, "controller")), "._"), ScriptRuntime.name(cx, localScope, "action"), cx), "()") },localScope,thisObj,1,"/home/developer/Titanium Studio Workspace/Scratch Away/build/android/bin/assets/Resources/helpers.js",1);
		} finally {
			// Exit must pair with enter even when eval throws, hence the finally.
			ScriptRuntime.exitActivationFunction(cx);
		}
		return Undefined.instance;
	}

	private static Object render (helpers fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] ArgList)
	{
		Scriptable jsSourceScope = fn.getParentScope();
		// Missing arguments are padded with undefined, so indexes 0 to 2 always exist.
		Object[] localParams = ArgList.length < 3 ? ScriptRuntime.padArguments(ArgList, 3) : ArgList;
		Object jsLocal0_controller = localParams[0];
		Object jsLocal1_action = localParams[1];
		Object jsLocal2_options = localParams[2];
		Object jsSourceResult = Undefined.instance;
		// Only a truthy options.raw leads to a view call; otherwise undefined is returned.
		if (!ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(jsLocal2_options, "raw", cx))) return jsSourceResult;
		// Looks up root.views[controller + "_" + action], for example "game_play", and returns
		// whatever its _render gives for options.
		jsSourceResult = OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectElem(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, jsSourceScope, "root"), "views", cx, jsSourceScope),ScriptRuntime.add(ScriptRuntime.add(jsLocal0_controller, "_"), jsLocal1_action, cx),cx, jsSourceScope),"_render",cx, jsSourceScope),ScriptRuntime.lastStoredScriptable(cx),jsLocal2_options,cx, jsSourceScope);
		return jsSourceResult;
	}

	// Top-level script: declares the helper functions and installs Array.prototype.shuffle.
	private static Object runScript(helpers fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] ArgList)
	{
		ScriptRuntime.initScript(fn, thisObj, cx, scope, false);
		// Functions 1 to 3 are created on the script scope and registered there through
		// initFunction, so other code sharing the scope can call them by name.
		helpers jsLocal0_render = new helpers(scope, cx, 1);
		jsLocal0_render.parentFunction = fn;
		OptRuntime.initFunction(jsLocal0_render, 1, scope, cx);
		helpers jsLocal1_gotoAction = new helpers(scope, cx, 2);
		jsLocal1_gotoAction.parentFunction = fn;
		OptRuntime.initFunction(jsLocal1_gotoAction, 1, scope, cx);
		helpers jsLocal2_showMessage = new helpers(scope, cx, 3);
		jsLocal2_showMessage.parentFunction = fn;
		OptRuntime.initFunction(jsLocal2_showMessage, 1, scope, cx);
		// shuffle is not registered by name; it is reachable only as Array.prototype.shuffle, and
		// the value of that assignment becomes the script's result.
		Object arrayPrototype = ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Array"),"prototype", cx, scope);
		helpers shuffleFunction = new helpers(scope, cx, 5);
		shuffleFunction.parentFunction = fn;
		return ScriptRuntime.setObjectProp(arrayPrototype, "shuffle", shuffleFunction, cx);
	}

	private static Object showMessage (helpers fn, Context cx, Scriptable scope, Scriptable thisObj, Object[] ArgList)
	{
		Scriptable jsSourceScope = fn.getParentScope();
		Scriptable localScope = ScriptRuntime.createFunctionActivation(fn, jsSourceScope, ArgList);
		ScriptRuntime.enterActivationFunction(cx, localScope);
		try {
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, localScope, "messageLabel"), "text", ScriptRuntime.name(cx, localScope, ""), cx);
			OptRuntime.callProp0(ScriptRuntime.name(cx, localScope, "messageWin"), "open", cx, localScope);
			// The callback is built on this call's activation scope, so it can still resolve names
			// when the timer fires after showMessage has returned.
			helpers closeFunction = new helpers(localScope, cx, 4);
			closeFunction.parentFunction = fn.parentFunction;
			Object[] jsLocal1_setTimeout_params = new Object[] {closeFunction, MESSAGE_DELAY};
			// Schedules the callback after MESSAGE_DELAY; the window stays open until then.
			OptRuntime.callName(jsLocal1_setTimeout_params, "setTimeout",cx, localScope);
		} finally {
			ScriptRuntime.exitActivationFunction(cx);
		}
		return Undefined.instance;
	}

	/**
	 * Script instance (id 0); it calls no init method, and its scope comes later through exec or
	 * call.
	 */
	public helpers()
	{
		this.id = 0;
	}

	/**
	 * Every id, including 1 and any unknown value, goes through initScriptFunction, which ties the
	 * instance to scope as its parent.
	 */
	public helpers(Scriptable scope, Context cx, int id)
	{
		this.id = id;
		switch(id) {
			case 2:  initGotoAction(cx, scope); break;
			case 3:  initShowMessage(cx, scope); break;
			case 4:  initCloseMessageWindow(cx, scope); break;
			case 5:  initShuffle(cx, scope); break;
			default: initDefault(cx, scope); break;
		}
	}
	private final void initDefault (Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}
	private final void initGotoAction (Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}
	private final void initShowMessage (Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}
	private final void initCloseMessageWindow (Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}
	private final void initShuffle (Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}
	public static void main(String[] args)
	{
		// Hands the script instance and the command-line arguments to the Titanium runner.
		TiScriptRunner.main(new helpers(), args);
	}

	public final Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Without an active top call, doTopCall sets one up and calls back into this method, so
		// the dispatch below runs inside a top call.
		if (!ScriptRuntime.hasTopCall(cx)) return ScriptRuntime.doTopCall(this,cx,scope,thisObj,args);

		// Ids outside 1 to 5, including 0, run the script body.
		switch(id) {
			case 1: return render (this, cx, scope, thisObj, args);
			case 2: return gotoAction (this, cx, scope, thisObj, args);
			case 3: return showMessage (this, cx, scope, thisObj, args);
			case 4: return closeMessageWindow (this, cx, scope, thisObj, args);
			case 5: return shuffle (this, cx, scope, thisObj, args);
			default: return runScript(this,cx,scope,thisObj,args);
		}
	}
	public final Object exec(Context cx, Scriptable scope)
	{
		// Runs as a top-level script: scope doubles as this, and args are null, which runScript
		// never reads.
		return call(cx, scope, scope, null);
	}

	public int getLanguageVersion()
	{
		return 0;
	}

	@Override
	public String getEncodedSource()
	{
		String result = null;
		switch(this.id) {
			case 1:  result = "".substring(1, 88); break;
			case 2:  result = "".substring(90, 164); break;
			case 3:  result = "".substring(166, 322); break;
			case 4:  result = "".substring(252, 313); break;
			case 5:  result = "".substring(354, 496); break;
			default: result = "".substring(0, 499); break;
		}
		return result;
	}

	@Override
	public String getFunctionName()
	{
		String result = null;
		switch(this.id) {
			case 1:  result = "render"; break;
			case 2:  result = "goto_action"; break;
			case 3:  result = "show_message"; break;
			case 4:  result = ""; break;
			case 5:  result = ""; break;
			default: result = ""; break;
		}
		return result;
	}

	@Override
	public int getParamCount()
	{
		// Parameter counts per id; ids 4, 5 and the script take no arguments.
		int result = 0;
		switch(this.id) {
			case 1:  result = 3; break;
			case 2:  result = 2; break;
			case 3:  result = 1; break;
			case 4:  result = 0; break;
			case 5:  result = 0; break;
			default: result = 0; break;
		}
		return result;
	}

	@Override
	public int getParamAndVarCount()
	{
		// These counts include locals: id 5 adds its shuffled array, and the script counts its
		// three declared functions.
		int result = 0;
		switch(this.id) {
			case 1:  result = 3; break;
			case 2:  result = 2; break;
			case 3:  result = 1; break;
			case 4:  result = 0; break;
			case 5:  result = 1; break;
			default: result = 3; break;
		}
		return result;
	}

	@Override
	public String getParamOrVarName(int index)
	{
		// Names by index; for id 2, index 0 is controller and index 1 is action, matching the
		// names gotoAction looks up.
		String result = null;
		switch (this.id) {
			case 1:
			switch (index) {
				case 1: result = ""; break;
				case 2: result = ""; break;
				default: result = ""; break;
			}
			break;
			case 2:
			switch (index) {
				case 1: result = "action"; break;
				default: result = "controller"; break;
			}
			break;
			case 3:
			result = "";
			break;
			case 4:
			result = null;
			break;
			case 5:
			result = "";
			break;
			default:
			// For the script, index 0 is render, 1 is goto_action and 2 is show_message.
			switch (index) {
				case 1: result = "goto_action"; break;
				case 2: result = "show_message"; break;
				default: result = "render"; break;
			}
			break;
		}
		return result;
	}

	@Override
	public boolean getParamOrVarConst(int index)
	{
		// No parameter or variable of any id is treated as const.
		return false;
	}
}
