/*
 * Hooks for a file request: start gets a length, progress an int, success the File, error a
 * message.
 */
package com.pelterio.pay.http;

import java.io.File;

public abstract class HttpFileCallBack {


	public void start(int length) { }

	public void end() { }


	public abstract void success(File path);

	public abstract void error(String error);

	public abstract void progress(int progress);

}
