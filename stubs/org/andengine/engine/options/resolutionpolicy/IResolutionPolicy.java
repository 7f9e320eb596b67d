// Stand-in for AndEngine's IResolutionPolicy (no surface to size here).
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
