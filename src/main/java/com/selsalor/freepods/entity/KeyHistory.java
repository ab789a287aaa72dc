package com.selsalor.freepods.entity;

/**
 * The last media button press: when it came (ms) and its key code, for telling double presses.
 */
public class KeyHistory {
    private Long time;
    private Integer keyCode;

    public KeyHistory(long time, int keyCode) {
        this.time = time;
        this.keyCode = keyCode;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Integer getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(Integer keyCode) {
        this.keyCode = keyCode;
    }
}
