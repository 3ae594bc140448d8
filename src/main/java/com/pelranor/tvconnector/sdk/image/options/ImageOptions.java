package com.pelranor.tvconnector.sdk.image.options;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

// How the SDK's screens load an image: Universal Image Loader's display options
public class ImageOptions {
	public final DisplayImageOptions displayOptions;

	ImageOptions(DisplayImageOptions displayOptions) {
		this.displayOptions = displayOptions;
	}
}
