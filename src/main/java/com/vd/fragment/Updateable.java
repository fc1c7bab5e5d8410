/*
 * Declares one callback, update, taking no arguments and returning nothing.
 */
package com.vd.fragment;

public interface Updateable {
	void update();
}
