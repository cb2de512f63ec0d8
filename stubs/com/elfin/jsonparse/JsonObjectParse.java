// Stand-in for the JSON-to-bean mapping library: maps a JSON text onto a bean class, handing on
// to Gson.
package com.elfin.jsonparse;

import com.google.gson.Gson;

public class JsonObjectParse {
	private final Object obj;

	public JsonObjectParse(String json, Class<?> cls) {
		obj = new Gson().fromJson(json, cls);
	}

	public Object getObj() {
		return obj;
	}
}
