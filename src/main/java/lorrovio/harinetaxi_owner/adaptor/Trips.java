/*
 * Holds one trip reply bound by Jackson: a status code and message plus the trip id, booking
 * number, pickup and drop places, approximate distance, vehicle model and approximate fare.
 * Jackson matches each JSON key to a field through the JsonProperty names on the fields and
 * accessors. Keys that match no field are collected into a map instead of failing the read. The
 * any-getter writes those keys back out, so reading and then writing an object keeps them.
 */
package lorrovio.harinetaxi_owner.adaptor;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * NON_NULL leaves fields that are still null out of written JSON, and the order list fixes the
 * order of the named keys in the output.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "status",
        "message",
        "Trip_Id",
        "PNR_No",
        "PickupLoc",
        "DropLoc",
        "approx_km",
        "model",
        "approx_fare"
})
public class Trips {

    @JsonProperty("status")
    private Integer status;
    @JsonProperty("message")
    private String message;
    // Bound as an Integer, so a JSON number or numeric string fills it, while other text makes
    // Jackson reject the read.
    @JsonProperty("Trip_Id")
    private Integer tripId;
    @JsonProperty("PNR_No")
    private String pNRNo;
    @JsonProperty("PickupLoc")
    private String pickupLoc;
    @JsonProperty("DropLoc")
    private String dropLoc;
    // Distance and fare are held as strings, so whatever text or number the server sends is kept
    // as it arrives, with no arithmetic done here.
    @JsonProperty("approx_km")
    private String approxKm;
    @JsonProperty("model")
    private String model;
    @JsonProperty("approx_fare")
    private String approxFare;
    // JsonIgnore stops the map from being written as its own "additionalProperties" key; it is
    // filled only through the any-setter below.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The status
     */
    @JsonProperty("status")
    public Integer getStatus() {
        return status;
    }

    /**
     * 
     * @param status
     *     The status
     */
    @JsonProperty("status")
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * 
     * @return
     *     The message
     */
    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    /**
     * 
     * @param message
     *     The message
     */
    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 
     * @return
     *     The tripId
     */
    @JsonProperty("Trip_Id")
    public Integer getTripId() {
        return tripId;
    }

    /**
     * 
     * @param tripId
     *     The Trip_Id
     */
    @JsonProperty("Trip_Id")
    public void setTripId(Integer tripId) {
        this.tripId = tripId;
    }

    /**
     * 
     * @return
     *     The pNRNo
     */
    @JsonProperty("PNR_No")
    public String getPNRNo() {
        return pNRNo;
    }

    /**
     * 
     * @param pNRNo
     *     The PNR_No
     */
    @JsonProperty("PNR_No")
    public void setPNRNo(String pNRNo) {
        this.pNRNo = pNRNo;
    }

    /**
     * 
     * @return
     *     The pickupLoc
     */
    @JsonProperty("PickupLoc")
    public String getPickupLoc() {
        return pickupLoc;
    }

    /**
     * 
     * @param pickupLoc
     *     The PickupLoc
     */
    @JsonProperty("PickupLoc")
    public void setPickupLoc(String pickupLoc) {
        this.pickupLoc = pickupLoc;
    }

    /**
     * 
     * @return
     *     The dropLoc
     */
    @JsonProperty("DropLoc")
    public String getDropLoc() {
        return dropLoc;
    }

    /**
     * 
     * @param dropLoc
     *     The DropLoc
     */
    @JsonProperty("DropLoc")
    public void setDropLoc(String dropLoc) {
        this.dropLoc = dropLoc;
    }

    /**
     * 
     * @return
     *     The approxKm
     */
    @JsonProperty("approx_km")
    public String getApproxKm() {
        return approxKm;
    }

    /**
     * 
     * @param approxKm
     *     The approx_km
     */
    @JsonProperty("approx_km")
    public void setApproxKm(String approxKm) {
        this.approxKm = approxKm;
    }

    /**
     * 
     * @return
     *     The model
     */
    @JsonProperty("model")
    public String getModel() {
        return model;
    }

    /**
     * 
     * @param model
     *     The model
     */
    @JsonProperty("model")
    public void setModel(String model) {
        this.model = model;
    }

    /**
     * 
     * @return
     *     The approxFare
     */
    @JsonProperty("approx_fare")
    public String getApproxFare() {
        return approxFare;
    }

    /**
     * 
     * @param approxFare
     *     The approx_fare
     */
    @JsonProperty("approx_fare")
    public void setApproxFare(String approxFare) {
        this.approxFare = approxFare;
    }

    // Jackson writes each map entry as a top-level key beside the named fields, not nested under a
    // map key.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for every incoming key with no matching field; a repeated key replaces
    // the value stored earlier.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
