// Stand-in for OkGo's StorageException: a file could not be stored.
package com.lzy.okgo.exception;

public class StorageException extends Exception {
}
