/*
 * Stand-in for the colour picker library's listener, under the shrunken name the app calls.
 */
package yuku.ambilwarna;

public interface h {
	/** The colour chosen with OK. */
	void a(int color);
}
