package com.unity3d.scar.adapter.common;

/**
 * A SCAR adapter error: its code, message and the values it concerns; subclasses name the domain.
 */
public abstract class j_2 {
    public final c_2 code;
    public final String message;
    public final Object[] args;

    public j_2(c_2 code, String message, Object... args) {
        this.code = code;
        this.message = message;
        this.args = args;
    }

    public abstract String getDomain();
}
