/*
 * One shared Random serves every call; nextInt throws IllegalArgumentException when max is zero or
 * negative.
 */
package com.synerel.fargao.project.wegit.util;

import java.util.Random;

public class RandomUtil {

    private static final Random RANDOM = new Random();

    /**
     * 随机数, 范围 0 到 max - 1
     */
    public static int getRandom(int max) {
        return RANDOM.nextInt(max);
    }
}
