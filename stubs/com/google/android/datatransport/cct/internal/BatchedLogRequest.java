// Stand-in for transport-backend-cct's internal BatchedLogRequest
// (com.google.android.datatransport:transport-backend-cct; no version is served): the request
// body the backend encodes to JSON; only used as a type.
package com.google.android.datatransport.cct.internal;

public class BatchedLogRequest {
}
