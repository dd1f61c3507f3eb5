/*
 * Checks that a Time kept in nanoseconds reads back in milliseconds, seconds and hours.
 */
package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core.system;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeTest {

	@Test
	public void nanosecondsReadAsMillisecondsSecondsAndHours() {
		Time time = new Time().setMilliSeconds(5);
		assertEquals(5000000L, time.getNanoSeconds());
		assertEquals(5L, time.getMilliSeconds());
		// The constructor takes nanoseconds: 1.5e9 ns is 1.5 s, and 3.6e12 ns is one hour.
		assertEquals(1.5f, new Time(1500000000L).getSeconds(), 1e-6f);
		assertEquals(1f, new Time(3600000000000L).getHours(), 1e-6f);
	}
}
