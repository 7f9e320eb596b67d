// Stand-in for AndEngine's EaseExponentialInOut: a shared marker instance.
package org.andengine.util.modifier.ease;

public class EaseExponentialInOut implements IEaseFunction {

	private static final EaseExponentialInOut INSTANCE = new EaseExponentialInOut();

	private EaseExponentialInOut() {
	}

	public static EaseExponentialInOut getInstance() {
		return INSTANCE;
	}
}
