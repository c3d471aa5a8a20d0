/*
 * Maps the key web/mlp/myAssignments, which contains slashes, to one behaviour state object.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class MlpContentTypeBehaviourConfig {

    @SerializedName("web/mlp/myAssignments")
    public MlpContentTypeBehaviourState mlpContentTypeBehaviourState;

}
