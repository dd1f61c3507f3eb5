package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.physics.collision;

import java.util.ArrayList;

/**
 * Tests every pair of registered objects once a frame.
 */
public class CollManager {

	private ArrayList<CollObject<?>> mObjects = new ArrayList<CollObject<?>>();

	public void addCollObject(CollObject<?> object) {
		mObjects.add(object);
	}

	/**
	 * Updates each object, then tells both objects of each pair whose AABBs overlap, each with
	 * itself as A, and tells them again where their OBBs overlap too.
	 */
	public void check() {
		// All boxes move before any pair is tested, so no test mixes this frame's and last frame's
		// positions.
		for (CollObject<?> object : mObjects) {
			object.update();
		}
		for (int i = 0; i < mObjects.size(); i++) {
			// j starting at i + 1 tests each pair once and no object against itself; n objects
			// give n(n-1)/2 tests.
			for (int j = i + 1; j < mObjects.size(); j++) {
				check(mObjects.get(i), mObjects.get(j));
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> void check(CollObject<T> a, CollObject<?> other) {
		// Unchecked: both objects are taken to hold the same node type.
		CollObject<T> b = (CollObject<T>) other;
		if (a.AABB.overlaps(b.AABB)) {
			a.callbackAABB(a, b);
			b.callbackAABB(b, a);
			if (a.OBB.overlaps(b.OBB)) {
				a.callbackOBB(a, b);
				b.callbackOBB(b, a);
			}
		}
	}
}
