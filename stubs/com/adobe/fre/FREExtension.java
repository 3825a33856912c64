/*
 * Stand-in for the AIR runtime (com.adobe.fre), which is not to be had here: the interface that
 * the runtime loads a native extension through.
 */
package com.adobe.fre;

public interface FREExtension
{
	void initialize();

	FREContext createContext( String contextType );

	void dispose();
}
