package calmevex.response;

// The response of BankReceiveRequest.
public class BankReceiveResponse {
}
