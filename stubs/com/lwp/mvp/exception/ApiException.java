// Stand-in for the maker's MVP library ApiException: a failed request as one exception type.
package com.lwp.mvp.exception;

public class ApiException extends Exception {
    public ApiException(String message, Throwable cause) { super(message, cause); }
}
