package com.selsalor.freepods.network.error;

/**
 * The messages for the result codes that the app's servers answer with (code 0 is success).
 */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static String getMessage(int code) {
        switch (code) {
            case 1:
                return "请求参数错误";
            case 2:
                return "服务器内部错误";
            case 3:
                return "请求过于频繁，请稍后再试";
            case 4:
                return "数据不存在";
            default:
                return "未知错误（" + code + "）";
        }
    }
}
