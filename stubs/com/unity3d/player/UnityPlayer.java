// Stand-in for the Unity engine's UnityPlayer (the engine can't be had): a plain view that keeps what the game is
// told through UnitySendMessage and what reaches the player, so a run can read them.
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
	public static Activity currentActivity;
	/** "object.method(message)" for each UnitySendMessage */
	public static final List<String> messages = new ArrayList<String>();
	/** the player's calls: pause, resume, quit, configurationChanged, windowFocusChanged(focus) */
	public static final List<String> calls = new ArrayList<String>();
	public static InputEvent lastEvent;

	public UnityPlayer(Activity activity) {
		super(activity);
		currentActivity = activity;
	}

	public static void UnitySendMessage(String obj, String method, String msg) {
		String message = obj + "." + method + "(" + msg + ")";
		System.out.println("UnitySendMessage " + message);
		messages.add(message);
	}

	public void quit() {
		calls.add("quit");
	}

	public void pause() {
		calls.add("pause");
	}

	public void resume() {
		calls.add("resume");
	}

	public void configurationChanged(Configuration config) {
		calls.add("configurationChanged");
	}

	public void windowFocusChanged(boolean hasFocus) {
		calls.add("windowFocusChanged(" + hasFocus + ")");
	}

	public boolean injectEvent(InputEvent event) {
		lastEvent = event;
		return true;
	}
}
