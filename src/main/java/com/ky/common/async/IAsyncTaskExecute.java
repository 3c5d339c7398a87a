package com.ky.common.async;

/**
 * Hooks for one asynchronous task; arguments and results are untyped, so implementers must cast.
 */
public interface IAsyncTaskExecute {
	void presentation();
	Object manifest(Object ...objects);
	void updating(Object ...objects);
	void callback(Object object);
	void cancelled();
}
