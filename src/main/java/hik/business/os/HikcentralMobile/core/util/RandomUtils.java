/*
 * Inclusive random integers from one shared Random.
 */
package hik.business.os.HikcentralMobile.core.util;

import java.util.Random;

/**
 * 随机数。
 */
public class RandomUtils {

    private static final Random RANDOM = new Random();

    private RandomUtils() {
    }

    /**
     * [min, max] 之间的随机整数
     */
    public static int randomInt(int min, int max) {
        // Needs max at least min, so randomInt(3, 5) adds nextInt(3), which is 0 to 2, to 3.
        return min + RANDOM.nextInt(max - min + 1);
    }
}
