package gama.gaml.operators;

import gama.core.runtime.IScope;

/** Stands in for the host platform's casts. */
public class Cast {

	public static String asString(IScope scope, Object value) { return String.valueOf(value); }

}
