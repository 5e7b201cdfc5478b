package calmevex.response;

// The response of SignTaskListRequest.
public class SignTaskListResponse {
}
