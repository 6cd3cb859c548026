/*
 * Represents one ad slot: create registers it with AdManager, setLayout or setLayoutAndType record
 * position, size and type, and load requests the slot and reports failure or readiness to the
 * Listener. An AdItem arrives through onAdLoaded or onLoadResult and is attached once. show and
 * showWithData then copy the layout into the item's extras and hand it to AdManager2, but only
 * while its show count is below AdItem.SHOW_LIMIT. closeAd asks AdManager to close a shown ad
 * once, and cancelRequest blocks further shows. Every listener call is skipped when no listener is
 * set.
 */
package app.ads.manager;

import com.protect.strings.codec.StringDecoder;
import com.evnovo.NativeBridge2;

import app.util2.LogUtil;
import app.ads.core.nativead.AdClickTargets;
import app.lib.strings.builder.TextBuilder;
import app.lib.text.codec.impl.DecodeUtils;

public class AdSlot2 {
	private int adWidth;
	private int adHeight;
	private int adType;
	public String slotId="";
	private AdItem ad=null;
	private int posX;
	private int posY;
	private AdSlot2.Listener listener=null;
	private int adLoadStatus=-1;
	private boolean shown=false;
	private boolean closed=false;
	private boolean blocked=false;
	private boolean handled=false;

	public interface Listener{
		public void onLoaded();
		public void onLoadError(SessionInfo info);
		public void onAvailabilityChanged(boolean canShow);
		public void onShow();
		public void onShowError(SessionInfo info);
		public void onClose();
		public void onDismiss();
		public void onReady();
		public void onResume();
	}
	private AdSlot2(){

	}
	/**
	 * Registering here means each slot stays known to AdManager until release removes it. create
	 * is the only public way to build a slot.
	 */
	private AdSlot2(String sId){
		slotId=sId;
		AdManager.getInstance().addRender(this);
	}
	public static AdSlot2 create(String sId){
		AdSlot2 slot=new AdSlot2(sId);
		return slot;
	}
	public void dismiss(){
		if(listener!=null){
			listener.onDismiss();
		}
	}
	public AdClickTargets createView(){
		AdClickTargets vw=AdManager2.getInstance().findAdSource(ad);
		return vw;
	}

