/*
 * Mutable holder that pairs a name with an array of values. The setters and getters store and
 * return the same array reference, with no copy made in this class. toString uses Arrays.toString,
 * so the output shows the array's elements rather than its identity.
 */
package com.bytedance.adsdk.core.params;

import com.protect.strings.codec.StringDecoder;

import java.util.Arrays;

public class NamedValues {
    private Object[] values;
    private String name;

    public Object[] getValues() {
        return this.values;
    }

    @Override // java.lang.Object
    public String toString() {
        return StringDecoder.decode(new byte[]{}, 91) + this.name + '\'' + StringDecoder.decode(new byte[]{}, 105) + Arrays.toString(this.values) + '}';
    }

    public String getName() {
        return this.name;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setValues(Object[] objArr) {
        this.values = objArr;
    }
}
