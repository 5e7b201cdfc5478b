package calmevex.response;

// The response of WithdrawalsRequest.
public class WithdrawalsResponse {
}
