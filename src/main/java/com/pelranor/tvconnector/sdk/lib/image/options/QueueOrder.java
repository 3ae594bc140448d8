package com.pelranor.tvconnector.sdk.lib.image.options;

// The order in which queued image loads run
public enum QueueOrder {
	LIFO, FIFO
}
