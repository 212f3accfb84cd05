/*
 * Checks that DelegatingCodec throws IllegalArgumentException when given a class name that cannot
 * be found.
 */
package com.gu.ads;

import org.junit.Test;

public class DelegatingCodecTest {

    @Test(expected = IllegalArgumentException.class)
    public void unknownCodecClassIsRejected() {
        new DelegatingCodec("com.gu.ads.NoSuchCodec");
    }
}
