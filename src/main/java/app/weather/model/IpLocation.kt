/*
 * Holds one IP-location reply that Gson deserializes, with twelve string fields each bound by
 * O0000_2 to the JSON key of the same name. parseLocation turns the location text into a LatLng,
 * and equals and hashCode compare all twelve fields. toString joins the fields behind decoded
 * labels. Every field is lateinit, so these methods throw if any field was never filled.
 */
package app.weather.model

import app.codec.decodeAndDecrypt
import app.location.model2.LatLng
import com.OO.OOO.oo.O
import com.google.gson.annotations.SerializedName as O0000_2

class IpLocation {
    /**
     * Gson sets this by reflection, so a key missing from the reply leaves the field
     * uninitialized.
     */
    @O0000_2("adcode")
    lateinit var adcode: String

    @O0000_2("city")
    lateinit var city: String
    @O0000_2("country")
    lateinit var country: String
    @O0000_2("district")
    lateinit var district: String
    @O0000_2("info")
    lateinit var info: String
    @O0000_2("infocode")
    lateinit var infocode: String
    @O0000_2("ip")
    lateinit var ip: String
    @O0000_2("isp")
    lateinit var isp: String
    @O0000_2("location")
    lateinit var location: String
    @O0000_2("province")
    lateinit var province: String
    @O0000_2("status")
    lateinit var status: String
    @O0000_2("invTime")
    lateinit var invTime:String

    // location holds two comma-separated numbers; (-1, -1) is returned when it does not
    fun parseLocation():LatLng{
        val split=location.split(',')
        val latlng= LatLng(-1.0,-1.0)
        // Only exactly two parts are used: "116.4,39.9" gives latitude 116.4 and longitude 39.9,
        // while "1,2,3" keeps (-1, -1).
        if (split.size==2){
            latlng.latitude =split[0].toDouble()
            latlng.longitude=split[1].toDouble()
        }
        return latlng
    }

    /**
     * Checks identity first, then compares the same fields in the same order as hashCode, so equal
     * objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this===other) return true
        if (other !is IpLocation) return false

        if (adcode != other.adcode) return false
        if (city != other.city) return false
        if (country != other.country) return false
        if (district != other.district) return false
        if (info != other.info) return false
        if (infocode != other.infocode) return false
        if (ip != other.ip) return false
        if (isp != other.isp) return false
        if (location != other.location) return false
        if (province != other.province) return false
        if (status != other.status) return false
        if (invTime!=other.invTime) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field hash with multiplier 31; Int overflow simply wraps.
        var result = adcode.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + district.hashCode()
        result = 31 * result + info.hashCode()
        result = 31 * result + infocode.hashCode()
        result = 31 * result + ip.hashCode()
        result = 31 * result + isp.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + province.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + invTime.hashCode()
        return result
    }

    override fun toString(): String {
        // Each value follows a label built by decodeAndDecrypt or O.ooO0OOoO from an empty byte
        // array and a number, and the string ends with ')'.
        return decodeAndDecrypt(byteArrayOf(), 106) + adcode + O.ooO0OOoO(byteArrayOf(), 162) +
                city +
                decodeAndDecrypt(byteArrayOf(), 121) + country +
                O.ooO0OOoO(byteArrayOf(), 138) + district +
                O.ooO0OOoO(byteArrayOf(), 119) + info +
                O.ooO0OOoO(byteArrayOf(), 134) +
                infocode +
                decodeAndDecrypt(byteArrayOf(), 230) + ip +
                decodeAndDecrypt(byteArrayOf(), 62) + isp +
                decodeAndDecrypt(byteArrayOf(), 211) + location +
                O.ooO0OOoO(byteArrayOf(), 189) + province +
                decodeAndDecrypt(byteArrayOf(), 208) + status +
                O.ooO0OOoO(byteArrayOf(), 184) + invTime + ')'
    }


}
