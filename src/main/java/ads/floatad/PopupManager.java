/*
 * Keeps the open floating popups, one PopupController per key, in one shared instance. addPopup
 * opens and stores a controller, show and hide switch its visibility, and dismiss removes its view
 * and forgets it.
 */
package ads.floatad;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.widget.edge.AdViewHelper;

import java.util.concurrent.ConcurrentHashMap;

public class PopupManager {
    private final ConcurrentHashMap<String, PopupController> popups;

    private PopupManager(){
        this.popups= new ConcurrentHashMap<>();
    }

    public static final PopupManager instance = new PopupManager();

    /**
     * Lookups go through AdViewHelper.buildKey, while addPopup and removePopup use the key as
     * given.
     */
    public PopupController getPopup(String key) {
        return popups.get(AdViewHelper.buildKey(key));
    }

    public void removePopup(String key) {
        popups.remove(key);
    }

    public void hide(String key){
        if(getPopup(key) != null){
            getPopup(key).setVisibility(View.GONE);
        }
    }

    public void show(String key){
        if(getPopup(key) != null){
            getPopup(key).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true when the key is already taken and leaves the existing popup as it is; returns
     * false after opening and storing a new one.
     */
    public boolean addPopup(Context context, @NonNull PopupConfig config) {
        if (popups.containsKey(config.key)) {
            return true;
        }
        PopupController popupController = new PopupController(context,config);
        popupController.open();
        popups.put(config.key, popupController);
        return false;
    }

    public void dismiss(String key){
        if(getPopup(key) != null){
            getPopup(key).removeView();
        }
        removePopup(key);
    }
}
