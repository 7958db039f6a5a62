/*
 * Logging and memory-diagnostic helpers. The static v, d, i, w and e methods forward to
 * android.util.Log with a [WOWU] prefix, using tag WOWU when none is given, and only when
 * Utility.getDebugMode returns 2. printStackTrace is not gated. printMemoryInfo logs Java heap and
 * native heap figures in megabytes through i. A singleton from getInstance owns a sampler:
 * startMonitorPeakMemory resets the peaks and starts a thread that records the highest usage once
 * per second. stopMonitorPeakMemory stops it and logs the peaks.
 */
package com.landetro.wowu.util;

import android.os.Debug;
import android.text.TextUtils;
import android.util.Log;

import com.landetro.wowu.WowUApplication;

public class DebugMsg 
{
	public static final String TAG = "WOWU";
	public static final String PREFIX = "[WOWU]";
	
	private static DebugMsg 	instance					= null;
	
	private MemoryMonitor 		monitor 					= null;
	private Thread 				monitorThread 				= null;
	private volatile long		peakVmTotal					= 0;
	private volatile long 		peakNativeSize				= 0;
	
	// init methods
	public static DebugMsg getInstance()
	{
		if( instance == null )
			instance = new DebugMsg();

		return instance;
	}

	/**
	 * Bytes are divided by 1024 twice to get megabytes with three decimals, and values under 10
	 * get a leading space so columns line up: 5242880 becomes " 5.000".
	 */
	private static String formatMemory( long mem )
	{
		String s = new String();
		
		double dm = (double)mem;
		dm = dm / 1024;
		dm = dm / 1024;
		
		if( dm < 10 )
			s += " ";

		String fstr = String.format("%2.3f", dm);
		s += fstr;
		
		return s;
	}
	
	public static void printMemoryInfo()
	{
		long vm_max = Runtime.getRuntime().maxMemory();
		long vm_total = Runtime.getRuntime().totalMemory();
		long vm_free = Runtime.getRuntime().freeMemory();
		long vm_used = vm_total - vm_free;

		long native_max = Debug.getNativeHeapSize();
		long native_free = Debug.getNativeHeapFreeSize();
		long native_used = Debug.getNativeHeapAllocatedSize();
	
		i("MemoryInfo", "*** Memory Size Info ***" );

		i("MemoryInfo", "   VM Max   = " + formatMemory(vm_max) ); 
		i("MemoryInfo", "   VM Total = " + formatMemory(vm_total));
		i("MemoryInfo", "   VM Used  = " + formatMemory(vm_used));
		i("MemoryInfo", "   VM Free  = " + formatMemory(vm_free));
		i("MemoryInfo", "Native Size = " + formatMemory(native_max));
		i("MemoryInfo", "Native Used = " + formatMemory(native_used));
		i("MemoryInfo", "Native Free = " + formatMemory(native_free));
	}
	
	public void startMonitorPeakMemory()
	{
		this.peakVmTotal = 0;
		this.peakNativeSize = 0;
		this.monitor = new MemoryMonitor();
		this.monitorThread = new Thread(monitor);
		monitorThread.start();
	}
	
	public void stopMonitorPeakMemory()
	{
		// stop only clears the flag, so the sampler may take one more sample after its current
		// sleep. The peaks below are logged without waiting for it.
		if( monitorThread != null && monitor != null )
		{
			monitor.stop();
			monitor = null;
			monitorThread = null;
		}

		// If no monitor was started, this logs the last run's peaks, or " 0.000" before any run.
		i("MemoryInfo", "PeakVmTotal    = " + formatMemory(peakVmTotal) );
		i("MemoryInfo", "PeakNativeSize = " + formatMemory(peakNativeSize) );
	}
	
	class MemoryMonitor implements Runnable
	{
		volatile boolean running = true;
		
		public MemoryMonitor()
		{
			this.running = true;
		}
		
		public void stop()
		{
			this.running = false;
		}
		
		@Override
		public void run()
		{
			while( running )
			{
				// This is the used Java heap (total minus free), not the total.
				long vm_total = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
				long native_used = Debug.getNativeHeapAllocatedSize(); 
				
				if( peakVmTotal < vm_total )
					peakVmTotal = vm_total;

				if( peakNativeSize < native_used )
					peakNativeSize = native_used;
				
				try
				{
					// Samples once per second; an interrupt is printed and the loop goes on, so
					// only stop ends it.
					Thread.sleep(1000);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}	
	}

	/**
	 * Verbose
	 */
	public static void v(String tag, String msg)
	{
		if (Utility.getDebugMode(WowUApplication.getContext()) != 2) return;

		Log.v( TextUtils.isEmpty(tag)?TAG:tag, PREFIX + msg);
	}

	/**
	 * Debug
	 */
	public static void d( String tag, String msg )
	{
		if (Utility.getDebugMode(WowUApplication.getContext()) != 2) return;

		Log.d(TextUtils.isEmpty(tag)?TAG:tag, PREFIX + msg);
	}

	/**
	 * Information
	 */
	public static void i(String tag, String msg)
	{
		if (Utility.getDebugMode(WowUApplication.getContext()) != 2) return;

		Log.i(TextUtils.isEmpty(tag)?TAG:tag, PREFIX + msg);
	}

	/**
	 * Warning
	 */
	public static void w(String tag, String msg)
	{
		if (Utility.getDebugMode(WowUApplication.getContext()) != 2) return;

		Log.w(TextUtils.isEmpty(tag)?TAG:tag, PREFIX + msg);
	}

	public static void e(String tag, String msg)
	{
		if (Utility.getDebugMode(WowUApplication.getContext()) != 2) return;

		Log.e( TextUtils.isEmpty(tag)?TAG:tag, PREFIX + msg );
	}
    
    /**
     * Exception
     */
    public static void printStackTrace(Exception e )
    {
    	// Logs every frame under tag EXCEPTION; the exception's message itself is not written.
    	StackTraceElement[] ste = e.getStackTrace();
    	
    	for( int i = 0; i < ste.length; i++ )
    	{
    		Log.e("EXCEPTION", PREFIX + ste[i].toString() );
    	}
    }
}
