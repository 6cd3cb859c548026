/*
 * Holds an ad's fields as a string map, read through getValue, which turns a missing map or key
 * into an empty string. parse replaces the map only when the parsed JSON contains a required key.
 */
package app.ads.manager;

import com.protect.strings.codec.StringDecoder;

import app.box.ad.PreloadManager;

import java.util.HashMap;

public class AdParams {
	private HashMap<String,String> values=null;
	public AdParams(){

	}
	public AdParams(HashMap<String,String> amap){
		values=amap;
	}
	public String getTitle(){
		return getValue(StringDecoder.decode(new byte[]{}, 70));
	}
	public String getClickUrl(){
		return getValue(StringDecoder.decode(new byte[]{}, 152));
	}
	public String getDescription(){
		return getValue(StringDecoder.decode(new byte[]{}, 44));
	}
	public String getValue(String key){
		String val=null;
		if(values!=null){
			val=values.get(key);
		}
		if(val==null){
			val="";
		}
		return val;
	}
	/**
	 * Returns false and keeps the earlier map when the required key is absent, so a failed parse
	 * never clears existing values.
	 */
	public boolean parse(String abody){
		HashMap<String,String> vals= PreloadManager.parseJsonMap(abody);
		if(vals.containsKey(StringDecoder.decode(new byte[]{}, 218))){
			values=vals;
			return true;
		}
		return false;
	}
}
