package calmevex.response;

// The response of GameSignTaskListRequest.
public class GameSignTaskListResponse {
}
