package calmevex.response;

// The response of SignInRequest.
public class SignInResponse {
}
