package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.physics.collision;

import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.math.Matrix4f;
import com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.math.Vector3f;

/**
 * The boxes of one node in the x-y plane: a coarse axis-aligned box tested first, then a tight
 * oriented box; the callbacks tell the node what it touched.
 */
public abstract class CollObject<T> {

	/**
	 * An axis-aligned box of a fixed size.
	 */
	public static class AABB {
		public final Vector3f center = new Vector3f();
		public final float width, height;

		AABB(float width, float height) {
			this.width = width;
			this.height = height;
		}

		/**
		 * Centres the box on v.
		 */
		public void setPostion(Vector3f v) {
			center.set(v);
		}

		boolean overlaps(AABB o) {
			// Strict less-than, so boxes that only touch do not overlap; e.g. widths 10 and 20
			// with centres 15 apart do not.
			return Math.abs(center.x - o.center.x) < (width + o.width) / 2
					&& Math.abs(center.y - o.center.y) < (height + o.height) / 2;
		}
	}

	/**
	 * A box of a fixed size, moved and turned; axisX and axisY are its own unit axes.
	 */
	public static class OBB {
		public final Vector3f center = new Vector3f();
		public final Vector3f axisX = new Vector3f(1, 0, 0), axisY = new Vector3f(0, 1, 0);
		public final float width, height;

		OBB(float width, float height) {
			this.width = width;
			this.height = height;
		}

		/**
		 * Places the box, made about the origin, where m moves and turns it.
		 */
		public void transform(Matrix4f m) {
			m.GetT(center);
			// z is dropped and the axes normalized, so only the x-y turn of m counts, not its
			// scale.
			axisX.set(m.m[0], m.m[1], 0).normalize();
			axisY.set(m.m[4], m.m[5], 0).normalize();
		}

		/**
		 * Half the box's extent along the unit axis a.
		 */
		float radius(Vector3f a) {
			// e.g. a 4 by 2 box turned 90 degrees gives 1 along the x axis.
			return width / 2 * Math.abs(axisX.x * a.x + axisX.y * a.y)
					+ height / 2 * Math.abs(axisY.x * a.x + axisY.y * a.y);
		}

		/**
		 * Separating axes: the boxes overlap unless their projections part on one of the four
		 * box axes.
		 */
		boolean overlaps(OBB o) {
			// The temp vector is borrowed here and released before returning.
			Vector3f d = center.subtract(o.center, Vector3f.getTemp());
			// In 2D two axes from each box are enough to find a gap.
			boolean overlap = !separates(axisX, d, o) && !separates(axisY, d, o)
					&& !separates(o.axisX, d, o) && !separates(o.axisY, d, o);
			Vector3f.releaseTemp(d);
			return overlap;
		}

		/**
		 * Whether the boxes' projections on the unit axis a part, d being the centres' offset.
		 */
		private boolean separates(Vector3f a, Vector3f d, OBB o) {
			// >= makes touching boxes count as apart, matching the AABB test.
			return Math.abs(d.x * a.x + d.y * a.y) >= radius(a) + o.radius(a);
		}
	}

	public final AABB AABB;

	public final OBB OBB;

	public T node;

	public CollObject(float aabbWidth, float aabbHeight, float obbWidth, float obbHeight) {
		AABB = new AABB(aabbWidth, aabbHeight);
		OBB = new OBB(obbWidth, obbHeight);
	}

	public void bindNode(T node) {
		this.node = node;
	}

	/**
	 * Moves the boxes to where the node is now.
	 */
	public abstract void update();

	public abstract void callbackAABB(CollObject<T> A, CollObject<T> B);

	public abstract void callbackOBB(CollObject<T> A, CollObject<T> B);
}
