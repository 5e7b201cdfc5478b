package calmevex.response;

// The response of AddLotteryCountRequest.
public class AddLotteryCountResponse {
}
