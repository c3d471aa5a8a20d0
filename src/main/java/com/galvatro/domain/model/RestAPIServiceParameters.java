/*
 * Bundles what a REST call needs: endpoint, tokens, cookies and organization id.
 */
package com.galvatro.domain.model;

public class RestAPIServiceParameters {
    public String xrpToken;
    public String endpoint;
    public String cookies;
    public String accessToken;
    public int organizationId;
}
