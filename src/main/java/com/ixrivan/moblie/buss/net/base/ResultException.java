package com.ixrivan.moblie.buss.net.base;

/**
 * A failed request: the server's code and message, or "network" / "other" for failures before an
 * answer was read.
 */
public class ResultException extends RuntimeException {
    private String errorCode;
    private String errorType;
    private String message;

    public ResultException(String message) {
        super(message);
        this.message = message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
