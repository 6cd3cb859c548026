/*
 * Holds a single static flag recording whether initialization has happened.
 */
package ad.bidding.express;

public class InitState {
    public static boolean initialized = false;
}
