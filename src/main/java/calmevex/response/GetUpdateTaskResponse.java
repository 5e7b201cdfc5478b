package calmevex.response;

// The response of GetUpdateTaskRequest.
public class GetUpdateTaskResponse {
}
