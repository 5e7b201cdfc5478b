package calmevex.response;

// The response of GameSignInRequest.
public class GameSignInResponse {
}
