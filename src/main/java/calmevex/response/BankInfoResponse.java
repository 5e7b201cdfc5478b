package calmevex.response;

// The response of BankInfoRequest.
public class BankInfoResponse {
}
