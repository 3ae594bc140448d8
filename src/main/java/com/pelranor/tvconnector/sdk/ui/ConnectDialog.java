package com.pelranor.tvconnector.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

import com.pelranor.tvconnector.sdk.ui.layout.LayoutHelper;

// Says that a phone or a gamepad is connecting as the controller, then goes on to that controller's screen, which
// goes on by itself as the controller is there: the phone's (PelranorVHandle) starts the game, the gamepad's
// (ScanHandle) recognises it and shows the key hints
class ConnectDialog extends Dialog {
	static final long SHOW_MS = 1500;

	private final Activity activity;
	private final boolean phone;

	ConnectDialog(Activity activity, boolean phone) {
		super(activity);
		this.activity = activity;
		this.phone = phone;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		TextView text = new TextView(activity);
		text.setText(phone ? "手机手柄正在连接..." : "游戏手柄正在连接...");
		text.setPadding(40, 40, 40, 40);
		LayoutHelper.setTextSize(text, 40);
		setContentView(text);
	}

	@Override
	protected void onStart() {
		super.onStart();
		new Handler().postDelayed(new Runnable() {
			public void run() {
				activity.startActivity(new Intent(activity, phone ? PelranorVHandle.class : ScanHandle.class));
				dismiss();
			}
		}, SHOW_MS);
	}
}
