package calmevex.response;

// The response of GetMainTaskListRequest.
public class GetMainTaskListResponse {
}
