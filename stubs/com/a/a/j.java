// The game's JSON codec under its shrunk name com.a.a.j: a thin hand-on to Gson.
package com.a.a;

import com.google.gson.Gson;

public class j {
	private final Gson mGson = new Gson();

	/** Reads JSON text into the class; null for null or empty text, as Gson does. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Object a(final String pJson, final Class pClass) {
		return this.mGson.fromJson(pJson, pClass);
	}

	/** Writes the object as JSON text. */
	public String a(final Object pObject) {
		return this.mGson.toJson(pObject);
	}
}
