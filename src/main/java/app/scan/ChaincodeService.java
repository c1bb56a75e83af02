/*
 * Retrofit interface with one POST call that sends a JSON object body with two fixed headers and
 * parses a JSON array reply.
 */
package app.scan;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ChaincodeService {
    @Headers({"apikey:YOUR_API_KEY", "node_id:1"})
    @POST("/api/fabric/v1/invokecc")
    Call<JsonArray> queryTransactions(@Body JsonObject request);
}
