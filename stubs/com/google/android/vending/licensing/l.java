/*
 * Stand-in for the licensing library's callback interface, under the shrunken name the app calls.
 */
package com.google.android.vending.licensing;

/**
 * Carries no reason codes or error callback, unlike the library's.
 */
public interface l {
	/** The licence is allowed. */
	void a();

	/** The licence is refused. */
	void b();
}
