package com.ky.common.async;

/**
 * IAsyncTaskExecute with empty hooks, so a task only writes manifest and callback.
 */
public abstract class BaseAsyncTaskExecute implements IAsyncTaskExecute {

	public void presentation() {
	}

	public void updating(Object... objects) {
	}

	public void cancelled() {
	}
}
