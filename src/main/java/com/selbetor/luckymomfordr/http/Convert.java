/*
 * Gives one shared Gson instance behind static methods that turn JSON into objects and objects
 * into JSON. Every method calls create(), which returns the same instance, so each call uses
 * Gson's default settings.
 */
package com.selbetor.luckymomfordr.http;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

public class Convert {

    /**
     * 私有静态内部类，持有gson对象实例
     **/
    private static class GsonHolder {
        /**
         * The holder idiom creates the Gson instance only when create() first touches GsonHolder,
         * and the JVM runs that class initialization once.
         */
        private static Gson gson = new Gson();
    }

    private static Gson create() {
        return GsonHolder.gson;
    }


    public static <T> T fromJson(String json,
                                 Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json,
                                 Type typeOfT) {
        return create().fromJson(json, typeOfT);
    }

    /**
     * Reads from a streaming JsonReader that the caller already has open and placed.
     */
    public static <T> T fromJson(JsonReader json,
                                 Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    public static <T> T fromJson(Reader json,
                                 Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(Reader json,
                                 Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }


    public static String toJson(Object src) {
        // Gson serializes by the runtime class of src, so generic objects such as a List of beans
        // need the Type overload below.
        return create().toJson(src);
    }

    public static String toJson(Object src,
                                Type typeOfSrc) {
        return create().toJson(src, typeOfSrc);
    }
}
