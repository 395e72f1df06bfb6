package app.json;

import data.Payload;

import org.json.JSONObject;

/**
 * Builds the JSON form of one payload; isBatchData says whether it is batch data.
 */
public interface JsonConverter {
  /**
   * Converts the given data to a JSON object.
   */
  public JSONObject toJson(Payload data, boolean isBatchData);
}
