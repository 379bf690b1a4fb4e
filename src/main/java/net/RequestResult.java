/*
 * Holds the response codes, as strings, for which a failed request is sent again.
 */
package net;

import com.bosch.tt.icomdata.requestservice.RequestService;

import java.util.List;

public final class RequestResult {
    public List<String> results;

    public RequestResult(RequestService.RetryCodes response) {
        this.results = response;
    }
}
