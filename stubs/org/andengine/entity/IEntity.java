// Stand-in for AndEngine's IEntity: a node of the entity tree.
package org.andengine.entity;

public interface IEntity {
	boolean detachSelf();
}
