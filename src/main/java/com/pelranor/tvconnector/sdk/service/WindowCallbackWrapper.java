package com.pelranor.tvconnector.sdk.service;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.pelranor.tvconnector.sdk.PelranorActivity;

import java.util.List;

// Forwards a window's callback to the original one; key and motion events pass through PelranorActivity's filters first
public class WindowCallbackWrapper implements Window.Callback {
	final Window.Callback callback;

	public WindowCallbackWrapper(Window.Callback callback) {
		this.callback = callback;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		KeyEvent filtered = PelranorActivity.filterKeyEvent(event, true);
		if (filtered == null) {
			return true;
		}
		return callback.dispatchKeyEvent(filtered);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return PelranorActivity.filterTouchEvent(event, true) || callback.dispatchTouchEvent(event);
	}

	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event) {
		return PelranorActivity.filterTouchEvent(event, false) || callback.dispatchGenericMotionEvent(event);
	}

	@Override
	public boolean dispatchKeyShortcutEvent(KeyEvent event) {
		return callback.dispatchKeyShortcutEvent(event);
	}

	@Override
	public boolean dispatchTrackballEvent(MotionEvent event) {
		return callback.dispatchTrackballEvent(event);
	}

	@Override
	public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
		return callback.dispatchPopulateAccessibilityEvent(event);
	}

	@Override
	public View onCreatePanelView(int featureId) {
		return callback.onCreatePanelView(featureId);
	}

	@Override
	public boolean onCreatePanelMenu(int featureId, Menu menu) {
		return callback.onCreatePanelMenu(featureId, menu);
	}

	@Override
	public boolean onPreparePanel(int featureId, View view, Menu menu) {
		return callback.onPreparePanel(featureId, view, menu);
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		return callback.onMenuOpened(featureId, menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		return callback.onMenuItemSelected(featureId, item);
	}

	@Override
	public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
		callback.onWindowAttributesChanged(attrs);
	}

	@Override
	public void onContentChanged() {
		callback.onContentChanged();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		callback.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onAttachedToWindow() {
		callback.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		callback.onDetachedFromWindow();
	}

	@Override
	public void onPanelClosed(int featureId, Menu menu) {
		callback.onPanelClosed(featureId, menu);
	}

	@Override
	public boolean onSearchRequested() {
		return callback.onSearchRequested();
	}

	@Override
	public boolean onSearchRequested(SearchEvent searchEvent) {
		return callback.onSearchRequested(searchEvent);
	}

	@Override
	public ActionMode onWindowStartingActionMode(ActionMode.Callback modeCallback) {
		return callback.onWindowStartingActionMode(modeCallback);
	}

	@Override
	public ActionMode onWindowStartingActionMode(ActionMode.Callback modeCallback, int type) {
		return callback.onWindowStartingActionMode(modeCallback, type);
	}

	@Override
	public void onActionModeStarted(ActionMode mode) {
		callback.onActionModeStarted(mode);
	}

	@Override
	public void onActionModeFinished(ActionMode mode) {
		callback.onActionModeFinished(mode);
	}

	@Override
	public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
		callback.onProvideKeyboardShortcuts(data, menu, deviceId);
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {
		callback.onPointerCaptureChanged(hasCapture);
	}
}
