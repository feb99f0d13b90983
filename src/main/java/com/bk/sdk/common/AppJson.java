/*
 * Copies data between org.json objects and plain Java objects by reflection, reading and writing
 * each declared field through its public get/set method. parse(JSONObject, Class, T) walks the
 * class's declared fields, matches each name to a JSON key and calls the setter for strings,
 * int/long/boolean and their wrappers, public nested classes and lists, recursing for nested
 * values. parse(T) goes the other way, calling each getter and recursing into nested-class values
 * and list elements. Both directions use the class's public member classes from getClasses() to
 * decide which fields hold nested objects. Reflection and JSON errors are printed and the affected
 * field is skipped.
 */
package com.bk.sdk.common;

import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppJson {
	/**
	 * parse(T) skips any field whose getter name is in this list, e.g. a field named
	 * serialVersionUID would map to getSerialVersionUID.
	 */
	List<String> ignoredGetters = Arrays.asList("get$change", "getSerialVersionUID");
	private final String SET = "set";
	private final String GET = "get";

	/**
	 * Linear search by equals(); a null array counts as no match.
	 */
	private boolean clsSearch(final Class<?>[] classes, final Class<?> target){
		if(classes == null) return false;
		for(Class<?> cls : classes){
			if(cls.equals(target)) return true;
		}
		return false;
	}

	/**
	 * For a member class the passed object is replaced by a new instance, because a static one
	 * needs a no-arg constructor and a non-static one takes the caller's object as its enclosing
	 * instance. For any other class the passed object is filled in place and returned.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked", "deprecation" })
	public <T> T parse(final JSONObject jsonObject, final Class<?> clss, final T object) {
		Object object2 = object;
		try {
			if (clss.isMemberClass()) {
				String modifier = Modifier.toString(clss.getModifiers());
				if (modifier.contains("static")) {
					object2 = clss.newInstance();
				} else {
					object2 = Class.forName(clss.getName()).getDeclaredConstructors()[0].newInstance(object2);
				}
			}
		} catch (InstantiationException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e2) {
			e2.printStackTrace();
		} catch (ClassNotFoundException e3) {
			e3.printStackTrace();
		} catch (InvocationTargetException e4) {
			e4.printStackTrace();
		}

		JSONArray jsonArray = jsonObject.names();
		// 키가 없는 JSON 객체는 names()가 null을 돌려준다
		if (jsonArray == null) {
			return (T) object2;
		}
		Class<?>[] classes = clss.getClasses();

		// 멤버 속성 값을 loop 돌리기
		for (java.lang.reflect.Field field : clss.getDeclaredFields()) {

			// Capitalizes the first letter so the setter name can be built, e.g. "userName" gives
			// "setUserName".
			String fieldName = field.getName().substring(0, 1).toUpperCase() + field.getName().substring(1);

			// Every key is compared with every field, so the work grows with fields times keys.
			for (int i = 0; i < jsonArray.length(); i++) {
				try {
					if (field.getName().equals(jsonArray.getString(i)) && jsonObject.has(jsonArray.getString(i))) {

						// 멤버 속성이 외부에서 선언한 하위 클래스 객체일 경우 그것을 대신하여 아래 함수 적용
						for (Class sub : classes) {
							if (sub.equals(field.getType()) && jsonObject.has(jsonArray.getString(i))) {
								// getMethod only finds public setters; a missing one throws
								// NoSuchMethodException, which the outer catch prints before
								// moving to the next key.
								Method method = clss.getMethod(SET + fieldName, sub);
								method.setAccessible(true);
								// The nested JSON object is parsed into the nested class, with
								// object2 passed on as the enclosing instance for non-static
								// nested classes.
								method.invoke(object2, parse(jsonObject.getJSONObject(jsonArray.getString(i)), sub, object2));
							}
						}

						// if 멤버 속성이 String 타입일 경우...
						if (String.class.equals(field.getType())) {
							Method method = clss.getMethod(SET + fieldName, String.class);
							method.setAccessible(true);
							method.invoke(object2, jsonObject.getString(jsonArray.getString(i)));
						}

						// if 멤버 속성이 int 타입일 경우...
						if (int.class.equals(field.getType())) {
							Method method = clss.getMethod(SET + fieldName, int.class);
							method.setAccessible(true);
							method.invoke(object2, jsonObject.getInt(jsonArray.getString(i)));
						}

						// if 멤버 속성이 Integer 타입일 경우...
						if (Integer.class.equals(field.getType())) {
							Method method = clss.getMethod(SET + fieldName, Integer.class);
							method.setAccessible(true);
							method.invoke(object2, jsonObject.getInt(jsonArray.getString(i)));
						}

						// if 멤버 속성이 Long 타입일 경우...
						if (Long.class.equals(field.getType())) {
							Method method = clss.getMethod(SET + fieldName, Long.class);
							method.setAccessible(true);
							method.invoke(object2, jsonObject.getLong(jsonArray.getString(i)));
						}

						// if 멤버 속성이 long 타입일 경우...
						if (long.class.equals(field.getType())) {
							Method method = clss.getMethod(SET + fieldName, long.class);
							method.setAccessible(true);
							method.invoke(object2, jsonObject.getLong(jsonArray.getString(i)));
						}

						// if 멤버 속성이 Boolean 타입일 경우...
						if (Boolean.class.equals(field.getType())) {
							Method method = clss.getMethod(SET + fieldName, Boolean.class);
							method.setAccessible(true);
							method.invoke(object2, jsonObject.getBoolean(jsonArray.getString(i)));
						}

						// if 멤버 속성이 boolean 타입일 경우...
						if (boolean.class.equals(field.getType())) {
							Method method = clss.getMethod(SET + fieldName, boolean.class);
							method.setAccessible(true);
							method.invoke(object2, jsonObject.getBoolean(jsonArray.getString(i)));
						}

						// if 멤버 속성이 ArrayList나 List와 같은 형태라면..또한 하위 클래스가 있는 or 없는 경우 두가지로 나뉨.
						if (ArrayList.class.equals(field.getType()) || List.class.equals(field.getType())) {
							try {
								// The setter must take ArrayList exactly, even when the field is
								// declared as List; a setter taking List is not found and the list
								// is skipped.
								Method method = clss.getMethod(SET + fieldName, ArrayList.class);
								method.setAccessible(true);

								ArrayList<Object> list = null;
								JSONArray array = jsonObject.getJSONArray(jsonArray.getString(i));
								// When the class declares nested classes, each array element is
								// parsed into the nested class whose simple name equals the
								// capitalized field name, e.g. field "item" uses nested class
								// "Item". If no name matches, the raw JSON values are stored as
								// they are.
								if (classes.length > 0) {
									for (Class sub : classes) {
										if (fieldName.equals(sub.getSimpleName())) {
											list = new ArrayList<Object>();
											for (int j = 0; j < array.length(); j++) {
												// getJSONObject throws when an element is not an
												// object; the catch below then drops the whole list
												// rather than one element.
												list.add(parse(array.getJSONObject(j), sub, object2));
											}
										}
									}
								}
								if (list == null) {
									// With no matching nested class, the raw JSON values are stored
									// as they are.
									list = new ArrayList<Object>();
									for (int j = 0; j < array.length(); j++) {
										list.add(array.get(j));
									}
								}
								
								method.invoke(object2, list);
							} catch (JSONException e) {
								e.printStackTrace();
							} catch (NoSuchMethodException e) {
								e.printStackTrace();
							} catch (IllegalAccessException e) {
								e.printStackTrace();
							} catch (InvocationTargetException e) {
								e.printStackTrace();
							}
						}
					}
				} catch (JSONException e6) {
					// A failure on one key leaves fields already set, and the remaining keys,
					// untouched.
					e6.printStackTrace();
				} catch (NoSuchMethodException e6) {
					e6.printStackTrace();
				} catch (IllegalAccessException e6) {
					e6.printStackTrace();
				} catch (InvocationTargetException e6) {
					e6.printStackTrace();
				}
			}
		}

		return (T) object2;

	}

	/**
	 * Returns a new JSONObject keyed by field names, built only from values that public getters
	 * return.
	 */
	public <T> JSONObject parse(final T object) {

		JSONObject jsonObject = new JSONObject();
		Field[] fields = object.getClass().getDeclaredFields();
		Class<?>[] classes = object.getClass().getClasses();

		for (Field field : fields) {
			String fieldName = field.getName();
			
			// this$ 필드는 무시한다.
			if(fieldName.startsWith("this$")) continue;
			
			String getFieldName = field.getName().substring(0, 1).toUpperCase() + field.getName().substring(1);
			String methodStr = "";
			Method method = null;
			Object value = null;
			try {
				methodStr = GET + getFieldName;
				// continue skips the field entirely, so it gets no default value either.
				if(ignoredGetters.contains(methodStr)) continue;
				// Without a public getter, method stays null, value stays null and the field falls
				// through to the type defaults below.
				method = object.getClass().getMethod(methodStr);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			}

			if (method != null) {
				try {
					value = method.invoke(object);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
			
			// Values whose field type is one of this class's public member classes are serialized
			// recursively; a null one becomes an empty object.
			if (clsSearch(classes, field.getType())) {
				if (value != null) {
					try {
						jsonObject.put(fieldName, parse(value));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					try {
						jsonObject.put(fieldName, new JSONObject());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else {

				try {
					if (value != null) {
						// Only a runtime ArrayList matches here; strings, numbers and booleans are
						// written as values, other elements as objects through parse(T).
						if (ArrayList.class.equals(value.getClass()) || List.class.equals(value.getClass())) {
							ArrayList mdl = (ArrayList)value;
							if(mdl.size() > 0){
								JSONArray array = new JSONArray();
								for(int i=0; i<mdl.size(); i++){
									Object item = mdl.get(i);
									if (item instanceof String || item instanceof Number || item instanceof Boolean) {
										array.put(item);
									} else {
										// Elements that are not strings, numbers or booleans are
										// serialized by calling parse(T) on them, so a null
										// element reaches object.getClass() in parse(T).
										array.put(parse(item));
									}
								}
								jsonObject.put(fieldName, array);
							}else{
								jsonObject.put(fieldName, new JSONArray());
							}
						} else if(Bundle.class.equals(value.getClass())){
							Bundle bundle = (Bundle)value;
							if(bundle.size() > 0) {
								for (String key : bundle.keySet()) {
									jsonObject.put(key, bundle.get(key));
								}
							}else{
								jsonObject.put(fieldName, new JSONObject());
							}
						} else {
							jsonObject.put(fieldName, value);
						}
					} else {
						// Null values get type defaults: 0 for int, Integer, long and Long, "" for
						// String and [] for ArrayList or List. Other types, including Boolean, are
						// left out. A primitive field only reaches this branch when its getter is
						// missing or its call failed.
						if (int.class.equals(field.getType()) || Integer.class.equals(field.getType())) jsonObject.put(fieldName, 0);
						if (String.class.equals(field.getType())) jsonObject.put(fieldName, "");
						if (long.class.equals(field.getType()) || Long.class.equals(field.getType())) jsonObject.put(fieldName, 0);
						if (ArrayList.class.equals(field.getType()) || List.class.equals(field.getType())) jsonObject.put(fieldName, new JSONArray());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}

		// Keys follow field names, apart from flattened Bundle entries; fields whose getter failed
		// and whose type has no default are absent.
		return jsonObject;
	}
}
