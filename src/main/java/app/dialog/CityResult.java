/*
 * Holds the outcome of one payment as typed fields, filled from a string map by the map
 * constructor and turned back into a string map by toMap. Incoming keys are compared with keys
 * produced by StringDecoder.decode and Base64DecoderKt.decodeAndDecrypt; a matching value is
 * parsed into its field, and any other pair goes to extraParams. setPayResultCode also rewrites
 * payResultMessage for codes -1 to -3, so the order in which the two are set decides the final
 * message. applyPayInfo copies the type and attribute from a PayAgent. toMap writes every field
 * and then the extra parameters.
 */
package app.dialog;

import app.codec.Base64DecoderKt;
import com.strings.runtime.codec.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class CityResult {
    private int payMode             = 1;
    private int payType             = 0;
    /**
     * Neither the map constructor nor any setter changes this value; only applyPayInfo does, so it
     * stays -1 until then.
     */
    private int payAttribute        = -1;
    private String payTitle         = "";
    private int payState            = 0;
    private String payUrl           = "";
    private String payOrderId       = "";
    /**
     * Starts at -4, which the switch in setPayResultCode does not handle, so the message keeps its
     * empty default until a code or message is set.
     */
    private int payResultCode       = -4;
    private String payResultMessage = "";
    private String payReturnUrl     = "";
    private int payCount            = 0;
    private float payFee            = 0f;
    private float payRate           = 1f;
    private String payNotifyUrl     = "";
    private String payExtra         = "";

    private String payRemark        = "";
    // 其它参数集合
    private HashMap<String,String> extraParams = new HashMap<>();

    public CityResult() {}
    /**
     * Iterates a HashMap, whose order is not fixed, so when both the result-code and
     * result-message keys are present, whichever comes later wins: a code of -1, -2 or -3 replaces
     * a message that was set earlier.
     */
    public CityResult(HashMap<String,String> payInfo){
        for (Map.Entry<String, String> entry : payInfo.entrySet()) {
            String key = entry.getKey();
            String val = entry.getValue();
            // Pairs with a null key or null value are dropped, so the field keeps its default.
            if (key == null || val == null) {
                continue;
            }
            // known keys go to their fields, everything else is kept as an extra parameter
            if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 146))) {
                this.setPayExtra(val);
            } else if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 89))) {
                this.setPayReturnUrl(val);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 31))) {
                this.setPayResultMessage(val);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 140))) {
                // Integer.parseInt and Float.parseFloat throw NumberFormatException on text such
                // as "" or "1.5" for an int field, and that aborts the whole constructor.
                this.setPayResultCode(Integer.parseInt(val));
            } else if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 153))) {
                this.setPayUrl(val);
            } else if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 137))) {
                this.setPayOrderId(val);
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 94))) {
                this.setPayType(Integer.parseInt(val));
            } else if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 240))) {
                this.setPayCount(Integer.parseInt(val));
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 203))) {
                this.setPayFee(Float.parseFloat(val));
            } else if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 97))) {
                this.setPayNotifyUrl(val);
            } else if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 243))) {
                this.setPayTitle(val);
            } else if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 12))) {
                this.setPayRate(Float.parseFloat(val));
            } else if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 87))) {
                this.setPayRemark(val);
            } else if (key.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 200))) {
                this.setPayState(Integer.parseInt(val));
            } else if (key.equals(StringDecoder.decode(new byte[]{}, 121))) {
                this.setPayMode(Integer.parseInt(val));
            } else {
                // A later pair with the same key overwrites an earlier one, because the map allows
                // one value per key.
                this.putExtraParam(key, val);
            }
        }
    }

    public int getPayState(){
        return this.payState;
    }
    public void setPayState(int payState){
        this.payState = payState;
    }

    public int getPayMode(){
        return this.payMode;
    }
    public void setPayMode(int payMode){
        this.payMode = payMode;
    }

    public float getPayRate(){
        return this.payRate;
    }
    public void setPayRate(float payRate){
        this.payRate = payRate;
    }

    public int getPayAttribute(){
        return this.payAttribute;
    }

    public String getPayTitle(){
        return this.payTitle;
    }
    public void setPayTitle(String payTitle){
        this.payTitle = payTitle;
    }

    public String getPayUrl(){
        return this.payUrl;
    }
    public void setPayUrl(String payUrl){
        this.payUrl = payUrl;
    }

    public String getPayOrderId(){
        return this.payOrderId;
    }
    public void setPayOrderId(String payOrderId){
        this.payOrderId = payOrderId;
    }

    public String getPayRemark(){
        return this.payRemark;
    }
    public void setPayRemark(String payRemark){
        // Null is stored as "", so toMap never sees a null remark, message or return URL.
        this.payRemark = payRemark == null ? "" : payRemark;
    }

    public int getPayResultCode(){
        return this.payResultCode;
    }
    /**
     * Only -1, -2 and -3 replace the message; any other code, for example 0, leaves the current
     * message as it is.
     */
    public void setPayResultCode(int payResultCode){
        this.payResultCode = payResultCode;
        switch(payResultCode){
            case -1:
                this.payResultMessage = StringDecoder.decode(new byte[]{}, 247);
                break;
            case -2:
                this.payResultMessage = StringDecoder.decode(new byte[]{}, 46);
                break;
            case -3:
                this.payResultMessage = StringDecoder.decode(new byte[]{}, 66);
                break;
        }
    }

    public String getPayResultMessage(){
        return this.payResultMessage;
    }
    public void setPayResultMessage(String payResultMessage){
        this.payResultMessage = payResultMessage == null ? "" : payResultMessage;
    }

    public String getPayReturnUrl(){
        return this.payReturnUrl;
    }
    public void setPayReturnUrl(String payReturnUrl){
        this.payReturnUrl = payReturnUrl == null ? "" : payReturnUrl;
    }

    public int getPayCount(){
        return this.payCount;
    }
    public void setPayCount(int payCount){
        this.payCount = payCount;
    }

    public float getPayFee(){
        return this.payFee;
    }
    public void setPayFee(float payFee){
        this.payFee = payFee;
    }

    public int getPayType(){
        return this.payType;
    }
    public void setPayType(int payType){
        this.payType = payType;
    }

    public String getPayExtra(){
        return this.payExtra;
    }
    public void setPayExtra(String payExtra){
        // Unlike the remark setter, null is stored as given here and in setPayNotifyUrl,
        // setPayOrderId, setPayTitle and setPayUrl.
        this.payExtra = payExtra;
    }

    public String getPayNotifyUrl(){
        return this.payNotifyUrl;
    }
    public void setPayNotifyUrl(String payNotifyUrl){
        this.payNotifyUrl = payNotifyUrl;
    }

    /**
     * Calls setPayType, so the type read from the PayAgent replaces any type parsed from the map,
     * and it sets payAttribute directly because that field has no setter.
     */
    public void applyPayInfo(PayAgent payAgent){
        this.setPayType(payAgent.getPayType());
        this.payAttribute = payAgent.getPayAttribute();
    }
    public void putExtraParam(String name, String value){
        this.extraParams.put(name,value);
    }
    /**
     * Returns the object's own map rather than a copy, so changes made by the caller show up in
     * toMap.
     */
    public HashMap<String, String> getExtraParams() {
        return extraParams;
    }

    /**
     * Builds an anonymous HashMap subclass whose initializer block puts one entry per field, then
     * adds the extra parameters; numbers are written with String.valueOf, so a pay fee of 2.5f
     * becomes "2.5".
     */
    public static HashMap<String, String> toMap(CityResult result){
        HashMap<String,String> map = new HashMap<String,String>(){
            {
                put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 208), String.valueOf(result.getPayMode()));
                put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 52), String.valueOf(result.getPayType()));
                put(StringDecoder.decode(new byte[]{}, 79), String.valueOf(result.getPayAttribute()));
                // String.valueOf turns a null title, URL or result message into the text "null"
                // instead of a null value.
                put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 231), String.valueOf(result.getPayTitle()));
                put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 237), String.valueOf(result.getPayState()));
                put(StringDecoder.decode(new byte[]{}, 131), String.valueOf(result.getPayUrl()));
                // Passed without String.valueOf, so a null order id, notify URL or extra is stored
                // as a null value.
                put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 126), result.getPayOrderId());
                put(StringDecoder.decode(new byte[]{}, 164), String.valueOf(result.getPayResultCode()));
                put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 156), result.getPayReturnUrl());
                put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 136), String.valueOf(result.getPayResultMessage()));
                put(StringDecoder.decode(new byte[]{}, 231), result.getPayRemark());
                put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 235), String.valueOf(result.getPayCount()));
                put(StringDecoder.decode(new byte[]{}, 229), String.valueOf(result.getPayFee()));
                put(StringDecoder.decode(new byte[]{}, 48), String.valueOf(result.getPayRate()));
                put(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 150), result.getPayNotifyUrl());
                put(StringDecoder.decode(new byte[]{}, 163), result.getPayExtra());
            }
        };
        // Runs after the field entries, so an extra key equal to one of the field keys replaces
        // that field's value in the result.
        for (Map.Entry<String, String> entry : result.getExtraParams().entrySet()) {
            String key = entry.getKey();
            String val = entry.getValue();
            // Skips null or empty keys and null values, so an extra with the key "" never reaches
            // the output map.
            if(key == null || key.equals("") || val == null) {
                continue;
            }
            map.put(key, val);
        }
        return map;
    }
}
