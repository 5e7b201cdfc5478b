package calmevex.response;

// The response of VipTaskInfoRequest.
public class VipTaskInfoResponse {
}
