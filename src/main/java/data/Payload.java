package data;

/**
 * The data a JsonConverter turns into JSON.
 */
public class Payload {
}
