package com.pelranor.tvconnector.sdk.lib.image;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageConfig {
	final ImageLoaderConfiguration configuration;

	ImageConfig(ImageLoaderConfiguration configuration) {
		this.configuration = configuration;
	}
}
