package calmevex.response;

// The response of AdReportRequest.
public class AdReportResponse {
}
