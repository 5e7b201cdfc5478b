package calmevex.response;

// The response of CoinRecordRequest.
public class CoinRecordResponse {
}
