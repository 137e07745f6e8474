/*
 * Holds an integer code with a message string, set once by the constructor and only read
 * afterward.
 */
package io.flutter.plugins;

public class MessageBean {
    private int code;
    private String msg;

    public MessageBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
