package com.pelranor.tvconnector.sdk.lib.image;

// Sets up Universal Image Loader's shared loader, which the screens display through
public class ImageLoader {
	private static ImageLoader instance;

	public static ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public void init(ImageConfig config) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config.configuration);
	}
}
