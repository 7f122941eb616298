/*
 * Wraps one shared Gson, built once in the static block with a date pattern, to turn objects into
 * JSON and JSON into beans, lists and maps. Each method returns null without converting when that
 * shared instance is null. GsonStringUserExpose builds its own Gson on every call, so its field
 * filter affects only that call. GsonToList describes List of a given class at run time with the
 * hand-made ParameterizedTypeImpl.
 */
package com.selbetor.luckymomfordr.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class GsonUtil {

    private static Gson gson = null;

    static {
        if (gson == null) {
            // Dates are written and parsed with this pattern, for example 2018-09-17 08:30:00.
            gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .create();
        }
    }

    private GsonUtil() {
    }

    public static String GsonString(Object object) {
        String gsonString = null;
        if (gson != null) {
            gsonString = gson.toJson(object);
        }
        return gsonString;
    }

    /**
     * @function 序列化时排除 @Expose(deserialize = false) 的字段
     */
    public static String GsonStringUserExpose(Object object) {
        String gsonString = null;
        if (gson != null) {
            // A new builder on each call keeps the exclusion rule out of the shared instance. It
            // repeats the same date pattern so dates match GsonString output.
            Gson exposeGson = new GsonBuilder()
                    .addSerializationExclusionStrategy(new ExclusionStrategy() {
                        @Override
                        public boolean shouldSkipField(FieldAttributes f) {
                            //这里作判断，决定要不要排除该字段,return true为排除
                            Expose ann = f.getAnnotation(Expose.class);
                            // Only fields annotated @Expose(deserialize = false) are skipped, even
                            // though the rule is applied when serializing; fields without @Expose
                            // are kept.
                            if (ann != null && ann.deserialize() == false) {
                                return true;
                            }
                            return false;
                        }

                        @Override
                        public boolean shouldSkipClass(Class<?> clazz) {
                            return false;
                        }
                    })

                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                    .create();
            gsonString = exposeGson.toJson(object);
        }
        return gsonString;
    }

    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        T t = null;
        if (gson != null) {
            // 传入json对象和对象类型,将json转成对象
            t = gson.fromJson(gsonString, cls);
        }
        return t;
    }

    public static <T> List<T> GsonToList(String gsonString, Class<T> cls) {
        List<T> list = null;
        if (gson != null) {
            // A class literal can't carry generics, so the list type is built by hand. For
            // User.class it stands for List<User>, so Gson creates User elements instead of maps.
            Type type = new ParameterizedTypeImpl(cls);
            list = gson.fromJson(gsonString, type);
        }
        return list;
    }

    public static <T> List<Map<String, T>> GsonToListMaps(String gsonString) {
        List<Map<String, T>> list = null;
        if (gson != null) {
            // T is erased at run time, so the values come back as Gson's default types (for
            // example, numbers as Double), not as the caller's T.
            list = gson.fromJson(gsonString, new TypeToken<List<Map<String, T>>>() {
            }.getType());
        }
        return list;
    }

    public static <T> Map<String, T> GsonToMaps(String gsonString) {
        Map<String, T> map = null;
        if (gson != null) {
            // 使用Gson的TypeToken获得包括泛型的Type
            Type type = new TypeToken<Map<String, T>>() {
            }.getType();
            map = gson.fromJson(gsonString, type);
        }
        return map;
    }

    /**
     * Minimal ParameterizedType that stands for List<clazz>.
     */
    private static class ParameterizedTypeImpl implements ParameterizedType {

        Class clazz;

        public ParameterizedTypeImpl(Class clz) {
            clazz = clz;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{clazz};
        }

        @Override
        public Type getRawType() {
            return List.class;
        }

        @Override
        public Type getOwnerType() {
            // List is a top-level type, so there is no owner type.
            return null;
        }

    }

}
