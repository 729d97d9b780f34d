// Stand-in for the Titanium Mobile runtime, which no registry serves: the base of the app's stylesheet, which holds no styles.
package org.appcelerator.titanium;

public class TiStylesheet
{
}
