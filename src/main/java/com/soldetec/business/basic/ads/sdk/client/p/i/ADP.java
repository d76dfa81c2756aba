/*
 * Adapter contract whose numbered operations take untyped Object arguments, so implementations
 * must cast them; ad02 through ad07 return an ADPR, and ad08 returns an int.
 */
package com.soldetec.business.basic.ads.sdk.client.p.i;

public interface ADP {
    void ad01(Object object);
    void ad01(Object object,Object object2);
    ADPR ad02(Object object, Object object2);
    ADPR ad03(Object object, Object object2);
    ADPR ad04(Object object, Object object2);
    ADPR ad05(Object object, Object object2);
    ADPR ad06(Object object, Object object2);
    ADPR ad07(Object object, Object object2);
    int ad08(Object object, Object object2, boolean canRecycle);
    void ad09();
}
