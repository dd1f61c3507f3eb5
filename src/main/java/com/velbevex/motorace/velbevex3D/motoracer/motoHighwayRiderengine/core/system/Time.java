package com.velbevex.motorace.velbevex3D.motoracer.motoHighwayRiderengine.core.system;

/**
 * Time value stored in nanoseconds,
 * readable in milliseconds, seconds or hours
 */
public class Time{
	/**
	 * These are divisors between units; the ratios are 1000, 3600 and 1000000.
	 */
	private static float
						MILLISECONDS_TO_SECONDS=1000,
						SECONDS_TO_HOURS=3600,
						NANOSECONDS_TO_MILLISECONDS=1000000;
	private long mNs;
	
	/** create a time with 0 nanoseconds*/
	public Time(){
		mNs=0;
	}
	
	/**create a time with input nanoseconds*/
	public Time(long time){
		mNs=time;
	}
	
    /** Returns the current time in nanoseconds. */
    public long getNanoSeconds() {
      return mNs;
    }

    /** Returns the current time in milliseconds. */
    public long getMilliSeconds() {
      // The nanosecond value goes through float division, so large values lose precision before
      // being truncated.
      return (long) (mNs/NANOSECONDS_TO_MILLISECONDS);
    }	
    
	/** Returns the current time in seconds. */
	public float getSeconds(){
		// The result is 1 second for an input of 1000000000 ns, computed in float.
		return (mNs/NANOSECONDS_TO_MILLISECONDS)/MILLISECONDS_TO_SECONDS;
	}

    /** Returns the current time in hours. */
	public float getHours(){
		return ((mNs/NANOSECONDS_TO_MILLISECONDS)/MILLISECONDS_TO_SECONDS)/SECONDS_TO_HOURS;
	}	  
    
    
	/**Set the time with input milliseconds and return itself*/
	public Time setMilliSeconds(long time){
		// For example, 5 ms becomes 5000000 ns; the float multiply rounds large inputs.
		mNs=(long) (time*NANOSECONDS_TO_MILLISECONDS);
		return this;
	}
	
	/**Set the time with input nanoseconds and return itself*/
	public Time setNanoSeconds(long time){
		mNs=time;
		return this;
	}
}
