package com.lk.superclub.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * JSON序列化反序列化类
 **/
public class GsonUtil {

    /**
     * One Gson instance with default settings, shared by every method here.
     */
    private static GsonBuilder builder = new GsonBuilder();
    private static Gson gson = builder.create();

    /**
     * Bean序列化Json字符串
     *
     * @param object 对象
     * @return json  字符串
     */
    public static String bean2Json(Object object) {
        return gson.toJson(object);
    }

    /**
     * Json字符串反序列化成Bean
     *
     * @param json     json字符串
     * @param classOfT 类模板
     * @param <T>      对象范型
     * @return 对象
     */
    public static <T> T json2Bean(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    /**
     * Use this overload for generic targets, passing a TypeToken's getType().
     */
    public static <T> T json2Bean(String json, final Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * MAP序列化
     *
     * @param map 对象
     * @param <K> map范型
     * @param <V> map范型
     * @return json 字符串
     */
    public static <K, V> String map2Json(Map<K, V> map) {
        Type type = new TypeToken<Map<K, V>>() {
        }.getType();
        return gson.toJson(map, type);
    }

    /**
     * map反序列化
     *
     * @param json   json 字符串
     * @param clazz  类模板
     * @param clazz1 类模板
     * @param <K>    map范型
     * @param <V>    map范型
     * @return Map 对象
     */
    public static <K, V> Map<K, V> json2Map(String json, Class<K> clazz, Class<V> clazz1) {
        ParameterizedTypeImpl type = new ParameterizedTypeImpl(Map.class, new Class[]{clazz, clazz1});
        return gson.fromJson(json, type);
    }

    /**
     * List 序列化
     *
     * @param list 集合
     * @param <T>  范型
     * @return json字符串
     */
    public static <T> String list2Json(List<T> list) {
        Type type = new TypeToken<List<T>>() {
        }.getType();
        return gson.toJson(list, type);
    }

    /**
     * List 反序列化
     *
     * @param json json 字符串
     * @return List 对象
     */
    public static List<String> json2List(String json) {
        // Returns null for null json, as Gson does.
        return json2List(json, new TypeToken<List<String>>() {
        });
    }

    /**
     * List 反序列化
     *
     * @param json json字符串
     * @param tt   类模板
     * @param <T>  范型
     * @return List 对象
     */
    public static <T> List<T> json2List(String json, TypeToken<List<T>> tt) {
        Type type = tt.getType();
        return gson.fromJson(json, type);
    }


    /**
     * map 反序列化
     *
     * @param json json 字符串
     * @param tt   类模板
     * @param <K>  范型
     * @param <V>  范型
     * @return map 对象
     */
    public static <K, V> Map<K, V> json2Map(String json, TypeToken<Map<K, V>> tt) {
        final Type type = tt.getType();
        return gson.fromJson(json, type);
    }


    /**
     * json 反序列化List
     *
     * @param json  json 字符串
     * @param clazz 类
     * @return List 对象
     */
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        // Builds List<clazz> at runtime, since a TypeToken cannot capture a Class parameter.
        // Passing User.class gives List<User>.
        ParameterizedTypeImpl type = new ParameterizedTypeImpl(List.class, new Class[]{clazz});
        return gson.fromJson(json, type);
    }

    /**
     * A minimal ParameterizedType for a raw class with type arguments.
     */
    public static class ParameterizedTypeImpl implements ParameterizedType {
        private final Class raw;
        private final Type[] args;

        public ParameterizedTypeImpl(Class raw, Type[] args) {
            this.raw = raw;
            // Null args become an empty array, so getActualTypeArguments never returns null.
            this.args = args != null ? args : new Type[0];
        }

        @Override
        public Type[] getActualTypeArguments() {
            return args;
        }

        @Override
        public Type getRawType() {
            return raw;
        }

        @Override
        public Type getOwnerType() {
            // A null owner type means the raw type is not nested in another class.
            return null;
        }
    }

}
