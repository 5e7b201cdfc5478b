package calmevex.response;

// The response of GetActiveTaskRequest.
public class GetActiveTaskResponse {
}
