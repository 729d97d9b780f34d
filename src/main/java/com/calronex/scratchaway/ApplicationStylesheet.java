/*
 * Empty TiStylesheet subclass; the application object sets it as its stylesheet.
 */
package com.calronex.scratchaway;

import org.appcelerator.titanium.TiStylesheet;

public final class ApplicationStylesheet extends TiStylesheet {


}
