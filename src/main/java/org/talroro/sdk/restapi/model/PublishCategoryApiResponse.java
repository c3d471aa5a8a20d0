/*
 * Response envelope whose boxed fields stay null when a key is missing.
 */
package org.talroro.sdk.restapi.model;

import java.util.List;

public class PublishCategoryApiResponse{
	public List<String> message = null;
	public Double process_time;
	public Integer code;
	public String version;
	public Boolean error;
}
