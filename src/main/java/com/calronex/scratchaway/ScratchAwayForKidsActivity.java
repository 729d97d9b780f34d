/*
 * Empty subclass of TiRootActivity; all of its behaviour is inherited from that class.
 */
package com.calronex.scratchaway;

import org.appcelerator.titanium.TiRootActivity;

public final class ScratchAwayForKidsActivity extends TiRootActivity {

}
