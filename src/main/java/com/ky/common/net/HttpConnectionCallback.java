/*
 * Receives a connection result either as a string or as a Bundle.
 */
package com.ky.common.net;

import android.os.Bundle;

public interface HttpConnectionCallback {
	void execute(String msg);
	void execute(Bundle bundle);
}
