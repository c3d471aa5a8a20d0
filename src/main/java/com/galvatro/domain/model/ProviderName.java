/*
 * Serializable wrapper that holds one ProviderNameInnerModel.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class ProviderName implements Serializable {
    public ProviderNameInnerModel providerNameInnerModel;
}
