/*
 * Wrapper that reads the provider_name JSON object into a ProviderNameInnerModel.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class ProviderName {
    @SerializedName("provider_name")
    public ProviderNameInnerModel providerNameInnerModel;
}
