package calmevex.response;

// The response of GameWithdrawalsRequest.
public class GameWithdrawalsResponse {
}
