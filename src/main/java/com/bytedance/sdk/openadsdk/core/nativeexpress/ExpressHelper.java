package com.bytedance.sdk.openadsdk.core.nativeexpress;

import com.shield.strings.codec.StringDecoder;

import guard.runtime.strings.codec.KeyStringDecoder;

// The ad type code of an event tag (the slot type the device info is read for), as the SDK's utilities map it
// (core.k.hs.s, whose file is out of the build)
public class ExpressHelper {

    public static int getExpressType(String typeStr) {
        int typeCode;
        switch (typeStr.hashCode()) {
            case -1695837674:
                typeCode = typeStr.equals(StringDecoder.decode(new byte[]{}, 147)) ? 2 : -1;
                break;
            case -1364000502:
                typeCode = typeStr.equals(StringDecoder.decode(new byte[]{}, 84)) ? 7 : -1;
                break;
            case -764631662:
                typeCode = typeStr.equals(StringDecoder.decode(new byte[]{}, 195)) ? 6 : -1;
                break;
            case -712491894:
                typeCode = typeStr.equals(StringDecoder.decode(new byte[]{}, 216)) ? 0 : -1;
                break;
            case 174971131:
                typeCode = typeStr.equals(KeyStringDecoder.decode(new byte[]{}, 167)) ? 4 : -1;
                break;
            case 564365438:
                typeCode = typeStr.equals(StringDecoder.decode(new byte[]{}, 82)) ? 5 : -1;
                break;
            case 1844104722:
                typeCode = typeStr.equals(KeyStringDecoder.decode(new byte[]{}, 154)) ? 3 : -1;
                break;
            case 1912999166:
                typeCode = typeStr.equals(StringDecoder.decode(new byte[]{}, 130)) ? 1 : -1;
                break;
            default:
                typeCode = -1;
                break;
        }
        switch (typeCode) {
            case 1:
                return 6;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 7;
            default:
                return 1;
        }
    }
}
