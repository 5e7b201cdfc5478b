package calmevex.response;

// The response of BindWechatRequest.
public class BindWechatResponse {
}
