/*
 * Keeps static state for the SDK's screens. Activities are recorded with a wrapped window
 * callback, and at most one scan task at a time is scheduled on the main looper. Background
 * ScanWorker threads are swapped under a lock. Every method works on these shared static fields,
 * so the service must have been created before postScan or onStartCommand run, because the
 * handlers are only built in onCreate.
 */
package com.pelranor.tvconnector.sdk.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PelranorScanService extends Service {
	
	static PelranorScanService instance;
	static boolean initialized = true;
	/**
	 * scanning and scanPending together gate postScan, and only finishAll and clearScanPending
	 * reset scanPending.
	 */
	static boolean scanning = false;
	static boolean scanPending = false;
	static ScanHandler handler;
	static ScanActivityRecord currentRecord;
	static List<ScanActivityRecord> activityRecords = new ArrayList<ScanActivityRecord>();
	/**
	 * Always read and changed while holding its own lock, since worker threads and the main thread
	 * can both reach it.
	 */
	static List<ScanWorker> scanThreads = new ArrayList<ScanWorker>();
	private static Handler mainHandler;
	
	
	/**
	 * Creates both handlers on the main looper. Until this runs, postScan and onStartCommand would
	 * dereference null handlers.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		initialized = true;
		handler = new ScanHandler(getMainLooper());
		mainHandler = new Handler(getMainLooper());
	}
	/**
	 * Records stay in the list after their activities finish. Clearing both flags afterwards lets
	 * a later postScan schedule a scan again.
	 */
	public static void finishAll()
	{
		for(int i = 0;i<activityRecords.size();i++)
		{
			ScanActivityRecord rec = activityRecords.get(i);
			if(rec == null || rec.activity == null)
			{
				continue;
			}
			else
			{
				Activity ac = rec.activity;
				if(!ac.isFinishing())
				{
					ac.finish();
				}
			}
		}
		scanning = false;
		scanPending = false;
	}
	// Gamepad A acts as back on the SDK's screens; on the first one (HelloActivity) back leaves: close everything
	public static void onButtonAPressed()
	{
		finishAll();
	}
	
	// Marks every known record inactive, then makes the given activity the current one,
	// installing the callback wrapper on its window if it is not there yet.
	static void attachActivity(Activity activity)
	{
		ScanActivityRecord rec = null;
		for(int i = 0;i<activityRecords.size();i++)
		{
			ScanActivityRecord candidate = activityRecords.get(i);
			candidate.active = false;
			if(candidate.activity != null && candidate.activity == activity)
			{
				rec = candidate;
			}
		}
		if(rec == null)
		{
			rec = new ScanActivityRecord();
			activityRecords.add(rec);
		}
		rec.activity = activity;
		Window.Callback callback = activity.getWindow().getCallback();
		// The existing wrapper is reused when the window still holds it. Otherwise whatever
		// callback is there now gets wrapped, so the same callback is not wrapped a second time.
		if(rec.windowCallback != null && rec.windowCallback == callback)
		{
			rec.active = true;
			currentRecord = rec;
		}
		else
		{
			rec.windowCallback = new WindowCallbackWrapper(callback);
			activity.getWindow().setCallback(rec.windowCallback);
			rec.active = true;
			currentRecord = rec;
		}
	}
	
	public static void postScan()
	{
		if(scanning || scanPending)
		{
			return;
		}
		// This equals "a current record exists but is inactive". With no current record at all,
		// the scan is still posted.
		if((currentRecord == null || currentRecord.active == false) && (currentRecord != null))
		{
			return;
		}
		// A simple-name substring match, so any activity class whose name contains LoadCfgActivity
		// is skipped.
		if(currentRecord != null && currentRecord.activity.getClass().getSimpleName().contains("LoadCfgActivity"))
		{
			return;
		}
		// Set before posting, so repeated calls made before ScanTask runs queue only one task.
		scanPending = true;
		mainHandler.post(new ScanTask());
	}
	public static boolean isHintActivityShown()
	{
		if(currentRecord == null)
		{
			return false;
		}
		String sCurrent = currentRecord.activity.getClass().getName();
		if(sCurrent.contains("com.pelranor.tvconnector.sdk.ui.HintActivity")) {
			return true;
		}
		return false;
	}
	public static boolean isPelranorActivity()
	{
		if(currentRecord == null)
		{
			return false;
		}
		String sCurrent = currentRecord.activity.getClass().getName();
		// A package-prefix substring check, so any class with "com.pelranor" anywhere in its name
		// counts.
		if(sCurrent.contains("com.pelranor")) {
			return true;
		}
		return false;
	}
	public static boolean isScanActivity()
	{
		if(currentRecord == null)
		{
			return false;
		}
		String sCurrent = currentRecord.activity.getClass().getName();
		// Exact full-name matches only, so subclasses of these three screens return false.
		if(sCurrent.equals("com.pelranor.tvconnector.sdk.ui.ScanHandle"))
		{
			return true;
		}
		if(sCurrent.equals("com.pelranor.tvconnector.sdk.ui.PelranorVHandle"))
		{
			return true;
		}
		if(sCurrent.equals("com.pelranor.tvconnector.sdk.ui.HintActivity"))
		{
			return true;
		}
		return false;
	}
	static void clearCurrentRecord()
	{
		currentRecord = null;
	}
	/**
	 * Each worker is only flagged as stopped and removed from the list; the threads are neither
	 * interrupted nor joined.
	 */
	static void stopScanWorkers()
	{
		synchronized (scanThreads)
		{
			for(int i = 0;i<scanThreads.size();i++)
			{
				scanThreads.get(i).stopped = true;
			}
			scanThreads.clear();
		}
	}
	static void clearScanPending()
	{
		scanPending = false;
	}
	/**
	 * Leaves exactly one newly started worker in the list; any older workers are only flagged as
	 * stopped.
	 */
	static void restartScanWorker()
	{
		synchronized (scanThreads)
		{
			for(int i = 0;i<scanThreads.size();i++)
			{
				scanThreads.get(i).stopped = true;
			}
			scanThreads.clear();
			ScanWorker worker = new ScanWorker();
			worker.start();
			scanThreads.add(worker);
		}
	}
	/**
	 * Reads the private mActivities map of the current ActivityThread through reflection and
	 * returns the first recorded activity whose isResumed is true. It returns null when none is
	 * resumed or when any reflective step throws, after printing the stack trace.
	 */
	public static Activity getResumedActivity()
	{
		try {
			Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
			Field activityField = Class.forName("android.app.ActivityThread$ActivityClientRecord").getDeclaredField("activity");
			activityField.setAccessible(true);
			Method currentActivityThreadMethod = activityThreadClass.getDeclaredMethod("currentActivityThread");
			Object currentActivityThread = currentActivityThreadMethod.invoke(null);
			Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
			activitiesField.setAccessible(true);
			Map activities = (Map)activitiesField.get(currentActivityThread);
			Iterator iterator = activities.keySet().iterator();
			while(iterator.hasNext())
			{
				Object activityRecord = activities.get(iterator.next());
				Activity activity = (Activity) activityField.get(activityRecord);
				Method isResumedMethod = Activity.class.getDeclaredMethod("isResumed");
				boolean isResumed = (Boolean)isResumedMethod.invoke(activity);
				if(isResumed)
				{
					return activity;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Returning null means clients cannot bind; the service is only started.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Message 0 goes to ScanHandler on the main looper each time the service is started,
		// including repeated starts.
		handler.obtainMessage(0).sendToTarget();
		return super.onStartCommand(intent, flags, startId);
	}
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
	}
}
