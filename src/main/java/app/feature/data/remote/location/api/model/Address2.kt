/*
 * Models an address payload read with Gson, whose SerializedName annotation is imported as JsonKey
 * so each constructor property binds to the JSON key named in its annotation. Address2 wraps one
 * AddressComponent plus the formatted address string, and AddressComponent in turn nests
 * Neighborhood, Building and StreetNumber objects. Each class hand-writes value equality, hashing
 * and text output over its own fields, so comparing or hashing an Address2 cascades down through
 * every nested object. A new field must go into both equals and hashCode so that equal objects
 * keep producing equal hashes.
 */
package app.feature.data.remote.location.api.model

import com.google.gson.annotations.SerializedName as JsonKey
import app.util.security.strings.codec.StringCipher
import com.strings.guard.codec.StringDecoder

/**
 * Address returned by the location API: its components and the formatted address.
 */
class Address2(
    @JsonKey("addressComponent")
    val addressComponent : AddressComponent,

    @JsonKey("formatted_address")
    private val formattedAddress: String,
) {

    /**
     * Two addresses are equal only when the nested component, compared field by field through
     * AddressComponent.equals, and the formatted string both match; the same reference returns
     * true at once.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Address2) return false

        if (addressComponent != other.addressComponent) return false
        if (formattedAddress != other.formattedAddress) return false

        return true
    }

    /**
     * Folds the two field hashes with the multiply-by-31 scheme, giving 31 *
     * addressComponent.hashCode() + formattedAddress.hashCode(), over exactly the two fields that
     * equals checks.
     */
    override fun hashCode(): Int {
        var result = addressComponent.hashCode()
        result = 31 * result + formattedAddress.hashCode()
        return result
    }

    /**
     * Joins strings returned by StringCipher.decodeAndDecrypt and StringDecoder.decode with the
     * field values, relies on AddressComponent.toString for the nested part, and ends with a
     * closing parenthesis.
     */
    override fun toString(): String {
        return StringCipher.decodeAndDecrypt(byteArrayOf(), 182) + addressComponent +
            StringDecoder.decode(byteArrayOf(), 134) + formattedAddress + ")"
    }

    /**
     * Holds the structured parts of the address; city, adCode, district and province are public,
     * getStreetNumber exposes streetNumberInfo, and the other fields are readable only inside this
     * class.
     */
    class AddressComponent(
        @JsonKey("city")
        val city : String,

        @JsonKey("citycode")
        private val cityCode : String,

        @JsonKey("adcode")
        val adCode : String,

        @JsonKey("businessAreas")
        private val businessAreas: MutableList<Any>,

        @JsonKey("neighborhood")
        private val neighborhood: Neighborhood,

        @JsonKey("building")
        private val building: Building,

        @JsonKey("towncode")
        private val townCode : String,

        @JsonKey("district")
        val district: String,

        @JsonKey("streetNumber")
        private val streetNumberInfo: StreetNumber,

        @JsonKey("township")
        private val township: String,

        @JsonKey("country")
        private val country: String,

        @JsonKey("province")
        val province : String,
    ) {

        /**
         * Getter for the private streetNumberInfo property, so callers read it under the name
         * streetNumber rather than the property's own name.
         */
        fun getStreetNumber(): StreetNumber {
            return streetNumberInfo
        }

        /**
         * Compares all twelve constructor fields; the order of the checks only decides which
         * mismatch returns false first, not the result.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AddressComponent) return false

            if (province != other.province) return false
            if (cityCode != other.cityCode) return false
            if (adCode != other.adCode) return false
            if (businessAreas != other.businessAreas) return false
            if (neighborhood != other.neighborhood) return false
            if (city != other.city) return false
            if (building != other.building) return false
            if (townCode != other.townCode) return false
            if (district != other.district) return false
            if (streetNumberInfo != other.streetNumberInfo) return false
            if (township != other.township) return false
            if (country != other.country) return false

            return true
        }

        /**
         * Combines the same twelve fields that equals checks, in alphabetical order of name,
         * multiplying the running value by 31 before adding each next hash. businessAreas is a
         * MutableList, so changing its contents after this object is stored in a hash-based
         * collection changes the hash it reports there.
         */
        override fun hashCode(): Int {
            var result = adCode.hashCode()
            result = 31 * result + building.hashCode()
            result = 31 * result + businessAreas.hashCode()
            result = 31 * result + city.hashCode()
            result = 31 * result + cityCode.hashCode()
            result = 31 * result + country.hashCode()
            result = 31 * result + district.hashCode()
            result = 31 * result + neighborhood.hashCode()
            result = 31 * result + province.hashCode()
            result = 31 * result + streetNumberInfo.hashCode()
            result = 31 * result + townCode.hashCode()
            result = 31 * result + township.hashCode()
            return result
        }

        /**
         * Alternates a string from the decoding helpers with each field, in the same alphabetical
         * order hashCode uses; nested objects contribute their own toString output.
         */
        override fun toString(): String {
            return StringDecoder.decode(byteArrayOf(), 54) + adCode +
                StringDecoder.decode(byteArrayOf(), 54) + building +
                StringCipher.decodeAndDecrypt(byteArrayOf(), 220) + businessAreas +
                StringDecoder.decode(byteArrayOf(), 110) + city +
                StringCipher.decodeAndDecrypt(byteArrayOf(), 109) + cityCode +
                StringDecoder.decode(byteArrayOf(), 104) + country +
                StringDecoder.decode(byteArrayOf(), 156) + district +
                StringDecoder.decode(byteArrayOf(), 236) + neighborhood +
                StringDecoder.decode(byteArrayOf(), 254) + province +
                StringCipher.decodeAndDecrypt(byteArrayOf(), 178) + streetNumberInfo +
                StringCipher.decodeAndDecrypt(byteArrayOf(), 238) + townCode +
                StringDecoder.decode(byteArrayOf(), 196) + township + ")"
        }

        /**
         * Pairs two untyped lists; name stays private while type is reachable through getType.
         */
        class Neighborhood(
            /**
             * name : []
             * type : []
             */
            @JsonKey("name")
            private val name: List<Any>,
            @JsonKey("type")
            private val type: List<Any>,
        ) {

            fun getType(): List<Any> {
                return type
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Neighborhood) return false

                if (name != other.name) return false
                if (type != other.type) return false

                return true
            }

            /**
             * With both lists empty, each hashes to 1 under the java.util.List contract, so the
             * result is 31 * 1 + 1 = 32.
             */
            override fun hashCode(): Int {
                var result = name.hashCode()
                result = 31 * result + type.hashCode()
                return result
            }

            /**
             * Prints name then type from the decoding helpers' strings, closing with a
             * parenthesis.
             */
            override fun toString(): String {
                return StringDecoder.decode(byteArrayOf(), 70) + name +
                    StringDecoder.decode(byteArrayOf(), 7) + type + ")"
            }
        }

        /**
         * Street-level detail whose five properties are strings bound straight from the JSON; only
         * location is public.
         */
        class StreetNumber(
            @JsonKey("number")
            private val number : String,

            @JsonKey("street")
            private val street : String,

            @JsonKey("location")
            val location: String,

            @JsonKey("direction")
            private val direction : String,

            @JsonKey("distance")
            private val distance : String,
        ) {

            /**
             * Matches all five string fields, so two instances differing only in distance are
             * unequal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is StreetNumber) return false

                if (number != other.number) return false
                if (direction != other.direction) return false
                if (distance != other.distance) return false
                if (location != other.location) return false
                if (street != other.street) return false

                return true
            }

            /**
             * Same multiply-by-31 fold over the five fields in alphabetical order, so instances
             * equal under equals produce equal hashes.
             */
            override fun hashCode(): Int {
                var result = direction.hashCode()
                result = 31 * result + distance.hashCode()
                result = 31 * result + location.hashCode()
                result = 31 * result + number.hashCode()
                result = 31 * result + street.hashCode()
                return result
            }

            /**
             * Lists the fields in the same order hashCode uses, each preceded by a string from the
             * decoding helpers.
             */
            override fun toString(): String {
                return StringDecoder.decode(byteArrayOf(), 104) + direction +
                    StringCipher.decodeAndDecrypt(byteArrayOf(), 167) + distance +
                    StringDecoder.decode(byteArrayOf(), 73) + location +
                    StringDecoder.decode(byteArrayOf(), 45) + number +
                    StringCipher.decodeAndDecrypt(byteArrayOf(), 3) + street + ")"
            }
        }

        /**
         * Same shape as Neighborhood, except type is a public property instead of being read
         * through a getter.
         */
        class Building(
            /**
             * name : []
             * type : []
             */
            @JsonKey("name")
            private val name: List<Any>,
            @JsonKey("type")
            val type : List<Any>,
        ) {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Building) return false

                if (name != other.name) return false
                if (type != other.type) return false

                return true
            }

            /**
             * Like Neighborhood, two empty lists give 31 * 1 + 1 = 32.
             */
            override fun hashCode(): Int {
                var result = name.hashCode()
                result = 31 * result + type.hashCode()
                return result
            }

            /**
             * Prints name then type after strings from StringCipher.decodeAndDecrypt, closing with
             * a parenthesis.
             */
            override fun toString(): String {
                return StringCipher.decodeAndDecrypt(byteArrayOf(), 21) + name +
                    StringCipher.decodeAndDecrypt(byteArrayOf(), 213) + type + ")"
            }
        }
    }
}
