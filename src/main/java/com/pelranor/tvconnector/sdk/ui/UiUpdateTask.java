package com.pelranor.tvconnector.sdk.ui;

import android.content.Intent;
import android.widget.TextView;

import com.pelranor.tvconnector.sdk.ui.layout.LayoutHelper;

// Shows LoadCfgActivity's state: with the config loaded it goes on to HelloActivity; timed out (or failed), it
// stops the spinner and says so; else it shows the seconds left
class UiUpdateTask implements Runnable {
	private final LoadCfgActivity activity;

	UiUpdateTask(LoadCfgActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.isFinishing()) {
			return;
		}
		TextView text = (TextView) activity.findViewById(LayoutHelper.getViewId(activity, "tvuoosdk_txt2"));
		if (activity.configLoaded) {
			activity.startActivity(new Intent(activity, HelloActivity.class));
			activity.finish();
		} else if (activity.timeout) {
			activity.findViewById(LayoutHelper.getViewId(activity, "tvuoosdk_loading")).clearAnimation();
			text.setText("配置加载失败");
		} else {
			text.setText("正在加载 " + CountdownThread.secondsLeft);
		}
	}
}
