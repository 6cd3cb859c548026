/*
 * Implements LiveDataApi as a router service through the @Service annotation; its constructor
 * creates three MutableLiveData objects and keeps no reference to them.
 */
package app.service2;

import androidx.lifecycle.MutableLiveData;

import com.didi.drouter.annotation.Service;

import app.service2.api.LiveDataApi;

@Service(function = LiveDataApi.class, cache = 2)
public final class LiveDataService implements LiveDataApi {

    public LiveDataService() {
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
    }

}
