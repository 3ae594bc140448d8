package com.pelranor.tvconnector.sdk.ui.layout;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pelranor.tvconnector.sdk.image.options.ImageOptions;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

// Lays out the SDK's screens, designed for 1920x1080, on the display at hand, and loads their images
public class LayoutHelper {
	static float scaleX = 1;
	static float scaleY = 1;

	// A button's states in the order a StateListDrawable or ColorStateList tries them: pressed, focused, disabled, normal
	static final int[][] STATES = { { android.R.attr.state_pressed }, { android.R.attr.state_focused },
			{ -android.R.attr.state_enabled }, {} };

	public static void init(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		scaleX = metrics.widthPixels / 1920f;
		scaleY = metrics.heightPixels / 1080f;
	}

	public static int getLayoutId(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	public static int getViewId(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	// Size and position in design pixels; WRAP_CONTENT and MATCH_PARENT stay. Mode 2 scales the size by one
	// factor, keeping its shape (a spinner stays round), mode 0 each side by its own axis
	public static void setLayout(View view, int width, int height, int left, int top, int mode) {
		float sizeX = mode == 2 ? Math.min(scaleX, scaleY) : scaleX;
		float sizeY = mode == 2 ? Math.min(scaleX, scaleY) : scaleY;
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		params.width = width < 0 ? width : Math.round(width * sizeX);
		params.height = height < 0 ? height : Math.round(height * sizeY);
		params.leftMargin = Math.round(left * scaleX);
		params.topMargin = Math.round(top * scaleY);
		view.setLayoutParams(params);
	}

	public static void setTextSize(TextView view, int size) {
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * Math.min(scaleX, scaleY));
	}

	public static void setTextColors(TextView view, int normal, int focused, int pressed, int disabled) {
		view.setTextColor(new ColorStateList(STATES, new int[] { pressed, focused, disabled, normal }));
	}

	public static void setImage(ImageView view, Drawable drawable) {
		view.setImageDrawable(drawable);
	}

	public static void loadImage(final View view, String uri, ImageOptions options) {
		load(uri, options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View target, Bitmap bitmap) {
				// an empty uri completes with no bitmap: the image shown before stays
				if (bitmap != null) {
					((ImageView) view).setImageBitmap(bitmap);
				}
			}
		});
	}

	public static void setBackground(final View view, String uri, ImageOptions options, final boolean ninePatch) {
		load(uri, options, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View target, Bitmap bitmap) {
				Resources res = view.getResources();
				view.setBackground(ninePatch ? ninePatch(res, bitmap) : new BitmapDrawable(res, bitmap));
			}
		});
	}

	public static void setButtonImages(final Button button, String normal, String focused, String pressed, String disabled,
			ImageOptions options) {
		String[] uris = { pressed, focused, disabled, normal };
		final Drawable[] images = new Drawable[4];
		for (int i = 0; i < 4; i++) {
			final int state = i;
			load(uris[i], options, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View target, Bitmap bitmap) {
					images[state] = new BitmapDrawable(button.getResources(), bitmap);
					for (Drawable image : images) {
						if (image == null) {
							return;
						}
					}
					StateListDrawable list = new StateListDrawable();
					for (int j = 0; j < 4; j++) {
						list.addState(STATES[j], images[j]);
					}
					button.setBackground(list);
				}
			});
		}
	}

	// Each load has a target of its own: UIL's loadImage keys a load by its uri, and of two loads of one image at once
	// (two views, or two states of a button) it would complete only one
	static void load(String uri, ImageOptions options, ImageLoadingListener listener) {
		ImageAware target = new NonViewAware(new ImageSize(1920, 1080), ViewScaleType.CROP);
		ImageLoader.getInstance().displayImage(uri, target, options.displayOptions, listener);
	}

	// A .9.png read from the assets is a plain image that keeps its 1px border of markers: the black runs of the
	// top row and of the left column are the parts that stretch
	static Drawable ninePatch(Resources res, Bitmap raw) {
		int[] xDivs = blackRuns(raw, raw.getWidth(), true);
		int[] yDivs = blackRuns(raw, raw.getHeight(), false);
		int colors = (xDivs.length + 1) * (yDivs.length + 1);
		ByteBuffer chunk = ByteBuffer.allocate(32 + 4 * (xDivs.length + yDivs.length + colors)).order(ByteOrder.nativeOrder());
		chunk.put((byte) 1).put((byte) xDivs.length).put((byte) yDivs.length).put((byte) colors);
		chunk.position(32); // offsets and paddings stay 0
		for (int x : xDivs) {
			chunk.putInt(x);
		}
		for (int y : yDivs) {
			chunk.putInt(y);
		}
		for (int i = 0; i < colors; i++) {
			chunk.putInt(1); // no single colour
		}
		Bitmap image = Bitmap.createBitmap(raw, 1, 1, raw.getWidth() - 2, raw.getHeight() - 2);
		return new NinePatchDrawable(res, image, chunk.array(), new Rect(), null);
	}

	// Starts and ends of the black runs along the border, in the coordinates of the image inside it
	static int[] blackRuns(Bitmap raw, int length, boolean top) {
		List<Integer> runs = new ArrayList<Integer>();
		boolean black = false;
		for (int i = 1; i < length; i++) {
			boolean marked = i < length - 1 && (top ? raw.getPixel(i, 0) : raw.getPixel(0, i)) == Color.BLACK;
			if (marked != black) {
				runs.add(i - 1);
				black = marked;
			}
		}
		int[] result = new int[runs.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = runs.get(i);
		}
		return result;
	}
}
