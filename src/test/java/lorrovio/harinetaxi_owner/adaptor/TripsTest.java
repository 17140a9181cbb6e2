/*
 * Plain JUnit test, run without Robolectric, that Jackson maps a booking reply onto Trips. Named
 * keys fill their getters and an unknown key lands in the additional-properties map. Writing the
 * object back gives the same JSON text, with keys in the same order and the unknown key last.
 */
package lorrovio.harinetaxi_owner.adaptor;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;

public class TripsTest {

    @Test
    public void readsABookingAnswerAndKeepsUnknownFields() throws Exception {
        // Trip_Id is a JSON number and reads as an Integer; the other values stay text.
        Trips trip = new ObjectMapper().readValue("{\"status\":1,\"message\":\"ok\",\"Trip_Id\":42,\"PNR_No\":\"P42\","
                + "\"PickupLoc\":\"Guindy\",\"DropLoc\":\"Airport\",\"approx_km\":\"12\",\"model\":\"Sedan\","
                + "\"approx_fare\":\"320\",\"driver\":\"Kumar\"}", Trips.class);
        assertEquals(Integer.valueOf(42), trip.getTripId());
        assertEquals("P42", trip.getPNRNo());
        assertEquals("Guindy", trip.getPickupLoc());
        assertEquals("Airport", trip.getDropLoc());
        assertEquals("320", trip.getApproxFare());
        assertEquals("Kumar", trip.getAdditionalProperties().get("driver"));
        // Comparing the exact text also pins key order and value types on output, so reordering
        // the properties of Trips breaks this test.
        assertEquals("{\"status\":1,\"message\":\"ok\",\"Trip_Id\":42,\"PNR_No\":\"P42\",\"PickupLoc\":\"Guindy\","
                + "\"DropLoc\":\"Airport\",\"approx_km\":\"12\",\"model\":\"Sedan\",\"approx_fare\":\"320\","
                + "\"driver\":\"Kumar\"}", new ObjectMapper().writeValueAsString(trip));
    }
}
