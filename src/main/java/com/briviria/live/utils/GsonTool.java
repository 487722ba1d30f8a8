/*
 * Thin static wrappers over one shared Gson instance for converting between JSON strings and
 * objects or lists.
 */
package com.briviria.live.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson 转换工具
 */
public class GsonTool {

    private static final Gson gson = new Gson();

    /**
     * json 转对象；type 可以是 Class，也可以是 TypeToken.getType()
     */
    public static <T> T json2Bean(String json, Type type) {
        // The result type is inferred from the assignment, not checked against type; a mismatch
        // fails with ClassCastException where the value is used.
        return gson.fromJson(json, type);
    }

    /**
     * 对象转 json
     */
    public static String bean2Json(Object object) {
        return gson.toJson(object);
    }

    /**
     * json 转列表
     */
    public static <T> List<T> json2List(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * Pass, for example, new TypeToken<List<Foo>>(){}; the anonymous subclass keeps the element
     * type that a plain List class would lose.
     */
    public static <T> List<T> json2List(String json, TypeToken<List<T>> typeToken) {
        return gson.fromJson(json, typeToken.getType());
    }
}
