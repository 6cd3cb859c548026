package app.feature.data.remote.location.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Represents a standard API response envelope.
 *
 * This class wraps the actual business data and metadata (code, message).
 *
 * <p><strong>Example JSON:</strong></p>
 * <pre>{@code
 * {
 *   "code": 1,
 *   "msg": "Success",
 *   "data": {
 *     "temp": 28.5
 *   }
 * }
 * }</pre>
 *
 * @param <T> the type of payload contained in the `data` field.
 */
public final class ApiResponse2<T> {

    /**
     * Business status code.
     * 1 indicates success.
     */
    @SerializedName("code")
    private int code;

    /**
     * Descriptive message corresponding to the code.
     */
    @SerializedName("msg")
    private String message;

    /**
     * The actual data payload.
     * This may be null.
     */
    @SerializedName("data")
    private T data;

    /**
     * Returns the actual data payload.
     *
     * @return the data object of type `T`, or `null` if not present.
     */
    public final T getData() {
        return data;
    }

    /**
     * Checks whether the request was successful.
     *
     * A request is considered successful only if:
     * 1. `code` equals 1.
     * 2. `data` is not null.
     *
     * @return `true` if successful, `false` otherwise.
     */
    public final boolean isSuccess() {
        return code == 1 && data != null;
    }
}
