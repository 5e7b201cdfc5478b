package calmevex.response;

// The response of WithdrawalsExtraRequest.
public class WithdrawalsExtraResponse {
}
