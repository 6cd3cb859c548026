/*
 * Derives a carrier group string for the device. getCarrierName reads the SIM and network MCC/MNC
 * and operator values from DeviceInfo2 and joins each pair with StringCombiner.getName.
 * toCarrierName then maps each joined string to one of three group values or a default. When both
 * sources are usable, both mapped names are in carrierNames and they differ, a separate value is
 * returned. Otherwise the SIM result is preferred over the network one.
 */
package com.bytedance.sdk.openadsdk.core.network;

import app.codec.Base64DecoderKt;
import app.codec.text.runtime.StringCombiner;

import android.text.TextUtils;

import com.text.codec.runtime.StringDecoder;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CarrierInfo {

    /**
     * The names that getCarrierName tests mapped results against with contains; it is filled once
     * in the static block.
     */
    private static final List<String> carrierNames;

    static {
        carrierNames = new ArrayList<>(Arrays.asList(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 242),
                StringDecoder.decodeAndDecrypt(new byte[]{}, 208),
                StringDecoder.decodeAndDecrypt(new byte[]{}, 252)));
    }


    /**
     * Works in two stages. A switch on hashCode, confirmed with equals, picks an index from 0 to
     * 10, or -1 on no match. A second switch folds that index into a group. For example, a string
     * hashing to 49679470 that equals its key gets index 0 and the first group value, while a
     * different string with the same hash gets -1 and the default. A null argument throws, because
     * hashCode is called directly.
     */
    private static String toCarrierName(String mccMnc) {
        // 先按哈希值匹配，再用equals确认，得出分组序号；未匹配时为-1
        int hashCode = mccMnc.hashCode();
        // The start value of 9 matters for the 49679476 case, which only resets the index to -1 on
        // a mismatch. A match there keeps 9 and lands in the third group.
        int index = 9;
        // Hash 49679502 is checked outside the switch; a confirmed match gives index 7, which
        // falls in the second group.
        if (hashCode != 49679502) {
            switch (hashCode) {
                case 49679470:
                    if (mccMnc.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 225))) {
                        index = 0;
                    } else {
                        index = -1;
                    }
                    break;
                case 49679471:
                    if (mccMnc.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 102))) {
                        index = 8;
                    } else {
                        index = -1;
                    }
                    break;
                case 49679472:
                    if (mccMnc.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 246))) {
                        index = 1;
                    } else {
                        index = -1;
                    }
                    break;
                case 49679473:
                    if (mccMnc.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 85))) {
                        index = 5;
                    } else {
                        index = -1;
                    }
                    break;
                case 49679474:
                    if (mccMnc.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 185))) {
                        index = 2;
                    } else {
                        index = -1;
                    }
                    break;
                case 49679475:
                    if (mccMnc.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 200))) {
                        index = 6;
                    } else {
                        index = -1;
                    }
                    break;
                case 49679476:
                    if (!mccMnc.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 67))) {
                        index = -1;
                    }
                    break;
                case 49679477:
                    if (mccMnc.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 169))) {
                        index = 3;
                    } else {
                        index = -1;
                    }
                    break;
                case 49679478:
                    if (mccMnc.equals(StringDecoder.decodeAndDecrypt(new byte[]{}, 16))) {
                        index = 4;
                    } else {
                        index = -1;
                    }
                    break;
                case 49679479:
                    if (mccMnc.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 202))) {
                        index = 10;
                    } else {
                        index = -1;
                    }
                    break;
                default:
                    index = -1;
                    break;
            }
        } else if (mccMnc.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 185))) {
            index = 7;
        } else {
            index = -1;
        }
        // Indices 0–4 give the first group, 5–7 the second and 8–10 the third; -1 gives the
        // default.
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return StringDecoder.decodeAndDecrypt(new byte[]{}, 134);
            case 5:
            case 6:
            case 7:
                return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 5);
            case 8:
            case 9:
            case 10:
                return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 211);
            default:
                return StringDecoder.decodeAndDecrypt(new byte[]{}, 159);
        }
    }

    public static String getCarrierName() {
        //优先去卡的运营商信息，其次取网络运营商信息
        String simMccMnc = DeviceInfo2.getSimMccMnc();
        String simCarrierName = DeviceInfo2.getSimOperator();
        String networkMccMnc = DeviceInfo2.getNetworkMccMnc();
        String networkCarrierName = DeviceInfo2.getNetworkOperator();

        //无卡
        if(!DeviceInfo2.isSimReady()){
            return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 109);
        }else{
            // The SIM pair is incomplete, so the network pair is used only if both of its fields
            // are non-empty; otherwise another fixed value is returned.
            if (TextUtils.isEmpty(simMccMnc) || TextUtils.isEmpty(simCarrierName)) {
                //sim卡信息为空，查看网络运营商的信息是否可用，可用以网络运营商为标准返回
                if (!TextUtils.isEmpty(networkMccMnc) && !TextUtils.isEmpty(networkCarrierName)) {
                    //转化网络运营商名称，返回使用
                    return toCarrierName(StringCombiner.getName(networkMccMnc, networkCarrierName));
                } else {
                    //sim卡和网络运营商都不可用，认为获取不到移动信息
                    return StringDecoder.decodeAndDecrypt(new byte[]{}, 55);
                }
            } else {
                // The SIM pair is complete but the network pair is not, so the result rests on the
                // SIM alone.
                if (TextUtils.isEmpty(networkMccMnc) || TextUtils.isEmpty(networkCarrierName)) {
                    //网络运营商信息不可用，以sim卡运营商为准
                    return toCarrierName(StringCombiner.getName(simMccMnc, simCarrierName));
                }
                //sim/network运营商都可用
                String _simCarrierName = toCarrierName(StringCombiner.getName(simMccMnc, simCarrierName));
                String _networkCarrierName = toCarrierName(StringCombiner.getName(networkMccMnc, networkCarrierName));
                // Example: if the SIM maps to listed name A and the network maps to listed name B,
                // different from A, the value below is returned. If the SIM maps to an unlisted
                // default and the network maps to listed name B, B is returned.
                if (carrierNames.contains(_simCarrierName) && carrierNames.contains(_networkCarrierName) && !_networkCarrierName.equals(_simCarrierName)) {
                    return StringDecoder.decodeAndDecrypt(new byte[]{}, 112);
                }else if(carrierNames.contains(_simCarrierName)){
                    return _simCarrierName;
                }else if(carrierNames.contains(_networkCarrierName)){
                    return _networkCarrierName;
                }else{
                    return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 113);
                }
            }
        }
    }
}
