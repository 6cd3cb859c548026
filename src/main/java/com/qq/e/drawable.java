package com.qq.e;

public final class drawable {
    public static final int gdt_ic_express_pause = 2131231047;

    public static final int gdt_ic_express_play = 2131231048;
}
