package calmevex.response;

// The response of GameWithdrawalsListRequest.
public class GameWithdrawalsListResponse {
}
