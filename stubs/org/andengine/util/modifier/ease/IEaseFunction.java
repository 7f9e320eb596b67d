// Stand-in for AndEngine's IEaseFunction: an easing curve (unused: modifiers jump to their end).
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
}
