package com.pelranor.tvconnector.sdk.image.options;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageOptionsBuilder {
	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	public ImageOptionsBuilder resetViewBeforeLoading(boolean reset) {
		builder.resetViewBeforeLoading(reset);
		return this;
	}

	public ImageOptionsBuilder cacheInMemory() {
		return cacheInMemory(true);
	}

	public ImageOptionsBuilder cacheInMemory(boolean cache) {
		builder.cacheInMemory(cache);
		return this;
	}

	public ImageOptionsBuilder cacheOnDisk() {
		builder.cacheOnDisk(true);
		return this;
	}

	public ImageOptionsBuilder considerExifParams() {
		builder.considerExifParams(true);
		return this;
	}

	public ImageOptionsBuilder bitmapConfig(Bitmap.Config config) {
		builder.bitmapConfig(config);
		return this;
	}

	public ImageOptions build() {
		return new ImageOptions(builder.build());
	}
}
