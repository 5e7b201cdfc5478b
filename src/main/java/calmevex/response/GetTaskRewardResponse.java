package calmevex.response;

// The response of GetTaskRewardRequest.
public class GetTaskRewardResponse {
}
