/*
 * Runs the HttpConfig request once, logs the status and body, and returns the data of the
 * Gson-parsed WeatherResponse. Any failure yields null.
 */
package ip.location.fetch

import com.google.gson.reflect.TypeToken as ooO0OOoO
import android.os.Handler
import android.os.Looper
import app.codec.decodeAndDecrypt
import app.util.log.Logger2
import app.weather.model.IpLocation
import app.weather.model.WeatherResponse
import com.OO.OOO.oo.O
import java.net.UnknownHostException

class IpLocationFetcher {


    /**
     * Subclassing TypeToken captures the generic WeatherResponse<IpLocation> type that Gson needs.
     */
    class ResponseType:ooO0OOoO<WeatherResponse<IpLocation>>()

    suspend fun fetch():IpLocation?{
        try {
            val response = HttpConfig.client.newCall(HttpConfig.request).execute()
            val str = response.body?.string()
            Logger2.logInfo(O.ooO0OOoO(byteArrayOf(), 28),O.ooO0OOoO(byteArrayOf(), 63)+response.code)
            Logger2.logInfo(O.ooO0OOoO(byteArrayOf(), 11),O.ooO0OOoO(byteArrayOf(), 190)+str)
            // A body that fails to parse is logged and becomes null here.
            val weatherResponse: WeatherResponse<IpLocation>? =try { HttpConfig.gson.fromJson(str,ResponseType().getType()) } catch (e:Exception){Logger2.logError(decodeAndDecrypt(byteArrayOf(), 119),O.ooO0OOoO(byteArrayOf(), 137)+e);null }
            val data = weatherResponse?.data
            return data
        }catch (e:Throwable){
            // Only UnknownHostException posts LogTask to the main looper.
            if (e is UnknownHostException){
                Handler(Looper.getMainLooper()).post(LogTask.INSTANCE)
            }
        }
        return null
    }
}
