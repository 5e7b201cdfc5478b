package calmevex.response;

// The response of LotteryCountRequest.
public class LotteryCountResponse {
}
