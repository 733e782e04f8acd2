package com.soltator.jsonModels;

/** The body of an error reply: {"error": {"code": ..., "message": ...}} (Gson). */
public class ErrorResponse {
    private Error error;

    public Error getError() {
        return error;
    }

    public static class Error {
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