	/**
	 * Resets the item's state to 0 and drops both item and listener. Later listener calls are then
	 * skipped and isAvailable returns false. The shown, closed, blocked and handled flags are
	 * kept.
	 */
	public void release(){
		AdManager.getInstance().removeRender(this);
		if(ad!=null){
			ad.setState(0);
		}
		ad=null;
		listener=null;
	}
	public void resume(){
		if(listener!=null){
			listener.onResume();
		}
	}
	public void load(){
		adLoadStatus=AdManager.getInstance().loadAD(slotId);
		// The native call takes the layout fields, so the layout must be set before load; unset
		// fields are 0. The returned key is used to look up an existing AdItem.
		String ak= NativeBridge2.QOchtnBtfVnvmhFQq(slotId,adWidth,adHeight,posX,posY,adType);
		// A negative status is a failure, unless an item for the key already exists with a load
		// state other than 1. Such an item is delivered through onLoadResult instead of an error.
		if(adLoadStatus<0){
			AdItem fad=AdManager2.getInstance().findAdInfoByKey(ak);
			if(fad!=null && fad.getLoadState()!=1){
				onLoadResult(fad);
				return;
			}
			// Map the negative load status to an error description
			SessionInfo info=null;
			if(adLoadStatus==-1){
				info=new SessionInfo(StringDecoder.decode(new byte[]{}, 225), DecodeUtils.decode(new byte[]{}, 101), "","");
			} else if(adLoadStatus==-2){
				info=new SessionInfo(DecodeUtils.decode(new byte[]{}, 145), DecodeUtils.decode(new byte[]{}, 80), "","");
			} else if(adLoadStatus==-3){
				info=new SessionInfo(DecodeUtils.decode(new byte[]{}, 96), StringDecoder.decode(new byte[]{}, 138), "","");
			} else if(adLoadStatus==-4){
				info=new SessionInfo(StringDecoder.decode(new byte[]{}, 140), StringDecoder.decode(new byte[]{}, 29), "","");
			} else if(adLoadStatus==-5){
				info=new SessionInfo(StringDecoder.decode(new byte[]{}, 84), StringDecoder.decode(new byte[]{}, 109), "","");
			} else{
				// Any other negative status, such as -7, is passed through TextBuilder.concat as
				// the first field, with the other three fields empty.
				info=new SessionInfo(TextBuilder.concat(new StringBuilder(), adLoadStatus, ""), "","","");
			}
			if(listener!=null){
				listener.onLoadError(info);
				listener.onAvailabilityChanged(false);
			}
		}
		else{
			AdItem fad=AdManager2.getInstance().findAdInfoByKey(ak);
			// On success, an existing item whose load state is not 1 ends the call without
			// onReady.
			if(fad!=null && fad.getLoadState()!=1){
				return;
			}
			if(listener!=null){
				listener.onReady();
			}
		}
	}
	public String getSlotKey(){
		String key=NativeBridge2.GAwec(slotId);
		return key;
	}
	public void setLayout(int px,int py,int w,int h){
		posX=px;
		posY=py;
		adWidth=w;
		adHeight=h;
	}
	public void setLayoutAndType(int px,int py,int w,int h,int type){
		posX=px;
		posY=py;
		adWidth=w;
		adHeight=h;
		adType=type;
	}
	public void setListener(AdSlot2.Listener a){
		listener=a;
	}
	/**
	 * Returns silently once cancelRequest has blocked the slot. It only logs when no item is
	 * attached or the show limit has been reached. Setting shown is what later allows closeAd to
	 * act.
	 */
	public void show(ActivityHost vw){
		if(blocked){
			return;
		}
		if(ad==null || ad.getShowCount()>=AdItem.SHOW_LIMIT){
			LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 49), StringDecoder.decode(new byte[]{}, 42));
			return;
		}
		if(vw!=null){
			shown=true;
			ad.putExtra(DecodeUtils.decode(new byte[]{}, 200), TextBuilder.concat(new StringBuilder(),posX, ""));
			ad.putExtra(StringDecoder.decode(new byte[]{}, 176), TextBuilder.concat(new StringBuilder(),posY, ""));
			ad.putExtra(DecodeUtils.decode(new byte[]{}, 186), TextBuilder.concat(new StringBuilder(),adWidth, ""));
			ad.putExtra(StringDecoder.decode(new byte[]{}, 160), TextBuilder.concat(new StringBuilder(),adHeight, ""));
			AdManager2.getInstance().handleAdShow(ad, vw);
		}
		else{
			LogUtil.logDebug(DecodeUtils.decode(new byte[]{}, 136),StringDecoder.decode(new byte[]{}, 153));
		}
	}
	/**
	 * Works like show, but also stores data as the item's tag, replacing the slot id that attachAd
	 * put there.
	 */
	public void showWithData(String data,ActivityHost vw){
		if(blocked){
			return;
		}
		if(ad==null || ad.getShowCount()>=AdItem.SHOW_LIMIT){
			LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 205), DecodeUtils.decode(new byte[]{}, 100));
			return;
		}
		if(vw!=null){
			shown=true;
			ad.setTag(data);
			ad.putExtra(DecodeUtils.decode(new byte[]{}, 79), TextBuilder.concat(new StringBuilder(),posX, ""));
			ad.putExtra(StringDecoder.decode(new byte[]{}, 106), TextBuilder.concat(new StringBuilder(),posY, ""));
			ad.putExtra(StringDecoder.decode(new byte[]{}, 124), TextBuilder.concat(new StringBuilder(),adWidth, ""));
			ad.putExtra(StringDecoder.decode(new byte[]{}, 34), TextBuilder.concat(new StringBuilder(),adHeight, ""));
			AdManager2.getInstance().handleAdShow(ad, vw);
		}
		else{
			LogUtil.logDebug(DecodeUtils.decode(new byte[]{}, 213), DecodeUtils.decode(new byte[]{}, 174));
		}
	}
	public String getSlotId(){
		return slotId;
	}
	public void close(){
		if(listener!=null){
			listener.onClose();
		}
		destroy();
	}
	public void onAdLoaded(AdItem fad){
		// Only the first item is attached. Any later item is ignored and triggers no onLoaded.
		if(ad==null && fad!=null){
			attachAd(fad);
			if(listener!=null){
				listener.onLoaded();
			}
		}
	}
	public void reportLoadError(SessionInfo info){
		if(listener!=null){
			listener.onLoadError(info);
		}
	}
	public void cancelRequest(final TrackerCallback cb){
		// blocked is set before the callback, so show and showWithData return at once from then
		// on. cb must not be null.
		blocked=true;
		cb.onEventsFlushed();
	}
	public AdItem getAd(){
		return ad;
	}
	public void notifyShown(){
		if(listener!=null){
			listener.onShow();
		}
	}
	public void notifyShowError(SessionInfo info){
		if(listener!=null){
			listener.onShowError(info);
		}
	}
	public boolean isAvailable(){
		// Mirrors the guard in show but ignores blocked.
		return ad!=null && ad.getShowCount()<AdItem.SHOW_LIMIT;
	}
	public void onLoadResult(AdItem fad){
		// handled makes this run once per slot, so any later result is ignored. Availability then
		// reflects whether an item is attached, which may be one attached earlier by onAdLoaded.
		if(handled){
			return;
		}
		handled=true;
		if(fad!=null && ad==null){
			attachAd(fad);
			if(listener!=null){
				listener.onLoaded();
			}
		}
		if(listener!=null){
			listener.onAvailabilityChanged(ad!=null);
		}
	}
	public void closeAd(){
		String str=StringDecoder.decode(new byte[]{}, 5)+shown+DecodeUtils.decode(new byte[]{}, 60)+closed;
		LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 22), str);
		// closed ensures closeAD runs at most once, and only after a show was handed off.
		if(shown && !closed){
			closed=true;
			AdManager.getInstance().closeAD(this);
		}
	}
	public void destroy(){
		release();
	}
	public void attachAd(AdItem fad){
		// Keeps the first item and gives it the slot key from getSlotKey and the slot id as tag.
		// State is set to 1, which release resets to 0.
		if(ad==null){
			ad=fad;
			ad.setSlotKey(getSlotKey());
			fad.setTag(slotId);
			ad.setState(1);
		}
	}
	public int getLoadStatus(){
		return adLoadStatus;
	}
	public boolean isShown(){
		return shown;
	}
}
