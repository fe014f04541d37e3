/*
 * Abstract callback for typed HTTP results: the constructor resolves the subclass's type argument
 * T into mType, and the hooks cover start, success with data, errors and end.
 */
package com.pelterio.pay.http;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class HttpCallBack<T> {
	public Type mType;


	/**
	 * Reads T from the generic superclass of the concrete subclass. A raw subclass, whose
	 * superclass is a plain Class, leaves mType null.
	 */
	public HttpCallBack() {
		Type superclass = getClass().getGenericSuperclass();
		if (superclass instanceof Class) {
			this.mType = null;
		} else {
			ParameterizedType parameterized = (ParameterizedType) superclass;
			mType = $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
		}
	}

	public void start() {
	}

	public abstract void success(T data);

	public abstract void error(String error);
	public void vipError(String error) {
	}

	public void end() {
	}

	public void successInfo(String info) {
	}

}
