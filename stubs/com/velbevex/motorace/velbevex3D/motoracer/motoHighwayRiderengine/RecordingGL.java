package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GPU that the host's renderer would drive: a GL10 that draws nothing, records
 * each call it gets with its arguments, and answers glGenTextures with fresh names.
 */
public class RecordingGL implements InvocationHandler {

	/**
	 * One call: the GL method's name and its arguments, float arrays copied as they were then.
	 */
	public static class Call {
		public final String name;
		public final Object[] args;

		Call(String name, Object[] args) {
			this.name = name;
			this.args = args;
		}
	}

	public final ArrayList<Call> calls = new ArrayList<Call>();

	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, this);

	private int mNextName = 1;

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
		if (method.getDeclaringClass() == Object.class) {
			return method.invoke(this, args);
		}
		Object[] copy = args == null ? new Object[0] : args.clone();
		for (int i = 0; i < copy.length; i++) {
			if (copy[i] instanceof float[]) {
				copy[i] = ((float[]) copy[i]).clone();
			}
		}
		if (method.getName().equals("glGenTextures")) {
			int[] names = (int[]) args[1];
			for (int i = 0; i < (Integer) args[0]; i++) {
				names[(Integer) args[2] + i] = mNextName++;
			}
		}
		calls.add(new Call(method.getName(), copy));
		return method.getReturnType() == int.class ? Integer.valueOf(0) : null;
	}

	/**
	 * The calls of one method, in the order they came.
	 */
	public ArrayList<Call> named(String name) {
		ArrayList<Call> found = new ArrayList<Call>();
		for (Call call : calls) {
			if (call.name.equals(name)) {
				found.add(call);
			}
		}
		return found;
	}
}
