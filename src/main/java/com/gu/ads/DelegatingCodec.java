/*
 * A StringCodec that builds its real codec by reflection from a class name and forwards every call
 * to it.
 */
package com.gu.ads;

public final class DelegatingCodec implements StringCodec {
    public StringCodec delegate;

    /**
     * The named class needs an accessible no-argument constructor. A missing class fails with an
     * IllegalArgumentException carrying the name; other reflection failures carry the exception
     * message.
     */
    public DelegatingCodec(String className) {
        try {
            this.delegate = (StringCodec) Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(className);
        } catch (InstantiationException e) {
            throw new IllegalArgumentException(e.getMessage());
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    @Override
    public boolean isTooLong(String text, String key) {
        // With a null delegate nothing counts as too long, and encode and decode return the text
        // unchanged.
        StringCodec stringCodec = this.delegate;
        return stringCodec != null && stringCodec.isTooLong(text, key);
    }

    @Override
    public String encode(String text, String key) {
        StringCodec stringCodec = this.delegate;
        return stringCodec != null ? stringCodec.encode(text, key) : text;
    }

    @Override
    public String decode(String text, String key) {
        StringCodec stringCodec = this.delegate;
        return stringCodec != null ? stringCodec.decode(text, key) : text;
    }
}
