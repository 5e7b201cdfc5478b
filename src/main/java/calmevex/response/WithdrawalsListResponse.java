package calmevex.response;

// The response of WithdrawalsListRequest.
public class WithdrawalsListResponse {
}
