package com.pelranor.tvconnector.sdk.lib.image;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.pelranor.tvconnector.sdk.lib.image.options.QueueOrder;

public class ImageConfigBuilder {
	private final ImageLoaderConfiguration.Builder builder;

	public ImageConfigBuilder(Context context) {
		builder = new ImageLoaderConfiguration.Builder(context);
	}

	// lower thread priority, one size of an image in memory, hashed disk-cache names
	public ImageConfigBuilder defaults() {
		builder.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		return this;
	}

	public ImageConfigBuilder cacheInMemory() {
		builder.defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true).build());
		return this;
	}

	public ImageConfigBuilder queueOrder(QueueOrder order) {
		builder.tasksProcessingOrder(QueueProcessingType.valueOf(order.name()));
		return this;
	}

	public ImageConfig build() {
		return new ImageConfig(builder.build());
	}
}
